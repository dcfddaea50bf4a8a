/*
 * Shows the signed-in user's shop orders as a paged, pull-to-refresh list. Each page comes from
 * one signed POST that sends uid, token and page number, and its JSON reply is turned into
 * OrderEntity objects, each holding a ShopEntity and a list of ProductEntity objects. The
 * fragment's list and the inner OrderAdapter's list are the same object, so clearing, appending
 * and removing in either place changes what the other sees. Pull-down empties that list and
 * reloads page 1, and load-more appends the next page. The buttons on each row can cancel an
 * order, confirm receipt, or open the logistics and review screens, depending on the order's
 * status code.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.OrderProductAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.app.EvaluateActivity;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.personal.order.LogisticsActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyListView;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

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
import org.xutils.x;

/**
 * Registered as the list's refresh listener in initView, so the RefreshListView calls
 * onDownPullRefresh and onLoadingMore here.
 */
public class OrderAllFragment extends BaseFragment implements OnRefreshListener{
    
    private RefreshListView listview;
    private View view;
    private LinearLayout lay_null;
    private Handler mHandler;
    private OrderAdapter adapter;
    /**
     * Page numbers start at 1 and are sent as text. Load-more moves the page forward, a load-more
     * error moves it back one, and pull-down resets it to 1.
     */
    private int page =1;
    
