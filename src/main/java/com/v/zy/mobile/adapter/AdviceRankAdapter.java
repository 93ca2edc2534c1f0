/*
 * Renders a ranked list of advice entries, built on the shared item list of the base adapter. The
 * row count is capped so that at most the first five entries appear, and each row reuses its
 * inflated views through a holder stored as the view's tag. Positions 0 to 2 show a ranking image,
 * and later positions show a numbered text rank.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyAdvice;

public class AdviceRankAdapter extends BaseListAdapter<VZyAdvice> {

	public AdviceRankAdapter(Context context) {
		super(context);
	}

	/**
	 * For example, eight items give a count of 5, three items give 3, and a null list gives 0.
	 */
	@Override
	public int getCount() {
		// shows at most the top five entries
		return items == null?0:(items.size() < 5?items.size():5);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a fresh row; a recycled row already
		// carries its holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.weekrank_fragment_item, null);
			holder.name = (TextView)convertView.findViewById(R.id.txt_name);
			holder.time = (TextView)convertView.findViewById(R.id.txt_time);
			holder.advice = (TextView)convertView.findViewById(R.id.txt_advice);
			holder.rank = (TextView) convertView.findViewById(R.id.rank_tv);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		VZyAdvice advice = items.get(position);
		// An entry with no user name shows a fixed placeholder label in its place.
		if (advice.hasUserName()) {
			holder.name.setText(advice.getUserName());
		} else {
			holder.name.setText("未注册用户");
		}
		holder.time.setText(advice.getTime());
		holder.advice.setText(advice.getAdvice());
		
		// Every branch sets the visibility of both the icon and the rank text, because a recycled
		// row may still hold the other state from its last position.
		if (position == 0) {
			holder.rankIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.no1));
			holder.rank.setVisibility(View.GONE);
			holder.rankIcon.setVisibility(View.VISIBLE);
			
		}else if (position == 1) {
			holder.rankIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.no2));
			holder.rank.setVisibility(View.GONE);
			holder.rankIcon.setVisibility(View.VISIBLE);
			
		}else if (position == 2) {
			holder.rankIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.no3));
			holder.rank.setVisibility(View.GONE);
			holder.rankIcon.setVisibility(View.VISIBLE);
			
		}else if (position < 5) {
			holder.rank.setVisibility(View.VISIBLE);
			holder.rankIcon.setVisibility(View.GONE);
			holder.rank.setText((position + 1) + ".");
			
		}else {
			holder.rank.setText("");
			holder.rank.setVisibility(View.VISIBLE);
			holder.rankIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		private TextView name;
		private TextView time;
		private TextView advice;
		private TextView rank;
		private ImageView rankIcon;
		
	}

}
