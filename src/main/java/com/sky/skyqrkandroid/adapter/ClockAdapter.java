/*
 * Shows entries kept as raw Maps, each with the keys id, img, name and describe, as rows with an
 * image, a name and a description. getView reads the four values by key, builds the image address
 * by adding the img value to a fixed base path, and keeps the parsed id on the row's ImageView as
 * its tag. addMap appends another Map to the same list that the rows come from.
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

public class ClockAdapter extends BaseAdapter {
	private Context context;
	private List list;
	private LayoutInflater inflater;
	private MyApplication application;
	public ClockAdapter(Context context, List list){
		this.context=context;
		this.list=list;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		application=(MyApplication)context.getApplicationContext();
	}
	@Override
	public int getCount() {
		// Unlike the product adapters there is no null check, so the list must be non-null.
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view==null){
			viewHolder=new ViewHolder();
			// Inflated with no parent, so the row root's layout attributes are not resolved
			// against the list.
			view=inflater.inflate(R.layout.clock_listview_item, null);
			viewHolder.img=(ImageView) view.findViewById(R.id.img_clock_listview_item_img);
			viewHolder.name=(TextView) view.findViewById(R.id.tv_clock_listview_item_name);
			viewHolder.describe=(TextView) view.findViewById(R.id.tv_clock_listview_item_describe);
			view.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) view.getTag();
		}
		Map map=(Map) list.get(position);
		// Every key must be present, because toString on a missing value throws; an id that is not
		// a whole number, such as "3a", makes parseInt throw NumberFormatException.
		int id=Integer.parseInt(map.get("id").toString());
		String img=map.get("img").toString();
		String name=map.get("name").toString();
		String d=map.get("describe").toString();
		 x.image().bind(viewHolder.img, "http://www.healthshop.example/images/shiling/"+img, application.imageOptions);
		viewHolder.name.setText(name);
		viewHolder.describe.setText(d);
		// The id is stored as an Integer tag on the image view and travels with the row as it is
		// reused.
		viewHolder.img.setTag(id);
		return view;
	}
	/**
	 * 添加数据
	 * @param map
	 */
	public void addMap(Map map){
		this.list.add(map);
	}
	public  class ViewHolder{
		private ImageView img;
		private TextView name;
		private TextView describe;
	}
}
