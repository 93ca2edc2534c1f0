/*
 * Renders the user's advice entries from BaseListAdapter's items and caches each row's widgets in
 * a view holder. Only mode 101535 fills the row. In that mode an entry with source type 1 gets a
 * reply icon and no count, and any other entry gets a publish icon and a visible count. For any
 * other mode, including the default 0 before setMode is called, recycled rows keep what they last
 * showed and fresh rows show the layout's defaults.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyMyAdvice;

/**
 * Adapter for the user's own advice entries.
 */
public class MyAdviceAdapter extends BaseListAdapter<VZyMyAdvice> {

    /**
     * Selects the rendering branch in getView; setMode does not notify, so rows change only when
     * they are next bound.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public MyAdviceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAdviceViewHolder holder;
        if (convertView == null) {
            holder = new MyAdviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.advice_fragment_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
            holder.adviceView = (TextView) convertView.findViewById(R.id.txt_advice);
            holder.replyView = (TextView) convertView.findViewById(R.id.txt_reply);
            holder.replyTimeView = (TextView) convertView.findViewById(R.id.txt_reply_time);
            holder.countView = (TextView) convertView.findViewById(R.id.count_tv);
            holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.action_icon);
            convertView.setTag(holder);
        } else {
            holder = (MyAdviceViewHolder) convertView.getTag();
        }

        VZyMyAdvice item = items.get(position);
        switch (mode) {
            case 101535:
                holder.headImage.setVisibility(View.GONE);
                if (item.getSourceType() == 1) {
                    holder.actionIcon.setImageResource(R.drawable.reply_icon);
                    // nameView is set only when the entry has advice, so a recycled row without
                    // advice keeps its previous name text.
                    if (item.hasAdvice()) holder.nameView.setText(item.getAdvice());
                    holder.countView.setVisibility(View.GONE);
                }
                else {
                    holder.actionIcon.setImageResource(R.drawable.publish_icon);
                    if (item.hasAdvice()) holder.nameView.setText(item.getAdvice());
                    holder.countView.setVisibility(View.VISIBLE);
                    // A missing count shows as 0: when hasCountNumber is false the text is 0.
                    holder.countView.setText(item.hasCountNumber() ? ""+item.getCountNumber() : 0+"");
                }
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.adviceView.setVisibility(View.GONE);
                holder.replyView.setVisibility(View.GONE);
                // timeView falls back to an empty string, but replyTimeView is written only when a
                // time exists.
                holder.timeView.setText(item.hasTime() ? item.getTime() : "");
                if (item.hasTime()) holder.replyTimeView.setText(item.getTime());
                break;
            default:
                break;
        }
        return convertView;
    }

    static class MyAdviceViewHolder {
        private TextView nameView, timeView, adviceView, replyView, replyTimeView, countView;
        private ImageView actionIcon, headImage;
    }
}
