/*
 * Shows a chapter's standard answer as a swipeable row of images, with page counters, sharing and
 * error-correction feedback. onPreCreate reads the launch parameters and the saved flag for this
 * page, and onPostCreate wires the pager and page-number adapters before calling loadAnswer.
 * loadAnswer either renders cached answer text at once through showAnswers or only sends a request
 * with a listener. showAnswers splits the text into image names and builds one page view and one
 * URL per image. When the activity is destroyed, selectedCount is written back to the cache
 * database under chapterId and pageKey.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.cache.CacheDatabase;
import com.v.zy.mobile.dialog.VZyErrorCorrectionDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.listener.MessageListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.view.HorizontalListView;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.prilarex.mobile.ui.listener.VOnViewPagerChangeListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.mobile.ui.widget.VViewPager;
import org.prilarex.share.listener.ShareListener;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.show_standard_answer)
@VNotificationTag(value = "9022")
public class VZyShowStandardAnswerActivity extends AVUMActivity implements
		MessageListener, IndexListener, ShareListener, PageClickListener,
		ValueChangeListener {

	@VViewTag(value = R.id.btn_share_tencent)
	private RelativeLayout shareTencentLayout;

	@VViewTag(value = R.id.list_page)
	HorizontalListView pageNumberList;

	@VViewTag(R.id.btn_back)
	private ImageButton backButton;

	@VViewTag(value = R.id.lay_qq_friend)
	private LinearLayout qqFriendLayout;

	@VViewTag(value = R.id.lay_qq_friends)
	private LinearLayout qqFriendsLayout;

	@VViewTag(value = R.id.lay_wechat_friend)
	private LinearLayout wechatFriendLayout;

	@VViewTag(value = R.id.lay_wechat_friends)
	private LinearLayout wechatFriendsLayout;
	@VViewTag(value = R.id.btn_upload)
	private ImageButton uploadButton;

	@VViewTag(value = R.id.layout_flipper)
	private LinearLayout flipperLayout;

	@VViewTag(value = R.id.lay_no_permission)
	private LinearLayout noPermissionLayout;
	
	@VViewTag(value=R.id.answer_number_tv)
	private TextView numberText;
	
	@VViewTag(value=R.id.answer_select_number_tv)
	private TextView selectNumberText;

	@VViewTag(R.id.btn_error_correction)
	private ImageButton errorCorrectionButton;

	@VViewTag(R.id.error_bt)
	private Button errorButton;

	@VViewTag(value = R.id.title_name)
	private TextView titleText;

	/**
	 * Launch parameters are read once in onPreCreate; indexKey, answerIdKey and chapterIndexKey
	 * are unboxed into primitives, so each must be supplied or unboxing throws
	 * NullPointerException.
	 */
	public static final VParamKey<VZyChapterList> chapterListKey = new VParamKey<VZyChapterList>(
			null);

	public static final VParamKey<HashMap<Long, VZyStandardAnswer>> answersKey = new VParamKey<HashMap<Long, VZyStandardAnswer>>(
			null);

	public static final VParamKey<Integer> indexKey = new VParamKey<Integer>(
			null);

	public static final VParamKey<Long> answerIdKey = new VParamKey<Long>(null);

	public static final VParamKey<String> titleKey = new VParamKey<String>(null);

	public static final VParamKey<Integer> chapterIndexKey = new VParamKey<Integer>(null);

	/**
	 * Keyed by the id of a chapter-list entry; loadAnswer returns early when the entry at
	 * pageIndex has no key here.
	 */
	private HashMap<Long, VZyStandardAnswer> answerMap;
	private int pageIndex;
	private VZyChapterList chapterList;
	private String title;
	/**
	 * Holds the value passed under answerIdKey; it names the downloader's folder and keys the
	 * cached selections.
	 */
	private long chapterId;
	private CacheDatabase answerCache;
	/**
	 * Map from pageKey to the value saved by saveSelectedCount for this chapterId, or null when
	 * the cache has no entry.
	 */
	private HashMap<Integer, Integer> pageStates;
	@VViewTag(value = R.id.pager)
	VViewPager viewPager;
	
	private int chapterIndex;
	
	/**
	 * Derived as chapterIndex*AppState.pageSize + pageIndex, e.g. with a pageSize of 10,
	 * chapterIndex 2 and pageIndex 3 give 23.
	 */
	private int pageKey;

	int pageCount = 0;
	int selectedCount = 0;

	DownloadImageUtil imageDownloader;
	Handler handler = null;
	/**
	 * One slot per answer image; showAnswers recycles the old bitmaps before replacing the array.
	 */
	Bitmap[] bitmaps;
	int currentIndex = -1;
	ArrayList<View> pageViews;
	Bitmap loadingBitmap;

	ArrayList<String> imageUrls;
	private PagerAdapter pagerAdapter;
	/**
	 * Read from pageStates, defaulting to 1; showAnswers schedules the auto-page task only when it
	 * is nonzero, so a saved 0 turns that task off on the next open.
	 */
	int pageFlag = 1;
	Runnable refreshRunnable = new StandardAnswerRefreshRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		chapterList = getParam(chapterListKey);
		answerMap = getParam(answersKey);
		pageIndex = getParam(indexKey);
		title = getParam(titleKey);
		chapterId = getParam(answerIdKey);
		chapterIndex = getParam(chapterIndexKey);

		// Passes a path ending in chapterId, so each chapter's images get their own path.
		imageDownloader = new DownloadImageUtil(this,
				"standard_answer/" + chapterId);

		handler = new Handler();
		// Placeholder that showPageImage shows whenever it is given a null bitmap.
		if (loadingBitmap == null) {
			loadingBitmap = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.img_loading_type_1);
		}
		answerCache = AppState.getCacheDb();
		pageStates = answerCache.getCatalogSelections().get(chapterId);
		pageKey = chapterIndex*AppState.pageSize + pageIndex;
		LogUtils.e(pageStates + "-----------------------用的时候的东西");
		// Falls back to 1 both when no map exists for chapterId and when the map has no entry for
		// pageKey.
		pageFlag = pageStates != null ? (pageStates.get(pageKey)!= null? pageStates.get(pageKey) : 1) : 1;
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// pageViews and both adapters must exist before loadAnswer, because a cache hit calls
		// showAnswers synchronously, which clears pageViews, sets pagerAdapter and casts
		// pageNumberList's adapter to BaseAdapter.
		pageViews = new ArrayList<View>();
		pagerAdapter = new StandardAnswerPagerAdapter(this);
		viewPager.setOnInterceptTouchListener(new AnswerImageEdgeChecker(this));
		pageNumberList.setAdapter(new AnswerPageNumberAdapter(this));
		
		loadAnswer();

		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);

		//在布局中 findViewById 的 id已经写好
		numberText = (TextView) findViewById(R.id.answer_number_tv);
		selectNumberText = (TextView) findViewById(R.id.answer_select_number_tv);
		// pageCount is still 0 here unless loadAnswer rendered cached text, so the counter reads "
		// /0" until showAnswers runs.
		numberText.setText(" /" + pageCount);
		selectNumberText.setText(""+selectedCount);
		titleText.setText(title);
	}

	@Override
	protected void onDestroy() {
		// answerCache is null only if onPreCreate did not reach its assignment; any exception from
		// saving is swallowed so super.onDestroy always runs.
		if (answerCache != null) {
			try {
				saveSelectedCount(selectedCount);
			} catch (Exception e) {

			}
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		if (imageDownloader != null) {
			imageDownloader.release();
		}
		super.finish();
	}

	/**
	 * page must index into pageViews and negative values are ignored; a null bmp shows
	 * loadingBitmap, and the advice text is hidden whenever an image is set.
	 */
	void showPageImage(Bitmap bmp, int page) {
		if (page >= 0) {
			View view = pageViews.get(page);
			VScaleImageView imageView = (VScaleImageView) view
					.findViewById(R.id.image);
			if (imageView != null) {
				imageView.setImageBitmap(bmp == null ? loadingBitmap : bmp);
				imageView.setBackgroundColor(getResources().getColor(
						R.color.black));
			}
			TextView txt_advice = (TextView) view
					.findViewById(R.id.txt_advice);
			txt_advice.setVisibility(View.GONE);
		}
	}

	/**
	 * Reveals the advice text on one page, ignoring negative indexes, the reverse of what
	 * showPageImage does to that view.
	 */
	void showAdvice(int page) {
		if (page >= 0) {
			View view = pageViews.get(page);
			TextView txt_advice = (TextView) view
					.findViewById(R.id.txt_advice);
			txt_advice.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("deprecation")
	final void loadAnswer() {
		// This local chapterId shadows the field: it is the id of the selected chapter-list entry
		// and the key into answerMap. A missing key returns before the layouts are switched.
		long chapterId = chapterList.get(pageIndex).getId();
		if (!answerMap.containsKey(chapterId)) {
			return;
		}
		showNoPermission(false);
		
		long answerId = answerMap.get(chapterId).getId();
		// Three paths: logged in with a cached answer renders it now and still sends the request
		// with answerId; logged in without cache only sends the request; logged out sends it with
		// a different listener.
		if (AppState.isLoggedIn()) {
			if(AppState.getCacheDb().hasStandardAnswer(answerId)){
				showAnswers(AppState.getCacheDb().getStandardAnswer(answerId).getAnswers());
				VZyStandardAnswer rqParam = new VZyStandardAnswer();
				rqParam.setId(answerId);
				AppState.getHttpClient().submitStandardAnswer("h", rqParam,
						new StandardAnswerLoadListener2(this,answerId));
			}else{
				VZyStandardAnswer rqParam = new VZyStandardAnswer();
				rqParam.setId(answerId);
				AppState.getHttpClient().submitStandardAnswer("h", rqParam,
						new StandardAnswerRefreshListener(this, this,answerId));
			}			
		} else {
			VZyStandardAnswer rqParam = new VZyStandardAnswer();
			rqParam.setId(answerId);
			AppState.getHttpClient().submitStandardAnswer("h", rqParam,
					new StandardAnswerListener(this, this));
		}
	}

	/**
	 * The no-permission layout and the image flipper are always set to opposite visibility.
	 */
	private void showNoPermission(boolean showNoPermission) {
		if (showNoPermission) {
			noPermissionLayout.setVisibility(View.VISIBLE);
			flipperLayout.setVisibility(View.GONE);
		} else {
			noPermissionLayout.setVisibility(View.GONE);
			flipperLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The pattern escapes the pipe because split takes a regex. For example, "a.png|b.png" yields
	 * two pages with URLs AppState.standardAnswerUrl+"a.png" and
	 * AppState.standardAnswerUrl+"b.png". Trailing empty names are dropped, while an empty answer
	 * still yields one page with an empty name.
	 */
	void showAnswers(String answer) {
		imageUrls = new ArrayList<String>();

		String images[] = answer.split("\\|");

		// The previous answer's bitmaps are recycled before the array is replaced, so reloading
		// does not keep them alive.
		if (bitmaps != null) {
			for (Bitmap b : bitmaps) {
				if (b != null) {
					b.recycle();
				}
			}
		}
		currentIndex = -1;
		bitmaps = new Bitmap[images.length];

		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Cleared first so a second call replaces the pages instead of appending to them.
		pageViews.clear();
		for (String img : images) {
			View v = inflater.inflate(R.layout.layout_image, null);
			pageViews.add(v);
			imageUrls.add(AppState.standardAnswerUrl + img);
		}
		// The adapter is set only after pageViews is filled, so the pager sees the new page count.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new VOnViewPagerChangeListener(
				new AnswerPageChangeListener(this), viewPager));

		pageCount = imageUrls.size();
		viewPager.setCurrentItem(0);
		refreshCounts();
		
		//设置定时器
		if(pageFlag != 0){
			// Runs AnswerAutoPageTask once after 400 ms on the Timer's own background thread, not
			// on the UI thread.
			AnswerAutoPageTask task = new AnswerAutoPageTask(this);
			Timer timer = new Timer();
			timer.schedule(task, 400);			
		}
	}

	/**
	 * Needs pageNumberList's adapter to be a BaseAdapter; notifying it redraws the page numbers
	 * after pageCount changes.
	 */
	final void refreshCounts() {
		((BaseAdapter) pageNumberList.getAdapter()).notifyDataSetChanged();

		numberText.setText(" /" + pageCount);

		selectNumberText.setText("" + selectedCount);
	}

	/**
	 * The cache entry written here is what onPreCreate later reads back into pageFlag for the same
	 * chapterId and pageKey.
	 */
	private void saveSelectedCount(int selectedCount) {
		if (pageStates != null) {
			answerCache.saveCatalogSelection(chapterId, pageKey, selectedCount);
		} else {
			answerCache.saveCatalogSelection(chapterId, pageKey, selectedCount);
		}
	}

	/**
	 * Views are matched by identity. Share and upload open the same dialog, while error correction
	 * and the four share targets require login. The share targets map to indexes 1, 0, 2 and 3 in
	 * onIndexSelected.
	 */
	@Override
	public void onClick(View v) {
		if (v == shareTencentLayout) // 弹出分享对话框
		{
			openPage(new VZyShareDialog(null, this));
			return;
		}
		if (v == uploadButton) // 弹出分享对话框
		{
			openPage(new VZyShareDialog(null, this));
			return;
		}
		if (v == backButton) {
			finish();
			return;
		}
		if (v == errorCorrectionButton || v == errorButton) {

			if (checkLogin())
				openPage(new VZyErrorCorrectionDialog(this));
			return;
		}
		if (v == qqFriendLayout)// 分享到qq 好友
		{
			if (checkLogin())
				onIndexSelected(1);
			return;
		}
		if (v == qqFriendsLayout)// 分享到qq 空间
		{
			if (checkLogin())
				onIndexSelected(0);
			return;
		}
		if (v == wechatFriendsLayout)// 分享到微信朋友圈
		{
			if (checkLogin())
				onIndexSelected(2);
			return;
		}
		if (v == wechatFriendLayout)// 分享到微信好友
		{
			if (checkLogin())
				onIndexSelected(3);
			return;
		}
	}

	/**
	 * When logged out, it launches the login activity and returns false so the caller does nothing
	 * more.
	 */
	private boolean checkLogin() {
		if (AppState.isLoggedIn()) {
			return true;
		} else {
			launchActivity(VZyOtherLoginActivity.class);
			return false;
		}
	}

	@Override
	public void onValueChanged(String nid, Object param) {
		// Only the id that matches this class's notification tag starts the prefetch thread.
		if (nid.equals("9022")) {
			new AnswerPrefetchThread(this).start();
		}
	}

	@Override
	public void onIndexSelected(int index) {

		// this.chapterId is written out below because a local int named chapterId is declared in
		// this method.
		long chapterTestId = chapterList.get(pageIndex).getId();

		int chapterId = selectedCount - 1;

		// Indexes 0 and 1 need shareInfo5, and 2 and 3 need shareInfo4; a null one shows a network
		// message and returns. When ShareManager.loaded is false, the method only calls
		// ShareManager.getInstance() and shares nothing.
		if (index == 0) // 分享到QQ空间
		{
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(), "qzone_share_standard_answer");
			if (ShareManager.loaded) {
				AppState.shareAuth.shareToQzone(this, ShareManager.getInstance()
						.buildChapterMessage(true, this.chapterId, -1L,
								chapterTestId, title, false), this);
			} else {
				ShareManager.getInstance();
			}
		} else if (index == 1) // 分享到QQ 好友
		{
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(), "qq_share_standard_answer");
			if (ShareManager.loaded) {
				AppState.shareAuth.shareToQQ(this, ShareManager.getInstance()
						.buildChapterMessage(false, this.chapterId, -1L,
								chapterTestId, title, false), this);
			} else {
				ShareManager.getInstance();
			}
		} else if (index == 2) // 分享到微信朋友圈
		{
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(),"moments_share_standard_answer");
			if (ShareManager.loaded) {
				// Static shareType and imageStyle are set before ShareTask2 is constructed; the
				// moments branch uses imageStyle 2 with argument 0, the friend branch imageStyle 0
				// with argument 1.
				ShareManager.shareType=5;
				ShareManager.imageStyle=2;
				new ShareTask2(this, this.chapterId, -1L,
						chapterTestId, 0, title, false);
			} else {
				ShareManager.getInstance();
			}
		} else if (index == 3) // 分享到微信好友
		{
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(),"wechat_share_standard_answer");
			if (ShareManager.loaded) {
				ShareManager.shareType=5;
				ShareManager.imageStyle=0;
				new ShareTask2(this, this.chapterId, -1L,
						chapterTestId, 1, title, false);
			} else {
				ShareManager.getInstance();
			}
		}
	}

	@Override
	public void onShareResult(int action, Object result) {
		// Only actions 4 and 3 are forwarded, as share(2, 5) and share(3, 5); other actions are
		// ignored.
		if (action == 4) {
			ShareManager.getInstance().share(2, 5);
		} else if (action == 3) {
			ShareManager.getInstance().share(3, 5);
		}
	}

	@Override
	public void onShareError(String msg) {
		// An error containing the browser-failure text is replaced by a message saying QQ is not
		// installed.
		if (msg.contains("打开浏览器失败")) {
			msg = "你未安装QQ";
		}
		showMessage(msg);
	}

	@Override
	public void onShareCancel() {
	}

	@Override
	public void onMessage(String msg) {
		// The feedback text comes from the error-correction dialog, which onClick opens only after
		// checkLogin succeeds, so a current user is expected here.
		VZyErrorCorrection request = new VZyErrorCorrection();
		request.setBookId(AppState.getCurrentBook().getId());
		request.setUserId(AppState.getCurrentUser().getId());
		request.setAnswerType("standard_answer");
		request.setInfo(msg);
		request.setSourceType(AppState.prefs.getSourceType());
		AppState.getHttpClient().updateErrorCorrection("h",
				request, new FeedbackSubmitListener(this, this));
	}
}
