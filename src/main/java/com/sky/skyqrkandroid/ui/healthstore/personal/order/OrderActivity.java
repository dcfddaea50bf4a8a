/*
 * Hosts five order tabs (all, unpaid, unsent, not received, complete) over one content container,
 * each backed by its own fragment. A tab click, or the starting index from the intent, goes to
 * selectFragment. In one transaction it hides every fragment created so far and resets all tab
 * colors and underlines. It then highlights the chosen tab and either adds its fragment the first
 * time or shows the kept instance. Fragments are created lazily and kept in fields, so switching
 * tabs hides them rather than destroying them, and after recreation the fields are rebuilt from
 * the fragment manager by the same tags used when adding.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.OrderAllFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.OrderCompleteFrament;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.OrderUnpayFrament;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.OrderUnsendFrament;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.OrderUnshippedFrament;
import com.sky.skyqrkandroid.utils.ColorUrl;

import org.xutils.view.annotation.ViewInject;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_activity_order_all)
    private TextView tv_all;
    @ViewInject(R.id.tv_activity_order_unpay)
    private TextView tv_unpay;
    @ViewInject(R.id.tv_activity_order_unsend)
    private TextView tv_unsend;
    @ViewInject(R.id.tv_activity_order_unshipped)
    private TextView tv_unshipped;
    @ViewInject(R.id.tv_activity_order_complete)
    private TextView tv_complete;
    @ViewInject(R.id.view_activity_order_all)
    private View view_all;
    @ViewInject(R.id.view_activity_order_unpay)
    private View view_unpay;
    @ViewInject(R.id.view_activity_order_unsend)
    private View view_unsend;
    @ViewInject(R.id.view_activity_order_unshipped)
    private View view_unshipped;
    @ViewInject(R.id.view_activity_order_complete)
    private View view_complete;
    private FragmentManager manager;
    /**
     * The tab number from the launching intent, read only in onCreate; tab clicks pass their
     * number straight to selectFragment without updating this field.
     */
    private int index;
    /**
     * Each fragment field stays null until its tab is first selected or the fragment is found
     * again after recreation; null means it has not been added to the container.
     */
    private OrderAllFragment all;
    private OrderUnpayFrament unpay;
    private OrderUnsendFrament unsend;
    private OrderUnshippedFrament unshipped;
    private OrderCompleteFrament complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_order);

        manager = getSupportFragmentManager();
        // On recreation the manager restores the fragments it already held; looking them up by tag
        // lets selectFragment show those instead of adding a second copy on top of them.
        if (savedInstanceState != null) {
            all = (OrderAllFragment) manager.findFragmentByTag("all");
            unpay = (OrderUnpayFrament) manager.findFragmentByTag("unpay");
            unsend = (OrderUnsendFrament) manager.findFragmentByTag("unsend");
            unshipped = (OrderUnshippedFrament) manager.findFragmentByTag("unshipped");
            complete = (OrderCompleteFrament) manager.findFragmentByTag("complete");
        }
        // Values 1 to 5 pick a tab, the same numbers onClick uses.
        index = getIntent().getIntExtra("index", 0);
        initView();
        selectFragment(index);
    }

    private void initView() {
        tv_all.setOnClickListener(this);
        tv_unpay.setOnClickListener(this);
        tv_unsend.setOnClickListener(this);
        tv_unshipped.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        // Maps each tab view to its number: all 1, unpaid 2, unsent 3, not received 4, complete 5;
        // any other id does nothing.
        switch (arg0.getId()) {
            case R.id.tv_activity_order_all:
                selectFragment(1);
                break;
            case R.id.tv_activity_order_unpay:
                selectFragment(2);
                break;
            case R.id.tv_activity_order_unsend:
                selectFragment(3);
                break;
            case R.id.tv_activity_order_unshipped:
                selectFragment(4);
                break;
            case R.id.tv_activity_order_complete:
                selectFragment(5);
                break;
        }
    }

    /**
     * The index parameter shadows the field of the same name. Example: the first tap on unpaid
     * hides whatever is showing, colors tv_unpay, shows its underline and adds a new
     * OrderUnpayFrament tagged unpay; a later tap finds unpay non-null and only shows it again.
     */
    private void selectFragment(int index) {
        FragmentTransaction ctx = manager.beginTransaction();
        // Hiding every existing fragment first and then showing one keeps a single fragment
        // visible in the container.
        hideFragment(ctx);
        // Resets every tab to the normal color with its underline gone, so only the matching case
        // below marks the current tab.
        cleanText();
        switch (index) {
            case 1:
                tv_all.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                view_all.setVisibility(View.VISIBLE);
                setTitle("全部订单");
                if (all == null) {
                    all = new OrderAllFragment();
                    // This tag must match the one looked up in onCreate, or after recreation the
                    // fragment would not be found and a second one would be added.
                    ctx.add(R.id.fl_activity_order_content, all, "all");
                } else
                    ctx.show(all);
                break;
            case 2:
                tv_unpay.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                view_unpay.setVisibility(View.VISIBLE);
                setTitle("未付款订单");
                if (unpay == null) {
                    unpay = new OrderUnpayFrament();
                    ctx.add(R.id.fl_activity_order_content, unpay, "unpay");
                } else
                    ctx.show(unpay);
                break;
            case 3:
                tv_unsend.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                view_unsend.setVisibility(View.VISIBLE);
                setTitle("未发货订单");
                if (unsend == null) {
                    unsend = new OrderUnsendFrament();
                    ctx.add(R.id.fl_activity_order_content, unsend, "unsend");
                } else
                    ctx.show(unsend);
                break;
            case 4:
                tv_unshipped.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                view_unshipped.setVisibility(View.VISIBLE);
                setTitle("未收货订单");
                if (unshipped == null) {
                    unshipped = new OrderUnshippedFrament();
                    ctx.add(R.id.fl_activity_order_content, unshipped, "unshipped");
                } else
                    ctx.show(unshipped);
                break;
            case 5:
                tv_complete.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                view_complete.setVisibility(View.VISIBLE);
                setTitle("未评价订单");
                if (complete == null) {
                    complete = new OrderCompleteFrament();
                    ctx.add(R.id.fl_activity_order_content, complete, "complete");
                } else
                    ctx.show(complete);
                break;
        }
        // The add, hide and show steps take effect together when the committed transaction runs,
        // which happens asynchronously rather than inside this call.
        ctx.commit();
    }

    /**
     * Hides each fragment that exists; tabs never opened have a null field and are skipped.
     */
    private void hideFragment(FragmentTransaction ctx) {
        if (all != null)
            ctx.hide(all);
        if (unpay != null)
            ctx.hide(unpay);
        if (unsend != null)
            ctx.hide(unsend);
        if (unshipped != null)
            ctx.hide(unshipped);
        if (complete != null)
            ctx.hide(complete);
    }

    /**
     * Covers all five tabs, so a new tab needs its text color and underline reset added here too.
     */
    private void cleanText() {
        tv_all.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_unpay.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_unsend.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_unshipped.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_complete.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        view_all.setVisibility(View.GONE);
        view_unpay.setVisibility(View.GONE);
        view_unsend.setVisibility(View.GONE);
        view_unshipped.setVisibility(View.GONE);
        view_complete.setVisibility(View.GONE);
    }
}
