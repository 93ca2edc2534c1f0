package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoadListener;
import com.v.zy.mobile.util.PictureSlideFragment;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VViewPager;

/**
 *搜索作业
 */
@VLayoutTag(R.layout.search_homework)
@VNotificationTag(value = { "9003", "9042" })
public class VZySearchSummerHWActivity extends AVVirtualActivity implements
        LoadListener, PageClickListener, ValueChangeListener {

    @VViewTag(R.id.txt_msg_num)
    private TextView txtMsgNum;
    @VViewTag(R.id.lay_add_summer_homework)
    private LinearLayout layAddSummerHomework;
    @VViewTag(R.id.btn_search_grade)
    private LinearLayout btnSearchGrade;
    @VViewTag(R.id.btn_search_key_word)
    private LinearLayout btnSearchKeyWord;
    @VViewTag(R.id.btn_search_bar_code)
    private LinearLayout btnSearchBarCode;
    @VViewTag(R.id.image_setting)
    private ImageView imageSetting;
    @VViewTag(R.id.image_message)
    private ImageView imageMessage;
    @VViewTag(R.id.pager)
    VViewPager vp;
    @VViewTag(R.id.check_1)
    RadioButton check1;
    @VViewTag(R.id.check_2)
    RadioButton check2;
    @VViewTag(R.id.check_3)
    RadioButton check3;
    @VViewTag(R.id.check_4)
    RadioButton check4;

    @VViewTag(R.id.btn_my_keyword)
    private RelativeLayout btnMyKeyword;
    @VViewTag(R.id.txt_msg_num_rl)
    private RelativeLayout rlMgsNum;
    @VViewTag(R.id.my_book_rl)
    private RelativeLayout myBookRl;
    @VViewTag(R.id.edit_code_rl)
    private RelativeLayout editCodeRl;
    @VViewTag(R.id.btn_search_key_word_rl)
    private RelativeLayout rlSearchKeyWord;

    @VViewTag(R.id.btn_search_bar_code_rl)
    private RelativeLayout rlSearchBarCode;

    @VViewTag(R.id.search_suit)
    private RelativeLayout searchSuit;

    private Timer timer;
    private TimerTask task;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppState.debugMode) {
            markCreated();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setMessageCount(getUnreadCount());
        // With six pages and an offscreen limit of six, every page stays attached once created, so
        // the state adapter never has to destroy and restore one.
        vp.setOffscreenPageLimit(6);
        vp.setAdapter(new SummerPagerAdapter(getFragmentManager()));
        vp.setOnPageChangeListener(new SummerHWPageChangeListener(this));
        // Opens on page 1 without animation. switchPage maps both 0 and 1 to the first radio
        // button.
        vp.setCurrentItem(1, false);
        timer = new Timer();
        task = new SummerHWPagerTask(this);
        // 开启定时器
        timer.schedule(task, 5000, 5000);
    }

    // Moves the pager and checks the matching radio button. Positions 0 and 1 both check check1.
    // Position 5 or above checks none, so the previous button stays checked.
    void switchPage(int position, boolean smooth) {
        vp.setCurrentItem(position, smooth);
        if (position <= 1) {
            check1.setChecked(true);

        } else if (position == 2) {
            check2.setChecked(true);
        } else if (position == 3) {
            check3.setChecked(true);
        } else if (position == 4) {
            check4.setChecked(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadEnd() {
        // A cancelled Timer rejects further schedule calls, so onLoadStart builds a new Timer
        // instead of reusing this one.
        timer.cancel();
    }

    @Override
    public void onLoadStart() {
        // This schedules a SummerHWPagerTimerTask, not the SummerHWPagerTask set up in
        // onPreCreate.
        timer = new Timer();
        task = new SummerHWPagerTimerTask(this);
        // 开启定时器
        timer.schedule(task, 5000, 5000);
    }

    void setMessageCount(int newMessageCount) {
        // INVISIBLE keeps the badge's space in the layout, and the old number stays in txtMsgNum
        // while hidden. Any non-zero value, negative included, is shown as it is.
        if (newMessageCount == 0) {
            rlMgsNum.setVisibility(View.INVISIBLE);
        } else {
            rlMgsNum.setVisibility(View.VISIBLE);
            txtMsgNum.setText(String.valueOf(newMessageCount));
        }

    }

    // Returns 0 when nobody is logged in or no user database exists, which hides the badge. The
    // count is read twice, once for the log and once for the result.
    final int getUnreadCount() {
        int count = 0;
        if (AppState.isLoggedIn() && AppState.hasUserDb()) {
            LogUtils.e(AppState.getUserDb().getUnreadCount() + "--------------");
            count = AppState.getUserDb().getUnreadCount();
        }
        return count;
    }

    private void startSyncTask() {
        new SummerSearchThread(this).start();
    }

    @Override
    public void onValueChanged(String notifyId, Object value) {
        // notifyId must not be null. For "9042" the value must be a String bar code, or the cast
        // throws ClassCastException.
        if (notifyId.equals("9003")) {
            startSyncTask();
        } else if (notifyId.equals("9042")) {
            String resultStr = (String) value;
            searchBookByBarCode(resultStr);
        }
    }

    private void searchBookByBarCode(String resultStr) {
        VZyBook book = new VZyBook();
        book.setBarCode(resultStr);
        // Without a logged-in user the request sends -1 as the user id.
        AppState
                .getHttpClient()
                .requestBookHistory(
                        book,
                        AppState.isLoggedIn() ? AppState
                                .getCurrentUser().getId() : -1l, "h",
                        new BookSearchCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        if (v == layAddSummerHomework) {//添加作业
            if (AppState.isLoggedIn()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("STATUS", true);
                startActivity(createIntentWithParams(VZyAddBookCoverActivity.class,
                        buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO, map)));
            } else {
                launchActivity(VZyOtherLoginActivity.class);
            }
        } else if (v == btnSearchGrade) {//按年级搜索
            launchActivity(VZySearchGradeActivity.class);
        } else if (v == btnSearchKeyWord) {//按关键字搜索
            Class<VZyKeyWordSearchActivity> target = VZyKeyWordSearchActivity.class;
            HashMap<String, Object> map = new HashMap<String, Object>();
            startActivity(createIntentWithParams(target, buildParams(VZyKeyWordSearchActivity.extrasParam,
                    map)));
        } else if (v == btnSearchBarCode) {//条形码搜索
            startActivity(createIntentWithParams(VZySearchBarCodeActivity.class,
                    buildParams(VZySearchBarCodeActivity.bookListKey, new VZyBookList()).set(VZySearchBarCodeActivity.typeKey, 2)));
        } else if (v == rlSearchBarCode) {
            // With manualBarCodeEntry the bar code screen opens with type 1. Otherwise the scanner
            // starts with "upload" set to 1. The plain bar code button and editCodeRl both use
            // type 2.
            if (AppState.manualBarCodeEntry) {
                Class<VZySearchBarCodeActivity> target = VZySearchBarCodeActivity.class;
                VZyBookList bookList = new VZyBookList();
                startActivity(createIntentWithParams(target,
                        buildParams(VZySearchBarCodeActivity.bookListKey, bookList)
                                .set(VZySearchBarCodeActivity.typeKey, 1)));
            } else {
                // 打开扫码页面
                Intent intent1 = new Intent();
                intent1.putExtra("upload", 1);
                intent1.setClass(getContext(), CaptureActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        } else if (v == imageSetting) {//设置
            if (AppState.isLoggedIn()) {
                // Settings are reached through notification "9049", not an activity, and only for
                // a logged-in user. The analytics event is sent after the notification.
                notifyListener("9049", null);
                MobclickAgent.onEvent(getContext(), "setting_title");
            } else {
                launchActivity(VZyOtherLoginActivity.class);
            }

        } else if (v == imageMessage) {//消息
            if (AppState.isLoggedIn()) {
                launchActivity(VZyMessageActivity.class);
            } else {
                launchActivity(VZyOtherLoginActivity.class);
            }
        } else if (v == btnMyKeyword || v == rlSearchKeyWord) {//我的关键字
            launchActivity(VZySearchKeywordActivity.class);
        } else if (v == myBookRl) {//我的作业
            launchActivity(VZyMyCompositionActivity.class);
        } else if (v == editCodeRl) {//编辑码作业
            Class<VZySearchBarCodeActivity> target = VZySearchBarCodeActivity.class;
            VZyBookList bookList = new VZyBookList();
            startActivity(createIntentWithParams(target,
                    buildParams(VZySearchBarCodeActivity.bookListKey, bookList)
                            .set(VZySearchBarCodeActivity.typeKey, 2)));

        } else if (v == searchSuit) {
            launchActivity(VZySearchBookSeriesRecommendActivity.class);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // timer is null if onPreCreate never ran.
        if (timer != null) {
            timer.cancel();
        }

        // Clears the support Fragment's private child manager so a re-attached instance creates a
        // new one instead of keeping the one tied to the old host. This needs the object to be a
        // support Fragment, because set on any other object throws IllegalArgumentException, which
        // this catch does not cover. If the field is missing or inaccessible, markCreated runs
        // instead.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            markCreated();
        }
    }

    // Six pages, each a new PictureSlideFragment for its position with this activity passed in.
    private class SummerPagerAdapter extends FragmentStatePagerAdapter {

        public SummerPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return PictureSlideFragment.newInstance(position,
                    VZySearchSummerHWActivity.this);
        }

        @Override
        public int getCount() {
            // Keep this in step with the offscreen limit of 6 and the positions switchPage
            // handles.
            return 6;
        }

    }
}
