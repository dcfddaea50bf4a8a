/*
 * Adapter for a grid of products in a category, showing each product's icon, name and price. The
 * constructor gets the layout inflater and the application object from the given context, and the
 * application object's imageOptions drive xUtils image loading. The application context has to be
 * a MyApplication, or the cast in the constructor throws. addPro appends to the same list the
 * adapter reads, so a new product shows up only after the grid redraws or is told that its data
 * changed.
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

public class CategoryGridProductAdapter extends BaseAdapter {

	private Context context;
	private List<ProductEntity> productlist;
	private LayoutInflater inflater;
	/**
	 * xUtils3 加载图片
	 */
	private MyApplication application;
	public CategoryGridProductAdapter(Context context,
			List<ProductEntity> productlist) {

		this.context=context;
		this.productlist=productlist;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		application=(MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// A null list reports zero cells.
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
			convertView=inflater.inflate(R.layout.gridview_activity_category_item, parent,false);
			holder.img=(ImageView) convertView.findViewById(R.id.img_gridview_listview_fragment_home_store_item);
			holder.name=(TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_store_item_name);
			holder.price=(TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_store_item_price);
			convertView.setTag(holder);
		}else {
			// A recycled cell reuses the holder set as its tag when it was first inflated.
			holder=(ViewHolder) convertView.getTag();
		}
		 x.image().bind(holder.img, productlist.get(position).getProductIcon(),application.imageOptions);
		holder.name.setText(productlist.get(position).getProductName());
		// The price text is the yuan sign followed by the price value, e.g. "￥8".
		holder.price.setText("￥"+productlist.get(position).getProductPrice());
		return convertView;
	}

	class ViewHolder{
		ImageView img;
		TextView name;
		TextView price;

	}
	/**
	 * 添加产品
	 * @param pro
	 */
	public void addPro(ProductEntity pro){
		// Adds to the caller's own list object, which the adapter shares; a null list throws here
		// even though getCount allows one.
		productlist.add(pro);
	}
}
