/*
 * Presents a single HealthTiaoLiModel as a one-row list showing the constitution tendency, the
 * harm, food advice and conditioning advice. Each of the four texts is decoded from URL encoding
 * as UTF-8 before it is shown. getCount is fixed at one and getItem returns the model for any
 * position. As a result the list only ever shows this one model.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.model.HealthTiaoLiModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HealthTiaoLiAdapter extends BaseAdapter {
    private HealthTiaoLiModel model;
    private Context context;
    public HealthTiaoLiAdapter(Context context,HealthTiaoLiModel model){
        this.context=context;
        this.model=model;
    }
    @Override
    public int getCount() {
        // Always exactly one row, whatever the model holds.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // The position is ignored, so every position maps to the same model.
        return model;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            // Inflated without a parent, so the root's layout attributes are not resolved against
            // the list.
            convertView= LayoutInflater.from(context).inflate(R.layout.listitem_health_tiaoli,null);
            holder=new ViewHolder();
            holder.name=(TextView)convertView.findViewById(R.id.item_conditioning_name);
            holder.harm=(TextView)convertView.findViewById(R.id.item_conditioning_harm);
            holder.shiwujianyi=(TextView)convertView.findViewById(R.id.item_conditioning_shiwujianyi_text);
            holder.tiaolijianyi=(TextView)convertView.findViewById(R.id.item_conditioning_tiaolijianyi_text);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        try {
          // All four texts are decoded before any view is set, so if decoding throws, the row
          // keeps whatever text it had before.
          String qingxiang=  URLDecoder.decode(model.getQingxiang(), "utf-8");
            String weihai=URLDecoder.decode(model.getWeihai(), "utf-8");
            String shiwujianyi=URLDecoder.decode(model.getShiwujianyi(), "utf-8");
            String tiaolijianyi=URLDecoder.decode(model.getTiaolijianyi(), "utf-8");
            // Line-break tags become real newlines, so "a<br />b" shows as two lines.
            tiaolijianyi=tiaolijianyi.replace("<br />","\n");
            // Only the tendency and harm texts get label prefixes; the two advice texts are shown
            // as decoded.
            holder.name.setText("体质倾向："+qingxiang);
            holder.harm.setText("危害："+weihai);
            holder.shiwujianyi.setText(shiwujianyi);
            holder.tiaolijianyi.setText(tiaolijianyi);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this branch exists only for the checked
            // exception.
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder{
        private TextView name;
        private TextView harm;
        private TextView shiwujianyi;
        private TextView tiaolijianyi;
    }
}
