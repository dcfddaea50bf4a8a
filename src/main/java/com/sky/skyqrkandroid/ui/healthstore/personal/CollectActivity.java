/*
 * Hosts the favorites screen with two tabs, products and stores, swapped inside one container.
 * selectFragment hides whichever fragments already exist, then adds the chosen one the first time
 * or shows it afterwards. Each fragment is therefore created once and keeps its state while
 * hidden. The underline views mark the active tab, and the starting tab comes from the "index"
 * extra, defaulting to 0.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.CollectProductFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.CollectStoreFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏界面
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener
{
    @ViewInject(R.id.tv_activity_collect_product)
    private TextView tv_product;
    @ViewInject(R.id.tv_activity_collect_store)
    private TextView tv_store;
    @ViewInject(R.id.view_activity_collect_product)
    private View view_productbottom;
    @ViewInject(R.id.view_activity_collect_store)
    private View view_storebottom;
    private FragmentManager manager;
    /**
     * Each fragment stays null until its tab is first chosen.
     */
    CollectProductFragment product;
    CollectStoreFragment store;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this, R.layout.activity_collect);
        setTitle("我的收藏");
        manager = getSupportFragmentManager();
        index = getIntent().getIntExtra("index", 0);
        selectFragment(index);
        initView();
    }

    private void initView()
    {
        tv_product.setOnClickListener(this);
        tv_store.setOnClickListener(this);
    }

    /**
     * Index 0 selects products and 1 selects stores. Any other value only hides the existing
     * fragments and commits.
     */
    private void selectFragment(int index)
    {
        FragmentTransaction ctx = manager.beginTransaction();
        hideFragment(ctx);
        switch (index)
        {
            case 0:
                view_productbottom.setVisibility(View.VISIBLE);
                view_storebottom.setVisibility(View.INVISIBLE);
                if (product == null)
                {
                    product = new CollectProductFragment();
                    ctx.add(R.id.fl_activity_collect_content, product);
                }
                else
                {
                    ctx.show(product);
                }
                break;
            case 1:
                view_productbottom.setVisibility(View.INVISIBLE);
                view_storebottom.setVisibility(View.VISIBLE);
                if (store == null)
                {
                    store = new CollectStoreFragment();
                    ctx.add(R.id.fl_activity_collect_content, store);
                }
                else
                {
                    ctx.show(store);
                }
                break;
        }
        // All hide, add and show steps take effect together in this single commit.
        ctx.commit();
    }

    private void hideFragment(FragmentTransaction ctx)
    {
        if (product != null)
        {
            ctx.hide(product);
        }
        if (store != null)
        {
            ctx.hide(store);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_activity_collect_product:
                selectFragment(0);
                break;
            case R.id.tv_activity_collect_store:
                selectFragment(1);
                break;
        }
    }
}
