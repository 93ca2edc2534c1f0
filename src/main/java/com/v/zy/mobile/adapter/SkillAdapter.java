/*
 * Shows article skill entries as a title and an info text per row, reusing inflated rows through a
 * holder stored in the tag. The first row gets a larger top margin than the rest.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyArticleSkill;

public class SkillAdapter extends BaseListAdapter<VZyArticleSkill> {

	public SkillAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.writting_list_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.txt_name);
			holder.content = (TextView)convertView.findViewById(R.id.txt_content);
			holder.container = (LinearLayout)convertView.findViewById(R.id.item_container);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		if (items.size() > 0) {
			VZyArticleSkill item = items.get(position);
			if (item != null) {
				// The layout params are changed in place, and the margin is set on every bind. For
				// example, a view first used at position 0 gets the margin_12px value when it is
				// reused lower down.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.container.getLayoutParams();
				if (position == 0) {
					lp.topMargin = (int)context.getResources().getDimension(R.dimen.margin_24px);
				} else {
					lp.topMargin = (int)context.getResources().getDimension(R.dimen.margin_12px);
				}
				// A missing title or info shows as empty text, so a recycled row does not keep old
				// content.
				holder.title.setText(item.hasTitle()?item.getTitle():"");
				holder.content.setText(item.hasInfo()?item.getInfo():"");
			}
		}
		return convertView;
	}
	
	static class ViewHolder {
		TextView title;
		TextView content;
		LinearLayout container;
	}

}
