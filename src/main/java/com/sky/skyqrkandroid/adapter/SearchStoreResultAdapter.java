/*
 * Feeds a list of shop search results: each row shows a shop's logo, name and sales figure above a
 * nested grid of that shop's products from SearchStoreResultProductAdapter. Tapping a product
 * opens ProductActivity with that product's id. Tapping the shop header opens StoreActivity when
 * the user id is above zero, and LoginActivity otherwise. The list is held by reference, and
 * addShop appends to it without refreshing.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.List;

import org.xutils.x;

public class SearchStoreResultAdapter extends BaseAdapter {

    private List<ShopEntity> storelist;
    private LayoutInflater inflater;
    private Context context;
    private MyApplication application;

    public SearchStoreResultAdapter(Context context, List<ShopEntity> storelist) {
        this.context = context;
        this.storelist = storelist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return storelist.size();
    }

    @Override
    public Object getItem(int position) {
        return storelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // With no recycled row, inflate one and cache its child views in a ViewHolder tag;
        // otherwise reuse the cached holder.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_search_store_result_item, parent, false);
            vh.lay_store = (RelativeLayout) convertView.findViewById(R.id.lay_listview_search_store_result_item_store);
            vh.storeimg = (ImageView) convertView.findViewById(R.id.iv_listview_search_store_result_item_storeimg);
            vh.storename = (TextView) convertView.findViewById(R.id.tv_listview_search_store_result_item_storename);
            vh.storesales = (TextView) convertView.findViewById(R.id.tv_listview_search_store_result_item_sales);
            vh.storecomein = (TextView) convertView.findViewById(R.id.tv_listview_search_store_result_item_comein);
            vh.gridview = (MyGridView) convertView.findViewById(R.id.gridview_listview_search_store_result_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Every field is read again from the list on each bind so a recycled row shows the current
        // shop.
        x.image().bind(vh.storeimg, storelist.get(position).getShopIcon(), application.imageOptions);
        vh.storename.setText(storelist.get(position).getShopName());
        // Example: sales of 120 show as "销量  120", with two spaces after the label.
        vh.storesales.setText("销量  " + storelist.get(position).getShopSales());

        //适配
        SearchStoreResultProductAdapter adapter = new SearchStoreResultProductAdapter(context, storelist.get(position).getProductList());
        vh.gridview.setAdapter(adapter);
        //设置事件
        //gridview监听
        vh.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("title", "商品详情");
                // The id is read at click time from the list using the positions captured when the
                // row was bound.
                intent.putExtra("id", ((ProductEntity) storelist.get(position).getProductList().get(position2)).getProductId());
                context.startActivity(intent);
            }
        });

        //点击店铺
        vh.lay_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id above zero counts as logged in; zero or below sends the user to login.
                // The product grid above makes no such check.
                if (application.getUser_2().getUserId() > 0) {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.putExtra("store_id", storelist.get(position).getShopId());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged for the new shop to
     * appear.
     */
    public void addShop(ShopEntity shopEntity) {
        storelist.add(shopEntity);
    }


    /**
     * Holds one row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        RelativeLayout lay_store;
        ImageView storeimg;
        TextView storename;
        TextView storesales;
        TextView storecomein;
        MyGridView gridview;
    }
}
