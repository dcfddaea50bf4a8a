/*
 * Shows the wholesale stores that match a keyword, fetched one page at a time from the
 * search_store.php endpoint and listed with their products. onCreate takes the keyword from the
 * launching Intent. initView then wires the sort tabs, the filter drawer and both lists before
 * initData posts page 1. search reruns page 1 for the text in the search box, and LoaderData
 * appends the next page two seconds after a tap. All three request paths share the fields keyword
 * (the URL-encoded term) and page (the last page asked for). Tapping a store opens it when the
 * stored user id is positive and opens login otherwise.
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
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.model.WholesaleShopEntity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.WholesaleSearchStoreResultAdapter;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleStoreActivity;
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

/**
 * Handles its own button clicks in onClick, while the store list and the city grid use the two
 * listener fields declared further down.
 */
public class WholesaleSearchStoreResultActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.lay_activity_search_store_result_search)
    private LinearLayout lay_search;
    @ViewInject(R.id.ed_activity_search_store_result_keyword)
    private ClearEditText ed_keyword;
    @ViewInject(R.id.drawerlayout_activity_search_result)
    private DrawerLayout mDrawerLayout;
    @ViewInject(R.id.tv_activity_search_store_result_null)
    private TextView tv_null;
    @ViewInject(R.id.tv_activity_search_store_result_all)
    private TextView tv_all;
    /**
     * Created in initView and used only by LoaderData to delay the load-more request.
     */
    private Handler mHanlder;
    /*
     * 视图需要
     */
    @ViewInject(R.id.tv_activity_search_store_result_price)
    private TextView tv_price;
    @ViewInject(R.id.iv_activity_search_store_result_scending_price)
    private ImageView iv_scending_price;
    @ViewInject(R.id.tv_activity_search_store_result_sale)
    private TextView tv_sale;
    @ViewInject(R.id.iv_activity_search_store_result_scending_sale)
    private ImageView iv_scending_sale;
    @ViewInject(R.id.tv_activity_search_store_result_filtrate)
    private TextView tv_filtrate;
    @ViewInject(R.id.view_activity_search_store_result_all)
    private View view_all;
    @ViewInject(R.id.view_activity_search_store_result_price)
    private View view_price;
    @ViewInject(R.id.view_activity_search_store_result_sale)
    private View view_sale;
    @ViewInject(R.id.view_activity_search_store_result_filtrate)
    private View view_filtrate;
    @ViewInject(R.id.lay_activity_search_store_result_price)
    private LinearLayout lay_price;
    @ViewInject(R.id.lay_activity_search_store_result_sale)
    private LinearLayout lay_sale;
    //筛选
    @ViewInject(R.id.gridview_filtrate_search_right_item)
    private MyGridView gridview_city;
    @ViewInject(R.id.ed_filtrate_search_right_item_minprice)
    private ClearEditText ed_minprice;
    @ViewInject(R.id.ed_filtrate_search_right_item_maxprice)
    private ClearEditText ed_maxprice;
    @ViewInject(R.id.tv_filtrate_search_right_item_reset)
    private TextView tv_reset;
    @ViewInject(R.id.tv_filtrate_search_right_item_commit)
    private TextView tv_commit;
    @ViewInject(R.id.lay_activity_search_store_result_more)
    private LinearLayout lay_more;
    @ViewInject(R.id.progressbar_activity_search_store_result_more)
    private ProgressBar progressbar_more;
    @ViewInject(R.id.tv_activity_search_store_result_more)
    private TextView tv_more;
    @ViewInject(R.id.listview_activity_search_store_result)
    private MyListView listview;
    /**
     * Filled by initData and search; the item click reads the store id from here by list position.
     */
    private List<WholesaleShopEntity> shoplist = new ArrayList<WholesaleShopEntity>();
    /**
     * Holds one map per city with the name under key "name"; built in initView and shown by
     * cityadapter.
     */
    List<Map<String, Object>> city_list;
    WholesaleSearchStoreResultAdapter adapter;
    private FiltrateCityAdapter cityadapter;
    /**
     * Entries of the filter grid, shown in this order.
     */
    private String[] city = {"深圳", "广州", "成都", "杭州", "北京", "上海"};
    /**
     * Set to the tapped city's name by gridview_city_click and stays null until a city is tapped;
     * reset does not clear it.
     */
    private String cityname = null;
    /**
     * Starts as the raw Intent extra and is replaced by its URL-encoded form in initData and
     * search, so LoaderData sends it without encoding it again.
     */
    private String keyword;
    /**
     * scending_price and scending_sale cycle through 0, 1 and 2 for no sort, ascending and
     * descending, matching the icon set in onClick; page is the last page requested and search
     * resets it to 1.
     */
    private int scending_price = 0, scending_sale = 0, page = 1;
    private boolean is_changeview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected views are touched only after the layout has been set.
        setContentView(this, R.layout.activity_wholesale_search_store_result);
        // The search box starts with the same text, so a tap on search repeats or edits this
        // query.
        keyword = getIntent().getStringExtra("keyword");
        ed_keyword.setText(keyword);
        initView();
        initData();
    }

    /**
     * Posts page 1 for the Intent keyword. The body carries keyword, page and a sign_key that
     * Utils.getSignKey derives from a map of the same two values, so the signed values must stay
     * identical to the ones sent.
     */
    private void initData() {
        try {
            // UTF-8 is a charset every Java platform supports, so the catch is not expected to
            // run; if it did, keyword would keep its raw form.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyword);
        map.put("page", "" + page);
        RequestParams param = new RequestParams("http://www.store-service.example/newapi/search_store.php");
        param.addBodyParameter("keyword", keyword);
        param.addBodyParameter("page", "" + page);
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        org.xutils.x.http().post(param, new CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request is only logged, and the empty-result text and the more row keep
                // whatever visibility they already had.
                L.e("error:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                L.bigStr(this.getClass(), result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // An error_code of 0 means result_data holds the store array; any other code
                    // shows error_msg as a toast and adds nothing.
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        // result_data is read as text and parsed as an array, and each store's
                        // products value is handled the same way below.
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            WholesaleShopEntity shop = new WholesaleShopEntity();
                            String store_id = json.getJSONObject(i).getString("store_id");
                            String sales = json.getJSONObject(i).getString("sales");
                            String name = json.getJSONObject(i).getString("name");
                            String logo = json.getJSONObject(i).getString("logo");
                            List<WholesaleProductEntity> productlist = new ArrayList<WholesaleProductEntity>();
                            String products = json.getJSONObject(i).getString("products");
                            JSONArray jsonarr = new JSONArray(products);
                            // An empty products array leaves the store with an empty product list
                            // rather than null.
                            if (jsonarr.length() > 0) {
                                for (int j = 0; j < jsonarr.length(); j++) {
                                    WholesaleProductEntity pro = new WholesaleProductEntity();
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
                            // Each store is added as soon as it is built, so if a later element
                            // throws JSONException, the stores parsed before it stay in shoplist
                            // and are still shown.
                            shoplist.add(shop);
                        }

                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With two stores parsed, for example, tv_null is hidden, the more row appears and
                // a new adapter is set. With zero stores, whether from an error code, a parse
                // failure or an empty array, only tv_null shows.
                if (shoplist.size() > 0) {
                    tv_null.setVisibility(View.GONE);
                    lay_more.setVisibility(View.VISIBLE);
                    adapter = new WholesaleSearchStoreResultAdapter(mContext, shoplist);
                    listview.setAdapter(adapter);
                } else {
                    lay_more.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs before initData so that the grid, the listeners and the handler exist before any
     * response arrives.
     */
    private void initView() {
        mHanlder = new Handler();
        city_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < city.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", city[i]);
            city_list.add(map);
            // Each map gets an extra empty-string key beside "name"; only "name" is read by the
            // adapter.
            map.put("", "");
        }
        cityadapter = new FiltrateCityAdapter(city_list);
        gridview_city.setAdapter(cityadapter);
        listview.setFocusable(false);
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


    @Override
    public void onClick(View view) {
        // The commit case has no break: it closes the right drawer and then runs the search case,
        // so submitting the filter repeats a keyword search with the box text. search sends only
        // keyword and page.
        switch (view.getId()) {
            case R.id.tv_filtrate_search_right_item_commit:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            case R.id.lay_activity_search_store_result_search:
                String keywordstr = ed_keyword.getText().toString();
                search(keywordstr);
                break;
            case R.id.tv_activity_search_store_result_all:
                // selectTextView only restyles the tabs; the all tab changes no sort state and
                // sends no request.
                selectTextView(1);
                break;
            case R.id.lay_activity_search_store_result_price:
                selectTextView(2);
                // Each tap on price moves 0 to 1 to 2 and back to 0, showing the ascending,
                // descending and no-sort icons in turn. The sale tab works the same way with its
                // own counter, and neither tab resets the other's.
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
            case R.id.lay_activity_search_store_result_sale:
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
            case R.id.tv_activity_search_store_result_filtrate:
                selectTextView(4);
                // The filter drawer slides in from the right edge; commit closes it again.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.lay_activity_search_store_result_more:
                // LoaderData only schedules the request, so the loading text and spinner set next
                // are in place before the response handler resets them.
                LoaderData();
                tv_more.setText("载入中...");
                progressbar_more.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_filtrate_search_right_item_reset:
                // -1 matches no grid position, so every city is redrawn as unselected.
                cityadapter.setSeclection(-1);
                cityadapter.notifyDataSetChanged();
                ed_minprice.setText("");
                ed_maxprice.setText("");
                break;
        }
    }

    /**
     * Starts a fresh search from page 1 with the given text. The list is cleared before the
     * request is sent, so the earlier results are gone even if this request fails. Unlike
     * initData, it reuses the adapter once one exists.
     */
    private void search(String keywordstr) {
        page = 1;
        shoplist.clear();
        try {
            // Stored in the field so that later load-more requests page through this term.
            keyword = URLEncoder.encode(keywordstr, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyword);
        map.put("page", "" + page);
        RequestParams param = new RequestParams("http://www.store-service.example/newapi/search_store.php");
        param.addBodyParameter("keyword", keyword);
        param.addBodyParameter("page", "" + page);
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        org.xutils.x.http().post(param, new CommonCallback<String>() {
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

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            WholesaleShopEntity shop = new WholesaleShopEntity();
                            String store_id = json.getJSONObject(i).getString("store_id");
                            String sales = json.getJSONObject(i).getString("sales");
                            String name = json.getJSONObject(i).getString("name");
                            String logo = json.getJSONObject(i).getString("logo");
                            List<WholesaleProductEntity> productlist = new ArrayList<WholesaleProductEntity>();
                            String products = json.getJSONObject(i).getString("products");
                            JSONArray jsonarr = new JSONArray(products);
                            if (jsonarr.length() > 0) {
                                for (int j = 0; j < jsonarr.length(); j++) {
                                    WholesaleProductEntity pro = new WholesaleProductEntity();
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

                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // the first load creates the adapter only when it found shops
                if (adapter == null) {
                    adapter = new WholesaleSearchStoreResultAdapter(mContext, shoplist);
                    listview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The same visibility rule as initData: the more row appears only when at least
                // one store came back.
                if (shoplist.size() > 0) {
                    lay_more.setVisibility(View.VISIBLE);
                    tv_null.setVisibility(View.GONE);
                } else {
                    tv_null.setVisibility(View.VISIBLE);
                    lay_more.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Marks the tapped city and keeps its name. getItem returns the map's "name" value as a
     * String, which the cast relies on.
     */
    AdapterView.OnItemClickListener gridview_city_click = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            cityadapter.setSeclection(arg2);
            cityadapter.notifyDataSetChanged();
            cityname = (String) arg0.getAdapter().getItem(arg2);
        }
    };

    /**
     * Loads the next page of the current search. page is raised before the delay and its new value
     * is kept for that request, while run() reads keyword only when it fires. Each tap therefore
     * posts its own page value.
     */
    private void LoaderData() {
        // Starting from page 1, a tap raises page to 2 and requests page 2. An error puts it back
        // to 1, while an empty page leaves it at 2, so the next tap asks for page 3.
        page++;
        final int loadPage = page;
        // The request goes out 2000 ms after the tap; the more row shows its loading state
        // meanwhile.
        mHanlder.postDelayed(new Runnable() {
            public void run() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("keyword", keyword);
                map.put("page", "" + loadPage);
                RequestParams param = new RequestParams("http://www.store-service.example/newapi/search_store.php");
                param.addBodyParameter("keyword", keyword);
                param.addBodyParameter("page", "" + loadPage);
                param.addBodyParameter("sign_key", Utils.getSignKey(map));
                org.xutils.x.http().post(param, new CommonCallback<String>() {
                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        L.e("error:" + throwable.getMessage());
                        // Undoes the increment so that a retry asks for the same page; with
                        // several taps in flight, each failure decrements once.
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

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("error_code");
                            if (code == 0) {
                                String data = obj.getString("result_data");
                                JSONArray json = new JSONArray(data);
                                // An empty array is taken as the end of the results: a toast says
                                // this is the last page and nothing is added.
                                if (json.length() > 0) {
                                    for (int i = 0; i < json.length(); i++) {
                                        WholesaleShopEntity shop = new WholesaleShopEntity();
                                        String store_id = json.getJSONObject(i).getString("store_id");
                                        String sales = json.getJSONObject(i).getString("sales");
                                        String name = json.getJSONObject(i).getString("name");
                                        String logo = json.getJSONObject(i).getString("logo");
                                        List<WholesaleProductEntity> productlist = new ArrayList<WholesaleProductEntity>();
                                        String products = json.getJSONObject(i).getString("products");
                                        JSONArray jsonarr = new JSONArray(products);
                                        if (jsonarr.length() > 0) {
                                            for (int j = 0; j < jsonarr.length(); j++) {
                                                WholesaleProductEntity pro = new WholesaleProductEntity();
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
                                        // Each parsed store goes to the adapter through addShop,
                                        // so the adapter must already exist; that holds once
                                        // initData or search has built it.
                                        adapter.addShop(shop);
                                    }
                                } else {
                                    WholesaleSearchStoreResultActivity.this.showToast("已经是最后一页了");
                                }
                            } else {
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after a success, an error code or a parse failure alike, so the
                        // more row returns to its idle text and hidden spinner in each of these
                        // cases.
                        adapter.notifyDataSetChanged();
                        tv_more.setText("加载更多");
                        progressbar_more.setVisibility(View.GONE);
                    }
                });

            }
        }, 2000);
    }

    /**
     * Backs the city filter grid. clickTemp holds the one selected position, or -1 when none is
     * selected.
     */
    class FiltrateCityAdapter extends BaseAdapter {
        public List<Map<String, Object>> list;

        public FiltrateCityAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the city name string rather than the whole map, which is what
            // gridview_city_click casts to String.
            return list.get(position).get("name").toString();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private int clickTemp = -1;

        /**
         * Replaces the single highlighted position; callers must call notifyDataSetChanged
         * afterwards for the grid to redraw.
         */
        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Reuses a recycled cell and its ViewHolder when one is given, and inflates the cell
            // layout only for a new view.
            if (null == convertView) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.gridview_category_filtrate_city, parent, false);
                vh.city = (TextView) convertView.findViewById(R.id.tv_gridview_category_filtrate_cityname);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);

            vh.city.setText(map.get("name").toString());
            // Both branches set the text color and the background, so a recycled cell that was
            // selected is reset when it is reused for another position.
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
     * Index 1 to 4 picks all, price, sale or filter. Every tab is reset first, so exactly one tab
     * gets the main color and its underline view; any other index leaves none selected.
     */
    private void selectTextView(int index) {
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

    /**
     * Opens the tapped store for a signed-in user and the login screen otherwise.
     */
    AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // A user id above zero from application.getUser_2() counts as signed in; zero or less
            // sends the user to LoginActivity.
            if (application.getUser_2().getUserId() > 0) {
                // The shop id is passed under the extra key "store_id".
                startActivity(new Intent(mContext, WholesaleStoreActivity.class).putExtra("store_id", shoplist.get(arg2).getShopId()));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    };
}
