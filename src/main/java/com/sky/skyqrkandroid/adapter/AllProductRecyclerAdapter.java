/*
 * Feeds product cells to a RecyclerView using the same cell layout as the grid adapter, with the
 * icon loaded by Glide scaled to fit centre. onCreateViewHolder inflates a cell and the holder
 * looks up its image, name and price views once. onBindViewHolder fills those views and puts a
 * click handler on the whole item view that passes the bound position to the listener given to
 * addOnItemOnClickListener. That listener is called directly, so one has to be registered before
 * any item is tapped.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.ProductEntity;

import java.util.List;

public class AllProductRecyclerAdapter extends RecyclerView.Adapter<AllProductRecyclerAdapter.AllProductRecyclerHolder>  {
    private Context mContext;
    private List<ProductEntity> allProductlist;
    private OnRvItemClickListener onItemRvClickListener;
    /**
     * Holds only the most recently inflated item view, because each onCreateViewHolder call
     * overwrites it.
     */
    private  View item;
    private MyApplication mApplication;

    public AllProductRecyclerAdapter(Context mContext,MyApplication mApplication,List<ProductEntity> list){
        this.mContext=mContext;
        this.mApplication=mApplication;
        this.allProductlist=list;
    }
    @Override
    public AllProductRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        item = LayoutInflater.from(mContext).inflate(R.layout.gridview_listview_fragment_home_like_item,parent,false);
        return new AllProductRecyclerHolder(item);
    }

    @Override
    public void onBindViewHolder(AllProductRecyclerHolder holder,final int position) {
        ProductEntity product=allProductlist.get(position);
        Glide.with(mContext).load(product.getProductIcon()).fitCenter().into(holder.img);
        holder.name.setText(product.getProductName());
        holder.price.setText("￥"+product.getProductPrice());
        // The handler captures the position at bind time; a rebind replaces it with a new handler,
        // so a reused holder reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemRvClickListener.itemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return allProductlist==null?0:allProductlist.size();
    }
    class AllProductRecyclerHolder extends RecyclerView.ViewHolder{
        private ImageView img;
        private TextView name;
        private TextView price;
        public AllProductRecyclerHolder(View itemView) {
            super(itemView);
            img=(ImageView) itemView.findViewById(R.id.img_gridview_listview_fragment_home_like_item);
            name=(TextView) itemView.findViewById(R.id.tv_gridview_listview_fragment_home_like_item_name);
            price=(TextView) itemView.findViewById(R.id.tv_gridview_listview_fragment_home_like_item_price);
        }
    }
    /**
     * Callback that receives the list position of the tapped item.
     */
    public interface OnRvItemClickListener{
        void itemOnClick(int potision);
    }
    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void addOnItemOnClickListener(OnRvItemClickListener onItemRvClickListener){
        this.onItemRvClickListener=onItemRvClickListener;
    }
}
