/*
 * Shows one article or one skill item (chosen by positionKey: 0 article, 1 skill) in a list
 * header, with its comments in a pull-to-load list below and, when enabled, as floating bullet
 * comments. onPreCreate reads the passed objects and the saved bullet-comment switch, and
 * onPostCreate builds the header, adapter and bullet controller and starts the first comment load.
 * Praise and step clicks, comments, replies and reports go out through AppState's HTTP client; the
 * outcome is handed to callback objects that get this activity. Shared state (praiseState,
 * praiseCount, stepCount, commentList, pageIndex) is read and changed by these callbacks and by
 * the click handlers, so fields must be set before any request is sent.
 */
package com.ixsanor.mobile.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.CompositionCommentAdapter;
import com.v.zy.mobile.dialog.VZyReportDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.DanmuControl;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.mobile.util.ViewUtil;
import com.v.zy.mobile.view.MyRelativeLayout;
import com.v.zy.model.VZyArticle;
import com.v.zy.model.VZyArticleAction;
import com.v.zy.model.VZyArticleSkill;
import com.v.zy.model.VZyArticleSkillAction;
import com.v.zy.model.VZyArticleSkillComment;
import com.v.zy.model.VZyArticleSkillCommentList;
import com.v.zy.model.VZyArticleSkillCommentReply;
import com.v.zy.other.VZyTitle2Activity;

import java.util.Arrays;
import java.util.List;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

/**
 * 文章详情
 *
 */
@VLayoutTag(value = R.layout.layout_keyword_composition_info, initParent = true)
public class VZyCompositionInfoActivity extends VZyTitle2Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        CompositionCommentAdapter.OnMoreRepliesListener , master.flame.danmaku.a.l.a {

    /**
     * Passed in by the caller and used only when positionKey is 0; the title, grade, genre, word
     * count and HTML body all come from it.
     */
    public static final VParamKey<VZyArticle> articleKey = new VParamKey<VZyArticle>(null);
    /**
     * Passed in by the caller and used only when positionKey is 1; only its title, id and HTML
     * body are read.
     */
    public static final VParamKey<VZyArticleSkill> skillKey = new VParamKey<VZyArticleSkill>(null);
    /**
     * 0 文章
     * 1 技能点
     */
    public static final VParamKey<Integer> positionKey = new VParamKey<Integer>(null);
    /**
     * The list holds the header built in onPostCreate plus one row per comment; it only pulls from
     * the end, which triggers onRefresh to load the next page.
     */
    @VViewTag(R.id.listview)
    PullToRefreshListView listView;
    private TextView contentView;
    private LinearLayout praiseOkLayout, praiseNoLayout;
    private TextView titleView2, gradeView, typeView, wordNumView, praiseOkText, praiseNoText;
    private LinearLayout title2Layout, chapterLayout;
    private TextView chapterText;
    @VViewTag(R.id.bottom_container)
    RelativeLayout bottomContainer;
    @VViewTag(R.id.edit_ibt)
    ImageButton editButton;
    @VViewTag(R.id.edit_advice)
    EditText editText;
    @VViewTag(R.id.btn_commit)
    private Button commitButton;
    @VViewTag(R.id.btn_dm)
    private Button danmuButton;
    @VViewTag(R.id.fl)
    FrameLayout frameLayout;
    @VViewTag(R.id.my_rl_1)
    MyRelativeLayout myRelativeLayout;
    @VViewTag(R.id.sv_danmaku)
    master.flame.danmaku.a.l danmakuView;

    /**
     * Read once in onPreCreate; when sourceType is 0 this must be non-null, since onPostCreate and
     * the article calls dereference it without a check.
     */
    private VZyArticle article;
    private VZyArticleSkill skill;
    CompositionCommentAdapter commentAdapter;
    /**
     * The praise and step buttons only send a request when the clicked state differs from this, so
     * a second click on an already chosen button does nothing.
     */
    int praiseState = 0;//点赞状态，0：没有任何状态，1：赞了, 2:踩了
    long praiseCount = 0, stepCount = 0;//赞、踩的数量
    private SharedPreferences prefs;
    private boolean danmuOn = true;
    DanmuControl danmuControl;
    /**
     * Copied from positionKey; every branch between article and skill requests tests this field,
     * and it also sets the comment flag in sendComment (0 gives flag 1, 1 gives flag 0).
     */
    private int sourceType = 0;//0：文章，1：技能点

