/*
 * Shows one feedback entry as a list header above its follow-up entries, and lets a logged-in user
 * add to the entry, vote on it and mark it as a favorite. The entry and its list position arrive
 * as parameters in onPreCreate. onPostCreate then binds and fills the header views and starts the
 * first load through requestRangedPagedList. Pull-down reloads page 0 through
 * requestTimedPagedList at most once per 30 seconds, and pull-up requests the next page.
 * updatePraiseView and updateCollectionView redraw the header from the shared praiseCount,
 * trampleCount, praiseState and collected fields. The publish methods send the entry to listeners
 * only when a list position was given.
 */
package com.ixsanor.mobile.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.AdviceAdapter;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceCollection;
import com.v.zy.model.VZyAdviceList;
import com.v.zy.model.VZyAdvicePraise;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(initParent = true, value = R.layout.advice_info)
public class VZyAdviceInfoActivity  extends VZyTitle2Activity implements PullToRefreshBase.OnRefreshListener2 {


    /**
     * Parameter keys under which the caller passes the entry to show and its position in the
     * caller's list.
     */
    public static final VParamKey<VZyAdvice> adviceKey = new VParamKey<VZyAdvice>(null);
    public static final VParamKey<Integer> positionKey = new VParamKey<Integer>(null);

    VZyAdvice advice;
    /**
     * A value of -1 stops publishEditEvent and publishDeleteEvent from notifying anyone.
     */
    private int position;

    @VViewTag(R.id.edit_advice)
    EditText adviceEdit;

    @VViewTag(R.id.list_advice)
    PullToRefreshListView adviceList;


    AdviceAdapter adviceAdapter;

    private int pageSize = 20;
    int pageIndex = 0;

    private boolean loaded = false;
    boolean canSubmit = true;
    /**
     * canRefresh is cleared for 30 seconds after each pull-down reload, and a pull-down during
     * that window is refused.
     */
    boolean canRefresh = true;

    Handler handler4 = new Handler();


    VZyAdviceList adviceData = new VZyAdviceList();

    @VViewTag(R.id.btn_commit)
    private Button commitBtn;

    /**
     * Set to true by pull-up and to false by pull-down, so the code that handles the next page
     * result can tell whether it is appending or replacing.
     */
    boolean isLoadMore = false;

    private LinearLayout praiseLayout;
    private LinearLayout praiseNoLayout;
    private LinearLayout collectionLayout;

    private TextView userNameText;
    private TextView timeText;
    private TextView adviceText;
    private TextView replyText;
    private TextView replyTimeText;
    private ImageView headImage;

    TextView countText;
    private TextView collectionText;
    private TextView praiseOkText;
    private TextView praiseNoText;

    /**
     * The vote totals shown on the two vote buttons; a total of 0 or less shows a label instead of
     * a number.
     */
    long praiseCount = 0;
    long trampleCount = 0;

    boolean collected = false;

    // 0: none, 1: praised, 2: trampled
    int praiseState = 0;
    /**
     * The logged-in user's id, or -1 when no one is logged in; it is sent with the first load.
     */
    private long userId = -1;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        advice = this.getParam(adviceKey);
        // The position parameter is unboxed into an int here.
        position = this.getParam(positionKey);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        adviceAdapter = new AdviceAdapter(this);
        // The adapter is filled from adviceData's values.
        adviceAdapter.updateItems(adviceData.getValues());
        adviceList.setAdapter(adviceAdapter);

        if(AppState.isLoggedIn()){
            userId = AppState.getCurrentUser().getId();
        }else{
            userId = -1;
        }
        loadAdvices();
        setTitleText("意见反馈");

        adviceList.setMode(PullToRefreshBase.Mode.BOTH);
        adviceList.setOnRefreshListener(this);

        // bindViews must run before showAdvice, because showAdvice writes into the header fields
        // that bindViews assigns.
        View headerView = View.inflate(this, R.layout.advice_info_fragment_item, null);
        bindViews(headerView);
        showAdvice(advice);

