/*
 * Fills a recommended products grid, giving each cell an image, a name and a price whose display
 * depends on the user's role. Prices appear only when the application reports a seller; all other
 * users see a fixed label in its place. Cells are recycled through a holder kept in the view tag,
 * and images load through the xUtils image loader with shared application options.
 */
package com.sky.skyqrkandroid.ui.wholesale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;

import java.util.List;

import org.xutils.x;

public class WholesaleRecommendAdapter extends BaseAdapter {
    private Context context;
    private List<WholesaleProductEntity> list;
    private LayoutInflater inflater;
    private MyApplication application;

    public WholesaleRecommendAdapter(Context context, List<WholesaleProductEntity> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder vh;
        if (convertView == null){
            vh = new ViewHolder();
            // Inflated with a null root, so the layout params declared on the item's root element
            // are not applied from a parent here.
            convertView = inflater.inflate(R.layout.gridview_fragment_home_recommend_item, null);
            vh.img = (ImageView)convertView.findViewById(R.id.img_gridview_fragment_home_recommend_item);
            vh.price = (TextView)convertView.findViewById(R.id.tv_gridview_fragment_home_recommend_item_price);
            vh.name = (TextView)convertView.findViewById(R.id.tv_gridview_fragment_home_recommend_item_name);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        WholesaleProductEntity wholesaleProductEntity = list.get(position);
        vh.name.setText(wholesaleProductEntity.getProductName());
        // isSeller is checked on every bind, so a role change shows on the next redraw; e.g. a
        // seller sees ￥45 for a price of 45, and anyone else sees the label.
        vh.price.setText(application.isSeller() ? "￥" + wholesaleProductEntity.getProductPrice() : "仅会员可见");
        x.image().bind(vh.img,wholesaleProductEntity.getProductIcon(),application.imageOptions);
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
