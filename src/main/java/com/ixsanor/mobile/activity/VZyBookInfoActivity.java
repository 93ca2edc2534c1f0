/*
 * Shows one book passed in through BOOK_KEY: its cover and metadata, its follow and subscribe
 * state, and lists of chapters, standard answers and user-uploaded answers. onPreCreate reads the
 * book and the login-dependent flags. onPostCreate loads chapters or answers from the local cache
 * db or over HTTP, and onResume fills the header views each time the screen returns. The inner
 * holder classes draw the list rows, and createTab and the pager measurement methods choose which
 * holder each row gets. Answer downloads run as a chain that shares one set of counters and a
 * cancel flag. Each step builds a callback object with this activity and hands it to the next
 * request.
 */
package com.ixsanor.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.dialog.VZyDownloadUserAnswerDialog;
import com.v.zy.mobile.dialog.VZyErrorCorrectionDialog;
import com.v.zy.mobile.listener.DataListener;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.listener.MessageListener;
import com.v.zy.mobile.listener.RefreshListener;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.DateUtil;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetChapterListUtil;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.mobile.util.VZyTimeUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyConcern;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZySubscribe;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPathList;
import com.v.zy.other.BookShare;
import com.v.zy.other.ShareManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.prilarex.share.listener.ShareListener;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageMeasurer;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.utils.VViewsTag;
import org.prilarex.utils.base.VParamKey;

/**
 * The two notification names listed here are the same two that onValueChanged checks. Either one
 * makes it save the chapters again and recompute the follow state.
 */
