/*
 * Feeds a home-page list of product categories: each row is a colored "-- name --" heading above a
 * nested grid of that category's products from TypeProductAdapter. A category with no products has
 * both its heading and grid hidden. getTextColor picks the heading color from the row position.
 * Tapping a product opens ProductActivity with its id when the user id is above zero, and
 * LoginActivity otherwise.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.HomeTypeEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.List;

/**
 * 商品分类listview的适配器（嵌套GridView）
 * 展示不同分类的商品列表
 */
public class TypeAdapter extends BaseAdapter {
    private Context context;
    private List<HomeTypeEntity> typelist;
    /**
     * The holder is a field that getView reassigns on every call, from a new inflate or from the
     * recycled view's tag.
     */
    private ViewHolder vh = null;

    private MyApplication application;

    public TypeAdapter(Context context, List<HomeTypeEntity> typelist) {
        this.context = context;
        this.typelist = typelist;
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return typelist.size();
    }

    @Override
    public Object getItem(int position) {
        if (typelist != null) {
            return typelist.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled row, inflate one and tag it with a holder; otherwise reuse the holder
        // from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_fragment_home_product_item, parent, false);
            vh.typename = (TextView) convertView.findViewById(R.id.tv_listview_fragment_home_product_item_typename);
            vh.gridview = (MyGridView) convertView.findViewById(R.id.gridview_listview_fragment_home_product_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Example: a category named "Tea" shows as "-- Tea --".
        vh.typename.setText("-- " + typelist.get(position).getTypename() + " --");
        // Color.parseColor accepts the "#RRGGBB" strings that getTextColor returns.
        vh.typename.setTextColor(Color.parseColor(getTextColor(position)));

        //取出商品列表值
        final List<ProductEntity> productlist = typelist.get(position).getProductlist();
        // Example: an empty product list hides both views; the grid keeps any adapter left from a
        // recycled row, but it stays hidden.
        if (productlist.size() > 0) {//如果分类下有商品则显示，没有则不显示
            //添加适配
            TypeProductAdapter proadapter = new TypeProductAdapter(context, productlist);
            vh.gridview.setAdapter(proadapter);
            // Visibility is set in both branches because a recycled row may have been hidden by an
            // earlier empty category.
            vh.typename.setVisibility(View.VISIBLE);
            vh.gridview.setVisibility(View.VISIBLE);
        } else {
            vh.typename.setVisibility(View.GONE);
            vh.gridview.setVisibility(View.GONE);
        }

        //gridview事件监听
        vh.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user id above zero counts as logged in; otherwise the login page opens instead
                // of the product page.
                if (application.getUser_2().getUserId() > 0) {//如果登录，跳转到商品详情页面
                    context.startActivity(new Intent(context, ProductActivity.class).putExtra("id", productlist.get(position).getProductId()));
                } else {//如果没登录，跳转到登陆页
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        return convertView;
    }


    /**
     * Holds one row's heading and nested grid.
     */
    class ViewHolder {
        TextView typename;
        MyGridView gridview;
    }

    /**
     * 设置不同的字体颜色
     *
     * @param i
     * @return
     */
    public String getTextColor(int i) {
        // The default color applies to every position not listed below, from 6 upward.
        String color = "#000000";
        // Example: position 2 takes the third entry, while position 7 matches no case and keeps
        // the default.
        switch (i) {
            case 0:
                color = "#0FC7C5";
                break;
            case 1:
                color = "#2319Dc";
                break;
            case 2:
                color = "#DD0075";
                break;
            case 3:
                color = "#C2742B";
                break;
            case 4:
                color = "#34A704";
                break;
            case 5:
                color = "#A349A4";
                break;
        }
        return color;
    }
}
