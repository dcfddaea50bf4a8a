/*
 * Registers a user whose mobile number arrives in the starting Intent: it collects an SMS code and
 * a password entered twice, then either submits them itself or passes them on to UserInfoActivity.
 * A 60-second countdown starts when the screen opens and restarts after each successful SMS
 * request, and it keeps the resend button disabled while it runs. The register button and keyboard
 * Enter/Next both go through doregister, which validates the fields and branches on registerid. On
 * the direct path commitData posts the registration, then login fetches the user record, stores it
 * as a UserInfo on the application, and routes onward depending on whether a height came back.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.app.account.RegGetCodeActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.SMSContentObserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegisterActivity extends BaseActivity {
    @ViewInject(R.id.btn_activity_register_getauthcode)
    private Button btn_getauthcode;
    @ViewInject(R.id.tv_activity_register_mobile)
    private TextView tv_mobile;
    @ViewInject(R.id.ed_activity_register_authcode)
    private EditText ed_authcode;
    @ViewInject(R.id.ed_activity_register_password)
    private EditText ed_password;
    @ViewInject(R.id.ed_activity_register_confirmpassword)
    private EditText ed_confirmpassword;
    @ViewInject(R.id.btn_activity_register_register)
    private Button btn_register;
    @ViewInject(R.id.cb_activity_register_showpass)
    private CheckBox cb_showpass;
    private SMSContentObserver content;
    /**
     * Shared countdown: started in initView and again after a successful SMS request, cancelled in
     * onDestroy.
     */
    private TimesCount timer;
    /**
     * Comes from the "mobile" extra; if the extra is absent this is null, the label shows
     * "+86-null", and null is sent as the username.
     */
    private String mobile;
    /**
     * Defaults to 0 when the extra is missing, which sends doregister down the UserInfoActivity
     * path.
     */
    private int registerid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestWindowFeature must run before setContentView, otherwise the framework throws, so
        // this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(this, R.layout.activity_register);
        setTitle("用户注册");
        //获取之前页面的手机号
        mobile = getIntent().getStringExtra("mobile");
        registerid = getIntent().getIntExtra("registerid", 0);
        initView();
    }

