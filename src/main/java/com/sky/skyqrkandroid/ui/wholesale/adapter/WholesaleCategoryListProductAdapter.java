/*
 * Supplies product rows for a category list, showing image, name and price for each product. It
 * works like the grid variant in this package but inflates a list row layout; the caller's list is
 * held by reference, addPro appends to it, and rows are recycled through a holder stored in each
 * view's tag. Images load through the xUtils image loader with the application's image options.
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

public class WholesaleCategoryListProductAdapter extends BaseAdapter {

    private Context context;
    private List<WholesaleProductEntity> productlist;
    private LayoutInflater inflater;
    private MyApplication application;

    public WholesaleCategoryListProductAdapter(Context context, List<WholesaleProductEntity> productlist){
        this.context = context;
        this.productlist = productlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the application class to be MyApplication; its imageOptions field is
        // read on each bind.
        application = (MyApplication) context.getApplicationContext();
    }


    @Override
    public int getCount() {
        // 判断List是否为空. productlist=null return 0, productlist!=null return productlist.size()
        return productlist == null ? 0 : productlist.size();
    }

    @Override
    public Object getItem(int position) {
        return productlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView==null){
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_activity_category_item,parent,false);
            // 通过view的findViewById获取里面控件对象
            vh.img = (ImageView)convertView.findViewById(R.id.iv_listview_activity_category_item_item);
            vh.name = (TextView)convertView.findViewById(R.id.tv_listview_activity_category_item_name);
            vh.price = (TextView)convertView.findViewById(R.id.tv_listview_activity_category_item_price);
            // Tagging the holder lets the else branch recover the three child views without
            // searching the layout again.
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 设置产品图片显示
        x.image().bind(vh.img,productlist.get(position).getProductIcon(),application.imageOptions);
        vh.name.setText(productlist.get(position).getProductName());
        // The ￥ prefix is prepended to whatever getProductPrice returns, e.g. 30 becomes ￥30.
        vh.price.setText("￥" + productlist.get(position).getProductPrice());

        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView name;
        TextView price;
    }

    /**
     * The added product becomes the last row once the list view reloads its data.
     */
    public void addPro(WholesaleProductEntity pro){
        productlist.add(pro);
    }
}
