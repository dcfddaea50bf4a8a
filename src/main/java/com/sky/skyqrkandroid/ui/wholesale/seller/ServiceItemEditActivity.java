/*
 * Sets up an edit screen by setting its layout in onCreate; it adds nothing else.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class ServiceItemEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_service_item_edit);
    }
}