private void initView() {
        tv_mobile.setText("+86-"+mobile);
        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds left, e.g. 45,300 ms
        // remaining displays 45.
        timer = new TimesCount(60000, 1000);
        // Starting here keeps the resend button disabled for the first 60 seconds, even before any
        // request is made from this screen.
        timer.start();//初始化时即开始倒计时
        cb_showpass.setOnCheckedChangeListener(cb_click);
        ed_authcode.setOnEditorActionListener(ed_listener);
        ed_password.setOnEditorActionListener(ed_listener);
        ed_confirmpassword.setOnEditorActionListener(ed_listener);
        }
        /**
         * Lets the soft keyboard's Next action, or a hardware Enter key, submit the form from the
         * input fields.
         */
        TextView.OnEditorActionListener ed_listener = new TextView.OnEditorActionListener() {
@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Next from the auth code field is excluded and returns false, so default handling moves
        // focus to the password field instead of submitting.
        if ((actionId == EditorInfo.IME_ACTION_NEXT && v != ed_authcode) ||
        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
        // IME actions arrive with a null event, while Enter sends both down and up events; acting
        // only on null or ACTION_DOWN submits once per key press.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
        doregister();
        }
        // The action is consumed even for the Enter key-up event, so the key is not also handled
        // elsewhere.
        flag = true;
        }
        return flag;
        }
        };

    /**
     * 点击注册
     */
    private void doregister() {
        String authcode = ed_authcode.getText().toString();
        String edpassword = ed_password.getText().toString();
        String edconfirmpwd = ed_confirmpassword.getText().toString();
        // Checks run in order and only the first failure is shown as a toast; nothing is sent
        // until all fields are non-empty.
        if (authcode.length() == 0)
        {
            showToast("验证码不能为空");
        }

        else if (edpassword.length() == 0)
        {
            showToast("请设置密码");
        }
        else if (edconfirmpwd.length() == 0)
        {
            showToast("请确认密码");
        }

        else
        {
            // Compared exactly with no trimming, so "abc" and "abc " count as a mismatch.
            if (!edpassword.equals(edconfirmpwd))
            {
                showToast("两次密码不一致");
            }
            else if(registerid==100301){
                commitData(mobile,edpassword,authcode);
            }else{
                //跳转到信息填写界面
                Intent intent=new Intent(mContext,UserInfoActivity.class);
                // Extra keys username, userpass and msgcode match the body parameter names
                // commitData posts.
                intent.putExtra("username",mobile);
                intent.putExtra("userpass",edpassword);
                intent.putExtra("msgcode",authcode);
                startActivity(intent);
            }
        }

    }

    @Event(value = R.id.btn_activity_register_getauthcode)
    private void getAuthcode(View view) {
        // Sends the mobile number to request an SMS code; the response's error_code is read as a
        // string and parsed, and 0 means success.
        RequestParams paramsGetCode =new RequestParams("http://www.healthapp.example/newapi/appuser.php?type=registersendsms");
        paramsGetCode.addBodyParameter("username", mobile);
        paramsGetCode.addBodyParameter("smscontent", "示例应用");
        x.http().post(paramsGetCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int error_code = Integer.parseInt(obj.getString("error_code"));
                    if (error_code == 0) {
                        showToast("短信发送成功");
                        // The button is only clickable after onFinish, so this starts a fresh
                        // 60-second run from a stopped timer.
                        timer.start();
                    }
                    else {
                        String error_msg = obj.getString("error_msg");
                        showToast(error_msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG",ex.getMessage(),ex);
                // Network or HTTP failures show a generic toast and leave the timer stopped, so
                // the button stays usable.
                showToast("获取验证码失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 显示明文/密文
     */
    CompoundButton.OnCheckedChangeListener cb_click = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Reads the checkbox itself rather than the b argument; both hold the same state here.
            if (cb_showpass.isChecked()) {
                // HideReturnsTransformationMethod shows the text in plain form, and both password
                // fields are switched together.
                ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ed_confirmpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ed_confirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    @Event(value=R.id.btn_activity_register_register)
    private void updatePwd(View view){
        // The register button uses the same validation path as the keyboard listener.
        doregister();
    }
    /**
     * 设置验证码展示时间
     */
    class TimesCount extends CountDownTimer {
        public TimesCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the active style and makes the button clickable again so a new code can be
            // requested.
            btn_getauthcode.setBackgroundResource(R.drawable.btn_focus);
            btn_getauthcode.setText("重新获取验证码");
            btn_getauthcode.setEnabled(true);
            btn_getauthcode.setClickable(true);
            btn_getauthcode.setTextColor(Color.parseColor("#FFFFFF"));
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            btn_getauthcode.setBackgroundResource(R.drawable.btn_normal);
            // Set on every tick, so the button stays disabled even if something re-enabled it
            // mid-countdown.
            btn_getauthcode.setClickable(false);
            btn_getauthcode.setEnabled(false);
            btn_getauthcode.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
            btn_getauthcode.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * 提交注册信息
     */
    private void commitData(String username,String userpass,String msgcode){
        // Posts the credentials and SMS code; error_code is read with getInt here, which also
        // accepts a numeric string.
        RequestParams param=new RequestParams("https://www.healthapp.example/newapi/appuser.php?type=register");
        param.addBodyParameter("username",username);
        param.addBodyParameter("userpass",userpass);
        param.addBodyParameter("msgcode",msgcode);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.bigStr("注册"+result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    int error_code = obj.getInt("error_code");
                    if (error_code == 0) {
                        // Registration success immediately logs in with the same username and
                        // password.
                        login(username,userpass);
                    } else {
                        String error_mgg = obj.getString("error_msg");
                        showToast(error_mgg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG",ex.getMessage(),ex);
                showToast("注册失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void login(String username, String userpass) {
        // Logs in and turns the returned data object into the application's current UserInfo.
        RequestParams param=new RequestParams("https://www.healthapp.example/newapi/appuser.php?type=login");
        param.addBodyParameter("username",username);
        param.addBodyParameter("userpass",userpass);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    int error_code = obj.getInt("error_code");
                    if (error_code == 0) {
                        //提取data的json
                        String userjson = obj.getString("data");
                        JSONObject data = new JSONObject(userjson);
                        int uid = data.getInt("uid");
                        String token = data.getString("token");
                        String truename = data.getString("miv_name");
                        String sexstr = data.getString("mi_sex");
                        String agestr = data.getString("mi_age");
                        String heightstr = data.getString("mi_height");
                        String birthday = data.getString("mi_birthday");
                        String head_urk = data.getString("head_url");
                        System.out.println("-------------------获取身高");
                        // Missing, empty or literal "null" age becomes 0; otherwise it is parsed
                        // as float and truncated, e.g. "23.7" gives 23.
                        int age = (agestr == null || agestr.isEmpty() || "null".equals(agestr)) ? 0 : (int) Float.parseFloat(agestr);
                        // A JSON null height becomes the string "null"; then height 0 is stored
                        // and UserInfoActivity opens on top while this screen stays open.
                        if(heightstr==null||"null".equals(heightstr)) {
                            float height = 0.0f;
                            UserInfo user = new UserInfo();
                            user.setUserId(uid);
                            user.setUserName(username);
                            user.setUserPhone(username);
                            user.setUserPwd(userpass);
                            user.setUserHeight(height);
                            user.setUserAge(age);
                            user.setUserBirthday(birthday);
                            user.setUserTrueName(truename);
                            user.setToken(token);
                            user.setUserHeadimg(head_urk);
                            // Sex text maps to 1 for 男, 2 for 女 and 0 for anything else, including
                            // an empty string.
                            if (sexstr.equals("男")) {
                                user.setUserSex(1);
                            } else if (sexstr.equals("女")) {
                                user.setUserSex(2);
                            } else {
                                user.setUserSex(0);
                            }
                            // Stores the user on the application object before the next screen
                            // opens, so that screen can read it from there.
                            application.setUser(user);
                            System.out.println(user.toString());
                            startActivity(new Intent(mContext, UserInfoActivity.class));
                        }
                        else{
                            // A height is present, so registration is treated as complete: the
                            // height is parsed as float and the flow closes below.
                            float height = Float.parseFloat(heightstr);
                            UserInfo user = new UserInfo();
                            user.setUserId(uid);
                            user.setUserName(username);
                            user.setUserPhone(username);
                            user.setUserPwd(userpass);
                            user.setUserHeight(height);
                            user.setUserAge(age);
                            user.setUserBirthday(birthday);
                            user.setUserTrueName(truename);
                            user.setToken(token);
                            user.setUserHeadimg(head_urk);
                            if (sexstr.equals("男")) {
                                user.setUserSex(1);
                            } else if (sexstr.equals("女")) {
                                user.setUserSex(2);
                            } else {
                                user.setUserSex(0);
                            }
                            application.setUser(user);
                            // Closes this screen and the earlier code and login screens, so Back
                            // does not return into the registration flow.
                            finish();
                            //销毁过度界面
                            application.finishActivity(RegGetCodeActivity.class);
                            application.finishActivity(LoginActivity.class);
                        }

                    } else {
                        String error_mgg = obj.getString("error_msg");
                        showToast(error_mgg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // The observer is unregistered only if one was created.
        if (content != null) {
            getContentResolver().unregisterContentObserver(content);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Acts only on request code 0x01 and reads only the first entry of grantResults.
        if (requestCode == 0x01) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

}
