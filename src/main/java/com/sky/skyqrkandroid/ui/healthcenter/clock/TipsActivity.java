/*
 * Shows one health tip: onCreate reads an integer "id" extra (0 when absent), initView binds the
 * name, image, method and description views, and initData then fills them from the rows DBManager
 * returns for that id.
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

public class TipsActivity extends BaseActivity {
    private int id;
    private TextView txtname, txtway, txtdescribe;
    private ImageView imgview;
    private DBManager dao;
    private List list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(this, R.layout.activity_tips);

        setTitle("健康贴士");
        dao = new DBManager(this);
        id = getIntent().getIntExtra("id", 0);
        initView();
        initData();
    }


    private void initData() {
        list = dao.findTipsDataById(id);
        // With several rows the last row's values remain; with none, the views keep their layout
        // content.
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            String img = map.get("img").toString();
            String name = map.get("name").toString();
            String describe = map.get("describe").toString();
            String way = map.get("way").toString();
            txtname.setText(name);
            // The image address is the fixed base path plus the row's "img" value.
            x.image().bind(imgview, "http://www.healthshop.example/images/shiling/" + img, application.imageOptions);
            way = way.replace("。", "\n　　");
            txtway.setText("　　" + way);
            txtdescribe.setText(describe);

        }
    }

    private void initView() {
        txtname = (TextView) findViewById(R.id.tv_acvitivy_tips_name);
        imgview = (ImageView) findViewById(R.id.img_acvitivy_tips_img);
        txtway = (TextView) findViewById(R.id.tv_acvitivy_tips_way);
        txtdescribe = (TextView) findViewById(R.id.tv_acvitivy_tips_describe);
    }
}
