/*
 * Lists the stores the signed-in user has collected, each with a grid of its product images, with
 * pull-to-refresh and paged loading. initData posts a signed type 2 request for the next page. For
 * every returned store it builds a shop with its product list and appends it to list. MyAdapter
 * renders one row per store and gives each row's grid a new IvAdapter over that store's products.
 * The page counter advances before each request, steps back on a network error, and is set to -1
 * on pause to force a reload on resume.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.model.WholesaleShopEntity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleStoreActivity;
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

public class WholesaleCollectStoreFragment extends BaseFragment implements OnRefreshListener {
    private RefreshListView listview;
    private LinearLayout lay_null;
    private View view;
    private MyAdapter adapter;
    /**
     * Last page requested, or -1 after onPause. Only onError steps it back: if page 2 returns a
     * non-zero error_code, the counter stays at 2 and the next load-more asks for page 3.
     */
    private int page = 0;
    private List<WholesaleShopEntity> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        // Only onPause sets -1, so returning to the fragment clears the list and reloads from page
        // 1. The first resume after onCreateView does not reload, because initData has already
        // moved page off -1.
        if (page == -1) {
            onDownPullRefresh();
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        page = -1;
    }

    private void initData() {
        page++;
        // Captured so that onError steps page back only if no pause or refresh changed the counter
        // while the request was running.
        final int requestPage = page;
        // The map repeats the body fields only for Utils.getSignKey, so every body field except
        // sign_key must appear in it with the same value.
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId()+"");
        map.put("token", application.getUser_2().getToken());
        map.put("type", "2");
        map.put("page", page + "");
        RequestParams param = new RequestParams("https://www.shop.example/newapi/pifa/my_collect.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId()+"");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("type", "2");
        param.addBodyParameter("page", page + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        JSONObject jsonObje = obj.getJSONObject("result_data");
                        JSONArray json = jsonObje.getJSONArray("list");
                        for (int i = 0; i < json.length(); i++) {
                            String storeid = json.getJSONObject(i).getString("store_id");
                            String name = json.getJSONObject(i).getString("name");
                            String logo = json.getJSONObject(i).getString("logo");
                            WholesaleShopEntity shop = new WholesaleShopEntity();
                            shop.setShopId(storeid);
                            shop.setShopName(name);
                            shop.setShopIcon(logo);
                            // product_list is a string holding a JSON array, so it is parsed
                            // again. Every entry becomes a product with id, name, image and price,
                            // and no sku data.
                            String productdata = json.getJSONObject(i).getString("product_list");
                            JSONArray arr = new JSONArray(productdata);
                            List<WholesaleProductEntity> productlist = new ArrayList<WholesaleProductEntity>();
                            for (int j = 0; j < arr.length(); j++) {
                                JSONObject jsonObject = arr.getJSONObject(j);
                                WholesaleProductEntity p = new WholesaleProductEntity();
                                p.setProductId(jsonObject.getString("product_id"));
                                p.setProductName(jsonObject.getString("name"));
                                p.setProductIcon(jsonObject.getString("image"));
                                p.setProductPrice(jsonObject.getString("price"));
                                productlist.add(p);
                            }
                            shop.setProductList(productlist);
                            // The shop is added only after all its products parse, so a JSON error
                            // inside product_list drops that store and every store after it.
                            list.add(shop);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The empty-state layout shows only while list is empty; a pull refresh has
                // already notified the adapter after clearing.
                if (list.size() > 0) {
                    lay_null.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lay_null.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (page == requestPage) {
                    page--;
                }
                showToast("访问失败，请检查网络连接");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            // The library runs this after success, error or cancel, so both refresh indicators are
            // hidden whatever the outcome.
            @Override
            public void onFinished() {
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

    }

    @Override
    public void onDownPullRefresh() {
        // The list is cleared and the adapter told before page returns to 0, so initData then
        // requests page 1 with no stale rows shown.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        initData();
    }

    @Override
    public void onLoadingMore() {
        initData();
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Holder reuse: a new row inflates the layout and stores its views in the tag; a
            // recycled row reads them back.
            ViewHolder vh = null;
            if (view == null) {
                vh = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.listview_fragment_collect_store_item, viewGroup, false);
                vh.layItem = view.findViewById(R.id.lay_listview_fragment_collect_store_item);
                vh.img = (ImageView) view.findViewById(R.id.iv_listview_fragment_collect_store_item_storelogo);
                vh.name = (TextView) view.findViewById(R.id.tv_listview_fragment_collect_store_item_storename);
                vh.gridview = (MyGridView) view.findViewById(R.id.gridview_listview_fragment_collect_store_item);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            final WholesaleShopEntity shop = list.get(i);
            // Taps are handled on the row's own layout, not through the ListView's item click. The
            // listener is set again on every bind, so a recycled row opens the store it now shows.
            vh.layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, WholesaleStoreActivity.class).putExtra("store_id", shop.getShopId()));
                }
            });
            // The store logo field is joined to the upload base URL, while product images in
            // IvAdapter are passed to the loader unchanged.
            x.image().bind(vh.img, "http://www.shop.example/upload/" + shop.getShopIcon(), application.imageOptions);
            vh.name.setText(shop.getShopName());
            // A new IvAdapter is built on every bind, wrapping this shop's own product list, so
            // recycled rows never keep another store's grid.
            vh.gridview.setAdapter(new IvAdapter(shop.getProductList()));
            return view;
        }

        class ViewHolder {
            MyGridView gridview;
            View layItem;
            TextView name;
            ImageView img;
        }

    }

    /**
     * Inner rather than static so it can use the fragment's mContext and application. Each cell
     * shows only the product image.
     */
    class IvAdapter extends BaseAdapter {
        private List<WholesaleProductEntity> list;

        public IvAdapter(List<WholesaleProductEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHoler vh = null;
            if (view == null) {
                vh = new ViewHoler();
                view = LayoutInflater.from(mContext).inflate(R.layout.iv_item, viewGroup, false);
                vh.img = (ImageView) view.findViewById(R.id.iv_iv_item_img);
                view.setTag(vh);
            } else {
                vh = (ViewHoler) view.getTag();
            }
            x.image().bind(vh.img, list.get(i).getProductIcon(), application.imageOptions);
            return view;
        }

        class ViewHoler {
            ImageView img;
        }
    }
}
