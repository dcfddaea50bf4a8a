/*
 * Loads the signed-in user's saved stores from the store API one page at a time and shows them in
 * a pull-to-refresh list. Each JSON entry becomes a ShopEntity with its own product list, and each
 * row shows a grid of that store's product images. initData posts one page and appends the results
 * to the shared list, which MyAdapter reads directly. onDownPullRefresh clears the list and starts
 * again from the first page, and onLoadingMore asks for the next page. The page field records the
 * last page requested, and onPause sets it to -1 so that the next onResume reloads everything.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;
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
import org.xutils.x;

public class CollectStoreFragment extends BaseFragment implements OnRefreshListener {


    private View view;
    /**
     * Shared by every request callback and by MyAdapter; only initData adds rows to it, and only
     * onDownPullRefresh removes them.
     */
    private List<ShopEntity> list = new ArrayList<>();
    /**
     * Number of the last page asked for; initData raises it before each request, so 0 means none
     * yet and the first call sends page 1, while -1 is the reload marker set by onPause.
     */
    private int page = 0;
    private LinearLayout lay_null;
    private RefreshListView listview;
    private MyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        initView();

        initData();
        return view;
    }

    @Override
    public void onResume() {
        // After any pause, page is -1, so coming back triggers a full reload; on first display
        // initData has already moved page to 1, or back to 0 after a failed first request, so no
        // second load starts.
        if (page == -1)
            onDownPullRefresh();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        page = -1;
    }

    private void initData() {
        // Raised before the request is built so the body carries the new number, e.g. 0 becomes 1
        // on the first load and 3 becomes 4 on the fourth.
        page++;
        // Remembers which page this request was for, so a late reply rolls page back only if no
        // newer request or reset has changed it in the meantime.
        final int requestPage = page;
        // Holds the same four values as the body; Utils.getSignKey builds sign_key from this map,
        // so any body parameter that is added or changed must also change here.
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("type", "2");
        map.put("page", page + "");
        RequestParams param = new RequestParams("https://www.store.example/newapi/user_shoucang.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("type", "2");
        param.addBodyParameter("page", page + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    int code = obj.getInt("error_code");
                    // Any non-zero error_code counts as failure; page is rolled back so the next
                    // load-more retries the same page.
                    if (code == 0) {
                        String data2 = obj.getString("result_data");
                        JSONArray json = new JSONArray(data2);
                        for (int i = 0; i < json.length(); i++) {
                            String storeid = json.getJSONObject(i).getString("store_id");
                            String name = json.getJSONObject(i).getString("name");
                            String logo = json.getJSONObject(i).getString("logo");
                            ShopEntity shop = new ShopEntity();
                            shop.setShopId(storeid);
                            shop.setShopName(name);
                            shop.setShopIcon(logo);
                            // product_list arrives as text and is parsed as its own array; a store
                            // whose array is empty gets an empty product list, not null.
                            String productdata = json.getJSONObject(i).getString("product_list");
                            JSONArray arr = new JSONArray(productdata);
                            List<ProductEntity> productlist = new ArrayList<>();
                            for (int j = 0; j < arr.length(); j++) {
                                JSONObject jsonObject = arr.getJSONObject(j);
                                ProductEntity p = new ProductEntity();
                                p.setProductId(jsonObject.getString("product_id"));
                                p.setProductName(jsonObject.getString("name"));
                                p.setProductIcon(jsonObject.getString("image"));
                                p.setProductPrice(jsonObject.getString("price"));
                                productlist.add(p);
                            }
                            shop.setProductList(productlist);
                            // Appended after the rows from earlier pages; MyAdapter shows the new
                            // rows only once notifyDataSetChanged runs below.
                            list.add(shop);
                        }
                    } else {
                        if (page == requestPage)
                            page--;
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // Shops parsed before the failing entry stay in list, and page is not rolled
                    // back on this path.
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
                // Runs after every reply that reaches onSuccess, including error codes and parse
                // failures, so the empty layout always matches list; an empty list has already
                // been shown to the adapter, either at start or after the clear in
                // onDownPullRefresh.
                if (list.size() > 0) {
                    lay_null.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else
                    lay_null.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // For a network or server failure, page is rolled back only if it still holds this
                // request's number, e.g. a failed page 3 leaves page at 2 so the next load-more
                // asks for page 3 again.
                if (page == requestPage)
                    page--;
                showToast("访问失败，请检查网络连接");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // This completion hook runs whatever the outcome, so both refresh indicators are
                // dismissed after each request.
                listview.hideFooterView();
                listview.hideHeaderView();
            }
        });
    }

    private void initView() {
        listview = (RefreshListView) view.findViewById(R.id.listview_fragment_collect);
        lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_collect_null);
        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id comes from MyAdapter.getItemId, which is the index into list, so it picks the
                // right shop without adjusting for any header rows the list view places before the
                // data.
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("store_id", list.get((int) id).getShopId()));
            }
        });
    }

    @Override
    public void onDownPullRefresh() {
        // Reset to 0 so that initData's increment requests page 1; the list is cleared and the
        // adapter notified before the request, so old rows disappear at once.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onLoadingMore() {
        // Relies on page holding the last page loaded; initData raises it by one.
        initData();
    }

    /**
     * Rows come straight from the fragment's list, so every change to list must be followed by
     * notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_fragment_collect_store_item, parent, false);
                vh.layItem = convertView.findViewById(R.id.lay_listview_fragment_collect_store_item);
                vh.img = (ImageView) convertView.findViewById(R.id.iv_listview_fragment_collect_store_item_storelogo);
                vh.name = (TextView) convertView.findViewById(R.id.tv_listview_fragment_collect_store_item_storename);
                vh.gridview = (MyGridView) convertView.findViewById(R.id.gridview_listview_fragment_collect_store_item);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // The click listener is set again on every bind, so a recycled row opens the store it
            // now shows, not the store it first held.
            final ShopEntity shop = list.get(position);
            vh.layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StoreActivity.class);
                    intent.putExtra("store_id", shop.getShopId());
                    startActivity(intent);
                }
            });
            // The store logo is joined onto the upload base URL, while product images in IvAdapter
            // are used exactly as given.
            x.image().bind(vh.img, "http://www.store.example/upload/" + shop.getShopIcon(), application.imageOptions);
            vh.name.setText(shop.getShopName());
            // A new IvAdapter on every bind points the grid at this store's products.
            vh.gridview.setAdapter(new IvAdapter(shop.getProductList()));
            return convertView;
        }

        class ViewHolder {
            View layItem;
            ImageView img;
            TextView name;
            MyGridView gridview;
        }
    }


    /**
     * Binds one store's product images into its grid; it holds the list it was given, and its own
     * list field shadows the fragment's shop list.
     */
    class IvAdapter extends BaseAdapter {
        private List<ProductEntity> list;

        public IvAdapter(List<ProductEntity> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler vh;
            if (convertView == null) {
                vh = new ViewHoler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.iv_item, parent, false);
                vh.img = (ImageView) convertView.findViewById(R.id.iv_iv_item_img);
                convertView.setTag(vh);
            } else {
                vh = (ViewHoler) convertView.getTag();
            }
            x.image().bind(vh.img, list.get(position).getProductIcon(), application.imageOptions);
            return convertView;
        }

        class ViewHoler {
            ImageView img;
        }
    }


}
