/*
 * Shows one user answer as a pager of images, one page per answer path, with a horizontal
 * page-number strip, share actions and an error-correction submission. onPreCreate reads the
 * launch parameters and looks up a per-book cached value for this chapter and position.
 * onPostCreate builds the adapters and calls reloadPages, which inflates one page view and one
 * image URL per path, resets the bitmap array and may schedule auto-paging. onPause writes
 * selectedCount back under the same cache key, and finish cancels the image downloader.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPath;
import com.v.zy.model.VZyUserAnswerPathList;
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

@VLayoutTag(R.layout.show_standard_answer)
@VNotificationTag("9022")
public class VZyShowUserAnswerActivity extends AVUMActivity implements MessageListener, IndexListener, ShareListener,
		PageClickListener, ValueChangeListener {
	/**
	 * Launch-parameter keys read once in onPreCreate; the activity keeps no other copy of the
	 * caller's arguments.
	 */
	public static final VParamKey<VZyUserAnswerList> ANSWER_LIST_KEY = new VParamKey<>(null);
	public static final VParamKey<Integer> POSITION_KEY = new VParamKey<>(null);
	public static final VParamKey<String> TITLE_KEY = new VParamKey<>(null);
	public static final VParamKey<Long> BOOK_ID_KEY = new VParamKey<>(null);
	public static final VParamKey<Integer> CHAPTER_INDEX_KEY = new VParamKey<>(null);
	
	/**
	 * Only the entry at index position is displayed; its id and uid are also used for sharing.
	 */
	private VZyUserAnswerList answerList;
	private int position;
	private String title;
	private long bookId;
	private int chapterIndex;
	private CacheDatabase answerCacheManager;  //缓存db
	/**
	 * Per-book map from cacheKey to a stored int, or null when nothing is cached for bookId.
	 */
	private HashMap<Integer, Integer> answerCache;
	/**
	 * Combines chapter and position into one slot within the book's cached map; see onPreCreate.
	 */
	private int cacheKey;
	
    @VViewTag(R.id.layout_flipper)
    private LinearLayout flipperLayout;
    
    // 无权查看答案布局
    @VViewTag(R.id.lay_no_permission)
    private LinearLayout noPermissionLayout;
    
    private PagerAdapter pagerAdapter;
    /**
     * imagePaths, pageViews and bitmaps are parallel lists indexed by page number, all rebuilt
     * together in reloadPages.
     */
    ArrayList<String> imagePaths;
    ArrayList<View> pageViews;
    Bitmap[] bitmaps;
    Bitmap loadingBitmap;
    DownloadImageUtil downloader;
    int pageCount;
    Handler handler21 = null;
    /**
     * -1 means no page is current yet; reloadPages resets it to -1.
     */
    int currentPageIndex = -1;
    /**
     * Nonzero makes reloadPages schedule the auto-page task; 0 disables it.
     */
    int autoScrollFlag = 1;   //默认开启
    /**
     * Shown in the page counter by refreshViews and saved under cacheKey on pause.
     */
    int selectedCount;
    
    Runnable loadTask = new ShowUserAnswerRunnable(this);
    
    @VViewTag(R.id.pager)
    VViewPager viewPager;
    
	@VViewTag(R.id.list_page)
	HorizontalListView pageList;

	@VViewTag(R.id.btn_upload)
	private ImageButton uploadButton;

	@VViewTag(R.id.btn_back)
	private ImageButton backButton;
	
	@VViewTag(R.id.btn_share_tencent)
	private RelativeLayout shareTencentLayout;
	
	@VViewTag(R.id.btn_error_correction)
	private ImageButton errorCorrectionButton;
	
	@VViewTag(R.id.title_name)
	private TextView titleView;
	
	@VViewTag(R.id.error_bt)
	private Button errorButton;

	@VViewTag(R.id.lay_qq_friends)
	private LinearLayout qqFriendsLayout;
	
	@VViewTag(R.id.lay_qq_friend)
	private LinearLayout qqFriendLayout;
	
	@VViewTag(R.id.lay_wechat_friends)
	private LinearLayout wechatFriendsLayout;
	
	@VViewTag(R.id.lay_wechat_friend)
	private LinearLayout wechatFriendLayout;
	
	@VViewTag(R.id.answer_select_number_tv)
	private TextView selectNumberView;
	
	@VViewTag(R.id.answer_number_tv)
	private TextView answerNumberView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// position, bookId and chapterIndex are unboxed into primitives, so those parameters must
		// be supplied; a null would throw NullPointerException here.
		answerList = getParam(ANSWER_LIST_KEY);
		position = getParam(POSITION_KEY);
		title = getParam(TITLE_KEY);
		bookId = getParam(BOOK_ID_KEY);
		chapterIndex = getParam(CHAPTER_INDEX_KEY);
		handler21 = new Handler();
		// The placeholder is decoded only once and reused by loadPage for any page whose bitmap is
		// still null.
		if (loadingBitmap == null)
			loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_loading_type_1);
		
		answerCacheManager = AppState.getCacheDb();
		answerCache = answerCacheManager.getCatalogSelections().get(bookId);
		// With a pageSize of 20, chapter 2 and position 3 give key 2*20+3 = 43, so each answer of
		// each chapter gets its own slot as long as position stays below pageSize.
		cacheKey = chapterIndex * AppState.pageSize + position;
		LogUtils.e(answerCache + "-----------------------用的时候的东西");
		// Reads the same slot that onPause fills with selectedCount, defaulting to 1 when the book
		// map or slot is missing; a stored 0 therefore turns auto-paging off on the next visit.
		autoScrollFlag = answerCache != null ? (answerCache.get(cacheKey) != null ? answerCache.get(cacheKey) : 1) : 1;
		
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// Downloads go into a per-book subfolder, so different books do not share cached answer
		// images.
		downloader = new DownloadImageUtil(this, "user_answer/" + bookId);
		pageViews = new ArrayList<View>();
		
		// The pager adapter and the page-list adapter must exist before reloadPages, which
		// attaches the first to viewPager and notifies the second through refreshViews.
		pagerAdapter = new UserAnswerPagerAdapter(this);
		viewPager.setOnInterceptTouchListener(new UserAnswerImageEdgeChecker(this));
		pageList.setAdapter(new UserAnswerPageNumberAdapter(this));
		reloadPages();
		// Keeps the screen on while answers are displayed.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		answerNumberView = (TextView)findViewById(R.id.answer_number_tv);
		selectNumberView = (TextView)findViewById(R.id.answer_select_number_tv);
		// The counter reads as the selected number followed by " /" and the total page count.
		answerNumberView.setText(" /" + pageCount);
		selectNumberView.setText("" + selectedCount);
		titleView.setText(title);
	}

	@Override
	public void finish() {
		// Stops pending image downloads before the activity goes away; downloader is null if
		// finish runs before onPostCreate.
		if (downloader != null)
			downloader.cancel();
		super.finish();
	}

	@Override
	public void onPause() {
		if (answerCacheManager != null) {
			try {
				// Any exception from saving is caught and dropped so the pause still reaches
				// super.onPause.
				saveAnswerProgress(selectedCount);
				
			} catch (Exception e) {
				
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	void showAdvice(int pageIndex) {
		// A negative index, such as the -1 "no current page" value, is ignored.
		if (pageIndex >= 0) {
			View pageView = pageViews.get(pageIndex);
			TextView adviceText = (TextView)pageView.findViewById(R.id.txt_advice);
			adviceText.setVisibility(View.VISIBLE);
		}
	}
	
	void loadPage(Bitmap bitmap, int pageIndex) {
		if (pageIndex >= 0) {
			View pageView = pageViews.get(pageIndex);
			VScaleImageView imageView = (VScaleImageView)pageView.findViewById(R.id.image);
			if (imageView != null) {
				// A null bitmap falls back to the loading placeholder rather than clearing the
				// image.
				imageView.setImageBitmap(bitmap == null ? loadingBitmap : bitmap);
				imageView.setBackgroundColor(this.getResources().getColor(R.color.black));
			}
			TextView adviceText = (TextView)pageView.findViewById(R.id.txt_advice);
			// Hides the advice text that showAdvice makes visible for the same page.
			adviceText.setVisibility(View.GONE);
		}
	}
	
	final void reloadPages() {
		setNoPermissionVisible(false);
		imagePaths = new ArrayList<String>();
		if (bitmaps != null) {
			// Old bitmaps are recycled before the array is replaced, freeing their pixel memory.
			for (Bitmap bmp : bitmaps) {
				if (bmp != null)
					bmp.recycle();
			}
		}
		currentPageIndex = -1;
		VZyUserAnswerPathList answerPaths = answerList.get(position).getAnswerList();
		// One bitmap slot per answer path; slots start null, so pages show the placeholder until
		// loaded.
		bitmaps = new Bitmap[answerPaths.getCount()];
		
		LayoutInflater inflater = getLayoutInflater();
		inflater = LayoutInflater.from(this);
		View view;
		pageViews.clear();
		// Each path yields one inflated page view and one full URL formed by prefixing
		// AppState.officialAnswerUrl.
		for (VZyUserAnswerPath userAnswer : answerPaths) {
			view = inflater.inflate(R.layout.layout_image, null);
			pageViews.add(view);
			imagePaths.add(AppState.officialAnswerUrl + userAnswer.getAnswer());
		}
        viewPager.setAdapter(pagerAdapter);
        // A fresh listener wrapper is installed on every reload, replacing the previous one.
        viewPager.setOnPageChangeListener(new VOnViewPagerChangeListener(new UserAnswerPageChangeListener(this), viewPager));
        // pageCount is set only after the lists are filled, so refreshViews below shows the new
        // total.
        pageCount = imagePaths.size();
        
        // 设置当前页
  		viewPager.setCurrentItem(0);
  		
  		// 根据条件刷新其他控件
  		refreshViews();
  		
  		// 延迟400毫秒启动
        if(autoScrollFlag != 0){
            UserAnswerAutoPageTask autoPageTask=new UserAnswerAutoPageTask(this);
            // Each reload creates a new Timer that fires the auto-page task once on a background
            // thread after 400 ms.
            Timer timer=new Timer();
            timer.schedule(autoPageTask, 400);
        }		
	}

	final void refreshViews() {
		((BaseAdapter)pageList.getAdapter()).notifyDataSetChanged();
		answerNumberView.setText(" /" + pageCount);
		selectNumberView.setText("" + selectedCount);
	}

	private void setNoPermissionVisible(boolean visible){
		// The two layouts are mutually exclusive: one is shown while the other is gone.
		if(visible){
			noPermissionLayout.setVisibility(View.VISIBLE);
			flipperLayout.setVisibility(View.GONE);
		}else{
			noPermissionLayout.setVisibility(View.GONE);
			flipperLayout.setVisibility(View.VISIBLE);
		}			
	}
	
	/**
	 * The parameter is the value stored under cacheKey, not the answer index held in the field of
	 * the same name.
	 */
	private void saveAnswerProgress(int position) {
		if (answerCache != null) {
			answerCacheManager.saveCatalogSelection(bookId, cacheKey, position);
		} else {
			answerCacheManager.saveCatalogSelection(bookId, cacheKey, position);
		}
	}

	@Override
	public void onClick(View v) {
		// Both the share layout and the upload button open the same share dialog with this
		// activity as its listener.
		if (v == shareTencentLayout) {
			openPage(new VZyShareDialog(null, this));
		} else if (v == uploadButton) {
			openPage(new VZyShareDialog(null, this));
		} else if (v == backButton) {
			finish();
		} else if (v == errorCorrectionButton || v == errorButton) {
			// Error correction and each share target require login; otherwise isLoggedIn opens the
			// login screen and nothing else happens.
			if(isLoggedIn()){
				openPage(new VZyErrorCorrectionDialog(this));
			}
		}else if(v == qqFriendLayout){
			if(isLoggedIn()){
				// Index mapping for onIndexSelected: 0 and 1 go through shareAuth, 2 and 3 through
				// ShareTask2.
				onIndexSelected(1);
			}
		}else if(v == qqFriendsLayout){
			if(isLoggedIn()){
				onIndexSelected(0);
			}
		}else if(v == wechatFriendsLayout){
			if(isLoggedIn()){
				onIndexSelected(2);
			}			
		}else if(v == wechatFriendLayout){
			if(isLoggedIn()){
				onIndexSelected(3);
			}
		} 
	}

	private boolean isLoggedIn(){
		if(AppState.isLoggedIn()){
			return true;
		}else{
			// Side effect: a false result has already launched the login activity.
			launchActivity(VZyOtherLoginActivity.class);
			return false;
		}
	}
	
	@Override
	public void onValueChanged(String name, Object value) {
		// The name matches this class's notification tag, and receiving it starts a background
		// prefetch of answer images.
		if (name.equals("9022")) {
			UserAnswerPrefetchThread preload = new UserAnswerPrefetchThread(this);
			preload.start();
			return; 
		}
		
		
	}

	@Override
	public void onIndexSelected(int index) {
		long id = answerList.get(position).getId();
		long uid = answerList.get(position).getUid();
		int imageIndex = selectedCount - 1;
		// Indexes 0 and 1 need shareInfo5, indexes 2 and 3 need shareInfo4; if the needed info is
		// null, a fixed message is shown instead of sharing.
		if(index == 0){
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("\u60a8\u7684\u7f51\u7edc\u53ef\u80fd\u6709\u70b9\u4e0d\u6d41\u7545\uff0c\u8fc7\u51e0\u5206\u949f\u5728\u767b\u5f55\u770b\u770b\u5427\u3002\u6216\u8005\u5c1d\u8bd5\u79bb\u7ebf\u767b\u5f55\u89c2\u770b\u7f13\u5b58\u8fc7\u7684\u7b54\u6848\u3002");
			} else {
				MobclickAgent.onEvent(getContext(), "qzone_share_standard_answer");
				AppState.shareAuth.shareToQzone(this, ShareManager.getInstance().buildChapterMessage(true, bookId, uid, id, title, true), this);
			}
		} else if(index == 1){
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("\u60a8\u7684\u7f51\u7edc\u53ef\u80fd\u6709\u70b9\u4e0d\u6d41\u7545\uff0c\u8fc7\u51e0\u5206\u949f\u5728\u767b\u5f55\u770b\u770b\u5427\u3002\u6216\u8005\u5c1d\u8bd5\u79bb\u7ebf\u767b\u5f55\u89c2\u770b\u7f13\u5b58\u8fc7\u7684\u7b54\u6848\u3002");
			} else {
				MobclickAgent.onEvent(getContext(), "qq_share_standard_answer");
				AppState.shareAuth.shareToQQ(this, ShareManager.getInstance().buildChapterMessage(false, bookId, uid, id, title, true), this);
			}
		}else if(index == 2){
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("\u60a8\u7684\u7f51\u7edc\u53ef\u80fd\u6709\u70b9\u4e0d\u6d41\u7545\uff0c\u8fc7\u51e0\u5206\u949f\u5728\u767b\u5f55\u770b\u770b\u5427\u3002\u6216\u8005\u5c1d\u8bd5\u79bb\u7ebf\u767b\u5f55\u89c2\u770b\u7f13\u5b58\u8fc7\u7684\u7b54\u6848\u3002");
			} else {
				MobclickAgent.onEvent(getContext(), "moments_share_standard_answer");	
				// These static ShareManager fields are set before the task is built; only
				// imageStyle and the fifth constructor argument (0 or 1) differ between indexes 2
				// and 3.
				ShareManager.shareType = 5;
				ShareManager.imageStyle = 2;
				new ShareTask2(this, bookId, uid, id, 0, title, true);
			}
		}else if(index == 3){
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("\u60a8\u7684\u7f51\u7edc\u53ef\u80fd\u6709\u70b9\u4e0d\u6d41\u7545\uff0c\u8fc7\u51e0\u5206\u949f\u5728\u767b\u5f55\u770b\u770b\u5427\u3002\u6216\u8005\u5c1d\u8bd5\u79bb\u7ebf\u767b\u5f55\u89c2\u770b\u7f13\u5b58\u8fc7\u7684\u7b54\u6848\u3002");
			} else {
				MobclickAgent.onEvent(getContext(), "wechat_share_standard_answer");
				ShareManager.shareType = 5;
				ShareManager.imageStyle = 0;
				new ShareTask2(this, bookId, uid, id, 1, title, true);
			}		
		}
	}

	@Override
	public void onShareResult(int target, Object result) {
		// Only targets 4 and 3 are forwarded to ShareManager.share, mapped to 2 and 3 with type 5;
		// other targets are ignored.
		if (target == 4) {
			ShareManager.getInstance().share(2, 5);
		} else if (target == 3) {
			ShareManager.getInstance().share(3, 5);
		}
	}

	@Override
	public void onShareError(String error) {
		// An error containing one specific substring is replaced with a fixed message; any other
		// error is shown as is.
		if (error.contains("\u6253\u5f00\u6d4f\u89c8\u5668\u5931\u8d25")) {
			error = "\u4f60\u672a\u5b89\u88c5QQ";
		}
		showMessage(error);
	}

	@Override
	public void onShareCancel() {
		
	}
	
	/* 提交用户答案的纠错意见 */
	@Override
	public void onMessage(String message) {
		VZyErrorCorrection errorCorrection = new VZyErrorCorrection();
		// The book id comes from AppState's current book, not from the bookId parameter of this
		// activity.
		errorCorrection.setBookId(AppState.getCurrentBook().getId());
		errorCorrection.setUserId(AppState.getCurrentUser().getId());
		errorCorrection.setAnswerType("user_answer");
		errorCorrection.setInfo(message);
		errorCorrection.setSourceType(AppState.prefs.getSourceType());
		// FeedbackSubmitTask receives the server response; this method returns before the
		// submission completes.
		AppState.getHttpClient().updateErrorCorrection("h",errorCorrection, new FeedbackSubmitTask(this, this));
	}
	
}
