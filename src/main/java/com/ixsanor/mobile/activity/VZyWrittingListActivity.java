/*
 * Shows a two-way pull-to-refresh list of article items whose request depends on the type passed
 * through typeKey. A matter passed through matterKey supplies the title and, for type 101587, the
 * grade and stage filters. Pull-down restarts at page 0, pull-up asks for the next page, and the
 * upload button repeats the request with mode 1. All three go through loadData, which hands the
 * reply to a refresh or load-more callback. Tapping a row opens the detail screen for that item.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyWrittingMatterActivity.MatterInfo;
import com.v.zy.mobile.adapter.SkillAdapter;
import com.v.zy.model.VZyArticleSkillList;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.writting_list_layout, initParent = true)
public class VZyWrittingListActivity extends VZyTitleBackOtherActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2,
		PageClickListener {
	/**
	 * Both keys are created with null and read back in onPostCreate from the launching parameters.
	 */
	public static final VParamKey<Integer> typeKey = new VParamKey<Integer>(
			null);
	public static final VParamKey<MatterInfo> matterKey = new VParamKey<MatterInfo>(
			null);
	@VViewTag(R.id.pull_list)
	PullToRefreshListView listView;

	private int listType;

	SkillAdapter adapter;

	private MatterInfo matter;

	private int pageSize = 20;
	int pageIndex = 0;
	boolean loadingMore = false;

	/**
	 * Rows are looked up in this list by position in onItemClick, and its values are given to the
	 * adapter in onPostCreate.
	 */
	VZyArticleSkillList articleList = new VZyArticleSkillList();

	/**
	 * Set to 0 by both pulls and to 1 by the upload button, and sent to the server as the mode
	 * argument. It stays at 1 until the next pull resets it.
	 */
	private int loadMode = 0;

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		matter = getParam(matterKey);
		if (matter != null) {
			setTitleText(matter.getName());
		}
		// typeKey must be supplied, because calling intValue on a null value throws.
		listType = getParam(typeKey).intValue();
		setUploadButton(true, getResources().getString(R.string.write_other));
		uploadButton.setTextColor(getResources()
				.getColor(R.color.text_color_gray));
		Drawable rightDrawable = getResources().getDrawable(
				R.drawable.icon_chage_p);
		// setCompoundDrawables draws nothing sensible without bounds, unlike the
		// WithIntrinsicBounds variant, so the bounds are set to the drawable's minimum size first.
		rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
				rightDrawable.getMinimumHeight());// 给上面返回的图片规定大小
		uploadButton.setCompoundDrawables(rightDrawable, null, null, null);
		uploadButton.setCompoundDrawablePadding((int) getResources()
				.getDimension(R.dimen.padding_10px));
		ListView list = listView.getRefreshableView();
		list.setDivider(null);
		// BOTH enables pulling from either end, which routes to onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(Mode.BOTH);
		adapter = new SkillAdapter(this);
		adapter.updateItems(articleList.getValues());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		loadData(listType, loadMode);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position counts one leading row, so tapping the first item gives position 1 and
		// reads articleList index 0.
		Intent mIntent = createIntentWithParams(
				VZyCompositionInfoActivity.class,
				this.buildParams(VZyCompositionInfoActivity.articleKey, null)
						.set(VZyCompositionInfoActivity.skillKey,
								articleList.get(position - 1))
						.set(VZyCompositionInfoActivity.positionKey, 1));
		startActivity(mIntent);
	}

	@Override
	protected void onUploadClick() {
		super.onUploadClick();
		// pageIndex is left as it is, so the current page is requested again, this time with mode
		// 1.
		loadMode = 1;
		loadData(listType, loadMode);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase base) {
		// Resets paging so the first page of 20 is fetched again.
		loadingMore = false;
		pageIndex = 0;
		loadMode = 0;
		loadData(listType, loadMode);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase base) {
		loadingMore = true;
		// The index is stepped before the request, so 0 becomes 1 and items 20 to 39 are
		// requested.
		pageIndex++;
		loadMode = 0;
		loadData(listType, loadMode);
	}

	/**
	 * 加载数据
	 * 
	 * @param type
	 */
	private void loadData(int type, int mode) {
		switch (type) {
		// Type 101581 pages without filters. Type 101587 also reads matter, which must be non-null
		// for it. Any other type sends no request at all.
		case 101581:
			AppState
					.getHttpClient()
					.requestByThreeCodes("h",
							pageIndex,
							pageSize,
							mode,
							new WrittingListRefreshCallback(
									VZyWrittingListActivity.this,
									VZyWrittingListActivity.this, mode));
			break;
		case 101587:
			// A null stage is sent as an empty string. The grade is passed through unchanged.
			AppState
					.getHttpClient()
					.requestFilteredByCodes("h",
							matter.getGrade(),
							pageIndex,
							pageSize,
							mode,
							matter.getStage() == null ? "" : matter.getStage(),
							new WrittingListLoadMoreCallback(
									VZyWrittingListActivity.this,
									VZyWrittingListActivity.this, mode));
			break;
		}

	}
}
