/*
 * Shows the shipment tracking of one order passed in through the intent. On create it posts the
 * user's id, token and the order number, with a signature, to the logistics endpoint. On success
 * it fills in the tracking number, the carrier and a list of time and description rows. The parsed
 * rows go into logisticslist, which MyAdapter then reads directly to draw each row. The product
 * name and image come from the first product of the order, not from the response.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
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

public class LogisticsActivity extends BaseActivity {

    @ViewInject(R.id.listview_activity_logistics)
    private MyListView listview;
    @ViewInject(R.id.tv_activity_logistics_nu)
    private TextView tv_nu;
    @ViewInject(R.id.tv_activity_logistics_com)
    private TextView tv_com;
    @ViewInject(R.id.tv_activity_logistics_productname)
    private TextView tv_productname;
    @ViewInject(R.id.iv_activity_logistics_productimg)
    private ImageView iv_productlimg;
    /**
     * Set from the "order" extra in onCreate before initData reads its order number and first
     * product.
     */
    private OrderEntity order;
    /**
     * Filled only by onSuccess; the adapter is given this same list reference, not a copy.
     */
    private List<Map<String, String>> logisticslist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_logistics);
        setTitle("查看物流");
        // The intent must carry an OrderEntity under "order"; a missing extra leaves order null,
        // and initData then fails on getOrderno.
        Serializable cobjs = getIntent().getSerializableExtra("order");
        order = (OrderEntity) cobjs;
        listview.setFocusable(false);
        initData();
    }

    private void initData() {
        // Parameters the sign_key is computed from
        Map<String, String> map = new HashMap<>();
        // These four entries mirror the body parameters added below, so a change to one set needs
        // the same change to the other.
        map.put("uid", "" + application.getUser_2().getUserId());
        map.put("token", application.getUser_2().getToken());
        map.put("order_no", order.getOrderno());
        map.put("action", "logistical");

        RequestParams param = new RequestParams("https://www.healthshop.example/newapi/logistical.php");
        param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("order_no", order.getOrderno());
        param.addBodyParameter("action", "logistical");
        // The signature is added last and is not itself part of the map it is computed from.
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorcode = obj.getInt("error_code");
                    if (errorcode == 0) {
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        // Only the first element of result_data is read; it holds the tracking
                        // number, the carrier and a nested data array, which is parsed a second
                        // time from its string form.
                        String nu = json.getJSONObject(0).getString("nu");
                        String com = json.getJSONObject(0).getString("com");
                        String datalist = json.getJSONObject(0).getString("data");
                        JSONArray arr = new JSONArray(datalist);
                        // Each tracking step becomes a map with exactly the keys time and context,
                        // which getView relies on.
                        for (int i = 0; i < arr.length(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("time", arr.getJSONObject(i).getString("time"));
                            map.put("context", arr.getJSONObject(i).getString("context"));
                            logisticslist.add(map);
                        }
                        tv_nu.setText("运单编号：" + nu);
                        tv_com.setText("承运公司：" + com);


                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A parse failure partway through leaves any rows already added in the list,
                    // and control still falls through to the product and adapter setup below.
                    e.printStackTrace();
                }
                // Runs for a success, an error code and a parse failure alike, and assumes the
                // order has at least one product.
                tv_productname.setText(order.getProductEntityList().get(0).getProductName());
                x.image().bind(iv_productlimg, order.getProductEntityList().get(0).getProductIcon(), application.imageOptions);

                // A new adapter is made on each response, so an error code or an empty data array
                // shows an empty list.
                MyAdapter adapter = new MyAdapter(logisticslist);
                listview.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only logs and shows a toast; no adapter is set, so the list,
                // product name and image stay unfilled.
                L.e("initData() error" + ex.getMessage());
                showToast("加载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    class MyAdapter extends BaseAdapter {

        private List<Map<String, String>> list;

        public MyAdapter(List<Map<String, String>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater()
                        .inflate(R.layout.listview_activity_logistics_item, parent, false);
                vh.time = (TextView) convertView.findViewById(R.id.tv_listview_activity_logistics_item_time);
                vh.context = (TextView) convertView.findViewById(R.id.tv_listview_activity_logistics_item_context);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Both keys are present in every map built by onSuccess, so these lookups don't return
            // null.
            vh.time.setText(list.get(position).get("time").toString());
            vh.context.setText(list.get(position).get("context").toString());
            return convertView;
        }

        class ViewHolder {
            TextView time;
            TextView context;
        }
    }
}
