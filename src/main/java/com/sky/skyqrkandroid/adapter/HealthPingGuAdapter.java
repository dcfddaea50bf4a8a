/*
 * Shows one row for each HealthPingGuModel, with the model's name as the title and a body made
 * from two URL-encoded texts that are decoded as UTF-8. The body holds a harm section and then an
 * advice section, each under its own label line. Rows are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.model.HealthPingGuModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class HealthPingGuAdapter extends BaseAdapter {
    private Context context;
    private List<HealthPingGuModel> list;
    public HealthPingGuAdapter(Context context, List<HealthPingGuModel> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        return list!=null&&list.size()!=0?list.size():0;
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
        ViewHolder holder=null;
        if (convertView==null){
            // Inflated without a parent, so the row root's layout attributes are not applied
            // against the list.
            convertView= LayoutInflater.from(context).inflate(R.layout.listitem_health_pinggu,null);
            holder=new ViewHolder();
            holder.project=(TextView)convertView.findViewById(R.id.item_evaluate_project);
            holder.jianyi=(TextView)convertView.findViewById(R.id.item_evaluate_jianyi);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.project.setText(list.get(position).getName());
        try {
            // URLDecoder turns "+" into a space and %XX escapes into UTF-8 bytes, so "a%20b+c"
            // becomes "a b c"; an incomplete escape such as "%2" throws IllegalArgumentException
            // out of getView.
            String jianyi= URLDecoder.decode(list.get(position).getAdvice(),"utf-8");
            // Line-break tags are removed entirely here, so the advice runs on as one block.
            jianyi=jianyi.replace("<br />","");
            String weihai=URLDecoder.decode(list.get(position).getWeihai(),"utf-8");
            // The body is a harm label line, the harm text, then an advice label line and the
            // advice text.
            holder.jianyi.setText("危害：\n"+weihai+"\n建议：\n"+jianyi);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertView;
    }
    public class ViewHolder{
        private TextView project;
        private TextView jianyi;
    }
}
