/*
 * Lists top-level categories as a vertical menu, each row showing the map's cat_name value. The
 * caller passes a row index to selectItem and then refreshes the adapter. getView compares each
 * position with that index to choose the text colour, the background and whether the left marker
 * line shows.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.utils.ColorUrl;

import java.util.List;
import java.util.Map;

/**
 * The top-level categories (key cat_name) of the category tab; the row given to selectItem is
 * highlighted, -1 highlights none.
 */
public class CategoryLeftShopAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> list;
	/**
	 * -1 matches no position, so until selectItem is called every row is drawn unselected.
	 */
	private int selectPosition = -1;

	public CategoryLeftShopAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * This only stores the index; nothing is redrawn until the caller calls notifyDataSetChanged.
	 */
	public void selectItem(int position) {
		selectPosition = position;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_category_left_menu_item, parent, false);
			vh.name = (TextView) convertView.findViewById(R.id.tv_fragment_category_left_menu_item_name);
			vh.leftline = convertView.findViewById(R.id.view_fragment_category_left_menu_item_name_leftline);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Colour, background and marker are set in both cases, because a recycled row may have
		// been the selected one. For example, with selectPosition 2, row 2 gets MAIN_COLOR text on
		// WHITE with the line shown, and every other row gets TEXT_NORMAL on VIEW_BG.
		boolean selected = position == selectPosition;
		vh.name.setText(list.get(position).get("cat_name"));
		vh.name.setTextColor(Color.parseColor(selected ? ColorUrl.MAIN_COLOR : ColorUrl.TEXT_NORMAL));
		convertView.setBackgroundColor(Color.parseColor(selected ? ColorUrl.WHITE : ColorUrl.VIEW_BG));
		// INVISIBLE rather than GONE keeps the line's space, so the text does not shift when the
		// selection moves.
		vh.leftline.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		View leftline;
	}
}
