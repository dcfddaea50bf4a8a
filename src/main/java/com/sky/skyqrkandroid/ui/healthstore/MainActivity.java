/*
 * Hosts the store's five bottom tabs in one container. Each tab bar calls selectFragment, which
 * hides every fragment already added and resets all tab icons and colours. It then highlights the
 * chosen tab and shows its fragment, or adds it the first time, in a single transaction. Fragments
 * are kept once created, so switching tabs keeps their state. The personal tab needs a logged-in
 * user; otherwise LoginActivity is started for a result, and onActivityResult together with
 * onPostResume moves to the personal or home tab. On create it also starts HealthClockService when
 * the reminder preference allows, and getAppRootPath and getUpgradePath create storage
 * directories.
 */
package com.sky.skyqrkandroid.ui.healthstore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.HealthClockService;
import com.sky.skyqrkandroid.ui.healthstore.cart.fragment.CartFragment;
import com.sky.skyqrkandroid.ui.healthstore.home.Fragment.HomeFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.PersonalFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.SettingFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.CategoryFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreFragmnet;
import com.sky.skyqrkandroid.utils.ColorUrl;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.ViewInject;

/**
 * 描述:主页
 */
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.tv_activity_main_cart_count)
    private TextView tv_cart_count;
    private ImageView imghome, imgcart, imgstore, imgpersonal, imgcategory;//底部栏
    private TextView txthome, txtcategory, txtstore, txtcart, txtpersonal;
    private View layhome, laycategory, laypersonal, laystore, laycart;
    private HomeFragment home;//主页
    private CategoryFragment category;//健康分类
    private SettingFragment setting;
    private StoreFragmnet store;
    private CartFragment cart;//购物车
    private PersonalFragment personal;//个人中心
    private FragmentManager manager;
    private long isExitTime = 0;
    /**
     * Set in onActivityResult after a successful login and used once in onPostResume.
     */
    private boolean mReturningWithResult = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_main);
        manager = getSupportFragmentManager();
        initView();
        SharedPreferences sf = getSharedPreferences("isHealthRemind", Context.MODE_PRIVATE);
        boolean isRemind = sf.getBoolean("isRemind", true);
        // The preference defaults to true, so when no value is stored yet the service starts and
        // true is saved; once the value is false, the service is not started from here.
        if (isRemind) {
            startService(new Intent(this, HealthClockService.class));
            SharedPreferences.Editor ed = sf.edit();
            ed.putBoolean("isRemind", true);
            ed.commit();
        }

        // Home is selected last, after initView has found the tab views that selectFragment writes
        // to; this first call also creates the cart fragment.
        selectFragment(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the activity, so the label follows a login or logout made
        // elsewhere: a user id above 0 shows the personal-centre label, and any other id shows the
        // login label.
        if (application.getUser_2().getUserId() > 0) {
            txtpersonal.setText("个人中心");
        } else {
            txtpersonal.setText("登录");
        }
    }

    private void initView() {
        layhome = findViewById(R.id.lay_activity_main_home);
        laycategory = findViewById(R.id.lay_activity_main_category);
        laypersonal = findViewById(R.id.lay_activity_main_personal);
        laystore = findViewById(R.id.lay_activity_main_store);
        laycart = findViewById(R.id.lay_activity_main_cart);

        imghome = (ImageView) findViewById(R.id.img_activity_main_home);
        imgcategory = (ImageView) findViewById(R.id.img_activity_main_category);
        imgpersonal = (ImageView) findViewById(R.id.img_activity_main_personal);
        txthome = (TextView) findViewById(R.id.tv_activity_main_home);
        txtcategory = (TextView) findViewById(R.id.tv_activity_main_category);
        txtpersonal = (TextView) findViewById(R.id.tv_activity_main_personal);

        imgstore = (ImageView) findViewById(R.id.img_activity_main_store);
        txtstore = (TextView) findViewById(R.id.tv_activity_main_store);
        imgcart = (ImageView) findViewById(R.id.img_activity_main_cart);
        txtcart = (TextView) findViewById(R.id.tv_activity_main_cart);


        layhome.setOnClickListener(fragment_click);
        laycategory.setOnClickListener(fragment_click);
        laypersonal.setOnClickListener(fragment_click);
        laystore.setOnClickListener(fragment_click);
        laycart.setOnClickListener(fragment_click);
    }

    /**
     * The tab bars map to indexes 0 home, 1 category, 2 store, 3 cart and 4 personal; any other
     * view falls into the last branch and is treated as the personal tab.
     */
    View.OnClickListener fragment_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.lay_activity_main_home) {
                selectFragment(0);
            } else if (v.getId() == R.id.lay_activity_main_category) {
                selectFragment(1);
            } else if (v.getId() == R.id.lay_activity_main_store) {
                selectFragment(2);
            } else if (v.getId() == R.id.lay_activity_main_cart) {
                selectFragment(3);
            } else {
                if (application.getUser_2().getUserId() == 0) {
                    // When not logged in, the personal tab is not shown yet; the login screen
                    // opens with request code 5, and its result decides the tab.
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 5);
                } else {
                    selectFragment(4);

                }
            }
        }

    };

    /**
     * An index outside 0 to 4 hides every fragment and greys all tabs without showing anything.
     */
    private void selectFragment(int i) {
        FragmentTransaction ctx = manager.beginTransaction();
        // Hiding everything and resetting icons first leaves, for indexes 0 to 4, exactly one tab
        // highlighted and one fragment visible after the commit.
        hideFragment(ctx);
        cleanImg();

        switch (i) {
            case 0:
                imghome.setBackgroundResource(R.drawable.home_icon_select);//设置底部选中图片
                txthome.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));//设置底部字体颜色
                if (home == null) {
                    home = new HomeFragment();
                    // The cart fragment is created and added hidden together with home, so it
                    // exists before the cart tab is first chosen and case 3 only has to show it.
                    cart = new CartFragment();
                    ctx.add(R.id.fl_activity_main_mycontent, home);
                    ctx.add(R.id.fl_activity_main_mycontent, cart);
                    ctx.hide(cart);
                } else {
                    ctx.show(home);
                }
                break;
            case 1:
                imgcategory.setBackgroundResource(R.drawable.category_icon_select);//设置底部选中图片
                txtcategory.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));//设置底部字体颜色
                if (category == null) {
                    category = new CategoryFragment();
                    ctx.add(R.id.fl_activity_main_mycontent, category);
                } else {
                    ctx.show(category);
                }

                break;
            case 2:
                imgstore.setBackgroundResource(R.drawable.store_icon_select);//设置底部选中图片
                txtstore.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));//设置底部字体颜色
                if (store == null) {
                    store = new StoreFragmnet();
                    ctx.add(R.id.fl_activity_main_mycontent, store);
                } else {
                    ctx.show(store);
                }
                break;
            case 3:
                imgcart.setBackgroundResource(R.drawable.cart_icon_select);//设置底部选中图片
                txtcart.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));//设置底部字体颜色
                if (cart == null) {
                    ctx.add(R.id.fl_activity_main_mycontent, cart);
                } else {
                    ctx.show(cart);
                }
                break;
            case 4:
                imgpersonal.setBackgroundResource(R.drawable.personal_icon_select);//设置底部选中图片
                txtpersonal.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));//设置底部字体颜色
                if (personal == null) {
                    personal = new PersonalFragment();
                    ctx.add(R.id.fl_activity_main_mycontent, personal);
                } else {
                    ctx.show(personal);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even when called after the activity
        // has saved its state, such as from onActivityResult before resuming, where commit would
        // throw.
        ctx.commitAllowingStateLoss();

    }

    /**
     * Only fragments that have been created are hidden; the null ones were never added.
     */
    private void hideFragment(FragmentTransaction ctx) {
        if (home != null) {
            ctx.hide(home);
        }
        if (category != null) {
            ctx.hide(category);
        }
        if (store != null) {
            ctx.hide(store);
        }
        if (cart != null) {
            ctx.hide(cart);
        }
        if (personal != null) {
            ctx.hide(personal);
        }
    }

    /**
     * Runs after onActivityResult. When login set the flag, this selects the personal tab again,
     * as chosen there. The flag is cleared every time, so it acts only once.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mReturningWithResult) {
            selectFragment(4);
        }
        mReturningWithResult = false;
    }

    /**
     * Puts all five tabs back to the normal icon and grey text, so that selectFragment can then
     * highlight one.
     */
    private void cleanImg() {
        imghome.setBackgroundResource(R.drawable.home_icon_normal);
        imgcategory.setBackgroundResource(R.drawable.category_icon_normal);
        imgstore.setBackgroundResource(R.drawable.store_icon_normal);
        imgpersonal.setBackgroundResource(R.drawable.personal_icon_normal);
        imgcart.setBackgroundResource(R.drawable.cart_icon_normal);
        txthome.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        txtcategory.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        txtstore.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        txtpersonal.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        txtcart.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any child activity's result is handled the same way.
        switch (resultCode) {
            case RESULT_OK://登录成功
                // The tab is switched here and again in onPostResume through the flag set below.
                selectFragment(4);//直接切换到个人中心
                mReturningWithResult = true;
                break;
            case RESULT_CANCELED://个人中心退出登录
                // A cancelled result, including backing out of login without signing in, also
                // lands on the home tab.
                selectFragment(0);//登录退出直接切换到主页
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns the upgrade directory path with a trailing slash, creating the directory when it is
     * missing; getAppRootPath creates the root first.
     */
    public String getUpgradePath() {
        String fpath = getAppRootPath() + "/upgradeapk/";
        File file = new File(fpath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return fpath;
    }


    public String getAppRootPath() {
        String root_path = "/skyapk";
        // Uses external storage when it is mounted and the app cache directory otherwise, so the
        // result is either the external directory plus "/skyapk" or the cache directory plus
        // "/skyapk".
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            root_path = Environment.getExternalStorageDirectory() + root_path;
        } else {
            root_path = this.getCacheDir() + root_path;
        }
        File root_file = new File(root_path);
        if (!root_file.exists()) {
            root_file.mkdirs();
        }
        File nomedia = new File(root_path + "/.nomedia");// 创建该文件这样相册则不会扫描到了
        if (!nomedia.exists()) {
            try {
                // A failure to create the marker file is only printed, and the root path is still
                // returned.
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();// 忽略错误
            }
        }
        return root_path;
    }

}
