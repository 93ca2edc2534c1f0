/*
 * Shows the answer for one chapter as a sequence of page images: either a standard answer, fetched
 * by id or read from the local cache, or a user answer whose image paths come from the passed
 * list. onPreCreate reads the launch parameter map and the stored preferences, works out the
 * progress key and the last read page, and builds the bitmap cache and the downloader.
 * onPostCreate, which onConfigurationChanged also re-runs, picks the landscape ZoomListView or the
 * portrait MyViewPager, fills pagePaths once and restores the page. pagePaths, the 1-based
 * currentPage, startIndex/endIndex and the LruCache are shared by the adapters, the page-turn
 * methods and the posted task classes. Taps, volume keys and the page strip all end in
 * showPreviousPage, showNextPage or scrollToPage, and onDestroy writes the preferences and the
 * current page back.
 */
package com.ixsanor.mobile.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.PageNumberAdapter;
import com.v.zy.mobile.cache.CacheDatabase;
import com.v.zy.mobile.dialog.VZyErrorCorrectionDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.MyVOnViewPagerChangeListener;
import com.v.zy.mobile.listener.MessageListener;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.view.HorizontalListView;
import com.v.zy.mobile.view.MyVScaleImageView;
import com.v.zy.mobile.view.MyViewPager;
import com.v.zy.mobile.view.ZoomListView;
import com.v.zy.model.VZyAnswerAction;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPath;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.utils.ViewBinder;
import org.prilarex.share.listener.ShareListener;
import org.prilarex.utils.base.VParamKey;

/**
 * 答案详情界面（标准答案和用户答案）
 */
@VLayoutTag(R.layout.answer_info)
@VNotificationTag(value = {"9022"})
public class VZyAnswerInfoActivity extends AVUMActivity implements IndexListener, MessageListener, ShareListener, PageClickListener, ValueChangeListener {
	// Key under which the caller passes the parameter map read in onPreCreate, with entries such
	// as "key_chapter_list", "key_position", "key_book_id" and "STATUS".
	public static final VParamKey<HashMap<String, Object>> argsKey = new VParamKey<>(null);
	// Hint layer shown in place of operationPanel and operationLayer the first time each
	// orientation is displayed and when the menu is hidden.
	@VViewTag(R.id.layour_page_warning_layer)
	/* 提示层 */
	RelativeLayout warningLayer;
	/* 使用系统亮度 */
	@VViewTag(R.id.txt_btnsystem_light)
	TextView systemLightText;
	/* 亮度调节 */
	@VViewTag(R.id.seekBar)
	private SeekBar brightnessSeekBar;
	// Landscape view: one vertical list of page images that the page-turn methods scroll in steps
	// of halfScreenWidth.
	@VViewTag(R.id.zoomListView)
	ZoomListView zoomListView;
	// Tap zone of the portrait layout; setupPager puts it in clickableViews so findTouchedView can
	// map a tap on it to the previous page.
	@VViewTag(R.id.txtleft_main)
	private TextView leftMainText;
	@VViewTag(R.id.txtleft_sub)
	private TextView leftSubText;
	/* 弹出菜单 */
	@VViewTag(R.id.txtcenter_menu)
	private TextView centerMenuText;
	// Portrait tap zone that handleTapZone treats as "next page", like rightMainText.
	@VViewTag(R.id.txtright_sub)
	private TextView rightSubText;
	@VViewTag(R.id.txtright_main)
	private TextView rightMainText;
	// Landscape tap zone for the previous page; setupZoomList registers it.
	@VViewTag(R.id.txt_previous)
	private TextView previousText;
	@VViewTag(R.id.txtnext_left)
	private TextView nextLeftText;
	// Landscape counterpart of centerMenuText: a tap on it toggles operationPanel.
	@VViewTag(R.id.htxtcenter_menu)
	private TextView hiddenCenterMenuText;
	@VViewTag(R.id.txtnext_right)
	private TextView nextRightText;
	// Clicking it posts an action with type 2; praiseLayout posts the same action with type 1.
	@VViewTag(R.id.tread_ll)
	private LinearLayout treadLayout;
	@VViewTag(R.id.tread_tv)
	private TextView treadText;
	@VViewTag(R.id.praise_ll)
	private LinearLayout praiseLayout;
	@VViewTag(R.id.praise_tv)
	private TextView praiseText;
	// Opens the same share dialog as tencentShareButton and uploadButton.
	@VViewTag(R.id.share_ll)
	private LinearLayout shareLayout;
	/* 章节列表 */
	private VZyChapterList chapterList;
	// Keyed by chapter id, since loadStandardAnswer looks it up with
	// chapterList.get(position).getId(); the value supplies the answer id to fetch.
	private HashMap<Long, VZyStandardAnswer> standardAnswers;
	/* 当前章节或答案在列表中的位置 */
	private int position;
	/* 默认的图片 */
	Bitmap loadingBitmap;
	Bitmap loadingFrBitmap;
	/* 用户答案列表 */
	private VZyUserAnswerList userAnswerList;
	/* 图片的内存缓存 */
	LruCache<String, Bitmap> bitmapCache;
	/* 需要加载图片的起止位置 */
	int startIndex, endIndex;
	/* viewPager适配器 */
	private PagerAdapter pagerAdapter;
	/* 标题 */
	private String titleName;
	/* 每页图片的地址 */
	ArrayList<String> pagePaths;
	/* 记录各个界面的当前页 */
	private HashMap<Integer, Integer> readPositions;
	/* 书的Id */
	private long bookId;
	/* 用于存储进度的缓存 */
	private CacheDatabase cacheDatabase;
	// Multiplied by AppState.pageSize and added to position to form globalIndex, the key that
	// reading progress is stored under.
	private int viewType;
	/* 图片的下载器 */
	DownloadImageUtil imageDownloader;
	/* 记录进度 */
	private int globalIndex;
	/* progress记录亮度的进度 */
	int progress;
	/* 是否用系统默认亮度 */
	boolean windowProgress;
	/* 设置是否通过音量键翻页 */
	private boolean volume;
	/* 配置文件 */
	private SharedPreferences prefs;
	/* 记录方向 */
	private boolean fullScreen;
	// Both sizes are read once in onPreCreate from the display metrics at creation time.
	private int screenHeight;
	// Scroll step for one landscape page turn; e.g. a width of 1080 gives 540 pixels per press.
	private int halfScreenWidth;
	/* 已加载的标准答案 */
	VZyStandardAnswer loadedAnswer;
	// 用来点赞的标准答案
	private VZyStandardAnswer standardAnswer;
	/* 滚动适配器 */
	private ZoomImageAdapter zoomAdapter;
	/* 切换按钮适配器 */
	private PageNumberAdapter thumbAdapter;
	/* 滚动容器 */
	@VViewTag(R.id.pager)
	MyViewPager viewPager;
	/* 分享 */
	@VViewTag(R.id.btn_share_tencent)
	private RelativeLayout tencentShareButton;
	/* 返回按钮 */
	@VViewTag(R.id.btn_back)
	private ImageButton backButton;
	// Opens the share dialog, as tencentShareButton does.
	@VViewTag(R.id.btn_upload)
	private ImageButton uploadButton;
	/* 依附在切换条上的切换按钮 */
	@VViewTag(R.id.list_page)
	HorizontalListView pageList;
	/* 检错按钮 */
	@VViewTag(R.id.btn_error_correction)
	private ImageButton errorCorrectionButton;
	/* 标题 */
	@VViewTag(R.id.title_name)
	private TextView titleText;
	// Toggles operationLayer between GONE and VISIBLE.
	@VViewTag(R.id.error_bt)
	private Button errorButton;
	/* 分享QQ空间 */
	@VViewTag(R.id.lay_qq_friends)
	private LinearLayout qqFriendsLayout;
	/* 分享QQ好友 */
	@VViewTag(R.id.lay_qq_friend)
	private LinearLayout qqFriendLayout;
	/* 分享微信朋友圈 */
	@VViewTag(R.id.lay_wechat_friends)
	private LinearLayout wechatFriendsLayout;
	/* 分享微信好友 */
	@VViewTag(R.id.lay_wechat_friend)
	private LinearLayout wechatFriendLayout;
	/* 当前是第几页 */
	@VViewTag(R.id.answer_select_number_tv)
	private TextView selectNumberText;
	/* 一共有几页 */
	@VViewTag(R.id.answer_number_tv)
	private TextView numberText;
	/* 操作面板 */
	@VViewTag(R.id.layout_opration_layer_ll)
	LinearLayout operationLayer;
	/* 竖直 */
	@VViewTag(R.id.btn_c_1)
	private Button orientationPortraitButton;
	/* 水平 */
	@VViewTag(R.id.btn_c_2)
	private Button orientationLandscapeButton;
	/* 收起菜单 */
	@VViewTag(R.id.btn_c_3)
	private Button menuHideButton;
	/* 错误修正 */
	@VViewTag(R.id.btn_c_4)
	private Button errorCorrectionButtonBottom;
	/* 音量键翻页 */
	@VViewTag(R.id.btn_c_5)
	private Button volumeButton;
	/* 操作布局 */
	@VViewTag(R.id.caozuo_rl)
	RelativeLayout operationPanel;
	/* ZoomListView和ViewPager的clickableViews */
	private ArrayList<View> clickableViews = new ArrayList<View>();
	/* 总页数 */
	private int pageCount = 0;
	/* 当前阅读第几页 */
	int currentPage = 0;
	/* 是否为标准答案 */
	private boolean standardMode = true;
	/* 是否已经赞或踩了 1已赞 2已踩 */
	int praiseState = 0;
	// Created in onPreCreate; loadStandardAnswer posts ShowAnswersTask through it when the answer
	// is already in the local cache.
	Handler handler5 = null;
	/* 原有进度 */
	private int lastReadPage = 1;
	int pendingPosition = -1;
	/* 屏幕宽度 */
	private int screenWidth = -300;
	/* ZoomListView和ViewPager的点击 */
	float touchDownX = 0, touchDownY = 0;
	/* 竖版是否提示过了 */
	private boolean portraitShown = false;
	/* 横版是否提示过了 */
	private boolean landscapeShown = false;
	// Set back to false at the end of onConfigurationChanged.
	boolean configChanging = false;
	// Cleared by setupZoomList each time the landscape adapter is attached.
	boolean adapterReset = false;
	/* 赞的数量 */
	long praiseCount = 0;
	/* 踩的数量 */
	long treadCount = 0;
	// 延时执行的任务
	Runnable delayedTask = new RefreshAnswersTask(this);

