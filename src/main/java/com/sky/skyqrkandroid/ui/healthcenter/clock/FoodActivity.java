/*
 * Shows one health food item: onCreate reads an integer "id" extra (0 when absent), initView finds
 * the image and four text views, and initData then fills them from the rows DBManager returns for
 * that id. initView must run before initData, because initData writes into the views it finds.
 */
package com.sky.skyqrkandroid.ui.healthcenter.clock;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.utils.DBManager;

import java.util.List;
import java.util.Map;

import org.xutils.x;

public class FoodActivity extends BaseActivity {
    private int id;
    private TextView txtdescribe, txteffect, txteatway, txttaboo;
    private ImageView imgview;
    private DBManager dao;
    private List list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this, R.layout.activity_food);
        setTitle("养生食材");
        dao = new DBManager(this);
        id = getIntent().getIntExtra("id", 0);
        initView();
        initData();
    }

    private void initData() {
        list = dao.findFoodDataById(id);
        // Each row writes to the same views, so with several rows the last row's values stay on
        // screen; an empty list leaves the layout's own content.
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            String img = map.get("img").toString();
            String name = map.get("name").toString();
            String describe = map.get("describe").toString();
            String effect = map.get("effect").toString();
            String eatway = map.get("eatway").toString();
            String taboo = map.get("taboo").toString();
            // The image address is a fixed base path followed by the row's "img" value, loaded
            // with the app-wide image options.
            x.image().bind(imgview, "http://www.healthshop.example/images/shiling/" + img, application.imageOptions);
            txtdescribe.setText("　　" + describe);
            effect = effect.replace("。", "\n　　");
            txteffect.setText("　　" + effect);
            eatway = eatway.replace("。", "\n　　");
            txteatway.setText("　　" + eatway);
            txttaboo.setText("　　" + taboo);
        }
    }

    private void initView() {
        txtdescribe = (TextView) findViewById(R.id.tv_acvitivy_food_describe);
        txteffect = (TextView) findViewById(R.id.tv_acvitivy_food_effect);
        txteatway = (TextView) findViewById(R.id.tv_acvitivy_food_eatway);
        txttaboo = (TextView) findViewById(R.id.tv_acvitivy_food_taboo);
        imgview = (ImageView) findViewById(R.id.img_acvitivy_food_img);

    }
}
