/*
 * Supplies the cells of a recommendation grid, each showing a product's name, its price prefixed
 * with ￥, and its icon loaded by xUtils with the application's shared image options. Cells are
 * recycled through a ViewHolder kept in the view tag. The list is held by reference and there is
 * no add method here, so changes come from the caller, who must then call notifyDataSetChanged.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.ProductEntity;

import java.util.List;

import org.xutils.x;

/**
 * 为您推荐的适配器
 */
public class RecommendAdapter extends BaseAdapter {

    private List<ProductEntity> list;
    private LayoutInflater inflater;
    private Context context;
    private MyApplication application;

    public RecommendAdapter(Context context, List<ProductEntity> list) {
        this.context = context;
        this.list = list;
        // LAYOUT_INFLATER_SERVICE is a static constant, so reading it through the instance is the
        // same as Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        application = (MyApplication) context.getApplicationContext();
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
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied; the grid gives the cell its own default params.
            convertView = inflater.inflate(R.layout.gridview_fragment_home_recommend_item, null);
            vh.img = (ImageView) convertView.findViewById(R.id.img_gridview_fragment_home_recommend_item);
            vh.price = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_home_recommend_item_price);
            vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_home_recommend_item_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProductEntity entity = list.get(position);
        vh.name.setText(entity.getProductName());
        // Example: a price of 12.5 is shown as "￥12.5".
        vh.price.setText("￥" + entity.getProductPrice());
        // Bound on each call so a recycled cell loads the current product's icon.
        x.image().bind(vh.img, entity.getProductIcon(), application.imageOptions);


        return convertView;
    }

    /**
     * Caches a cell's image and two text views so recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView img;
        TextView price;
        TextView name;

    }
}
