/*
 * Shows one technician's details: a header of icon, name, experience, fans and service-times
 * views, two buttons, and a tabbed ViewPager below. initView does all the view lookups and also
 * wires the pager to an AllCommentsAdapter and its TabLayout. initData runs after it.
 */
package com.sky.skyqrkandroid.ui.wholesale.home.manage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.AllCommentsAdapter;
import com.sky.skyqrkandroid.view.CircleImageView;

public class TechnicianDetailsActivity extends BaseActivity {

    private CircleImageView iv_staff_icon;
    private Button btn_attention;
    private Button btn_order;
    private TextView tv_name;
    private TextView tv_experience;
    private TextView tv_fans;
    private TextView tv_times;
    private TabLayout tl_technician_details;
    private ViewPager vp_technician_details;
    private AllCommentsAdapter allCommentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_home_technician_details);
        setTitle("技师详情");
        initView();
        initData();
    }

    private void initView() {
        iv_staff_icon = (CircleImageView) findViewById(R.id.iv_activity_home_technician_details_icon);
        btn_attention = (Button) findViewById(R.id.btn_activity_home_technician_details_attention);
        btn_order = (Button) findViewById(R.id.btn_activity_home_technician_details_order);
        tv_name = (TextView) findViewById(R.id.tv_activity_home_technician_details_name);
        tv_experience = (TextView) findViewById(R.id.tv_activity_home_technician_details_experience);
        tv_fans = (TextView) findViewById(R.id.tv_activity_home_technician_details_fans);
        tv_times = (TextView) findViewById(R.id.tv_activity_home_technician_details_service_times);

        tl_technician_details = (TabLayout) findViewById(R.id.tl_activity_home_technician_details);
        vp_technician_details = (ViewPager) findViewById(R.id.vp_activity_home_technician_details);
        // Uses the same adapter type as the all-comments screen, backed by this activity's support
        // FragmentManager.
        allCommentsAdapter = new AllCommentsAdapter(getSupportFragmentManager(),mContext);
        // Set before setupWithViewPager so the TabLayout can build its tabs from this adapter's
        // pages.
        vp_technician_details.setAdapter(allCommentsAdapter);
        tl_technician_details.setupWithViewPager(vp_technician_details);
    }

    private void initData() {

    }
}
