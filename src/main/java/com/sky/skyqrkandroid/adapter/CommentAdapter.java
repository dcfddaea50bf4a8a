/*
 * Lists CommentEntity items. Each row shows the comment time, the commented product's name and
 * icon, the comment text, and a nested GridView of attachment images. Each getView call builds a
 * new anonymous CommonAdapter over that comment's attachment strings and sets it on the row's
 * grid, so a recycled row never keeps the previous comment's attachments. The application object
 * supplies the xUtils image options, and add appends comments to the same list the adapter reads.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.CommentEntity;

import java.util.List;

import org.xutils.x;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<CommentEntity> list;
	private MyApplication application;
	public CommentAdapter(Context context, List<CommentEntity> list){
		this.context=context;
		this.list=list;
		application=(MyApplication)context.getApplicationContext();
	}
	@Override
	public int getCount() {
		// The list must be non-null, because size is called without a check.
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
		Viewholder view;
		if(convertView==null){
			view=new Viewholder();
			convertView=LayoutInflater.from(context).inflate(R.layout.listview_fragment_comment_view_item, parent,false);
			view.comtime=(TextView) convertView.findViewById(R.id.tv_listview_fragment_comment_view_time);
			view.productname=(TextView) convertView.findViewById(R.id.tv_listview_fragment_comment_view_productname);
			view.productimg=(ImageView) convertView.findViewById(R.id.iv_listview_fragment_comment_view_productimage);
			view.content=(TextView) convertView.findViewById(R.id.tv_listview_fragment_comment_view_content);
			view.gridview=(GridView)convertView.findViewById(R.id.gridview_listview_fragment_comment_view_attachment);
			convertView.setTag(view);
		}else{
			view=(Viewholder) convertView.getTag();
		}
		view.comtime.setText(list.get(position).getComTime());
		// getProduct must not be null for any comment, since both the name and the icon read from
		// it.
		view.productname.setText(list.get(position).getProduct().getProductName());
		view.content.setText(list.get(position).getComContent());
		x.image().bind(view.productimg, list.get(position).getProduct().getProductIcon(),application.imageOptions);
		// The generic adapter gets the attachment list and an item layout, and its convert
		// callback sets each string as an image path on the view with that id, giving one grid
		// cell per attachment; this ViewHolder type is CommonAdapter's, not the Viewholder class
		// below.
		CommonAdapter<String> ada=new CommonAdapter<String>(context, list.get(position).getAttachmentlist(),R.layout.gridview_listview_fragment_comment_view_attachment_item) {
			@Override
			public void convert(ViewHolder viewHolder, String t) {
				
				viewHolder.setImagePath(R.id.gridview_listview_fragment_comment_view_attachment_item, t);
			}
		};
		view.gridview.setAdapter(ada);
		return convertView;
	}
	/**
	 * 添加数据
	 * @param com
	 */
	public void add(CommentEntity com){
		this.list.add(com);
	}
	/**
	 * Caches the five child views of a comment row and is stored on the row as its tag.
	 */
	class Viewholder{
		TextView comtime;
		TextView productname;
		ImageView productimg;
		TextView content;
		GridView gridview;
	}
}
