/*
 * Fills a grid of subcategories from a list of string maps. Each cell loads the m_pic URL through
 * xUtils with the application's shared image options and shows the name value. Cells are recycled
 * through a holder stored as the view's tag.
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

import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * The subcategories of one top-level category: picture (m_pic, a full URL) and name.
 */
public class CategoryRightAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> list;
	/**
	 * Taken from the application context, so the app must run as MyApplication; only imageOptions
	 * is read from it.
	 */
	private MyApplication application;

	public CategoryRightAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
		this.application = (MyApplication) context.getApplicationContext();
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
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_fragment_category_right_item, parent, false);
			vh.img = (ImageView) convertView.findViewById(R.id.iv_gridview_fragment_category_right_item_img);
			vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_category_right_item_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		x.image().bind(vh.img, list.get(position).get("m_pic"), application.imageOptions);
		// If the map has no name key, get returns null, and setText shows that as empty text.
		vh.name.setText(list.get(position).get("name"));
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
	}
}
