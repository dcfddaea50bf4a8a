/*
 * Builds rows for a list of shops, each showing the shop icon, name and distance in metres, plus
 * an embedded grid of that shop's products. Every getView call rebinds the row, creates a fresh
 * NearStoreProductAdapter for the grid and installs click listeners that check the user held by
 * the application object. With a positive user id, a product tap opens ProductActivity and a shop
 * tap opens StoreActivity; otherwise both open LoginActivity. The index passed at construction
 * decides whether the distance label is hidden.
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
import android.widget.LinearLayout;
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

public class NearStoreAdapter extends BaseAdapter{
    private Context context;
    private List<ShopEntity> storelist;
    /**
     * When 1, getView hides the distance label; any other value leaves its visibility unchanged.
     */
    private int index;
    private LayoutInflater inflater;
	private MyApplication application;

    public NearStoreAdapter(Context context, List<ShopEntity> storelist, int index) {
        this.context=context;
        this.storelist=storelist;
        this.index=index;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.application=(MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing on size().
        return null==storelist?0:storelist.size();
    }

    @Override
    public ShopEntity getItem(int position) {
        return storelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        if (null==convertView){
            vh=new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_fragment_nearstore_item,null);
            vh.lay_store=(LinearLayout)convertView.findViewById(R.id.lay_listview_fragment_nearstore_item_store);
            vh.storeimg=(ImageView)convertView.findViewById(R.id.img_listview_fragment_nearstore_item_storeimg);
            vh.storename=(TextView)convertView.findViewById(R.id.tv_listview_fragment_nearstore_item_storename);
            vh.storejuli=(TextView)convertView.findViewById(R.id.tv_listview_fragment_nearstore_item_distance);
            vh.gridview=(MyGridView)convertView.findViewById(R.id.gridview_listview_fragment_nearstore_item);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
		x.image().bind(vh.storeimg, storelist.get(position).getShopIcon(), application.imageOptions);
    	vh.storename.setText(storelist.get(position).getShopName());
    	// Only index 1 hides the label, and the distance text below is set either way.
    	if (index==1){
    	    vh.storejuli.setVisibility(View.GONE);
        }
    	// Distance is shown as the raw value followed by m, so a distance of 350 becomes 350m.
    	vh.storejuli.setText(storelist.get(position).getShopDistance()+"m");
        // A new product adapter is attached on each bind, so a recycled row never keeps the
        // previous shop's products.
        NearStoreProductAdapter adapter=new NearStoreProductAdapter(context,storelist.get(position).getProductList());
        vh.gridview.setAdapter(adapter);
        vh.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position is the shop row captured from getView and position1 is the tapped cell
                // in that shop's grid, so the product id comes from
                // storelist[position].productList[position1].
                if (application.getUser_2().getUserId()>0) {
                    context.startActivity(new Intent(context, ProductActivity.class).putExtra("id", ((ProductEntity) storelist.get(position).getProductList().get(position1)).getProductId()));
                }else{
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        vh.lay_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (application.getUser_2().getUserId()>0) {
                context.startActivity(new Intent(context,StoreActivity.class).putExtra("store_id",storelist.get(position).getShopId()));
                }else{
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Appends to the caller's list without notifying the view; call notifyDataSetChanged
     * afterwards for the new shop to appear.
     */
    public void addShop(ShopEntity shop)
    {
        storelist.add(shop);
    }

    class ViewHolder{
        LinearLayout lay_store;
        ImageView storeimg;
        TextView storename;
        TextView storejuli;
        MyGridView gridview;
    }
}
