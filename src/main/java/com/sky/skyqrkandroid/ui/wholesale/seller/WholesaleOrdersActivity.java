/*
 * Hosts five order-list tabs in a ViewPager linked to a TabLayout. Each tab is a
 * WholesaleOrdersFragment that differs only in its type argument, 0 to 4. The activity opens on
 * the tab given by the intent's type extra.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class WholesaleOrdersActivity extends BaseActivity {
    private TabLayout tl;
    private ViewPager vp;
    /**
     * Titles follow the type values 0 to 4 given to the fragments. getCount reads fragments while
     * getPageTitle indexes titles, so both arrays must keep the same length.
     */
    private String[] titles={"全部","待付款","待发货","待收货","待评价"};
    private Fragment[] fragments=new  Fragment[5];
    private  int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_wholesale_orders);
        setTitle("我的订单");

        // Defaults to 0, the first tab. It must be between 0 and 4, since getTabAt returns null
        // for any other index and select() would then fail.
        type = getIntent().getIntExtra("type",0);
        initFragments();
        initView();
    }


    private void initFragments() {
        for (int i=0;i<5;i++){


            WholesaleOrdersFragment wholesaleOrdersFragment=new WholesaleOrdersFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type",i);
            wholesaleOrdersFragment.setArguments(bundle);
            fragments[i]=wholesaleOrdersFragment;
        }
    }

    private void initView() {
        tl= (TabLayout) findViewById(R.id.tl_activity_wholesale_orders);
        vp= (ViewPager) findViewById(R.id.vp_activity_wholesale_orders);
        vp.setAdapter(new Adapter(getSupportFragmentManager()));
        tl.setupWithViewPager(vp);
        // Runs after setupWithViewPager so that the tabs already exist; setCurrentItem switches
        // the page and select() marks the tab that matches it.
        vp.setCurrentItem(type);
        tl.getTabAt(type).select();
    }

    private class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