	// The order of steps matters: the preferences are read first so a saved landscape choice can
	// request the orientation before layout, and bookId and standardMode must be known before the
	// downloader folder is named and the saved progress is looked up. Keys that are missing leave
	// the field defaults in place (position 0, bookId 0, standardMode true).
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// 首选项
		prefs = getSharedPreferences("answerInfo", Context.MODE_PRIVATE);
		// -1 means no saved brightness; onPostCreate then falls back to the system brightness.
		progress = prefs.getInt("progress", -1);
		volume = prefs.getBoolean("volume", false);
		windowProgress = prefs.getBoolean("windowProgress", false);
		// The "screen" key holds fullScreen, which is true after the landscape button was used.
		fullScreen = prefs.getBoolean("screen", false);
		portraitShown = prefs.getBoolean("portrait", false);
		landscapeShown = prefs.getBoolean("landscape", false);
		// 如果之前是横版
		if (fullScreen)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Each entry is copied only when its key is present, so a caller can leave out what its
		// mode does not need, for example the user answer list in standard mode.
		HashMap<String, Object> params = getParam(argsKey);
		if (params.containsKey("key_chapter_list"))
			chapterList = (VZyChapterList) params.get("key_chapter_list");
		// 标准答案数据
		if (params.containsKey("key_standard_answer"))
			standardAnswers = (HashMap<Long, VZyStandardAnswer>) params.get("key_standard_answer");
		// 当前位置
		if (params.containsKey("key_position"))
			position = ((Integer) params.get("key_position")).intValue();
		// 标题
		if (params.containsKey("key_titel_name"))
			titleName = (String) params.get("key_titel_name");
		if (params.containsKey("key_book_id"))
			bookId = ((Long) params.get("key_book_id"));
		if (params.containsKey("key_view_type"))
			viewType = (((Integer) params.get("key_view_type")));
		if (params.containsKey("key_answer_list"))
			userAnswerList = (VZyUserAnswerList) params.get("key_answer_list");
		// False switches to user-answer mode: images come from userAnswerList and are stored under
		// the "user_answer" folder.
		if (params.containsKey("STATUS"))
			standardMode = ((Boolean) params.get("STATUS"));
		if (params.containsKey("STATUS"))
			standardMode = ((Boolean) params.get("STATUS"));
		// 标准答案
		if (params.containsKey("standardanswer"))
			standardAnswer = (VZyStandardAnswer) params.get("standardanswer");
		// 图片下载器的初始化
		if (standardMode)
			imageDownloader = new DownloadImageUtil(this,
					"standard_answer/" + bookId);
		else
			imageDownloader = new DownloadImageUtil(this,
					"user_answer/" + bookId);
		// Created on the thread running onPreCreate, so runnables posted through it later run
		// there.
		handler5 = new Handler();
		// The placeholder bitmaps are decoded only once per instance.
		if (loadingBitmap == null)
			loadingBitmap = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.loading_rr);
		if (loadingFrBitmap == null)
			loadingFrBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.loading_fr);
		// 配置cacheDatabase
		cacheDatabase = AppState.getCacheDb();
		// Map from globalIndex to the last read page for this book; it is null when nothing was
		// saved for bookId.
		readPositions = cacheDatabase
				.getCatalogSelections().get(bookId);
		// Example: viewType 2, pageSize 20 and position 3 give globalIndex 43.
		globalIndex = viewType * AppState.pageSize + position;
		LogUtils.e(readPositions + "-----------------------用的时候的东西");
		// Falls back to page 1 when the book has no map or the map has no entry for globalIndex.
		lastReadPage = (readPositions != null ? (readPositions.get(globalIndex) != null ? readPositions
				.get(globalIndex).intValue() : 1)
		 : 1);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		halfScreenWidth = screenWidth/2;
		screenHeight =dm.heightPixels;
		LogUtils.e("mWidthPixels:= " + screenWidth+"------mHeightPixels:="+screenHeight);
		// The cache budget is one eighth of maxMemory; e.g. 268435456 gives 33554432.
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		int mCacheSize = maxMemory / 8;
		bitmapCache = new BitmapCache(this, mCacheSize);
	}

	// The activity is kept across the change, so the views are bound again and onPostCreate is
	// re-run; because pagePaths is already filled, that run restores currentPage instead of
	// loading the answer again.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewBinder.injectViews(this);
		LogUtils.e("mCurmCurmCur：=--------" + currentPage);
		onPostCreate();
		// 恢复
		configChanging = false;
	}

	/**
	 * 准备好zoomList
	 */
	private void setupZoomList() {
		// Created once and reused after each rotation, so it keeps reading the shared pagePaths.
		if (zoomAdapter == null)
			zoomAdapter = new ZoomImageAdapter(this);
		zoomListView.setAdapter(zoomAdapter);
		// clickableViews is replaced with the landscape tap zones; findTouchedView tests only this
		// list, so the portrait zones stop reacting.
		clickableViews.clear();
		clickableViews.add(previousText);
		clickableViews.add(nextLeftText);
		clickableViews.add(hiddenCenterMenuText);
		clickableViews.add(nextRightText);
		adapterReset = false;
		zoomListView.setOnScrollListener(new ListScrollListener(this));
		zoomListView.setTouchListeners(new TouchDownPositionListener(this), new ListInterceptTouchListener(this));
	}

	/**
	 * 准备好Pager
	 */
	private void setupPager() {
		// Created once and reused across rotations.
		if (pagerAdapter == null)
			pagerAdapter = new PagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// Replaces the tap zones with the portrait ones; the order here is the order
		// findTouchedView tests them in.
		clickableViews.clear();
		clickableViews.add(leftMainText);
		clickableViews.add(rightMainText);
		clickableViews.add(leftSubText);
		clickableViews.add(centerMenuText);
		clickableViews.add(rightSubText);
		viewPager.setOnInterceptTouchListener(new PagerInterceptTouchListener(this));
	}

	// Wraps PagerPageChangeListener in MyVOnViewPagerChangeListener; it is attached only after the
	// pages are loaded or restored, and it does nothing when there is no pager.
	private void setupPageListener() {
		if (viewPager != null)
			viewPager.setOnPageChangeListener(new MyVOnViewPagerChangeListener(new PagerPageChangeListener(this), viewPager)) ;
	}

	// Takes a 0-based page and stores it 1-based: page 0 sets currentPage to 1 and the label to
	// "1". thumbAdapter must already exist, which onPostCreate ensures.
	private void scrollToPage(int page) {
		// 纵向按钮选择 和横向按钮选择
		if (pageList != null)
			pageList.post(new ListSelectPageTask(this, page));
		thumbAdapter.setSelectedPage(page);
		currentPage = page + 1;
		// 显示当前页
		selectNumberText.setText("" + currentPage);
	}
	
	/**
	 * 点击按钮翻页
	 * @param page
	 */
	private void scrollPagerTo(int page) {
		// Posts the selection and then notifies; because getItemPosition returns POSITION_NONE,
		// the notify makes the pager rebuild its items.
		if (viewPager != null) {
			viewPager.post(new PagerSelectPageTask(this,page));
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 配置ZoomList/ViewPager
	 */
	@Override
	protected void onPostCreate() {
		// Runs on creation and after each rotation; it chooses the view from the actual
		// configuration orientation, not from fullScreen.
		super.onPostCreate();
		// pagePaths survives rotation, and its size decides further down whether to load the pages
		// or only restore the current page.
		if (pagePaths == null)
			pagePaths = new ArrayList<String>();
		if (thumbAdapter == null)
			thumbAdapter = new PageNumberAdapter(getContext(), pagePaths, 0);
		// 按钮切换条的实现
		pageList.setAdapter(thumbAdapter);
		pageList.setOnItemClickListener(new ListItemClickListener(this));
		LogUtils.e("mCurmCurmCur：=----------1111111-" + currentPage);
		// 切换视图
		int orientation = getResources().getConfiguration().orientation;
		// 横版
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setupZoomList();
			// 显示
			if (!landscapeShown) {
				operationPanel.setVisibility(View.GONE);
				operationLayer.setVisibility(View.GONE);
				warningLayer.setVisibility(View.VISIBLE);
			}
			landscapeShown = true;
		} else {
			// 竖版
			if (!portraitShown) {
				operationPanel.setVisibility(View.GONE);
				operationLayer.setVisibility(View.GONE);
				warningLayer.setVisibility(View.VISIBLE);
			}
			portraitShown = true;
			LogUtils.e("mCurmCurmCur：=----------222222-" + currentPage);
			setupPager();
			LogUtils.e("mCurmCurmCur：=----------3333333333333-" + currentPage);
		}
		// An empty list means a first load. Standard mode fetches the answer asynchronously, while
		// user mode builds the paths right away from answerUrl plus each stored answer path.
		if (pagePaths.size() < 1) {
			// 如果是标准答案模式
			if (standardMode)
				loadStandardAnswer();
			else {
				for (VZyUserAnswerPath p : userAnswerList.get(position)
						.getAnswerList())
					pagePaths.add(AppState.answerUrl
							+ p.getAnswer());
				onPagesLoaded();
			}

		} else {
			// 已有页面时恢复到当前页
			int temp = currentPage>0?currentPage-1:0;
			LogUtils.e("mCurmCurmCur：=--------" + currentPage);
			LogUtils.e("temp：=-------***************************-" + temp);
			// 选择纵向按钮的某一个
			scrollToPage(temp);
			//跳转到上次的页面
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				zoomListView.post(new SelectPageRunnable(this,temp));
			} else {
				// The pager restore is delayed 400 ms, and the page listener is attached after it
				// is posted.
				postDelayed2(new SetCurrentPageRunnable( this, temp),400L);
				setupPageListener();
			}
		}
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//开启常亮旗标 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 显示所有的文字
		numberText.setText(" /" + pageCount);
		selectNumberText.setText("" + currentPage);
		// 设置标题
		titleText.setText(titleName);
		// seekbar监听
		brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		// 设置音量（按钮）显示状态
		Drawable topImage;
		// The icon ending in _r marks volume-key paging as off.
		if (volume)
			topImage = getResources().getDrawable(R.drawable.icon_yljfy01);
		else
			topImage = getResources().getDrawable(R.drawable.icon_yljfy01_r);
		volumeButton.setCompoundDrawablesWithIntrinsicBounds(null, topImage,null, null);
		// 设置亮度
		if (!windowProgress && progress >= 0)
			brightnessSeekBar.setProgress(progress);
		// 使用系统亮度
		else
			applyDefaultBrightness();
	}

	// Writes the preferences before super.onDestroy; commit writes them synchronously. Any failure
	// while saving the current page is swallowed.
	@Override
	protected void onDestroy() {
		// 保留亮度和横版竖版的状态
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("progress", progress);
			editor.putBoolean("volume", volume);
			editor.putBoolean("windowProgress", windowProgress);
			editor.putBoolean("portrait", portraitShown);
			editor.putBoolean("landscape", landscapeShown);
			editor.putBoolean("screen", fullScreen);
			editor.commit();
		}
		LogUtils.e("mWindowProgress:====---------------"+windowProgress);
		// Clears the bitmaps and drops the cache reference.
		if (bitmapCache != null) {
			bitmapCache.evictAll();
			bitmapCache = null;
		}
		//保存进度
		if (cacheDatabase != null)
			try {
				saveProgress(currentPage);
			} catch (Exception localException) {
			}
		super.onDestroy();
	}

	// Cancels pending image downloads before the activity closes.
	@Override
	public void finish() {
		if (imageDownloader != null)
			imageDownloader.cancelAll();
		super.finish();
	}

	/**
	 * 基于坐标根据用户点击动作选择分析
	 * 
	 * @param xplus
	 * @param yplus
	 */
	void handleTouch(float xplus, float yplus) {
		handleTapZone(findTouchedView(xplus, yplus));
	}

	/**
	 * 根据用户点击动作选择视图执行行为
	 * 
	 * @param view
	 */
	private void handleTapZone(View view) {
		LogUtils.e(view + "********************");
		// 点击中间区域或其他区域
		if (view == null || view == centerMenuText || view == hiddenCenterMenuText) {
			LogUtils.e("-*-进入菜单");
			if (operationPanel.getVisibility() == View.GONE)
				operationPanel.setVisibility(View.VISIBLE);
			else {
				operationPanel.setVisibility(View.GONE);
			}
			// 上一页
		} else if (view == leftMainText || view == leftSubText
				|| view == previousText) {
			LogUtils.e("-*-上一页");
			showPreviousPage();
			// 下一页
		} else if (view == rightSubText || view == rightMainText
				|| view == nextLeftText || view == nextRightText) {
			LogUtils.e("-*- 下一页");
			showNextPage();
		}
	}
	// Splits on '|': "a.png|b.png" adds two entries, each prefixed with standardAnswerUrl. It
	// appends to pagePaths, so each load calls it once.
	void addPagesFromString(String pages) {
		// 按|拆分图片地址
		for (String str : pages.split("\\|"))
			pagePaths.add(AppState.standardAnswerUrl + str);
		onPagesLoaded();
	}

	/**
	 * 页面地址加载完成后的操作
	 */
	private void onPagesLoaded() {
		// scrollToPage resets currentPage to j+1, which equals lastReadPage when that is positive,
		// or 1 when it is 0. The selection is then posted to both views, the adapters are
		// refreshed and a view action is reported with userId -1 for guests and flag 0 for a
		// standard answer or 1 for a user answer.
		pageCount = pagePaths.size();
		numberText.setText(" /" + pageCount);
		selectNumberText.setText("" + currentPage);
		currentPage = lastReadPage;
		int j = (lastReadPage > 0) ? lastReadPage - 1 : 0;
		scrollToPage(j);
		if (zoomListView != null) {
			zoomListView.post(new SelectPagerItemTask(this,j));
		}
		if (viewPager != null) {
			postDelayed2(new RestorePagerPageTask(this, j), 400L);
		}
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		if (zoomAdapter != null) {
			zoomAdapter.notifyDataSetChanged();
		}
		setupPageListener();
		VZyAnswerAction action = new VZyAnswerAction();
		action.setUserId(AppState.isLoggedIn()?AppState.getCurrentUser().getId():-1);
		// In standard mode the id comes from the "standardanswer" parameter; otherwise it comes
		// from the user answer at position.
		action.setAnswerId(standardMode ? standardAnswer.getId() : userAnswerList
						.get(position).getId());
		//0的意义是标准答案1的意义是用户答案
		action.setFlag(standardMode ? 0 : 1);
		postAction(action);
	}
	// A cache hit sets the bitmap on the UI thread; a miss posts LoadImageTask to the view itself.
	void loadImageInto(String path,MyVScaleImageView imageView) {
		LogUtils.e("\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21\u7b2c\u4e00\u6b21-------------------------------");
		Bitmap bm = getCachedBitmap(path);
		if (bm != null)
			runOnUiThread(new SetBitmapTask(this, imageView, bm));
		else
			imageView.post(new LoadImageTask(this,path,imageView));
	}
	// Stores the page under bookId and globalIndex; onPreCreate reads it back through
	// getCatalogSelections on the next launch.
	void saveProgress(int page) {
		  if (readPositions != null) {
		    cacheDatabase.saveCatalogSelection(bookId, globalIndex, page);
		  } else {
		    cacheDatabase.saveCatalogSelection(bookId, globalIndex, page);
		  }
	}
	/************** listener *****************/
	@Override
	public void onClick(View v) {
		if (v == tencentShareButton) {
			// 底部弹出分享框
			openPage(new VZyShareDialog(null, this));
		} else if (v == uploadButton) {
			// 底部弹出分享框
			openPage(new VZyShareDialog(null, this));
		} else if (v == backButton) {
			// 返回
			finish();
		} else if (v == errorCorrectionButton) {
			// checkLogin opens the login screen when needed, and the dialog opens only for a
			// logged-in user.
			if (checkLogin())
				openPage(new VZyErrorCorrectionDialog(this));
		} else if (v == qqFriendLayout) {
			// qq好友
			if (checkLogin()) {
				// Share indices: qqFriendLayout is 1, qqFriendsLayout is 0, wechatFriendsLayout is
				// 2 and wechatFriendLayout is 3; onIndexSelected branches on these.
				onIndexSelected(1);
			}
		} else if (v == qqFriendsLayout) {
			// qq空间
			if (checkLogin()) {
				onIndexSelected(0);
			}
		} else if (v == wechatFriendsLayout) {
			// 微信朋友圈
			if (checkLogin())

				onIndexSelected(2);
		} else if (v == wechatFriendLayout) {
			// 微信好友
			if (checkLogin())
				onIndexSelected(3);
		} else if (v == errorButton) {
			if (operationLayer.getVisibility() == View.GONE)
				operationLayer.setVisibility(View.VISIBLE);
			else
				operationLayer.setVisibility(View.GONE);
		} else if (v == orientationPortraitButton) {	
			// fullScreen is set before the request because the page-turn methods branch on it; the
			// change then arrives in onConfigurationChanged.
			fullScreen = false;
			// 竖版
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			LogUtils.e("btn_c_1-------------SCREEN_ORIENTATION_PORTRAIT");
			LogUtils.e("mCurmCurmCur：=--------" + currentPage);
		} else if (v == orientationLandscapeButton) {
			// 水平
			fullScreen = true;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			LogUtils.e("btn_c_2-------------SCREEN_ORIENTATION_LANDSCAPE");
		} else if (v == menuHideButton) {
			// Same hidden state as the first-show hint in onPostCreate.
			operationPanel.setVisibility(View.GONE);
			operationLayer.setVisibility(View.GONE);
			warningLayer.setVisibility(View.VISIBLE);
		} else if (v == errorCorrectionButtonBottom) {
			if (checkLogin())
				openPage(new VZyErrorCorrectionDialog(this));
		} else if (v == volumeButton) {
			// The toggle takes effect in onKeyDown right away and is saved in onDestroy.
			if (volume) {
				volume = false;
				Drawable topImage = getResources().getDrawable(
						R.drawable.icon_yljfy01_r);
				volumeButton.setCompoundDrawablesWithIntrinsicBounds(null, topImage, null, null);
			} else {
				volume = true;
				Drawable topImage = getResources().getDrawable(
						R.drawable.icon_yljfy01);
				volumeButton.setCompoundDrawablesWithIntrinsicBounds(null, topImage, null, null);
			}
		} else if (v == systemLightText) {
			// windowProgress is set so that the next onPostCreate keeps the system brightness.
			applyDefaultBrightness();
			windowProgress = true;
		} else if (v == praiseLayout) {
			// A vote is a typed action: type 1 here, type 2 for tread, with the same flag rule as
			// the view action.
			if (!AppState.isLoggedIn()) {
				launchActivity(VZyOtherLoginActivity.class);
			} else {
				VZyAnswerAction action = new VZyAnswerAction();
				action.setUserId(AppState.getCurrentUser().getId());
				action.setAnswerId(standardMode?standardAnswer.getId():userAnswerList.get(position).getId());
				action.setFlag(standardMode ? 0 : 1);
				action.setType(1);
				postTypedAction(action);
			}
		} else if (v == treadLayout) {
			if (!AppState.isLoggedIn()) {
				launchActivity(VZyOtherLoginActivity.class);
			} else {
				VZyAnswerAction action = new VZyAnswerAction();
				action.setUserId(AppState.getCurrentUser().getId());
				action.setAnswerId(standardMode ? standardAnswer.getId()
						: userAnswerList.get(position).getId());
				action.setFlag(standardMode ? 0 : 1);
				action.setType(2);
				postTypedAction(action);
			}
		} else if (v == shareLayout) {
			openPage(new VZyShareDialog(null, this));
		}
	}
	
	// Reports an untyped action (a view) and hands the reply to AnswerActionResultListener.
	private void postAction(VZyAnswerAction action) {
		AppState.getHttpClient().updateAnswerAction("h", action,new AnswerActionResultListener(this,this));
	}
	
	// Sends a vote; the action is also given to VoteCountUpdateListener.
	private void postTypedAction(VZyAnswerAction action) {
		AppState.getHttpClient().submitAnswerAction("h", action,new VoteCountUpdateListener(this,this,action));
	}
	
	/**
	 * 更新赞和踩的数量
	 */
	final void updatePraiseText() {
		// A count of zero shows the prompt text instead of a number.
		praiseText.setText(praiseCount > 0 ? "" + (praiseCount) : "赞一下");
		treadText.setText(treadCount > 0 ? "" + (treadCount) : "踩一下");
	}
	
	/**
	 * 更新视图
	 */
	final void updatePraiseIcons() {
		// praiseState 0 shows both icons plain, 1 highlights praise and 2 highlights tread; any
		// other value leaves the icons unchanged.
		switch (praiseState) {
		case 0:
			// 0赞安静 踩安静
			Drawable topImage = getResources().getDrawable(R.drawable.icon_zanlb);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,null, null);
			 topImage = getResources().getDrawable(R.drawable.icon_cailb);
			treadText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,null, null);
			break;
		case 1:
			// 赞热情
			topImage = getResources().getDrawable(R.drawable.icon_zanlr);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,
					null, null);
			// 踩安静
			topImage = getResources().getDrawable(R.drawable.icon_cailb);
			treadText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,
					null, null);
			break;
		case 2:
			// 赞安静
			topImage = getResources().getDrawable(R.drawable.icon_zanlb);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,
					null, null);
			// 踩热情
			topImage = getResources().getDrawable(R.drawable.icon_cailr);
			treadText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,
					null, null);
			break;
		}
	}

	/**
	 * 更新zoomlist
	 */
	final void scrollZoomList(int delay){
		// A delay of 0 posts at once, any other value waits 200 ms; the delay is also handed to
		// ScrollListPositionTask.
		postDelayed2(new ScrollListPositionTask(this,delay), delay == 0 ? 0
				: 200);
		LogUtils.e("setZoomListSelection:=======" + startIndex + "-----------------------"
				+ endIndex);
	}
	/**
	 * 使用系统亮度
	 */
	private void applyDefaultBrightness() {
		// Passing -1 makes the window follow the system setting; the seek bar is then moved to the
		// system brightness value. windowProgress is left to the caller.
		Drawable topImage = getResources().getDrawable(R.drawable.icon_xtld_yx);
		systemLightText.setCompoundDrawablesWithIntrinsicBounds(topImage, null,null, null);
		setScreenBrightness(this, -1);
		brightnessSeekBar.setProgress(getScreenBrightness());
	}
	/** 
	 * 登陆标识
	 * @return true已经登陆否则返回false
	 */
	private boolean checkLogin(){
		// Opens the login screen as a side effect when there is no logged-in user.
		boolean isLoggedIn = AppState.isLoggedIn();
		if (!isLoggedIn)
			launchActivity(VZyOtherLoginActivity.class);
		return isLoggedIn;
	}
	// Holds the image view of one recycled landscape row.
	public static class ZoomViewHolder {
		MyVScaleImageView image;
	}
	/**
	 * 横版列表适配器
	 */
	class ZoomImageAdapter extends BaseAdapter {
		/**
		 * Reference the posted task classes can use to reach the activity.
		 */
		final VZyAnswerInfoActivity activity = VZyAnswerInfoActivity.this;
		ZoomViewHolder holder = null;
		private Context context;

		ZoomImageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return pagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View views, ViewGroup parent) {
			// Rows are inflated only when none is recycled; a recycled row gets its holder back
			// from the tag.
			if (views == null) {
				holder = new ZoomViewHolder();
				views = LayoutInflater.from(context).inflate(R.layout.layout_image_1, null);
				holder.image = (MyVScaleImageView) views.findViewById(R.id.image);
				views.setTag(holder);
			} else {
				holder = (ZoomViewHolder) views.getTag();
			}
			if (pagePaths.size() > 0) {

				if (!TextUtils.isEmpty(pagePaths.get(position))) {
					LogUtils.e("-----****************MyAdapter:=position:" + position
							+ pagePaths.get(position));
					// The placeholder is shown before the real bitmap arrives. tag_first holds the
					// path and the plain tag holds the position, which the page-turn methods look
					// up with findViewWithTag(startIndex).
					holder.image.setImageBitmap(loadingBitmap);
					holder.image.setPort(false);
					holder.image.setTag(R.id.tag_first, pagePaths.get(position));
					holder.image.setTag(Integer.valueOf(position));
					// The real image is loaded later by PreloadPageTask, not inside getView.
					holder.image.post(new PreloadPageTask(this, position));
				}
				// Every row gets a touch listener, including rows with an empty path.
				holder.image.setOnTouchListener(new PagerTouchEndListener(this));
			}
			return views;
		}
	}

	/**
	 * 标准答案已缓存时直接显示，否则从网络加载
	 */
	final void loadStandardAnswer() {
		// If the chapter id is not in standardAnswers, nothing is loaded. A logged-in user is
		// served from the local cache database when it holds the answer; guests always go to the
		// network, with a different result listener.
		long l = chapterList.get(position).getId();
		if (standardAnswers.containsKey(Long.valueOf(l))) {
			long id = standardAnswers.get(Long.valueOf(l)).getId();
			if (AppState.isLoggedIn())
				if (AppState.getCacheDb().hasStandardAnswer(id)) {
					loadedAnswer = AppState.getCacheDb().getStandardAnswer(id);
					handler5.post(new ShowAnswersTask(this));
				} else {
					VZyStandardAnswer answer = new VZyStandardAnswer();
					answer.setId(id);
					AppState.getHttpClient().submitStandardAnswer("h", answer,new StandardAnswerResultListener(this,this, id));
				}
			//游客模式
			else {
				VZyStandardAnswer answer = new VZyStandardAnswer();
				answer.setId(id);
				AppState.getHttpClient().submitStandardAnswer("h", answer,new StandardAnswerLoadListener(this));
			}
		}
	}
	/**
	 * 获取点击屏幕的组件的方法:可点击的组件的矩形和点击的位置保存在一个List里 坐标轴取的是全局坐标轴
	 * 
	 * @param touch_x
	 * @param touch_y
	 * @return
	 */
	private View findTouchedView(float touch_x, float touch_y) {
		// Tests the views in list order and returns the first whose visible rect contains the
		// point; it returns null when none does, which handleTapZone treats as a menu tap.
		Rect rect;
		boolean contains;
		View view = null;
		for (int i = 0; i < clickableViews.size(); i++) {
			rect = new Rect();
			clickableViews.get(i).getGlobalVisibleRect(rect);
			contains = rect.contains((int) touch_x, (int) touch_y);
			LogUtils.e("-*----------i:=" + i + "-----------------" + contains
					+ "----------------" + rect.width() + "----------"
					+ rect.centerX() + "---" + rect.centerY());
			if (contains) {
				view = clickableViews.get(i);
				break;
			}

		}
		return view;
	}

	/**
	 * 滚动横版列表
	 * 
	 * @param value
	 */
	@TargetApi(19)
	private void scrollListBy(int value) {
		// The sign is flipped before scrolling: showNextPage passes -halfScreenWidth, so the list
		// scrolls by +540 on a 1080-wide screen. Below API 19 it falls back to scrollListView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			zoomListView.scrollListBy(-value);
		else
			scrollListView(zoomListView, this, -value);
	}

	/**
	 * 缓存Bitmap
	 * 
	 * @param path
	 * @param bitmap
	 */
	@TargetApi(12)
	public void cacheBitmap(String path, Bitmap bitmap) {
		// Keeps the first bitmap stored for a path; later puts for the same path are ignored.
		if (getCachedBitmap(path) == null)
			bitmapCache.put(path, bitmap);
	}

	/**
	 * 得到缓存Bitmap
	 * 
	 * @param path
	 * @return
	 */
	@TargetApi(12)
	public Bitmap getCachedBitmap(String path) {
		return bitmapCache.get(path);
	}

	/**
	 * 滚动{GridView/ListView}
	 */
	public void scrollListView(ListView list, Activity activity, int value) {
		// Runs ScrollListPositionTaskAlt on the UI thread; a null list is skipped.
		if (list != null)
			activity.runOnUiThread(new ScrollListPositionTaskAlt(this, list,
					value));
	}

	/**
	 * 设置屏幕亮度
	 */
	public void setScreenBrightness(Context context, int brightness) {
		// 获取当前屏幕亮度值
		LogUtils.e(getScreenBrightness() + "----------------------------------");
		// 将屏幕亮度值转换到合理范围，并保存
		Window window = ((Activity) context).getWindow();
		WindowManager.LayoutParams layoutParams = window
				.getAttributes();
		// -1 maps to -1.0F, which lets the window follow the user setting. Other values are scaled
		// from 0–255 to 0–1, with 0 or below raised to 1: 128 gives about 0.502 and 0 gives about
		// 0.0039.
		if (brightness == -1)
			layoutParams.screenBrightness = -1.0F;
		else {
			if (brightness <= 0)
				brightness = 1;
			layoutParams.screenBrightness = (brightness / 255.0F);
		}
		window.setAttributes(layoutParams);
	}
	/**
	 * 获取屏幕亮度
	 * 
	 * @return
	 */
	private int getScreenBrightness() {
		// Returns 0 when the system setting cannot be read.
		int value = 0;
		ContentResolver cr = getContentResolver();
		try {
			value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	/****************** listener *********/
	@Override
	public void onValueChanged(String name, Object value) {
		// "9022" is the key listed in VNotificationTag; it starts NotificationThread.
		if (name.equals("9022")) {
			new NotificationThread(this).start();
		}
	}

	@Override
	public void onIndexSelected(int index) {
		// Indices 0 and 1 require shareInfo5, and 2 and 3 require shareInfo4; when it is null a
		// message is shown instead. Standard mode also requires ShareManager.loaded and shares
		// with uid -1 and a false last flag, while user mode passes the answer's uid and true.
		if (!AppState.isLoggedIn()) {
			launchActivity(VZyOtherLoginActivity.class);
		} else {
			if (standardMode) {
				long sAnswerId = chapterList.get(position).getId();
				int pageIndex = currentPage - 1;
				if (index == 0) {
					if (ShareManager.getInstance().shareInfo5 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"qzone_share_standard_answer");
						if (ShareManager.loaded) {
							AppState.shareAuth.shareToQzone(this,ShareManager.getInstance().buildChapterMessage(true,bookId,-1,sAnswerId,titleName,false),this);
						} else {
							ShareManager.getInstance();
						}
					}
				} else if (index == 1) {
					if (ShareManager.getInstance().shareInfo5 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"qq_share_standard_answer");
						if (ShareManager.loaded) {
							AppState.shareAuth.shareToQQ(this,ShareManager.getInstance().buildChapterMessage(false,bookId,-1,sAnswerId,titleName,false),this);
						} else {
							ShareManager.getInstance();
						}
					}
				} else if (index == 2) {
					if (ShareManager.getInstance().shareInfo4 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"moments_share_standard_answer");
						if (ShareManager.loaded) {
							// The static shareType and imageStyle are set before ShareTask2 is
							// built; index 2 uses style 2 and task mode 0, index 3 uses style 0
							// and mode 1.
							ShareManager.shareType = 5;
							ShareManager.imageStyle = 2;
							new ShareTask2(this,bookId,-1,sAnswerId,0,titleName,false);
						} else {
							ShareManager.getInstance();
						}
					}
				} else if (index == 3) {
					if (ShareManager.getInstance().shareInfo4 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"wechat_share_standard_answer");
						if (ShareManager.loaded) {
							ShareManager.shareType = 5;
							ShareManager.imageStyle = 0;
							new ShareTask2(this, bookId, -1L, sAnswerId, 1,
									titleName, false);
						} else {
							ShareManager.getInstance();
						}
					}
				}
			} else {
				long uAnswerId = userAnswerList.get(position).getId();
				long uid = userAnswerList.get(position).getUid();
				int pageIndex = currentPage - 1;
				if (index == 0) {
					if (ShareManager.getInstance().shareInfo5 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"qzone_share_standard_answer");
						AppState.shareAuth.shareToQzone(this,ShareManager.getInstance().buildChapterMessage(true,bookId,uid,uAnswerId,titleName,true),this);
					}
				} else if (index == 1) {
					if (ShareManager.getInstance().shareInfo5 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"qq_share_standard_answer");
						AppState.shareAuth.shareToQQ(this,ShareManager.getInstance().buildChapterMessage(false,bookId,uid,uAnswerId,titleName,true),this);
					}
				} else if (index == 2) {
					if (ShareManager.getInstance().shareInfo4 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"moments_share_standard_answer");
						ShareManager.shareType = 5;
						ShareManager.imageStyle = 2;
						new ShareTask2(this,bookId,uid,uAnswerId,0,titleName,true);
					}
				} else if (index == 3) {
					if (ShareManager.getInstance().shareInfo4 == null) {
						showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
					} else {
						MobclickAgent.onEvent(getContext(),
								"wechat_share_standard_answer");
						ShareManager.shareType = 5;
						ShareManager.imageStyle = 0;
						new ShareTask2(this, bookId, uid, uAnswerId, 1, titleName, true);
					}
				}
			}

		}
	}

	@Override
	public void onShareCancel() {
		
	}
	
	// Result type 4 calls share(2, 5) and type 3 calls share(3, 5); other types are ignored.
	@Override
	public void onShareResult(int type, Object res) {
		if (type == 4) {
			ShareManager.getInstance().share(2, 5);
		} else if (type == 3) {
			ShareManager.getInstance().share(3, 5);
		}

	}
	
	@Override
	public void onShareError(String error) {
		// An error containing "打开浏览器失败" is shown as a "not installed" message; any other error is
		// shown as received.
		showMessage(error.contains("打开浏览器失败") ? "你未安装QQ" : error);
	}
	
	@Override
	public void onMessage(String message) {
		// Builds the report from the text entered in the dialog; it reads the current book and
		// user, so it relies on the login check made before the dialog opens.
		VZyErrorCorrection errorCorrection = new VZyErrorCorrection();
		errorCorrection.setBookId(AppState.getCurrentBook().getId());
		errorCorrection.setUserId(AppState.getCurrentUser().getId());
		if (standardMode)
			errorCorrection.setAnswerType("standard_answer");
		else
			errorCorrection.setAnswerType("user_answer");
		errorCorrection.setInfo(message);
		errorCorrection.setSourceType(AppState.prefs.getSourceType());
		AppState.getHttpClient().updateErrorCorrection("h", errorCorrection,
				new OpinionSubmitListener(this, this));
	}

	// Records where each touch starts before the child views see the event; the listener classes
	// can read touchDownX/Y later.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 竖版翻页的点击位置（窗口坐标）
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
			touchDownY = event.getY();
		}
		return super.dispatchTouchEvent(event);
	}

	// With volume paging on, the keys turn pages and are consumed (return true), so the volume
	// does not change; with it off they get the default handling.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 音量DOWN
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			LogUtils.e("音量DOWN");
			if (volume)
				showNextPage();
			else
				return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			LogUtils.e("音量UP");
			if (volume)
				showPreviousPage();
			else
				return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// With volume paging on, the matching key-up is consumed as well.
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 音量DOWN
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			LogUtils.e("音量DOWN");
			if (volume)
				return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			LogUtils.e("音量UP");
			if (volume)
				return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}

	// In landscape (fullScreen) it scrolls back only when the first child's top is negative, i.e.
	// the list is not at its start; in portrait it moves to 0-based page currentPage-2, so
	// currentPage 3 becomes 2.
	private void showPreviousPage() {
		if (fullScreen) {
			View child;
			int top = (child = zoomListView.getChildAt(0)) != null ? child.getTop() : 0;
			if (top < 0 && zoomListView != null) {
				// After scrolling back, if the first visible page changed and the load window
				// spans exactly one page, the old page's cached bitmap is recycled, its view reset
				// to the placeholder and its download cancelled.
				scrollListBy(halfScreenWidth);
				int getFirstPageIndex = zoomListView.getFirstVisiblePosition();
				if (currentPage > 0 && currentPage-1!=getFirstPageIndex&&(endIndex-startIndex)==1) {
					LogUtils.e("\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536-----------"+(currentPage-1));
					if (bitmapCache.get(pagePaths.get(currentPage-1)) != null)
						bitmapCache.remove(pagePaths.get(currentPage-1)).recycle();
					MyVScaleImageView imageView = (MyVScaleImageView) zoomListView.findViewWithTag(currentPage-1);
					if (imageView != null) {
						imageView.setImageBitmap(loadingBitmap);
					}
					imageDownloader.cancel(pagePaths.get(currentPage-1));
				}
				// 滚动
				scrollToPage(getFirstPageIndex);
				LogUtils.e(zoomListView.getFirstVisiblePosition()+ "\uff1a-----\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7");
				LogUtils.e("nextPage----------------start_index: == "+ startIndex + "------end_index:===" + endIndex);
				// Loads every page from startIndex to endIndex-1; startIndex ends equal to
				// endIndex, so the next turn only loads what a new window adds.
				while (startIndex < endIndex) {
					MyVScaleImageView imageView = (MyVScaleImageView) zoomListView
							.findViewWithTag(startIndex);
					loadImageInto((String) imageView.getTag(R.id.tag_first),
							imageView);
					startIndex++;
				}
			}
		} else {
			if (currentPage > 1) {
				int page = currentPage - 2;
				scrollToPage(page);
				scrollPagerTo(page);
			}
		}
	}

	// getChildAt counts only visible children, so when fewer rows are on screen than there are
	// pages it returns null, top stays 0 and the scroll goes ahead.
	private void showNextPage() {
		if (fullScreen) {
			View child;
			int top = (child = zoomListView.getChildAt(pagePaths.size() - 1)) != null ? child.getTop()
					: 0;
			// 最后一项的顶部位置
			if (top >= 0 && zoomListView != null) {
				scrollListBy(-halfScreenWidth);
				int getFirstPageIndex = zoomListView.getFirstVisiblePosition();
				// Unlike showPreviousPage, this releases the old page without checking the window
				// size.
				if (currentPage > 0 && currentPage-1!=getFirstPageIndex) {
					LogUtils.e("\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536\u56de\u6536-----------"+(currentPage-1));
					if (bitmapCache.get(pagePaths.get(currentPage-1)) != null)
					bitmapCache.remove(pagePaths.get(currentPage-1)).recycle();
					MyVScaleImageView imageView = (MyVScaleImageView) zoomListView.findViewWithTag(currentPage-1);
					if (imageView != null) {
						imageView.setImageBitmap(loadingBitmap);
					}
					imageDownloader.cancel(pagePaths.get(currentPage-1));
				}
				scrollToPage(getFirstPageIndex);
				LogUtils.e("nextPage----------------start_index: == " + startIndex+ "------end_index:===" + endIndex);
				while (startIndex < endIndex) {
					MyVScaleImageView imageView = (MyVScaleImageView) zoomListView
							.findViewWithTag(startIndex);
					loadImageInto((String) imageView.getTag(R.id.tag_first),
							imageView);
					startIndex++;
				}
				LogUtils.e(zoomListView.getFirstVisiblePosition()+ "\uff1a-----\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7\u54c7");
			}
		} else {
			// Portrait: the 0-based next page is currentPage itself, so page 2 of 5 moves to index
			// 2, shown as 3; nothing happens on the last page.
			if (currentPage < pagePaths.size()) {
				int page = currentPage;
				scrollToPage(page);
				scrollPagerTo(page);
			}
		}
	}

	/**
	 * 竖版翻页适配器
	 */
	class PagePagerAdapter extends PagerAdapter{
		/**
		 * Page views are stored in MyViewPager's cache by position so instantiateItem can reuse
		 * them.
		 */
		final VZyAnswerInfoActivity activity = VZyAnswerInfoActivity.this;
		private Context context;

		PagePagerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return pagePaths.size();
		}
		@Override
		public void destroyItem( ViewGroup container, int position, Object object) {
			if(viewPager!=null){
				View view = viewPager.getCachedView(position);
				if(view!=null){
					viewPager.removeCachedView(position);
					((ViewPager) container).removeView(view);
				}
			}
		}

		@Override
		public boolean isViewFromObject( View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object obj){
			// POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is how
			// scrollPagerTo refreshes the images.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A cached view for the position is reused if present; the placeholder reset is
			// posted, the view is added at index 0 and cached, and the view itself is the key
			// object checked by isViewFromObject.
			View view = null;
			view =viewPager.getCachedView(position);
			if(view==null)
				view = View.inflate(VZyAnswerInfoActivity.this, R.layout.layout_image_1, null);
			MyVScaleImageView imageView = (MyVScaleImageView) view.findViewById(R.id.image);
			imageView.setPort(true);
			imageView.post(new RestoreDefaultBitmapTask(this, imageView));
			imageView.setOnTouchListener(new ListTouchEndListener(this));
			( (MyViewPager) container).addView(view, 0);
			viewPager.putCachedView(view, position);
			return view;
		}
	}
	
	/** 
	 * 隐藏api
	 * @param target
	 * @param methodName
	 * @param args
	 * @param parameterTypes
	 * @return
	 */
	public Object invokeMethod(Object target,String methodName,Object[] args,Class[] parameterTypes){
		// Walks from the target's class up through its superclasses, stopping before Object, and
		// calls the first method declared with exactly these parameter types after making it
		// accessible. A null target, a method not found, or an invoke failure (stack trace
		// printed) returns null.
		Class  cls = null;
		 Method mtd;
		if (null != target) {
			cls = target.getClass();
		do {
			if (Object.class == cls) {  
	            break;  
	        }
			try {
				mtd = cls.getDeclaredMethod(methodName,parameterTypes);
			} catch (NoSuchMethodException | SecurityException e) {
				cls = cls.getSuperclass();
				continue;
			} 
			if(null==mtd)
				return null;
			mtd.setAccessible(true);
			try {
				return mtd.invoke(target, args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			break;
		} while (true);
		}
		return null;
	}
}
