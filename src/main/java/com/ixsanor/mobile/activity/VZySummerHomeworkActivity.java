package com.ixsanor.mobile.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.VZyScrollView;
import com.v.zy.mobile.listener.LoadListener;
import com.v.zy.mobile.util.PictureSlideFragment;
import com.v.zy.other.VZyTitle1Activity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.pager.ViewPagerFragmentSource;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VViewPager;

/**
 * 所有作业首页界面
 * 
 */
@VLayoutTag(R.layout.summer_homework)
@VNotificationTag({ "9003", "9039" })
public class VZySummerHomeworkActivity extends VZyTitle1Activity implements LoadListener, PageClickListener, ValueChangeListener,
		ViewPagerFragmentSource, ViewPagerSizeListener {
	// top start
	@VViewTag(R.id.image_setting)
	private ImageView settingIcon;
	@VViewTag(R.id.image_message)
	private ImageView messageIcon;
	@VViewTag(R.id.txt_msg_num)
	private TextView msgNum;
	@VViewTag(R.id.btn_my_keyword)
	private RelativeLayout readLevel;
	@VViewTag(R.id.view_pager)
	private VViewPager viewPager;
	@VViewTag(R.id.txt_concern)
	private TextView txt_concern;
	@VViewTag(R.id.txt_recent)
	private TextView txt_recent;
	// top end

	// middle start
	@VViewTag(R.id.btn_grade)
	private LinearLayout btn_grade;
	@VViewTag(R.id.btn_keyword)
	private LinearLayout btn_keyword;
	@VViewTag(R.id.btn_barcode)
	private LinearLayout btn_barcode;
	@VViewTag(R.id.btn_new_book)
	private LinearLayout btn_new_book;
	// middle end

	// bottom start
	@VViewTag(R.id.pager)
	VViewPager pager;

	@VViewTag(R.id.check_1)
	RadioButton check1;

	@VViewTag(R.id.check_2)
	RadioButton check2;

	@VViewTag(R.id.check_3)
	RadioButton check3;

	// bottom end

	@VViewTag(R.id.layout_stop)
	private LinearLayout fixBar;
	@VViewTag(R.id.layout_scroll)
	private VZyScrollView scrollView;
	@VViewTag(R.id.layout_move)
	private LinearLayout withBar;
	@VViewTag(R.id.top_nav)
	private RelativeLayout topNav;
	@VViewTag(R.id.txt_msg_num_rl)
	private RelativeLayout txt_msg_num_rl;

	private Timer timer;
	private TimerTask timerTask;

	@Override
	public void onClick(View v) {
		if (v == settingIcon) {
			if (AppState.isLoggedIn()) {
				notifyListener("9049", null);
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == messageIcon) {
			if (AppState.isLoggedIn()) {
				launchActivity(VZyMessageActivity.class);
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == readLevel) {
			startActivity(createIntentWithParams(VZySearchListActivity.class, buildParams(VZySearchListActivity.bookModeKey, true)));
		} else if (v == txt_concern) {
			if (AppState.isLoggedIn()) {
				viewPager.setCurrentItem(1);
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == txt_recent) {
			viewPager.setCurrentItem(0);
		} else if (v == btn_grade) {
			launchActivity(VZySearchGradeActivity.class);
		} else if (v == btn_keyword) {
			LogUtils.e("-----------------------------------------------------------111111");
			startActivity(createIntentWithParams(VZyKeyWordSearchActivity.class, buildParams(VZyKeyWordSearchActivity.extrasParam, new HashMap<String, Object>())));
			LogUtils.e("-----------------------------------------------------------222222222");
		} else if (v == btn_barcode) {
			launchActivity(VZySearchBarCodeActivity.class);
		} else if (v == btn_new_book) {
			if (AppState.isLoggedIn()) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("STATUS", true);
				startActivity(createIntentWithParams(VZyAddBookCoverActivity.class, buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO, params)));
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
	}

	Handler handler = new Handler();

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		// resolveGradeId actually returns the unread message count, which is passed to setMsgNum.
		int gradeId = resolveGradeId();
		setMsgNum(gradeId);

		updateTabStyle(0);
		pager.setAdapter(new vePagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new HomeworkPageChangeListener(this));
		// Starts on page 1 without animation. selectPage checks the first radio button for both
		// page 0 and page 1.
		pager.setCurrentItem(1, false);
		// Cancelled in onDestroy and onLoadEnd. A cancelled Timer cannot be rescheduled, so
		// onLoadStart creates a new one.
		timer = new Timer();
		timerTask = new HomeworkBannerTask(this);
		timer.schedule(timerTask, 5000, 5000); // 5秒后开始执行，每5秒执行一次

		/* 按钮上拉加载布局 */
		int widthMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		withBar.measure(widthMS, heightMS);
		int ViewHeight = withBar.getMeasuredHeight();
		fixBar.measure(widthMS, heightMS);
		int fixBarHeight = fixBar.getMeasuredHeight();
		topNav.measure(widthMS, heightMS);
		int topNavHeight = topNav.getMeasuredHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		DisplayMetrics displayMetrics = getActivity().getApplicationContext().getResources().getDisplayMetrics();
		// 屏幕高度，单位dp(不含导航栏)
		int deviceHeight = pxToDp(getContext(), displayMetrics.heightPixels);
		// viewPager当前页面view的高度，单位dp(不含下方任务菜单UI、导航栏、分割控件、阴影)
		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		// Example: a screen of 640dp, and nav plus fixed bar of 150px at density 1.5 (100dp). That
		// gives 640 - 60 - 100 - 40 = 440dp, which is 660px.
		int viewp = deviceHeight - 60 - pxToDp(getContext(), topNavHeight + fixBarHeight) - 40;
		layoutParams.height = dpToPx(getContext(), viewp);
		viewPager.setLayoutParams(layoutParams);

		/* 滚动监听 */
		scrollView.setOnScrollChangedListener(ViewHeight);
	}

	@Override
	public void onDestroy() {
		// Guards against onDestroy running before onPreCreate has created the timer.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to the nearest pixel. For example, 100dp at density
		// 1.5 gives 150px.
		return (int) (dp * scale + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		float scale = context.getResources().getDisplayMetrics().density;
		// For example, 151px at density 1.5 gives 100.67 + 0.5, which truncates to 101dp.
		return (int) (px / scale + 0.5f);
	}

	// Maps the 5 pages onto 3 radio buttons: pages 0 and 1 check the first, page 2 checks the
	// second, and pages 3 and 4 check the third.
	void selectPage(int page, boolean anim) {
		pager.setCurrentItem(page, anim);
		if (page <= 1) {
			check1.setChecked(true);
		} else if (page == 2) {
			check2.setChecked(true);
		} else {
			check3.setChecked(true);
		}
	}

	@Override
	public void onLoadEnd() {
		timer.cancel();
	}

	@Override
	public void onLoadStart() {
		timer = new Timer();
		timerTask = new HomeworkBannerTimerTask(this);
		timer.schedule(timerTask, 5000, 5000);
	}

	@Override
	protected void onSettingClick() {
	}

	@Override
	protected void onMessageClick() {
	}

	@Override
	public void onValueChanged(String key, Object value) {
		// These keys are the ones listed in @VNotificationTag on this class.
		if (key.equals("9003")) {
			loadMessageCount();
		}else if (key.equals("9039")){
			scrollView.setScrollAble(true);
		}
	}

	private void loadMessageCount() {
		new HomeworkRefreshThread2(this).start();
	}

	// Returns 0 unless the user is logged in and has a user db.
	final int resolveGradeId() {
		int gradeId = 0;
		if (!AppState.isLoggedIn() || !AppState.hasUserDb()) {
			return gradeId;
		}
		return AppState.getUserDb().getUnreadCount();
	}

	void setMsgNum(int msgNumber) {
		// INVISIBLE hides the badge but keeps its layout space.
		if (msgNumber == 0) {
			msgNum.setVisibility(View.INVISIBLE);
			txt_msg_num_rl.setVisibility(View.INVISIBLE);
		} else {
			msgNum.setVisibility(View.VISIBLE);
			txt_msg_num_rl.setVisibility(View.VISIBLE);
			msgNum.setText(String.valueOf(msgNumber));
		}
	}

	private class vePagerAdapter extends FragmentStatePagerAdapter {

		public vePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return PictureSlideFragment.newInstance(position, VZySummerHomeworkActivity.this);
		}

		@Override
		public int getCount() {
			// The banner pager always has exactly 5 pages.
			return 5;
		}
	}

	@Override
	public FragmentManager getSupportFragmentManager() {
		return getFragmentManager();
	}

	@Override
	public Fragment[] createPagerFragments(VViewPager vp) {
		// Order matters: index 0 is recent and 1 is concern, matching setCurrentItem in onClick
		// and updateTabStyle.
		return new Fragment[] { createFragment(new VZyRecentOperateActivity()), createFragment(new VZyConcernListActivity()) };
	}

	@Override
	public void onPageSizeChanged(VViewPager vp, int oldSize, int newSize) {
		// Sizes other than 0 and 1 leave the tab style unchanged.
		if (newSize == 0) {
			updateTabStyle(0);
		} else if (newSize == 1) {
			updateTabStyle(1);
		}
	}

	// 0 highlights the recent tab. Any other value highlights the concern tab.
	private void updateTabStyle(int newSize) {
		if (newSize == 0) {
			txt_recent.setBackgroundResource(R.drawable.home_item_title_bt_bg);
			// "#00000000" is fully transparent ARGB, which clears the highlight.
			txt_concern.setBackgroundColor(Color.parseColor("#00000000"));
		} else {
			txt_recent.setBackgroundColor(Color.parseColor("#00000000"));
			txt_concern.setBackgroundResource(R.drawable.home_item_title_bt_bg);
		}
	}
}
