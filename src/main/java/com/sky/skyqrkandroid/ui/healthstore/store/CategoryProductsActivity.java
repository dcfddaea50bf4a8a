/*
 * Shows the products of one category, whose title and id arrive as intent extras, and fetches them
 * page by page with signed POST requests of twelve items each. A fresh load resets the page
 * counter and bumps loadSeq, and each time the scroll view reaches its bottom the next page is
 * requested. Results are appended to listProduct, which the grid adapter and the list adapter
 * share, so switching views copies nothing. The sort tabs write a one-character code into orderby
 * and start a fresh load, and the highlight state set by selectTextView also steers the sale tab.
 * A right-hand drawer holds a city grid and price fields, and tapping a product opens its detail
 * screen only for a logged-in user.
 */
package com.sky.skyqrkandroid.ui.healthstore.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchResultActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.BottomScrollView;
import com.sky.skyqrkandroid.view.ClearEditText;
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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The activity is its own click handler; onClick dispatches on the view id for the tabs, the view
 * switch, the search button and the drawer reset.
 */
public class CategoryProductsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_activity_category_all)
    private TextView tv_all;
    @ViewInject(R.id.tv_activity_category_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_activity_category_sale)
    private TextView tv_sale;
    @ViewInject(R.id.tv_activity_category_filtrate)
    private TextView tv_filtrate;
    @ViewInject(R.id.view_activity_category_all)
    private View view_all;
    @ViewInject(R.id.view_activity_category_price)
    private View view_price;
    @ViewInject(R.id.view_activity_category_sale)
    private View view_sale;
    @ViewInject(R.id.view_activity_category_filtrate)
    private View view_filtrate;
    @ViewInject(R.id.iv_activity_category_changeview)
    private ImageView iv_changeview;
    @ViewInject(R.id.lay_activity_category_search)
    private LinearLayout lay_search;
    @ViewInject(R.id.ed_activity_category_keyword)
    private ClearEditText ed_keyword;
    @ViewInject(R.id.gridview_activity_category)
    private MyGridView gridview;
    @ViewInject(R.id.listview_activity_category)
    private MyListView listview;
    @ViewInject(R.id.sv_activity_category_product)
    private BottomScrollView sv_listen_bottom;
    @ViewInject(R.id.drawerlayout_activity_category)
    private DrawerLayout mDrawerLayout;
    //抽屉里面的控件
    @ViewInject(R.id.tv_filtrate_category_right_item_reset)
    private TextView tv_reset;
    @ViewInject(R.id.tv_filtrate_category_right_item_commit)
    private TextView tv_commit;
    @ViewInject(R.id.gridview_filtrate_category_right_item)
    private MyGridView gridview_city;
    @ViewInject(R.id.ed_filtrate_category_right_item_minprice)
    private ClearEditText ed_minprice;
    @ViewInject(R.id.ed_filtrate_category_right_item_maxprice)
    private ClearEditText ed_maxprice;
    @ViewInject(R.id.lay_activity_category_more)
    private LinearLayout lay_more;
    @ViewInject(R.id.lay_activity_category_price)
    private LinearLayout lay_price;
    @ViewInject(R.id.lay_activity_category_sale)
    private LinearLayout lay_sale;
    @ViewInject(R.id.tv_activity_category_more)
    private TextView tv_more;
    @ViewInject(R.id.progressbar_activity_category_more)
    private ProgressBar progressbar_more;
    @ViewInject(R.id.tv_activity_category_null)
    private TextView tv_null;
    @ViewInject(R.id.iv_activity_category_scending_price)
    private ImageView iv_scending_price;
    @ViewInject(R.id.iv_activity_category_scending_sale)
    private ImageView iv_scending_sale;

    /**
     * Both adapters wrap the same listProduct instance, so only the notification differs between
     * grid and list.
     */
    private CategoryGridProductAdapter adapter;
    private CategoryListProductAdapter listadapter;
    /**
     * Appended to by each successful page and emptied only when a sort tab triggers a reload.
     */
    List<ProductEntity> listProduct = new ArrayList<>();
    private String title;
    /**
     * False while the grid is shown and true while the list is shown; toggled in onClick.
     */
    private boolean is_changeview;
    /**
     * Fixed city names, wrapped in maps under the key "name" by initView for the drawer grid.
     */
    private String[] city = {"深圳", "广州", "成都", "杭州", "北京", "上海"};
    List<Map<String, String>> city_list;
    private FiltrateCityAdapter cityadapter;
    private StringBuffer cat_id = new StringBuffer();
    /**
     * Sort code sent as orderby. It starts at "2", the same code the all tab reloads with; the
     * price tab alternates "4" and "5", and the sale tab alternates "2" and "3".
     */
    private StringBuffer orderby = new StringBuffer("2");
    /**
     * Number of the last page requested. It is 0 before the first request because
     * LoadCategoryProductData increments it before sending.
     */
    private int page = 0;
    /**
     * True while further pages may be requested; cleared when a reply's count equals the page just
     * asked for.
     */
    private boolean isLoaded;
    /**
     * Bumped on every fresh load so responses from an earlier load are ignored.
     */
    private int loadSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_category_products);
        title = getIntent().getStringExtra("title");
        cat_id.append(getIntent().getStringExtra("cat_id"));
        setTitle(title);
        // initView must run before the first load, because the load callback notifies the adapters
        // it creates.
        initView();
        initCategoryProductData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the scroll view's bottom refresh on pause, the same call onFinished makes after
        // each request.
        sv_listen_bottom.refreshComplete();
    }

    private void initCategoryProductData(String sort) {
        // With the one-character codes used here, this replaces the whole value, e.g. "4" becomes
        // "5".
        orderby.replace(0, sort.length(), sort);
        // Emptying the list and notifying the visible adapter removes the old order's items at
        // once, before the new first page arrives.
        listProduct.clear();
        if (gridview.getVisibility() == View.VISIBLE) {
            adapter.notifyDataSetChanged();
        } else {
            listadapter.notifyDataSetChanged();
        }

        initCategoryProductData();
    }

    /**
     * Starts over from page one with the current cat_id and orderby. It shows the progress dialog,
     * re-enables paging and bumps loadSeq before sending, so the new request captures the new
     * value.
     */
    private void initCategoryProductData() {
        showDefaultDialog();
        page = 0;
        isLoaded = true;
        loadSeq++;
        LoadCategoryProductData();
    }

    /**
     * Sends a request only while isLoaded is true, so once the last page is in, a bottom scroll
     * does nothing. page is incremented before sending, so the first request after a reset asks
     * for page 1, then 2, 3 and so on.
     */
    private void LoadCategoryProductData() {
        if (isLoaded) {
            page++;
            // Captured per request; onSuccess compares it with loadSeq to drop a reply that
            // belongs to a load already replaced by a sort change.
            final int seq = loadSeq;
            //签名参数
            Map<String, String> sign_keys = new HashMap<>();
            // The signed map carries the same four values as the body, so it must stay in step
            // with the addBodyParameter calls below.
            sign_keys.put("cat_id", cat_id.toString());
            sign_keys.put("page", page + "");
            sign_keys.put("limit", "12");
            sign_keys.put("orderby", orderby.toString());
            RequestParams param = new RequestParams("http://www.shop.example/newapi/get_category_product_list.php");
            param.addBodyParameter("cat_id", cat_id.toString());
            param.addBodyParameter("page", page + "");
            param.addBodyParameter("limit", "12");
            param.addBodyParameter("orderby", orderby.toString());
            param.addBodyParameter("sign_key", Utils.getSignKey(sign_keys));
            x.http().post(param, new Callback.CommonCallback<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onSuccess(String result) {
                    // Returning here also skips the isLoaded update, so an old reply cannot switch
                    // off paging for the newer load; onFinished still runs for it.
                    if (seq != loadSeq) return;
                    try {
                        JSONObject object = new JSONObject(result);
                        int error_code = object.getInt("error_code");
                        if (error_code == 0) {
                            // Treats count as the last page number: with count 3, the reply to
                            // page 3 clears isLoaded, and later bottom scrolls send nothing.
                            if (object.getInt("count") == page) {
                                isLoaded = false;
                            }
                            JSONArray array = object.getJSONArray("list");
                            // An empty page adds nothing to the list. The empty-state text shows
                            // only while the list is empty.
                            if (array.length() == 0) {
                                tv_null.setVisibility(listProduct.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                tv_null.setVisibility(View.GONE);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    ProductEntity entity = new ProductEntity();
                                    entity.setProductId(obj.getString("product_id"));
                                    entity.setProductName(obj.getString("name"));
                                    entity.setProductPrice(obj.getString("price"));
                                    // The image field is a relative path, appended here to the
                                    // upload base URL.
                                    entity.setProductIcon("http://www.shop.example/upload/" + obj.getString("image"));
                                    listProduct.add(entity);
                                }
                                // Only the adapter of the visible view is notified; both hold the
                                // same list.
                                if (gridview.getVisibility() == View.VISIBLE) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    listadapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-zero error_code shows the server's message and keeps any items
                            // already on screen.
                            String error_msg = object.getString("error_msg");
                            showToast(error_msg);
                            tv_null.setVisibility(listProduct.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; the list and the empty-state text stay
                        // as they were.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed later page leaves the loaded items visible; the empty text appears
                    // only when nothing has been loaded yet.
                    tv_null.setVisibility(listProduct.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    tv_null.setVisibility(listProduct.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, stale replies included, so the dialog
                    // from showDefaultDialog and the bottom refresh are ended every time.
                    dismissDialog();
                    sv_listen_bottom.refreshComplete();
                }
            });
        }
    }

    private void initView() {
        // Both adapters get the same list instance, so an item added once appears in whichever
        // view is visible.
        adapter = new CategoryGridProductAdapter(mContext, listProduct);
        listadapter = new CategoryListProductAdapter(mContext, listProduct);
        gridview.setAdapter(adapter);
        listview.setAdapter(listadapter);
        city_list = new ArrayList<>();
        for (int i = 0; i < city.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", city[i]);
            city_list.add(map);
        }
        cityadapter = new FiltrateCityAdapter(city_list);
        gridview_city.setAdapter(cityadapter);
        // Keeps the nested grid and list from taking focus inside the scroll view.
        gridview.setFocusable(false);
        listview.setFocusable(false);
        sv_listen_bottom.addOnScrollToBottomListener(bottomListener);
        tv_all.setOnClickListener(this);
        lay_price.setOnClickListener(this);
        lay_sale.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);
        iv_changeview.setOnClickListener(this);
        lay_search.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        gridview.setOnItemClickListener(itemclick);
        listview.setOnItemClickListener(itemclick);
        gridview_city.setOnItemClickListener(gridview_city_click);
    }

    BottomScrollView.OnScrollToBottomListener bottomListener = new BottomScrollView.OnScrollToBottomListener() {
        @Override
        public void onScrollBottomListener() {
            // Each bottom reach asks for one more page; LoadCategoryProductData ignores it once
            // isLoaded is false.
            LoadCategoryProductData();
        }
    };

    AdapterView.OnItemClickListener gridview_city_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only marks and redraws the tapped city; the selection lives in the adapter and is
            // cleared by the reset button.
            cityadapter.setSeclection(position);
            cityadapter.notifyDataSetChanged();
            String str = (String) parent.getAdapter().getItem(position);
        }
    };
    AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A user id above zero counts as logged in; otherwise the login screen opens instead
            // of the product.
            if (application.getUser_2().getUserId() > 0) {
                // position indexes listProduct directly, which works for both views because they
                // share that list.
                startActivity(new Intent(mContext, ProductActivity.class).putExtra("id", listProduct.get(position).getProductId()));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_activity_category_search:
                String keyword = ed_keyword.getText().toString();
                // A blank or whitespace-only keyword shows a prompt and stops; otherwise the
                // keyword is passed untrimmed to the search screen.
                if (keyword.trim().isEmpty()) {
                    showToast("请输入要搜索的产品或店铺");
                    return;
                }
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                break;
            case R.id.tv_activity_category_all:
                // Skips the reload when the order is already "2", but still highlights the tab.
                if (!orderby.toString().equals("2")) initCategoryProductData("2");
                selectTextView(1);
                break;
            case R.id.lay_activity_category_price:
                // Alternates "4" and "5" on repeated taps. From any other code, such as "2" or
                // "3", the first tap gives "4".
                if (orderby.toString().equals("4")) {
                    initCategoryProductData("5");
                } else {
                    initCategoryProductData("4");
                }
                selectTextView(2);
                break;
            case R.id.lay_activity_category_sale:
                // selectTextView hides view_all whenever another tab is highlighted, so a tap made
                // while the all tab is highlighted only moves the highlight. The next tap turns
                // "2" into "3", and the one after turns it back into "2". Starting from "4" or
                // "5", a tap gives "2".
                if (view_all.getVisibility() == View.GONE) {
                    if (orderby.toString().equals("2")) {
                        initCategoryProductData("3");
                    } else {
                        initCategoryProductData("2");
                    }
                }
                selectTextView(3);
                break;
            case R.id.tv_activity_category_filtrate:
                selectTextView(4);
                // Highlights the filter tab and slides the drawer in from the right; the drawer's
                // controls are handled in onClick and gridview_city_click.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_activity_category_changeview:
                // Ignored while no products are loaded. One tap shows the list and hides the grid,
                // and the next tap reverses it; this visibility decides which adapter later loads
                // notify.
                if (listProduct.size() > 0) {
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
            case R.id.tv_filtrate_category_right_item_reset:
                // -1 matches no position, so getView draws every city unselected.
                cityadapter.setSeclection(-1);
                cityadapter.notifyDataSetChanged();
                ed_minprice.setText("");
                ed_maxprice.setText("");
                break;
        }
    }

    /**
     * i picks the tab to highlight: 1 all, 2 price, 3 sale, 4 filter, and any other value leaves
     * all four plain. Every tab is reset first, so at most one indicator is visible, and the sale
     * tab reads the view_all visibility set here.
     */
    private void selectTextView(int i) {
        view_all.setVisibility(View.GONE);
        view_price.setVisibility(View.GONE);
        view_sale.setVisibility(View.GONE);
        view_filtrate.setVisibility(View.GONE);
        tv_all.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_price.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_sale.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        tv_filtrate.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
        switch (i) {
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
     * 最右侧筛选Adapter
     */
    class FiltrateCityAdapter extends BaseAdapter {

        public List<Map<String, String>> list;
        /**
         * Position of the selected city, or -1 for none; holding a single int allows only one
         * selected city at a time.
         */
        private int clickTemp = -1;

        public FiltrateCityAdapter(List<Map<String, String>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the city name string, which gridview_city_click casts to String.
            return list.get(position).get("name");
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates a cell only when no recycled view is given, and stores its TextView in a
            // ViewHolder tag for reuse.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.gridview_category_filtrate_city, parent, false);
                vh.city = (TextView) convertView.findViewById(R.id.tv_gridview_category_filtrate_cityname);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Map<String, String> map = list.get(position);
            vh.city.setText(map.get("name"));
            // Both branches set the text colour and the background, so a recycled cell never keeps
            // the look of a previously selected city.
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
}
