/*
 * Shows the bracelet detection screen by setting its layout and title, with no further behaviour.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class BraceletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_bracelet);
        setTitle("手环检测");
    }
}
