/*
 * Builds the store's category screen: a left list of top-level categories and a right panel that
 * shows either the subcategories of the tapped category or a paged grid of all products.
 * onCreateView binds the views, fills the city header and sends two signed POST requests, one for
 * page 1 of products and one for the category tree, and their callbacks build the adapters. A tap
 * on the left list switches the right panel and stores the chosen index, which the subcategory
 * grid then uses to open a product list. The "more" button schedules the next page, which is
 * appended to the same list the product grid adapter holds.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.CategoryLeftShopAdapter;
import com.sky.skyqrkandroid.adapter.CategoryRightAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.CityInfo;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.CategoryProductsActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;
import com.sky.skyqrkandroid.view.MyListView;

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
 * mContext, application, showDefaultDialog, dismissDialog and showToast come from BaseFragment.
 */
public class CategoryFragment extends BaseFragment {
    private View view;

	private int typeid = 0;
	private int page = 1;

	private MyGridView gridview_right,gridview_allproduct_right;
	private MyListView listview_type_shop;
	private TextView tv_allproduct,tv_more;
	private LinearLayout lay_search, laycity,lay_more,lay_allproduct_right;
	private TextView cityname, cityweather;
	private ProgressBar progressbar_more;
	private CategoryLeftShopAdapter adapter_shop;
	/**
	 * One map per top-level category, holding only its cat_name; index i here matches index i in
	 * list_two_category.
	 */
	private List<Map<String, String>> list_one_category;
	/**
	 * For each top-level category, its subcategories as maps with id, name and m_pic, where m_pic
	 * is the server file name prefixed with the upload directory.
	 */
	private List<List<Map<String, String>>> list_two_category;
	/**
	 * Product rows for the all-products grid; the grid adapter and the item click handler read
	 * this same list object, so rows appended here show up after notifyDataSetChanged.
	 */
	private List<ProductEntity> productlist;
	/**
	 * Created in the first-page callback, or on the first load-more response if that callback
	 * never ran.
	 */
	CategoryAllProductAdapter productadapter;

	/**
	 * Created in initView on the main thread, so runnables posted to it run there and may touch
	 * views.
	 */
	private Handler mHanlder;

	// 当前一级分类的索引
	private int position_category_one;

