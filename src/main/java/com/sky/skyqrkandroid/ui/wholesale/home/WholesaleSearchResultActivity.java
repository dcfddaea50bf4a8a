/*
 * Shows the results of a wholesale product keyword search and lets the user re-sort, price-filter,
 * switch layout and page through them. onCreate takes the keyword from the intent and initData
 * sends the first request. initView then builds the city filter grid and wires every click to
 * onClick, selectTextView or the item listeners. Each query after that goes through search(),
 * which resets paging. LoaderData appends later pages after a delay. All requests share the
 * keyword, page, sort, field and price fields, and both result lists hold the same entity objects
 * in the same order.
 */
package com.sky.skyqrkandroid.ui.wholesale.home;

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
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.WholesaleCategoryGridProductAdapter;
import com.sky.skyqrkandroid.ui.wholesale.adapter.WholesaleCategoryListProductAdapter;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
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
 * 搜索结果界面
 */

public class WholesaleSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backs the city grid in the filter drawer; initView creates it, and the reset button and the
     * city click listener both change its selection.
     */
    private FiltrateCityAdapter cityadapter;

    @ViewInject(R.id.tv_activity_search_result_more)
    private TextView tv_more;
    @ViewInject(R.id.progressbar_activity_search_result_more)
    private ProgressBar progressbar_more;
    @ViewInject(R.id.tv_activity_search_result_null)
    private TextView tv_null;
    @ViewInject(R.id.gridview_activity_search_result)
    private MyGridView gridview;
    @ViewInject(R.id.listview_activity_search_result)
    private MyListView listview;
    /**
     * Load-more row; a response only makes it visible when the result list holds more than five
     * products.
     */
    @ViewInject(R.id.lay_activity_search_result_more)
    private LinearLayout lay_more;

    @ViewInject(R.id.ed_activity_search_result_keyword)
    private ClearEditText ed_keyword;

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

    @ViewInject(R.id.iv_activity_search_result_scending_price)
    private ImageView iv_scending_price;
    @ViewInject(R.id.iv_activity_search_result_scending_sale)
    private ImageView iv_scending_sale;

    @ViewInject(R.id.lay_activity_search_result_search)
    private LinearLayout lay_search;

    @ViewInject(R.id.lay_activity_search_result_price)
    private LinearLayout lay_price;
    @ViewInject(R.id.lay_activity_search_result_sale)
    private LinearLayout lay_sale;

    /**
     * The filter panel is the drawer opened and closed at Gravity.RIGHT.
     */
    @ViewInject(R.id.drawerlayout_activity_search_result)
    private DrawerLayout mDrawerLayout;

    /**
     * City choices inside the filter drawer, filled by FiltrateCityAdapter.
     */
    @ViewInject(R.id.gridview_filtrate_search_right_item)
    private MyGridView gridview_city;

    /**
     * The maximum price field decides whether any price filter is sent; the minimum price is only
     * used together with it.
     */
    @ViewInject(R.id.ed_filtrate_search_right_item_minprice)
    private ClearEditText ed_minprice;
    @ViewInject(R.id.ed_filtrate_search_right_item_maxprice)
    private ClearEditText ed_maxprice;

    @ViewInject(R.id.tv_filtrate_search_right_item_reset)
    private TextView tv_reset;
    @ViewInject(R.id.tv_filtrate_search_right_item_commit)
    private TextView tv_commit;


    /**
     * Holds the raw intent extra until initData or search replaces it with the URL-encoded form,
     * which LoaderData then sends as is.
     */
    private String keyword;//搜索词
    /**
     * Runs the delayed load-more requests; search() clears its queue.
     */
    private Handler mHanlder;

    /**
     * Both lists receive the same WholesaleProductEntity instances in the same order, so a
     * position in one matches the other.
     */
    private List<WholesaleProductEntity> gridproductlist = new ArrayList<>();
    private List<WholesaleProductEntity> listproductlist = new ArrayList<>();

    /**
     * Stay null until a response arrives; initData creates them on a non-empty first result and
     * search() creates them if they are still null.
     */
    WholesaleCategoryGridProductAdapter gridadapter;
    WholesaleCategoryListProductAdapter listadapter;

    /**
     * One map per entry of city, each with the city text under "name".
     */
    List<Map<String, Object>> city_list;
    private String[] city = {"深圳", "广州", "成都", "杭州", "北京", "上海"};

    /**
     * Set to the tapped city's name by gridview_city_click; null until a city is tapped.
     */
    private String cityname = null;

    private boolean is_changeview;//默认为false，是grid

    private int scending_price = 2;//默认为2，1是升序，0是降序
    private int scending_sale = 2;//默认为2，1是升序，0是降序

    /**
     * The page last requested; search() sets it to 1, LoaderData raises it by one and lowers it
     * again if the request fails.
     */
    private int page = 1;

    /**
     * Selected tab: 1 all, 2 price, 3 sales, 4 filter; onClick uses it to choose the ordering a
     * new search sends.
     */
    private int index = 1;

    /**
     * sort is "asc" or "desc" and field is "price" or "sales"; an empty string leaves the
     * parameter out of the request and out of the signature map.
     */
    private String sort = "";
    private String field = "";
    /**
     * Raw text of the price fields, read again before every request.
     */
    private String start_price;
    private String end_price;

    /**
     * initData runs before initView, so the first request leaves before any listener is wired; its
     * response comes back later, once the grid and list exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wholesale_search_result);
        keyword = getIntent().getStringExtra("keyword");
        ed_keyword.setText(keyword);
        initData();
        initView();
    }

    /**
     * Returns wholesale_buy_price unless that string is exactly "0.00", in which case it falls
     * back to wholesale_price. For example, buy price "0.00" with wholesale price "12.50" gives
     * "12.50", and buy price "9.80" gives "9.80". The check compares strings, so "0" or "0.0" do
     * not trigger the fallback, and a missing key throws JSONException.
     */
    public static String memberPrice(JSONObject item) throws JSONException {
        String wholesale_buy_price = item.getString("wholesale_buy_price");
        return "0.00".equals(wholesale_buy_price) ? item.getString("wholesale_price") : wholesale_buy_price;
    }

    /**
     * 初始的关键词搜索请求
     */
    private void initData() {
        // Reads the price fields as they are at creation, before the user could type in the
        // drawer.
        start_price = ed_minprice.getText().toString();
        end_price = ed_maxprice.getText().toString();
        try {
            // The encoded keyword is both sent and signed, and it is stored back into the field,
            // so later load-more requests reuse the encoded form.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // map gathers the same parameters as the request body and is passed to Utils.getSignKey,
        // whose result goes out as sign_key.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page + "");
        RequestParams param = new RequestParams("http://www.shop.example/newapi/pifa/wholesale_search_goods.php");
        param.addBodyParameter("keyword", keyword);
        param.addBodyParameter("page", page + "");
        // A price filter is sent only when a maximum is entered. With max "100" and min empty, the
        // signature map gets start_price "0" while the body gets the empty min text. A minimum
        // entered alone is never sent.
        if (end_price.length() > 0) {
            if (start_price.length() > 0) {
                map.put("start_price", start_price);
            } else {
                map.put("start_price", "0");
            }
            map.put("end_price", end_price);
            param.addBodyParameter("start_price", start_price);
            param.addBodyParameter("end_price", end_price);
        }
        // The ordering parameters go out only when sort or field is non-empty, which at creation
        // is the case only if the fields were changed beforehand.
        if (sort.length() > 0) {
            map.put("order_method", sort);
            param.addBodyParameter("order_method", sort);
        }
        if (field.length() > 0) {
            map.put("order_field", field);
            param.addBodyParameter("order_field", field);
        }
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("error" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                try {
                    // result_data holds a JSON array encoded as a string, so it is read with
                    // getString and parsed a second time.
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        // Each product is built once and added to both lists, keeping the grid and
                        // list views in step.
                        for (int i = 0; i < json.length(); i++) {
                            WholesaleProductEntity pro = new WholesaleProductEntity();
                            String product_id = json.getJSONObject(i).getString("product_id");
                            String productname = json.getJSONObject(i).getString("name");
                            // Price comes from memberPrice, so the shown price falls back to
                            // wholesale_price when the buy price is "0.00".
                            String price = memberPrice(json.getJSONObject(i));
                            String productimage = json.getJSONObject(i).getString("image");
                            String productsales = json.getJSONObject(i).getString("sales");
                            String productcom_rate = json.getJSONObject(i).getString("com_rate");
                            pro.setProductId(product_id);
                            pro.setProductIcon(productimage);
                            pro.setProductName(productname);
                            pro.setProductSale(productsales);
                            pro.setProductRate(productcom_rate);
                            pro.setProductPrice(price);
                            gridproductlist.add(pro);
                            listproductlist.add(pro);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        // A non-zero error_code adds no products; the server message is shown as a
                        // toast.
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A parse failure partway through keeps the products already added, and the
                    // visibility logic below still runs on them.
                    e.printStackTrace();
                }
                // Runs even after an error or a parse failure, so an empty result always ends with
                // the "no result" text shown and the load-more row hidden.
                if (gridproductlist.size() > 0) {
                    tv_null.setVisibility(View.GONE);
                    // For example, 6 products show the load-more row and 5 hide it.
                    if (gridproductlist.size() > 5) {
                        lay_more.setVisibility(View.VISIBLE);
                    } else {
                        lay_more.setVisibility(View.GONE);
                    }
                    // New adapters are attached only when there is at least one product; otherwise
                    // gridadapter stays null until search() creates it.
                    gridadapter = new WholesaleCategoryGridProductAdapter(mContext, gridproductlist);
                    listadapter = new WholesaleCategoryListProductAdapter(mContext, listproductlist);
                    gridview.setAdapter(gridadapter);
                    listview.setAdapter(listadapter);
                } else {
                    lay_more.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        // Created here rather than in onCreate before initData, which works because only clicks,
        // and so only calls after initView, use it.
        mHanlder = new Handler();

        city_list = new ArrayList<>();
        // The city names come from the fixed city array; their order is the grid order and the
        // position passed to setSeclection.
        for (int i = 0; i < city.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", city[i]);
            city_list.add(map);
            map.put("", "");
        }
        cityadapter = new FiltrateCityAdapter(city_list);
        gridview_city.setAdapter(cityadapter);

        gridview.setFocusable(false);
        listview.setFocusable(false);

        lay_search.setOnClickListener(this);

        tv_all.setOnClickListener(this);
        lay_price.setOnClickListener(this);
        lay_sale.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);

        iv_changeview.setOnClickListener(this);

        lay_more.setOnClickListener(this);

        tv_commit.setOnClickListener(this);
        tv_reset.setOnClickListener(this);

        // Both views share one listener because their lists hold the same products at the same
        // positions.
        gridview.setOnItemClickListener(itemclick);
        listview.setOnItemClickListener(itemclick);

        gridview_city.setOnItemClickListener(gridview_city_click);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks update index and the highlight; the search and commit buttons run a query
        // using whatever ordering index implies.
        switch (view.getId()) {
            // Without a break, commit closes the drawer and then falls through into the search
            // case, so applying the filter also runs a search.
            case R.id.tv_filtrate_search_right_item_commit:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            case R.id.lay_activity_search_result_search:
                String keywordstr = ed_keyword.getText().toString();
                // Uses the tab's current direction without toggling it. For example, with index 2
                // and scending_price 0 this sends field "price" and sort "desc"; with
                // scending_price 2 it sends field "price" and an empty sort.
                if (index == 2) {
                    field = "price";
                    if (scending_price == 1) {
                        sort = "asc";
                        search(keywordstr);
                    } else if (scending_price == 0) {
                        sort = "desc";
                        search(keywordstr);
                    } else {
                        sort = "";
                        search(keywordstr);
                    }
                } else if (index == 3) {
                    field = "sales";
                    if (scending_sale == 1) {
                        sort = "asc";
                        search(keywordstr);
                    } else if (scending_sale == 0) {
                        sort = "desc";
                        search(keywordstr);
                    } else {
                        sort = "";
                        search(keywordstr);
                    }
                } else {
                    // The "all" and filter tabs clear both ordering parameters before searching.
                    sort = "";
                    field = "";
                    search(keywordstr);
                }

                break;

            // Only changes the highlight; sort and field keep their old values until the next
            // search button or commit tap clears them.
            case R.id.tv_activity_search_result_all:
                selectTextView(1);
                index = 1;
                break;
            // index is set before selectTextView, which toggles the price direction and searches
            // right away.
            case R.id.lay_activity_search_result_price:
                index = 2;
                selectTextView(2);
                break;
            case R.id.lay_activity_search_result_sale:
                index = 3;
                selectTextView(3);
                break;
            // Setting index to 4 makes the later commit search send no ordering.
            case R.id.tv_activity_search_result_filtrate:

                index = 4;
                selectTextView(4);

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_activity_search_result_changeview:
                // Does nothing when there are no results. is_changeview true means the list is
                // visible and the grid is hidden.
                if (gridproductlist.size() > 0) {
                    if (!is_changeview) {
                        is_changeview = true;
                        gridview.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        iv_changeview.setBackgroundResource(R.drawable.change_to_list);
                    } else {
                        is_changeview = false;
                        gridview.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        iv_changeview.setBackgroundResource(R.drawable.change_to_grid);
                    }
                }

                break;
            case R.id.lay_activity_search_result_more:
                // LoaderData only schedules the request, so the loading label and spinner appear
                // while it waits.
                LoaderData();
                tv_more.setText("载入中...");
                progressbar_more.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_filtrate_search_right_item_reset:
                // Clears the city highlight and both price fields but sends no request; the next
                // search or commit reads the empty fields.
                cityadapter.setSeclection(-1);
                cityadapter.notifyDataSetChanged();
                ed_minprice.setText("");
                ed_maxprice.setText("");
                break;

        }
    }

    /**
     * 搜索方法抽取
     */
    private void search(String keywordstr) {
        // Drops any load-more still waiting on the handler, so it cannot append an old page to the
        // fresh result.
        mHanlder.removeCallbacksAndMessages(null);
        tv_more.setText("加载更多");
        progressbar_more.setVisibility(View.GONE);
        // Paging restarts at 1 and both lists are emptied before the request, so the response
        // replaces the old results instead of adding to them.
        page = 1;
        gridproductlist.clear();
        listproductlist.clear();
        /*判断是否有输入价格筛选*/
        start_price = ed_minprice.getText().toString();
        end_price = ed_maxprice.getText().toString();

        try {
            // Encodes the passed text, not the old field value, so a new keyword typed in
            // ed_keyword replaces the stored one.
            keyword = URLEncoder.encode(keywordstr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page + "");
        RequestParams param = new RequestParams("http://www.shop.example/newapi/pifa/wholesale_search_goods.php");
        param.addBodyParameter("keyword", keyword);
        param.addBodyParameter("page", page + "");
        // Same rules as initData: the price filter needs a maximum, and a missing minimum is
        // signed as "0".
        if (end_price.length() > 0) {//说明有输入价格
            if (start_price.length() > 0) {//说明有下限价格
                map.put("start_price", start_price);
            } else {//没有下限价格，从0开始
                map.put("start_price", "0");
            }
            map.put("end_price", end_price);
            param.addBodyParameter("start_price", start_price);
            param.addBodyParameter("end_price", end_price);
        }
        if (sort.length() > 0) {
            map.put("order_method", sort);
            param.addBodyParameter("order_method", sort);
        }
        if (field.length() > 0) {
            map.put("order_field", field);
            param.addBodyParameter("order_field", field);
        }
        // The signature covers every optional parameter that was actually added, because map and
        // the body get the same keys.
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("search() error:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject obj = new JSONObject(result);

                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            WholesaleProductEntity pro = new WholesaleProductEntity();
                            String product_id = json.getJSONObject(i).getString("product_id");
                            String productname = json.getJSONObject(i).getString("name");
                            String productprice = memberPrice(json.getJSONObject(i));
                            String productimage = json.getJSONObject(i).getString("image");
                            String productsales = json.getJSONObject(i).getString("sales");
                            String productcom_rate = json.getJSONObject(i).getString("com_rate");
                            pro.setProductId(product_id);
                            pro.setProductIcon(productimage);
                            pro.setProductName(productname);
                            pro.setProductSale(productsales);
                            pro.setProductRate(productcom_rate);
                            pro.setProductPrice(productprice);
                            gridproductlist.add(pro);
                            listproductlist.add(pro);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 首次搜索无结果时适配器尚未创建
                if (gridadapter == null) {
                    gridadapter = new WholesaleCategoryGridProductAdapter(mContext, gridproductlist);
                    listadapter = new WholesaleCategoryListProductAdapter(mContext, listproductlist);
                    gridview.setAdapter(gridadapter);
                    listview.setAdapter(listadapter);
                }
                // Notifying the existing adapters shows the cleared and refilled lists without
                // building new adapters.
                gridadapter.notifyDataSetChanged();
                listadapter.notifyDataSetChanged();
                // Same more-than-five rule for the load-more row as the first request.
                if (gridproductlist.size() > 0) {
                    tv_null.setVisibility(View.GONE);
                    if (gridproductlist.size() > 5) {
                        lay_more.setVisibility(View.VISIBLE);
                    } else {
                        lay_more.setVisibility(View.GONE);
                    }
                } else {
                    lay_more.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void LoaderData() {
        // The page is raised before the delay, so a second tap within two seconds schedules
        // another request for the page after it.
        page++;
        // The request waits two seconds on mHanlder, which lets search() cancel it through
        // removeCallbacksAndMessages.
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Prices are read when the delayed task runs, not when the page was searched, so
                // edits made in the meantime change the filter for this page.
                start_price = ed_minprice.getText().toString();
                end_price = ed_maxprice.getText().toString();

                Map<String, String> map = new HashMap<>();
                // keyword is already URL-encoded by initData or search, so it is not encoded
                // again.
                map.put("keyword", keyword);
                map.put("page", page + "");
                RequestParams param = new RequestParams("http://www.shop.example/newapi/pifa/wholesale_search_goods.php");
                param.addBodyParameter("keyword", keyword);
                if (end_price.length() > 0) {//说明有输入价格
                    if (start_price.length() > 0) {//说明有下限价格
                        map.put("start_price", start_price);
                    } else {//没有下限价格，从0开始
                        map.put("start_price", "0");
                    }
                    map.put("end_price", end_price);
                    param.addBodyParameter("start_price", start_price);
                    param.addBodyParameter("end_price", end_price);
                }
                if (sort.length() > 0) {
                    map.put("order_method", sort);
                    param.addBodyParameter("order_method", sort);
                }
                if (field.length() > 0) {
                    map.put("order_field", field);
                    param.addBodyParameter("order_field", field);
                }
                param.addBodyParameter("page", page + "");
                param.addBodyParameter("sign_key", Utils.getSignKey(map));
                x.http().post(param, new CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        L.e("LoaderData() error" + ex.getMessage());
                        // A failed page is given back, so the next tap asks for the same page
                        // again.
                        page--;
                        tv_more.setText("加载更多");
                        progressbar_more.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("error_code");
                            if (code == 0) {
                                String data = obj.getString("result_data");
                                JSONArray json = new JSONArray(data);
                                // An empty array means no further page: a toast is shown and page
                                // keeps its raised value.
                                if (json.length() > 0) {
                                    for (int i = 0; i < json.length(); i++) {
                                        WholesaleProductEntity pro = new WholesaleProductEntity();
                                        String product_id = json.getJSONObject(i).getString("product_id");
                                        String productname = json.getJSONObject(i).getString("name");
                                        String productprice = memberPrice(json.getJSONObject(i));
                                        String productimage = json.getJSONObject(i).getString("image");
                                        String productsales = json.getJSONObject(i).getString("sales");
                                        String productcom_rate = json.getJSONObject(i).getString("com_rate");
                                        pro.setProductId(product_id);
                                        pro.setProductIcon(productimage);
                                        pro.setProductName(productname);
                                        pro.setProductSale(productsales);
                                        pro.setProductRate(productcom_rate);
                                        pro.setProductPrice(productprice);
                                        // New products go through the adapters' addPro rather than
                                        // the activity lists. This assumes both adapters exist,
                                        // which holds once a search has shown the load-more row.
                                        gridadapter.addPro(pro);
                                        listadapter.addPro(pro);
                                    }
                                } else {
                                    showToast("已经是最后一页了");
                                }
                            } else {
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after success, an error code or a parse failure alike, and the
                        // label and spinner below always go back to idle.
                        gridadapter.notifyDataSetChanged();
                        listadapter.notifyDataSetChanged();

                        tv_more.setText("加载更多");
                        progressbar_more.setVisibility(View.GONE);
                    }
                });
            }
        }, 2 * 1000);
    }

    /**
     * List adapter for the city grid; it keeps the single selected position and styles that cell
     * differently.
     */
    class FiltrateCityAdapter extends BaseAdapter {

        public List<Map<String, Object>> list;
        /**
         * Position of the highlighted city; -1 highlights none.
         */
        private int clickTemp = -1;

        public FiltrateCityAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the city name as a String, which gridview_city_click relies on when it casts
            // the result.
            return list.get(position).get("name").toString();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only stores the position; callers must call notifyDataSetChanged to redraw the
         * highlight.
         */
        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Reuses recycled cells through the tag so the TextView is looked up only once per
            // inflated view.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.gridview_category_filtrate_city, parent, false);
                vh.city = (TextView) convertView.findViewById(R.id.tv_gridview_category_filtrate_cityname);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            vh.city.setText(map.get("name").toString());

            // Each redraw sets both color and background, so a recycled cell never keeps a
            // previous highlight.
            if (clickTemp == position) {
                vh.city.setTextColor(Color.parseColor(ColorUrl.WHITE));
                vh.city.setBackgroundResource(R.drawable.selector_shape_textview_view_bg);
            } else {
                vh.city.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
                vh.city.setBackgroundResource(R.drawable.selector_shape_textview_line_bg);
            }
            return convertView;
        }

        class ViewHolder {
            TextView city;
        }

    }

    /**
     * The index parameter shadows the field; callers set the field themselves, before or after
     * this call.
     */
    private void selectTextView(int index) {

        // Resets all four tabs to normal first, so exactly one is highlighted after the switch.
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
                // Each tap on the price tab flips the direction and searches. Starting from 2 it
                // goes to 1 (asc), then 0 (desc), then back to 1. The sales direction kept in
                // scending_sale is left unchanged.
                if (scending_price == 0 || scending_price == 2) {
                    scending_price = 1;
                    iv_scending_price.setBackgroundResource(R.drawable.ascending_icon);
                    String keywordasc = ed_keyword.getText().toString();
                    sort = "asc";
                    field = "price";
                    search(keywordasc);
                } else if (scending_price == 1) {
                    scending_price = 0;
                    iv_scending_price.setBackgroundResource(R.drawable.descending_icon);
                    String keyworddesc = ed_keyword.getText().toString();
                    sort = "desc";
                    field = "price";
                    search(keyworddesc);
                }
                break;
            case 3:
                view_sale.setVisibility(View.VISIBLE);
                tv_sale.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                // Same cycle for sales: 2 or 0 becomes 1 with "asc", and 1 becomes 0 with "desc",
                // searching each time.
                if (scending_sale == 0 || scending_sale == 2) {
                    scending_sale = 1;
                    iv_scending_sale.setBackgroundResource(R.drawable.ascending_icon);
                    String keywordasc = ed_keyword.getText().toString();
                    sort = "asc";
                    field = "sales";
                    search(keywordasc);
                } else if (scending_sale == 1) {
                    scending_sale = 0;
                    iv_scending_sale.setBackgroundResource(R.drawable.descending_icon);
                    String keyworddesc = ed_keyword.getText().toString();
                    sort = "desc";
                    field = "sales";
                    search(keyworddesc);
                }
                break;
            // The filter tab only highlights itself. Its search runs from the search button or the
            // drawer's commit button, which send no ordering while index is 4.
            case 4:
                view_filtrate.setVisibility(View.VISIBLE);
                tv_filtrate.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                break;
        }
    }

    /**
     * Marks the tapped city, redraws the grid and keeps its name.
     */
    AdapterView.OnItemClickListener gridview_city_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cityadapter.setSeclection(position);
            cityadapter.notifyDataSetChanged();
            // The cast holds because FiltrateCityAdapter.getItem returns the name as a String.
            cityname = (String) parent.getAdapter().getItem(position);
        }
    };

    AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Both views use gridproductlist for the lookup, which works because listproductlist
            // holds the same entities in the same order; the product id is passed as the "id"
            // extra.
            startActivity(new Intent(mContext, WholesaleProductActivity.class).putExtra("id", gridproductlist.get(position).getProductId()));
        }
    };
}
