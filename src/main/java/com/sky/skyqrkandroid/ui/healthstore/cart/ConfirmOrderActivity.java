/*
 * Confirms one store's order and starts payment for it. onCreate registers click listeners and
 * fills in the store, item list and price from the OrderEntity passed as the "order" extra. It
 * then asks the server for the user's saved addresses and shows the first one. Picking an address
 * in AddressActivity (request code 5) replaces that choice through onActivityResult. The commit
 * button posts the product ids and address_id to cart_pay, then hands the returned trade number to
 * the WeChat or Alipay helper, depending on which checkbox is ticked; address_id and canSubmitPay
 * are the shared state that gate this submission.
 */
package com.sky.skyqrkandroid.ui.healthstore.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.ConfirmOrderProductAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.utils.alipay.AliPayObj;
import com.sky.skyqrkandroid.utils.wxpay.WxPayObj;
import com.sky.skyqrkandroid.view.MyListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.img_activity_confirm_order_storelogo)
	private ImageView img_storelogo;
	@ViewInject(R.id.tv_activity_confirm_order_storename)
	private TextView tv_storename;
	@ViewInject(R.id.tv_activity_confirm_order_count)
	private TextView tv_count;
	@ViewInject(R.id.tv_activity_confirm_order_total)
	private TextView tv_total;
	@ViewInject(R.id.listview_activity_confirm_order_product)
	private MyListView listview;
	
	@ViewInject(R.id.tv_activity_confirm_order_address)
	private TextView tv_address;
	@ViewInject(R.id.tv_activity_confirm_order_addressname)
	private TextView tv_addressname;
	@ViewInject(R.id.tv_activity_confirm_order_addressphone)
	private TextView tv_addressphone;
	@ViewInject(R.id.tv_activity_confirm_order_insertaddress)
	private TextView tv_insertaddress;
	
	@ViewInject(R.id.rel_activity_confirm_order_address)
	private RelativeLayout rel_address;
	@ViewInject(R.id.rel_activity_confirm_order_address_null)
	private RelativeLayout rel_address_null;
	
	@ViewInject(R.id.tv_activity_confirm_order_commit)
	private TextView tv_commit;
	
	@ViewInject(R.id.rel_activity_confirm_order_wxpay)
	private RelativeLayout rel_wxpay;
	@ViewInject(R.id.cb_activity_confirm_order_wxpay)
	private CheckBox cb_wxpay;
	
	@ViewInject(R.id.rel_activity_confirm_order_zfbpay)
	private RelativeLayout rel_zfbpay;
	@ViewInject(R.id.cb_activity_confirm_order_zfbpay)
	private CheckBox cb_zfbpay;
	
	@ViewInject(R.id.ed_activity_confirm_order_remark)
	private TextView ed_remark;
	
	/**
	 * Order passed in by the caller; initData dereferences it directly, so the "order" extra must
	 * be present.
	 */
	OrderEntity order;
	List<ProductEntity> productlist;
	private int total;
	/**
	 * Server id of the chosen delivery address; it stays null until the address list or
	 * AddressActivity supplies one, and commitOrder refuses to submit while it is null.
	 */
	private String address_id;
	//交易凭证号
	private String trade_no;
	/**
	 * Read from the "isCart" extra, false when absent; commitOrder only posts when it is true.
	 */
	private boolean isCart;
	List<OrderEntity> orderlist = new ArrayList<OrderEntity>();
	
	/**
	 * Guards against double submission: it is cleared before the pay request is posted and set
	 * back only on an error response, a network error or cancellation.
	 */
	private boolean canSubmitPay = true;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_confirm_order);
		isCart = getIntent().getBooleanExtra("isCart", false);
		setTitle("确认订单");
		initView();
		initData();
		// The address request is asynchronous; until it returns, address_id is null, so an early
		// tap on commit shows the "fill in address" toast.
		initAddressData();
	}
	
	private void initAddressData() {
		// The map repeats the posted fields so Utils.getSignKey can build sign_key from them; keep
		// the map and the body parameters in step when adding or changing a field.
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "all");
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		RequestParams param = new RequestParams("https://www.shop-api.example/newapi/user_address.php");
		param.addBodyParameter("type", "all");
		param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new CommonCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					// error_code 0 means success; result_data is itself a JSON string holding an
					// array of addresses, so it is parsed a second time.
					if (code == 0) {
						String data = obj.getString("result_data");
						JSONArray json = new JSONArray(data);
						// Only the first address in the list is shown and used; an empty list
						// swaps in the "add address" panel and leaves address_id null.
						if (json.length() > 0) {
							rel_address.setVisibility(View.VISIBLE);
							rel_address_null.setVisibility(View.GONE);
							 address_id = json.getJSONObject(0).getString("address_id");
							 String name = json.getJSONObject(0).getString("name");
							 String province_txt = json.getJSONObject(0).getString("province_txt");
							 String city_txt = json.getJSONObject(0).getString("city_txt");
							 String area_txt = json.getJSONObject(0).getString("area_txt");
							 String address = json.getJSONObject(0).getString("address");
							 String phone = json.getJSONObject(0).getString("tel");
							
							tv_addressname.setText("收货人："+name);
							tv_addressphone.setText(phone);
							tv_address.setText("收货地址："+province_txt+city_txt+area_txt+address);
						}else {
							rel_address.setVisibility(View.GONE);
							rel_address_null.setVisibility(View.VISIBLE);
						}

					}else{
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				L.e("error"+throwable.getMessage());
			}
			@Override
			public void onCancelled(CancelledException e) {
			}
			@Override
			public void onFinished() {
			}
		});

	}

	private void initData() {
		// The cast fails if the extra holds another type, and a missing extra makes order null so
		// the next line throws.
		Serializable cobjs = getIntent().getSerializableExtra("order");
		order = (OrderEntity) cobjs;
		productlist = order.getProductEntityList();
		ConfirmOrderProductAdapter adapter = new ConfirmOrderProductAdapter(mContext, productlist);
		listview.setAdapter(adapter);
		
		x.image().bind(img_storelogo, order.getShopEntity().getShopIcon(),
				application.imageOptions);
		tv_storename.setText(order.getShopEntity().getShopName());
		tv_count.setText("共"+order.getCount()+"件商品");
		// Builds the price label from the total's string form; a value with one decimal digit gets
		// a trailing zero, e.g. 12.5 gives "￥12.5" and then "￥12.50".
		StringBuilder totalPrice = new StringBuilder("￥");
		totalPrice.append(order.getTotal());
		if (totalPrice.charAt(totalPrice.length() - 2) == '.') {
			totalPrice.append("0");
		}
		tv_total.setText(totalPrice.toString());
		// Converts to hundredths by truncation, e.g. 12.5 becomes 1250; any fraction beyond two
		// places is dropped.
		total = (int) (order.getTotal() * 100);
	}

	/**
	 * Registers this activity as the click handler for the commit button, both address entries and
	 * the two payment rows; onClick then dispatches on the view id.
	 */
	private void initView()
	{
		
		tv_commit.setOnClickListener(this);
		
		rel_address.setOnClickListener(this);
		tv_insertaddress.setOnClickListener(this);
		
		rel_wxpay.setOnClickListener(this);
		rel_zfbpay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Both the filled address panel and the "add address" link open AddressActivity with
		// request code 5, which onActivityResult matches.
		case R.id.rel_activity_confirm_order_address:
			Intent intent = new Intent(mContext, AddressActivity.class);
			startActivityForResult(intent, 5);
			break;
		case R.id.tv_activity_confirm_order_insertaddress:
			Intent intent2 = new Intent(mContext, AddressActivity.class);
			startActivityForResult(intent2, 5);
			break;
			
		// The two payment rows act as a radio pair: tapping one checks it and unchecks the other,
		// so cb_wxpay alone decides the branch in commitOrder.
		case R.id.rel_activity_confirm_order_wxpay:
			cb_wxpay.setChecked(true);
			cb_zfbpay.setChecked(false);
			break;
			
		case R.id.rel_activity_confirm_order_zfbpay:
			cb_zfbpay.setChecked(true);
			cb_wxpay.setChecked(false);
			break;
			
		case R.id.tv_activity_confirm_order_commit:
			commitOrder();
			break;

		default:
			break;
		}
		
	}

	/**
	 * Posts the order for payment. An address must be chosen (otherwise a toast is shown), no
	 * submission may be in flight, and the screen must have been opened with isCart true; failing
	 * either of the last two returns silently.
	 */
	private void commitOrder() {
		if (address_id == null) {
			showToast("请填写您的收货地址哦");
			return;
		}
		if (!canSubmitPay || !isCart)
		{
			return;
		}
		
		showDialog("正在提交订单……");
		//拼装商品id
		String ids = "";
		// Joins the product cms ids with commas, then drops the trailing comma, e.g. ids 11 and 12
		// give "11,12"; productlist must be non-empty or the substring call throws.
		for (int i = 0; i < productlist.size(); i++) {
			ids += (productlist.get(i).getProductCmsid()+",");
		}
		ids = ids.substring(0,ids.length()-1);
		try
		{
			// URL-encodes the list, so "11,12" becomes "11%2C12"; the same encoded string goes
			// into both the signed map and the body, and the raw list is kept if encoding throws.
			ids = URLEncoder.encode(ids,"UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		// Set before posting so that repeated taps while the request runs are stopped by the check
		// above.
		canSubmitPay = false;
		if (isCart) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", "" + application.getUser_2().getUserId());
			map.put("token", application.getUser_2().getToken());
			// The store id is taken from the first product only.
			map.put("store_id", productlist.get(0).getShop().getShopId());
			map.put("address_id", address_id);
			map.put("ids", ids);
			
			RequestParams param = new RequestParams("https://www.shop-api.example/newapi/cart_pay.php");
			param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
			param.addBodyParameter("token", application.getUser_2().getToken());
			param.addBodyParameter("store_id", productlist.get(0).getShop().getShopId());
			param.addBodyParameter("address_id", address_id);
			param.addBodyParameter("ids", ids);
			param.addBodyParameter("sign_key", Utils.getSignKey(map));
			x.http().post(param, new CommonCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					try {
						JSONObject obj = new JSONObject(result);
						int code = obj.getInt("error_code");
						if (code == 0) {
							String data = obj.getString("result_data");
							JSONObject json = new JSONObject(data);
							// The server's trade number is stored and handed to whichever payment
							// helper is selected.
							trade_no = json.getString("trade_no");
							// In the WeChat branch the order gets the trade number and the total
							// returned by the server before WxPayObj submits it, and the activity
							// then finishes. The Alipay branch keeps the activity open and passes
							// only the user and the trade number.
							if (cb_wxpay.isChecked()) {//微信支付
								order.setOrderno(trade_no);//设置交易凭证号
								order.setTotal(Float.parseFloat(json.getString("total")));//设置新总额
								WxPayObj wxobj = new WxPayObj();
								wxobj.wxPaySubmit(mContext, order);
								finish();
							}else{
								//支付宝支付
								AliPayObj aliObj = new AliPayObj();
								aliObj.submitAliPay(ConfirmOrderActivity.this, application.getUser_2(), trade_no);
							}
						}else{
							String msg = obj.getString("error_msg");
							showToast(msg);
							canSubmitPay = true;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					canSubmitPay = true;
					L.e("error"+throwable.getMessage());
				}
				@Override
				public void onCancelled(CancelledException e) {
					canSubmitPay = true;
				}
				@Override
				public void onFinished() {
					// onFinished runs after success, error or cancel, so posting dismissDialog to
					// the UI thread closes the progress dialog opened by showDialog in each case.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							dismissDialog();
						}
					});
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 5) {//选中返回地址
			if (resultCode == RESULT_OK) {
				// The chosen address arrives as the serializable "addinfo" extra; its id replaces
				// address_id and the panels switch to show it.
				Bundle extras = data.getExtras();
				if (extras != null) {
					AddressEntity info;
					info = (AddressEntity) extras.getSerializable("addinfo");
					address_id = info.getAddressid();
					tv_address.setText(info.getProvincename()+info.getCityname()+info.getAreaname()+info.getAddress());
					tv_addressname.setText(info.getName());
					tv_addressphone.setText(info.getPhone());
					rel_address.setVisibility(View.VISIBLE);
					rel_address_null.setVisibility(View.GONE);
				}
			}else{
				// When nothing was selected, the addresses are fetched again if the shown phone is
				// not 11 characters long, e.g. still empty because no address was ever loaded.
				if (tv_addressphone.getText().length() != 11) {//如果没有选中界面，判断当前phone长度不为11，则重新获取。
					initAddressData();
				}
			}
		}
	}
	
}
