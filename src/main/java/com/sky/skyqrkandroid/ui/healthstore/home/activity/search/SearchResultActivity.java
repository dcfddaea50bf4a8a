/*
 * Shows product search results for a keyword passed in by the launching Intent, with tabs for
 * default, price and sales ordering, a right-hand drawer holding price fields and a city grid, a
 * grid/list toggle and paged loading. Each request posts the URL-encoded keyword, the page,
 * optional price bounds and order parameters, plus a sign_key computed from those same values. The
 * JSON reply's result_data array becomes ProductEntity objects, which are added to two lists: one
 * backs the grid and one backs the list. onCreate runs initData for the first page, search
 * restarts at page 1 when the ordering or filters change, and LoaderData fetches the next page two
 * seconds after the more button is tapped. The fields page, sort, field, keyword and the two
 * direction flags carry state between these calls.
 */
package com.sky.skyqrkandroid.ui.healthstore.home.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.CategoryGridProductAdapter;
import com.sky.skyqrkandroid.adapter.CategoryListProductAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.ClearEditText;
import com.sky.skyqrkandroid.view.MyGridView;
import com.sky.skyqrkandroid.view.MyListView;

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

/**
 * Every click listener registered in initView is this activity, so onClick dispatches on the view
 * id.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.ed_activity_search_result_keyword)
	private ClearEditText ed_keyword;
	@ViewInject(R.id.lay_activity_search_result_search)
	private LinearLayout lay_search;
	@ViewInject(R.id.lay_activity_search_result_more)
	private LinearLayout lay_more;
	@ViewInject(R.id.tv_activity_search_result_more)
	private TextView tv_more;
	@ViewInject(R.id.tv_activity_search_result_null)
	private TextView tv_null;
	@ViewInject(R.id.lay_activity_search_result_price)
	private LinearLayout lay_price;

	@ViewInject(R.id.lay_activity_search_result_sale)
	private LinearLayout lay_sale;
	@ViewInject(R.id.iv_activity_search_result_scending_price)
	private ImageView iv_scending_price;
	@ViewInject(R.id.iv_activity_search_result_scending_sale)
	private ImageView iv_scending_sale;
	@ViewInject(R.id.tv_activity_search_result_all)
	private TextView tv_all;
	@ViewInject(R.id.view_activity_search_result_all)
	private View view_all;
	@ViewInject(R.id.tv_activity_search_result_price)
	private TextView tv_price;
	@ViewInject(R.id.view_activity_search_result_price)
	private View view_price;
	@ViewInject(R.id.tv_activity_search_result_sale)
	private TextView tv_sale;
	@ViewInject(R.id.view_activity_search_result_sale)
	private View view_sale;
	@ViewInject(R.id.tv_activity_search_result_filtrate)
	private TextView tv_filtrate;
	@ViewInject(R.id.view_activity_search_result_filtrate)
	private View view_filtrate;
	@ViewInject(R.id.iv_activity_search_result_changeview)
	private ImageView iv_changeview;
	@ViewInject(R.id.drawerlayout_activity_search_result)
	private DrawerLayout mDrawerLayout;
	@ViewInject(R.id.gridview_activity_search_result)
	private MyGridView gridview;
	@ViewInject(R.id.listview_activity_search_result)
	private MyListView listview;
	@ViewInject(R.id.progressbar_activity_search_result_more)
	private ProgressBar progressbar_more;

	/**
	 * The fields from here on belong to the right-hand filter drawer.
	 */
	@ViewInject(R.id.gridview_filtrate_search_right_item)
	private MyGridView gridview_city;
	@ViewInject(R.id.ed_filtrate_search_right_item_maxprice)
	private ClearEditText ed_maxprice;
	@ViewInject(R.id.ed_filtrate_search_right_item_minprice)
	private ClearEditText ed_minprice;
	@ViewInject(R.id.tv_filtrate_search_right_item_reset)
	private TextView tv_reset;
	@ViewInject(R.id.tv_filtrate_search_right_item_commit)
	private TextView tv_commit;

	/**
	 * Both adapters are always assigned together, so code that checks only gridadapter for null
	 * also relies on listadapter.
	 */
	CategoryGridProductAdapter gridadapter;
	CategoryListProductAdapter listadapter;

	/**
	 * False while the grid is visible and true while the list is visible.
	 */
	private boolean is_changeview;
	/**
	 * Runs the delayed load-more task.
	 */
	private Handler mHanlder;
	/**
	 * Filled in step with listproductlist by initData and search, with the same entity objects in
	 * the same order.
	 */
	private List<ProductEntity> gridproductlist = new ArrayList<ProductEntity>();
	private List<ProductEntity> listproductlist = new ArrayList<ProductEntity>();

	private String keyword;
	/**
	 * City names for the filter grid; initView wraps each one in a map under the key "name".
	 */
	private String[] city = { "深圳", "广州", "成都", "杭州", "北京", "上海" };
	/**
	 * Holds the name of the last tapped city; it is null until a tap, and reset does not clear it.
	 */
	private String cityname = null;

	/**
	 * Copied from the drawer fields before each request; an empty end_price means no price range
	 * is sent.
	 */
	private String start_price, end_price;
	/**
	 * Each direction flag is 2 before the first tap on its tab, 1 for ascending and 0 for
	 * descending; page is the last page requested; index is the selected tab, 1 all, 2 price, 3
	 * sales, 4 filter.
	 */
	private int scending_price = 2, scending_sale = 2, page = 1, index = 1;
	/**
	 * sort is "asc", "desc" or empty and field is "price", "sales" or empty; an empty value is
	 * left out of the request.
	 */
	private String sort = "", field = "";
	List<Map<String, Object>> city_list;
	private FiltrateCityAdapter cityadapter;

	/**
	 * keyword must be read before initData, which encodes it; initData only starts an asynchronous
	 * request, so initView runs before any result arrives.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( this, R.layout.activity_search_result );
		keyword = getIntent().getStringExtra( "keyword" );
		ed_keyword.setText( keyword );
		initData();
		initView();
	}

	// 初始化数据
	private void initData()
	{
		// The drawer fields are read here as well, so a price range is sent only if they already
		// hold text.
		start_price = ed_minprice.getText().toString();
		end_price = ed_maxprice.getText().toString();
		try
		{
			// keyword is replaced by its UTF-8 URL-encoded form and kept in the field for
			// LoaderData to reuse; for example, "a b" becomes "a+b".
			keyword = URLEncoder.encode( keyword, "UTF-8" );
		} catch ( UnsupportedEncodingException e1 )
		{
			e1.printStackTrace();
		}

		// The map mirrors the body parameters for signing; sign_key itself is never part of it.
		Map<String, String> map = new HashMap<>();
		map.put( "keyword", keyword );
		map.put( "page", "" + page );

		RequestParams param = new RequestParams( "http://www.healthshop.example/newapi/search_goods.php" );
		param.addBodyParameter( "keyword", keyword );
		param.addBodyParameter( "page", "" + page );
		// A range is sent only when a maximum is typed; with an empty minimum, the signing map
		// gets "0" while the body gets the field text as typed.
		if ( end_price.length() > 0 )
		{
			if ( start_price.length() > 0 )
			{
				map.put( "start_price", start_price );
			} else
			{
				map.put( "start_price", "0" );
			}
			map.put( "end_price", end_price );
			param.addBodyParameter( "start_price", start_price );
			param.addBodyParameter( "end_price", end_price );
		}
		if ( sort.length() > 0 )
		{
			map.put( "order_method", sort );
			param.addBodyParameter( "order_method", sort );
		}
		if ( field.length() > 0 )
		{
			map.put( "order_field", field );
			param.addBodyParameter( "order_field", field );
		}
		// Utils.getSignKey derives the signature from the map built above.
		param.addBodyParameter( "sign_key", Utils.getSignKey( map ) );
		x.http().post( param, new CommonCallback<String>()
		{

			@Override
			public void onSuccess( String result )
			{
				try
				{
					// error_code 0 means success; result_data holds the array as JSON text, which
					// is parsed a second time.
					JSONObject obj = new JSONObject( result );
					int code = obj.getInt( "error_code" );
					if ( code == 0 )
					{
						String data = obj.getString( "result_data" );
						JSONArray json = new JSONArray( data );
						for ( int i = 0; i < json.length(); i++ )
						{
							ProductEntity pro = new ProductEntity();
							// Each element must carry all six keys, or getString throws; the catch
							// below then ends the loop, and any items already added stay in the
							// lists.
							String product_id = json.getJSONObject( i ).getString( "product_id" );
							String productname = json.getJSONObject( i ).getString( "name" );
							String productprice = json.getJSONObject( i ).getString( "price" );
							String productimage = json.getJSONObject( i ).getString( "image" );
							String productsales = json.getJSONObject( i ).getString( "sales" );
							String productcom_rate = json.getJSONObject( i ).getString( "com_rate" );
							pro.setProductId( product_id );
							pro.setProductIcon( productimage );
							pro.setProductName( productname );
							pro.setProductSale( productsales );
							pro.setProductRate( productcom_rate );
							pro.setProductPrice( productprice );
							gridproductlist.add( pro );
							listproductlist.add( pro );
						}

					} else
					{
						// A non-zero code shows the server's error_msg as a toast and adds
						// nothing.
						String msg = obj.getString( "error_msg" );
						showToast( msg );
					}
				} catch ( JSONException e )
				{
					e.printStackTrace();
				}
				// This runs even after a JSON error. The more button appears only when more than
				// five items arrived; for example, 6 items shows it and 5 hides it.
				if ( gridproductlist.size() > 0 )
				{
					tv_null.setVisibility( View.GONE );
					if ( gridproductlist.size() > 5 )
					{
						lay_more.setVisibility( View.VISIBLE );
					} else
					{
						lay_more.setVisibility( View.GONE );
					}
					// New adapters are built over the field lists on every non-empty result in
					// this path.
					gridadapter = new CategoryGridProductAdapter( mContext, gridproductlist );
					listadapter = new CategoryListProductAdapter( mContext, listproductlist );
					gridview.setAdapter( gridadapter );
					listview.setAdapter( listadapter );
				} else
				{
					// No items shows the empty-result text and hides the more button.
					lay_more.setVisibility( View.GONE );
					tv_null.setVisibility( View.VISIBLE );
				}

			}

			@Override
			public void onFinished()
			{

			}

			@Override
			public void onError( Throwable throwable, boolean isOnCallback )
			{
				// Network errors are only logged; the screen keeps whatever it already shows.
				L.e( "error" + throwable.getMessage() );
			}

			@Override
			public void onCancelled( CancelledException cex )
			{
			}
		} );
	}

	// 初始化View
	private void initView()
	{
		// Created on the main thread during onCreate, so its posted tasks run on the main looper.
		mHanlder = new Handler();

		// FiltrateCityAdapter reads each entry's "name" key.
		city_list = new ArrayList<Map<String, Object>>();
		for ( int i = 0; i < city.length; i++ )
		{
			Map<String, Object> map = new HashMap<>();
			map.put( "name", city[ i ] );
			city_list.add( map );
			map.put( "", "" );
		}
		cityadapter = new FiltrateCityAdapter( city_list );
		gridview_city.setAdapter( cityadapter );

		gridview.setFocusable( false );
		listview.setFocusable( false );
		lay_search.setOnClickListener( this );
		tv_all.setOnClickListener( this );
		lay_price.setOnClickListener( this );
		lay_sale.setOnClickListener( this );
		tv_filtrate.setOnClickListener( this );
		iv_changeview.setOnClickListener( this );
		lay_more.setOnClickListener( this );
		tv_commit.setOnClickListener( this );
		tv_reset.setOnClickListener( this );
		// Both views share one listener, which looks items up in gridproductlist whichever view
		// was tapped.
		gridview.setOnItemClickListener( itemclick );
		listview.setOnItemClickListener( itemclick );
		gridview_city.setOnItemClickListener( gridview_city_click );
	}

	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
			// There is no break here, so committing the drawer closes it and then falls through to
			// the search case with the current tab's ordering.
			case R.id.tv_filtrate_search_right_item_commit:
				mDrawerLayout.closeDrawer( Gravity.RIGHT );
			case R.id.lay_activity_search_result_search:
				// The raw text box content is passed on; search does the URL encoding.
				String keywordstr = ed_keyword.getText().toString();
				// Maps the stored direction to the request: 1 (ascending shown) sends "asc", 0 sends
				// "desc", and 2 (no tab tap yet) sends no order method but still sets the order field.
				if ( index == 2 )
				{
					field = "price";
					if ( scending_price == 1 )
					{
						sort = "asc";
						search( keywordstr );
					} else if ( scending_price == 0 )
					{
						sort = "desc";
						search( keywordstr );
					} else
					{
						sort = "";
						search( keywordstr );
					}
				} else if ( index == 3 )
				{
					field = "sales";
					if ( scending_sale == 1 )
					{
						sort = "asc";
						search( keywordstr );
					} else if ( scending_sale == 0 )
					{
						sort = "desc";
						search( keywordstr );
					} else
					{
						sort = "";
						search( keywordstr );
					}
				} else
				{
					// Tabs 1 and 4 both clear the ordering. For example, tapping the filter tab
					// and then commit sends an unordered search.
					sort = "";
					field = "";
					search( keywordstr );
				}
				break;
			// This only highlights the tab and records index; no request is sent until search or
			// commit is tapped.
			case R.id.tv_activity_search_result_all:
				selectTextView( 1 );
				index = 1;
				break;
			// selectTextView(2) itself flips the price direction and runs search; its parameter
			// shadows the index field, so setting index first or after makes no difference.
			case R.id.lay_activity_search_result_price:
				index = 2;
				selectTextView( 2 );
				break;
			case R.id.lay_activity_search_result_sale:
				index = 3;
				selectTextView( 3 );
				break;
			// No request is sent here; opening the drawer lets the user set filters before commit.
			case R.id.tv_activity_search_result_filtrate:
				index = 4;
				selectTextView( 4 );
				mDrawerLayout.openDrawer( Gravity.RIGHT );
				break;

			case R.id.iv_activity_search_result_changeview:
				// The toggle does nothing until some results exist.
				if ( gridproductlist.size() > 0 )
				{
					if ( !is_changeview )
					{
						is_changeview = true;
						gridview.setVisibility( View.GONE );
						listview.setVisibility( View.VISIBLE );
						iv_changeview.setBackgroundResource( R.drawable.change_to_list );

					} else
					{
						is_changeview = false;
						gridview.setVisibility( View.VISIBLE );
						listview.setVisibility( View.GONE );
						iv_changeview.setBackgroundResource( R.drawable.change_to_grid );
					}
				}

				break;
			case R.id.lay_activity_search_result_more:
				// LoaderData only schedules the request, so the loading label and spinner appear
				// immediately while the fetch starts two seconds later.
				LoaderData();
				tv_more.setText( "载入中..." );
				progressbar_more.setVisibility( View.VISIBLE );
				break;
			case R.id.tv_filtrate_search_right_item_reset:
				// Reset clears the highlighted city and both price fields but sends no request;
				// the next search or commit uses the cleared values.
				cityadapter.setSeclection( -1 );
				cityadapter.notifyDataSetChanged();
				ed_minprice.setText( "" );
				ed_maxprice.setText( "" );
				break;
			default:
				break;
		}
	}

	/**
	 * Records the tapped position for highlighting, redraws the grid, and takes the city name from
	 * getItem, which returns the "name" string.
	 */
	AdapterView.OnItemClickListener gridview_city_click = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick( AdapterView<?> parent, View view, int position, long id )
		{
			cityadapter.setSeclection( position );
			cityadapter.notifyDataSetChanged();
			cityname = ( String ) parent.getAdapter().getItem( position );
		}
	};

	private void search( String keywordstr )
	{
		// A new search starts again at page 1 and empties both lists; existing adapters are
		// notified so old results disappear before the reply arrives.
		page = 1;
		gridproductlist.clear();
		listproductlist.clear();
		if ( gridadapter != null )
		{
			gridadapter.notifyDataSetChanged();
			listadapter.notifyDataSetChanged();
		}
		start_price = ed_minprice.getText().toString();
		end_price = ed_maxprice.getText().toString();
		try
		{
			// The encoded value is stored in the keyword field, so later LoaderData calls page
			// through this search.
			keyword = URLEncoder.encode( keywordstr, "UTF-8" );
		} catch ( UnsupportedEncodingException e1 )
		{
			e1.printStackTrace();
		}

		Map<String, String> map = new HashMap<>();
		map.put( "keyword", keyword );
		map.put( "page", "" + page );

		// The request body is built exactly as in initData, so the same price and order rules
		// apply.
		RequestParams param = new RequestParams( "http://www.healthshop.example/newapi/search_goods.php" );
		param.addBodyParameter( "keyword", keyword );
		param.addBodyParameter( "page", "" + page );
		if ( end_price.length() > 0 )
		{
			if ( start_price.length() > 0 )
			{
				map.put( "start_price", start_price );
			} else
			{
				map.put( "start_price", "0" );
			}
			map.put( "end_price", end_price );
			param.addBodyParameter( "start_price", start_price );
			param.addBodyParameter( "end_price", end_price );
		}
		if ( sort.length() > 0 )
		{
			map.put( "order_method", sort );
			param.addBodyParameter( "order_method", sort );
		}
		if ( field.length() > 0 )
		{
			map.put( "order_field", field );
			param.addBodyParameter( "order_field", field );
		}
		param.addBodyParameter( "sign_key", Utils.getSignKey( map ) );
		x.http().post( param, new CommonCallback<String>()
		{

			@Override
			public void onSuccess( String result )
			{
				try
				{
					JSONObject obj = new JSONObject( result );
					int code = obj.getInt( "error_code" );
					if ( code == 0 )
					{
						String data = obj.getString( "result_data" );
						JSONArray json = new JSONArray( data );
						for ( int i = 0; i < json.length(); i++ )
						{
							ProductEntity pro = new ProductEntity();
							String product_id = json.getJSONObject( i ).getString( "product_id" );
							String productname = json.getJSONObject( i ).getString( "name" );
							String productprice = json.getJSONObject( i ).getString( "price" );
							String productimage = json.getJSONObject( i ).getString( "image" );
							String productsales = json.getJSONObject( i ).getString( "sales" );
							String productcom_rate = json.getJSONObject( i ).getString( "com_rate" );
							pro.setProductId( product_id );
							pro.setProductIcon( productimage );
							pro.setProductName( productname );
							pro.setProductSale( productsales );
							pro.setProductRate( productcom_rate );
							pro.setProductPrice( productprice );
							gridproductlist.add( pro );
							listproductlist.add( pro );
						}

					} else
					{
						String msg = obj.getString( "error_msg" );
						showToast( msg );
					}
				} catch ( JSONException e )
				{
					e.printStackTrace();
				}
				// adapters are only created once the first request returned results
				if ( gridadapter == null )
				{
					// Once created here, the adapters keep wrapping the field lists, so later
					// searches only clear, fill and notify them.
					gridadapter = new CategoryGridProductAdapter( mContext, gridproductlist );
					listadapter = new CategoryListProductAdapter( mContext, listproductlist );
					gridview.setAdapter( gridadapter );
					listview.setAdapter( listadapter );
				}
				// The adapters wrap the lists filled above, so notifying them is enough to show
				// the new items.
				gridadapter.notifyDataSetChanged();
				listadapter.notifyDataSetChanged();
				// The same rule as initData applies: the more button is shown for more than five
				// items, and the empty text is shown for none.
				if ( gridproductlist.size() > 0 )
				{
					tv_null.setVisibility( View.GONE );
					if ( gridproductlist.size() > 5 )
					{
						lay_more.setVisibility( View.VISIBLE );
					} else
					{
						lay_more.setVisibility( View.GONE );
					}
				} else
				{
					lay_more.setVisibility( View.GONE );
					tv_null.setVisibility( View.VISIBLE );
				}
			}

			@Override
			public void onFinished()
			{

			}

			@Override
			public void onError( Throwable throwable, boolean isOnCallback )
			{
				// Errors are only logged, and the lists stay cleared, so the screen shows no
				// items.
				L.e( "search() error:" + throwable.getMessage() );
			}

			@Override
			public void onCancelled( CancelledException cex )
			{
			}
		} );
	}

	// 加载更多
	private void LoaderData()
	{
		// page advances at tap time and the request uses that value, but it reads the price fields
		// only when the delayed task runs 2000 ms later.
		page++;
		// Freezes the page number for this request, so later taps or a reset by search change
		// neither the page it asks for nor what onError compares against.
		final int requestPage = page;
		// Each tap schedules its own task. For example, two quick taps from page 1 send separate
		// requests for pages 2 and 3, each after 2000 ms.
		mHanlder.postDelayed( new Runnable()
		{
			@Override
			public void run()
			{
				start_price = ed_minprice.getText().toString();
				end_price = ed_maxprice.getText().toString();
				Map<String, String> map = new HashMap<>();
				// This reuses the already-encoded keyword from the last initData or search, so
				// edits in the text box do not affect paging until a new search.
				map.put( "keyword", keyword );
				map.put( "page", "" + requestPage );

				RequestParams param = new RequestParams( "http://www.healthshop.example/newapi/search_goods.php" );
				param.addBodyParameter( "keyword", keyword );

				if ( end_price.length() > 0 )
				{
					if ( start_price.length() > 0 )
					{
						map.put( "start_price", start_price );
					} else
					{
						map.put( "start_price", "0" );
					}
					map.put( "end_price", end_price );
					param.addBodyParameter( "start_price", start_price );
					param.addBodyParameter( "end_price", end_price );
				}
				if ( sort.length() > 0 )
				{
					map.put( "order_method", sort );
					param.addBodyParameter( "order_method", sort );
				}
				if ( field.length() > 0 )
				{
					map.put( "order_field", field );
					param.addBodyParameter( "order_field", field );
				}
				// page is added to the body after the order fields, while the signing map received
				// it first.
				param.addBodyParameter( "page", "" + requestPage );
				param.addBodyParameter( "sign_key", Utils.getSignKey( map ) );
				x.http().post( param, new CommonCallback<String>()
				{

					@Override
					public void onSuccess( String result )
					{
						try
						{
							JSONObject obj = new JSONObject( result );
							int code = obj.getInt( "error_code" );
							if ( code == 0 )
							{
								String data = obj.getString( "result_data" );
								JSONArray json = new JSONArray( data );
								// An empty array only shows a last-page toast; page keeps its
								// advanced value.
								if ( json.length() > 0 )
								{
									for ( int i = 0; i < json.length(); i++ )
									{
										ProductEntity pro = new ProductEntity();
										String product_id = json.getJSONObject( i ).getString( "product_id" );
										String productname = json.getJSONObject( i ).getString( "name" );
										String productprice = json.getJSONObject( i ).getString( "price" );
										String productimage = json.getJSONObject( i ).getString( "image" );
										String productsales = json.getJSONObject( i ).getString( "sales" );
										String productcom_rate = json.getJSONObject( i ).getString( "com_rate" );
										pro.setProductId( product_id );
										pro.setProductIcon( productimage );
										pro.setProductName( productname );
										pro.setProductSale( productsales );
										pro.setProductRate( productcom_rate );
										pro.setProductPrice( productprice );
										// New items are handed to each adapter's addPro rather
										// than added to the field lists here.
										gridadapter.addPro( pro );
										listadapter.addPro( pro );
									}
								} else
								{
									showToast( "已经是最后一页了" );
								}
							} else
							{
								String msg = obj.getString( "error_msg" );
								showToast( msg );
							}
						} catch ( JSONException e )
						{
							e.printStackTrace();
						}
						// The loading label and spinner set in onClick are reset here and in
						// onError below.
						gridadapter.notifyDataSetChanged();
						listadapter.notifyDataSetChanged();
						tv_more.setText( "加载更多" );
						progressbar_more.setVisibility( View.GONE );
					}

					@Override
					public void onFinished()
					{

					}

					@Override
					public void onError( Throwable throwable, boolean isOnCallback )
					{
						L.e( "LoaderData() error" + throwable.getMessage() );
						// Roll back only if no later tap or search has changed page. For example,
						// a tap moves page to 2; if request 2 fails while page is still 2, it
						// returns to 1, so the next tap asks for page 2 again; if search has
						// meanwhile reset page to 1, then 1 != 2 and page is left alone.
						if ( page == requestPage )
						{
							page--;
						}
						tv_more.setText( "加载更多" );
						progressbar_more.setVisibility( View.GONE );
					}

					@Override
					public void onCancelled( CancelledException cex )
					{
					}
				} );

			}
		}, 2000 );
	}

	AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick( AdapterView<?> parent, View view, int position, long id )
		{
			// A user id above zero opens the product page; any other value sends the user to
			// LoginActivity instead.
			if ( application.getUser_2().getUserId() > 0 )
			{
				// The position is looked up in gridproductlist even when the tap came from the
				// list view, and the product id is passed under the extra "id".
				startActivity(
						new Intent( mContext, ProductActivity.class ).putExtra( "id", gridproductlist.get( position ).getProductId() ) );
			} else
			{
				startActivity( new Intent( mContext, LoginActivity.class ) );
			}
		}
	};

	/**
	 * Single-choice city grid: clickTemp holds the highlighted position, and -1 means none.
	 */
	class FiltrateCityAdapter extends BaseAdapter
	{
		public List<Map<String, Object>> list;
		private int clickTemp = -1;

		public FiltrateCityAdapter( List<Map<String, Object>> list )
		{
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem( int position )
		{
			// Returns the city name string, which gridview_city_click casts to String.
			return list.get( position ).get( "name" ).toString();
		}

		@Override
		public long getItemId( int position )
		{
			return position;
		}

		/**
		 * Only stores the position; the caller must call notifyDataSetChanged for the highlight to
		 * be redrawn.
		 */
		public void setSeclection( int position )
		{
			clickTemp = position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			ViewHolder vh;
			// A new row inflates the layout and caches its TextView in a ViewHolder tag; a
			// recycled row reuses the cached view.
			if ( convertView == null )
			{
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate( R.layout.gridview_category_filtrate_city, parent, false );
				vh.city = ( TextView ) convertView.findViewById( R.id.tv_gridview_category_filtrate_cityname );
				convertView.setTag( vh );
			} else
			{
				vh = ( ViewHolder ) convertView.getTag();
			}
			Map<String, Object> map = list.get( position );
			vh.city.setText( map.get( "name" ).toString() );
			// Only the position equal to clickTemp gets white text and the selected background;
			// every other row is reset, so recycled rows never keep a stale highlight.
			if ( clickTemp == position )
			{
				vh.city.setTextColor( Color.parseColor( ColorUrl.WHITE ) );
				vh.city.setBackgroundResource( R.drawable.selector_shape_textview_view_bg );
			} else
			{
				vh.city.setTextColor( Color.parseColor( ColorUrl.TEXT_NORMAL ) );
				vh.city.setBackgroundResource( R.drawable.selector_shape_textview_line_bg );
			}
			return convertView;
		}

		class ViewHolder
		{
			TextView city;
		}
	}

	/**
	 * First clears the underline and colour of all four tabs, then marks only the one chosen. The
	 * parameter shadows the index field and never changes it.
	 */
	private void selectTextView( int index )
	{
		view_all.setVisibility( View.GONE );
		view_price.setVisibility( View.GONE );
		view_sale.setVisibility( View.GONE );
		view_filtrate.setVisibility( View.GONE );

		tv_all.setTextColor( Color.parseColor( ColorUrl.TEXT_NORMAL ) );
		tv_price.setTextColor( Color.parseColor( ColorUrl.TEXT_NORMAL ) );
		tv_sale.setTextColor( Color.parseColor( ColorUrl.TEXT_NORMAL ) );
		tv_filtrate.setTextColor( Color.parseColor( ColorUrl.TEXT_NORMAL ) );
		switch ( index )
		{
			case 1:
				tv_all.setTextColor( Color.parseColor( ColorUrl.MAIN_COLOR ) );
				view_all.setVisibility( View.VISIBLE );
				break;

			case 2:
				view_price.setVisibility( View.VISIBLE );
				tv_price.setTextColor( Color.parseColor( ColorUrl.MAIN_COLOR ) );
				// Each tap flips the direction, starting from ascending. From 2, taps give asc,
				// desc, asc. The flag survives switching tabs, so price, then sales, then price
				// again gives desc on that last tap.
				if ( scending_price == 0 || scending_price == 2 )
				{
					scending_price = 1;
					iv_scending_price.setBackgroundResource( R.drawable.ascending_icon );
					String keywordasc = ed_keyword.getText().toString();
					sort = "asc";
					field = "price";
					search( keywordasc );
				} else if ( scending_price == 1 )
				{
					scending_price = 0;
					iv_scending_price.setBackgroundResource( R.drawable.descending_icon );
					String keyworddesc = ed_keyword.getText().toString();
					sort = "desc";
					field = "price";
					search( keyworddesc );
				}
				break;
			case 3:

				view_sale.setVisibility( View.VISIBLE );
				tv_sale.setTextColor( Color.parseColor( ColorUrl.MAIN_COLOR ) );
				// The sales flag follows the same cycle as the price flag, independently of it.
				if ( scending_sale == 0 || scending_sale == 2 )
				{
					scending_sale = 1;
					iv_scending_sale.setBackgroundResource( R.drawable.ascending_icon );
					String keywordasc = ed_keyword.getText().toString();
					sort = "asc";
					field = "sales";
					search( keywordasc );
				} else if ( scending_sale == 1 )
				{
					scending_sale = 0;
					iv_scending_sale.setBackgroundResource( R.drawable.descending_icon );
					String keyworddesc = ed_keyword.getText().toString();
					sort = "desc";
					field = "sales";
					search( keyworddesc );
				}
				break;
			// The filter tab changes only styling; the drawer itself is opened by onClick.
			case 4:
				view_filtrate.setVisibility( View.VISIBLE );
				tv_filtrate.setTextColor( Color.parseColor( ColorUrl.MAIN_COLOR ) );
				break;

			default:
				break;
		}
	}

}
