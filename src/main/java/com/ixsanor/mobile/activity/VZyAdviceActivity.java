/*
 * Shows a paged list of feedback entries and lets a logged-in user post new feedback. onPostCreate
 * makes the activity the list's scroll listener and requests the first page through a callback
 * built with this activity in both arguments. createTab builds each row as an AdviceItemHolder,
 * which reads adviceData by index, so adviceData must hold every row the list shows. Scrolling
 * keeps lastVisibleIndex current, and when scrolling stops at the bottom another page is requested
 * unless isEnd is set.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceList;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(initParent = true, value = R.layout.advice)
public class VZyAdviceActivity extends VZyTitle2Activity implements AbsListView.OnScrollListener, PageController {

    @VViewTag(R.id.edit_advice)
    EditText adviceEdit;

    @VViewTag(R.id.list_advice)
    ListView adviceList;

    @VViewTag(R.id.notice_tv)
    TextView noticeText;

    /**
     * Paging parameters passed to requestPagedList: pageSize rows per request, and pageIndex, the
     * page number, which starts at 0.
     */
    int pageSize = 20;
    int pageIndex = 0;

    /**
     * When isEnd is set, stopping at the bottom shows a message instead of requesting another
     * page; canSubmit gates the commit button.
     */
    boolean isEnd = false;
    boolean canSubmit = true;

    Handler handler3 = new Handler();


    /**
     * One past the position of the last visible row, written by onScroll and compared with the row
     * count in onScrollStateChanged.
     */
    private int lastVisibleIndex;

    VZyAdviceList adviceData = new VZyAdviceList();

    @VViewTag(R.id.btn_commit)
    private Button commitBtn;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        adviceList.setOnScrollListener(this);
        loadAdvices();
        setTitleText("意见反馈");
    }

    private void loadAdvices() {
        // Requests the page at pageIndex; the result reaches this activity only through
        // AdviceListCallback.
        AppState.getHttpClient().requestPagedList(pageIndex, pageSize, "h", new AdviceListCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == commitBtn) {
            if (!AppState.isLoggedIn()) {
                launchActivity(VZyOtherLoginActivity.class);
            } else {
                if (canSubmit) {
                    String advice = adviceEdit.getText().toString().trim();

                    // The trimmed text must be non-empty and at least 4 characters long, so "abc"
                    // is rejected and "abcd" is sent.
                    if (advice.equals("")) {
                        showMessage("请先输入意见!");
                    } else if (advice.length() < 4) {
                        showMessage("多写几个字吧!");

                    } else {

                        VZyAdvice ad = new VZyAdvice();
                        ad.setAdvice(advice);

                        if (AppState.isLoggedIn()) {
                            ad.setUid(AppState.getCurrentUser().getId());
                        }

                        // The client version code and type are sent with the text and, when a user
                        // is logged in, the user id.
                        ad.setVersionCode(AppState.prefs.getVersionCode());
                        ad.setVersionType(AppState.prefs.getVersionType());

                        AppState.getHttpClient().submitAdvice("h", ad, new AdviceSubmitCallback2(this, this));
                    }
                } else {
                    showMessage("休息会吧，稍等一会再发");
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseUiHolder createTab(View view, int type, int position) {
        return new AdviceItemHolder();
    }

    @VLayoutTag(R.layout.advice_item)
    public class AdviceItemHolder extends BaseUiHolder {

        @VViewTag(R.id.txt_name)
        private TextView userNameText;

        @VViewTag(R.id.txt_time)
        private TextView timeText;

        @VViewTag(R.id.txt_advice)
        private TextView adviceText;

        @VViewTag(R.id.txt_reply)
        private TextView replyText;

        @VViewTag(R.id.txt_reply_time)
        private TextView replyTimeText;


        @Override
        public void onLayoutChanged(int index) {
            // index is the row position and must be below adviceData.getCount().
            VZyAdvice adv = adviceData.get(index);

            if (adv.hasUserName()) {
                userNameText.setText(adv.getUserName());
            } else {
                userNameText.setText("未注册用户");
            }

            timeText.setText( adv.getTime());
            adviceText.setText(adv.getAdvice());
            replyText.setText("作业小互回复："+adv.getReply());
            replyTimeText.setText(adv.getReplyTime());
        }
    }

    @Override
    public int getPosition(View view) {
        // Ignores the view and returns the current number of rows.
        return adviceData.getCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More rows load only when scrolling stops with the last row in view: with 20 rows, a
        // first visible row of 15 and 5 visible rows give 20, which matches the count.
        if (lastVisibleIndex == adviceData.getCount()) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//判断滚动停止
                if (!isEnd) {

                    loadAdvices();
                } else {
                    showMessage("已到底了");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }

}
