/*
 * Hosts the app's main screen: a three-page pager with a bottom button bar, plus a sliding menu
 * whose primary side shows the user profile and settings entries and whose secondary side shows a
 * shop category grid. onPostCreate loads login info, sizes and attaches the sliding menu, binds
 * its views and starts the user-info and course requests, in that order, because later steps read
 * the logged-in user and the menu's inflated views. Other parts of the app drive the screen
 * through the notification keys in the class annotation, which reach onValueChanged and switch
 * pages, toggle the menu or show the shop tip. The integer field taskState decides what onRefresh
 * does, and onResult can set it. Share, index and result callbacks route the user's choices to
 * sharing, login and settings screens.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.RoundedImageView;
import com.v.zy.mobile.activity.fragments.VZyShopFragment;
import com.v.zy.mobile.adapter.CategoryMenuAdapter;
import com.v.zy.mobile.dialog.VZyConfirmDialog;
import com.v.zy.mobile.dialog.VZyDownloadTipsDialog;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.listener.RefreshListener;
import com.v.zy.mobile.listener.ResultListener;
import com.v.zy.mobile.util.AppDownLoadUtil;
import com.v.zy.mobile.util.ClientInfo;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.StartShopListActivityUtil;
import com.v.zy.mobile.util.VZyGetLoginInfoUtil;
import com.v.zy.mobile.util.VZyStatisticsUtil;
import com.v.zy.mobile.view.MyGridView;
import com.v.zy.model.BCItemCategoryList;
import com.v.zy.model.BCItemRecommend;
import com.v.zy.model.BCItemRecommendList;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVoteList;
import com.v.zy.other.ShareLauncher;
import com.v.zy.other.ShareManager;

import java.util.HashMap;
import java.util.Timer;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageFragmentSource;
import org.prilarex.mobile.ui.pager.PageScrollListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.utils.VViewsTag;
import org.prilarex.mobile.ui.widget.VPageView;
import org.prilarex.share.listener.ShareListener;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/** 主Activity （左侧有滑动页）
 */
