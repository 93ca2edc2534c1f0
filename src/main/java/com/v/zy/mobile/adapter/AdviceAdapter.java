/*
 * Binds advice entries to list rows, reusing recycled row views through a holder kept in each
 * view's tag. On first use of a row view, getView inflates the layout and caches its child views;
 * every call then binds the entry at the position: user name or a fallback label, time, advice
 * text, a floor label counted from one, and a head image loaded from a URL or reset to the default
 * drawable.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyAdvice;

/**
 * Adapter for advice entries, each numbered by its floor.
 */
public class AdviceAdapter extends BaseListAdapter<VZyAdvice> {

    public AdviceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdviceViewHolder holder;
        // Child lookups happen only when a view is newly inflated; recycled views reuse the holder
        // from their tag.
        if (convertView == null) {
            holder = new AdviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.advice_info_fragment_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.txt_user_name);
            holder.time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.advice = (TextView) convertView.findViewById(R.id.txt_advice);
            holder.reply = (TextView) convertView.findViewById(R.id.txt_reply);
            holder.replyTime = (TextView) convertView.findViewById(R.id.txt_reply_time);
            holder.countView = (TextView) convertView.findViewById(R.id.count_tv);
            holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_ll);
            holder.floor = (TextView) convertView.findViewById(R.id.floor_tv);
            convertView.setTag(holder);
        } else {
            holder = (AdviceViewHolder) convertView.getTag();
        }
        VZyAdvice advice = items.get(position);
        // Visibility is set on every bind because a recycled row may still carry state from an
        // earlier use.
        holder.bottomLayout.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        holder.floor.setVisibility(View.VISIBLE);
        // Both branches set the text, so a recycled row never keeps the previous entry's name.
        if (advice.hasUserName()) holder.userName.setText(advice.getUserName());
        else holder.userName.setText("未注册用户");

        holder.time.setText(advice.getTime());
        holder.advice.setText(advice.getAdvice());
        // Position 0 shows floor 1, position 4 shows floor 5.
        holder.floor.setText((position + 1) + "楼");

        if (advice.hasHeadPortrait()) {
            MyBitmapUtils.displayImage(context, holder.headImage, AppState.headPhotoUrl + advice.getHeadPortrait(), R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);
        } else {
            // Resetting to the default keeps a recycled row from showing another entry's head
            // image.
            holder.headImage.setImageResource(R.drawable.img_persion_info_head);
        }
        return convertView;
    }

    static class AdviceViewHolder {
        private TextView userName, time, advice, reply, replyTime, countView, floor;
        private ImageView headImage;
        private LinearLayout bottomLayout;
    }

}
