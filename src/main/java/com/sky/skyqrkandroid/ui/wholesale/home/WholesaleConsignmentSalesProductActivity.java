/*
 * Shows the consignment-sales product screen by inflating the wholesale market product layout,
 * with no state or logic beyond that.
 */
package com.sky.skyqrkandroid.ui.wholesale.home;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

/**
 * 代销商品
 */

public class WholesaleConsignmentSalesProductActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_market_product);
    }
}
