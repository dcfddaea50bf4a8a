/*
 * Hosts a tabbed comment screen: a ViewPager fed by AllCommentsAdapter, with a TabLayout bound to
 * it. initView builds the views and adapter, and initData then joins them, so the two must run in
 * that order.
 */
package com.sky.skyqrkandroid.ui.wholesale.home.manage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.AllCommentsAdapter;

public class AllCommentsActivity extends BaseActivity{

    private TabLayout tl_all_comments;
    private ViewPager vp_all_comments;
    private Fragment[] fragments = new Fragment[5];
    private String[] titles = new String[5];
    private AllCommentsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_home_comments);
        setTitle("全部评论");
        initView();
        initData();
    }

    private void initData() {

        // The adapter must be on the pager before setupWithViewPager, because the TabLayout builds
        // its tabs from that adapter's pages and page titles.
        vp_all_comments.setAdapter(mAdapter);
        tl_all_comments.setupWithViewPager(vp_all_comments);
    }

    private void initView() {
        tl_all_comments = (TabLayout) findViewById(R.id.tl_activity_all_comments);
        vp_all_comments = (ViewPager) findViewById(R.id.vp_activity_all_comments);

        // The adapter is given this activity's support FragmentManager, so the pages it supplies
        // are fragments held by this activity.
        mAdapter = new AllCommentsAdapter(getSupportFragmentManager(),mContext);
    }
}