    /**
     * The adapter is built over this exact list instance, not a copy, so the fragment and the
     * adapter share one set of orders.
     */
    List<OrderEntity> list = new ArrayList<OrderEntity>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_view, container, false);
		// initView must run before initData, because the request callbacks use listview and
		// lay_null.
		initView();
		initData();
		return view;
	}
	
	private void initData(){
		// The map holds the same uid, token and page values that go in the request body, and
		// sign_key is derived from it.
		Map<String,String> map = new HashMap<String, String>();
        int uid = application.getUser_2().getUserId();
        String token = application.getUser_2().getToken();
        map.put("uid", ""+uid);
        map.put("token", token);
        map.put("page", ""+page);
        RequestParams param = new RequestParams("https://www.shop.example/newapi/user_order.php");
        param.addBodyParameter("uid", ""+uid);
        param.addBodyParameter("token", token);
        param.addBodyParameter("page", ""+page);
        param.addBodyParameter("sign_key",Utils.getSignKey(map));
        x.http().post(param,new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
				
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				showToast("加载失败，请检查网络");
				// The empty view appears on failure only when nothing is loaded yet, so orders
				// already on screen stay visible.
				if (list.size()==0) lay_null.setVisibility(View.VISIBLE);
				
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onSuccess(String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					int code = obj.getInt("error_code");
					// error_code 0 means success; any other code shows the server's error_msg as a
					// toast and adds nothing.
					if (code==0) {
						// getString returns a nested object or array as its JSON text, so
						// reparsing it works whether result_data and order_list arrive as real
						// JSON or as encoded strings.
						String result_data = obj.getString("result_data");
						JSONObject json = new JSONObject(result_data);
						String data = json.getString("order_list");
						JSONArray arr = new JSONArray(data);
						for (int i = 0; i < arr.length(); i++) {
							String order_id = arr.getJSONObject(i).getString("order_id");
		                	String order_no = arr.getJSONObject(i).getString("order_no");
		                	String order_storeid = arr.getJSONObject(i).getString("store_id");
		                	String order_storelogo = arr.getJSONObject(i).getString("store_logo");
		                	String order_storename = arr.getJSONObject(i).getString("store");
		                	String order_price = arr.getJSONObject(i).getString("total");
		                	String order_count = arr.getJSONObject(i).getString("pro_count");
		                	String order_freight = arr.getJSONObject(i).getString("postage");
		                	String order_status = arr.getJSONObject(i).getString("status");
		                	
		                	OrderEntity order = new OrderEntity();
		                	order.setOrderid(order_id);
		                	order.setOrderno(order_no);
		                	order.setFreight(order_freight);
		                	// pro_count must be an integer string and total a decimal string; for
		                	// example, "10" parses to 10.0f.
		                	order.setCount(Integer.parseInt(order_count));
		                	order.setTotal(Float.parseFloat(order_price));
		                	
		                	ShopEntity shop = new ShopEntity();
		                	shop.setShopId(order_storeid);
		                	shop.setShopName(order_storename);
		                	shop.setShopIcon(order_storelogo);
		                	order.setShopEntity(shop);
		                	order.setStatus(order_status);
		                	
		                	List<ProductEntity> productlist= new ArrayList<ProductEntity>();
		                	String product_list =arr.getJSONObject(i).getString("order_product_list");
		                	JSONArray jsonarr = new JSONArray(product_list);
		                	for (int j = 0; j < jsonarr.length(); j++) {
		                		JSONObject jsonObject = jsonarr.getJSONObject(j);
		                		String sku_data = jsonObject.getString("sku_data_arr");
		                		String skudata="";
		                		// With Android's org.json, a JSON null reads back from getString
		                		// as the text "null", so that case is turned into an empty array
		                		// instead of being parsed.
		                		JSONArray jsonobj = "null".equals(sku_data) ? new JSONArray() : new JSONArray(sku_data);
		                		// Only the first sku entry is used; for example,
		                		// [{"name":"Size","value":"L"}] becomes "Size：L". With no entries,
		                		// the sku text stays empty.
		                		if (jsonobj.length()>0) {
									String skuname = jsonobj.getJSONObject(0).getString("name");
									String skuvalue = jsonobj.getJSONObject(0).getString("value");
									skudata = skuname+"："+skuvalue;
								}
		                		ProductEntity pro = new ProductEntity();
		                		pro.setProductId(jsonObject.getString("product_id"));
		                		pro.setProductName(jsonObject.getString("name"));
		                		pro.setProductIcon(jsonObject.getString("image"));
		                		pro.setProductPrice(jsonObject.getString("pro_price"));
		                		pro.setProductSkudata(skudata);
		                		pro.setProductCount(Integer.parseInt(jsonObject.getString("pro_num")));
		                		productlist.add(pro);
							}
		                	order.setProductEntityList(productlist);
		                	// Orders are added one at a time as they are parsed, so if a
		                	// JSONException is thrown partway through, the orders already added
		                	// stay in the list.
		                	list.add(order);
						}
					}else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Runs after the try block whether parsing succeeded or not. A fresh adapter is
				// attached over the shared list on every successful reply. An empty list shows the
				// empty view instead.
				if (list.size()>0) {
					adapter = new OrderAdapter(mContext, list);
		        	listview.setAdapter(adapter);
		        	lay_null.setVisibility(View.GONE);
				}else {
					lay_null.setVisibility(View.VISIBLE);
				}
			}
			
		});
	}

	private void initView() {
		listview = (RefreshListView) view.findViewById(R.id.listview_fragment_order_view);
		lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_order_view_null);
		listview.setOnRefreshListener(this);
		// The Handler is created on the thread that builds the view, so the delayed refresh and
		// load-more runnables run on that same thread.
		mHandler = new Handler();
		// Tapping a row does nothing; all order actions come from the buttons inside each row.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
		
	}
	
	@Override
    public void onDownPullRefresh() {
        // The reload starts 2000 ms after the pull gesture.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
            	// Clearing the shared list and then notifying keeps the current adapter's count in
            	// step with the now-empty data. initData will attach a new adapter once the reply
            	// arrives.
            	page = 1;
            	list.clear();
            	if (adapter != null) {
            		adapter.notifyDataSetChanged();
            	}
            	initData();
                // The header is hidden as soon as the request is sent, not when the reply comes
                // back.
                listview.hideHeaderView();
            }
        }, 2000);
    }

    @Override
    public void onLoadingMore() {
        // The page moves forward right away. The delayed runnable reads page only when it runs,
        // 2000 ms later.
        page ++;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
            	Map<String,String> map = new HashMap<String, String>();
                int uid = application.getUser_2().getUserId();
                String token = application.getUser_2().getToken();
                map.put("uid", ""+uid);
                map.put("token", token);
                map.put("page", ""+page);
                RequestParams param = new RequestParams("https://www.shop.example/newapi/user_order.php");
                param.addBodyParameter("uid", ""+uid);
                param.addBodyParameter("token", token);
                param.addBodyParameter("page", ""+page);
                param.addBodyParameter("sign_key",Utils.getSignKey(map));
                x.http().post(param,new Callback.CommonCallback<String>() {

					@Override
					public void onCancelled(CancelledException arg0) {
						
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						// Moving back one page means the next load-more asks for the same page
						// again. A successful reply with an empty order_list leaves the page moved
						// forward.
						page--;
						listview.hideFooterView();
						
					}

					@Override
					public void onFinished() {
						
					}

					@Override
					public void onSuccess(String arg0) {
						try {
							JSONObject obj = new JSONObject(arg0);
							int code = obj.getInt("error_code");
							if (code==0) {
								String result_data = obj.getString("result_data");
								JSONObject json = new JSONObject(result_data);
								String data = json.getString("order_list");
								JSONArray arr = new JSONArray(data);
								for (int i = 0; i < arr.length(); i++) {
									String order_id = arr.getJSONObject(i).getString("order_id");
				                	String order_no = arr.getJSONObject(i).getString("order_no");
				                	String order_storeid = arr.getJSONObject(i).getString("store_id");
				                	String order_storelogo = arr.getJSONObject(i).getString("store_logo");
				                	String order_storename = arr.getJSONObject(i).getString("store");
				                	String order_price = arr.getJSONObject(i).getString("total");
				                	String order_count = arr.getJSONObject(i).getString("pro_count");
				                	String order_freight = arr.getJSONObject(i).getString("postage");
				                	String order_status = arr.getJSONObject(i).getString("status");
				                	
				                	OrderEntity order = new OrderEntity();
				                	order.setOrderid(order_id);
				                	order.setOrderno(order_no);
				                	order.setFreight(order_freight);
				                	order.setCount(Integer.parseInt(order_count));
				                	order.setTotal(Float.parseFloat(order_price));
				                	
				                	ShopEntity shop = new ShopEntity();
				                	shop.setShopId(order_storeid);
				                	shop.setShopName(order_storename);
				                	shop.setShopIcon(order_storelogo);
				                	order.setShopEntity(shop);
				                	order.setStatus(order_status);
				                	
				                	List<ProductEntity> productlist= new ArrayList<ProductEntity>();
				                	String product_list =arr.getJSONObject(i).getString("order_product_list");
				                	JSONArray jsonarr = new JSONArray(product_list);
				                	for (int j = 0; j < jsonarr.length(); j++) {
				                		JSONObject jsonObject = jsonarr.getJSONObject(j);
				                		String productid = jsonObject.getString("product_id");
				                		String productname = jsonObject.getString("name");
				                		String productimage = jsonObject.getString("image");
				                		String productprice = jsonObject.getString("pro_price");
				                		String productnum = jsonObject.getString("pro_num");
				                		String sku_data = jsonObject.getString("sku_data_arr");
				                		String skuname="";
				                		String skuvalue="";
				                		if (sku_data!=null && !"null".equals(sku_data)) {
				                			JSONArray jsonobj = new JSONArray(sku_data);
				                			if (jsonobj.length()>0) {
				                				skuname = jsonobj.getJSONObject(0).getString("name");
				                				skuvalue = jsonobj.getJSONObject(0).getString("value");
				                			}
				                		}
				                		
				                		ProductEntity pro = new ProductEntity();
				                		pro.setProductId(productid);
				                		pro.setProductName(productname);
				                		pro.setProductIcon(productimage);
				                		pro.setProductPrice(productprice);
				                		// This path always joins name, "：" and value, so a product
				                		// with no sku data gets just "：" as its sku text.
				                		pro.setProductSkudata(skuname+"："+skuvalue);
				                		pro.setProductCount(Integer.parseInt(productnum));
				                		productlist.add(pro);
									}
				                	order.setProductEntityList(productlist);
				                	// If no earlier load succeeded, no adapter exists yet, so one
				                	// is created here over the shared list and the empty view is
				                	// hidden.
				                	if (adapter == null) {
				                		adapter = new OrderAdapter(mContext, list);
				                		listview.setAdapter(adapter);
				                		lay_null.setVisibility(View.GONE);
				                	}
				                	// addOrder only appends to the shared list; the single notify
				                	// after the loop redraws all orders appended here at once.
				                	adapter.addOrder(order);
								}
								
							}else {
								String msg = obj.getString("error_msg");
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs even for an error code or a parse failure, and the footer is hidden
						// in every onSuccess case, so the loading footer does not stay up.
						if (adapter != null) adapter.notifyDataSetChanged();
	                    listview.hideFooterView();
					}
				});
            }
        }, 2000);
        
    }
    
    private OrderEntity selectorder;
    
	/**
	 * Builds one row per order. It keeps a reference to the list it is given, so the fragment's
	 * changes to that list show after a notify. Cancelling an order or confirming receipt posts a
	 * request, and on success removes that order from the list and redraws.
	 */
	private class OrderAdapter extends BaseAdapter{
		
		private Context context;
		private List<OrderEntity> orderlist;
		private LayoutInflater inflater;
		/**
		 * This field is set from the context's application, so the context passed in must belong
		 * to an app whose Application class is MyApplication.
		 */
		private MyApplication application;
		public OrderAdapter(Context context,List<OrderEntity> list) {
			this.context = context;
			orderlist = list;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			application = (MyApplication) context.getApplicationContext();
		}
		@Override
		public int getCount() {
			return orderlist.size();
		}

		@Override
		public Object getItem(int position) {
			return orderlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the row position, so it changes whenever earlier orders are
			// removed.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			// A new row is inflated and its views looked up only once. Recycled rows get their
			// views back from the ViewHolder stored as the tag.
			if (convertView==null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_activity_order_item, parent, false);
				vh.store_logo = (ImageView) convertView.findViewById(R.id.img_listview_activity_order_item_storelogo);
				vh.store_name = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_item_storename);
				vh.price 	  = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_item_price);
				vh.count 	  = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_item_count);
				vh.lay_btn    = (LinearLayout) convertView.findViewById(R.id.lay_listview_activity_order_item_btn);
				vh.tv_state   = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_item_state);
				vh.btntwo     = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_item_btntwo);
				vh.btnthree   = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_item_btnthree);
				vh.listview	  = (MyListView) convertView.findViewById(R.id.listview_activity_order_item_shop); 
				convertView.setTag(vh);
			}else {
				vh = (ViewHolder) convertView.getTag();
			}
			
			OrderEntity order = orderlist.get(position);
			// status must be an integer string. Codes 0 and 1 render the same way (awaiting
			// payment, with a cancel button). Codes 4 and 7 also match each other (completed, with
			// logistics and review). Codes 2 and 5 both wait for shipping, without buttons.
			int status = Integer.parseInt(order.getStatus());
			// A recycled row is reset first, so no button or listener of the order it showed before stays.
			vh.lay_btn.setVisibility(View.VISIBLE);
			vh.btnthree.setVisibility(View.VISIBLE);
			vh.btntwo.setVisibility(View.VISIBLE);
			switch (status) {
			//待付款
			case 0:
				vh.lay_btn.setVisibility(View.VISIBLE);
				vh.btnthree.setVisibility(View.GONE);
				vh.btntwo.setText("取消订单");
				vh.tv_state.setText("待付款");
				vh.btntwo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认取消订单吗？");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// cancelOrder reads the order at the index this row had when it
								// was bound, and later removes that same order.
								cancelOrder(position);
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				});
				vh.btnthree.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						selectorder = orderlist.get(position);
					}
				});
				break;
			case 1:
				vh.lay_btn.setVisibility(View.VISIBLE);
				vh.btnthree.setVisibility(View.GONE);
				vh.btntwo.setText("取消订单");
				vh.tv_state.setText("待付款");
				vh.btntwo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认取消订单吗？");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								cancelOrder(position);
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				});
				vh.btnthree.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						selectorder = orderlist.get(position);
					}
				});
				break;
				//待发货
			case 2:
			case 5:
				vh.tv_state.setText("等待卖家发货");
				vh.lay_btn.setVisibility(View.GONE);
				break;
				//待收货
			case 3:
				// For status 3 only the confirm-receipt button is visible. The logistics button
				// still gets its text and listener but stays hidden.
				vh.btntwo.setVisibility(View.GONE);
				vh.btntwo.setText("查看物流");
				vh.btnthree.setText("确认收货");
				vh.tv_state.setText("待收货");
				vh.btntwo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,LogisticsActivity.class);
						intent.putExtra("order", (Serializable)orderlist.get(position));
						context.startActivity(intent);
					}
				});
				vh.btnthree.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认收到货了吗？");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								confirm(position);
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				});
				break;
			// Status 4 shows only the review button, which opens EvaluateActivity with the order
			// as a Serializable extra.
			case 4:
				vh.btntwo.setVisibility(View.GONE);
				vh.btntwo.setText("查看物流");
				vh.btnthree.setText("评价晒单");
				vh.tv_state.setText("交易完成");
				vh.btntwo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,LogisticsActivity.class);
						intent.putExtra("order", (Serializable) orderlist.get(position));
						context.startActivity(intent);
					}
				});
				vh.btnthree.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,EvaluateActivity.class);
						intent.putExtra("order", (Serializable) orderlist.get(position));
						context.startActivity(intent);
					}
				});
				break;
			case 7:
				vh.btntwo.setVisibility(View.GONE);
				vh.tv_state.setText("交易完成");
				vh.btntwo.setText("查看物流");
				vh.btnthree.setText("评价晒单");
				vh.btntwo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,LogisticsActivity.class);
						intent.putExtra("order", (Serializable) orderlist.get(position));
						context.startActivity(intent);
					}
				});
				vh.btnthree.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,EvaluateActivity.class);
						intent.putExtra("order", (Serializable) orderlist.get(position));
						context.startActivity(intent);
					}
				});
			}
			
			// Shop, count, price and products are filled in for every status, including codes not
			// covered by the switch.
			String store_logo = order.getShopEntity().getShopIcon();
			String store_name = order.getShopEntity().getShopName();
			String count = ""+order.getCount();
			String price = ""+order.getTotal();
			String freight = order.getFreight();
			// A new product adapter is made on each bind, so the nested list always shows this
			// order's products, even in a recycled row.
			OrderProductAdapter adapter = new OrderProductAdapter(context, order.getProductEntityList());
			x.image().bind(vh.store_logo, store_logo,application.imageOptions);
			vh.store_name.setText(store_name);
			// With a count of 3, price text "10.0" and freight "5", the row reads "共3件商品实付：" and
			// "￥10.0（含快递￥5）".
			vh.count.setText("共"+count+"件商品实付：" );
			vh.price.setText("￥"+price+"（含快递￥"+freight+"）");
			vh.listview.setAdapter(adapter);
			return convertView;
		}
		
		/**
		 * Posts a del_order request for the order at the given index. The sign covers uid, token,
		 * type and del_id, the same values sent in the body.
		 */
		private void cancelOrder(final int position){
			Map<String,String> map = new HashMap<String, String>();
			map.put("uid", ""+application.getUser_2().getUserId());
			map.put("token", application.getUser_2().getToken());
			map.put("type", "del_order");
			// The order is captured now, so the reply removes this exact object even if the list
			// has changed by the time it arrives.
			final OrderEntity target = orderlist.get(position);
			map.put("del_id", orderlist.get(position).getOrderid());
			RequestParams param = new RequestParams("https://www.shop.example/newapi/user_order_handle.php");
			param.addBodyParameter("uid", ""+application.getUser_2().getUserId());
			param.addBodyParameter("token", application.getUser_2().getToken());
			param.addBodyParameter("type", "del_order");
			param.addBodyParameter("del_id", orderlist.get(position).getOrderid());
			param.addBodyParameter("sign_key", Utils.getSignKey(map));
			x.http().post(param, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
					
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// On a network failure the order stays in the list and only a toast is shown.
					Toast.makeText(context, "取消失败，请检查网络", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFinished() {
					
				}

				@Override
				public void onSuccess(String arg0) {
					try {
						JSONObject obj = new JSONObject(arg0);
						int code = obj.getInt("error_code");
						// error_msg is read before the code is checked, so a reply without it
						// throws a JSONException even when the code is 0, and the order then stays
						// in the list.
						String msg = obj.getString("error_msg");
						if (code==0) {
							// Removing by object rather than by the old index means earlier rows
							// removed in the meantime can't shift the wrong order out.
							orderlist.remove(target);
							notifyDataSetChanged();
							Toast.makeText(context, "取消订单成功", 2000).show();
						}else {
							Toast.makeText(context, msg, 2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

		//确认收货
		public void confirm(final int position){
			// Confirms receipt by sending order_no, not order_id. The sign covers uid, token and
			// order_no.
			Map<String,String> map = new HashMap<String, String>();
			map.put("uid", ""+application.getUser_2().getUserId());
			map.put("token", application.getUser_2().getToken());
			final OrderEntity target = orderlist.get(position);
			map.put("order_no", orderlist.get(position).getOrderno());
			RequestParams param = new RequestParams("https://www.shop.example/newapi/user_confirm_receipt.php");
			param.addBodyParameter("uid", ""+application.getUser_2().getUserId());
			param.addBodyParameter("token", application.getUser_2().getToken());
			param.addBodyParameter("order_no", orderlist.get(position).getOrderno());
			param.addBodyParameter("sign_key", Utils.getSignKey(map));
			x.http().post(param, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
					
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// A failed request is only logged; no toast is shown and the order stays in
					// the list.
					L.e("error :"+arg0.getMessage());
				}

				@Override
				public void onFinished() {
					
				}

				@Override
				public void onSuccess(String arg0) {
					try {
						JSONObject obj = new JSONObject(arg0);
						int code = obj.getInt("error_code");
						// Like the cancel reply, this one needs error_msg even on success;
						// otherwise the catch block runs and nothing is removed.
						String msg = obj.getString("error_msg");
						if (code==0) {
							Toast.makeText(context, "确认收货成功", 2000).show();
							// A received order leaves this list in the same way a cancelled one
							// does: removed as the same order object, then redrawn.
							orderlist.remove(target);
							notifyDataSetChanged();
						}else {
							Toast.makeText(context, msg, 2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		public void addOrder(OrderEntity order){
			// Appends without notifying; the caller must call notifyDataSetChanged afterwards to
			// redraw.
			orderlist.add(order);
		}
			
		/**
		 * Holds the views of one inflated row, looked up once and reused every time that row is
		 * recycled.
		 */
		class ViewHolder{
			ImageView store_logo;
			TextView store_name;
			TextView price;
			TextView count;
			LinearLayout lay_btn;
			TextView btntwo;
			TextView btnthree;
			TextView tv_state;
			MyListView listview;
		}
	}
}
