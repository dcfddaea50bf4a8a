/*
 * Shows the commodity details edit screen: on creation it runs the base activity setup, then
 * inflates its layout, with nothing else.
 */
package com.sky.skyqrkandroid.ui.seller;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class CommodityDetailsEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details_edit);
    }
}