@VLayoutTag(R.layout.main)
@VNotificationTag({"9009", "9024", "9069", "9033", "9049", "9005", "9006", "9057", "9001", "9064", "9070", "9073"})
public class VZyMainActivity extends AVUMActivity implements AdapterView.OnItemClickListener,RefreshListener,ResultListener,IndexListener,
		ShareListener, PageClickListener, ValueChangeListener, PageFragmentSource, PageScrollListener{
	public static final VParamKey<Integer> indexKey = new VParamKey<Integer>(null);
	// 1500000 ms is 25 minutes, the delay before onResume's one-off ResumeTimerTask fires.
	private static int resumeDelayMs = 1500000;

	// Screen width minus the sliding menu's behind offset, computed once in onPostCreate;
	// refreshUserInfo compares text widths against it.
	private int menuWidth;

	// Holds only the timer created in onResume, so onDestroy can cancel that pending task.
	Timer timer;

	// Index 0 to 2 match the pager pages from createPageFragments; index 3 has no page and opens
	// the advice screen instead.
	@VViewsTag({ R.id.btn_bottom_1, R.id.btn_bottom_2, R.id.btn_bottom_3, R.id.btn_bottom_5})
	private Button[] bottomButtons;
	@VViewTag(R.id.lay_main)
	private VPageView pageView;
	@VViewTag(R.id.lay_bottom)
	private View bottomLayout;

	private Boolean initialized;// 是否已经初始化

	// 左侧布局
	private SlidingMenu slidingMenu;
	private TextView nicknameView;
	private LinearLayout nameLayout;
	private Button logoutButton;
	private TextView vigourText;
	private RoundedImageView headImage;
	private TextView versionText;
	private TextView gradeText;
	private LinearLayout scanLayout;
	private LinearLayout adviceLayout;
	private LinearLayout updateLayout;
	private LinearLayout aboutLayout;
	private LinearLayout tellFriendLayout;
	private LinearLayout systemSettingsLayout;
	private LinearLayout energyLayout;
	//店铺
	@VViewTag(R.id.shop_tip)
	private ImageView shopTipImage;
	private MyGridView categoryGrid;
	// Built in bindViews from categoryList, which is still the empty list created at construction,
	// so the grid starts with whatever values that empty list reports.
	CategoryMenuAdapter categoryAdapter;

	// Chooses the onRefresh branch: 1 and 2 open upload screens, 3 resets the session, 4 does
	// nothing and 5 opens region selection; it starts at 1 and onResult sets it to 4.
	int taskState = 1;
	// Created during construction on the UI thread, so tasks posted here run on the main looper
	// after the current callback returns.
	private Handler uiHandler = new Handler();
	Handler delayHandler = new Handler();
	// Makes sure onResume schedules the resume timer at most once for each activity instance.
	private boolean firstResume = true;

	@Override
	public void notifyListener(String notificationName, Object params) {
		super.notifyListener(notificationName, params);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// onItemClick indexes into this list, so its count bounds which grid positions open a shop
	// list.
	BCItemCategoryList categoryList = new BCItemCategoryList();

	// The menu width has to be known and the menus set before bindViews, because bindViews looks
	// views up through slidingMenu and may call refreshUserInfo, which reads menuWidth.
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// Loaded first so the isLoggedIn checks in bindViews and loadSchool see the stored
		// session.
		VZyGetLoginInfoUtil.loadLoginInfo(this);
		initialized = false;
		AppState.setMainActivity(this);
		WXAPIFactory.createWXAPI(this, AppState.prefs.getAppId(), true).registerApp(AppState.prefs.getAppId());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		menuWidth = dm.widthPixels;
		// Example: a 1080 px wide screen with a 120 px offset dimension gives menuWidth 960.
		menuWidth = menuWidth-(int)getContext().getResources().getDimension(R.dimen.slidingmenu_offset);
		slidingMenu = new SlidingMenu(this);
		// 设置属性
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.bg006);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.more_operator);
		slidingMenu.setSecondaryMenu(R.layout.second_shop_left_menu);
		bindViews();
		loadSchool();

		// While a refresh is pending elsewhere, the overview request is skipped to avoid a
		// duplicate.
		if(!AppState.pendingRefresh)
			requestUserInfo();

	}

	private void requestUserInfo(){
		AppState.getHttpClient().requestAllOverview("h", new UserInfoCallback(this, this));
	}

	// Every view here is looked up through slidingMenu, so setMenu and setSecondaryMenu must
	// already have run.
	private void bindViews() {
		headImage = (RoundedImageView) slidingMenu.findViewById(R.id.img_head);
		nicknameView = (TextView) slidingMenu.findViewById(R.id.txt_nickname);
		nameLayout = (LinearLayout) slidingMenu.findViewById(R.id.name_rl);
		logoutButton = (Button) slidingMenu.findViewById(R.id.btn_logout);
		vigourText = (TextView) slidingMenu.findViewById(R.id.txt_vigour);
		versionText = (TextView) slidingMenu.findViewById(R.id.txt_version);
		gradeText = (TextView) slidingMenu.findViewById(R.id.txt_grade);
		scanLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_scan);
		adviceLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_advice);
		updateLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_update);
		aboutLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_about);
		tellFriendLayout = (LinearLayout) slidingMenu.findViewById(R.id.lay_tell_friend);
		systemSettingsLayout = (LinearLayout) slidingMenu.findViewById(R.id.lay_system_settings);
		energyLayout = (LinearLayout) slidingMenu.findViewById(R.id.energy_btn);

		//店铺
		//店铺目录导航
		categoryGrid = (MyGridView) slidingMenu.findViewById(R.id.catagory_gv);
		categoryAdapter = new CategoryMenuAdapter(this);
		categoryAdapter.updateItems(categoryList.getValues());
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(this);

		scanLayout.setOnClickListener(new RankClickListener(this));
		adviceLayout.setOnClickListener(new AdviceClickListener(this));
		updateLayout.setOnClickListener(new UpdateClickListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		systemSettingsLayout.setOnClickListener(new SettingsClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		headImage.setOnClickListener(new HeadClickListener(this));
		tellFriendLayout.setOnClickListener(new TellFriendClickListener(this));
		energyLayout.setOnClickListener(new EnergyClickListener(this));
		versionText.setText("" + AppState.prefs.getVersion());
		// Profile fields are filled only for a logged-in user, since refreshUserInfo dereferences
		// the current user without a null check.
		if (AppState.isLoggedIn()) {
			refreshUserInfo();
		}
	}

	// Fills the menu header from the current user and picks the nickname's layout weight from the
	// measured text widths; the caller must make sure a user is logged in.
	final void refreshUserInfo() {
		VZyUser user = AppState.getCurrentUser();
		nicknameView.setText(user.getNickname());
		vigourText.setText("" + user.getScore());

		int mWidth = menuWidth;
		// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
		// single-line width, not the width on screen.
		nicknameView.measure(0, 0);
		int measuredWidth1 = nicknameView.getMeasuredWidth();
		vigourText.measure(0, 0);
		int measuredWidth2 = vigourText.getMeasuredWidth();

		LogUtils.e("mNameRl:="+mWidth+"-------------"+menuWidth+"-----------mTxtNickname.getWidth():="+measuredWidth1+"------------mTxtVigour.getWidth()："+
		"="+measuredWidth2+"--------");

		// Example: nickname 600 px plus vigour 400 px is 1000, which is at least 960, so the
		// nickname gets weight 1 and shares the leftover space; at 500 plus 300 it keeps weight 0
		// and wraps its content.
		if((measuredWidth1+measuredWidth2)>=mWidth){
			LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
			nicknameView.setLayoutParams(layoutParams);
			nicknameView.postInvalidate();
		}else{
			LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,0);
			nicknameView.setLayoutParams(layoutParams);
			nicknameView.postInvalidate();

		}

		gradeText.setText(AppState.getCurrentUser().getGrade().getName());
		// Without a portrait the default head drawable is set directly; with one, the same
		// drawable serves as placeholder and as error image while the URL loads.
		if (user.hasHeadPortrait()) {
			LogUtils.e(AppState.headPhotoUrl+AppState.getCurrentUser().getHeadPortrait()+"-------------------------------");
			MyBitmapUtils.displayImage(getContext(), headImage, AppState.headPhotoUrl + user.getHeadPortrait(), R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);
		} else
			headImage.setImageResource(R.drawable.img_persion_info_head);
	}

	// Requests the user's courses right away, sending only the user id in a fresh VZyUser;
	// logged-out users make no request.
	private void loadSchool(){
		if(AppState.isLoggedIn()){
			LogUtils.e("setSchool:=----------------------------- ");

			VZyUser user = new VZyUser();
			user.setId(AppState.getCurrentUser().getId());
			AppState.getHttpClient().requestUserCourses("h", user, new SchoolInfoCallback(this));
		}
	}

	// Same request as loadSchool but delayed 3000 ms on a new Timer thread via SchoolLoadTask;
	// this timer is not kept in a field, so onDestroy does not cancel it.
	final void scheduleSchoolLoad(){
		if(AppState.isLoggedIn()){
			LogUtils.e("setSchool:=----------------------------- ");
			Timer timer2 = new Timer();
			timer2.schedule(new SchoolLoadTask(this), 3000);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Arms the delayed task only on the first resume of a logged-in user whose remind flag is
		// false; later resumes just report statistics.
		if (AppState.isLoggedIn() && firstResume && !ClientInfo.getInstance().getRemind()) {
			firstResume = false;
            timer = new Timer();
            ResumeTimerTask mResumeTimerTask = new ResumeTimerTask(this);
            timer.schedule(mResumeTimerTask, resumeDelayMs);
        }
        VZyStatisticsUtil.report();

	}

	@Override
	public Fragment[] createPageFragments(VPageView view) {

		return  new Fragment[] {createFragment(new VZySearchSummerHWActivity()), createFragment(new VZyMyHomeworkActivity()),
				createFragment(new VZyShopFragment())};
	}

	@Override
	public void onPagePositionChanged(VPageView view, int oldIndex, int newIndex) {
		if (oldIndex != -1) {
			bottomButtons[oldIndex].setEnabled(true);
		}
		bottomButtons[newIndex].setEnabled(false);

	}

	@Override
	public void onValueChanged(String key, Object newValue) {
		if (key.equals("9024")) {
			pageView.setCurrentItem(2);
		} else if (key.equals("9033")) {
			pageView.setCurrentItem(2);

		} else if (key.equals("9049"))
			toggleMenu(newValue);
		else if (key.equals("9005")) {
			// Page switches for these keys are posted to uiHandler instead of run inline, so they
			// run after the current notification dispatch ends.
			uiHandler.post(new PageSwitchTask(this));

		} else if (key.equals("9006")) {
			uiHandler.post(new PageSwitchTask2(this));
		} else if (key.equals("9057")) {
			// Same login gate as the second bottom button: logged-out users go to the login screen
			// instead of page 1.
			if (AppState.isLoggedIn()) {
				pageView.setCurrentItem(1);
				MobclickAgent.onEvent(getContext(), "new_book");
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (key.equals("9001")) {
			uiHandler.post(new PageSwitchTask3(this));
		} else if (key.equals("9064")) {
			pageView.setCurrentItem(1);
		} else if (key.equals("9069")) {// 显示或隐藏底部菜单
			// Only the exact string "1" hides the bottom bar; any other value shows it.
			if (newValue.equals("1"))
				bottomLayout.setVisibility(View.GONE);
			else
				bottomLayout.setVisibility(View.VISIBLE);
		} else if (key.equals("9070")) {
			LogUtils.e("-----------------------------------------------/////////////////////////////////////////////////////");
			loadSchool();
		}else if(key.equals("9073")){
			shopTipImage.setVisibility(View.VISIBLE);

			// The flag is persisted as well as shown, so ClientInfo keeps it for other code to
			// read.
			ClientInfo.getInstance().setShopTip(true);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == bottomButtons[0]) {
			pageView.setCurrentItem(0);

			MobclickAgent.onEvent(getContext(), "zy_set");

		} else if ( v == bottomButtons[1]) {
			if (AppState.isLoggedIn()) {
				pageView.setCurrentItem(1);
				MobclickAgent.onEvent(getContext(), "new_book");
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (v==bottomButtons[2]) {
			pageView.setCurrentItem(2);
			MobclickAgent.onEvent(getContext(), "shop");

		}else if (v == bottomButtons[3]){//问题咨询

			launchActivity(VZyAdviceFragmentActivity.class);
		}else if (v == shopTipImage){
			shopTipImage.setVisibility(View.GONE);


		}
	}

	@Override
	protected boolean handleBackKey() {
		if (ClientInfo.getInstance().getInstalled()){
			moveTaskToBack(true);
		}else{
			// In app mode 2 the first back press, while the package checked by AppDownLoadUtil is
			// missing, shows the download tips dialog and sets the installed flag, so every later
			// press just moves the task to the background.
			if((AppState.prefs.getAppMode() == 2)){
				if (!AppDownLoadUtil.isAppInstalled(this, "com.v.study")){
					openPage(new VZyDownloadTipsDialog());
					ClientInfo.getInstance().setInstalled(true);
				}else{
					moveTaskToBack(true);
				}
			}else{
				moveTaskToBack(true);
			}
		}
		return true;
	}
	// Wipes the logged-in state: the cached user row, the current user, every per-user book and
	// paper map, replaced by empty ones rather than null, and the sync and share flags; then it
	// broadcasts "9026" to listeners.
	private void clearSession(){
		AppState.getCacheDb().clearUser();
		AppState.setCurrentUser(null);
		AppState.setVoteBookIds(new VZyVoteList());
		AppState.setBookMap(new HashMap<Long, VZyBook>());
		AppState.setRecommendBooks(new HashMap<Long, VZyBook>());
		AppState.setApplyBookMap(new HashMap<Long, VZyApplyBook>());
		AppState.setPendingTestPapers(new HashMap<Long, VZyPendingTestPaper>());
		AppState.setTestPaperMap(new HashMap<Long, VZyTestPaper>());
		AppState.userChanged = false;
		AppState.pendingSync = false;
		AppState.locationReady = false;
		AppState.resetShareFlags();
		
		AppState.setApprovedApplyBooks(new HashMap<Long, VZyApplyBook>());
		AppState.setPendingApplyBooks(new HashMap<Long, VZyApplyBook>());
		AppState.setArchivedBooks(new HashMap<Long, VZyBook>());
		AppState.setFavoriteBooks(new HashMap<Long, VZyBook>());
		AppState.setSubscribedBooks(new HashMap<Long, VZyBook>());
		AppState.setCatalogMap(new HashMap<Long, VZyCatalog>());
		AppState.setNewBooks(new HashMap<Long, VZyBook>());
		AppState.setReadBooks(new HashMap<Long, VZyBook>());
		AppState.setOwnedBooks(new HashMap<Long, VZyBook>());
		notifyListener("9026",null);
	}
	@Override
	public void onResult(int key, Object value) {
		// Result 2 sets taskState to 4, so the confirm dialog's later onRefresh callback falls
		// into the empty branch.
		if (key == 2) {
			taskState = 4;
			openPage(new VZyConfirmDialog(VZyMainActivity.this, "提示", "恭喜你，你当前已是最新版本", true));
		} else if (key == 3)
			showMessage("联网失败，请点击页面重新连接");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onRefresh() {
		if (taskState == 1) {
			launchActivity(VZyUploadingTaskActivity.class);
			pageView.setCurrentItem(2);
			MobclickAgent.onEvent(getContext(), "energy_work");
		} else if (taskState == 2) {
			launchActivity(VZyUploadingTestPaperTaskActivity.class);
			pageView.setCurrentItem(2);
			MobclickAgent.onEvent(getContext(), "energy_work");
		} else if (taskState == 3) {
			// For the logout case the page goes back to 0 before clearSession runs, so the search
			// page is current once user data is gone.
			slidingMenu.c();
			pageView.setCurrentItem(0);

			MobclickAgent.onEvent(getContext(), "zy_set");
			clearSession();
		} else if (taskState == 4) {

		} else if (taskState == 5) {
			// Opens region selection with grade 3 and the current user, after
			// AppState.setUserType(1) records the user type.
			VParams startParams = buildParams(VZySelectLocalActivity.PARAM_TITLE, "请选择省市").set(VZySelectLocalActivity.PARAM_GRADE, 3)
					.set(VZySelectLocalActivity.PARAM_USER, AppState.getCurrentUser());
			AppState.setUserType(1);
			final Intent intent = createIntentWithParams(VZySelectLocalActivity.class, startParams);
			startActivity(intent);
		}
	}

	// A non-null value shows the secondary (shop) menu and refreshes user info unless a refresh is
	// pending; null shows the primary menu and rereads the grade, which needs a logged-in user.
	public void toggleMenu(Object newValue) {
		if (slidingMenu != null) {
			slidingMenu.a();
			// Only nullness is tested; the value's content is never read.
			if (newValue!=null){
				slidingMenu.getMenu().setVisibility(View.GONE);
				slidingMenu.getSecondaryMenu().setVisibility(View.VISIBLE);
				//请求UserInfo
				if(!AppState.pendingRefresh)
					requestUserInfo();
			}else{
				slidingMenu.getMenu().setVisibility(View.VISIBLE);
				slidingMenu.getSecondaryMenu().setVisibility(View.GONE);
				gradeText.setText(AppState.getCurrentUser().getGrade().getName());
			}

		}

	}

	@Override
	public void onIndexSelected(int index) {
		if (index == 0) {
           if(ShareManager.getInstance().shareInfo1==null){
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(), "qzone_share_setting");
			AppState.shareAuth.shareToQzone(VZyMainActivity.this, ShareManager.getInstance().buildMessageForType1(true), this);
		} else if (index == 1) {
           if(ShareManager.getInstance().shareInfo1==null){
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(), "qq_share_setting");
			AppState.shareAuth.shareToQQ(VZyMainActivity.this, ShareManager.getInstance().buildMessageForType1(false), this);
		} else if (index == 2) {
           if(ShareManager.getInstance().shareInfo1==null){
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}

			MobclickAgent.onEvent(getContext(), "moments_share_setting");
			// Both ShareLauncher branches set the static shareType and imageStyle first, because
			// ShareManager reads them as shared state: index 2 uses style 2 with launcher argument
			// 0, index 3 style 0 with argument 1.
			ShareManager.shareType = 1;
			ShareManager.imageStyle = 2;
			new ShareLauncher(this, 0);
		} else if (index == 3) {
           if(ShareManager.getInstance().shareInfo1==null){
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				return;
			}
			MobclickAgent.onEvent(getContext(), "wechat_share_setting");
			ShareManager.shareType = 1;
			ShareManager.imageStyle = 0;
			new ShareLauncher(this, 1);
		}

	}

	@Override
	public void onShareResult(int key, Object value) {
		if (key == 4) {
			ShareManager.getInstance().share(2, 1);
		} else if (key == 3) {
			ShareManager.getInstance().share(3, 1);
		}
	}

	// 分享页显示错误
	@Override
	public void onShareError(String value) {
		// A failure whose message mentions failing to open the browser is shown as a "QQ not
		// installed" message; any other text is shown as is.
		if (value.contains("打开浏览器失败")) {
			showMessage("你未安装QQ");
			return;
		}
		showMessage(value);
	}

	@Override
	public void onShareCancel() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // timer is null unless onResume scheduled the resume task.
        if (timer != null)
            timer.cancel();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Position 0 is handled by slidingMenu.d(true) and opens no shop list; positions 1 to
		// count-1 open a list for that category, and higher positions do nothing.
		if ( position==0){
			slidingMenu.d(true);

		}else  if (position<=categoryList.getCount()-1){
			// The chosen category is wrapped as a one-item recommend list carrying only its id and
			// name, which is what startShopList takes.
			BCItemRecommend itemRecommend = new BCItemRecommend();
			itemRecommend.setId(categoryList.get(position).getId());
			itemRecommend.setSpecialName(categoryList.get(position).getName());
			BCItemRecommendList recommendList  = new BCItemRecommendList();
			recommendList.add(itemRecommend);
			//启动
			StartShopListActivityUtil.startShopList(this, 0, recommendList);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go straight to CallbackContext, which lets that SDK finish the flows it started
		// from this activity.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}
}
