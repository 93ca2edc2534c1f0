/*
 * Lays out category entries followed by padding cells, one of which can show a "more" icon.
 * getCount adds the padding, and getView applies the same parity rule to tell real entries from
 * padding positions.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.BCItemCategory;

public class CategoryMenuAdapter extends BaseListAdapter<BCItemCategory> {

	public CategoryMenuAdapter(Context context) {
		super(context);

	}

	// Pads the item count to an even number plus a row for the "more" entry
	@Override
	public int getCount() {

		// With 4 items the count is 6, with 5 items it is also 6, and with no items it stays 0, so
		// no padding appears for an empty list.
		return items.size() > 0 ? (items.size() % 2 == 0 ? items.size() + 2
				: items.size() + 1) : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.second_menu_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.matter_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.matter_name_tv);
			holder.background = (RelativeLayout) convertView
					.findViewById(R.id.second_menu_bg);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.more);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.cata_item);

			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// Both branches give items.size(), which is the first padding position.
		int firstPosition;
		if (items.size() % 2 == 0) {
			firstPosition = getCount() - 2;
		} else {
			firstPosition = getCount() - 1;

		}

		if (position < firstPosition) {

			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.moreIcon.setVisibility(View.GONE);
			BCItemCategory entry = items.get(position);

			if (entry != null) {
				holder.name.setText(entry.hasName() ? entry.getName() : "");
				// The first entry uses a fixed local icon. Later entries load from the category
				// icon base URL, using an empty URL when the entry has no icon, and show the
				// default tag drawable while loading and on failure.
				if (position == 0) {
					holder.icon.setImageResource(R.drawable.icon_tag_01);

				} else {
					String parentIconString = entry.hasIcon() ? AppState.categoryIconUrl
							+ entry.getIcon() : "";
					MyBitmapUtils.displayImage(context, holder.icon, parentIconString,
							R.drawable.icon_tag_moren,
							R.drawable.icon_tag_moren);
				}
			}

		} else {
			holder.itemLayout.setVisibility(View.GONE);
			// With 4 items, position 4 shows the "more" icon and position 5 stays blank. With 5
			// items, the single padding position 5 shows it.
			if (items.size() % 2 == 0) {
				if (position == getCount() - 1) {
					holder.moreIcon.setVisibility(View.GONE);

				} else {
					holder.moreIcon.setVisibility(View.VISIBLE);

				}
			} else {
				holder.moreIcon.setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}

	static class CategoryViewHolder {
		ImageView icon;
		TextView name;
		RelativeLayout background;
		LinearLayout itemLayout;
		ImageView moreIcon;
	}

}