    /**
     * Page size and index are sent with every comment load; pageIndex starts at 0 for the first
     * load and only grows, by one per pull in onRefresh.
     */
    private int pageSize = 200;
    int pageIndex = 0;
    boolean refreshing = false;
    /**
     * Starts empty and is the same list the adapter is given in onPostCreate, so callbacks that
     * fill it and the adapter share one collection; onMoreRepliesRequested reads comment ids from
     * it by position.
     */
    VZyArticleSkillCommentList commentList = new VZyArticleSkillCommentList();
    int counter = 0;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Both objects are read without a null check; which one later code uses depends solely on
        // sourceType.
        article = getParam(articleKey);
        skill = getParam(skillKey);
        sourceType = getParam(positionKey);
        // The "danmu" preferences keep the bullet-comment switch across launches; the default when
        // nothing is saved is on.
        prefs = getSharedPreferences("danmu", Context.MODE_PRIVATE);
        danmuOn = prefs.getBoolean("isDanMu", true);
    }

    /**
     * Routes every click in the activity by comparing the view with known fields; praise and step
     * go to the article or skill endpoint depending on sourceType, and the edit, commit, bullet
     * and container views drive the comment editor.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == praiseOkLayout) {
            if (AppState.isLoggedIn()) {
                // For skill items an action of type 1 is a praise and type 2 a step, both with
                // flag 0; comment praises use flag 1 instead (see praiseComment).
                if (praiseState != 1) {
                    if (sourceType == 0)
                        sendArticlePraise(1);
                    else {
                        VZyArticleSkillAction action = new VZyArticleSkillAction();

                        action.setArticleSkillId(skill.getId());
                        action.setUserId(AppState.getCurrentUser().getId());
                        action.setType(1);
                        action.setFlag(0);

                        sendAction(action);
                    }
                }
            } else {
                launchActivity(VZyOtherLoginActivity.class);
            }
        } else if (v == praiseNoLayout) {
            if (AppState.isLoggedIn()) {
                if (praiseState != 2) {
                    if (sourceType == 0)
                        sendArticlePraise(2);
                    else {
                        VZyArticleSkillAction action = new VZyArticleSkillAction();

                        action.setArticleSkillId(skill.getId());
                        action.setUserId(AppState.getCurrentUser().getId());
                        action.setType(2);
                        action.setFlag(0);

                        sendAction(action);
                    }
                }
            } else {
                launchActivity(VZyOtherLoginActivity.class);
            }
        } else if (v == editButton) {
            // Opening the editor needs a logged-in user; otherwise the login screen opens and the
            // editor stays hidden.
            if (!AppState.isLoggedIn()) {
                launchActivity(VZyOtherLoginActivity.class);
                return;
            }
            editButton.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);

            // tag_1 holds the editor mode read on commit: 0 new comment, 1 reply to a comment, 2
            // reply to a reply; this path always resets it to a plain comment.
            editText.setTag(R.id.tag_1, 0);
            editText.requestFocus();
            ViewUtil.toggleKeyboard(editText);
            editText.setHint("说点什么吧!");
        } else if (v == commitButton) {
            // Checks run in order: empty, then fewer than 4 characters after trimming (a
            // 2-character entry is rejected with a prompt), then login, so a short entry is
            // reported even to a logged-out user.
            final String content = editText.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                showMessage("说点什么吧!");
                return;
            }

            if (content.length() < 4) {
                showMessage("多写几个字吧!");
                return;
            }

            if (!AppState.isLoggedIn()) {
                launchActivity(VZyOtherLoginActivity.class);
                return;
            }

            // Modes 1 and 2 rely on tag_2 (and tag_3 for mode 2) being set along with tag_1; this
            // class only ever sets mode 0 itself.
            int replyFlag = (Integer) editText.getTag(R.id.tag_1);

            LogUtils.e("*********************************---------------:=" + replyFlag);
            if (replyFlag == 0) {//评论
                // When the filter reports a match this branch sends nothing and shows no message
                // here.
                if (!SensitivewordFilter.getInstance().containsSensitiveWord(content, 1)) {
                    sendComment(content);
                }
            } else if (replyFlag == 1) {//回复
                if (!SensitivewordFilter.getInstance().containsSensitiveWord(content, 1)) {
                    VZyArticleSkillComment replyComment = (VZyArticleSkillComment) editText.getTag(R.id.tag_2);
                    VZyArticleSkillCommentReply reply = new VZyArticleSkillCommentReply();

                    reply.setUserId(AppState.getCurrentUser().getId());
                    reply.setContent(content);
                    reply.setCommentId(replyComment.getId());
                    // A reply straight to a comment uses 0 for both parent reply and replied-to
                    // user, which marks it as top level.
                    reply.setReplyParentId(0L);
                    reply.setReplyUserId(0L);

                    LogUtils.e("*********************************---------------:=" + reply);
                    sendReply(reply, replyComment);
                }
            } else if (replyFlag == 2) {//子回复
                if (!SensitivewordFilter.getInstance().containsSensitiveWord(content, 1)) {
                    VZyArticleSkillCommentReply replyReply = (VZyArticleSkillCommentReply) editText.getTag(R.id.tag_2);
                    VZyArticleSkillComment replyComment = (VZyArticleSkillComment) editText.getTag(R.id.tag_3);
                    VZyArticleSkillCommentReply reply = new VZyArticleSkillCommentReply();

                    reply.setUserId(AppState.getCurrentUser().getId());
                    reply.setContent(content);
                    // A reply to a reply keeps the original comment id, and points its parent and
                    // target user at the reply being answered; the enclosing comment from tag_3 is
                    // passed on for the callback.
                    reply.setCommentId(replyReply.getCommentId());
                    reply.setReplyParentId(replyReply.getId());
                    reply.setReplyUserId(replyReply.getUserId());

                    sendReply(reply, replyComment);

                }
            }
        } else if (v == danmuButton) {
            // Turning bullets on reattaches the view, shows it and schedules the current comments
            // to be fed again after 2 s; turning off hides and clears the view. Either way the new
            // state is saved so onPreCreate restores it next time.
            if (!danmuOn) {
                this.danmuOn = true;
                danmuControl.attach(danmakuView, danmuOn);
                danmuControl.show();
                delayedRefresh(commentList);
            } else {
                danmuOn = false;
                danmuControl.hide();
                danmakuView.d();
            }
            updateDanmuButton();
            prefs.edit().putBoolean("isDanMu", danmuOn).commit();

        } else if (v == bottomContainer) {
            bottomContainer.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            if (ViewUtil.isKeyboardActive(this)) {
                ViewUtil.hideKeyboard(editText);
            }
        }
    }

    /**
     * Sets the icon and text colour to match danmuOn; it must run after any change to danmuOn, and
     * once at start so the saved state is shown.
     */
    private void updateDanmuButton() {
        if (danmuOn) {
            danmuButton.setBackgroundResource(R.drawable.icon_tucao_open);
            danmuButton.setTextColor(getResources().getColor(R.color.text_red_color));
        } else {
            danmuButton.setBackgroundResource(R.drawable.icon_tc_close);
            danmuButton.setTextColor(getResources().getColor(R.color.color_3));
        }
    }

    /**
     * Runs after the views are injected; it builds the list header first because bindViews needs
     * the inflated header before any header text can be set.
     */
    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        setTitleText("文章详情");
        updateDanmuButton();
        listView.setFocusable(false);
        bottomContainer.setVisibility(View.GONE);
        View headView = View.inflate(this, R.layout.layout_keyword_composition_info_head_view, null);
        listView.getRefreshableView().addHeaderView(headView);
        commentAdapter = new CompositionCommentAdapter(this, bottomContainer, editText, editButton);
        commentAdapter.setOnMoreRepliesListener(this);
        // The adapter is given commentList's value list at once, while it is still empty, so later
        // loads can fill the same list.
        commentAdapter.updateItems(commentList.getValues());
        commentAdapter.setListView(listView.getRefreshableView());
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setAdapter(commentAdapter);
        bindViews(headView);

        // Grade and genre codes are 1-based indexes into these arrays; a code outside 1..size maps
        // to the last entry, e.g. with 6 grades, grade 3 gives index 2 and grade 0 or 7 gives
        // index 5.
        List<String> mListGrade = Arrays.asList(getResources().getStringArray(R.array.grade));
        List<String> mListType = Arrays.asList(getResources().getStringArray(R.array.genre));

        // The bullet controller is created here, so onPause, onResume and onDestroy depend on this
        // method having run.
        danmuControl = new DanmuControl(this);
        danmuControl.attach(danmakuView, danmuOn);
        danmakuView.setOnDanmakuClickListener(this);
        titleView2.setText(sourceType == 0 ? article.getTitle() : skill.getTitle());
        if (sourceType == 0) {
            gradeView.setText(mListGrade.get(article.getGrade() > 0 && article.getGrade() <= mListGrade.size() ? article.getGrade() - 1
                    : mListGrade.size() - 1));

            typeView.setText(mListType.get(article.getType() > 0 && article.getType() <= mListType.size() ? article.getType() - 1
                    : mListType.size() - 1));

            wordNumView.setText(article.getWordNum() + "");
            contentView.setText(Html.fromHtml(article.getContent()));
            loadArticleComments();
        } else {
            // Skill items have no grade, genre or word count, so that row is hidden.
            title2Layout.setVisibility(View.GONE);
            contentView.setText(Html.fromHtml(skill.getContent()));
            loadSkillComments();
        }
        myRelativeLayout.setmMyRelativeLayoutOnInterceptTouchListener(new ActivityTouchListener(this));
    }

    /**
     * Looks up header views by id and wires the two praise layouts to onClick; all fields it sets
     * are null until this runs.
     */
    private void bindViews(View headView) {
        contentView = (TextView) headView.findViewById(R.id.text);
        praiseOkLayout = (LinearLayout) headView.findViewById(R.id.praise_ll);
        praiseNoLayout = (LinearLayout) headView.findViewById(R.id.praise_no_ll);
        praiseOkLayout.setOnClickListener(this);
        praiseNoLayout.setOnClickListener(this);
        titleView2 = (TextView) headView.findViewById(R.id.title_name);
        gradeView = (TextView) headView.findViewById(R.id.grade);
        typeView = (TextView) headView.findViewById(R.id.type_name);
        wordNumView = (TextView) headView.findViewById(R.id.number_word);
        praiseOkText = (TextView) headView.findViewById(R.id.praise_ok_tv);
        praiseNoText = (TextView) headView.findViewById(R.id.praise_no_tv);
        title2Layout = (LinearLayout) headView.findViewById(R.id.title_2_ll);
        chapterText = (TextView) headView.findViewById(R.id.txt_chapter);
        chapterLayout = (LinearLayout) headView.findViewById(R.id.chapter_ll);
    }

    /**
     * 提交评论
     */
    private void sendComment(String content) {
        // The target id is the article id for sourceType 0 and the skill id otherwise, and the
        // flag is set to the opposite value of sourceType.
        VZyArticleSkillComment comment = new VZyArticleSkillComment();

        comment.setUserId(AppState.getCurrentUser().getId());
        comment.setFlag(sourceType == 0 ? 1 : 0);
        comment.setArtId(sourceType == 0 ? article.getId() : skill.getId());
        comment.setContent(content);

        AppState.getHttpClient().submitSkillComment("h", comment, new CommentPostCallback(this, this));
    }

    /**
     * 回复
     *
     * @param replyComment 回复的评论
     */
    private void sendReply(VZyArticleSkillCommentReply reply, VZyArticleSkillComment replyComment) {
        AppState.getHttpClient().submitSkillCommentReply("h", reply, new AddReplyCallback(this, this, replyComment));
    }

    /**
     * 点赞或者踩
     */
    private void sendAction(VZyArticleSkillAction action) {
        AppState.getHttpClient().submitSkillAction("h", action, new ActionPostCallback(this, this, action));
    }

    /**
     * Toggles a praise on one comment: if the comment already carries a non-zero praise flag the
     * action type is 0, else 1; flag 1 marks the target as a comment rather than a skill.
     */
    public void praiseComment(VZyArticleSkillComment commentChild) {
        VZyArticleSkillAction action = new VZyArticleSkillAction();

        action.setArticleSkillId(commentChild.getId());
        action.setUserId(AppState.getCurrentUser().getId());
        action.setType(commentChild.hasPraiseFlag() && commentChild.getPraiseFlag() != 0 ? 0 : 1);
        action.setFlag(1);

        AppState.getHttpClient().submitSkillAction("h", action, new PraiseCallback(this, this, action, commentChild));
    }

    private void loadSkillComments() {
        // Logged-out users are sent as -1 so the server call still runs without a user.
        long userId = AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L;

        AppState.getHttpClient().requestSkillComments("h", skill.getId(), userId, pageIndex, pageSize, new SkillCommentsLoadCallback(this, this));
    }

    /**
     * Loads the next skill page with the already incremented pageIndex, using the same listener
     * type as loadMoreArticleComments.
     */
    private void loadMoreSkillComments() {
        long userId = AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L;

        AppState.getHttpClient().requestSkillReplies("h", skill.getId(), userId, pageIndex, pageSize, createSkillCommentsListener());
    }

    private WaitingTaskListener createSkillCommentsListener() {
        return new SkillCommentsListener(this, this);
    }

    private void loadMoreArticleComments() {
        VZyArticleAction action = new VZyArticleAction();
        action.setArticleId(article.getId());
        action.setUserId(AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L);
        AppState.getHttpClient().updateArticleAction("h", action, pageIndex, pageSize, createSkillCommentsListener());
    }

    /**
     * First page of article comments; this call takes page size before page index, unlike
     * updateArticleAction in loadMoreArticleComments.
     */
    private void loadArticleComments() {
        VZyArticleAction action = new VZyArticleAction();

        action.setArticleId(article.getId());
        action.setUserId(AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L);

        AppState.getHttpClient().submitArticleActionPage("h", action, pageSize, pageIndex, new ArticleCommentsLoadCallback(this, this));
    }

    /**
     * The comment header row is hidden for zero or negative counts; otherwise the count is
     * formatted into R.string.comment.
     */
    void showCommentCount(int commentCount) {
         if (commentCount > 0) {
            chapterLayout.setVisibility(View.VISIBLE);

            chapterText.setText(String.format(getResources().getString(R.string.comment), commentCount));
        } else {
            chapterLayout.setVisibility(View.GONE);
        }
    }

    private void sendArticlePraise(int praiseType) {
        VZyArticleAction action = new VZyArticleAction();

        action.setArticleId(article.getId());
        action.setUserId(AppState.getCurrentUser().getId());
        action.setType(praiseType);
        AppState.getHttpClient().submitArticleAction("h", action, new ArticlePraiseCallback(this, this, praiseType));
    }

    /**
     * Moves the counts from the old state to the new one: add to the new choice, then remove from
     * the old. Example: state 1 with 5 praises and 2 steps switched to 2 gives 3 steps and 4
     * praises; passing the current state adds and removes the same count, a net zero.
     */
    void switchPraiseState(int praiseState) {
        switch (praiseState) {
            case 1:
                praiseCount++;
                break;

            case 2:
                stepCount++;
                break;
        }

        switch (this.praiseState) {
            case 1:
                praiseCount--;
                break;

            case 2:
                stepCount--;
                break;
        }

        this.praiseState = praiseState;
        refreshPraiseViews();
    }

    /**
     * Schedules a DelayedRefreshTask with the given list after 2000 ms.
     */
    void delayedRefresh(VZyArticleSkillCommentList articleComments) {
        postDelayed2(new DelayedRefreshTask(this,articleComments), 2000);
    }

    /**
     * Counts above zero are shown as numbers, otherwise the prompt text; state 0 shows both
     * buttons plain, 1 highlights praise, 2 highlights step, and any other state leaves the icons
     * unchanged.
     */
    final void refreshPraiseViews() {
        praiseOkText.setText(praiseCount > 0 ? praiseCount + "" : "赞一下");
        praiseNoText.setText(stepCount > 0 ? stepCount + "" : "踩一下");

        switch (praiseState) {
            case 0:
                Drawable drawableOkNo = getResources().getDrawable(R.drawable.praise_no_ic);
                praiseNoText.setCompoundDrawablesWithIntrinsicBounds(drawableOkNo, null, null, null);//画在左边
                praiseNoLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);

                Drawable drawableOk = getResources().getDrawable(R.drawable.praise_ic);

                praiseOkText.setCompoundDrawablesWithIntrinsicBounds(drawableOk, null, null, null);//画在左边
                praiseOkLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
                praiseOkText.setTextColor(getResources().getColor(R.color.text_color_6));
                praiseNoText.setTextColor(getResources().getColor(R.color.text_color_6));
                break;

            case 1:
                Drawable drawableOkClicked = getResources().getDrawable(R.drawable.praise_clicked_ic);
                praiseOkText.setCompoundDrawablesWithIntrinsicBounds(drawableOkClicked, null, null, null);//画在左边
                praiseOkLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
                praiseOkText.setTextColor(getResources().getColor(R.color.red_color));

                drawableOkNo = getResources().getDrawable(R.drawable.praise_no_ic);
                praiseNoText.setCompoundDrawablesWithIntrinsicBounds(drawableOkNo, null, null, null);//画在左边
                praiseNoLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
                praiseNoText.setTextColor(getResources().getColor(R.color.text_color_6));
                break;

            case 2:
                drawableOkNo = getResources().getDrawable(R.drawable.praise_clicked_no_ic);
                praiseNoText.setCompoundDrawablesWithIntrinsicBounds(drawableOkNo, null, null, null);//画在左边
                praiseNoLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
                praiseNoText.setTextColor(getResources().getColor(R.color.red_color));

                drawableOk = getResources().getDrawable(R.drawable.praise_ic);

                praiseOkText.setCompoundDrawablesWithIntrinsicBounds(drawableOk, null, null, null);//画在左边
                praiseOkLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
                praiseOkText.setTextColor(getResources().getColor(R.color.text_color_6));
                break;
        }
    }

    /**
     * Opens the report dialog for a comment id and reply id, with a ReportCallback bound to this
     * activity.
     */
    public void showReportDialog(long commentId, int replyId) {
        openPage(new VZyReportDialog(this, commentId, replyId, new ReportCallback(this)));
    }

    /**
     * Pulling from the end sets refreshing and advances pageIndex before the request, so the first
     * pull asks for page 1; a sourceType other than 0 or 1 only advances the index.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshBase) {
        refreshing = true;
        pageIndex += 1;

        if (sourceType == 0)
            loadMoreArticleComments();
        else if (sourceType == 1)
            loadMoreSkillComments();
    }

    @Override
    public void a(master.flame.danmaku.danmaku.model.c danmaku) {
        if (!AppState.isLoggedIn()) {
            launchActivity(VZyOtherLoginActivity.class);
        } else {
            // The item's attached object is assumed to be the comment it was built from; any other
            // type fails this cast.
            final VZyArticleSkillComment comment = (VZyArticleSkillComment) danmaku.c();

            if (!comment.hasPraiseFlag() || comment.getPraiseFlag() == 0) {
                final VZyArticleSkillAction action = new VZyArticleSkillAction();

                action.setArticleSkillId(comment.getId());

                action.setUserId(AppState.getCurrentUser().getId());
                action.setType(1);
                action.setFlag(1);

                praiseDanmaku(comment, action, danmaku);
            }
        }
    }

    @Override
    public void a(master.flame.danmaku.danmaku.model.l danmakus) {

    }

    @Override
    public void onPause() {
        super.onPause();
        danmuControl.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        danmuControl.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        danmuControl.destroy();
    }

    /**
     * Back first closes an open editor and restores the edit button, consuming the key; only when
     * the editor is hidden does back reach the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && bottomContainer.getVisibility() == View.VISIBLE) {
            bottomContainer.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMoreRepliesRequested(int position, long replyCommentId) {
        AppState.getHttpClient().requestReportSummary("h", commentList.get(position).getId(),
                new ReportCommentCallback( this, this, replyCommentId, position));
    }

    /**
     * Public so the tap handler and callbacks can praise a floating comment; the action, comment
     * and item all reach the callback.
     */
    public void praiseDanmaku(VZyArticleSkillComment comment, VZyArticleSkillAction action, master.flame.danmaku.danmaku.model.c danmaku) {
        AppState.getHttpClient().submitSkillAction("h", action, new DanmakuClickContext(this, action, comment, danmaku));
    }
}
