package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sky.skyqrkandroid.app.MyApplication;

import org.xutils.x;

/**
 * The row of a CommonAdapter, kept as the tag of its view.
 */
public class ViewHolder {
	private View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	View getConvertView() {
		return convertView;
	}

	/**
	 * Loads the image at url into the ImageView viewId of this row.
	 */
	public void setImagePath(int viewId, String url) {
		MyApplication application = (MyApplication) convertView.getContext().getApplicationContext();
		x.image().bind((ImageView) convertView.findViewById(viewId), url, application.imageOptions);
	}
}
