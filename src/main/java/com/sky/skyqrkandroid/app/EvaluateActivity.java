/*
 * Lets the user rate and review one product of an order. onCreate reads the order from the intent
 * and selects the product by index. The submit button collects the user, order, product, text and
 * rating, signs them and posts them. The server's reply message is then shown, and the screen
 * closes when error_code is 0.
 */
package com.sky.skyqrkandroid.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评价晒单: reviews one product of a completed order (extra "order", and "arg0", the product's
 * index, when started from a product row) and sends it to add_comment.php.
 */
public class EvaluateActivity extends BaseActivity {
	@ViewInject(R.id.tv_activity_evaluate_productname)
	private TextView tv_productname;
	@ViewInject(R.id.rb_activity_evaluate_score)
	private RatingBar rb_score;
	@ViewInject(R.id.ed_activity_evaluate_content)
	private EditText ed_content;
	private OrderEntity order;
	private ProductEntity product;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_evaluate);
		setTitle("评价晒单");
		order = (OrderEntity) getIntent().getSerializableExtra("order");
		// With no arg0 extra the index is 0, so the first product is reviewed; the order extra
		// must be present and the index must fall within its product list.
		product = order.getProductEntityList().get(getIntent().getIntExtra("arg0", 0));
		tv_productname.setText(product.getProductName());
	}

	@Event(R.id.tv_activity_evaluate_submit)
	private void submit(View v) {
		// The fields go into a map first, so the same values are both sent and passed to
		// Utils.getSignKey.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		map.put("order_no", order.getOrderno());
		map.put("product_id", product.getProductId());
		map.put("content", ed_content.getText().toString());
		// The rating is cut to an int, so 3.5 stars is sent as 3.
		map.put("score", "" + (int) rb_score.getRating());
		RequestParams param = new RequestParams("https://www.shop.example/newapi/add_comment.php");
		for (Map.Entry<String, String> e : map.entrySet()) {
			param.addBodyParameter(e.getKey(), e.getValue());
		}
		// sign_key is computed over the map, which does not contain it, and is added after all
		// other fields.
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// error_msg is shown for success and failure alike; only error_code 0 closes
					// the screen, so on any other code the user can edit the form and submit
					// again.
					showToast(obj.getString("error_msg"));
					if (obj.getInt("error_code") == 0) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// A request error shows a fixed network message and leaves the form as it was.
				showToast("提交失败，请检查网络连接");
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
