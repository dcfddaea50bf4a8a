/*
 * Drives the health home screen: onCreate sets the layout, opens a DBManager and fills the feature
 * grid from it, and each onStart refreshes the header from the application's user and city data
 * and fetches the latest body measurements. The measurements come from a signed POST to
 * jk_get_archives with type zuixinshenggao, whose entries are matched by code to fill height,
 * weight and basal metabolism, and any failure sets all three to "0.0". Grid taps open a titled
 * web page through startIntent or a native screen, chosen by position.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.TitleWebViewActivity;
import com.sky.skyqrkandroid.model.CityInfo;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 实现健康首页，显示用户名、身高、地区、天气等信息
 */
public class HealthActivity extends BaseActivity {

    @ViewInject(R.id.gridview_activity_health)
    private MyGridView gridview;

    @ViewInject(R.id.tv_activity_health_cityname)
    private TextView tv_cityname;
    @ViewInject(R.id.tv_activity_health_weather)
    private TextView tv_weather;
    @ViewInject(R.id.tv_activity_health_temperture)
    private TextView tv_temperture;
    @ViewInject(R.id.tv_activity_health_height)
    private TextView tv_height;//身高
    @ViewInject(R.id.tv_activity_health_weight)
    private TextView tv_weight;//体重
    @ViewInject(R.id.tv_activity_health_base)
    private TextView tv_base;//基础代谢
    @ViewInject(R.id.tv_activity_health_username)
    private TextView tv_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_health);
        // dao must exist before initGridviewData, which reads the grid rows from it.
        dao = new DBManager(mContext);

        // 设置grideview数据
        initGridviewData();

    }

    private DBManager dao;
    /**
     * Filled from the user's name in initData and passed to BodyFatActivity as "mobile"; onStart
     * runs before any grid tap, so it is set by then.
     */
    private String mobile;

    @Override
    protected void onStart() {
        // Running this in onStart refreshes the header and measurements every time the screen
        // comes back, for instance after returning from the archives or body-fat screen.
        initData();
        super.onStart();
    }

    /**
     * Fills the header from cached user and city data first, then asks the server for the latest
     * measurements, which overwrite the height text when they arrive.
     */
    private void initData() {
        //设置用户名
        if (application.getUser_2().getUserTrueName() != null
                && !application.getUser_2().getUserTrueName().equals("null")
                && application.getUser_2().getUserTrueName().length() > 0
                && !application.getUser_2().getUserTrueName().equals("nul")) {
            // The true name is shown only when it is non-null, non-empty and not the literal
            // "null" or "nul"; every other case shows "customer".
            tv_username.setText(application.getUser_2().getUserTrueName());
        } else {
            tv_username.setText("customer");
        }
        //设置身高
        tv_height.setText(application.getUser_2().getUserHeight() + "cm");
        //设置手机号
        mobile = application.getUser_2().getUserName();
        //设置地区，天气，温度
        CityInfo city = application.getCityInfo();
        // City, weather and temperature come straight from the application's CityInfo, with no
        // request here.
        tv_cityname.setText(city.getCityname());
        tv_weather.setText(city.getWeather());
        tv_temperture.setText(city.getTemperture());
        
        //最新身体状态数据。 jk_get_archives type=zuixinshenggao
        Map<String, String> map = new HashMap<>();
        // The signing map holds the same three fields as the body parameters; this request sends
        // no device_type or page.
        map.put("uid", "" + application.getUser_2().getUserId());
        map.put("token", application.getUser_2().getToken());
        map.put("type","zuixinshenggao");
        RequestParams param = new RequestParams("https://www.health-app.example/newapi/jk_get_archives.php");
        param.addBodyParameter("uid",application.getUser_2().getUserId()+"");
        param.addBodyParameter("token",application.getUser_2().getToken());
        param.addBodyParameter("type","zuixinshenggao");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            	// A network error shows a toast and resets all three measurement fields to "0.0".
            	showToast("获取数据失败");
            	tv_height.setText("0.0");
        		tv_weight.setText("0.0");
        		tv_base.setText("0.0");
            }

            @Override
            public void onFinished() {
                
            }
            
            @Override
            public void onSuccess(String arg0) {
            	L.bigStr(arg0);
            	try {
            		JSONObject obj = new JSONObject(arg0);
            		int code = obj.getInt("error_code");
            		if(code == 0){
            			String data = obj.getString("result_data");
            			// result_data is read as a string and parsed again as an array; org.json's
            			// getString returns an array value as its JSON text.
            			JSONArray arr = new JSONArray(data);
            			if(arr.length()>0){
            				// Each entry is matched by its code, later entries with the same code
            				// override earlier ones, unmatched codes are ignored, and a field with
            				// no entry keeps its earlier text, such as the profile height with
            				// "cm".
            				for(int i=0;i<arr.length();i++){
            					String info_code = arr.getJSONObject(i).getString("code");
            					String info_value = arr.getJSONObject(i).getString("value");
            					if(info_code.equals("1009")){
            						// Replaces the profile height shown with "cm" by the raw
            						// value, which has no unit appended.
            						tv_height.setText(info_value);
            					}
            					if(info_code.equals("1010")){
            						tv_weight.setText(info_value);
            					}
            					if(info_code.equals("1027")){
            						tv_base.setText(info_value);
            					}
            				}
            			}else{
            				// An empty result array sets all three fields to "0.0".
            				tv_height.setText("0.0");
            				tv_weight.setText("0.0");
            				tv_base.setText("0.0");
            			}
            		}else{
            			String msg = obj.getString("error_msg");
            			showToast(msg);
            			tv_height.setText("0.0");
            			tv_weight.setText("0.0");
            			tv_base.setText("0.0");
            		}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("获取数据失败");
					tv_height.setText("0.0");
					tv_weight.setText("0.0");
					tv_base.setText("0.0");
				}
            }
        });
    }

    /**
     * 设置grideview数据
     */
    private void initGridviewData() {
        List<Map<String, Object>> health_list = dao.findHomeHealthData();
        // Each row's "img" and "name" values are bound to the item's image and text views.
        SimpleAdapter adapter = new SimpleAdapter(mContext, health_list, R.layout.gridview_activity_health_item,
                new String[]{"img", "name"},
                new int[]{R.id.img_gridview_home_item_img, R.id.tv_gridview_home_item_name});
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The actions depend on the order of the rows from findHomeHealthData; positions
                // past 4 do nothing.
                switch (pos) {
                    case 0://疾病百科
                        startIntent("疾病百科", "http://www.health-app.example/health_control/pageurl.php?type=jibingbaike");
                        break;
                    case 1://健康档案

                        // An empty owner is passed when the archives screen is opened from here.
                        startActivity(new Intent(mContext, HealthArchivesActivity.class).putExtra("owner", ""));
                        break;
                    case 2://疾病自查
                        startIntent("疾病自查", "http://www.health-app.example/health_control/pageurl.php?type=jibingzicha");
                        break;
                    case 3://健康预约
                        startIntent("健康预约", "https://www.91160.com/");
                        break;
                    case 4://功能拓展
                        startActivity(new Intent(mContext, BodyFatActivity.class).putExtra("mobile", mobile));
                        break;
                }
            }
        });
    }

    /**
     * 功能：打开一个带有标题的网页
     */
    public void startIntent(String title, String url) {
        // TitleWebViewActivity receives the page title and address as the "title" and "url"
        // extras.
        Intent intent = new Intent(mContext, TitleWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
