/*
 * Shows the details of one food item whose id arrives in the "id" extra. initView looks up the
 * views first because initData then writes into them. The row comes from DBManager, and its image
 * is bound by file name under a fixed remote image path.
 */
package com.sky.skyqrkandroid.clock.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.DBManager;

import java.util.List;
import java.util.Map;

import org.xutils.x;

public class FoodActivity extends BaseActivity {
	private List list;
	private int id;
	private ImageView imgview;
	private TextView txtdescribe, txteffect, txteatway, txttaboo;
	private DBManager dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_food);
		setTitle("养生食材");
		dao = new DBManager(this);
		// 获取从上一页面intent传递过来的信息
		Intent intent = getIntent();
		id = intent.getIntExtra("id", 0);
		initView();
		initData();
	}

	/**
	 * Every matched row overwrites the same views, so only the last row shows, and no match leaves
	 * the views empty. Each key read must be present, since toString on a missing value throws.
	 */
	private void initData() {
		list = dao.findFoodDataById(id);
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			String img = map.get("img").toString();
			String name = map.get("name").toString();
			String describe = map.get("describe").toString();
			String effect = map.get("effect").toString();
			String eatway = map.get("eatway").toString();
			String taboo = map.get("taboo").toString();
			x.image().bind(imgview, "http://203.0.113.10:30005/ssh_new/images/" + img, application.imageOptions);
			// The two full-width spaces indent the first line. In effect and eatway, each full
			// stop becomes a line break plus that indent, so each sentence starts an indented
			// line.
			txtdescribe.setText("　　" + describe);
			effect = effect.replace("。", "\n　　");
			txteffect.setText("　　" + effect);
			eatway = eatway.replace("。", "\n　　");
			txteatway.setText("　　" + eatway);
			txttaboo.setText("　　" + taboo);
		}
}

private void initView() {
	//通过id初始化控件
	txtdescribe = (TextView) findViewById(R.id.tv_acvitivy_food_describe);
	txteffect = (TextView) findViewById(R.id.tv_acvitivy_food_effect);
	txteatway = (TextView) findViewById(R.id.tv_acvitivy_food_eatway);
	txttaboo = (TextView) findViewById(R.id.tv_acvitivy_food_taboo);
	imgview = (ImageView) findViewById(R.id.img_acvitivy_food_img);
}
}
