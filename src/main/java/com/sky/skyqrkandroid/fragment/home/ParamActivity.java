/*
 * Shows the details of one body-data parameter passed in by the launching Intent: its icon, name,
 * localized description, measured value, standard range and advice text. onCreate sets the layout,
 * then initData copies the extras into the injected views. The back row simply finishes the
 * activity.
 */
package com.sky.skyqrkandroid.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ParamActivity extends BaseActivity {
	
	@ViewInject(R.id.img_activity_param_param)
	private ImageView img_param;
	@ViewInject(R.id.tv_activity_param_param_name)
	private TextView tv_param_name;
	@ViewInject(R.id.tv_activity_param_param_introduce)
	private TextView tv_param_introduce;
	@ViewInject(R.id.tv_activity_param_param_value)
	private TextView tv_param_value;
	@ViewInject(R.id.tv_activity_param_param_standard)
	private TextView tv_param_standard;
	@ViewInject(R.id.ed_activity_param_param_advice)
	private EditText ed_param_advice;
	

	@ViewInject(R.id.lay_activity_param_goback)
	private LinearLayout goback;
	
	/**
	 * Description strings in a fixed order of ten entries. initData looks them up by the 1-based
	 * id extra, so id 1 selects the first entry and id 10 the last.
	 */
	private int[] introduce={R.string.bodydata_params_weight,R.string.bodydata_params_bmi,
			R.string.bodydata_params_brf,R.string.bodydata_params_bmr,
			R.string.bodydata_params_bm,R.string.bodydata_params_rom,
			R.string.bodydata_params_vwc,R.string.bodydata_params_uvi,
			R.string.bodydata_params_pp,R.string.bodydata_params_age};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this,R.layout.activity_param);		
		initData();
	}
	
	
	//点击事件
	@Event(R.id.lay_activity_param_goback)
	private void finishParam(View v){
		finish();
	}
	
	private void initData(){
		// Missing extras fall back to 0, or to null for strings. An id outside 1..10, including
		// the default 0, indexes outside the introduce array.
		int id=getIntent().getIntExtra("id", 0);
		int img=getIntent().getIntExtra("img", 0);
		String name=getIntent().getStringExtra("name");
		float value=getIntent().getFloatExtra("value", 0);
		String standard=getIntent().getStringExtra("standard");
		String advice=getIntent().getStringExtra("advice");		

		// An img of 0 clears the background instead of selecting a drawable.
		img_param.setBackgroundResource(img);
		tv_param_name.setText(name);
		tv_param_introduce.setText(getResources().getString(introduce[id-1]));
		// The float is rendered through StringBuilder, so 60 shows as 60.0 and 21.5 as 21.5.
		tv_param_value.setText(new StringBuilder().append(value).toString());
		tv_param_standard.setText(standard);
		ed_param_advice.setText(advice);
	}
}
