/*
 * Drives a recycler list of venue shops, each row showing the shop name and a nested grid of that
 * shop's products. Every bind builds a fresh WholesaleTypeProductAdapter over the shop's product
 * list and installs a click listener that opens WholesaleProductActivity with the tapped product's
 * id under the "id" extra. The shop list is held by reference, so getItemCount follows any change
 * the caller makes to it.
 */
package com.sky.skyqrkandroid.ui.wholesale.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.model.WholesaleShopEntity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class VenueShopRvAdapter extends RecyclerView.Adapter<VenueShopRvAdapter.VenueShopRvHolder> {

    private Context mContext;
    private ArrayList<WholesaleShopEntity> venueShopList;
    private final UserInfo user;

    public VenueShopRvAdapter(Context context, ArrayList<WholesaleShopEntity> venueShopList) {
        super();
        this.mContext = context;
        this.venueShopList = venueShopList;
        // The current user is read once at construction, so this field keeps that object even if
        // the application later holds a different user; the cast requires the application to be
        // MyApplication.
        user = ((MyApplication) context.getApplicationContext()).getUser_2();
    }

    @Override
    public VenueShopRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_fragment_wholesale_home_venue_shop, parent, false);
        return new VenueShopRvHolder(view);
    }

    @Override
    public void onBindViewHolder(VenueShopRvHolder holder, final int i) {
        final WholesaleShopEntity wholesaleShopEntity = venueShopList.get(i);
        holder.tv_name.setText(wholesaleShopEntity.getShopName());
        // Captured as final so the grid's click listener indexes the same list that the grid's
        // adapter displays.
        final List<WholesaleProductEntity> productList = wholesaleShopEntity.getProductList();
        holder.lay_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 暂无操作
            }
        });
        // A new adapter is made on every bind, since a recycled holder may previously have shown a
        // different shop's products.
        holder.gv_products.setAdapter(new WholesaleTypeProductAdapter(mContext, productList));
        holder.gv_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position maps directly into productList, e.g. tapping the third cell
                // sends the id of productList.get(2).
                mContext.startActivity(new Intent(mContext, WholesaleProductActivity.class)
                        .putExtra("id", productList.get(position).getProductId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return venueShopList.size();
    }

    class VenueShopRvHolder extends RecyclerView.ViewHolder{

        private LinearLayout lay_more;
        private TextView tv_name;
        private MyGridView gv_products;

        VenueShopRvHolder(View itemView) {
            super(itemView);
            lay_more = (LinearLayout) itemView.findViewById(R.id.lay_fragment_wholesale_home_venue_shop_more);
            tv_name = (TextView) itemView.findViewById(R.id.tv_rv_fragment_wholesale_home_venue_shop_name);
            gv_products = (MyGridView) itemView.findViewById(R.id.gv_rv_fragment_wholesale_home_venue_shop_products);
        }
    }
}