	/**
	 * initView must run first because initCity, the highlight calls and both request callbacks use
	 * the bound views; the dialog shown here is closed only when the category request finishes.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_category, container, false);

		showDefaultDialog();
		initView();
		initCity();
		// Starts with the all-products tab highlighted, matching the right panel that the first
		// product response makes visible.
		tv_allproduct.setBackgroundColor(Color.parseColor(ColorUrl.WHITE));
		tv_allproduct.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
		initAllProductData();
		initCategoryData();
		return view;
	}



	//下载加载数据
	private void initAllProductData(){
		// A fresh list on each call; the adapter built in the callback wraps this object.
		productlist = new ArrayList<>();
		// Holds the same page and page_size values as the body so the sign key covers what is
		// posted, so change both together; page is 1 here unless a load-more has already run.
		Map<String, String> map = new HashMap<>();
		map.put("page", ""+page);
		map.put("page_size", "12");

		RequestParams param = new RequestParams("http://www.shop.example/newapi/search_goods.php");
		param.addBodyParameter("page",""+page);
		param.addBodyParameter("page_size", "12");
		param.addBodyParameter("sign_key", Utils.getSignKey(map));

		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					// Any non-zero error_code shows the server's error_msg and leaves the list
					// empty.
					if (code == 0) {
						String data=obj.getString("result_data");
						// result_data arrives as a string containing a JSON array, so it is parsed
						// a second time.
						JSONArray json=new JSONArray(data);
						for (int i = 0; i < json.length(); i++) {
							ProductEntity pro=new ProductEntity();
							String product_id=json.getJSONObject(i).getString("product_id");
							String productname=json.getJSONObject(i).getString("name");
							String productprice=json.getJSONObject(i).getString("price");
							String productimage=json.getJSONObject(i).getString("image");
							String productsales=json.getJSONObject(i).getString("sales");
							String productcom_rate=json.getJSONObject(i).getString("com_rate");

							pro.setProductId(product_id);
							pro.setProductIcon(productimage);
							pro.setProductName(productname);
							pro.setProductSale(productsales);
							pro.setProductRate(productcom_rate);
							pro.setProductPrice(productprice);

							productlist.add(pro);
						}

					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch(JSONException e) {
					e.printStackTrace();
				}

				//加载gridview
				productadapter=new CategoryAllProductAdapter(productlist);
				// Runs after the try block, so the grid gets an adapter and becomes visible even
				// after an error code or a parse failure, showing whatever rows were parsed before
				// it.
				gridview_allproduct_right.setAdapter(productadapter);
				//设置gridview可见
				lay_allproduct_right.setVisibility(View.VISIBLE);
				gridview_right.setVisibility(View.GONE);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				// On a transport failure no adapter is set here; the load-more path creates one
				// later if needed.
				L.e("initNormalData() error" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {
				
			}
		});
	}
	// 当前的分类数据
	private void initCategoryData(){
		Map<String, String> map = new HashMap<>();
		// Same signing scheme as the product request, with has_sublevel=1 as the only signed
		// value.
		map.put("has_sublevel", "1");

		RequestParams param = new RequestParams("http://www.shop.example/newapi/get_category.php");
		param.addBodyParameter("has_sublevel", "1");
		param.addBodyParameter("sign_key", Utils.getSignKey(map));

		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					if (code == 0) {
						// Each top-level entry carries its subcategories in a nested "list" array,
						// which is split here into the two parallel lists.
						JSONArray one_category = obj.getJSONArray("category_list");
						// Both lists are assigned only when error_code is 0, so on an error code
						// they keep their previous value, which is null on first load.
						list_one_category = new ArrayList<>();
						list_two_category = new ArrayList<>();
						for (int i = 0; i < one_category.length(); i++) {
							Map<String, String> map = new HashMap<>();
							map.put("cat_name", one_category.getJSONObject(i).getString("cat_name"));
							list_one_category.add(map);


							List<Map<String, String>> two_list = new ArrayList<>();
							JSONArray two_category = one_category.getJSONObject(i).getJSONArray("list");
							for (int j = 0; j < two_category.length(); j++) {
								JSONObject two_category_object = two_category.getJSONObject(j);
								Map<String, String> two_map = new HashMap<>();
								two_map.put("id", two_category_object.getString("id"));
								two_map.put("name", two_category_object.getString("name"));
								// For example, an m_pic of "a.jpg" becomes the upload directory
								// followed by "a.jpg".
								two_map.put("m_pic", "http://www.shop.example/upload/" + two_category_object.getString("m_pic"));
								two_list.add(two_map);
							}
							list_two_category.add(two_list);
						}

					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch(JSONException e) {
					e.printStackTrace();
				}

				// Built even when the request returned an error code, using whatever
				// list_one_category currently holds.
				adapter_shop = new CategoryLeftShopAdapter(mContext, list_one_category);
				listview_type_shop.setAdapter(adapter_shop);

			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				L.e("error" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {
				// Closes the dialog opened in onCreateView whether the request succeeded, failed
				// or was cancelled.
				dismissDialog();
			}
		});

	}
	
	private void initCity() {
		CityInfo info = application.getCityInfo();
		String name = info.getCityname();
		String temp = info.getTemp();
		// The header is filled only when a city name is stored; the temperature goes into the
		// weather view.
		if (name != null) {
			cityname.setText(name);
			cityweather.setText(temp);
		}
	}

	private void initView() {
		mHanlder = new Handler();
		gridview_right = (MyGridView) view.findViewById(R.id.gridview_fragment_category_right);
		gridview_allproduct_right = (MyGridView) view.findViewById(R.id.gridview_fragment_category_allproduct_right);
		listview_type_shop = (MyListView) view.findViewById(R.id.listview_fragment_category_type_shop);
		lay_search = (LinearLayout) view.findViewById(R.id.lay_fragment_category_search);
		laycity = (LinearLayout) view.findViewById(R.id.lay_fragment_category_city);
		cityname = (TextView) view.findViewById(R.id.tv_fragment_category_cityname);
		cityweather = (TextView) view.findViewById(R.id.tv_fragment_category_weather);
		tv_allproduct = (TextView) view.findViewById(R.id.tv_fragment_category_allproduct);
		lay_more = (LinearLayout) view.findViewById(R.id.lay_fragment_category_allproduct_right_more);
		tv_more = (TextView) view.findViewById(R.id.tv_fragment_category_allproduct_right_more);
		progressbar_more = (ProgressBar) view.findViewById(R.id.progressbar_fragment_category_allproduct_right_more);
		lay_allproduct_right = (LinearLayout) view.findViewById(R.id.lay_fragment_category_allproduct_right);
		lay_search.setOnClickListener(click);
		tv_allproduct.setOnClickListener(click);
		lay_more.setOnClickListener(click);
		listview_type_shop.setOnItemClickListener(listview_type_shop_click);
		gridview_right.setOnItemClickListener(gridview_right_click);
		gridview_allproduct_right.setOnItemClickListener(gridview_allproduct_right_click);
	}

	AdapterView.OnItemClickListener gridview_allproduct_right_click=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A user id above 0 counts as logged in; otherwise the tap opens the login screen
			// instead of the product.
			if(application.getUser_2().getUserId()>0){
				Intent intent = new Intent(mContext, ProductActivity.class);
				// position indexes productlist directly because the grid adapter wraps the same
				// list.
				intent.putExtra("id", productlist.get(position).getProductId());
				startActivity(intent);
			}else{
				startActivity(new Intent(mContext,LoginActivity.class));
			}
		}
	};
	// 二级分类入口
	AdapterView.OnItemClickListener gridview_right_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			Intent intent = new Intent(mContext, CategoryProductsActivity.class);
			// position_category_one was set by the left-list tap that filled this grid, so it
			// selects the matching row of list_two_category.
			intent.putExtra("title", list_two_category.get(position_category_one).get(position).get("name"));
			intent.putExtra("cat_id", list_two_category.get(position_category_one).get(position).get("id"));
			
			mContext.startActivity(intent);
		}
	};
	
	AdapterView.OnItemClickListener listview_type_shop_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Stored so the subcategory grid's click handler can look up the tapped category.
			position_category_one = position;
			lay_allproduct_right.setVisibility(View.GONE);
			gridview_right.setVisibility(View.VISIBLE);
			tv_allproduct.setBackgroundColor(Color.parseColor(ColorUrl.VIEW_BG));
			tv_allproduct.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
			// A new adapter is made on each tap, over that category's subcategory list.
			CategoryRightAdapter adapter = new CategoryRightAdapter(mContext, list_two_category.get(position));
			gridview_right.setAdapter(adapter);
			// Marks the tapped row as selected in the left list and redraws it.
			adapter_shop.selectItem(position);
			adapter_shop.notifyDataSetInvalidated();
		}

	};

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each branch tests a different view id, so at most one runs per click.
			if(v.getId() == R.id.lay_fragment_category_search){	// 搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
			}

			if (v.getId() == R.id.tv_fragment_category_allproduct) { // 所有商品
				gridview_right.setVisibility(View.GONE);
				lay_allproduct_right.setVisibility(View.VISIBLE);
				tv_allproduct.setBackgroundColor(Color.parseColor(ColorUrl.WHITE));
				tv_allproduct.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
				// selectItem(-1) clears the left-list selection; the null check covers taps that
				// come before the category response.
				if (adapter_shop != null) {
					adapter_shop.selectItem(-1);
					adapter_shop.notifyDataSetChanged();
				}

			}
			if (v.getId() == R.id.lay_fragment_category_allproduct_right_more) {//加载更多

				// Only schedules the request; the label and spinner set below are reset by the
				// response callback.
				LoaderData();
				tv_more.setText("载入中...");
				progressbar_more.setVisibility(View.VISIBLE);
			}
		}
	};

	//加载更多
	private  void LoaderData()
	{
		L.e("加载更多");
		// page advances before the request: the first tap asks for page 2 with 12 items, and a
		// transport error sets it back to 1.
		page++;
		// A copy is taken so the delayed runnable signs and posts this value even if page changes
		// meanwhile.
		final int requestPage = page;
		// The request is posted two seconds later on the main-thread handler; the page number is
		// captured when it is scheduled.
		mHanlder.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//在这里读网络数据

				Map<String, String> map = new HashMap<>();
				map.put("page", ""+requestPage);
				map.put("page_size", "12");
				RequestParams param = new RequestParams("http://www.shop.example/newapi/search_goods.php");
				param.addBodyParameter("page", ""+requestPage);
				param.addBodyParameter("page_size", "12");
				param.addBodyParameter("sign_key", Utils.getSignKey(map));
				x.http().post(param, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							int code = obj.getInt("error_code");
							if (code == 0) {
								String data=obj.getString("result_data");
								JSONArray json=new JSONArray(data);
								// An empty array means there is no further page; otherwise the
								// rows are appended to productlist.
								if(json.length()>0){
									for (int i = 0; i < json.length(); i++) {
										ProductEntity pro=new ProductEntity();
										String product_id=json.getJSONObject(i).getString("product_id");
										String productname=json.getJSONObject(i).getString("name");
										String productprice=json.getJSONObject(i).getString("price");
										String productimage=json.getJSONObject(i).getString("image");
										String productsales=json.getJSONObject(i).getString("sales");
										String productcom_rate=json.getJSONObject(i).getString("com_rate");

										pro.setProductId(product_id);
										pro.setProductIcon(productimage);
										pro.setProductName(productname);
										pro.setProductSale(productsales);
										pro.setProductRate(productcom_rate);
										pro.setProductPrice(productprice);

										productlist.add(pro);
									}
								}else{
									showToast("已经是最后一页了");
								}

							} else {
								String msg = obj.getString("error_msg");
								showToast(msg);
							}
						} catch(JSONException e) {
							e.printStackTrace();
						}
						//加载gridview
						if (productadapter == null) {
							productadapter = new CategoryAllProductAdapter(productlist);
							gridview_allproduct_right.setAdapter(productadapter);
						}
						// The grid refresh and button reset run after a success, an error code or
						// a parse failure alike.
						productadapter.notifyDataSetChanged();
						tv_more.setText("加载更多");
						progressbar_more.setVisibility(View.GONE);
					}

					@Override
					public void onError(Throwable throwable, boolean b) {
						L.e("initNormalData() error" + throwable.getMessage());
						// Undoes the increment so the next tap asks for the same page again.
						page--;
						tv_more.setText("加载更多");
						progressbar_more.setVisibility(View.GONE);
					}

					@Override
					public void onCancelled(CancelledException e) {

					}

					@Override
					public void onFinished() {

					}
				});
			}
		}, 2000);
	}
	/**
	 * Caches the three child views of one grid cell and is stored as that cell's tag.
	 */
	class ViewHolder {
		ImageView img;
		TextView name,price;
	}

