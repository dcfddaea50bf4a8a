/*
 * Displays a report as one row per HealthReportModel, with its name, value and endfruit text in
 * three TextViews. The views are found once for each inflated row and cached as a ViewHolder tag,
 * so recycled rows skip the lookups.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.model.HealthReportModel;

import java.util.List;

/**
 * One row per measured item of the check-up report: name, value and rating.
 */
public class HealthReportAdapter extends BaseAdapter {
	private Context context;
	private List<HealthReportModel> list;

	public HealthReportAdapter(Context context, List<HealthReportModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Null and empty lists both yield 0 rows.
		return list != null ? list.size() : 0;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_health_report, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_listitem_health_report_name);
			holder.value = (TextView) convertView.findViewById(R.id.tv_listitem_health_report_value);
			holder.endfruit = (TextView) convertView.findViewById(R.id.tv_listitem_health_report_endfruit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three fields are rewritten on each bind, so no text from the row's previous item
		// remains.
		HealthReportModel model = list.get(position);
		holder.name.setText(model.getName());
		holder.value.setText(model.getValue());
		holder.endfruit.setText(model.getEndfruit());
		return convertView;
	}

	/**
	 * Holds the cached views of one row, stored as that row's tag at inflation.
	 */
	class ViewHolder {
		TextView name, value, endfruit;
	}
}
