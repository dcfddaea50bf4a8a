/*
 * Base class for adapters whose rows all use one layout. getView asks ViewHolder for either a
 * newly inflated or a recycled row, hands it with the item to the subclass's convert, and returns
 * the holder's view. Subclasses can read list and context directly.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill each row through convert. A null list
 * shows no rows.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;
	private int layoutId;

	public CommonAdapter(Context context, List<T> list, int layoutId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * This is called on every bind, new or recycled, so it must set every view of the row.
	 */
	public abstract void convert(ViewHolder holder, T t);
}
