/*
 * Displays the signed-in user's account details and sends the edit and login-password buttons to
 * other screens. Fields are filled in onResume rather than onCreate, so returning from the edit
 * screen shows the current values from application.getUser_2(). The phone number read there is
 * kept in mobile for the password screen.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.FindPwdActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.view.CircleImageView;

/**
 * 个人资料页面
 */
public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.btn_activity_personal_information_edit)
    Button btn_Edit;
    @BindView(R.id.tv_activity_personal_information_name)
    TextView tv_Name;
    @BindView(R.id.tv_activity_personal_information_sex)
    TextView tv_Sex;
    @BindView(R.id.tv_activity_personal_information_birthday)
    TextView tv_Birthday;
    @BindView(R.id.tv_activity_personal_information_phone)
    TextView tv_phone;
    @BindView(R.id.btn_activity_personal_information_login_psd)
    Button btn_LoginPsd;
    @BindView(R.id.tv_activity_personal_information_height)
    TextView tv_Height;
    @BindView(R.id.civ_activity_personal_information)
    CircleImageView civActivityPersonalInformation;
    @BindView(R.id.btn_activity_personal_information_pay_psd)
    Button btnActivityPersonalInformationPayPsd;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        setTitle("我的账号");
        // Fills the @BindView fields and wires the @OnClick methods. This happens in onCreate,
        // before onResume reads those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        UserInfo user = application.getUser_2();
        tv_Name.setText(user.getUserTrueName());
        // Sex code 1 shows 男, and every other value shows 女.
        tv_Sex.setText(user.getUserSex() == 1 ? "男" : "女");
        tv_Birthday.setText(user.getUserBirthday());
        // Appending an empty string turns the height value into text for setText.
        tv_Height.setText(user.getUserHeight() + "");
        mobile = user.getUserPhone();
    }

    @OnClick(R.id.btn_activity_personal_information_edit)
    public void goToModifyPersonalInformation() {
        // UserInfoActivity receives the extra "index" set to 2.
        startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("index", 2));
    }

    @OnClick(R.id.tv_activity_personal_information_phone)
    public void goToModifyPhone() {
    }

    @OnClick(R.id.btn_activity_personal_information_login_psd)
    public void goToModifyPhoneLoginPassword() {
        // mobile holds the phone read in the last onResume. It is passed to FindPwdActivity as the
        // "mobile" extra.
        startActivity(new Intent(mContext, FindPwdActivity.class).putExtra("mobile", mobile));
    }

    @OnClick(R.id.btn_activity_personal_information_pay_psd)
    public void goToModifyPhonePayPassword() {
    }
}
