/*
 * Shows one row per ResultDataBean, with only its owner text. No holder is kept: a row is inflated
 * only when none is recycled, and the TextView is looked up again on every bind.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.model.HealthHistoryModel;

import java.util.List;

/**
 * One row per past check-up, showing its owner key. The list is kept, so rows added to it show
 * after notifyDataSetChanged.
 */
public class HealthHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<HealthHistoryModel.ResultDataBean> list;

	public HealthHistoryAdapter(Context context, List<HealthHistoryModel.ResultDataBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_health_history, parent, false);
		}
		// The view is looked up on every bind, recycled or not, since the row carries no tag.
		TextView owner = (TextView) convertView.findViewById(R.id.tv_listitem_health_history_owner);
		owner.setText(list.get(position).getOwner());
		return convertView;
	}
}
