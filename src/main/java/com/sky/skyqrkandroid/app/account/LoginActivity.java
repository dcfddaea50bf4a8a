/*
 * Signs a user in: the username and password fields are checked for blank input, then posted as
 * form fields to the login endpoint. A successful JSON reply is turned into a UserInfo, which is
 * stored on the application object before the screen closes with RESULT_OK. The login button and
 * the Next or Enter key in either field all lead to dologin, which validates and then calls the
 * two-argument login that makes the request. Two links open RegGetCodeActivity with an index extra
 * of 1 for registration or 2 for password recovery. Leaving by a key press or the back handler
 * sets RESULT_CANCELED, so a caller can tell a finished login from an abandoned one.
 */
package com.sky.skyqrkandroid.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.UserInfoActivity;
import com.sky.skyqrkandroid.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @类名： LoginActivity
 * @描述：登录模块
 */
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.ed_activity_login_username)
    private ClearEditText eduserName;
    @ViewInject(R.id.ed_activity_login_userpassword)
    private ClearEditText eduserPassword;
    @ViewInject(R.id.lay_activity_login_login)
    private LinearLayout laylogin;
    @ViewInject(R.id.tv_activity_login_register)
    private TextView tv_register;
    @ViewInject(R.id.tv_activity_login_forgetpassword)
    private TextView tv_forgetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the soft keyboard whenever the window takes focus, so it appears only once the
        // user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(LoginActivity.this,R.layout.activity_login);
        setTitle("用户登录");

        initView();
    }

    /**
     * @方法名：initView
     * @描述：初始化控件
     * @参数：null
     * @返回值：null
     */
    private void initView() {
        // Both fields share one listener, so finishing either field from the keyboard attempts a
        // login.
        eduserName.setOnEditorActionListener(ed_listener);
        eduserPassword.setOnEditorActionListener(ed_listener);
    }

    /**
     * @类名；ed_listener
     * @描述：EditText的点击回车事件
     */
    TextView.OnEditorActionListener ed_listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            //软键盘的“下一步”键或回车键触发登录
            if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter sends a down and an up event, and only the down triggers login,
                // so one press makes one request. A soft-keyboard action arrives with a null event
                // and is taken as it is.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    dologin();
                }
                // Returning true for the up event as well consumes the key, so the default Next
                // behaviour of moving focus does not also run.
                handled = true;
            }
            return handled;
        }
    };

    /**
     * @方法名：dologin
     * @描述：登录
     * @参数：null
     * @返回值：null
     */
    private void dologin() {
        // Both values are trimmed, so a field of only spaces counts as empty, and the trimmed
        // strings are what get sent.
        final String username = eduserName.getText().toString().trim();
        final String userpassword = eduserPassword.getText().toString().trim();
        // The username is checked first, so when both fields are blank only the username prompt
        // appears.
        if (username.length() == 0) {
            showToast("请输入用户名");
        } else if (userpassword.length() == 0) {
            showToast("请输入密码");
        } else {
            login(username, userpassword);
        }
    }

    /**
     * @param v
     * @方法名：login
     * @描述：登录事件
     * @参数：View
     */
    @Event(R.id.lay_activity_login_login)
    private void login(View v) {
        dologin();
    }

    /**
     * @param v
     * @方法名：register
     * @描述：注册事件
     * @参数：View
     */
    @Event(R.id.tv_activity_login_register)
    private void register(View v) {
        // Index 1 makes RegGetCodeActivity request a registration code; forgetpwd passes 2, which
        // that screen treats as password recovery.
        startActivity(new Intent(mContext, RegGetCodeActivity.class).putExtra("index", 1));

    }

    /**
     * @param v
     * @方法名：forgetpwd
     * @描述：忘记密码
     * @参数：View
     */
    @Event(R.id.tv_activity_login_forgetpassword)
    private void forgetpwd(View v) {
        startActivity(new Intent(mContext, RegGetCodeActivity.class).putExtra("index", 2));

    }

    /**
     * @param username
     * @param userpassword
     * @方法名：login
     * @描述：登录
     * @参数：String,String
     */
    private void login(final String username, final String userpassword) {

        RequestParams params = new RequestParams("https://api.server.example/newapi/appuser.php?type=login");
        params.addBodyParameter("username", username);
        params.addBodyParameter("userpass", userpassword);
        // In the reply, error_code 0 means success and any other value shows the server's
        // error_msg. Network failures go to onError instead.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {

                        JSONObject json = obj.getJSONObject("data");
                        String seller = json.getString("is_seller");
                        boolean is_seller = false;
                        // Only the exact string "1" marks a seller; any other value, such as "0"
                        // or "true", leaves the flag false.
                        if ("1".equals(seller)) {
                            is_seller = true;
                        }

                        // The seller flag is stored before the remaining fields are read, so it
                        // keeps this value even if a later key is missing and the login then
                        // fails.
                        application.setSeller(is_seller);


                        // getInt and getString throw JSONException when a key is absent. The catch
                        // below then ends the login with a failure message and the screen stays open.
                        int uid = json.getInt("uid");
                        String token = json.getString("token");
                        String truename = json.getString("miv_name");
                        String sexstr = json.getString("mi_sex");
                        String agestr = json.getString("mi_age");
                        String heightstr = json.getString("mi_height");
                        String birthday = json.getString("mi_birthday");
                        String head_urk = json.getString("head_url");
                        String phone = json.getString("user_mobile");

                        int age = 0;

                        // Age may arrive as a decimal string, and only the part before the first
                        // dot is parsed. For example, "25.0" gives 25, and an empty string leaves
                        // age at 0.
                        if (agestr != null && agestr != "null" && agestr.length() > 0) {
                            int dot = agestr.indexOf(".");
                            age = Integer.parseInt(dot >= 0 ? agestr.substring(0, dot) : agestr);

                        }

                        final UserInfo user = new UserInfo();
                        user.setUserId(uid);
                        user.setUserName(username);
                        user.setUserPwd(userpassword);
                        user.setUserAge(age);
                        user.setUserBirthday(birthday);
                        user.setUserTrueName(truename);
                        user.setToken(token);
                        user.setUserHeadimg(head_urk);
                        user.setUserPhone(phone);

                        // Sex is stored as a code: 1 and 2 for the two recognised strings, and 0
                        // for anything else, including an empty value.
                        if (sexstr.equals("男")) {
                            user.setUserSex(1);
                        } else if (sexstr.equals("女")) {
                            user.setUserSex(2);
                        } else {
                            user.setUserSex(0);
                        }

                        float height = 0.0f;
                        if (heightstr != null && heightstr != "null" && heightstr.length() > 0) {
                            // A present height is parsed as a float, so "170.5" gives 170.5f.
                            height = Float.parseFloat(heightstr);
                            user.setUserHeight(height);
                        } else {
                            // With no height on record, the height stays 0 and UserInfoActivity is
                            // opened. This screen still finishes as a successful login.
                            user.setUserHeight(height);
                            startActivity(new Intent(mContext, UserInfoActivity.class));
                        }
                        // The result is set before finish() so the caller receives RESULT_OK
                        // rather than the cancelled result set by key presses.
                        setResult(RESULT_OK);
                        application.setUser(user);


                        LoginActivity.this.finish();

                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed response is logged here, and the user sees a failure toast.
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or HTTP failures land here; no body is parsed, and the screen stays open
                // for another try.
                Log.e("Error", ex.getMessage(), ex);
                showToast("登录失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only Back, resets the result to cancelled. A later successful login
        // replaces it with RESULT_OK before finishing.
        setResult(RESULT_CANCELED);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBack(View view) {
        // Applies the same reset for the onBack handler inherited from BaseActivity, before the
        // base class handles it.
        setResult(RESULT_CANCELED);
        super.onBack(view);
    }
}
