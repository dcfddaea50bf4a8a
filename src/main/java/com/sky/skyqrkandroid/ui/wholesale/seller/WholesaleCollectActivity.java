/*
 * Switches one container between a product fragment and a store fragment, with a matching
 * underline view shown under the active label. onCreate first asks the FragmentManager for
 * fragments already tagged "product" or "store", so a recreated activity reuses them and doesn't
 * add duplicates. It then opens the tab given by the "index" intent extra. Clicks on the two
 * labels call selectFragment, which hides whatever exists and then shows or lazily adds the chosen
 * fragment in one transaction.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class WholesaleCollectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by xUtils view injection, not assigned anywhere in this class; selectFragment uses
     * the underline views before initView, so injection must be done by the time setContentView
     * returns.
     */
    @ViewInject(R.id.tv_activity_collect_product)
    private TextView tv_product;
    @ViewInject(R.id.tv_activity_collect_store)
    private TextView tv_store;
    @ViewInject(R.id.view_activity_collect_product)
    private View view_productbottom;
    @ViewInject(R.id.view_activity_collect_store)
    private View view_storebottom;
    /**
     * Starting tab from the intent: 0 for products, 1 for stores.
     */
    int index;
    private WholesaleCollectProductFragment product;
    private WholesaleCollectStoreFragment store;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_collect);
        setTitle("我的收藏");
        manager = getSupportFragmentManager();
        // These tags must match the ones used in ctx.add, or a recreated activity would add a
        // second copy of each fragment.
        product = (WholesaleCollectProductFragment) manager.findFragmentByTag("product");
        store = (WholesaleCollectStoreFragment) manager.findFragmentByTag("store");
        // Defaults to 0 when the extra is missing, so the product tab opens; an extra of 1 opens
        // the store tab.
        index = getIntent().getIntExtra("index",0);
        selectFragment(index);
        initView();
    }

    private void initView() {
        tv_product.setOnClickListener(this);
        tv_store.setOnClickListener(this);
    }

    /**
     * Runs as a single transaction. Existing fragments are hidden first and the chosen one is then
     * shown or added, so at most one of the two is visible. An index other than 0 or 1 matches no
     * case, which leaves both hidden and both underlines unchanged.
     */
    private void selectFragment(int index) {
        FragmentTransaction ctx = manager.beginTransaction();
        // On the first call both fields may be null, and then this hides nothing.
        hideFragment(ctx);
        switch (index) {
            case 0 :
                view_productbottom.setVisibility(View.VISIBLE);
                view_storebottom.setVisibility(View.INVISIBLE);
                // Created only on first use and added with its tag, so findFragmentByTag can find
                // it after recreation; later calls just show it.
                if (product == null) {
                    product = new WholesaleCollectProductFragment();
                    ctx.add(R.id.fl_activity_collect_content,product,"product");
                } else {
                    ctx.show(product);
                }
                break;
            case 1 :
                view_productbottom.setVisibility(View.INVISIBLE);
                view_storebottom.setVisibility(View.VISIBLE);
                if (store == null) {
                    store = new WholesaleCollectStoreFragment();
                    ctx.add(R.id.fl_activity_collect_content,store,"store");
                } else {
                    ctx.show(store);
                }
                break;
        }
        // commit schedules the transaction instead of applying it at once.
        ctx.commit();
    }

    /**
     * The null checks skip a fragment that hasn't been created yet.
     */
    private void hideFragment(FragmentTransaction ctx) {
        if (product != null) {
            ctx.hide(product);
        }
        if (store != null) {
            ctx.hide(store);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each label to its tab index: product is 0, store is 1.
        switch (v.getId()) {
            case R.id.tv_activity_collect_product:
                selectFragment(0);
                break;
            case R.id.tv_activity_collect_store:
                selectFragment(1);
                break;
        }
    }
}
