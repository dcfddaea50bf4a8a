/*
 * Collects a mobile number and asks the server to text a verification code, for registration or
 * password recovery depending on the index extra. The Next button is enabled only while exactly 11
 * characters are typed. Pressing it, or the keyboard Next or Enter key, runs dogetcode, which
 * checks the number's format and picks the endpoint. getCode posts the number and, on error_code
 * 0, opens RegisterActivity with the mobile and the server's register id, or FindPwdActivity with
 * the mobile only.
 */
package com.sky.skyqrkandroid.app.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.RegisterActivity;
import com.sky.skyqrkandroid.utils.CheckTelephone;
import com.sky.skyqrkandroid.utils.L;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @类名： RegGetCodeActivity
 * @描述：验证码获取界面
 */
public class RegGetCodeActivity extends BaseActivity {

    @ViewInject(R.id.ed_activity_reg_get_code_mobile)
    private EditText ed_mobile;
    @ViewInject(R.id.btn_activity_reg_get_code_next)
    private Button btn_next;

    // 1为注册  其他为忘记密码
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(RegGetCodeActivity.this,R.layout.activity_reg_get_code);
        // 1为注册  其他为忘记密码
        index = getIntent().getIntExtra("index", 0);
        setTitle("获取验证码");
        initView();
    }

    /**
     * @方法名：initView
     * @描述：初始化控件
     * @参数：null
     * @返回值：null
     */
    private void initView() {

        // The watcher restyles the button on each edit, and the editor listener lets the keyboard
        // send the request without touching the button.
        ed_mobile.addTextChangedListener(mobile_click);
        ed_mobile.setOnEditorActionListener(ed_listener);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dogetcode();
            }
        });
    }

    /**
     * @类名；mobile_click
     * @描述：手机号输入监听，输入满11位时启用下一步按钮
     */
    TextWatcher mobile_click = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String telephone = ed_mobile.getText().toString();

            // Length alone decides the button state, so any 11 characters enable it. The real
            // format check happens later, in dogetcode.
            if (telephone.length() != 11) {
                btn_next.setEnabled(false);
                btn_next.setBackgroundResource(R.drawable.btn_bg_normal);
                btn_next.setTextColor(Color.parseColor("#bababa"));
            }else{
                btn_next.setEnabled(true);
                btn_next.setBackgroundResource(R.drawable.btn_focus);
                btn_next.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    };

    /**
     * @类名；ed_listener
     * @描述：EditText的点击回车事件
     */
    TextView.OnEditorActionListener ed_listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            //软键盘的“下一步”键或回车键触发获取验证码
            if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // As on the login screen, only the key-down of a hardware Enter sends the request,
                // and a null soft-keyboard event is taken as it is.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    dogetcode();
                }
                handled = true;
            }
            return handled;
        }
    };

    /**
     * @方法名：dogetcode
     * @描述：执行获取验证码事件
     * @参数：null
     * @返回值：null
     */
    private void dogetcode() {
        // The number is not trimmed, so spaces reach the format check exactly as typed.
        String mobile = ed_mobile.getText().toString();
        if (!CheckTelephone.isMobileNO(mobile)) {
            showToast("手机号码格式不正确");
        } else {
            // Index 1 uses the registration SMS endpoint; 2, or a missing extra that defaults to
            // 0, uses the password endpoint.
            if (index == 1) {
                getCode(mobile, "https://api.server.example/newapi/appuser.php?type=registersendsms");
            } else {
                getCode(mobile, "https://api.server.example/newapi/appuser.php?type=passsendsms");
            }
        }
    }

    /**
     * @param mobile
     * @param url
     * @方法名：getCode
     * @描述：获取验证码
     * @参数：String,String
     */
    private void getCode(final String mobile, String url) {

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("username", mobile);
        // The same fixed smscontent value is sent with every request, whichever endpoint is used.
        params.addBodyParameter("smscontent", "示例应用");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                L.bigStr(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        if (index == 1) {
                            // A registration response must carry an integer "register". It is
                            // passed on as "registerid", and if it is missing a failure message
                            // is shown and no screen opens.
                            int registerid = obj.getInt("register");
                            showToast("短信发送成功");
                            startActivity(new Intent(mContext, RegisterActivity.class).putExtra("mobile", mobile).putExtra("registerid", registerid));

                        } else {
                            // The recovery path shows no success toast and passes only the mobile
                            // number.
                            startActivity(new Intent(mContext, FindPwdActivity.class).putExtra("mobile", mobile));
                        }

                    } else {

                        // A non-zero error_code shows the server's error_msg. If that key is
                        // missing, the catch below shows the generic failure toast instead.
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取验证码失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("Error", ex.getMessage(), ex);
                // Network failures show a message and leave the screen open, so the user can press
                // Next again.
                showToast("登录失败,请检查下网络状态");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
