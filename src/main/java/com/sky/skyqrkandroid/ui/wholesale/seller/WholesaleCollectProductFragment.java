/*
 * Shows the signed-in user's collected wholesale products in a pull-to-refresh list, one server
 * page at a time. initData posts a signed request for the next page number and appends the parsed
 * products to list, which MyAdapter renders. A pull down resets the page counter and the list,
 * while load-more only asks for the next page. The page field is shared state: it is advanced
 * before each request, stepped back on failure, and set to -1 on pause so that the next resume
 * reloads from page 1.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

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
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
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
import org.xutils.x;

public class WholesaleCollectProductFragment extends BaseFragment implements OnRefreshListener {
    private RefreshListView listview;
    private LinearLayout lay_null;
    private View view;
    private MyAdapter adapter;
    /**
     * Last page requested, or -1 after onPause. Example: the first load makes it 1 and a load-more
     * makes it 2. If that load-more fails, it goes back to 1, so the next attempt asks for 2
     * again.
     */
    private int page = 0;
    /**
     * Products from every page loaded since the last refresh, in server order; the adapter and the
     * item click both index it directly.
     */
    private List<WholesaleProductEntity> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The counter is advanced before the call and its value captured. A callback therefore
        // steps page back only if nothing changed it meanwhile: if onPause set -1 or a refresh
        // restarted at 1, the step back is skipped.
        page++;
        final int reqPage = page;
        // The map repeats the four body fields only to compute the signature, so every body field
        // except sign_key must appear in it with the same value.
        Map<String, String> map = new HashMap<>();
        map.put("uid",application.getUser_2().getUserId()+"");
        map.put("token", application.getUser_2().getToken());
        map.put("type", "1");
        map.put("page", page+"");
        RequestParams param=new RequestParams("https://www.shop.example/newapi/pifa/my_collect.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId()+"");
        param.addBodyParameter("token",application.getUser_2().getToken());
        param.addBodyParameter("type","1");
        param.addBodyParameter("page", page+"");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    int code=obj.getInt("error_code");
                    if (code==0){
                        JSONObject result_data=obj.getJSONObject("result_data");
                        JSONArray json=result_data.getJSONArray("list");
                        for (int i = 0; i <json.length() ; i++) {
                            JSONObject jsonObject=json.getJSONObject(i);
                            String productid=jsonObject.getString("product_id");
                            String productname=jsonObject.getString("name");
                            String productimage=jsonObject.getString("image");
                            String productprice=jsonObject.getString("price");
                            // sku_data is a string holding a JSON array, so it is parsed again.
                            // Only its first entry is used, for the sku id (vid) and a
                            // "name：value" label; an empty array leaves both sku fields unset.
                            String skudata=jsonObject.getString("sku_data");
                            JSONArray arr=new JSONArray(skudata);
                            WholesaleProductEntity p=new WholesaleProductEntity();
                            p.setProductId(productid);
                            p.setProductName(productname);
                            p.setProductIcon(productimage);
                            p.setProductPrice(productprice);
                            if (arr.length()>0){
                                JSONObject jsonArrObject=arr.getJSONObject(0);
                                p.setProductSkuid(jsonArrObject.getString("vid"));
                                p.setProductSkudata(jsonArrObject.getString("name")+"："
                                        +jsonArrObject.getString("value"));
                            }
                            list.add(p);
                        }
                    }else{
                        // A non-zero error_code counts as a failed page, so the counter steps back
                        // and the next load-more repeats that page number.
                        if (page == reqPage) page--;
                        String msg=obj.getString("error_msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The empty-state layout shows only while list is empty. A pull refresh has
                // already notified the adapter after clearing, so the empty case needs no notify
                // here.
                if (list.size() > 0) {
                lay_null.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                lay_null.setVisibility(View.VISIBLE);
            }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (page == reqPage) page--;
                L.e("error"+throwable.getMessage());
                showToast("加载失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            // The library calls this after success, error or cancel, so the footer and the header
            // are hidden whatever the outcome.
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
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // l comes from MyAdapter.getItemId, which is the index into list; unlike position,
                // it does not count any header views the list has.
                startActivity(new Intent(mContext, WholesaleProductActivity.class).putExtra("id", list.get((int) l).getProductId()));
            }
        });
    }

    @Override
    public void onResume() {
        // Only onPause sets -1, so every return to this fragment reloads from page 1. The first
        // resume does not reload, because initData in onCreateView has already moved page off -1.
        if (page==-1){
            onDownPullRefresh();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        page=-1;
    }

    @Override
    public void onDownPullRefresh() {
        // Resetting to 0 makes initData request page 1. The list is cleared and the adapter told
        // before the request, so no stale rows remain while it runs.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged();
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
            ViewHolder vh = null;
            if (view == null) {
                vh = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.listview_fragment_collect_product_item, viewGroup, false);
                vh.img = (ImageView) view.findViewById(R.id.img_listview_fragment_collect_product_item_img);
                vh.name = (TextView) view.findViewById(R.id.tv_listview_fragment_collect_product_item_name);
                vh.sku = (TextView) view.findViewById(R.id.tv_listview_fragment_collect_product_item_sku);
                vh.price = (TextView) view.findViewById(R.id.tv_listview_fragment_collect_product_item_price);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            WholesaleProductEntity pro = list.get(i);
            x.image().bind(vh.img, pro.getProductIcon(), application.imageOptions);
            vh.name.setText(pro.getProductName());
            vh.sku.setText(pro.getProductSkudata());
            vh.price.setText("￥" + pro.getProductPrice());
            return view;
        }

        class ViewHolder {
            ImageView img;
            TextView name, sku, price;
        }
    }
}
