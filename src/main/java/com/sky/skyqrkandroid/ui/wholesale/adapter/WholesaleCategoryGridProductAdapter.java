/*
 * Supplies product cells for a category grid, each showing image, name and price. The caller's
 * list is held by reference; addPro appends to it and getView reads it by position. Views are
 * inflated through a system LayoutInflater and then reused through a holder stored in the view
 * tag, and images load through the xUtils image loader using the application's shared image
 * options.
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

public class WholesaleCategoryGridProductAdapter extends BaseAdapter {

    private Context context;
    private List<WholesaleProductEntity> productlist;
    private LayoutInflater inflater;
    private MyApplication application;

    public WholesaleCategoryGridProductAdapter(Context context,
                                           List<WholesaleProductEntity> productlist){
        this.context = context;
        this.productlist = productlist;
        // The inflater is fetched once here and reused by every getView call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // Inflating with the parent but attachToRoot false applies the grid's layout params
            // without adding the view, since the grid adds it itself.
            convertView = inflater.inflate(R.layout.gridview_activity_category_item,parent,false);
            // 通过view的findViewById获取里面控件对象
            vh.img = (ImageView) convertView.findViewById(R.id.img_gridview_listview_fragment_home_store_item);
            vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_store_item_name);
            // 获取产品价格tv
            vh.price = (TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_store_item_price);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 设置产品图片显示
        x.image().bind(vh.img,productlist.get(position).getProductIcon(),application.imageOptions);
        vh.name.setText(productlist.get(position).getProductName());
        // Price text is ￥ followed by the price value, e.g. ￥12.5 for a price of 12.5.
        vh.price.setText("￥" + productlist.get(position).getProductPrice());

        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView name;
        TextView price;
    }

    /**
     * Appends to the shared list, so getCount includes the new product from its next call.
     */
    public void addPro(WholesaleProductEntity pro){
        productlist.add(pro);
    }

}
