/*
 * Lists the schools passed in under schoolsKey, with the screen title taken from titleKey. Each
 * row is a SchoolItemHolder that shows the school's "name" and, when present, its "num" count.
 * Tapping a row hands its position and school object to the OnSchoolSelectListener passed in by
 * the caller. The screen finishes itself when the value key "9000", matching its notification tag,
 * arrives.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;
import org.prilarex.utils.base.VParamKey;

/**
 * 选择学校列表
 * 
 */
@VLayoutTag(value = R.layout.choose_user_school_list, initParent = true)
@VNotificationTag("9000")
public class VZyChooseUserSchoolActivity extends VZyTitle2Activity implements PageController,
		ValueChangeListener {

	public static final VParamKey<VArrayModel> schoolsKey = new VParamKey<VArrayModel>(null);
	public static final VParamKey<OnSchoolSelectListener> selectListenerKey = new VParamKey<OnSchoolSelectListener>(
			null);
	public static final VParamKey<String> titleKey = new VParamKey<String>(null);
	public static final VParamKey<Integer> selectedIndexKey = new VParamKey<Integer>(null);
	public static final VParamKey<VZyUser> userKey = new VParamKey<VZyUser>(null);

	private VArrayModel schools;
	private OnSchoolSelectListener selectListener;
	@VViewTag(R.id.list)
	private ListView listView;
	private String title;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// The parameters are read here, before onPostCreate sets the title and the rows read from
		// schools.
		schools = getParam(schoolsKey);
		selectListener = getParam(selectListenerKey);
		title = getParam(titleKey);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText(title);
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@VLayoutTag(R.layout.list_item)
	private class SchoolItemHolder extends BaseUiHolder implements ChildViewListener {

		@VViewTag(R.id.txt_item)
		private TextView nameText;
		@VViewTag(R.id.txt_sum)
		private TextView countText;

		@Override
		public void onLayoutChanged(int value) {
			// The value is the row index into schools.
			nameText.setText(schools.getObjectModel(value).getString("name"));
			if (schools.getObjectModel(value).has("num")) {
				// The count view is made visible only when "num" exists; for example, num 12 shows
				// "12位同学".
				countText.setVisibility(View.VISIBLE);
				countText.setText(schools.getObjectModel(value).getLong("num") + "位同学");
			}
		}

		@Override
		public void onChildClicked(int position, View v) {
			// The clicked position indexes schools directly and is passed on with that school.
			selectListener.onSchoolSelected(position, schools.getObjectModel(position));
		}
	}

	@Override
	public BaseUiHolder createTab(View contentView, int position, int tabIndex) {
		return new SchoolItemHolder();
	}

	@Override
	public int getPosition(View contentView) {
		// Returns the number of schools, whatever contentView is.
		return schools.getCount();
	}

	/**
	 * Implemented by the caller and supplied under selectListenerKey.
	 */
	public static interface OnSchoolSelectListener {
		public void onSchoolSelected(int position, VObjectModel school);
	}

	@Override
	public void onValueChanged(String key, Object value) {

		// "9000" is the same key given in this class's VNotificationTag.
		if (key.equals("9000")) {
			finish();
		}

	}

}
