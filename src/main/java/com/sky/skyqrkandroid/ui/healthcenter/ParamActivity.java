/*
 * Shows the detail of one body-data item, chosen by the 1-based id extra, from the serialized list
 * in the list_bfdata extra. initData takes the entry whose code matches codes[id - 1] and shows
 * its name, value, result text and advice. Next to these it shows the image resource from the img
 * extra and the introduction string at introduce[id - 1]. Tapping the back row closes the screen.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.BfDataEntity;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 功能描述: 健康指数详情页面
 */
public class ParamActivity extends BaseActivity {

    @ViewInject(R.id.lay_activity_param_goback)
    private LinearLayout goback;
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

    /**
     * Indexed by id - 1, so id 1 selects the first string; position N must describe the same item
     * as codes[N].
     */
    private int[] introduce = {
            R.string.bodydata_params_weight,
            R.string.bodydata_params_bmi,
            R.string.bodydata_params_brf,
            R.string.bodydata_params_bmr,
            R.string.bodydata_params_bm,
            R.string.bodydata_params_rom,
            R.string.bodydata_params_vwc,
            R.string.bodydata_params_uvi,
            R.string.bodydata_params_pp,
            R.string.bodydata_params_age};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_param);
        initData();
    }

    @Event(R.id.lay_activity_param_goback)
    private void finishParam(View v) {
        finish();
    }

    private void initData() {
        // id is 1-based; when the extra is missing it defaults to 0.
        int id = getIntent().getIntExtra("id", 0);
        int img = getIntent().getIntExtra("img", 0);
        // BodyFatActivity sends its stored data; id picks the entry by item code.
        String[] codes = {"1010", "1011", "1033", "1027", "1035", "1023", "1017", "1028", "1020"};
        String name = null, standard = null, advice = null;
        float value = 0;
        // Every entry is checked and fields are overwritten on each match, so the last matching
        // entry wins. With no match, name, standard and advice stay null and value stays 0.
        for (BfDataEntity b : (List<BfDataEntity>) getIntent().getSerializableExtra("list_bfdata"))
            if (id <= codes.length && b.getCode().equals(codes[id - 1])) {
                // Float.parseFloat throws NumberFormatException when the stored value is not
                // numeric.
                name = b.getName(); value = Float.parseFloat(b.getValue()); standard = b.getEndfruit(); advice = b.getAdvice();
            }

        img_param.setBackgroundResource(img);
        tv_param_name.setText(name);
        // The introduction is looked up by id alone, so it is shown even when no entry matched.
        tv_param_introduce.setText(getResources().getString(introduce[id - 1]));
        // Float concatenation prints, for example, 65.5 as "65.5" and an unmatched 0 as "0.0".
        tv_param_value.setText(value + "");
        tv_param_standard.setText(standard);
        ed_param_advice.setText(advice);
    }
}
