/*
 * Shows a list of strings, one per row, in the search popup's row layout. The row's TextView is
 * looked up on every bind and set to the string at that position.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;

import java.util.List;

/**
 * The rows of the search type popup, one text each.
 */
public class PopWindowAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public PopWindowAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is the row count.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_activity_search_item, parent, false);
		}
		TextView type = (TextView) convertView.findViewById(R.id.tv_popwindow_activity_search_item_type);
		type.setText(list.get(position));
		return convertView;
	}
}
