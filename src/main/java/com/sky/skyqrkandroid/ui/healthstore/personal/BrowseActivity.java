/*
 * Shows the signed-in user's browsing history as a paged product list fetched from the server,
 * lets the user clear it, and opens a product's page on tap. initData sends the first page or a
 * clear request and appends results to the shared list field. onLoadingMore asks for the next page
 * and appends through BrowseAdapter, which wraps that same list. onDownPullRefresh resets page to
 * 1 and empties the list before calling initData again. Refresh and load-more both run on a
 * Handler after a 2000 ms delay, and every request is signed from a map built alongside its body
 * parameters.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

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
 * 浏览记录页面
 */
public class BrowseActivity extends BaseActivity implements OnRefreshListener
{
    /**
     * Pull-to-refresh list. This activity is its OnRefreshListener, registered in initView.
     */
    @ViewInject(R.id.listview_activity_browse)
    private RefreshListView listview;
    /**
     * Empty-state layout, shown when a first-page load yields no items or when a clear succeeds.
     */
    @ViewInject(R.id.lay_activity_browse_null)
    private LinearLayout lay_null;
    @ViewInject(R.id.tv_header_clear_browse)
    private TextView tv_clear;
    /**
     * Created on each non-empty load in initData and null until then, which is why refresh and the
     * end of load-more check it before use.
     */
    private BrowseAdapter adapter;
    /**
     * Backing data shared with BrowseAdapter. Item clicks index into it by position.
     */
    private List<ProductEntity> list = new ArrayList<ProductEntity>();
    /**
     * Created in initView on the main thread. It delays refresh and load-more work by 2000 ms.
     */
    private Handler mHandler;
    /**
     * Only checked for null. Any value of the "type" extra makes every load and a clear send
     * is_wholesale_buy=1.
     */
    private String type;
    /**
     * Page sent with each request. It starts at 1, is reset to 1 by pull-down refresh, is raised
     * by load-more, and is lowered again only when a load-more request fails at the network level.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initView must run after this, since it uses the view fields.
        setContentView(this, R.layout.activity_browse);
        type = getIntent().getStringExtra("type");
        initView();
        // First load: current page (1) and no action.
        initData(null);
    }

    /**
     * Posts one request for the current page. Any non-null action turns it into a clear request.
     * Parsed items are appended to list rather than replacing it, so a caller that wants a fresh
     * page clears list first, as onDownPullRefresh does.
     */
    private void initData(@Nullable final String action)
    {
        // map holds the same keys and values as the body parameters, and only the map is passed to
        // Utils.getSignKey.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + application.getUser_2().getUserId());
        map.put("token", application.getUser_2().getToken());
        map.put("page", "" + page);
        final RequestParams param = new RequestParams("https://www.shop.example/newapi/user_browser.php");
        param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("page", "" + page);
        if (action != null)
        {
            map.put("action", "clear");
            param.addBodyParameter("action", "clear");
        }
        if (type != null)
        {
            map.put("is_wholesale_buy", "1");
            param.addBodyParameter("is_wholesale_buy", "1");
        }
        // sign_key is added to the body last and is not itself part of the map it is computed
        // from.
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // Stays -1 if the response has no readable error_code, so an unparseable reply
                // never counts as a successful clear below.
                int code = -1;
                try
                {
                    JSONObject obj = new JSONObject(result);
                    code = obj.getInt("error_code");
                    // Each element of return_data becomes a ProductEntity with id, name, image and
                    // price. A missing key throws JSONException, which ends the loop but keeps the
                    // items already added.
                    if (code == 0)
                    {
                        String data = obj.getString("return_data");
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++)
                        {
                            JSONObject jsonObject = json.getJSONObject(i);
                            ProductEntity p = new ProductEntity();
                            p.setProductId(jsonObject.getString("product_id"));
                            p.setProductName(jsonObject.getString("name"));
                            p.setProductIcon(jsonObject.getString("image"));
                            p.setProductPrice(jsonObject.getString("price"));
                            list.add(p);
                        }
                    }
                    else
                    {
                        // For a non-zero error_code, the server's error_msg is shown as a toast
                        // and nothing is added.
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // A fresh adapter is built on each non-empty load. It wraps the same list, so
                // earlier items stay. An empty result, or a clear request the server accepted,
                // shows the empty layout instead.
                if (list.size() > 0 && action == null)
                {
                    lay_null.setVisibility(View.GONE);
                    adapter = new BrowseAdapter(list);
                    listview.setAdapter(adapter);
                }
                else if (action == null || code == 0)
                {
                    // Example: a first load that returns an empty array leaves list empty with
                    // action null, so this branch shows the empty layout. A clear answered with
                    // error_code 1 fails both conditions and leaves the screen unchanged.
                    lay_null.setVisibility(View.VISIBLE);
                    // A clear the server accepted empties the local list and refreshes the
                    // adapter.
                    if (action != null)
                    {
                        // Items parsed from the clear response's return_data were added to list
                        // above and are dropped here as well.
                        list.clear();
                        if (adapter != null)
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // A network failure is only logged. The list, the empty layout and page stay as
                // they were.
                L.e("initData() error:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex)
            {

            }

            @Override
            public void onFinished()
            {

            }
        });
    }

    private void initView()
    {
        listview.setOnRefreshListener(this);
        mHandler = new Handler();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // getItemId returns the position, so id is used as an index into list.
                // ProductActivity receives the product id under the extra "id".
                startActivity(new Intent(mContext, ProductActivity.class).putExtra("id", list.get((int) id).getProductId()));
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // initData only checks that action is non-null. The request always carries
                // action=clear, whatever string is passed.
                initData("clear");
            }
        });
    }

    @Override
    public void onDownPullRefresh()
    {
        // The header is hidden right after initData posts its request, not when the reply arrives.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                page = 1;
                // The list is emptied before the page-1 request because initData appends to it.
                // The adapter is notified at once so stale rows disappear.
                list.clear();
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                initData(null);
                listview.hideHeaderView();
            }
        }, 2000);
    }

    @Override
    public void onLoadingMore()
    {
        // Raised before the delay so the request inside reads the new value. onError lowers it
        // again, while an error_code reply leaves it raised.
        page++;
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Unlike initData, this request never carries action.
                Map<String, String> map = new HashMap<>();
                map.put("uid", "" + application.getUser_2().getUserId());
                map.put("token", application.getUser_2().getToken());
                map.put("page", "" + page);
                final RequestParams param = new RequestParams("https://www.shop.example/newapi/user_browser.php");
                param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
                param.addBodyParameter("token", application.getUser_2().getToken());
                param.addBodyParameter("page", "" + page);
                if (type != null)
                {
                    map.put("is_wholesale_buy", "1");
                    param.addBodyParameter("is_wholesale_buy", "1");
                }
                param.addBodyParameter("sign_key", Utils.getSignKey(map));
                x.http().post(param, new Callback.CommonCallback<String>()
                {
                    @Override
                    public void onSuccess(String result)
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("error_code");
                            if (code == 0)
                            {
                                String data = obj.getString("return_data");
                                JSONArray json = new JSONArray(data);
                                for (int i = 0; i < json.length(); i++)
                                {
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    ProductEntity p = new ProductEntity();
                                    p.setProductId(jsonObject.getString("product_id"));
                                    p.setProductName(jsonObject.getString("name"));
                                    p.setProductIcon(jsonObject.getString("image"));
                                    p.setProductPrice(jsonObject.getString("price"));
                                    // Items go through the adapter, which adds them to the same
                                    // list that initData fills.
                                    adapter.addProduct(p);
                                }
                            }
                            else
                            {
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // Whether parsing succeeded or not, the rows are redrawn and the loading
                        // footer is hidden.
                        if (adapter != null) adapter.notifyDataSetChanged();
                        listview.hideFooterView();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        L.e("initData() error:" + ex.getMessage());
                        // Undoing the increment lets the next load-more ask for the same page
                        // again.
                        page--;
                        listview.hideFooterView();
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {

                    }

                    @Override
                    public void onFinished()
                    {

                    }
                });
            }
        }, 2000);
    }

    /**
     * Adapter over the list it is given. It keeps that reference, so items the activity adds or
     * clears appear after notifyDataSetChanged.
     */
    public class BrowseAdapter extends BaseAdapter
    {
        private List<ProductEntity> list;

        public BrowseAdapter(List<ProductEntity> list)
        {
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Position doubles as id, and the item click handler relies on this.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder vh;
            // Rows are inflated once and then reused. The ViewHolder stored as the view's tag
            // avoids repeating the findViewById lookups.
            if (convertView == null)
            {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_fragment_collect_product_item, parent, false);
                vh.img = (ImageView) convertView.findViewById(R.id.img_listview_fragment_collect_product_item_img);
                vh.name = (TextView) convertView.findViewById(R.id.tv_listview_fragment_collect_product_item_name);
                vh.sku = (TextView) convertView.findViewById(R.id.tv_listview_fragment_collect_product_item_sku);
                vh.price = (TextView) convertView.findViewById(R.id.tv_listview_fragment_collect_product_item_price);
                convertView.setTag(vh);
            }
            else
            {
                vh = (ViewHolder) convertView.getTag();
            }
            ProductEntity pro = list.get(position);
            // x.image() loads the icon URL into the row's image using the app-wide imageOptions.
            x.image().bind(vh.img, pro.getProductIcon(), application.imageOptions);
            vh.name.setText(pro.getProductName());
            vh.sku.setText(pro.getProductSkudata());
            // Price is shown as received from the server, prefixed with ￥ and with no number
            // formatting.
            vh.price.setText("￥" + pro.getProductPrice());
            return convertView;
        }

        public void addProduct(ProductEntity product)
        {
            list.add(product);
        }

        class ViewHolder
        {
            ImageView img;
            TextView name;
            TextView sku;
            TextView price;
        }
    }
}
