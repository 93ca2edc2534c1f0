/*
 * Renders each school as a list row showing its name and a student count with the 位同学 suffix. Row
 * views are recycled through a holder stored in the view's tag.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyNewSchool;

import org.prilarex.mobile.ui.utils.VViewTag;

public class SchoolAdapter extends BaseListAdapter<VZyNewSchool> {

	public SchoolAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder holder;
		if (convertView == null) {
			holder = new SchoolViewHolder();
			// The layout is inflated with a null parent. On first creation the two TextViews are
			// looked up once and cached in the holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_2, null);
			holder.schoolName = (TextView) convertView.findViewById(R.id.txt_item);
			holder.studentCount = (TextView)convertView.findViewById(R.id.txt_sum);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}
		holder.schoolName.setText(items.get(position).getSchoolName());
		// The count view is made visible on every bind, so a recycled row shows it regardless of
		// its earlier state.
		holder.studentCount.setVisibility(View.VISIBLE);
		// The student number is concatenated directly; for example, 30 gives "30位同学".
		holder.studentCount.setText(items.get(position).getStuNum()+"位同学");
		return convertView;
	}

	/**
	 * The VViewTag annotations name the same ids that getView looks up by hand.
	 */
	static class SchoolViewHolder {
		@VViewTag(R.id.txt_item)
		private TextView schoolName;
		@VViewTag(R.id.txt_sum)
		private TextView studentCount;
	}

}