        adviceList.getRefreshableView().addHeaderView(headerView);
    }

    private void bindViews(View view) {
        userNameText = (TextView) view.findViewById(R.id.txt_user_name);
        timeText = (TextView) view.findViewById(R.id.txt_time);
        adviceText = (TextView) view.findViewById(R.id.txt_advice);
        replyText = (TextView) view.findViewById(R.id.txt_reply);
        replyTimeText = (TextView) view.findViewById(R.id.txt_reply_time);
        countText = (TextView) view.findViewById(R.id.count_tv);
        headImage = (ImageView) view.findViewById(R.id.img_head);
        collectionText = (TextView) view.findViewById(R.id.collection_tv);

        praiseOkText = (TextView) view.findViewById(R.id.praise_ok_tv);
        praiseNoText = (TextView) view.findViewById(R.id.praise_no_tv);
        praiseLayout = (LinearLayout) view.findViewById(R.id.praise_ll);
        praiseNoLayout = (LinearLayout) view.findViewById(R.id.praise_no_ll);
        collectionLayout = (LinearLayout) view.findViewById(R.id.collection_ll);

        // Each of the three header buttons gets its own listener object, built with this activity.
        praiseLayout.setOnClickListener(new AdviceInfoVipClickListener(this));
        praiseNoLayout.setOnClickListener(new AdviceTabClickListener(this));
        collectionLayout.setOnClickListener(new AdviceFavoriteClickListener(this));
    }


    private void loadAdvices() {
        // Sends the entry id and userId with the page request; the response goes to
        // AdviceStateCallback.
        AppState.getHttpClient().requestRangedPagedList(pageIndex, pageSize, advice.getId(), userId, "h", new AdviceStateCallback(this, this));
    }

    final void updatePraiseView() {
        if (praiseCount <= 0) {
            praiseOkText.setText("赞一下");
        } else {
            praiseOkText.setText(praiseCount + "");
        }

        if (trampleCount <= 0) {
            praiseNoText.setText("踩一下");
        } else {
            praiseNoText.setText(trampleCount + "");
        }

        // praiseState chooses which vote button is highlighted: 1 highlights the praise button, 2
        // highlights the other vote button, and 0 resets both. Any other value leaves the icons
        // and backgrounds as they are, though the texts above are still updated.
        switch (praiseState) {
            case 0:
                Drawable praiseNoImg = getResources().getDrawable(R.drawable.praise_no_ic);
                praiseNoText.setCompoundDrawablesWithIntrinsicBounds(praiseNoImg, null, null, null);
                praiseNoLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);

                Drawable praiseOkImg = getResources().getDrawable(R.drawable.praise_ic);
                praiseOkText.setCompoundDrawablesWithIntrinsicBounds(praiseOkImg, null, null, null);
                praiseLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);

                praiseOkText.setTextColor(getResources().getColor(R.color.text_color_6));
                praiseNoText.setTextColor(getResources().getColor(R.color.text_color_6));
                break;
            case 1:
                Drawable img2 = getResources().getDrawable(R.drawable.praise_clicked_ic);
                praiseOkText.setCompoundDrawablesWithIntrinsicBounds(img2, null, null, null);
                praiseLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
                praiseOkText.setTextColor(getResources().getColor(R.color.red_color));

                Drawable praiseNoImg2 = getResources().getDrawable(R.drawable.praise_no_ic);
                praiseNoText.setCompoundDrawablesWithIntrinsicBounds(praiseNoImg2, null, null, null);
                praiseNoLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
                praiseNoText.setTextColor(getResources().getColor(R.color.text_color_6));
                break;
            case 2:
                Drawable img3 = getResources().getDrawable(R.drawable.praise_clicked_no_ic);
                praiseNoText.setCompoundDrawablesWithIntrinsicBounds(img3, null, null, null);
                praiseNoLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
                praiseNoText.setTextColor(getResources().getColor(R.color.red_color));

                Drawable img4 = getResources().getDrawable(R.drawable.praise_ic);
                praiseOkText.setCompoundDrawablesWithIntrinsicBounds(img4, null, null, null);
                praiseLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
                praiseOkText.setTextColor(getResources().getColor(R.color.text_color_6));
                break;
        }
    }

    /**
     * Switches the favorite button's label, icon, background and text color to match collected.
     */
    final void updateCollectionView() {
        if (collected) {
            collectionText.setText("已收藏");

            Drawable img1 = getResources().getDrawable(R.drawable.collection_clicked_ic);
            collectionText.setCompoundDrawablesWithIntrinsicBounds(img1, null, null, null);
            collectionLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
            collectionText.setTextColor(getResources().getColor(R.color.red_color));
        } else {
            collectionText.setText("收藏");

            Drawable img2 = getResources().getDrawable(R.drawable.collection_ic);
            collectionText.setCompoundDrawablesWithIntrinsicBounds(img2, null, null, null);
            collectionLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
            collectionText.setTextColor(getResources().getColor(R.color.text_color_6));
        }
    }

    private void loadAdviceDetail() {
        // Used by both pull directions; only pageIndex differs between them.
        AppState.getHttpClient().requestTimedPagedList(pageIndex, pageSize, advice.getId(), "h", new AdviceMoreCallback(this, this));
    }



    public void showAdvice(VZyAdvice adv) {
        if (adv.hasUserName()) {
            userNameText.setText(adv.getUserName());
        } else {
            userNameText.setText("未注册用户");
        }

        timeText.setText(adv.getTime());
        adviceText.setText(adv.getAdvice());
        replyText.setText("作业小互回复：" + adv.getReply());
        replyTimeText.setText(adv.getReplyTime());
        // If the entry has no count, the header shows 0.
        countText.setText(adv.hasCountNumber() ? (adv.getCountNumber() + "") : (0 + ""));

        // The avatar loads only when the entry has a portrait name; that name is added to the end
        // of AppState.headPhotoUrl, and the same drawable resource is passed for both of the last
        // two arguments.
        if (adv.hasHeadPortrait()) {
            MyBitmapUtils.loadImage(getContext(), headImage, AppState.
                            headPhotoUrl + adv.getHeadPortrait(), R.drawable.img_persion_info_head,
                    R.drawable.img_persion_info_head
            );

        }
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

                    if (advice.equals("")) {
                        showMessage("请先输入意见!");
                    } else if (advice.length() < 4) {
                        showMessage("多写几个字吧!");

                    } else if (SensitivewordFilter.getInstance().containsSensitiveWord(advice, 1)) {
                    } else {
                        VZyAdvice ad = new VZyAdvice();
                        ad.setAdvice(advice);

                        if (AppState.isLoggedIn()) {
                            ad.setUid(AppState.getCurrentUser().getId());
                        }
                        // Carries the current entry's id, so updateAdvice is linked to this entry
                        // rather than creating a separate one.
                        ad.setId(this.advice.getId());

                        AppState.getHttpClient().updateAdvice("h", ad, new AdviceSubmitCallback(this, this));
                    }
                } else {
                    showMessage("休息会吧，稍等一会再发");
                }
            }
        } else if(v == praiseLayout){
            if (!AppState.isLoggedIn()) {
                launchActivity(VZyOtherLoginActivity.class);
            } else {
                // Tapping a vote button that is already active sends nothing, so a repeat tap on
                // the same vote makes no request.
                if (praiseState != 1) {
                    sendPraise(1);
                }
            }
        }else if(v == praiseNoLayout){
            if (!AppState.isLoggedIn()) {
                launchActivity(VZyOtherLoginActivity.class);
            } else {
                if (praiseState != 2) {
                    sendPraise(2);
                }
            }
        }else if(v == collectionLayout){
            if (!AppState.isLoggedIn()) {
                launchActivity(VZyOtherLoginActivity.class);
            } else {
                // The favorite button toggles: it sends a removal when collected is set and an add
                // otherwise.
                if(collected){
                    removeCollection();
                }else{
                    addCollection();
                }
            }

        }
    }

    /**
     * The parameter hides the praiseState field, which this method leaves unchanged; the requested
     * type goes both into the request and into AdviceVoteCallback.
     */
    void sendPraise(int praiseState) {
        VZyAdvicePraise praise = new VZyAdvicePraise();
        praise.setType(praiseState);
        praise.setUserId(AppState.getCurrentUser().getId());
        praise.setAdviceId(advice.getId());
        AppState.getHttpClient().praiseAdvice("h", praise, new AdviceVoteCallback(this, this, praiseState));
    }

    final  void addCollection(){
        VZyAdviceCollection  collection = new VZyAdviceCollection();
        collection.setAdviceId(advice.getId());
        collection.setUserId(AppState.getCurrentUser().getId());
    AppState.getHttpClient().collectAdvice("h", collection, new FavoriteSucceedCallback(this, this));
    }


    /**
     * Sends event "9058" with the entry, its favorite flag and its position, packed in a Bundle
     * under the keys "advice", "isCollection" and "position".
     */
    final void publishEditEvent(){
        if(position != -1){
            Bundle bundle = new Bundle();
            bundle.putSerializable("advice", advice);
            bundle.putBoolean("isCollection", collected);
            bundle.putInt("position", position);
            notifyListener("9058", bundle);
        }

    }
    final void  publishDeleteEvent(){
        if(position != -1){
            // Event "9059" carries the entry object itself instead of a Bundle.
            notifyListener("9059", advice);
        }

    }

    final void removeCollection(){
        VZyAdviceCollection  collection = new VZyAdviceCollection();
        collection.setAdviceId(advice.getId());
        collection.setUserId(AppState.getCurrentUser().getId());
        AppState.getHttpClient().cancelAdviceCollection("h", collection, new UnfavoriteSucceedCallback(this, this));
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (canRefresh) {
            canRefresh = false;
            // 30 * 1000 ms is 30 seconds; canRefresh stays false until AdviceInfoResetRunnable
            // runs after that delay.
            handler4.postDelayed(new AdviceInfoResetRunnable(this), 30 * 1000);

            isLoadMore = false;
            pageIndex = 0;
            loadAdviceDetail();
        } else {
            // Posting with a delay of 0 runs AdviceInfoRefreshRunnable on a later turn of the
            // message loop, after this listener call has returned.
            handler4.postDelayed(new AdviceInfoRefreshRunnable(this), 0);
            showMessage("休息会吧!!");
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isLoadMore = true;
        // Moves to the next page; for example, a pageIndex of 0 becomes 1, which asks for the
        // second page of 20.
        pageIndex = pageIndex + 1;
        loadAdviceDetail();
    }





}
