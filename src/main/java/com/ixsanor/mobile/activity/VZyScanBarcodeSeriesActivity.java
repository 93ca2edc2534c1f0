/*
 * Shows paged search results for a scanned code in a pull-to-refresh list. onPostCreate reads
 * protocol and condition from the FILTER_PARAMS map, wires the adapter to the sorts values, and
 * loads page 1. Pulling down reloads page 1, pulling up requests the next page, and notification
 * "9068" replaces the condition and reloads page 1, while "9045" closes the screen. loadingMore is
 * set true only by a pull-up, and ScanBarcodeSeriesListener handles each response.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.SeriesAdapter;
import com.v.zy.mobile.util.VStringUtil;
import com.v.zy.model.VZySortList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

/**
 * 书籍列表
 */
@VLayoutTag(value = R.layout.layout_scan_series_top, initParent = true)
@VNotificationTag({"9068","9045"})
public class VZyScanBarcodeSeriesActivity extends VZyTitle2Activity implements OnItemClickListener, OnRefreshListener2<ListView>, PageClickListener, ValueChangeListener{

	// The map is expected to hold an Integer under "protocol" and a String under "condition".
	public static final VParamKey<HashMap<String,Object>> FILTER_PARAMS = new VParamKey<HashMap<String,Object>>(null);
	
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;
	
	@VViewTag(R.id.pull_list)
	PullToRefreshListView seriesList;
	
	@VViewTag(R.id.btn_refresh)//重新搜索
	private Button refreshButton;
	
	SeriesAdapter seriesAdapter;
	private int protocol;
	private String condition;
	VZySortList sorts = new VZySortList();
	private int pageSize = 20;
	int page = 1;
	boolean loadingMore = false;
	
	@Override
	@SuppressWarnings({"unchecked"})
	protected void onPostCreate() {
		super.onPostCreate();
		HashMap<String,Object> params = getParam(VZyScanBarcodeSeriesActivity.FILTER_PARAMS);
		// Without params, protocol stays 0 and condition stays null. With params, a missing
		// "protocol" entry makes intValue throw, and a wrongly typed value fails the cast.
		if(params != null){
			protocol = ((Integer)params.get("protocol")).intValue();
			condition = ((String)params.get("condition"));
		}
		ListView listView = seriesList.getRefreshableView();
		listView.setDivider(null);
		seriesAdapter = new SeriesAdapter(this);
		// The adapter is given the sorts values list, which is still empty at this point.
		seriesAdapter.updateItems(sorts.getValues());
		seriesAdapter.setSortType(protocol);
		// BOTH enables pull-down refresh and pull-up paging, which route to the two
		// OnRefreshListener2 callbacks.
		seriesList.setMode(Mode.BOTH);
		seriesList.setAdapter(seriesAdapter);
		seriesList.setOnRefreshListener(this);
		seriesList.setOnItemClickListener(this);
		//加载数据
		loadSeries();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == addBookLayout){//点击手动添加
			if(!AppState.isLoggedIn()){
				launchActivity(VZyOtherLoginActivity.class);
			}else{
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("STATUS", true);
				startActivity(createIntentWithParams(VZyAddBookCoverActivity.class, buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO,
						hashMap)));
			}
		}else if(v == refreshButton){//点击重新搜索
			Intent intent = new Intent();
			// The value 4 is passed under the "upload" extra to CaptureActivity.
			int scanType = 4;//重新搜索
			intent.putExtra("upload", scanType);
			intent.setClass(this, CaptureActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
	
	private void loadSeries() {
		String bookStr = VStringUtil.extractCode(condition);
		
		LogUtils.e(bookStr+"----------------------------------------------");
		// Every load uses the current page and the fixed size of 20, so page 3 asks for the third
		// block of 20 results.
		AppState.getHttpClient().requestSearchPage("h", bookStr, page, pageSize,new ScanBarcodeSeriesListener(this,this));
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMore = false;
		page = 1;
		loadSeries();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		loadingMore = true;
		// The page number rises before the request, so a pull-up from page 1 requests page 2.
		page = page +1;//上拉加载下一页
		
		loadSeries();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if(AppState.isLoggedIn()){
			// The list's header row takes position 0, so position 1 maps to sorts index 0. The
			// sort id is narrowed to int before it is passed on.
			startActivity(createIntentWithParams(VZyAddBookScreenNewActivity.class, buildParams(VZyAddBookScreenNewActivity.EXTRA_SORT_ID,(int) sorts.getValues().get(position-1).getId())));
		}else{
			launchActivity(VZyOtherLoginActivity.class);
		}
	}

	@Override
	public void onValueChanged(String key, Object value) {
		if(key.equals("9068")){
			// The new condition is used by the reload, which starts again from page 1 as a fresh
			// load rather than an append.
			condition=(String)value;
			loadingMore = false;
			page = 1;
			
			loadSeries();
		}else if(key.equals("9045")){
			finish();
		}
	}
	
}