	/**
	 * Keeps the list passed in without copying it, so changes made through productlist appear on
	 * the next notify.
	 */
	class CategoryAllProductAdapter extends BaseAdapter {

		List<ProductEntity> list;

		public CategoryAllProductAdapter(List<ProductEntity> list) {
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
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView already carries its holder, so views are inflated and looked
			// up only for new cells.
			ViewHolder vh = null;
			//首先判断convertView是否为空，如果不为空的话，直接用就可以
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_fragment_category_right_allproduct_item, parent, false);
				vh.img = (ImageView)convertView.findViewById(R.id.iv_gridview_fragment_category_right_allproduct_item);
				vh.name = (TextView)convertView.findViewById(R.id.tv_gridview_fragment_category_right_allproduct_item_name);
				vh.price= (TextView)convertView.findViewById(R.id.tv_gridview_fragment_category_right_allproduct_item_price);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder)convertView.getTag();
			}

			// The image is loaded through xUtils with the application's shared image options.
			x.image().bind(vh.img, list.get(position).getProductIcon(), application.imageOptions);
			vh.name.setText(list.get(position).getProductName());
			// The price is shown with a ￥ prefix.
			vh.price.setText("￥"+list.get(position).getProductPrice());
			return convertView;
		}
		/**
		 * Appends to the same list that productlist refers to; the caller still has to call
		 * notifyDataSetChanged.
		 */
		public  void  addPro(ProductEntity pro){
			list.add(pro);

		}
	}
}
