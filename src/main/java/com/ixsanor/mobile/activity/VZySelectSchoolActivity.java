/*
 * Shows a pull-to-refresh list of schools passed in at launch, so the user can pick one or search
 * for a school by name. onPreCreate reads the launch parameters. onPostCreate fills the adapter
 * from the passed list and attaches the refresh and click listeners. doSearch writes the keyword
 * into the newSchool filter and calls onPullDownToRefresh. Both refresh directions end in
 * loadSchools, which requests one page of PAGE_SIZE rows for the current page index. A picked
 * school is passed to the caller's OnSchoolSelectListener as a JSON round-tripped VObjectModel,
 * and searchMode chooses which header views updateSearchViews shows.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.SchoolAdapter;
import com.v.zy.model.VZyNewSchool;
import com.v.zy.model.VZyNewSchoolList;
import com.v.zy.other.VZyTitleSearchActivity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.model.VObjectModel;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/**
 * The notification tag value is the same name that onValueChanged checks, and a change under that
 * name closes the activity.
 */
@VLayoutTag(value = R.layout.select_school, initParent = true)
@VNotificationTag("9000")
public class VZySelectSchoolActivity extends VZyTitleSearchActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, PageController,
		ValueChangeListener {

	/**
	 * These keys carry the launch arguments that onPreCreate reads back with getParam.
	 */
	public static final VParamKey<VZyNewSchoolList> SCHOOL_LIST_KEY = new VParamKey<VZyNewSchoolList>(
			null);
	public static final VParamKey<VZyChooseUserSchoolActivity.OnSchoolSelectListener> USER_SCHOOL_KEY = new VParamKey<VZyChooseUserSchoolActivity.OnSchoolSelectListener>(
			null);
	public static final VParamKey<String> KEYWORD_KEY = new VParamKey<String>(
			null);
	public static final VParamKey<Long> USER_ID_KEY = new VParamKey<Long>(
			null);
	public static final VParamKey<Integer> ENTRY_TYPE_KEY = new VParamKey<Integer>(
			null);
	public static final VParamKey<VZyNewSchool> SCHOOL_KEY = new VParamKey<VZyNewSchool>(
			null);

	/**
	 * Sent with every page request; page indexes start at 0.
	 */
	public static int PAGE_SIZE = 20;

	@VViewTag(R.id.list)
	private ListView schoolList;

    @VViewTag(R.id.lay_error)
    private LinearLayout errorLayout;

	@VViewTag(R.id.mongolia_rl)
	private RelativeLayout hintLayout;

	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;

	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;

	@VViewTag(R.id.right_iv)
	private TextView rightText;

	@VViewTag(R.id.left_text)
	private TextView leftText;

	@VViewTag(R.id.search_key_word_tv_rl)
	private RelativeLayout keywordTitleLayout;

	@VViewTag(R.id.search_key_word_et_rl)
	private RelativeLayout keywordInputLayout;

	@VViewTag(R.id.title_name)
	private TextView titleText;

	@VViewTag(R.id.btn_search)
	private Button searchButton2;

	/**
	 * Starts as the list passed at launch and is read by the item holders, the click handlers and
	 * onPullUpToRefresh.
	 */
	VZyNewSchoolList schools;
	private VZyChooseUserSchoolActivity.OnSchoolSelectListener userSchoolCallback;
	private String keyword;
	private long userId;
	private int entryType;
	SchoolAdapter adapter;
	/**
	 * Set to 0 by a pull-down and advanced by one on each pull-up while the list is non-empty.
	 */
	int page = 0;
	boolean hasMore = false;
	private VZyNewSchool newSchool;

	/**
	 * Starts false and becomes true only when the add-book layout is clicked.
	 */
	private boolean searchMode = false;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		schools = getParam(SCHOOL_LIST_KEY);
		userSchoolCallback = getParam(USER_SCHOOL_KEY);
		keyword = getParam(KEYWORD_KEY);
		// Both values go into primitive fields, so the caller must supply USER_ID_KEY and
		// ENTRY_TYPE_KEY.
		userId = getParam(USER_ID_KEY);
		entryType = getParam(ENTRY_TYPE_KEY);
		newSchool = getParam(SCHOOL_KEY);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		updateSearchViews();

		((BaseAdapter) schoolList.getAdapter()).notifyDataSetChanged();

		leftText.setText(getResources().getString(R.string.no_school_text));
		rightText.setText("立即搜索");

        // 设置适配器
        ListView actualListView = pullList.getRefreshableView();
      //去掉分割线
        actualListView.setDivider(null);

        adapter = new SchoolAdapter(this);
        // The schools parameter must be non-null here, because its values seed the adapter.
        adapter.updateItems(schools.getValues());

        // BOTH turns on pull-down and pull-up, so each of onPullDownToRefresh and
        // onPullUpToRefresh can fire.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(this);

        pullList.setOnItemClickListener(this);

	}

	private void updateSearchViews() {
		
		// Search mode swaps the keyword title for the input row and shows the search button and
		// hint overlay; the default mode shows the keyword as the title and hides the rest.
		if (searchMode) {
			keywordTitleLayout.setVisibility(View.GONE);
			keywordInputLayout.setVisibility(View.VISIBLE);

			searchButton2.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.VISIBLE);
		} else {
			keywordTitleLayout.setVisibility(View.VISIBLE);
			titleText.setText(keyword);

			keywordInputLayout.setVisibility(View.GONE);
			searchButton2.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
		}
		
	}


	@Override
	public void onValueChanged(String name, Object value) {
		if (name.equals("9000")) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == errorLayout) {
			// Opens the add-school screen with userId as the parent id and entryType as the type.
			final VParams params = buildParams(VZyAddSchoolActivity.parentIdKey,
					userId);
			params.set(VZyAddSchoolActivity.typeKey, entryType);
			startActivity(createIntentWithParams(VZyAddSchoolActivity.class,
					params));
		}else if (view == addBookLayout) {
            // Once the layout is hidden it cannot be clicked again, so search mode can only be
            // entered and never left.
            searchMode = true;
            updateSearchViews();

            addBookLayout.setVisibility(View.GONE);
        }else if (view == hintLayout) {
            hintLayout.setVisibility(View.GONE);
        }
	}

	@Override
	protected void doSearch(String k) {

		// The keyword must be one or more ASCII letters, digits or characters from U+4E00 to
		// U+9FA5. For example "abc12" passes and "a b" fails on the space. A valid keyword becomes
		// the school-name filter on newSchool, so newSchool must be non-null.
		if (TextUtils.isEmpty(k)) {
			showMessage("请先输入关键词!");
		} else if (!k.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showMessage("只能输入汉字字母或数字!");
		} else {
			newSchool.setSchoolName(k);
			onPullDownToRefresh(null);
			hintLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		hasMore = false;
		page = 0;

		loadSchools();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with 20 schools loaded at page 0, the page becomes 1. If schools is null or
		// empty, page 0 is reloaded instead.
		if (schools != null && schools.getCount() > 0) {
			hasMore = true;
			page++;
		} else {
			hasMore = false;
			page = 0;
		}

		loadSchools();
	}

	private void loadSchools() {
		// The newSchool filter, page and PAGE_SIZE go out in one request, and SchoolListCallback
		// handles the reply.
		AppState.getHttpClient().requestSchoolPage("h",
				newSchool, page, PAGE_SIZE,
				new SchoolListCallback(this, this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list index is shifted by one, so list position 1 reads schools.get(0). The listener
		// still receives the unshifted position, together with a new VObjectModel deserialized
		// from the school's JSON.
		userSchoolCallback.onSchoolSelected(
				position,
				VJSONSerializeFactory.getInstance().deserialize(
						VJSONSerializeFactory.getInstance().serialize(
								schools.get(position - 1)),
						new VObjectModel()));
	}

	/**
	 * Created by createTab, it binds each row to schools.get(position) with no header shift,
	 * unlike onItemClick.
	 */
	@VLayoutTag(R.layout.list_item)
	private class SchoolItemHolder extends BaseUiHolder implements
			ChildViewListener {
		@VViewTag(R.id.txt_item)
		private TextView schoolNameText;

		@VViewTag(R.id.txt_sum)
		private TextView stuNumText;

		@Override
		public void onLayoutChanged(int position) {
			schoolNameText.setText(schools.get(position).getSchoolName());
			
            stuNumText.setVisibility(View.VISIBLE);
            stuNumText.setText(schools.get(position).getStuNum()+"位同学");
		}

		@Override
		public void onChildClicked(int arg0, View childView) {
			// Uses arg0 as the schools index without any offset.
			userSchoolCallback.onSchoolSelected(
					arg0,
					VJSONSerializeFactory.getInstance().deserialize(
							VJSONSerializeFactory.getInstance().serialize(
									schools.get(arg0)),
							new VObjectModel()));
		}
	}

	@Override
	public BaseUiHolder createTab(View tab, int position, int layoutId) {
		return new SchoolItemHolder();
	}

	@Override
	public int getPosition(View view) {
		return schools.getCount();
	}

}
