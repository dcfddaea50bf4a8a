/*
 * Sets up the appointment screen's layout and title, then calls initView and initData in that
 * order.
 */
package com.sky.skyqrkandroid.ui.wholesale.home.manage;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class ImmediatelyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_home_immediately_order);
        setTitle("立即预约");
        initView();
        initData();
    }

    private void initView() {
    }

    private void initData() {

    }

}
