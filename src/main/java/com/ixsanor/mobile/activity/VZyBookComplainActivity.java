/*
 * Shows a paged, pull-to-refresh list of one book's complaints, lets a logged-in user post a new
 * complaint, and opens a detail screen when an item is tapped. onPostCreate reads the book id,
 * wires the adapter and listeners, then requests page 0. Pulling down resets page to 0 and pulling
 * up increments it, and both then call loadComplaints. A submission must pass login, throttle,
 * length and sensitive-word checks before it is posted. onValueChanged patches a matching item in
 * complaintsList when one of the three notification keys arrives.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.ComplaintAdapter;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsList;
import com.v.zy.model.VZyBookComplaintsPraise;
import com.v.zy.model.VZyBookComplaintsPraiseList;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.activity_complain_layout, initParent = true)
@VNotificationTag({ "9061", "9062", "9063" })
public class VZyBookComplainActivity extends VZyTitle2Activity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2, PageClickListener, ValueChangeListener {

	// Callers must supply this parameter; a null Long would throw when unboxed into the primitive
	// bookId field.
	public static final VParamKey<Long> bookIdKey = new VParamKey<Long>(null);

	ComplaintAdapter adapter;
	VZyBookComplaintsList complaintsList;
	private long bookId;
	@VViewTag(value = R.id.edit_advice)
	EditText adviceEdit;
	@VViewTag(value = R.id.btn_commit)
	private Button commitButton;// 提交数据
	
	@VViewTag(R.id.uncomplain_bg)
	LinearLayout noComplainLayout;
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;

	// Only read in submitAdvice; when false, a wait message is shown instead of posting.
	boolean canComment = true;

	Handler handler6 = new Handler();

	private int pageSize = 20;// 每页数量
	// Zero-based page index sent with pageSize; two pull-ups after a fresh load make it 2.
	int page = 0;
	boolean loadingMore = false;	// 是否为上拉加载更多

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText(getResources().getString(R.string.title_complain));
		pullList.setVisibility(View.GONE);
		noComplainLayout.setVisibility(View.GONE);
		bookId = getParam(bookIdKey);

		complaintsList = new VZyBookComplaintsList();
		adapter = new ComplaintAdapter(this);
		adapter.updateItems(complaintsList.getValues());
		adapter.setListView((AbsListView) pullList.getRefreshableView());
		// BOTH enables the pull-down and pull-up gestures that drive onPullDownToRefresh and
		// onPullUpToRefresh.
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setAdapter(adapter);
		pullList.setOnRefreshListener(this);
		pullList.setOnItemClickListener(this);
		loadComplaints();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		loadingMore = false;
		page = 0;
		loadComplaints();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载
		loadingMore = true;
		page++;
		loadComplaints();
	}

	// 拉数据
	private void loadComplaints() {
		// Anonymous users send 0 as the user id.
		AppState.getHttpClient().requestComplaintPage("h", bookId, page, pageSize, AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : 0,
				new BookComplainListCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == commitButton) {
			MobclickAgent.onEvent(getContext(), "submit_complain");
			submitAdvice();// 提交意见
		}
	}

	// 提交意见
	private void submitAdvice() {
		if (AppState.isLoggedIn()) {
			// 已经登录，判断是否允许提交
			if (canComment) {
				String advice = adviceEdit.getText().toString().trim();
				// Length is checked after trimming, so "  ab  " becomes "ab", length 2, and gets
				// the write-more prompt; four characters is the shortest text that posts.
				if (advice.equals("")) {
					showMessage("请先输入意见!");
				} else if (advice.length() < 4) {
					showMessage("多写几个字吧!");
				} else {
					postComplaint(advice);
				}
			} else {
				showMessage("休息会吧，稍等一会再发");
			}
		} else
			launchActivity(VZyOtherLoginActivity.class);
	}

	// 发布投诉信息
	private void postComplaint(String msg) {
		
		// 判断敏感词汇
		boolean containsSensitiveWord = SensitivewordFilter.getInstance().containsSensitiveWord(msg, 1);
		// A message with a sensitive word is dropped without any prompt to the user.
		if (containsSensitiveWord) {
			return;
		}

		VZyBookComplaints complaint = new VZyBookComplaints();
		complaint.setUserId(AppState.getCurrentUser().getId());
		complaint.setMessage(msg);
		complaint.setBookId(bookId);
		// A user without a head portrait sends an empty string rather than null.
		complaint.setHeadPortrait(AppState.getCurrentUser().hasHeadPortrait() ? AppState.getCurrentUser().getHeadPortrait() : "");
		complaint.setUserName(AppState.getCurrentUser().getNickname());
		complaint.setPraiseList(new VZyBookComplaintsPraiseList());
		AppState.getHttpClient().submitBookComplaint("h", complaint, new BookComplainPostCallback(this, this));
	}

	// 点击ListView中的条目
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(getContext(), "enter_complain_detail");
		// Positions from the refreshable list are offset by one, so position 1 maps to index 0 of
		// complaintsList.
		VZyBookComplaints complaint = complaintsList.get(position - 1);
		startActivity(createIntentWithParams(VZyBookComplainDetailActivity.class,
				buildParams(VZyBookComplainDetailActivity.complaintKey, complaint)));
	}
	
	
	@Override
	public void onValueChanged(String key, Object obj) {
		VZyBookComplaints complaint = (VZyBookComplaints) obj;
		// contains and indexOf depend on VZyBookComplaints equality; the list's own instance is
		// updated with fields copied from the notified object.
		if (complaint != null && complaintsList.getValues().contains(complaint)) {

			if (key.equals("9062")) {
				// Key 9062 prepends a praise carrying the current user's nickname, so it needs a
				// logged-in user.
				VZyBookComplaintsPraise praise = new VZyBookComplaintsPraise();
				praise.setUserName(AppState.getCurrentUser().getNickname());
				complaintsList.get(complaintsList.getValues().indexOf(complaint)).getPraiseList().getValues().add(0, praise);
				complaintsList.get(complaintsList.getValues().indexOf(complaint)).setIsPraise(complaint.getIsPraise());
			} else if (key.equals("9061")) {
				complaintsList.get(complaintsList.getValues().indexOf(complaint)).setReport(complaint.getReport());
			} else if (key.equals("9063")) {
				// Key 9063 falls back to a reply count of 0 when the notified complaint has none.
				complaintsList.get(complaintsList.getValues().indexOf(complaint))
						.setReplyCount(complaint.hasReplyCount() ? complaint.getReplyCount() : 0);
			}
			// Runs for any key once the complaint is found, even one that matched no branch.
			adapter.notifyDataSetChanged();
		}
	}
}
