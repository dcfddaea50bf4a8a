/*
 * Shows the wholesale cart screen by inflating its layout through the base activity's
 * setContentView, and keeps no state or behavior of its own.
 */
package com.sky.skyqrkandroid.ui.wholesale.cart;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class WholesaleCartActivity extends BaseActivity {





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wholesale_cart);
    }
}
