/*
 * Binds a list of VZyAdvice records to rows inflated from one layout, caching each row's views in
 * a holder stored as the row's tag so recycled rows skip the lookups. How every row is filled is
 * chosen by one adapter-wide type code set through setType. Three branches are handled: one shows
 * name, advice, optional reply, count and avatar; a second, shared by two codes, is the same but
 * always hides the reply; a third hides avatar and advice and picks icon and text by whether a
 * count is present. Any other code leaves the row's views untouched.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyAdvice;

public class AdviceAdapter2 extends BaseListAdapter<VZyAdvice> {

	/**
	 * Read by getView for every row; it starts at 0, which matches no case, so rows are not filled
	 * until setType is called.
	 */
	private int type;
	
	/**
	 * Takes effect for rows bound after the call; nothing here asks the list to redraw.
	 */
	public void setType(int type) {
		this.type = type;
	}
	public AdviceAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.advice_fragment_item, null);
			holder.name = (TextView)convertView.findViewById(R.id.txt_name);
			holder.time = (TextView)convertView.findViewById(R.id.txt_time);
			holder.advice = (TextView)convertView.findViewById(R.id.txt_advice);
			holder.reply = (TextView) convertView.findViewById(R.id.txt_reply);
			holder.replyTime = (TextView) convertView.findViewById(R.id.txt_reply_time);
			holder.countText = (TextView) convertView.findViewById(R.id.count_tv);
			holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
			holder.actionIcon = (ImageView) convertView.findViewById(R.id.action_icon);
			
			// Single-line ellipsizing is set only when the row is created, because recycled rows
			// keep these settings.
			holder.reply.setSingleLine(true);
			holder.reply.setEllipsize(TextUtils.TruncateAt.END);
			holder.advice.setSingleLine(true);
			holder.advice.setEllipsize(TextUtils.TruncateAt.END);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		VZyAdvice advice = items.get(position);
		// the layout of a row depends on the type code passed to setType
		switch (type) {
		case 101414:
			if (advice.hasUserName()) {
				holder.name.setText(advice.getUserName());
			} else {
				// Fallback name used when the record carries no user name.
				holder.name.setText("未注册用户");
			}
			holder.time.setText(advice.getTime());
			holder.advice.setText(advice.getAdvice());
			if (advice.hasReply()) {
				holder.reply.setVisibility(View.VISIBLE);
				holder.reply.setText("作业小互回复：" + advice.getReply());
			} else {
				holder.reply.setVisibility(View.GONE);
			}
			// The reply time is written only when present.
			if (advice.hasReplyTime()) {
				holder.replyTime.setText(advice.getReplyTime());
			}
			// Shows the count, or "0" when the record has none; for example a count of 5 shows
			// "5".
			holder.countText.setText(advice.hasCountNumber()?""+advice.getCountNumber():0+"");
			if (advice.hasHeadPortrait()) {
				// The avatar URL is the AppState.headPhotoUrl prefix joined with the record's
				// portrait path, and the default head drawable is passed for both image arguments.
				MyBitmapUtils.displayImage(context, holder.headImage, AppState.headPhotoUrl+advice.getHeadPortrait(), R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);	
			} else {
				holder.headImage.setImageResource(R.drawable.img_persion_info_head);
			}
			break;
		case 101528:
		case 101533:
			if (advice.hasUserName()) {
				holder.name.setText(advice.getUserName());
			} else {
				holder.name.setText("未注册用户");
			}
			holder.time.setText(advice.getTime());
			holder.advice.setText(advice.getAdvice());
			// These two codes always hide the reply, even when the record has one.
			holder.reply.setVisibility(View.GONE);
			if (advice.hasReplyTime()) {
				holder.replyTime.setText(advice.getReplyTime());
			}
			holder.countText.setText(advice.hasCountNumber()?""+advice.getCountNumber():0+"");
			if (advice.hasHeadPortrait()) {
				MyBitmapUtils.displayImage(context, holder.headImage, AppState.headPhotoUrl+advice.getHeadPortrait(), R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);	
			} else {
				holder.headImage.setImageResource(R.drawable.img_persion_info_head);
			}
			
			break;

		case 101535:
			holder.headImage.setVisibility(View.GONE);
			// No count marks a reply entry, which shows the reply icon with the reply text as the
			// name; otherwise the publish icon, the advice text and the count are shown. Inside
			// the else branch hasCountNumber is true, so the ternary always takes the count.
			if (!advice.hasCountNumber()) {
				holder.actionIcon.setImageResource(R.drawable.reply_icon);
				if (advice.hasReply()) {
					holder.name.setText(advice.getReply());
				}
				holder.countText.setVisibility(View.GONE);
			} else {
				holder.actionIcon.setImageResource(R.drawable.publish_icon);
				if (advice.hasAdvice()) {
					holder.name.setText(advice.getAdvice());
				}
				holder.countText.setVisibility(View.VISIBLE);
				holder.countText.setText(advice.hasCountNumber()?""+advice.getCountNumber():0+"");
			}
			holder.actionIcon.setVisibility(View.VISIBLE);
			holder.advice.setVisibility(View.GONE);
			holder.time.setText(advice.getTime());
			holder.reply.setVisibility(View.GONE);
			if (advice.hasReplyTime()) {
				holder.replyTime.setText(advice.getReplyTime());
			}
			
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Views looked up once per inflated row and reused when the row is recycled.
	 */
	static class ViewHolder {
		private TextView name;
		private TextView time;
		private TextView advice;
		private TextView reply;
		private TextView replyTime;
		private ImageView headImage;
		private ImageView actionIcon;
		private TextView countText;
		
	}

}
