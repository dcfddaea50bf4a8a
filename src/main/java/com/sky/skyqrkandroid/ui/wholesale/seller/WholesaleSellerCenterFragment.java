/*
 * Shows the signed-in user's wholesale profile header and four order-status counters, and sends
 * taps on the menu rows to other screens. Each onResume reads the user from the application again;
 * when the user id is positive it refreshes avatar, name and membership label, then posts uid and
 * token with a sign key to fetch the four counts. One onClick handler serves every registered view
 * and dispatches on its id, opening the orders screen with a type from 0 to 4 or another account
 * screen.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.AboutActivity;
import com.sky.skyqrkandroid.app.FeedBackActivity;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressManagerActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.BrowseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.PersonalInformationActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.SettingActivity;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the one click listener for all menu rows, so every tap arrives in onClick and is told
 * apart only by the view id.
 */
public class WholesaleSellerCenterFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView tvIsSeller;
    private UserInfo user;
    private CircleImageView ivUserLogo;
    private TextView tvUserLoginName;
    //四个数据
    private TextView tvWaitPayCount,tvWaitSendCount,tvWaitReceivedCount,tvWaitCommendCount;

    public WholesaleSellerCenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_wholesale_seller,container,false);
        initView();
        return view;
    }

    private void initView() {
        tvIsSeller = (TextView)view.findViewById(R.id.tv_fragment_wholesale_seller_user_is_seller);
        ivUserLogo = (CircleImageView)view.findViewById(R.id.iv_fragment_wholesale_seller_user_logo);
        tvUserLoginName = (TextView)view.findViewById(R.id.tv_fragment_wholesale_seller_user_login_name);

        tvWaitPayCount = (TextView)view.findViewById(R.id.tv_fragment_wholesale_seller_wait_pay_count);
        tvWaitSendCount = (TextView)view.findViewById(R.id.tv_fragment_wholesale_seller_wait_send_count);
        tvWaitReceivedCount = (TextView)view.findViewById(R.id.tv_fragment_wholesale_seller_wait_received_count);
        tvWaitCommendCount = (TextView)view.findViewById(R.id.tv_fragment_wholesale_seller_wait_commend_count);

        // Each of the thirteen views registered here has a matching case in onClick; a newly
        // registered view needs a case there or falls through to default and does nothing.
        ivUserLogo.setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_orders_all).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_wait_pay).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_wait_send).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_wait_received).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_wait_commend).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_address_manage).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_product_collect).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_store_collect).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_product_history).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_advice_commit).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_setting).setOnClickListener(this);
        view.findViewById(R.id.lay_fragment_wholesale_seller_about_app).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView refreshes profile and counts every time the
        // user comes back from a screen opened here.
        initData();
    }

    private void initData() {
        user = application.getUser_2();
        // A user id of 0 or below counts as not signed in: no request is sent and the header and
        // counters keep their current text.
        if (user.getUserId() > 0) {
            initOrderData();
            x.image().bind(ivUserLogo, user.getUserHeadimg(), application.imageOptions);
            tvUserLoginName.setText(user.getUserTrueName());
            // The label depends only on application.isSeller(), not on any field of the user
            // object.
            tvIsSeller.setText(application.isSeller() ? "会员" : "非会员");
        }
    }

    //初始化订单数据
    private void initOrderData() {
        // Mirrors the two body fields so Utils.getSignKey covers exactly what is posted.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "" + user.getUserId());
        map.put("token", user.getToken());
        RequestParams params = new RequestParams("https://www.health-shop.example/newapi/pifa/user_wholesale_order_count.php");
        params.addBodyParameter("uid", "" + user.getUserId());
        params.addBodyParameter("token", user.getToken());
        params.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // The four result keys are the same words the orders list sends as its type
                    // filter.
                    if(jsonObj.getInt("error_code") == 0) {
                        JSONObject result_data = jsonObj.getJSONObject("result_data");
                        // Counts are read with getString, so a numeric value is shown as its text
                        // form.
                        tvWaitPayCount.setText(result_data.getString("unpay"));
                        tvWaitSendCount.setText(result_data.getString("unsend"));
                        tvWaitReceivedCount.setText(result_data.getString("send"));
                        tvWaitCommendCount.setText(result_data.getString("complete"));
                    }else {
                        showToast(jsonObj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the counters keep their previous text.
                    e.printStackTrace();
                }
            }

            // Network errors are ignored silently, so the counters keep whatever they last showed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragment_wholesale_seller_user_logo:
                //进入到个人信息界面
                startActivity(new Intent(mContext, PersonalInformationActivity.class));
                break;
            case R.id.lay_fragment_wholesale_seller_orders_all:
                // The "type" extra is 0 for all orders and 1 to 4 for the four status rows, in the
                // same order as the counters.
                Intent i0 = new Intent(mContext,WholesaleOrdersActivity.class);
                i0.putExtra("type",0);
                startActivity(i0);
                break;
            case R.id.lay_fragment_wholesale_seller_wait_pay:
                Intent i1 = new Intent(mContext,WholesaleOrdersActivity.class);
                i1.putExtra("type",1);
                startActivity(i1);
                break;
            case R.id.lay_fragment_wholesale_seller_wait_send:
                Intent i2 = new Intent(mContext,WholesaleOrdersActivity.class);
                i2.putExtra("type",2);
                startActivity(i2);
                break;
            case R.id.lay_fragment_wholesale_seller_wait_received:
                Intent i3 = new Intent(mContext,WholesaleOrdersActivity.class);
                i3.putExtra("type",3);
                startActivity(i3);
                break;
            case R.id.lay_fragment_wholesale_seller_wait_commend:
                Intent i4 = new Intent(mContext,WholesaleOrdersActivity.class);
                i4.putExtra("type",4);
                startActivity(i4);
                break;
            case R.id.lay_fragment_wholesale_seller_address_manage://我的地址
                startActivity(new Intent(mContext, AddressManagerActivity.class));
                break;
            case R.id.lay_fragment_wholesale_seller_product_collect:
                startActivity(new Intent(mContext, WholesaleCollectActivity.class));
                break;
            case R.id.lay_fragment_wholesale_seller_store_collect:
                // Differs from the product-collect row only by the extra "index" set to 1.
                Intent intentStore = new Intent(mContext, WholesaleCollectActivity.class);
                intentStore.putExtra("index", 1);
                startActivity(intentStore);
                break;
            case R.id.lay_fragment_wholesale_seller_product_history://浏览记录
                Intent browse = new Intent(mContext, BrowseActivity.class);
                // Unlike the order rows, this "type" extra is the string "0", not an int.
                browse.putExtra("type", "0");
                startActivity(browse);
                break;

            case R.id.lay_fragment_wholesale_seller_setting:
                //设置
                startActivityForResult(new Intent(mContext, SettingActivity.class), 0);
                break;
            case R.id.lay_fragment_wholesale_seller_advice_commit://意见反馈
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.lay_fragment_wholesale_seller_about_app:
                // Uses getActivity() as the context here, where every other case uses mContext.
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            default: break;
        }
    }
}