@VNotificationTag({ "9021", "9046" })
@VLayoutTag(R.layout.practice_page)
public class VZyBookInfoActivity extends AVUMActivity implements DataListener, RefreshListener, MessageListener, IndexListener, ShareListener,
        PageClickListener, PageMeasurer, ValueChangeListener
{
    // Must be supplied by the launching intent, because onPreCreate calls book.getId() with no
    // null check.
    public static final VParamKey<VZyBook> BOOK_KEY = new VParamKey<>(null);
    // Only whether this parameter is present matters. When it is present and a user is logged in,
    // onResume asks the server for course status.
    public static final VParamKey<String> SOURCE_KEY = new VParamKey<>(null);

    // Set once from BOOK_KEY in onPreCreate. Every request, cache lookup and label on this screen
    // uses its id.
    VZyBook book;
    // Starts as an empty list so counts read zero before any load. It is replaced with the cached
    // or fetched chapter list.
    VZyChapterList chapters = new VZyChapterList();
    // Assigned only in refreshAnswerViews. The single-item and multi-item download paths in
    // showUserAnswerDownload read it.
    VZyUserAnswerList userAnswers;
    // Filled from the cache in onPostCreate when cached data is present. downloadStandardAnswers
    // iterates it by downloadIndex.
    VZyStandardAnswerList standardAnswers;
    // Rows of the user-answer list. refreshAnswerViews replaces it with an empty list when it is
    // null, so counts never fail.
    VZyChapterList userChapters = new VZyChapterList();
    VZyUserAnswerList cachedUserAnswers;
    // Read only by isExpired. While it is null, isExpired returns false.
    VZySubscribe subscribe;

    @VViewTag(R.id.btn_back)
    private ImageView backButton;
    @VViewTag(R.id.txt_name)
    private TextView nameText;
    @VViewTag(R.id.title_txt_name)
    private TextView titleText;
    @VViewTag(R.id.text_version)
    private TextView versionText;
    @VViewTag(R.id.img_head)
    private ImageView headImage;
    @VViewTag(R.id.txt_subject)
    private TextView subjectText;
    @VViewTag(R.id.txt_grade)
    private TextView gradeText;
    @VViewTag(R.id.txt_press)
    private TextView pressText;
    @VViewTag(R.id.btn_concern)
    private Button concernButton;
    @VViewTag(R.id.lay_image)
    private FrameLayout imageLayout;
    @VViewTag(R.id.img_first)
    private ImageView firstImage;

    // Compared by identity in createTab, getPosition, getPageOffset and getPageWidth to tell the
    // chapter list from the user-answer list.
    @VViewTag(R.id.list_chapter)
    private ListView chapterList;

    @VViewTag(R.id.list_user_answer)
    private ListView userAnswerList;
    @VViewTag(R.id.btn_upload)
    private LinearLayout uploadLayout;
    @VViewTag(R.id.txt_chapter)
    private TextView chapterText;
    @VViewTag(R.id.txt_user_answer)
    private TextView userAnswerText;
    @VViewTag(R.id.user_book_size)
    private TextView userBookSizeText;
    @VViewTag(R.id.yes_answer_sv)
    private ScrollView yesAnswerScroll;
    @VViewTag(R.id.no_answer_rl)
    private RelativeLayout noAnswerLayout;
    @VViewTag(R.id.like_num_tv)
    TextView likeNumText;

    @VViewTag(R.id.btn_upload_in_answer)
    private LinearLayout uploadInAnswerLayout;
    @VViewTag(R.id.user_answer_ll)
    private LinearLayout userAnswerLayout;
    @VViewTag(R.id.chapter_ll)
    private LinearLayout chapterLayout;
    @VViewTag(R.id.standard_answer_rl)
    private RelativeLayout standardAnswerLayout;
    @VViewTag(R.id.txt_chapter_name)
    private TextView chapterNameText;

    // Array order follows the id list, so index 3 is btn_bottom_5 and index 4 is btn_bottom_6.
    // onClick uses 0 for follow, 1 for subscribe, 2 for upload, 3 for the error-correction dialog
    // and 4 for the complaint screen.
    @VViewsTag({R.id.btn_bottom_1, R.id.btn_bottom_2, R.id.btn_bottom_3, R.id.btn_bottom_5, R.id.btn_bottom_6})
    private Button[] bottomButtons;
    // These three tip images form a walkthrough. Clicking one hides it and shows the next, and
    // clicking the third hides it.
    @VViewTag(R.id.ts2)
    private ImageView tipImageFirst;
    @VViewTag(R.id.ts3)
    private ImageView tipImageSecond;
    @VViewTag(R.id.ts4)
    private ImageView tipImageThird;

    // True only when a user is logged in and AppState's book map holds this book's id. It is
    // recomputed after notifications.
    boolean concerned = false;
    boolean hasSource;
    // Holds the stored preference value read before this launch. It is false on the very first
    // opening, which is the only case where the first tip image is shown.
    private boolean firstOpen;

    // Keyed by chapter id. It stays null until refreshAnswerViews runs, and isChapterAnswered
    // returns false while it is null.
    private HashMap<Long, VZyStandardAnswer> standardAnswerMap;
    // Keyed by user-answer id. It receives the already-downloaded answers when only some of the
    // current ones are downloaded, and it is handed to the multi-answer download dialog.
    HashMap<Long, VZyUserAnswer> userAnswerMap = new HashMap<>();

    // 下载
    @VViewTag(R.id.download_bt)
    Button downloadButton;
    @VViewTag(R.id.download_bt_1)
    Button downloadOneButton;
    @VViewTag(R.id.download_bt_no)
    Button downloadNoButton;
    @VViewTag(R.id.download_bt_no_1)
    Button downloadNoOneButton;

    private int pendingIndex = -1;
    private int pendingTotal = -1;
    Handler handler = new Handler();
    // Reset to 0 at the start of every download. onRefresh sets the cancel flag only while this is
    // 0.
    int downloadStep = 0;
    // 1 means subscribed and 0 means not subscribed. updateSubscribeButton reads it, and the
    // subscribe click sends the opposite value.
    int subscribedState = 0;
    // 订阅
    private int expireDays = 2;// 与订阅时间的间隔上限
    // refreshAnswerViews compares this with 2 and with 0 when deciding whether sections with no
    // downloaded answers are hidden.
    int answerStatus = 0;

    // Shared by the follow click and the subscribe click. A click on either one blocks both
    // buttons for the next 3000 ms.
    private long lastClickTime = 0;

    //答案下载相关成员
    private long lastActionTime = 0;
    // These counters belong to the one download that is running. downloadStandardAnswers and
    // downloadUserAnswers reset downloadedCount, downloadIndex, subIndex and downloadCancelled
    // before starting. Starting a new download therefore resets the progress of any earlier one.
    int downloadedCount = 0;
    int progressTotal = 0;
    int downloadIndex = 0;
    int subIndex = 0;
    boolean downloadCancelled = false;

    // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes right after
    // super.onCreate and shows nothing.
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0)
        {
            finish();
        }
    }

    // Dismisses the shared waiting indicator on teardown. Any exception from that call is caught
    // and only logged, so destruction continues.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            WaitingTaskListener.dismissWaiting();
        }
        catch (Exception e){
            LogUtils.e("出错了----------------------------------------------然并卵");
        }
    }

    @Override
    protected void onPreCreate()
    {
        super.onPreCreate();

        // getParam reads the typed parameters the launcher attached. A missing SOURCE_KEY reads as
        // null, which sets hasSource to false.
        book = getParam(BOOK_KEY);
        hasSource = getParam(SOURCE_KEY) != null;
        // Both flags read false when no user is logged in, even if AppState's maps still contain
        // the id.
        concerned = AppState.isLoggedIn() && AppState.getBookMap().containsKey(book.getId());
        subscribedState = (AppState.isLoggedIn() && AppState.getSubscribedBooks().containsKey(book.getId())) ? 1 : 0;
        // Publishes the book globally. onMessage later reads it back through
        // AppState.getCurrentBook().
        AppState.setCurrentBook(book);

        SharedPreferences share =  this.getSharedPreferences("first_book_info", Activity.MODE_PRIVATE);
        // The default of false marks a first launch. The flag is then stored as true, so every
        // later launch reads true.
        firstOpen = share.getBoolean("first", false);
        if(!firstOpen)
        {
            share.edit().putBoolean("first", true).commit();
        }
    }

    @Override
    protected boolean handleMenuKey()
    {
        return super.handleMenuKey();
    }

    // Books of type 0 show a plain chapter list. Any other type loads standard and user answers,
    // from the cache first and then always from the server.
    @Override
    protected void onPostCreate()
    {
        super.onPostCreate();

        long id = book.getId();
        if(book.getType() == 0L)
        {
            LogUtils.e("VZyApplyBookType.TAG_BOOK:----------------------");
            // A cached chapter list is shown right away. Otherwise the list is fetched, and
            // ChapterListLoadListener receives the result for this book id.
            if (AppState.getCacheDb().hasChapter(id))
            {
                chapters = AppState.getCacheDb().getChapter(id);
                showChapters();
            }
            else
            {
                VZyBook bookInfo = new VZyBook();
                bookInfo.setId(id);
                VZyGetChapterListUtil.getChapterList(bookInfo, VZyBookInfoActivity.this,
                        new ChapterListLoadListener(VZyBookInfoActivity.this,id));
            }
        }
        else
        {
            LogUtils.e("nonononononono----------------------");
            // The cached lists are read only when at least one pair is fully cached: either
            // chapters together with standard answers, or user chapters together with user
            // answers. The empty first branch skips reading the cache when neither pair is
            // complete.
            if((!AppState.getCacheDb().hasChapter(id) || !AppState.getCacheDb().hasStandardAnswerList(id)) &&
                    (!AppState.getCacheDb().hasUserChapter(id) || !AppState.getCacheDb().hasUserAnswerList(id)))
            {}
            else
            {
                chapters = AppState.getCacheDb().getChapter(id);
                userChapters = AppState.getCacheDb().getUserChapter(id);
                standardAnswers = AppState.getCacheDb().getStandardAnswerList(id);
                cachedUserAnswers = AppState.getCacheDb().getUserAnswerList(id);
            }
            // Runs whether or not cached data was loaded. Logged-out users send -1 as the user id.
            AppState.getHttpClient().requestPairDetails("h", id,
                    AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
                    new BookInfoLoadCallback(VZyBookInfoActivity.this, id));
        }
        LogUtils.e(book+"");
        // Shows the follow count when the book has one, and 0 otherwise.
        likeNumText.setText(book.hasConcernNum() ? book.getConcernNum()+"" : 0 +"");

        // A stored flag of true means the tip was already seen on an earlier launch, so it stays
        // hidden.
        if (firstOpen)
        {
            tipImageFirst.setVisibility(View.GONE);
        }
        else
        {
            tipImageFirst.setVisibility(View.VISIBLE);
        }

        chapterNameText.setText("查看答案");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // One touch-listener instance serves both lists.
        ConsumeMoveTouchListener listener = new ConsumeMoveTouchListener(this);
        chapterList.setOnTouchListener(listener);
        userAnswerList.setOnTouchListener(listener);

        firstImage.setVisibility(View.GONE);

        // The follow and subscribe buttons are redrawn on every resume so they match the flags as
        // they stand.
        updateConcernButton();
        updateSubscribeButton();

        nameText.setText(book.getName());
        titleText.setText(book.getName());
        // Falls back to an empty string when the volumes map is null or empty, or has no entry for
        // this book's volume id.
        versionText.setText((AppState.getVolumesMap() != null && AppState.getVolumesMap().size() > 0 && AppState.getVolumesMap().get(book.getVolumesId()) != null)? AppState.getVolumesMap().get(book.getVolumesId()).getName() : "");
        gradeText.setText(getGradeName(book.getGradeId()));
        subjectText.setText(getSubjectName(book.getSubjectId()));
        VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
        // The subject, grade and press labels all use the same fixed fallback text when no value
        // is found.
        String press = book.hasPress() ? book.getPress() : "未知";
        pressText.setText(press);

        VZyTimeUtil.dipToPx(40);
        String url;
        // The thumbnail URL is preferred. Without one, the full cover URL is used, and it is just
        // the base URL when the book has no cover either.
        if(book.hasCoverPhotoThumbnail())
        {
            url = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
        }
        else
        {
            url = AppState.bookPhotoUrl + (book.hasCoverPhoto() ? book.getCoverPhoto() : "");
        }
        // Shows img_loading while the image loads and img_no_read as the failure image.
        MyBitmapUtils.display(getContext(), headImage, url,
                R.drawable.img_loading, R.drawable.img_no_read);

        // The null callback means nothing on this screen handles the response.
        if (hasSource && AppState.isLoggedIn())
        {
            AppState.getHttpClient().requestCourseStatus("h", AppState.getCurrentUser().getId(), null);
        }
    }

    @Override
    protected boolean handleBackKey()
    {
        return super.handleBackKey();
    }

    // Row for type-0 books whose pager style is 0. It shows only the chapter name and has no click
    // handling.
    @VLayoutTag(R.layout.big_chapter_list_item)
    public class PlainChapterHolder extends BaseUiHolder
    {
        @VViewTag(R.id.txt_chapter_name)
        private TextView nameText;

        @Override
        public void onLayoutChanged(int index)
        {
            nameText.setText(chapters.get(index).getName());
        }
    }

    // Row for books whose type is not 0. The icon shows whether standardAnswerMap has an entry for
    // the chapter, and a click opens the answer with the adapter's view type for that row.
    @VLayoutTag(R.layout.big_chapter_list_item_check)
    public class ChapterCheckHolder extends BaseUiHolder implements ChildViewListener
    {
        @VViewTag(R.id.txt_chapter_name)
        private TextView nameText;
        @VViewTag(R.id.btn_check)
        private ImageView checkImage;

        @Override
        public void onLayoutChanged(int index)
        {
            nameText.setText(chapters.get(index).getName());
            if (isChapterAnswered(index))
                checkImage.setImageResource(R.drawable.icon_correct);
            else
                checkImage.setImageResource(R.drawable.icon_error_1);
        }

        @Override
        public void onChildClicked(int index, View child)
        {
            // The row's view type is passed on unchanged and ends up in the answer screen's
            // parameters as key_view_type.
            int viewType = this.getAdapter().getItemViewType(index);
            openAnswer(index, viewType);
        }
    }

    // Row for type-0 books whose style is not 0. It shows the chapter's question-solve count, and
    // a click opens the chapter's questions only for a logged-in user.
    @VLayoutTag(R.layout.chapter_item)
    public class SolveCountChapterHolder extends BaseUiHolder implements ChildViewListener
    {
        @VViewTag(R.id.txt_chapter_name)
        private TextView nameText;
        @VViewTag(R.id.txt_solve_num)
        private TextView solveCountText;

        @Override
        public void onLayoutChanged(int index)
        {
            nameText.setText(chapters.get(index).getName());
            solveCountText.setText(String.valueOf(chapters.get(index).getQuestionSolveCount()));
        }

        @Override
        public void onChildClicked(int index, View child)
        {
            if (!AppState.isLoggedIn())
            {
                launchActivity(VZyOtherLoginActivity.class);
            }
            else
            {
                openChapter(index);
            }
        }
    }

    // Row of the user-answer list, backed by userChapters rather than chapters. A chapter whose
    // answerFlag is present and equals -1 gets color_c; every other chapter gets color_3.
    @VLayoutTag(R.layout.big_chapter_list_item_check)
    public class ChapterSelectHolder extends BaseUiHolder implements ChildViewListener
    {
        @VViewTag(R.id.txt_chapter_name)
        private TextView chapterNameText;

        @Override
        public void onLayoutChanged(int index)
        {
            if(userChapters.get(index).hasAnswerFlag() && userChapters.get(index).getAnswerFlag() == -1)
            {
                chapterNameText.setTextColor(getResources().getColor(R.color.color_c));
            }
            else
            {
                chapterNameText.setTextColor(getResources().getColor(R.color.color_3));
            }
            chapterNameText.setText(userChapters.get(index).getName());
        }

        @Override
        public void onChildClicked(int index, View child)
        {
            // The row's view type is forwarded as the upload screen's type parameter.
            int viewType = getAdapter().getItemViewType(index);
            openUserAnswerUpload(index, viewType);
        }
    }

    // for initial list view page
    final void showChapters()
    {
        // Used for type-0 books. It shows the chapter list alone, or the empty-state layout when
        // there are no chapters.
        uploadInAnswerLayout.setVisibility(View.GONE);

        if (chapters.getCount() == 0)
        {
            yesAnswerScroll.setVisibility(View.GONE);
            noAnswerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            chapterText.setVisibility(View.VISIBLE);
            chapterLayout.setVisibility(View.VISIBLE);
            standardAnswerLayout.setVisibility(View.VISIBLE);
            chapterList.setVisibility(View.VISIBLE);
            userAnswerText.setVisibility(View.GONE);
            userAnswerLayout.setVisibility(View.GONE);
            userAnswerList.setVisibility(View.GONE);

            // Sizes the list to its full content height, so every row is laid out without the list
            // scrolling on its own.
            setListViewHeight(chapterList);

            yesAnswerScroll.setVisibility(View.VISIBLE);
            noAnswerLayout.setVisibility(View.GONE);
        }
    }

    // for answer view page
    void refreshAnswerViews(VZyStandardAnswerList standardAnswers, VZyUserAnswerList userAnswers, String time)
    {
        // Redraws both answer sections from fresh lists, and both null arguments are treated as
        // empty. The chapter-id map is rebuilt, and the downloaded counts for this book are read
        // from the cache. The counts, answerStatus and isExpired(time) then decide which sections
        // and download buttons are visible.
        if (standardAnswers == null)
            standardAnswers = new VZyStandardAnswerList();
        if (userAnswers == null)
            userAnswers = new VZyUserAnswerList();

        // A new map is built on every call. When several standard answers share a chapter id, the
        // last one wins.
        standardAnswerMap = new HashMap<>();
        for (VZyStandardAnswer standardAnswer : standardAnswers)
        {
            standardAnswerMap.put(standardAnswer.getChapterId(), standardAnswer);
        }
        this.userAnswers = userAnswers;
        if (this.userChapters == null)
        {
            this.userChapters = new VZyChapterList();
        }
        //判断答案是否下载了, 小于等于0时表示没下载
        long targetId = this.book.getId();
        // A value of 0 or less from either count means nothing of that kind has been downloaded
        // for this book.
        long standardCount = AppState.getCacheDb().countStandardDownloadBooks(targetId);
        LogUtils.e("数据接口--------------------------------------：" + standardCount);
        long userCount = AppState.getCacheDb().countUserDownloadBooks(targetId);
        LogUtils.e("数据接口--------------------------------------：" + userCount);

        // The whole answer area is replaced by the empty state in two cases. The first is when
        // both sections are empty. The second is when answerStatus is 2 and neither non-empty
        // section has any downloads, and the subscription has not expired. For example, with 3
        // standard answers, 2 user chapters, both counts at 0, answerStatus 2 and a 1-day gap, the
        // user sees the empty state.
        if ((standardAnswerMap.size() == 0  && userChapters.getCount() == 0)
                || (answerStatus == 2 &&
                (standardAnswerMap.size() > 0 && standardCount <= 0 &&
                        userChapters.getCount() > 0 && userCount <= 0 )
                && !isExpired(time)))
        {
            yesAnswerScroll.setVisibility(View.GONE);
            noAnswerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            yesAnswerScroll.setVisibility(View.VISIBLE);
            noAnswerLayout.setVisibility(View.GONE);

            // The standard section hides when there are no standard answers. It also hides when
            // answerStatus is not 0, the subscription has not expired and none are downloaded.
            // This condition checks for any non-zero status, while the user section below checks
            // only for 2.
            if (standardAnswerMap.size() == 0 || (answerStatus != 0 &&
                    !isExpired(time) &&
                    standardAnswerMap.size() > 0 && standardCount <= 0))
            {
                chapterText.setVisibility(View.GONE);
                chapterLayout.setVisibility(View.GONE);
                standardAnswerLayout.setVisibility(View.GONE);
                chapterList.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                downloadNoButton.setVisibility(View.GONE);
            }
            else
            {
                // Exactly one of the two standard download buttons is shown. It is downloadButton
                // when nothing is downloaded yet, and downloadNoButton otherwise.
                if(standardCount<=0)
                {
                    downloadNoButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    downloadNoButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                }
                chapterText.setVisibility(View.VISIBLE);
                chapterLayout.setVisibility(View.VISIBLE);
                standardAnswerLayout.setVisibility(View.VISIBLE);
                chapterList.setVisibility(View.GONE);
                ((BaseAdapter)chapterList.getAdapter()).notifyDataSetChanged();
                // The height has to be measured again after notifyDataSetChanged, because the row
                // count may have changed.
                setListViewHeight(chapterList);
            }

            // The same hiding rule as the standard section, applied to user chapters and
            // userCount, but only when answerStatus is exactly 2.
            if (userChapters.getCount() == 0 || (answerStatus == 2 &&
                    !isExpired(time) &&
                    userChapters.getCount() > 0 && userCount <= 0))
            {
                userAnswerText.setVisibility(View.GONE);
                userAnswerLayout.setVisibility(View.GONE);
                userAnswerList.setVisibility(View.GONE);
                downloadOneButton.setVisibility(View.GONE);
                downloadNoOneButton.setVisibility(View.GONE);
            }
            else
            {
                // When the downloaded count equals the current count, everything counts as
                // downloaded. Otherwise the downloaded answers go into userAnswerMap so the
                // download dialog can tell them apart, and the download button stays visible.
                if(userCount>0)
                {
                    VZyUserAnswerList list = AppState.getCacheDb().getDownloadedUserAnswers(targetId);
                    if(userAnswers.getCount()==list.getCount())
                    {
                        downloadOneButton.setVisibility(View.GONE);
                        downloadNoOneButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        for(VZyUserAnswer info : list)
                        {
                            userAnswerMap.put(info.getId(), info);
                        }
                        downloadOneButton.setVisibility(View.VISIBLE);
                        downloadNoOneButton.setVisibility(View.GONE);
                    }
                }
                else
                {
                    if(userAnswers == null || userAnswers.getCount() == 0)
                    {
                        downloadOneButton.setVisibility(View.GONE);
                        downloadNoOneButton.setVisibility(View.GONE);
                    }
                    else
                    {
                        downloadOneButton.setVisibility(View.VISIBLE);
                        downloadNoOneButton.setVisibility(View.GONE);
                    }
                }
                // The size label counts the user answers, not the user chapters.
                userBookSizeText.setText("共" + userAnswers.getCount() + "份");
                userAnswerText.setVisibility(View.VISIBLE);
                userAnswerLayout.setVisibility(View.VISIBLE);
                userAnswerList.setVisibility(View.VISIBLE);
                ((BaseAdapter) userAnswerList.getAdapter()).notifyDataSetChanged();
                setListViewHeight(userAnswerList);
            }
        }
    }

    // Returns false when there is no subscription or it has no time. Otherwise it returns true
    // when DateUtil.daysBetween(time, subscription time) is greater than expireDays. With the
    // limit of 2, a result of 3 gives true.
    private boolean isExpired(String time)
    {
        return (this.subscribe != null
                && this.subscribe.hasTime()
                && DateUtil.daysBetween(time, this.subscribe.getTime())
                > this.expireDays);
    }

    // Linear search through AppState's subject list, returning the first id match.
    private String getSubjectName(long id)
    {
        for (VZySubject subject : AppState.getSubjectList())
        {
            if (subject.getId() == id) return subject.getName();
        }
        return "未知";
    }

    // Same linear search over the grade list, with the same fallback text when no id matches.
    private String getGradeName(long id)
    {
        for (VZyGrade grade : AppState.getGradeList())
        {
            if (id == grade.getId()) return grade.getName();
        }
        return "未知";
    }

    // Builds a centered short toast that shows only the given drawable. It reuses the toast's own
    // view when one exists, and casting that view requires it to be a LinearLayout. Its background
    // is cleared, and the image is inserted at index 0, ahead of the toast's text.
    void showImageToast(int drawableId) {

        Toast mToast = Toast.makeText(this,
                "                                                                                                                       ",
                Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout linLayout = mToast.getView() != null ? (LinearLayout)mToast.getView() : new LinearLayout(this);
        linLayout.setBackgroundResource(0);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(drawableId);
        linLayout.addView(imageView, 0);
        mToast.setView(linLayout);
        mToast.show();
    }

    // Switches the text and top icon of bottomButtons[1] between the unsubscribed look (state 0)
    // and the subscribed look (any other value).
    final void updateSubscribeButton()
    {
        if (subscribedState == 0)
        {
            bottomButtons[1].setText("订阅");

            Drawable drawable = getResources().getDrawable(R.drawable.icon_dingyue);
            bottomButtons[1].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        else
        {
            bottomButtons[1].setText("已订阅");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dingyuer);
            bottomButtons[1].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    // Updates both follow controls together, the header button and bottomButtons[0], so they
    // always show the same state.
    final void updateConcernButton()
    {
        if (!concerned)
        {
            concernButton.setText("关注此书");
            bottomButtons[0].setText("关注");

            Drawable drawable = getResources().getDrawable(R.drawable.guanzhuicon);
            bottomButtons[0].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        }
        else
        {
            concernButton.setText("取消关注");
            bottomButtons[0].setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.concern_ok_ic);
            bottomButtons[0].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    // Handles clicks by comparing the view with the injected fields one after another. The first
    // match wins, and a view that matches nothing is ignored.
    @Override
    public void onClick(View v)
    {
        if (v == backButton)
        {
            finish();
        }
        else if (v == concernButton||v == bottomButtons[0])
        {
            // A click less than 3000 ms after the last accepted one returns without updating
            // lastClickTime. For example, with accepted clicks at 0 ms, a click at 2500 ms is
            // dropped, and a click at 3100 ms is accepted.
            long time = System.currentTimeMillis();
            if ( time - lastClickTime < 3000L) {
                return;
            }
            lastClickTime = time;
            if (AppState.isLoggedIn())
            {
                // No follow request is sent while the activity is finishing.
                if (!isFinishing() && !isFinishingFlag()) toggleConcern();
            }
            else
            {
                launchActivity(VZyOtherLoginActivity.class);
            }
        }
        else if (v == firstImage)
        {
            firstImage.setVisibility(View.GONE);
        }
        else if (v == imageLayout)
        {
            // Opens the full-size cover using coverPhoto directly, without the hasCoverPhoto check
            // that onResume makes.
            String url = AppState.bookPhotoUrl + book.getCoverPhoto();
            startActivity(createIntentWithParams(VZyShowSingleImageActivity.class, buildParams(VZyShowSingleImageActivity.imageUrl, url)));
        }
        else if(v == uploadLayout||v == uploadInAnswerLayout||v==bottomButtons[2])
        {
            if(AppState.isLoggedIn())
            {
                // Uploads target the whole book, so chapter id 0 is used for the catalog lookup,
                // the book lookup and the CHAPTER_ID_KEY parameter. The local book shadows the
                // field here, and it can be a hot-book entry carrying catalog info.
                VZyCatalog catalog = findCatalog(0);
                VZyBook book = findBookInfo(0);
                LogUtils.e(book+"-----------------------");
                ForbiddenUploadUtil.startUpload(this, 1, buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, book)
                        .set(VZyAddBookAnswerWorkActivity.CATALOG_KEY,catalog)
                        .set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 1)
                        .set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, 0l)
                        .set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY, "全部"));
            }
            else
                launchActivity(VZyOtherLoginActivity.class);
        }
        else if(v == bottomButtons[4])
        {
            startActivity(createIntentWithParams(VZyBookComplainActivity.class,
                    buildParams(VZyBookComplainActivity.bookIdKey, book.getId())));
        }
        else if(v == bottomButtons[1])
        {
            long time = System.currentTimeMillis();
            if ( time - lastClickTime < 3000L) {
                return;
            }
            lastClickTime = time;
            if (AppState.isLoggedIn())
            {
                // Sends 0 to unsubscribe when currently subscribed, and 1 to subscribe otherwise.
                if (!isFinishing() && !isFinishingFlag())
                    subscribeBook(this.subscribedState != 0 ? 0 : 1);
            }
            else
            {
                launchActivity(VZyOtherLoginActivity.class);
            }
        }
        else if(v == bottomButtons[3])
        {
            if (AppState.isLoggedIn())
            {
                openPage(new VZyErrorCorrectionDialog(this));
            }
            else
            {
                launchActivity(VZyOtherLoginActivity.class);
            }
        }
        else if (v == downloadButton)
        {
            downloadStandardAnswers();
        }
        else if (v == downloadOneButton)
        {
            showUserAnswerDownload();
        }
        else if (v == tipImageFirst)
        {
            tipImageFirst.setVisibility(View.GONE);
            tipImageSecond.setVisibility(View.VISIBLE);
        }
        else if (v == tipImageSecond)
        {
            tipImageSecond.setVisibility(View.GONE);
            tipImageThird.setVisibility(View.VISIBLE);
        }
        else if (v == tipImageThird)
        {
            tipImageThird.setVisibility(View.GONE);
        }
        else if(v == standardAnswerLayout)
        {
            // With exactly one chapter, its answer opens directly with view type 0. With any other
            // count, the standard-answer list screen opens and receives the chapters and the
            // chapter-id map.
            int chapterSize = chapters.getCount();
            if(chapterSize == 1)
            {
                openAnswer(0, 0);
            }
            else
            {
                startActivity(createIntentWithParams(VZyStandardInfoActivity.class,buildParams(VZyStandardInfoActivity.BOOK_KEY, book)
                        .set(VZyStandardInfoActivity.CHAPTER_LIST_KEY, chapters)
                        .set(VZyStandardInfoActivity.STANDARD_ANSWERS_KEY, standardAnswerMap)));
            }
        }
    }
    // Scans AppState's catalog map for an entry matching this book and the given chapter id. It
    // returns the first match, or null when there is none.
    private VZyCatalog findCatalog(long id)
    {
        VZyCatalog catalog = null;
        for(Map.Entry<Long,VZyCatalog> entry : AppState.getCatalogMap().entrySet())
        {
            catalog = entry.getValue();
            LogUtils.e(catalog.toString()+"*************************************************************************************"+id);
            if (catalog.getBookId() == book.getId()&&catalog.getChapterId() == id)
            {
               return catalog;
            }
        }
        return null;
    }

    // Scans the hot-book map for an entry with this book's id whose catalog info has the given
    // chapter id. When none matches it returns the screen's own book. The local variable shadows
    // the field, which is why the comparison uses this.book.
    private VZyBook findBookInfo(long id)
    {
        VZyBook book = null;
        for(Map.Entry<Long,VZyBook> entry : AppState.getHotBooks().entrySet())
        {
            book = entry.getValue();
            LogUtils.e(book.toString()+"*************************************************************************************"+id);
            if(book.getId() == this.book.getId()&&book.hasCatalogInfo()&&book.getCatalogInfo().getChapterId() == id)
            {
                return book;
            }
        }
        return this.book;
    }

    // Handles both notification names declared on the class. It writes the current chapter list
    // back to the cache for this book and recomputes the follow flag from AppState's book map.
    @Override
    public void onValueChanged(String name, Object data)
    {
        if (name.equals("9021") || name.equals("9046"))
        {
            AppState.getCacheDb().saveChapter(chapters, book.getId());
            concerned = AppState.isLoggedIn() && AppState.getBookMap().containsKey(book.getId());
            updateConcernButton();
        }
    }

    // Opens the answer screen only when the chapter has a standard answer. That screen receives
    // the whole chapter list, the map, the position, the book name and id, the view type and this
    // chapter's answer. Chapters without an answer only show a message.
    private void openAnswer(int i ,int viewType)
    {
        VZyChapter chapter = chapters.get(i);

        if (isChapterAnswered(i))
        {
        /* 进入答案页面 */
            HashMap<String, Object> paramsM = new HashMap<>();
            paramsM.put("key_chapter_list", chapters);
            paramsM.put("key_standard_answer", standardAnswerMap);
            paramsM.put("key_position", i);
            paramsM.put("key_titel_name", book.getName());
            paramsM.put("key_book_id", book.getId());
            paramsM.put("key_view_type", viewType);
            paramsM.put("standardanswer", standardAnswerMap.get(chapter.getId()));
            paramsM.put("STATUS", true);
            Intent intent = createIntentWithParams(VZyAnswerInfoActivity.class, buildParams(VZyAnswerInfoActivity.argsKey, paramsM));
            startActivity(intent);
        }
        else
        {
            showMessage("还没有人传答案");
        }
    }

    // With exactly one user answer, it downloads straight away. With more than one, it opens the
    // selection dialog, which is given userAnswerMap so already-downloaded answers can be told
    // apart. A null or empty list does nothing.
    private void showUserAnswerDownload()
    {
        if (!AppState.isLoggedIn())
        {
            launchActivity(VZyOtherLoginActivity.class);
        }
        else if (this.userAnswers != null && this.userAnswers.getCount() == 1)
        {
            downloadUserAnswers(this.userAnswers);
        }
        else if (this.userAnswers != null && this.userAnswers.getCount() > 1)
        {
            openPage(new VZyDownloadUserAnswerDialog(this, this.userAnswers, this.userAnswerMap));
        }
    }

    // Starts the standard-answer chain. Each item's share of the 10000-step dialog is 1 divided by
    // the item count, kept to 4 decimals with BigDecimal rounding mode 4 (ROUND_HALF_UP). For
    // example, 3 items give the string "0.3333". Images are saved under standard_answer/<bookId>.
    private void downloadStandardAnswers()
    {
        if (!AppState.isLoggedIn())
        {
            launchActivity(VZyOtherLoginActivity.class);
        }
        else
        {
            LogUtils.e("-------------下载---------------------");
            if (this.standardAnswers != null && (this.standardAnswers.getCount() > 0))
            {
                this.downloadCancelled = false;
                int total = 10000;
                this.downloadIndex = 0;
                this.subIndex = 0;
                this.downloadedCount = 0;
                int itemCount = this.standardAnswers.getCount();
                VZyDownloadAnswerDialog dialog = new VZyDownloadAnswerDialog(VZyBookInfoActivity.this, "答案下载中", total);
                openPage(dialog);
                this.downloadStep = 0;
                DownloadImageUtil downloadUtil = new DownloadImageUtil(this, "standard_answer/" + String.valueOf(this.book.getId()));
                downloadStandardAnswerItem(dialog, downloadUtil,
                        new BigDecimal(String.valueOf(1)).divide(new BigDecimal(String.valueOf(itemCount)), 4, 4).toString());
            }
        }
    }

    // Same setup as downloadStandardAnswers, for the given user answers, saving images under
    // user_answer/<bookId>. The list can be the full userAnswers or a subset chosen through
    // onData.
    private void downloadUserAnswers(VZyUserAnswerList answerList)
    {
        if (!AppState.isLoggedIn())
        {
            launchActivity(VZyOtherLoginActivity.class);
        }
        else
        {
            LogUtils.e("-------------下载---------------------");
            if ((answerList != null) && (answerList.getCount() > 0))
            {
                this.downloadCancelled = false;
                int total = 10000;
                this.downloadIndex = 0;
                this.subIndex = 0;
                this.downloadedCount = 0;
                int itemCount = answerList.getCount();
                VZyDownloadAnswerDialog dialog = new VZyDownloadAnswerDialog(VZyBookInfoActivity.this, "答案下载中", total);
                openPage(dialog);
                this.downloadStep = 0;
                DownloadImageUtil downloadUtil = new DownloadImageUtil(this, "user_answer/" + String.valueOf(this.book.getId()));
                downloadUserAnswerItem(answerList, dialog, downloadUtil,
                        new BigDecimal(String.valueOf(1)).divide(new BigDecimal(String.valueOf(itemCount)), 4, 4).toString());
            }
        }
    }

    // Splits the item's share across its images, again kept to 4 decimals. For example, a share of
    // "0.5000" over 3 images gives 0.1667. That is 1667 dialog steps per image, and 1667 × 3 =
    // 5001 steps are added to progressTotal for the item. The per-image step count is what goes on
    // to downloadUserAnswerImage.
    final void downloadUserAnswerItem(VZyUserAnswerList answerList, VZyDownloadAnswerDialog dialog, DownloadImageUtil downloadUtil, String total)
    {
        if (!this.downloadCancelled)
        {
            VZyUserAnswer item = answerList.get(this.downloadIndex);
            String count = new BigDecimal(String.valueOf(total)).divide(new BigDecimal(String.valueOf(item.getAnswerList().getCount())), 4, 4).toString();
            BigDecimal value = new BigDecimal(String.valueOf(count)).multiply(new BigDecimal(String.valueOf(10000)));
            int intV = value.intValue();
            value = new BigDecimal(String.valueOf(value.toString()))
                    .multiply(new BigDecimal(String.valueOf(String.valueOf(item.getAnswerList().getCount()))));
            int intV1 = value.intValue();
            this.progressTotal += intV1;
            downloadUserAnswerImage(answerList, downloadUtil, item.getAnswerList(), intV, dialog, total);
        }
    }

    // Takes the standard answer at downloadIndex and submits it to the server.
    // DownloadAnswerCallback receives the item, the item share string, the downloader and the
    // dialog.
    void downloadStandardAnswerItem(VZyDownloadAnswerDialog dialog, DownloadImageUtil downloadUtil, String total)
    {
        if (!this.downloadCancelled)
        {
            VZyStandardAnswer item = this.standardAnswers.get(this.downloadIndex);
            AppState.getHttpClient().submitStandardAnswer("h", item,
                    new DownloadAnswerCallback(this, item, total, downloadUtil, dialog));
        }
    }

    // Downloads the image path at subIndex, appended to the standard answer base URL. total is the
    // integer step count per image, and count is the item share string passed through unchanged.
    final void downloadStandardImage(DownloadImageUtil downloadUtil, String[] list, int total, VZyDownloadAnswerDialog dialog, String count)
    {
        if (!this.downloadCancelled)
        {
            String imageUrl = AppState.standardAnswerUrl + list[this.subIndex];
            downloadUtil.download(imageUrl,
                    new ImageDownloadCallback(this, total, list, dialog, downloadUtil, count));
        }
    }

    // Downloads the answer path at subIndex, appended to the official answer base URL. Like every
    // step in this chain, it starts no new request once downloadCancelled is set.
    final void downloadUserAnswerImage(VZyUserAnswerList answerList, DownloadImageUtil downloadUtil, VZyUserAnswerPathList list, int total, VZyDownloadAnswerDialog dialog, String count)
    {
        if (!this.downloadCancelled)
        {
            String imageUrl = AppState.officialAnswerUrl + list.get(this.subIndex).getAnswer();
            downloadUtil.download(imageUrl,
                    new AnswerDownloadCallback(this, total, list, dialog, answerList, downloadUtil, count));
        }
    }

    // Only the first row, and only when its chapter id is 0, passes the full user-answer list to
    // the upload screen. Every other row passes null.
    private void openUserAnswerUpload(int i, int type)
    {
        LogUtils.e("mUserChapterList.get(i):= " + userChapters.get(i));
        startActivity(createIntentWithParams(VZyUserAnswerUploadSActivity.class,buildParams(VZyUserAnswerUploadSActivity.bookKey, this.book)
                        .set(VZyUserAnswerUploadSActivity.chapterKey, this.userChapters.get(i))
                        .set(VZyUserAnswerUploadSActivity.answerListKey,
                                i == 0 && userChapters.get(i).getId() == 0 ? this.userAnswers:null)
                        .set(VZyUserAnswerUploadSActivity.typeKey, type)));
    }

    // A chapter counts as answered when standardAnswerMap contains its id. This is false before
    // refreshAnswerViews has built the map.
    private boolean isChapterAnswered(int index)
    {
        return this.standardAnswerMap != null && this.standardAnswerMap.containsKey(this.chapters.get(index).getId());
    }

    // Sends a new chapter object that carries only the id. The full chapter is kept for
    // ChapterQuestionsCallback.
    private void openChapter(final int i)
    {
        final VZyChapter chapter = chapters.get(i);

        VZyChapter newChapter = new VZyChapter();
        newChapter.setId(chapter.getId());
        AppState.getHttpClient().submitChapter("h", newChapter, new ChapterQuestionsCallback(this, this, chapter));
    }

    // Needs a logged-in user, because the user id is read without a check.
    private void submitStatus(int status)
    {
        AppState.getHttpClient().requestFilteredItems("h", AppState.getCurrentUser().getId(), this.book.getId(),
                this.book.getName(), status, new SimpleTaskCallback(this));
    }

    // The same state value goes to the request and to BookFavoriteTask, so the task knows which
    // way the subscription changed.
    private void subscribeBook(int state)
    {
        VZySubscribe subscribe = new VZySubscribe();
        subscribe.setUid(AppState.getCurrentUser().getId());
        subscribe.setBookId(book.getId());

        AppState.getHttpClient().submitSubscribe("h", subscribe, state, new BookFavoriteTask(this, this, state));
    }

    // Builds one tag per subscribed book id, such as subscribe_42, from AppState's subscription
    // map. The tags are registered with the current user's id as the alias, so the full tag set is
    // rebuilt on each call.
    final void updateJPushTags()
    {
        Set<String> tags = new HashSet<>();
        Iterator<? extends Map.Entry<Long, ?>> iterator = AppState.getSubscribedBooks().entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<Long, ?> entry = iterator.next();
            tags.add("subscribe_" + entry.getKey());
        }

        JPushInterface.setAliasAndTags(getApplicationContext(), String.valueOf(AppState.getCurrentUser().getId()), tags, new TagAliasLogCallback(this));
    }

    // Chooses the request from the current flag: an unfollow when the book is followed, and a
    // follow otherwise. Callers check login first, because the user id is read without a check.
    private void toggleConcern()
    {
        VZyConcern model = new VZyConcern();
        model.setUid(AppState.getCurrentUser().getId());
        model.setBookId(book.getId());

        if (this.concerned)
        {
            AppState.getHttpClient().unfollowConcern("h", model, new ConcernCancelCallback(this, this));
        }
        else
        {
            AppState.getHttpClient().followConcern("h", model, new ConcernAddCallback(this, this));
        }
    }

    // Measures every row with an unspecified (0, 0) size spec and adds one divider between each
    // pair of rows. For example, 3 rows of 60 px with 1 px dividers give 182 px. The layout params
    // must be MarginLayoutParams, because the margins are reset to zero.
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);

    }

    // For chapterList, a type-0 book gets a plain row when style is 0 and a solve-count row
    // otherwise. Books of any other type get the check row. Every other anchor gets the
    // user-answer row.
    @Override
    public BaseUiHolder createTab(View anchor, int type, int style)
    {
        if (anchor == chapterList)
        {
            if (book.getType() == 0L)
            {
                if (style == 0)
                    return new PlainChapterHolder();
                else
                    return new SolveCountChapterHolder();

            }
            else
                return new ChapterCheckHolder();
        }
        else
        {
            return new ChapterSelectHolder();
        }
    }

    // Returns the row count for the given list anchor.
    @Override
    public int getPosition(View anchor)
    {
        if (anchor == chapterList)
            return this.chapters.getCount();
        else
            return this.userChapters.getCount();
    }

    // For a type-0 book's chapter list, it returns 0 for chapters of type 0 and 1 for the rest. It
    // returns 1 for other book types and 0 for the user-answer list.
    @Override
    public int getPageOffset(View anchor, int index)
    {
        if (anchor == chapterList)
            if (book.getType() == 0L)
                return chapters.get(index).getType() == 0 ? 0 : 1;
            else
                return 1;
        else
            return 0;
    }

    // Returns 2 only for a type-0 book's chapter list, and 1 in every other case.
    @Override
    public int getPageWidth(View anchor)
    {
        if (anchor == this.chapterList && book.getType() == 0L)
            return 2;
        return 1;
    }

    // Indices 0 and 1 share through AppState.shareAuth and need shareInfo3. Indices 2 and 3 build
    // a BookShare with mode 0 or 1 and need shareInfo2. Before each share, the analytics event is
    // logged and the static ShareManager fields are set. When the required info is null, a network
    // message is shown, and an index outside 0–3 does nothing.
    @Override
    public void onIndexSelected(int index)
    {
        switch (index)
        {
            case 0:
                if(ShareManager.getInstance().shareInfo3 != null)
                {
                    MobclickAgent.onEvent(this.getContext(), "qzone_share_practice");
                    AppState.shareAuth.shareToQzone(VZyBookInfoActivity.this, ShareManager.getInstance().buildBookMessage(true, book), VZyBookInfoActivity.this);
                }
                else
                {
                    showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
                }
                break;
            case 1:
                if(ShareManager.getInstance().shareInfo3 != null)
                {
                    MobclickAgent.onEvent(this.getContext(), "qq_share_practice");
                    AppState.shareAuth.shareToQQ(VZyBookInfoActivity.this, ShareManager.getInstance().buildBookMessage(false, book), VZyBookInfoActivity.this);
                }
                else
                {
                    showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
                }

                break;
            case 2:
                if(ShareManager.getInstance().shareInfo2 != null)
                {
                    MobclickAgent.onEvent(this.getContext(), "moments_share_practice");
                    ShareManager.shareType = 4;
                    ShareManager.imageStyle = 2;
                    new BookShare(VZyBookInfoActivity.this, book, 0);
                }
                else
                {
                    showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
                }
                break;
            case 3:
                if(ShareManager.getInstance().shareInfo2 != null)
                {
                    MobclickAgent.onEvent(this.getContext(), "wechat_share_practice");
                    ShareManager.shareType = 4;
                    ShareManager.imageStyle = 0;
                    new BookShare(VZyBookInfoActivity.this, book, 1);
                }
                else
                {
                    showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
                }
                break;
        }
    }

    // Share target 4 forwards share(2, 4), and target 3 forwards share(3, 4). Every other target
    // is ignored.
    @Override
    public void onShareResult(int shareTarget, Object sourceObject) {
        if (shareTarget == 4)
        {
            ShareManager.getInstance().share(2, 4);
        } else if (shareTarget == 3)
        {
            ShareManager.getInstance().share(3, 4);
        }
    }

    // A message containing one specific browser-launch failure text is replaced with a fixed
    // message. Every other message is shown unchanged.
    @Override
    public void onShareError(String message) {
        if(message.contains("打开浏览器失败"))
        {
            showMessage("你未安装QQ");
        }
        else
        {
            showMessage(message);
        }
    }

    // Cancelling a share does nothing.
    @Override
    public void onShareCancel() {

    }

    // Turns the given text into an error-correction report. The report holds the book stored in
    // AppState by onPreCreate and the logged-in user's id, and it is then submitted.
    @Override
    public void onMessage(String s)
    {
        VZyErrorCorrection errorCorrection = new VZyErrorCorrection();
        errorCorrection.setBookId(AppState.getCurrentBook().getId());
        errorCorrection.setUserId(AppState.getCurrentUser().getId());
        errorCorrection.setInfo(s);
        AppState.getHttpClient().submitErrorCorrection("h", errorCorrection, new QuestionSubmitCallback(VZyBookInfoActivity.this, VZyBookInfoActivity.this));
    }

    // Sets the cancel flag only while downloadStep is 0. A request already in progress still
    // finishes, but the item and image methods return early on their next call, so the chain
    // stops.
    @Override
    public void onRefresh()
    {
        if (downloadStep != 1 && downloadStep == 0)
        {
            this.downloadCancelled = true;
        }
    }

    // Each map value is cast to VZyUserAnswer and collected in the map's iteration order, then
    // downloaded. A null or empty map starts nothing.
    @Override
    public void onData(HashMap<Integer, Object> data)
    {
        if (data != null)
        {
            LogUtils.e(data.size()+"-------------------------");
            if (data.size() > 0)
            {
                VZyUserAnswerList userAnswerList = new VZyUserAnswerList();
                for (Map.Entry<Integer, Object> entry : data.entrySet())
                {
                    VZyUserAnswer answer = (VZyUserAnswer)entry.getValue();
                    userAnswerList.add(answer);
                }
                downloadUserAnswers(userAnswerList);
            }
        }
    }
}
