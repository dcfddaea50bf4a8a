/*
 * Hosts the wholesale section as a four-tab screen (home, category, cart and personal center),
 * each tab a fragment swapped into one shared container. Tab taps, login results and the startup
 * login check all go through selectFragment. It resets the tab bar, hides every fragment created
 * so far, then shows or lazily adds the chosen one, tracking the visible tab in lastIndex. On
 * creation it also requests runtime permissions and offers an app update once per application
 * instance. If a user id is stored, it re-posts the stored credentials to learn whether the user
 * is a seller before opening the home tab. Back must be pressed twice within two seconds to quit.
 */
package com.sky.skyqrkandroid.ui.wholesale.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.ui.wholesale.cart.WholesaleCartFragment;
import com.sky.skyqrkandroid.ui.wholesale.fragment.WholesaleVenueCategoryFragment;
import com.sky.skyqrkandroid.ui.wholesale.seller.WholesaleSellerCenterFragment;
import com.sky.skyqrkandroid.updateapk.utils.ParseXmlService;
import com.sky.skyqrkandroid.utils.ColorUrl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WholesaleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that tags the batched runtime-permission request made in getPermissions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Each tab fragment is created on its first selection and kept afterward, so a null field
     * means that tab has never been opened and its fragment was never added.
     */
    private WholesaleHomeFragment wholesale_home;
    private WholesaleVenueCategoryFragment wholesale_category;
    private WholesaleCartFragment wholesale_cart;
    private WholesaleSellerCenterFragment wholesale_seller;
    /**
     * Support fragment manager, set in onCreate before any tab selection; every tab switch opens
     * its own transaction from it.
     */
    private FragmentManager manager;
    private String permissionInfo;
    /**
     * Index of the visible tab (0 home, 1 category, 2 cart, 3 personal center); starting at -1
     * guarantees the first selectFragment call is not skipped as a repeat.
     */
    private int lastIndex = -1;

    @ViewInject(R.id.lay_activity_wholesale_home)
    private LinearLayout lay_home;//首页
    @ViewInject(R.id.lay_activity_wholesale_category)
    private LinearLayout lay_category;//分类
    @ViewInject(R.id.lay_activity_wholesale_cart)
    private LinearLayout lay_cart;//购物车
    @ViewInject(R.id.lay_activity_wholesale_seller)
    private LinearLayout lay_seller;//个人中心

    @ViewInject(R.id.iv_activity_wholesale_home)
    private ImageView iv_home;//首页栏标图标
    @ViewInject(R.id.iv_activity_wholesale_category)
    private ImageView iv_category;//分类栏标图标
    @ViewInject(R.id.iv_activity_wholesale_cart)
    private ImageView iv_cart;//购物车栏标图标
    @ViewInject(R.id.iv_activity_wholesale_seller)
    private ImageView iv_seller;//个人中心栏标图标

    @ViewInject(R.id.tv_activity_wholesale_home)
    private TextView tv_home;//首页栏标名称
    @ViewInject(R.id.tv_activity_wholesale_category)
    private TextView tv_category;//分类栏标名称
    @ViewInject(R.id.tv_activity_wholesale_cart)
    private TextView tv_cart;//购物车栏标名称
    @ViewInject(R.id.tv_activity_wholesale_seller)
    private TextView tv_seller;//个人中心栏标名称

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it is 0 until then,
     * so the first press always falls outside the two-second window.
     */
    private long isExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wholesale);

        // The fragment manager must be set before any selectFragment call below, including the one
        // reached later through the isSeller callback.
        getPermissions();

        checkVersion();
        manager = super.getSupportFragmentManager();

        initView();

        //获取用户信息，并判断用户是否可以登录
        if (application.getUser_2().getUserId() > 0) { // 该处判断上次是否已经登陆
            // No tab is selected here for a stored user; isSeller's onFinished callback opens the
            // home tab once the login request ends, whatever its outcome.
            isSeller();
            tv_seller.setText("个人中心");
            if (!application.isNetworkAvailable())
                showToast("请检查网络连接");
        } else {
            // Without a stored user the seller tab acts as a login button, and home is opened at
            // once.
            tv_seller.setText("登录");
            selectFragment(0);
        }
    }

    /**
     * The override does not call super, so the framework's default state saving, including the
     * fragment manager's, does not run for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.hideFragment(manager.beginTransaction());
        // lastIndex already equals itself here, so selectFragment returns without starting a
        // transaction.
        this.selectFragment(lastIndex);

        // The connectivity warning repeats on every resume, not only on creation.
        if (!application.isNetworkAvailable())
            showToast("请检查网络连接");
    }

    private void initView() {
        lay_home.setOnClickListener(this);
        lay_category.setOnClickListener(this);
        lay_cart.setOnClickListener(this);
        lay_seller.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab bar items map to indexes 0 to 3; the seller item needs a logged-in user, meaning a
        // positive user id.
        switch (v.getId()) {
            case R.id.lay_activity_wholesale_home:
                selectFragment(0);
                break;
            case R.id.lay_activity_wholesale_category:
                selectFragment(1);
                break;
            case R.id.lay_activity_wholesale_cart:
                selectFragment(2);
                break;
            case R.id.lay_activity_wholesale_seller:
                //已登录则切到个人中心，未登录则跳转登录页
                if (application.getUser_2().getUserId() > 0) {
                    selectFragment(3);
                } else {
                    Intent intentLogin = new Intent(mContext, LoginActivity.class);
                    // Request code 6 is not inspected; onActivityResult branches on the result
                    // code alone.
                    this.startActivityForResult(intentLogin, 6);
                }
                break;
        }
    }

    private void selectFragment(int index) {
        // 如果现在打开的和要打开的是同一个，则直接return
        if (lastIndex != index) {
            FragmentTransaction manage = manager.beginTransaction();

            // Resetting all four tabs to the normal icon and gray text, then hiding every existing
            // fragment, leaves only the chosen tab highlighted and at most one fragment visible.
            this.cleanImg(); // 清空图片数据
            this.hideFragment(manage); // 隐藏Fragment

            switch (index) {
                // 首页
                case 0:
                    iv_home.setBackgroundResource(R.drawable.home_icon_select);
                    tv_home.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                    // A first visit adds the fragment to the shared container, which also shows
                    // it; later visits only show the instance kept in the field.
                    if (wholesale_home == null) {
                        wholesale_home = new WholesaleHomeFragment();
                        manage.add(R.id.fl_activity_wholesale_mycontent, wholesale_home);
                    } else {
                        manage.show(wholesale_home);
                    }
                    break;
                // 分类
                case 1:
                    iv_category.setBackgroundResource(R.drawable.category_icon_select);
                    tv_category.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                    if (wholesale_category == null) {
                        wholesale_category = new WholesaleVenueCategoryFragment();
                        manage.add(R.id.fl_activity_wholesale_mycontent, wholesale_category);
                    } else {
                        manage.show(wholesale_category);
                    }
                    break;
                // 购物车
                case 2:
                    iv_cart.setBackgroundResource(R.drawable.cart_icon_select);
                    tv_cart.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));

                    if (wholesale_cart == null) {
                        wholesale_cart = new WholesaleCartFragment();
                        manage.add(R.id.fl_activity_wholesale_mycontent, wholesale_cart);
                    } else {
                        manage.show(wholesale_cart);
                    }
                    break;
                // 个人中心
                case 3:
                    iv_seller.setBackgroundResource(R.drawable.personal_icon_select);
                    tv_seller.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                    if (wholesale_seller == null) {
                        wholesale_seller = new WholesaleSellerCenterFragment();
                        manage.add(R.id.fl_activity_wholesale_mycontent, wholesale_seller);
                    } else {
                        manage.show(wholesale_seller);
                    }
                    break;
                // An unknown index such as -1 still clears the highlights and hides every
                // fragment, and is then recorded in lastIndex.
                default:
                    break;
            }

            lastIndex = index;
            // commitAllowingStateLoss lets the switch commit even after the activity state was
            // saved, which can happen when it is called from onActivityResult or a network
            // callback.
            manage.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏所有已添加的fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments already created can be hidden; hiding does not remove them, so their
        // views and data survive tab switches.
        if (wholesale_home != null) {
            transaction.hide(wholesale_home);
        }
        if (wholesale_category != null) {
            transaction.hide(wholesale_category);
        }
        if (wholesale_cart != null) {
            transaction.hide(wholesale_cart);
        }
        if (wholesale_seller != null) {
            transaction.hide(wholesale_seller);
        }
    }

    private void cleanImg() {
        //更改背景图片
        iv_home.setBackgroundResource(R.drawable.home_icon_normal);
        iv_category.setBackgroundResource(R.drawable.category_icon_normal);
        iv_seller.setBackgroundResource(R.drawable.personal_icon_normal);
        iv_cart.setBackgroundResource(R.drawable.cart_icon_normal);
        //更改文本标栏颜色
        tv_home.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        tv_category.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        tv_seller.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
        tv_cart.setTextColor(Color.parseColor(ColorUrl.TEXT_GRAY));
    }
    /************* 以下是获取手机权限 start **************/
    @SuppressLint("NewApi")
    private void getPermissions() {
        // Runtime permissions exist only from API 23; below that, nothing is requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Storage and phone-state permissions go through addPermissions, which queues them
            // only when they are not granted and no rationale is due; its true result appends a
            // note to permissionInfo.
            if (addPermissions(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermissions(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // All queued permissions go out in one request, and only when the list is non-empty.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true, without queuing, when the permission is already granted or a rationale should
     * be shown; returns false after adding it to the list.
     */
    private boolean addPermissions(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {//如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }
    /************* 以上是获取手机权限 end  **************/
    /************* 以下是判断时候完成返回键进行退出 start **************/
    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        //判断是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches super.onKeyDown, so a single press cannot close the activity;
            // exit() decides.
            exit();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 两秒内连按两次返回键退出应用
     */
    public void exit() {
        //先判断两次点击是否小于两秒钟，如果是则退出，如果大于两秒钟则提示再点一次
        if ((System.currentTimeMillis() - isExitTime) > 2000) {
            // For example, with isExitTime at 0, a first press at 10000 ms is over 2000 ms later,
            // so it toasts and stores 10000. A second press at 11500 ms is only 1500 ms later and
            // quits.
            showToast("再按一次返回键退出悦购");
            //再点一次后将当前系统时间放到上面
            isExitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish() closes this activity, and System.exit(0) then ends the whole process.
            System.exit(0);
        }
    }
    /************** 以上是判断是否是返回键进行退出 end *************/

    /**
     * 获取登录或注册返回值，紧接着刷新fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code only, so any activity launched for a result that returns
        // these codes gets the same handling.
        switch (resultCode) {
            // Login succeeded: open personal center and refresh the cart's bottom bar if the cart
            // fragment exists.
            case RESULT_OK: // ok = -1
                selectFragment(3);
                if(wholesale_cart != null)
                wholesale_cart.refreshBuyBottom();
                tv_seller.setText("个人中心");
                break;
            case RESULT_CANCELED:
                // Login was backed out of: return to home and keep the seller tab as a login
                // button.
                selectFragment(0);
                tv_seller.setText("登录");
                break;
            // Login is relaunched with request code 5, the cart bar is refreshed if the cart
            // exists, and the tab label resets to login.
            case 1:
                //返回码为1时重新跳转登录页
                startActivityForResult(new Intent(mContext, LoginActivity.class), 5);
                if(wholesale_cart != null)
                wholesale_cart.refreshBuyBottom();
                tv_seller.setText("登录");
                break;
        }
        //刷新首页价格数据
        if (wholesale_home != null)
        wholesale_home.refreshPrice();
        super.onActivityResult(requestCode, resultCode, data);
    }


    /************** xutils3.0网络访问 start *****************/
    private void isSeller() {
        // Re-authenticates with the stored user name and password to read the seller flag.
        String url = "https://www.shop.example/newapi/appuser.php?type=login";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("username", application.getUser_2().getUserName());
        params.addBodyParameter("userpass", application.getUser_2().getUserPwd());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A network or server failure shows a toast; onFinished still opens home
                // afterward.
                Log.e("Error", arg0.getMessage(), arg0);
                showToast("登录失败");
            }

            @Override
            public void onFinished() {
                // Runs after success or error alike, so the home tab opens whatever the login
                // outcome.
                selectFragment(0);
            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject json = new JSONObject(arg0);
                    int error_code = json.getInt("error_code");
                    // An error_code of 0 means success; is_seller equal to the string "1" marks a
                    // seller, and any other value stores false.
                    if (error_code == 0) {
                        JSONObject data = json.getJSONObject("data");
                        boolean bl = "1".equals(data.getString("is_seller"));
                        application.setSeller(bl);
                    } else {
                        String error_msg = json.getString("error_msg");
                        showToast(error_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**************xutils3.0网络访问 end *****************/

    /************* 以下为检测更新 start **************/
    private void checkVersion() {

        // The flag lives on the application object, so the update prompt is offered at most once
        // per process even if this activity is recreated.
        if (!application.hasCheckUpdate) {
            application.hasCheckUpdate = true;
            final ParseXmlService service = new ParseXmlService(this);
            // An update is offered only when the version code from ParseXmlService exceeds the
            // installed one; equal or lower codes show nothing.
            if (service.getVersionCode() > service.getLocalCode()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                String str = service.getVersionDescription();
                if (str == null) {
                    builder.setMessage("已检测到最版本");
                } else {
                    builder.setMessage(str);// 更新提示
                }

                builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Opens the update link with ACTION_VIEW, leaving the download to whatever
                        // app handles the URL.
                        String url = service.getVersionUrl();
                        WholesaleActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url)));
                    }
                });
                // Cancel only dismisses the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        }
    }
    /*************以上为检测更新 end **************/
}
