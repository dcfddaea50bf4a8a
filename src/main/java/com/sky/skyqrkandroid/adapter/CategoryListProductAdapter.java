/*
 * Adapter for a vertical list of category products, each row showing the icon, name and price. The
 * constructor takes the inflater and the MyApplication instance from the context, and the
 * application object supplies the xUtils image options. getView inflates a row only when no
 * recycled one is given and keeps its child views in a ViewHolder tag. addPro appends to the same
 * list the adapter renders from, and rows appear for new items once the list view refreshes.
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

public class CategoryListProductAdapter extends BaseAdapter {
	
	private Context context;
	private List<ProductEntity> productlist;
	private LayoutInflater inflater;
	/**
	 * xUtils3 加载图片
	 */
	private MyApplication application;
	public CategoryListProductAdapter(Context context,
			List<ProductEntity> productlist) {
		this.context=context;
		this.productlist=productlist;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		application=(MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return productlist==null?0:productlist.size();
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
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// The parent is passed with attachToRoot false, so the row's layout parameters come
			// from the list without being added to it twice.
			convertView=inflater.inflate(R.layout.listview_activity_category_item, parent, false);
			holder.img=(ImageView) convertView.findViewById(R.id.iv_listview_activity_category_item_item) ;
			holder.name=(TextView) convertView.findViewById(R.id.tv_listview_activity_category_item_name);
			holder.price=(TextView) convertView.findViewById(R.id.tv_listview_activity_category_item_price);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		 x.image().bind(holder.img, productlist.get(position).getProductIcon(),application.imageOptions);
		holder.name.setText(productlist.get(position).getProductName());
		// For a price of 30 the text becomes "￥30".
		holder.price.setText("￥"+productlist.get(position).getProductPrice());
		return convertView;
	}
	
	class ViewHolder{
		ImageView img;
		TextView name;
		TextView price;

	}
	/**
	 * 添加数据
	 */
	public void addPro(ProductEntity pro){
		// Appends to the shared list; a null list throws here.
		this.productlist.add(pro);
	}
	
}
