/*
 * Binds each complaint reply in the list to a row layout, reusing rows through a view holder
 * stored as the view tag. Each row shows the poster's name or a fixed placeholder, the time, the
 * message, a 1-based floor label and an avatar loaded from the AppState.headPhotoUrl prefix plus
 * the reply's portrait path. The bottom bar and count label are hidden on every bind.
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
import com.v.zy.model.VZyBookComplaintsReply;

public class AdviceReplyAdapter extends BaseListAdapter<VZyBookComplaintsReply> {

	public AdviceReplyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AdviceReplyViewHolder holder;
		// A recycled row already carries its holder in its tag, so inflation and view lookups only
		// happen for newly created rows.
		if (convertView == null) {
			holder = new AdviceReplyViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.advice_info_fragment_item, null);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.txt_user_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.txt_time);
			holder.adviceView = (TextView) convertView
					.findViewById(R.id.txt_advice);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.txt_reply);
			holder.replyTimeView = (TextView) convertView
					.findViewById(R.id.txt_reply_time);
			holder.countView = (TextView) convertView
					.findViewById(R.id.count_tv);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.img_head);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.bottom_ll);
			holder.floorView = (TextView) convertView
					.findViewById(R.id.floor_tv);

			convertView.setTag(holder);
		} else {
			holder = (AdviceReplyViewHolder) convertView.getTag();
		}

		VZyBookComplaintsReply viewModel = items.get(position);
		// Visibility is set on every bind because a recycled row keeps whatever state the previous
		// item left on it.
		holder.bottomLayout.setVisibility(View.GONE);
		holder.countView.setVisibility(View.GONE);
		holder.floorView.setVisibility(View.VISIBLE);
		if (viewModel.hasUserName()) {
			holder.userNameView.setText(viewModel.getUserName());
		} else {
			holder.userNameView.setText("未注册用户");
		}

		holder.timeView.setText(viewModel.getTime());

		holder.adviceView.setText(viewModel.getMessage());
		// The floor number is the list position plus one, so position 0 shows floor 1 and position
		// 4 shows floor 5.
		holder.floorView.setText((position + 1) + "楼");
		if (viewModel.hasHeadPortrait()) {
			String url = AppState.headPhotoUrl;
			url += viewModel.getHeadPortrait();
			MyBitmapUtils.displayImage(context, holder.headImage, url,
					R.drawable.img_persion_info_head,
					R.drawable.img_persion_info_head);
		} else {
			// Resetting to the default image keeps a recycled row from still showing the previous
			// item's avatar.
			holder.headImage.setImageResource(R.drawable.img_persion_info_head);
		}
		return convertView;
	}

	static class AdviceReplyViewHolder {
		private TextView userNameView;
		private TextView timeView;
		private TextView adviceView;
		private TextView replyView;
		private TextView replyTimeView;
		private ImageView headImage;
		private TextView countView;
		private TextView floorView;
		private LinearLayout bottomLayout;
	}
}
