/*
 * Shows the store search results for a keyword passed in the launching intent, fetching pages of
 * stores from a search endpoint and listing them above a load-more footer. onCreate fills the
 * keyword box and sends the first request through initData. The search bar and the filter drawer's
 * confirm button send a fresh page-1 request through search, and the footer appends later pages
 * through LoaderData after a two-second delay. All three share keyword (kept URL-encoded), page
 * and the shop list, and each signs its request from a map holding the same keyword and page it
 * posts. The tabs, sort toggles and city grid in the right-hand drawer keep their own selection
 * state.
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
import com.sky.skyqrkandroid.adapter.SearchStoreResultAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搜索结果显示页
 */

public class SearchStoreResultActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ed_activity_search_store_result_keyword)
    private ClearEditText ed_keyword;
    @ViewInject(R.id.lay_activity_search_store_result_search)
    private LinearLayout lay_search;
    @ViewInject(R.id.tv_activity_search_store_result_all)
    private TextView tv_all;
    @ViewInject(R.id.lay_activity_search_store_result_price)
    private LinearLayout lay_price;
    @ViewInject(R.id.lay_activity_search_store_result_sale)
    private LinearLayout lay_sale;
    @ViewInject(R.id.tv_activity_search_store_result_filtrate)
    private TextView tv_filtrate;
    @ViewInject(R.id.listview_activity_search_store_result)
    private MyListView listview; //列表
    @ViewInject(R.id.tv_activity_search_store_result_price)
    private TextView tv_price;
    @ViewInject(R.id.iv_activity_search_store_result_scending_price)
    private ImageView iv_scending_price;
    @ViewInject(R.id.tv_activity_search_store_result_sale)
    private TextView tv_sale;
    @ViewInject(R.id.iv_activity_search_store_result_scending_sale)
    private ImageView iv_scending_sale;
    @ViewInject(R.id.view_activity_search_store_result_all)
    private View view_all;
    @ViewInject(R.id.view_activity_search_store_result_price)
    private View view_price;
    @ViewInject(R.id.view_activity_search_store_result_sale)
    private View view_sale;
    @ViewInject(R.id.view_activity_search_store_result_filtrate)
    private View view_filtrate;
    @ViewInject(R.id.drawerlayout_activity_search_result)
    private DrawerLayout mDrawerLayout;
    @ViewInject(R.id.tv_filtrate_search_right_item_commit)
    private TextView tv_commit;
    @ViewInject(R.id.tv_filtrate_search_right_item_reset)
    private TextView tv_reset;
    @ViewInject(R.id.gridview_filtrate_search_right_item)
    private MyGridView gridview_city;
    @ViewInject(R.id.ed_filtrate_search_right_item_minprice)
    private ClearEditText ed_minprice;
    @ViewInject(R.id.ed_filtrate_search_right_item_maxprice)
    private ClearEditText ed_maxprice;
    @ViewInject(R.id.lay_activity_search_store_result_more)
    private LinearLayout lay_more;
    @ViewInject(R.id.progressbar_activity_search_store_result_more)
    private ProgressBar progressbar_more;
    @ViewInject(R.id.tv_activity_search_store_result_more)
    private TextView tv_more;
    @ViewInject(R.id.tv_activity_search_store_result_null)
    private TextView tv_null;


    /**
     * Runs LoaderData's delayed request; initView creates it during onCreate, so it is bound to
     * the main thread's looper.
     */
    private Handler mHanlder;
    /**
     * Backing rows for the city grid; each map holds one city under the key "name", which
     * FiltrateCityAdapter reads both for display and in getItem.
     */
    List<Map<String, Object>> city_list;

    //数据
    private List<ShopEntity> shoplist = new ArrayList<ShopEntity>();
    /**
     * Labels copied into city_list in this order, so grid position 0 is the first city listed
     * here.
     */
    private String[] city = {"深圳", "广州", "成都", "杭州", "北京", "上海"};
    private FiltrateCityAdapter cityadapter;
    /**
     * Last city tapped in the grid, taken from the adapter's getItem; null until a city is tapped,
     * and the reset button clears the grid highlight but leaves this value.
     */
    private String cityname = null;
    /**
     * Holds the raw intent extra only until initData or search replaces it with its UTF-8
     * URL-encoded form; LoaderData posts the stored form as is, so later pages follow whatever the
     * last search encoded.
     */
    private String keyword;
    /**
     * Price sort state cycled by the price tab: 0 none, 1 ascending, 2 descending, matching the
     * icon set on each tap; scending_sale below works the same way for the sales tab.
     */
    private int scending_price = 0;
    private int scending_sale = 0;
    /**
     * One-based number of the last page requested; search resets it to 1, LoaderData raises it
     * before each load and lowers it again only when that load errors.
     */
    private int page = 1;
    /**
     * Created by initData only when the first page has stores, otherwise by the first search
     * response; later search responses reuse it.
     */
    SearchStoreResultAdapter adapter;
    private boolean is_changeview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_search_store_result);
        keyword = getIntent().getStringExtra("keyword");
        // The edit box gets the raw keyword before initData runs, because initData overwrites
        // keyword with its URL-encoded form.
        ed_keyword.setText(keyword);
        // initView builds the handler LoaderData needs and wires every click listener before the
        // first request is sent.
        initView();
        initData();
    }

    //初始化数据
    private void initData() {
        // Encodes in place so the stored keyword, the signing map and the posted body all carry
        // the same encoded text; UTF-8 is always supported, so the catch only satisfies the
        // checked exception.
        try {
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signing map repeats exactly the two body parameters, so sign_key is derived from the
        // same keyword and page the server receives.
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyword);
        map.put("page", "" + page);
        final RequestParams param = new RequestParams("http://www.shop.example/newapi/search_store.php");
        param.addBodyParameter("keyword", keyword);
        param.addBodyParameter("page", "" + page);
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // error_code 0 means success; any other value shows the server's error_msg as
                    // a toast and adds no shops.
                    int code = obj.getInt("error_code");
                    if (code == 0) {//请求成功
                        String data = obj.getString("result_data");
                        // result_data arrives as a string holding a JSON array; each element
                        // becomes one ShopEntity, with its nested products array parsed into
                        // ProductEntity objects the same way.
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            ShopEntity shop = new ShopEntity();
                            String store_id = json.getJSONObject(i).getString("store_id");
                            String sales = json.getJSONObject(i).getString("sales");
                            String name = json.getJSONObject(i).getString("name");
                            String logo = json.getJSONObject(i).getString("logo");
                            List<ProductEntity> productlist = new ArrayList<ProductEntity>();
                            String products = json.getJSONObject(i).getString("products");
                            JSONArray jsonarr = new JSONArray(products);
                            // The length check only skips an empty loop; an empty products array
                            // still gives the shop an empty product list, not null.
                            if (jsonarr.length() > 0) {
                                for (int j = 0; j < jsonarr.length(); j++) {
                                    ProductEntity pro = new ProductEntity();
                                    String productid = jsonarr.getJSONObject(j).getString("product_id");
                                    String productname = jsonarr.getJSONObject(j).getString("name");
                                    String productimage = jsonarr.getJSONObject(j).getString("image");
                                    pro.setProductId(productid);
                                    pro.setProductName(productname);
                                    pro.setProductIcon(productimage);
                                    productlist.add(pro);
                                }
                            }
                            shop.setShopId(store_id);
                            shop.setShopIcon(logo);
                            shop.setShopName(name);
                            shop.setShopSales(sales);
                            shop.setProductList(productlist);
                            // Each shop is appended as soon as it is built, so if a later element
                            // throws JSONException, the shops parsed before it stay in shoplist
                            // and are still shown below.
                            shoplist.add(shop);
                        }
                    } else {//请求失败
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and error codes and after a parse failure; with nothing
                // parsed the footer is hidden, the empty-state text is shown and no adapter is
                // created, a case search handles later.
                if (shoplist.size() > 0) {//搜索结果大于0
                    tv_null.setVisibility(View.GONE);
                    lay_more.setVisibility(View.VISIBLE);
                    adapter = new SearchStoreResultAdapter(mContext, shoplist);
                    listview.setAdapter(adapter);
                } else {
                    lay_more.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures are only logged; the list, footer and empty-state text keep
                // their current state.
                L.e("error:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //初始化控件
    private void initView() {
        mHanlder = new Handler();
        city_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < city.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", city[i]);
            city_list.add(map);
            map.put("", "");
        }
        cityadapter = new FiltrateCityAdapter(city_list);
        gridview_city.setAdapter(cityadapter);
        listview.setFocusable(false);

        //设置监听
        lay_search.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        lay_price.setOnClickListener(this);
        lay_sale.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);
        lay_more.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        listview.setOnItemClickListener(itemclick);
        gridview_city.setOnItemClickListener(gridview_city_click);
    }

    //监听
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids with no case are ignored.
        switch (view.getId()) {
            // No break here: confirming the filter closes the right drawer and then falls into the
            // search-bar case, running a fresh page-1 search with the current edit-box text.
            case R.id.tv_filtrate_search_right_item_commit://筛选确定
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            case R.id.lay_activity_search_store_result_search://搜索栏
                String keywordstr = ed_keyword.getText().toString();
                search(keywordstr);
                break;
            case R.id.tv_activity_search_store_result_all://综合
                selectTextView(1);
                break;
            case R.id.lay_activity_search_store_result_price://价格
                selectTextView(2);
                // Each tap cycles 0 to 1 to 2 and back to 0; for example three taps from 0 show
                // the ascending, descending, then neutral icon, and the sales tab keeps its own
                // separate counter.
                if (scending_price == 0) {
                    scending_price = 1;
                    iv_scending_price.setBackgroundResource(R.drawable.ascending_icon);
                } else if (scending_price == 1) {
                    scending_price = 2;
                    iv_scending_price.setBackgroundResource(R.drawable.descending_icon);
                } else {
                    scending_price = 0;
                    iv_scending_price.setBackgroundResource(R.drawable.no_scending_icon);
                }
                break;
            case R.id.lay_activity_search_store_result_sale://销量
                selectTextView(3);
                if (scending_sale == 0) {
                    scending_sale = 1;
                    iv_scending_sale.setBackgroundResource(R.drawable.ascending_icon);
                } else if (scending_sale == 1) {
                    scending_sale = 2;
                    iv_scending_sale.setBackgroundResource(R.drawable.descending_icon);
                } else {
                    scending_sale = 0;
                    iv_scending_sale.setBackgroundResource(R.drawable.no_scending_icon);
                }
                break;
            case R.id.tv_activity_search_store_result_filtrate://筛选
                // Highlights the filter tab and opens the drawer holding the city grid, price
                // fields and the confirm and reset buttons.
                selectTextView(4);
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.lay_activity_search_store_result_more://加载更多
                // LoaderData only posts a delayed task, so the loading label and spinner set next
                // appear two seconds before the request is sent; its success and error callbacks
                // restore them.
                LoaderData();
                tv_more.setText("载入中...");
                progressbar_more.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_filtrate_search_right_item_reset://筛选重置
                // -1 matches no grid position, so after the redraw every city shows unselected;
                // cityname keeps its last value.
                cityadapter.setSeclection(-1);
                cityadapter.notifyDataSetChanged();
                ed_minprice.setText("");
                ed_maxprice.setText("");
                break;
        }
    }

    //搜索
    private void search(String keywordstr) {
        // Starts again at page 1 with an emptied shoplist, so the response replaces the earlier
        // results instead of adding to them.
        page = 1;
        shoplist.clear();
        try {
            // Encodes the typed text rather than the intent extra and stores it, so later
            // LoaderData calls page through this search.
            keyword = URLEncoder.encode(keywordstr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyword);
        map.put("page", "" + page);
        final RequestParams param = new RequestParams("http://www.shop.example/newapi/search_store.php");
        param.addBodyParameter("keyword", keyword);
        param.addBodyParameter("page", "" + page);
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {//请求成功
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            ShopEntity shop = new ShopEntity();
                            String store_id = json.getJSONObject(i).getString("store_id");
                            String sales = json.getJSONObject(i).getString("sales");
                            String name = json.getJSONObject(i).getString("name");
                            String logo = json.getJSONObject(i).getString("logo");
                            List<ProductEntity> productlist = new ArrayList<ProductEntity>();
                            String products = json.getJSONObject(i).getString("products");
                            JSONArray jsonarr = new JSONArray(products);
                            if (jsonarr.length() > 0) {
                                for (int j = 0; j < jsonarr.length(); j++) {
                                    ProductEntity pro = new ProductEntity();
                                    String productid = jsonarr.getJSONObject(j).getString("product_id");
                                    String productname = jsonarr.getJSONObject(j).getString("name");
                                    String productimage = jsonarr.getJSONObject(j).getString("image");
                                    pro.setProductId(productid);
                                    pro.setProductName(productname);
                                    pro.setProductIcon(productimage);
                                    productlist.add(pro);
                                }
                            }
                            shop.setShopId(store_id);
                            shop.setShopIcon(logo);
                            shop.setShopName(name);
                            shop.setShopSales(sales);
                            shop.setProductList(productlist);
                            shoplist.add(shop);
                        }
                    } else {//请求失败
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 首次搜索无结果时适配器尚未创建
                if (adapter == null) {
                    adapter = new SearchStoreResultAdapter(mContext, shoplist);
                    listview.setAdapter(adapter);
                } else {
                    // shoplist, the list passed to the adapter's constructor, was cleared and
                    // refilled above; notifying asks the list view to redraw.
                    adapter.notifyDataSetChanged();
                }
                // Unlike initData, the footer and empty-state text are toggled after an adapter is
                // attached, so an empty result still leaves an adapter on the list.
                if (shoplist.size() > 0) {//搜索结果大于0
                    lay_more.setVisibility(View.VISIBLE);
                    tv_null.setVisibility(View.GONE);
                } else {
                    tv_null.setVisibility(View.VISIBLE);
                    lay_more.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                L.e("error:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //加载更多
    private void LoaderData() {
        // The page advances on every tap, even after an empty page. From page 1, two taps request
        // page 2 and then page 3. The value is captured when the delayed runnable is posted, not
        // when it runs.
        page++;
        // The signing map and the body both read this copy, so the signature always covers the
        // page number actually posted.
        final int loadPage = page;
        // The request waits 2000 ms on mHanlder before being sent; each tap within that window
        // posts its own task carrying its own page number.
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<String, String>();
                // keyword is the value already encoded by initData or search, so it is not encoded
                // again here.
                map.put("keyword", keyword);
                map.put("page", "" + loadPage);
                final RequestParams param = new RequestParams("http://www.shop.example/newapi/search_store.php");
                param.addBodyParameter("keyword", keyword);
                param.addBodyParameter("page", "" + loadPage);
                param.addBodyParameter("sign_key", Utils.getSignKey(map));
                x.http().post(param, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("error_code");
                            if (code == 0) {//请求成功
                                String data = obj.getString("result_data");
                                JSONArray json = new JSONArray(data);
                                // An empty result_data means there are no stores beyond the last
                                // page; only a toast is shown.
                                if (json.length() > 0) {
                                    for (int i = 0; i < json.length(); i++) {
                                        ShopEntity shop = new ShopEntity();
                                        String store_id = json.getJSONObject(i).getString("store_id");
                                        String sales = json.getJSONObject(i).getString("sales");
                                        String name = json.getJSONObject(i).getString("name");
                                        String logo = json.getJSONObject(i).getString("logo");
                                        List<ProductEntity> productlist = new ArrayList<ProductEntity>();
                                        String products = json.getJSONObject(i).getString("products");
                                        JSONArray jsonarr = new JSONArray(products);
                                        if (jsonarr.length() > 0) {
                                            for (int j = 0; j < jsonarr.length(); j++) {
                                                ProductEntity pro = new ProductEntity();
                                                String productid = jsonarr.getJSONObject(j).getString("product_id");
                                                String productname = jsonarr.getJSONObject(j).getString("name");
                                                String productimage = jsonarr.getJSONObject(j).getString("image");
                                                pro.setProductId(productid);
                                                pro.setProductName(productname);
                                                pro.setProductIcon(productimage);
                                                productlist.add(pro);
                                            }
                                        }
                                        shop.setShopId(store_id);
                                        shop.setShopIcon(logo);
                                        shop.setShopName(name);
                                        shop.setShopSales(sales);
                                        shop.setProductList(productlist);
                                        // New shops go straight to the adapter through addShop
                                        // instead of being appended to shoplist here.
                                        adapter.addShop(shop);
                                    }
                                } else {
                                    showToast("已经是最后一页了");
                                }
                            } else {//请求失败
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a success code, an error code or a parse failure alike, so
                        // the footer returns to its idle label once any response arrives.
                        adapter.notifyDataSetChanged();
                        tv_more.setText("加载更多");
                        progressbar_more.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        L.e("error:" + throwable.getMessage());
                        // Undoes the increment so the next tap asks for the same page; for example
                        // a failed load of page 3 sets page back to 2 and the next tap requests 3
                        // again.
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

    // 城市选项事件监听
    AdapterView.OnItemClickListener gridview_city_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {
            // Highlights the tapped cell and records its city; getItem returns the row's name
            // value as a string, so cityname is the city text itself.
            cityadapter.setSeclection(position);
            cityadapter.notifyDataSetChanged();
            cityname = arg0.getAdapter().getItem(position).toString();

        }
    };
    // 店铺列表点击，未登录时跳转登录页
    AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // A user id above zero counts as logged in and opens the store whose id sits at the
            // tapped position in shoplist; otherwise the login screen opens.
            if (application.getUser_2().getUserId() > 0) {
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("store_id", shoplist.get(i).getShopId()));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    };

    //选中不同的textview
    private void selectTextView(int index) {
        // Resets all four tab underlines and colours first, then the switch highlights only the
        // requested one: 1 all, 2 price, 3 sales, 4 filter; any other index leaves every tab
        // unhighlighted.
        view_all.setVisibility(View.GONE);
        view_price.setVisibility(View.GONE);
        view_sale.setVisibility(View.GONE);
        view_filtrate.setVisibility(View.GONE);
        tv_all.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_price.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_sale.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_filtrate.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        switch (index) {
            case 1:
                tv_all.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                view_all.setVisibility(View.VISIBLE);
                break;
            case 2:
                view_price.setVisibility(View.VISIBLE);
                tv_price.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                break;
            case 3:
                view_sale.setVisibility(View.VISIBLE);
                tv_sale.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                break;
            case 4:
                view_filtrate.setVisibility(View.VISIBLE);
                tv_filtrate.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                break;
        }
    }

    // 筛选城市网格的适配器
    class FiltrateCityAdapter extends BaseAdapter {

        /**
         * Holds the list reference given to the constructor, the activity's city_list, whose rows
         * are maps keyed by "name".
         */
        public List<Map<String, Object>> list;

        public FiltrateCityAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the city text rather than the row map, and the grid click listener stores
            // this text in cityname.
            return list.get(arg0).get("name").toString();
        }

        @Override
        public long getItemId(int arg0) {
            // The position doubles as the row id, since the rows carry no id of their own.
            return arg0;
        }

        /**
         * Position of the highlighted cell, -1 for none; set by taps and by reset, but read only
         * in getView, so a notifyDataSetChanged call is needed before a change shows.
         */
        private int clickTemp = -1;

        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // New cells are inflated and their TextView cached in a ViewHolder tag; recycled cells
            // reuse the tag, which is why both branches below set colour and background, so a
            // reused cell never keeps an old highlight.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.gridview_category_filtrate_city, parent,
                        false);

                vh.city = (TextView) convertView
                        .findViewById(R.id.tv_gridview_category_filtrate_cityname);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            vh.city.setText(map.get("name").toString());
            // Only the cell at clickTemp gets white text on the filled background; all others get
            // normal text on the outlined background.
            if (clickTemp == position) {
                vh.city.setTextColor(Color.parseColor(ColorUrl.WHITE));
                vh.city.setBackgroundResource(R.drawable.selector_shape_textview_view_bg);
            } else {
                vh.city.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
                vh.city.setBackgroundResource(R.drawable.selector_shape_textview_line_bg);
            }
            return convertView;
        }

        /**
         * Caches the city TextView so recycled grid cells skip the findViewById lookup.
         */
        class ViewHolder {
            TextView city;
        }
    }
}
