/*
 * Shows one book complaint and its paged replies, and lets a logged-in user post a reply. The
 * launcher passes the complaint under complaintKey, and onPreCreate reads it before onPostCreate
 * runs. onPostCreate inflates a header, fills it from the complaint in bindHeader, and loads reply
 * page 0 into a pull-to-refresh list. Pulling down reloads page 0, at most once per 30-second
 * window. Pulling up asks for the next page. The page and loadingMore fields, the canReply and
 * canRefresh flags, and the activity itself are shared with the callbacks and runnables built
 * here.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.AdviceReplyAdapter;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsReply;
import com.v.zy.model.VZyBookComplaintsReplyList;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.activity_complain_detail_layout, initParent = true)
public class VZyBookComplainDetailActivity extends VZyTitle2Activity implements PullToRefreshBase.OnRefreshListener2 {

	/**
	 * Key under which the caller supplies the complaint shown on this screen.
	 */
	public static final VParamKey<VZyBookComplaints> complaintKey = new VParamKey<VZyBookComplaints>(null);
	@VViewTag(value = R.id.edit_advice)
	EditText adviceEdit;
	@VViewTag(value = R.id.btn_commit)
	private Button commitButton;
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;

	private View headerView;
	AdviceReplyAdapter replyAdapter;

	VZyBookComplaints complaint;
	private RelativeLayout tipsLayout;
	private TextView nameText;
	private TextView timeText;
	private TextView adviceText;
	TextView praiseLabel;// 点赞列表，有展开和收起两种状态
	private ImageView headImage;
	TextView reportButton;
	TextView commentCountText;
	RelativeLayout praiseButton;
	private LinearLayout commentButton;
	RelativeLayout replyTips;
	TextView praiseText;
	/**
	 * Reply model whose values are handed to the adapter in onPostCreate.
	 */
	VZyBookComplaintsReplyList replies = new VZyBookComplaintsReplyList();

	/**
	 * Cleared in postReply before the request is sent. While it is false, submitReply only shows a
	 * "wait a while" message instead of posting.
	 */
	boolean canReply = true;

	private int pageSize = 20;// 每页数量
	/**
	 * Zero-based page of replies. It is reset to 0 for the first load and on pull-down, and
	 * incremented on pull-up; it is sent with pageSize 20 in each request.
	 */
	int page = 0;
	/**
	 * Set to true only by onPullUpToRefresh; onPostCreate and pull-down set it to false.
	 */
	boolean loadingMore = false;	// 是否为上拉加载更多
	int pendingCount;
	/**
	 * Cleared on a pull-down refresh; a ReplyUnlockRunnable is then posted on handler7 with a
	 * 30000 ms delay.
	 */
	boolean canRefresh = true;

	// 不能连续刷新
	Handler handler7 = new Handler();

	private boolean loaded = false;
	String praiseSuffix = "等觉得很赞【收起】";
	boolean praiseExpanded = false;
	Object syncLock = new Object();
	long lastTime = 0L;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// Read here so that bindHeader and loadReplies, both called from onPostCreate, have the
		// complaint.
		complaint = getParam(complaintKey);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == commitButton) {
			MobclickAgent.onEvent(this, "submit_complain_advice");
			submitReply();
		}
	}

	// 根据展开状态刷新点赞列表文字
	final void updatePraiseText() {
		// Both text tasks are posted to praiseLabel's queue instead of being run inline, so they
		// run later on the UI thread.
		String praiseString = complaint.getPraiseString();
		if (praiseExpanded) {
			praiseLabel.post(new ExpandedPraiseTextTask(this, praiseString));
		} else {
			praiseLabel.post(new CollapsedPraiseTextTask(this, praiseString));
		}
	}

	// 提交评论
	private void submitReply() {
		// Checks run in this order: login, reply cooldown, empty text, minimum length. For
		// example, "  abc " trims to 3 characters and is rejected, while " abcd" trims to 4 and is
		// posted.
		if (AppState.isLoggedIn()) {
			if (canReply) {
				String reply = adviceEdit.getText().toString().trim();
				if (TextUtils.isEmpty(reply)) {
					showMessage("请先输入评论内容!");
				} else if (reply.length() < 4) {
					showMessage("多写几个字吧!");
				} else {
					postReply(reply);
				}
			} else {
				showMessage("休息会吧，稍等一会再发");
			}
		} else
			launchActivity(VZyOtherLoginActivity.class);
	}

	// 发布评论信息
	private void postReply(String msg) {
		// 判断敏感词汇
		if (!SensitivewordFilter.getInstance().containsSensitiveWord(msg, 1)) {
			// Reached only when the filter finds no sensitive word; otherwise postReply returns
			// without any message or request.
			canReply = false;
			VZyBookComplaintsReply reply = new VZyBookComplaintsReply();
			reply.setUserId(AppState.getCurrentUser().getId());
			reply.setMessage(msg);
			reply.setBookComplaintsId(complaint.getId());
			reply.setUserName(AppState.getCurrentUser().getNickname());
			// An empty string is sent when the user has no head portrait.
			reply.setHeadPortrait(AppState.getCurrentUser().hasHeadPortrait() ? AppState.getCurrentUser().getHeadPortrait() : "");
			AppState.getHttpClient().replyBookComplaint("h", reply, new ReplyPostCallback(this, this));
		}
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		setTitleText("点评");
		// The header is inflated with no parent and added to the list before bindHeader looks up
		// views inside it.
		headerView = LayoutInflater.from(this).inflate(R.layout.complain_item, null);
		replyAdapter = new AdviceReplyAdapter(this);
		replyAdapter.updateItems(replies.getValues());
		// BOTH enables both pull directions, which route to onPullDownToRefresh and
		// onPullUpToRefresh.
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setAdapter(replyAdapter);
		pullList.getRefreshableView().addHeaderView(headerView);
		pullList.setOnRefreshListener(this);
		bindHeader();
		// The first load is treated like a fresh pull-down, starting at page 0.
		loadingMore = false;
		page = 0;
		loadReplies();
	}

	// 显示列表头投诉数据
	private void bindHeader() {
		nameText = (TextView) headerView.findViewById(R.id.txt_name);
		timeText = (TextView) headerView.findViewById(R.id.txt_time);
		adviceText = (TextView) headerView.findViewById(R.id.txt_advice);
		headImage = (ImageView) headerView.findViewById(R.id.img_head);
		reportButton = (TextView) headerView.findViewById(R.id.report_btn);
		tipsLayout = (RelativeLayout) headerView.findViewById(R.id.tips);
		praiseLabel = (TextView) headerView.findViewById(R.id.txt_praise);
		commentButton = (LinearLayout) headerView.findViewById(R.id.comment_btn);
		praiseButton = (RelativeLayout) headerView.findViewById(R.id.praise_btn);
		commentCountText = (TextView) headerView.findViewById(R.id.comment_count);
		replyTips = (RelativeLayout) headerView.findViewById(R.id.reply_tips);
		praiseText = (TextView) headerView.findViewById(R.id.praise_tv);
		replyTips.setVisibility(View.GONE);
		adviceText.setSingleLine(false);

		// With no complaint, the header views keep their layout defaults and get no click
		// listeners.
		if (complaint != null) {
			praiseLabel.setOnClickListener(new PraiseExpandClickListener(this));

			nameText.setText(complaint.hasUserName() ? complaint.getUserName() : "");
			timeText.setText(complaint.hasTime() ? complaint.getTime() : "");
			adviceText.setText(complaint.hasMessage() ? complaint.getMessage() : "");
			praiseLabel.getViewTreeObserver().addOnPreDrawListener(new PraiseTextPreDrawListener(this));

			if (complaint.hasHeadPortrait())
				MyBitmapUtils.displayImage(getContext(), headImage, AppState.headPhotoUrl + complaint.getHeadPortrait(), R.drawable.img_persion_info_head,
						R.drawable.img_persion_info_head);

			// The report flag must be both present and true; in that case the button is shown as
			// reported and its listener is removed.
			if (complaint.hasReport() && complaint.getReport()) {
				reportButton.setText("已举报");
				reportButton.setOnClickListener(null);
			} else {
				reportButton.setText("举报");
				reportButton.setOnClickListener(new ReportClickListener(this));
			}

			// 是否已经点赞
			if (complaint.hasIsPraise() && complaint.getIsPraise()) {
				praiseText.setText("已赞");
				praiseText.setTextColor(getResources().getColor(R.color.red_color));
				praiseButton.setOnClickListener(null);
			} else {
				praiseText.setText("赞一下");
				praiseText.setTextColor(getResources().getColor(R.color.text_color_main));
				praiseButton.setOnClickListener(new PraiseClickListener(this));
			}

			// A count of 5 shows as "(5)"; a missing or zero count shows nothing.
			if (complaint.hasReplyCount() && complaint.getReplyCount() > 0) {
				commentCountText.setText("(" + complaint.getReplyCount() + ")");
			} else {
				commentCountText.setText("");
			}

			commentButton.setOnClickListener(new ReplyFocusClickListener(this));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		if (canRefresh) {
			// A second pull-down within 30 seconds of this one falls into the else branch below.
			canRefresh = false;
			// 30 秒后才能再次刷新
			handler7.postDelayed(new ReplyUnlockRunnable(this), 30000L);

			loadingMore = false;
			page = 0;
			loadReplies();
		} else {
			// The task is posted with zero delay rather than run directly, so it runs after this
			// callback has returned.
			handler7.postDelayed(new ReplyListRefreshTask(this), 0);
			showMessage("休息会吧!!");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载
		loadingMore = true;
		// The page is incremented before the request, so after the initial page 0 the first
		// pull-up asks for page 1.
		page++;
		loadReplies();
	}

	// 加载回复数据
	private void loadReplies() {
		// Sends the current page and pageSize; the response goes to a ReplyListCallback that holds
		// this activity.
		AppState.getHttpClient().requestComplaintReplies("h", complaint.getId(), page, pageSize, new ReplyListCallback(this, this));
	}
}
