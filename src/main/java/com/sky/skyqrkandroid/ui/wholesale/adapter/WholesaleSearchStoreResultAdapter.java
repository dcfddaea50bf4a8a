/*
 * Renders store search results, one row per shop with its icon, name, sales figure and a nested
 * grid of its products. getView binds the row, builds a WholesaleSearchStoreResultProductAdapter
 * for that shop's products, and installs two click handlers: a product tap opens
 * WholesaleProductActivity with a title and the product id, and a shop tap opens StoreActivity for
 * logged-in users or LoginActivity otherwise. The shop list is held by reference and addShop
 * appends to it.
 */
package com.sky.skyqrkandroid.ui.wholesale.adapter;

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
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.model.WholesaleShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.List;

import org.xutils.x;

public class WholesaleSearchStoreResultAdapter extends BaseAdapter {

    private Context context;
    private List<WholesaleShopEntity> storelist;
    private LayoutInflater inflater;
    private MyApplication application;

    public WholesaleSearchStoreResultAdapter(Context context, List<WholesaleShopEntity> storelist){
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

    /**
     * position is final because both click listeners below read it later, when the row is tapped.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView==null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_search_store_result_item, parent, false);
            vh.lay_store = (RelativeLayout) convertView.findViewById(R.id.lay_listview_search_store_result_item_store);
            vh.storeimg = (ImageView) convertView.findViewById(R.id.iv_listview_search_store_result_item_storeimg);
            vh.storename = (TextView) convertView.findViewById(R.id.tv_listview_search_store_result_item_storename);
            vh.storesales = (TextView) convertView.findViewById(R.id.tv_listview_search_store_result_item_sales);
            vh.storecomein = (TextView) convertView.findViewById(R.id.tv_listview_search_store_result_item_comein);
            vh.gridview = (MyGridView) convertView.findViewById(R.id.gridview_listview_search_store_result_item);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        x.image().bind(vh.storeimg,storelist.get(position).getShopIcon(),application.imageOptions);
        vh.storename.setText(storelist.get(position).getShopName());
        // The sales line is the fixed label, two spaces and the shop's sales value, e.g. 120 is
        // appended as "  120".
        vh.storesales.setText("销量  " + storelist.get(position).getShopSales());
        // A new product adapter is built on each bind because a recycled row may have shown
        // another shop.
        WholesaleSearchStoreResultProductAdapter adapter = new WholesaleSearchStoreResultProductAdapter(context,storelist.get(position).getProductList());
        vh.gridview.setAdapter(adapter);
        vh.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                Intent intent = new Intent(context, WholesaleProductActivity.class);
                intent.putExtra("title", "商品详情");
                intent.putExtra("id",storelist.get(position).getProductList().get(position2).getProductId());
                context.startActivity(intent);
            }
        });
        vh.lay_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id above zero counts as logged in; a zero or negative id sends the user
                // to login instead of the store page.
                if ((application.getUser_2()).getUserId() > 0) {
                    Intent intent = new Intent(context, StoreActivity.class);
                    // The shop id goes under the store_id extra key, which differs from the id key
                    // used for products.
                    intent.putExtra("store_id", storelist.get(position).getShopId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        RelativeLayout lay_store;
        ImageView storeimg;
        TextView storename;
        TextView storesales;
        TextView storecomein;
        MyGridView gridview;
    }

    /**
     * Appends to the list the adapter reads from, so getCount includes the shop from its next
     * call.
     */
    public void addShop(WholesaleShopEntity shop){
        storelist.add(shop);
    }
}
