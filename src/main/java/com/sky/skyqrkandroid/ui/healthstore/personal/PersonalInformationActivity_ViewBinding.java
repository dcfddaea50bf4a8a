/*
 * Connects PersonalInformationActivity's annotated fields to views found by id under a source
 * view, and attaches click listeners that call its handler methods. The one-argument constructor
 * uses the window's decor view as that source. The fields view2131558814, view2131558820,
 * view2131558821 and view2131558822 keep the four clickable views so unbind can later detach their
 * listeners. unbind clears the target's view fields and those listeners, and it can succeed only
 * once per binding.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.view.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View view2131558814;

  private View view2131558820;

  private View view2131558821;

  private View view2131558822;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches the whole window, so a view with a matching id anywhere in it is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    // Kept so unbind can reach the same activity and mark the binding as cleared.
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, if the id is absent. A layout that
    // drops any of these ids fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_activity_personal_information_edit, "field 'btn_Edit' and method 'goToModifyPersonalInformation'");
    // castView checks that the view is a Button and names the field in the error if it is not.
    target.btn_Edit = Utils.castView(view, R.id.btn_activity_personal_information_edit, "field 'btn_Edit'", Button.class);
    view2131558814 = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModifyPersonalInformation();
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.civActivityPersonalInformation = Utils.findRequiredViewAsType(source, R.id.civ_activity_personal_information, "field 'civActivityPersonalInformation'", CircleImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_activity_personal_information_name, "field 'tv_Name'", TextView.class);
    target.tv_Sex = Utils.findRequiredViewAsType(source, R.id.tv_activity_personal_information_sex, "field 'tv_Sex'", TextView.class);
    target.tv_Birthday = Utils.findRequiredViewAsType(source, R.id.tv_activity_personal_information_birthday, "field 'tv_Birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_personal_information_phone, "field 'tv_phone' and method 'goToModifyPhone'");
    target.tv_phone = Utils.castView(view, R.id.tv_activity_personal_information_phone, "field 'tv_phone'", TextView.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_personal_information_login_psd, "field 'btn_LoginPsd' and method 'goToModifyPhoneLoginPassword'");
    target.btn_LoginPsd = Utils.castView(view, R.id.btn_activity_personal_information_login_psd, "field 'btn_LoginPsd'", Button.class);
    view2131558821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModifyPhoneLoginPassword();
      }
    });
    target.tv_Height = Utils.findRequiredViewAsType(source, R.id.tv_activity_personal_information_height, "field 'tv_Height'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_personal_information_pay_psd, "field 'btnActivityPersonalInformationPayPsd' and method 'goToModifyPhonePayPassword'");
    target.btnActivityPersonalInformationPayPsd = Utils.castView(view, R.id.btn_activity_personal_information_pay_psd, "field 'btnActivityPersonalInformationPayPsd'", Button.class);
    view2131558822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModifyPhonePayPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.btn_Edit = null;
    target.civActivityPersonalInformation = null;
    target.tv_Name = null;
    target.tv_Sex = null;
    target.tv_Birthday = null;
    target.tv_phone = null;
    target.btn_LoginPsd = null;
    target.tv_Height = null;
    target.btnActivityPersonalInformationPayPsd = null;

    // Listeners are removed from the stored views so they no longer call back into the activity.
    view2131558814.setOnClickListener(null);
    view2131558814 = null;
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558821.setOnClickListener(null);
    view2131558821 = null;
    view2131558822.setOnClickListener(null);
    view2131558822 = null;
  }
}
