/*
 * Shows a fixed grid of writing-material categories, taking names from a string array resource and
 * icons from a parallel drawable array. A tap turns the position into a MatterInfo grade and, for
 * three positions, a school stage. It then opens the list screen with that info and a fixed type
 * value.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.writting_matter_layout, initParent = true)
public class VZyWrittingMatterActivity extends VZyTitle2Activity implements
		PageController {
	@VViewTag(R.id.grid_writting)
	private GridView matterGrid;

	/**
	 * Filled in onPreCreate, before onPostCreate redraws the grid. Its length is the grid's item
	 * count.
	 */
	private String[] matterNames = null;

	/**
	 * Indexed by the same position as matterNames, so the string array must not have more entries
	 * than these nine icons.
	 */
	private int[] matterIcons = { R.drawable.icon_hchj, R.drawable.icon_ymdl,
			R.drawable.icon_myjj, R.drawable.icon_mrgs,
			R.drawable.icon_xxkcsc, R.drawable.icon_czkcsc,
			R.drawable.icon_gzkcsc, R.drawable.icon_sslj, R.drawable.icon_lsgs };

	static class MatterInfo {
		String name;
		String stage;
		int grade;

		public void setName(String name) {
			this.name = name;
		}

		public void setStage(String stage) {
			this.stage = stage;
		}

		public void setGrade(int grade) {
			this.grade = grade;
		}

		public String getName() {
			return name;
		}

		public String getStage() {
			return stage;
		}

		public int getGrade() {
			return grade;
		}

		@Override
		public String toString() {
			// Formats as name, grade, stage; stage prints as null for categories without one.
			return name + "," + grade + "," + stage;
		}
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		matterNames = getResources().getStringArray(R.array.writting_matter);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText(getResources().getString(R.string.write_sucai));
		((BaseAdapter) matterGrid.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public BaseUiHolder createTab(View parent, int position, int layoutId) {
		return new MatterItemHolder();
	}

	@Override
	public int getPosition(View tab) {
		return matterNames.length;
	}

	@VLayoutTag(R.layout.writtig_matter_item)
	public class MatterItemHolder extends BaseUiHolder implements
			ChildViewListener {
		@VViewTag(R.id.matter_name_tv)
		private TextView nameText;

		@VViewTag(R.id.matter_icon)
		private ImageView iconView;

		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(matterNames[position]);
			iconView.setImageResource(matterIcons[position]);
		}

		@Override
		public void onChildClicked(int position, View child) {
			// Positions 4 to 6 all get grade 5, with the primary, junior and senior school stages.
			// Positions 0 to 3 map to grades 1 to 4, and positions above 6 drop by one. For
			// example, position 7 gives grade 6 and position 8 gives grade 7, so grades stay
			// consecutive across the three staged entries.
			MatterInfo info = new MatterInfo();
			info.setName(matterNames[position]);
			if (position == 4) {
				info.setGrade(5);
				info.setStage("小学");
			} else if (position == 5) {
				info.setGrade(5);
				info.setStage("初中");
			} else if (position == 6) {
				info.setGrade(5);
				info.setStage("高中");
			} else if (position > 6) {
				info.setGrade(position - 1);
			} else {
				info.setGrade(position + 1);
			}
			// The type param is always the same constant for every category.
			VParams params = buildParams(VZyWrittingListActivity.matterKey,
					info).set(VZyWrittingListActivity.typeKey,
							101587);
			Intent mIntent = createIntentWithParams(
					VZyWrittingListActivity.class, params);
			startActivity(mIntent);
		}
	}
}
