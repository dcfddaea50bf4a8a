/*
 * Feeds a view pager with five comment tabs whose titles come from five count format strings. The
 * constructor fills parallel title and fragment arrays once, and the pager's lookups then index
 * both arrays by the same position.
 */
package com.sky.skyqrkandroid.ui.wholesale.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.wholesale.fragment.AllCommentsFragment;

public class AllCommentsAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String[] titles = new String[5];
    private Fragment[] fragments = new Fragment[5];

    public AllCommentsAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.mContext = context;
        initData();
    }

    private void initData() {
        Resources resources = mContext.getResources();
        // Each of the five format strings receives this same count string, so every tab title
        // shows 32.
        String num = "32";
        titles[0] = String.format(resources.getString(R.string.count_all),num);
        titles[1] = String.format(resources.getString(R.string.count_best_satisfies),num);
        titles[2] = String.format(resources.getString(R.string.count_very_satisfies),num);
        titles[3] = String.format(resources.getString(R.string.count_basic_satisfies),num);
        titles[4] = String.format(resources.getString(R.string.count_not_satisfies),num);

        // Five separate fragment instances without arguments are created up front; getItem hands
        // back these same objects instead of building new ones.
        fragments[0] = new AllCommentsFragment();
        fragments[1] = new AllCommentsFragment();
        fragments[2] = new AllCommentsFragment();
        fragments[3] = new AllCommentsFragment();
        fragments[4] = new AllCommentsFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Fixed at 5 to match both array sizes, so positions 0 to 4 are the only valid indexes for
        // getPageTitle and getItem.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
}
