/*
 * Shows one book's detail screen: header info, a follow button, a subscribe button, entry panels
 * for standard answers and user-uploaded answers, and sequential downloading of answer images
 * behind a progress dialog. onPreCreate reads the book parameter and the login-dependent flags,
 * onPostCreate loads chapters and answers from the cache database or over HTTP, and onResume fills
 * the header views, so the book must be set before either later step runs. loadAnswers decides
 * which panels and download buttons are visible from the cached download counts. A download run
 * keeps its cursor and cancel flag in the shared fields answerIndex, imageIndex, downloadDone and
 * isCancelled, which each starter resets before the first request.
 */
package com.ixsanor.mobile.activity;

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
import com.v.zy.model.VZyVolumes;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageMeasurer;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.utils.VViewsTag;
import org.prilarex.share.listener.ShareListener;
import org.prilarex.utils.base.VParamKey;

/**
 * Inflates practice_page and listens for notifications 9021 and 9046, the same two keys
 * onValueChanged reacts to by re-saving chapters and re-reading the follow state.
 */
@VLayoutTag(R.layout.practice_page)
@VNotificationTag({"9021", "9046"})
public class VZyDowloadAnswerBookInfoActivity extends AVUMActivity implements DataListener,
        RefreshListener, MessageListener, IndexListener, ShareListener, PageClickListener, PageMeasurer, ValueChangeListener {

    // The book to display; onPreCreate reads it and nearly every later method dereferences it, so
    // a caller must always pass a non-null book.
    public static final VParamKey<VZyBook> BOOK_KEY = new VParamKey<VZyBook>(null);
    // Only the presence of this parameter matters: when it is non-null and a user is logged in,
    // onResume asks the server for course status.
    public static final VParamKey<String> PATH_KEY = new VParamKey<String>(null);

    @VViewTag(R.id.btn_back)
    private ImageView backButton;
    @VViewTag(R.id.txt_name)
    private TextView bookNameText;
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
    private FrameLayout coverLayout;
    @VViewTag(R.id.img_first)
    private ImageView firstImage;

    @VViewTag(R.id.list_chapter)
    private ListView chapterList;
    @VViewTag(R.id.list_user_answer)
    private ListView userAnswerList;

    @VViewTag(R.id.btn_upload)
    private LinearLayout uploadLayout;

    @VViewTag(R.id.txt_chapter)
    private TextView chapterText;
    @VViewTag(R.id.txt_chapter_name)
    private TextView chapterNameText;
    @VViewTag(R.id.txt_user_answer)
    private TextView userAnswerText;

    @VViewTag(R.id.user_book_size)
    private TextView userCountText;

    @VViewTag(R.id.like_num_tv)
    TextView likeNumText;

    @VViewTag(R.id.btn_upload_in_answer)
    private LinearLayout uploadInAnswerLayout;

    @VViewTag(R.id.no_answer_rl)
    private RelativeLayout noAnswerLayout;

    @VViewTag(R.id.yes_answer_sv)
    private ScrollView yesAnswerScroll;

    @VViewTag(R.id.user_answer_ll)
    private LinearLayout userAnswerLayout;

    @VViewTag(R.id.chapter_ll)
    private LinearLayout chapterLayout;

    @VViewTag(R.id.standard_answer_rl)
    private RelativeLayout standardAnswerLayout;

    // Buttons by index: 0 follow, 1 subscribe, 2 upload, 3 error correction, 4 complaint;
    // btn_bottom_4 is not in the list, so index 3 is btn_bottom_5 and index 4 is btn_bottom_6.
    @VViewsTag({R.id.btn_bottom_1,R.id.btn_bottom_2,R.id.btn_bottom_3,R.id.btn_bottom_5,R.id.btn_bottom_6})
    private Button[] bottomButtons;

    // The download buttons come in pairs: downloadButton and downloadButtonNo belong to the
    // standard-answer panel, downloadButtonOne and downloadButtonNoOne to the user-answer panel;
    // loadAnswers sets their visibility.
    @VViewTag(R.id.download_bt_no)
    Button downloadButtonNo;

    @VViewTag(R.id.download_bt_1)
    Button downloadButtonOne;

    @VViewTag(R.id.download_bt_no_1)
    Button downloadButtonNoOne;

    @VViewTag(R.id.download_bt)
    Button downloadButton;

    // The three hint images form a chain in onClick: tapping ts2 reveals ts3, tapping ts3 reveals
    // ts4, and tapping ts4 hides it.
    @VViewTag(R.id.ts2)
    private ImageView hintImage2;
    @VViewTag(R.id.ts3)
    private ImageView hintImage3;
    @VViewTag(R.id.ts4)
    private ImageView hintImage4;


    // Standard chapters; rows of chapterList index into this list, and onValueChanged writes it
    // back to the cache.
    VZyChapterList chapters = new VZyChapterList();
    // Chapters of user-uploaded answers; loadAnswers empties it when nothing is downloaded for
    // this book.
    VZyChapterList userChapters = new VZyChapterList();
    VZyBook book;
    // Follow state, true only when logged in and the book id is in AppState's book map;
    // updateConcernButton renders it.
    boolean isConcerned=false;
    boolean hasPath;
    VZySubscribe subscribe;
    //标准答案
    VZyStandardAnswerList standardAnswers;
    //章节id对应的标准答案
    private HashMap<Long,VZyStandardAnswer> standardAnswerMap;
    //用户答案
    VZyUserAnswerList userAnswers;
    //缓存的用户答案
    VZyUserAnswerList cachedUserAnswers;

    // User answers already in the cache, keyed by answer id; loadAnswers fills it when only some
    // answers are downloaded, and the multi-answer download dialog receives it.
    HashMap<Long,VZyUserAnswer> userAnswerMap=new HashMap<Long,VZyUserAnswer>();

    // True when the "first" preference was already set by an earlier visit; onPostCreate then
    // hides hint ts3, so the hint appears only on the first visit.
    private boolean isFirstVisit;
    private int downloadIndex=-1;
    private int uploadIndex=-1;

    Handler handler9 = new Handler();

    //答案下载状态，0为下载中
    int downloadState=0;
    //订阅情况,0未订阅，1已订阅
    int subscribeState=0;
    int loadCount=0;

    private int segmentCount=2;

    // Shared by the follow and subscribe buttons, so a tap on either within 3000 ms of the last
    // accepted tap on either one is dropped.
    private long lastClickTime=0L;
    private long lastActionTime=0L;

    // Count of finished items in the current download run; both download starters reset it to 0.
    int downloadDone=0;
    // Running total in 1/10000 units, increased by downloadUserAnswer by one answer's full share.
    int downloadProgress=0;
    // Index of the answer being downloaded in the current run; downloadStandardAnswer and
    // downloadUserAnswer read the answer at this position.
    int answerIndex=0;
    // Index of the image being fetched within the current answer, read by downloadStandardImages
    // and downloadUserImages.
    int imageIndex=0;
    // Set by onRefresh; every download step checks it before sending its next request, so a
    // running chain stops at the next step.
    boolean isCancelled=false;

    // Closes the screen when the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, so an
    // existing instance brought forward is finished.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 被带到前台时直接关闭
        if((getIntent().getFlags()& Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            finish();
        }

    }

    // Dismisses the shared waiting indicator; any exception is caught and only logged, so teardown
    // is not interrupted.
    @Override
    protected void onDestroy() {

        super.onDestroy();

        try {
            WaitingTaskListener.dismissWaiting();
        }catch (Exception E){

            LogUtils.e("出错了----------------------------------------------然并卵");


        }
    }

    // Reads the launch parameters and login-dependent state before the views are used.
    @Override
    protected void onPreCreate() {

        super.onPreCreate();

        book = getParam(BOOK_KEY);


        hasPath=getParam(PATH_KEY) != null;

        // The map is consulted only when logged in, so a logged-out user always starts unfollowed.
        isConcerned = AppState.isLoggedIn() && AppState.getBookMap().containsKey(book.getId());

        // Subscription state as 1 or 0 from the subscribed-books map, keyed by the boxed book id;
        // updateSubscribeButton and the subscribe toggle read this value.
        subscribeState=AppState.isLoggedIn() && AppState.getSubscribedBooks().containsKey(Long.valueOf(book.getId())) ?
                1 : 0;
        // Publishes the book globally; onMessage later reads it through AppState.getCurrentBook to
        // build an error-correction request.
        AppState.setCurrentBook(book);

        SharedPreferences sharedPreferences = getSharedPreferences("first_book_info", MODE_PRIVATE);

        // The default is false, so the first visit reads false and then stores true; later visits
        // read true.
        isFirstVisit = sharedPreferences.getBoolean("first", false);
        if (!isFirstVisit){
            sharedPreferences.edit().putBoolean("first", true).commit();
        }


    }

    @Override
    protected boolean handleMenuKey() {

        return super.handleMenuKey();
    }

    // Loads chapter and answer data, either from the cache database or with an HTTP request, by
    // book type.
    @Override
    protected void onPostCreate() {

        super.onPostCreate();

        long bookId = book.getId();

        // Type 0 books have only standard chapters: use the cached ones if present, otherwise
        // fetch them with a fresh VZyBook that carries just the id.
        if (book.getType() == 0L) {
            LogUtils.e("VZyApplyBookType.TAG_BOOK:----------------------");

            if (AppState.getCacheDb().hasChapter(bookId)) {

                chapters = AppState.getCacheDb().getChapter(bookId);

                refreshChapterView();

            }else{

                VZyBook book2=new VZyBook();
                book2.setId(bookId);

                VZyGetChapterListUtil.getChapterList(book2,this,new ChapterListListener(this,bookId));

            }
        } else {
            LogUtils.e("nonononononono----------------------");
            // Because && binds tighter than ||, the cache is read when either the chapters plus
            // standard answers or the user chapters plus user answers are cached; all four lists
            // are then read, even if only one pair was cached.
            if (AppState.getCacheDb().hasChapter(bookId) && AppState.getCacheDb().hasStandardAnswerList(bookId) ||
                    AppState.getCacheDb().hasUserChapter(bookId) && AppState.getCacheDb().hasUserAnswerList(bookId)) {

                this.chapters = AppState.getCacheDb().getChapter(bookId);
                this.userChapters=AppState.getCacheDb().getUserChapter(bookId);
                standardAnswers=AppState.getCacheDb().getStandardAnswerList(bookId);
                cachedUserAnswers=AppState.getCacheDb().getUserAnswerList(bookId);

            }
            // Sent for non-type-0 books whether or not the cache held data, with -1 as the user id
            // when nobody is logged in; ChapterLoadCallback receives the result.
            AppState.getHttpClient().requestPairDetails("h", bookId,(AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L),new ChapterLoadCallback(this,bookId));

        }

        LogUtils.e("" + book);

        // Shows the follow count, or "0" when the book has none.
        likeNumText.setText(book.hasConcernNum() ? "" + book.getConcernNum() : 0 + "");

        if (isFirstVisit){
            hintImage3.setVisibility(View.GONE);
        }else{
            hintImage3.setVisibility(View.VISIBLE);
        }

        // The chapter-name label is fixed to "查看答案" rather than a chapter name.
        chapterNameText.setText("查看答案");

    }

    @Override
    public void onResume() {


        super.onResume();


        // One touch listener instance is shared by both lists.
        NoMoveTouchListener touchListener = new NoMoveTouchListener(this);

        chapterList.setOnTouchListener(touchListener);
        userAnswerList.setOnTouchListener(touchListener);

        firstImage.setVisibility(View.GONE);

        updateConcernButton();

        updateSubscribeButton();

        bookNameText.setText(book.getName());

        titleText.setText(book.getName());

        // Looks up the edition only when the volumes map is non-empty; a missing entry leaves the
        // version label blank.
        VZyVolumes volumes = AppState.getVolumesMap() != null && AppState.getVolumesMap().size() > 0 ?
                AppState.getVolumesMap().get(Long.valueOf(book.getVolumesId())) : null;
        versionText.setText(volumes != null ? volumes.getName() : "");
        gradeText.setText(getGradeName(book.getGradeId()));
        subjectText.setText(getSubjectName(book.getSubjectId()));
        VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);

        String press = book.hasPress() ? book.getPress() : "未知";
        pressText.setText(press);
        VZyTimeUtil.dipToPx(40);
        // Prefers the thumbnail URL; without one it uses the full cover URL, and with neither it
        // falls back to the bare base URL.
        String headImageUrl = book.hasCoverPhotoThumbnail() ? AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail() : AppState.bookPhotoUrl + (book.hasCoverPhoto() ?
                book.getCoverPhoto() : "");
        // Shows img_loading while the cover loads and img_no_read if it fails.
        MyBitmapUtils.display(getContext(), headImage, headImageUrl, R.drawable.img_loading, R.drawable.img_no_read);

        // Course status is requested only when a path parameter was passed and a user is logged
        // in; the callback is null.
        if (hasPath && AppState.isLoggedIn()) {

            AppState.getHttpClient().requestCourseStatus("h", AppState.getCurrentUser().getId(),null);

        }


    }

    @Override
    protected boolean handleBackKey() {

        return super.handleBackKey();
    }

    /**
     * 显示章节入口
     */
    final void refreshChapterView() {

        uploadInAnswerLayout.setVisibility(View.GONE);
        // With no chapters the no-answer panel replaces the scroll view; otherwise the
        // standard-answer entry is shown and the user-answer section hidden.
        if (chapters.getCount() ==0) {
            yesAnswerScroll.setVisibility(View.GONE);
            noAnswerLayout.setVisibility(View.VISIBLE);

        } else {

            chapterText.setVisibility(View.VISIBLE);
            chapterLayout.setVisibility(View.VISIBLE);
            standardAnswerLayout.setVisibility(View.VISIBLE);

            // The chapter list itself stays hidden; the standard-answer panel is opened through a
            // tap on standardAnswerLayout instead.
            chapterList.setVisibility(View.GONE);

            userAnswerText.setVisibility(View.GONE);
            userAnswerLayout.setVisibility(View.GONE);
            userAnswerList.setVisibility(View.GONE);
            // Sizes the list to its full height so it fits inside the scroll view.
            fixListViewHeight(chapterList);

            yesAnswerScroll.setVisibility(View.VISIBLE);
            noAnswerLayout.setVisibility(View.GONE);

        }

    }

    /**
     * 显示答案加载
     */
    void loadAnswers(VZyStandardAnswerList standardAnswerList, VZyUserAnswerList userAnswerList, String questionName){

        // Null lists become empty lists so the loop and the counts below work without null checks.
        if (standardAnswerList==null){
            standardAnswerList=new VZyStandardAnswerList();
        }
        if (userAnswerList==null){
            userAnswerList=new VZyUserAnswerList();
        }
        // Keyed by chapter id; if two answers share a chapter id, the later one in the list wins.
        standardAnswerMap=new HashMap<Long,VZyStandardAnswer>();
        for(VZyStandardAnswer standardAnswer:standardAnswerList){
            standardAnswerMap.put(standardAnswer.getChapterId(),standardAnswer);

        }
        userAnswers=userAnswerList;

        if (userChapters==null){
            userChapters=new VZyChapterList();
        }

        // Standard answers count only when some are downloaded for this book: a non-positive count
        // clears the map, which hides the standard section.
        long standardSize=AppState.getCacheDb().countStandardDownloadBooks(book.getId());
        LogUtils.e("数据接口--------------------------------------："+standardSize);

        if (standardSize<=0){
            standardAnswerMap=new HashMap<Long,VZyStandardAnswer>();
        }


        long userSize=AppState.getCacheDb().countUserDownloadBooks(book.getId());
        LogUtils.e("数据接口--------------------------------------："+userSize);

        // With no downloaded user answers the user chapters are dropped, which hides the user
        // section.
        if (userSize==0){
            userChapters=new VZyChapterList();
        }

        // Neither kind of answer is available, so the no-answer panel is shown.
        if (standardAnswerMap.size()==0 && userChapters.getCount()==0){

            yesAnswerScroll.setVisibility(View.GONE);
            noAnswerLayout.setVisibility(View.VISIBLE);

        }else{

            yesAnswerScroll.setVisibility(View.VISIBLE);
            noAnswerLayout.setVisibility(View.GONE);

            if (standardAnswerMap.size()==0){
                chapterText.setVisibility(View.GONE);
                chapterLayout.setVisibility(View.GONE);
                standardAnswerLayout.setVisibility(View.GONE);
                chapterList.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                downloadButtonNo.setVisibility(View.GONE);

            }else{

                if (standardSize <= 0) {
                    downloadButtonNo.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                } else {
                    downloadButtonNo.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);

                }

                chapterText.setVisibility(View.VISIBLE);
                chapterLayout.setVisibility(View.VISIBLE);
                standardAnswerLayout.setVisibility(View.VISIBLE);

                chapterList.setVisibility(View.GONE);

                ((BaseAdapter)chapterList.getAdapter()).notifyDataSetChanged();
                // Recomputes the list height after its data changed.
                fixListViewHeight(chapterList);
            }
            if (userChapters.getCount()==0){
                userAnswerText.setVisibility(View.GONE);
                userAnswerLayout.setVisibility(View.GONE);
                this.userAnswerList.setVisibility(View.GONE);
                downloadButtonOne.setVisibility(View.GONE);
                downloadButtonNoOne.setVisibility(View.GONE);
            }else{

                if (userSize>0){
                    VZyUserAnswerList cachedAnswers=AppState.getCacheDb().getDownloadedUserAnswers(book.getId());
                    // Equal counts mean every listed user answer is already in the cache.
                    if (userAnswers.getCount()==cachedAnswers.getCount()){
                        downloadButtonOne.setVisibility(View.GONE);
                        downloadButtonNoOne.setVisibility(View.GONE);
                    }else {
                        // Collects the downloaded answers by id so the download dialog can tell
                        // which answers are already done.
                        for(VZyUserAnswer userAnswer:cachedAnswers){
                            userAnswerMap.put(userAnswer.getId(),userAnswer);
                        }
                        downloadButtonOne.setVisibility(View.GONE);
                        downloadButtonNoOne.setVisibility(View.GONE);

                    }

                }else{
                    // Shows the user-answer download button when userSize is not positive.
                    downloadButtonOne.setVisibility(View.VISIBLE);
                    downloadButtonNoOne.setVisibility(View.GONE);

                }
                // Label "共N份" from the answer count; for 3 answers it reads "共3份".
                userCountText.setText("共"+userAnswers.getCount()+"份");
                userAnswerText.setVisibility(View.VISIBLE);
                userAnswerLayout.setVisibility(View.VISIBLE);
                this.userAnswerList.setVisibility(View.VISIBLE);
                ((BaseAdapter)this.userAnswerList.getAdapter()).notifyDataSetChanged();
                fixListViewHeight(this.userAnswerList);
            }

        }

    }



    // Linear scan of AppState's subject list; returns "未知" when no id matches.
    private String getSubjectName(long id) {

        for (VZySubject subject : AppState.getSubjectList()) {
            if (subject.getId() == id) {

                return subject.getName();
            }
        }

        return "未知";
    }

    // Linear scan of AppState's grade list; returns "未知" when no id matches.
    private String getGradeName(long id) {
        for (VZyGrade grade : AppState.getGradeList()) {
            if (id == grade.getId()) {

                return grade.getName();
            }
        }

        return "未知";
    }

    /**
     * 在屏幕中央显示一张图片
     */
    void showImageToast(int resId) {
        // The long blank text gives the default toast view its width; the image is then inserted
        // before that text and the background is cleared.
        Toast toast = Toast.makeText(this,
                "                                                                                                                       ",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Reuses the default toast view as a LinearLayout when one exists; otherwise a new empty
        // layout is used.
        LinearLayout toastLayout = toast.getView() != null ? (LinearLayout) toast.getView() : new LinearLayout(this);
        toastLayout.setBackgroundResource(0);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        toastLayout.addView(imageView, 0);
        toast.setView(toastLayout);
        toast.show();
    }

    // Dispatches on the identity of the tapped view; views not listed fall through and are
    // ignored.
    @Override
    public void onClick(View v) {


        if (v == backButton) {

            finish();

        }else if (v == concernButton || v==bottomButtons[0]) {
            // Taps within 3000 ms of the last accepted follow or subscribe tap are ignored.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 3000) {
                return;
            }

            lastClickTime = currentTime;

            // Following needs a logged-in user; otherwise the login screen opens.
            if (!AppState.isLoggedIn()) {

                launchActivity(VZyOtherLoginActivity.class);
                return;
            }

            // Skips the request while the activity is finishing, so its callback does not update a
            // closing screen.
            if (!isFinishing()&&!isFinishingFlag()) {
                toggleConcern();
            }

        } else if (v == firstImage) {
            firstImage.setVisibility(View.GONE);

        }else if (v==coverLayout){

            Class<VZyShowSingleImageActivity> cls =VZyShowSingleImageActivity.class;
            // Opens the full-size cover, not the thumbnail.
            String imageUrl = AppState.bookPhotoUrl + book.getCoverPhoto();
            startActivity(createIntentWithParams(cls, buildParams(VZyShowSingleImageActivity.imageUrl,
                    imageUrl)));
        }else if (v==uploadLayout || v==uploadInAnswerLayout || v==bottomButtons[2]){

            if (AppState.isLoggedIn()) {
                // Chapter id 0 stands for the whole book here, matching the "全部" chapter name and
                // the 0L chapter id passed below; findCatalog can return null, findBook falls back
                // to this book.
                VZyCatalog catalog = findCatalog(0);

                VZyBook book2=findBook(0);
                LogUtils.e("catalog"+book2);

                ForbiddenUploadUtil.startUpload(VZyDowloadAnswerBookInfoActivity.this, 1,
                        buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, book2).set(VZyAddBookAnswerWorkActivity.CATALOG_KEY, catalog)
                                .set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 1).set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, 0L)
                                .set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY, "全部"));
            }else{
                launchActivity(VZyOtherLoginActivity.class);
            }

        }else if (v==bottomButtons[4]){

            // Opens the complaint screen with this book's id.
            startActivity(createIntentWithParams(VZyBookComplainActivity.class, buildParams(VZyBookComplainActivity.bookIdKey,Long.valueOf(book.getId()))));

        }else if (v==bottomButtons[1]){

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 3000) {
                return;
            }

            lastClickTime = currentTime;

            if (AppState.isLoggedIn()) {
                if (!isFinishing()&&!isFinishingFlag()) {
                    // Sends 0 to unsubscribe when subscribed, otherwise 1 to subscribe;
                    // FavoriteSaveListener receives the same type.
                    sendSubscribe(subscribeState != 0 ? 0 : 1);
                }
            } else {

                launchActivity(VZyOtherLoginActivity.class);

            }

        }else if (v==bottomButtons[3]){

            if (AppState.isLoggedIn()){

                // Error correction needs login; the dialog is opened as a page of this activity.
                VZyErrorCorrectionDialog dialog=new VZyErrorCorrectionDialog(this);
                openPage(dialog);
            }else{
                launchActivity(VZyOtherLoginActivity.class);
            }



        }else if(v==downloadButton){

            onStandardDownloadClick();


        }else if(v==downloadButtonOne){

            onUserDownloadClick();

        }else if (v == hintImage2){
            hintImage2.setVisibility(View.GONE);
            hintImage3.setVisibility(View.VISIBLE);
        }else if (v == hintImage3){
            hintImage3.setVisibility(View.GONE);
            hintImage4.setVisibility(View.VISIBLE);
        }else if (v == hintImage4){
            hintImage4.setVisibility(View.GONE);
        }else if (v==standardAnswerLayout){

            // With exactly one chapter its answer opens directly at position 0; otherwise the
            // chapter list and answer map go to the standard-answer list screen.
            if (chapters.getCount() == 1) {
               openAnswerInfo(0, 0);
            } else {

                startActivity(createIntentWithParams(VZyStandardInfoActivity.class,
                        buildParams(VZyStandardInfoActivity.BOOK_KEY, book)
                                .set(VZyStandardInfoActivity.CHAPTER_LIST_KEY, chapters)
                                .set(VZyStandardInfoActivity.STANDARD_ANSWERS_KEY,
                                        standardAnswerMap)));
            }

        }
    }

    // Returns the first catalog in AppState's catalog map that matches this book and the given
    // chapter id, or null when none does; every entry is logged.
    private VZyCatalog findCatalog(long chapterId) {

        for (Map.Entry<Long, VZyCatalog> entry : AppState.getCatalogMap().entrySet()) {

            VZyCatalog catalog = entry.getValue();
            LogUtils.e(catalog.toString()+"*************************************************************************************"+chapterId);
            if (catalog.getBookId() == book.getId() && catalog.getChapterId() == chapterId) {

                return catalog;
            }
        }

        return null;
    }

    // Returns the matching hot-book entry that carries catalog info for the given chapter, or this
    // activity's book when none matches.
    private VZyBook findBook(long chapterId) {

        for (Map.Entry<Long, VZyBook> entry : AppState.getHotBooks().entrySet()) {

            VZyBook book2 = entry.getValue();
            LogUtils.e(book2.toString()+"*************************************************************************************"+chapterId);
            if (book2.getId() == book.getId() && book2.hasCatalogInfo() && book2.getCatalogInfo().getChapterId() == chapterId) {
                return book2;
            }
        }

        return book;
    }

    // Requires login; a single answer is downloaded at once, several open a selection dialog, and
    // a null or empty list does nothing.
    private void onUserDownloadClick() {


        //如果没有登录，去登录
        if (!AppState.isLoggedIn()) {
            launchActivity(VZyOtherLoginActivity.class);
            return;
        }

        if (userAnswers!=null && userAnswers.getCount()==1){
            downloadUserAnswers(userAnswers);

        }else if(userAnswers!=null && userAnswers.getCount()>1){
            VZyDownloadUserAnswerDialog dialog=new VZyDownloadUserAnswerDialog(this,userAnswers,userAnswerMap);
            openPage(dialog);
        }
    }

    // Starts a standard-answer download for the whole book, but only for a logged-in user with at
    // least one standard answer.
    private void onStandardDownloadClick() {

        //如果没有登录，去登录
        if (!AppState.isLoggedIn()) {
            launchActivity(VZyOtherLoginActivity.class);
            return;
        }

        LogUtils.e("-------------下载---------------------");

        if (standardAnswers!=null && standardAnswers.getCount()>0){

            // Resets the shared cursor and cancel flag so this run starts from the first answer
            // and first image.
            isCancelled=false;
            answerIndex=0;
            imageIndex=0;
            downloadDone=0;
            int count=standardAnswers.getCount();

            // The dialog's maximum of 10000 matches the 1/10000 progress units computed in the
            // download steps.
            VZyDownloadAnswerDialog dialog1=new VZyDownloadAnswerDialog(this,"答案下载中",10000);
            openPage(dialog1);
            downloadState=0;
            // Each answer's share is 1/count rounded half-up to 4 decimals, for example "0.3333"
            // for 3 answers; images are stored under standard_answer/<bookId>.
            downloadStandardAnswer(dialog1,new DownloadImageUtil(this,"standard_answer/"+book.getId()),new BigDecimal(String.valueOf(1))
                    .divide(new BigDecimal(String.valueOf(count)),4,BigDecimal.ROUND_HALF_UP).toString());
        }

    }

    // Downloads the given user answers, from onUserDownloadClick or onData, with the same reset
    // and progress setup as the standard download.
    private void downloadUserAnswers(VZyUserAnswerList answers) {

        //如果没有登录，去登录
        if (!AppState.isLoggedIn()) {
            launchActivity(VZyOtherLoginActivity.class);
            return;
        }

        LogUtils.e("-------------下载---------------------");

        if (answers!=null && answers.getCount()>0){

            isCancelled=false;
            answerIndex=0;
            imageIndex=0;
            downloadDone=0;
            int count=answers.getCount();

            VZyDownloadAnswerDialog dialog1=new VZyDownloadAnswerDialog(this,"答案下载中",10000);
            openPage(dialog1);
            downloadState=0;
            // Images are stored under user_answer/<bookId>; the per-answer share is 1/count to 4
            // decimals.
            downloadUserAnswer(answers,dialog1,new DownloadImageUtil(this,"user_answer/"+book.getId()),new BigDecimal(String.valueOf(1))
                    .divide(new BigDecimal(String.valueOf(count)),4,BigDecimal.ROUND_HALF_UP).toString());
        }

    }

    // Works out the per-image progress for the current answer and starts fetching its images;
    // answerIndex must be a valid position in answers.
    final void downloadUserAnswer(VZyUserAnswerList answers,VZyDownloadAnswerDialog dialog,DownloadImageUtil imageUtil,String progress){

        if (isCancelled){
            return;
        }

        VZyUserAnswer answer=answers.get(answerIndex);

        // Splits the answer's share over its images; each answer needs at least one path, since a
        // zero count makes the divide throw ArithmeticException.
        String answerProgress=new BigDecimal(String.valueOf(progress)).divide(new BigDecimal(String.valueOf(answer.getAnswerList().getCount())),4,BigDecimal.ROUND_HALF_UP).toString();

        BigDecimal bigDecimal = new BigDecimal(String.valueOf(answerProgress));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(10000));
        BigDecimal multiply = bigDecimal.multiply(bigDecimal2);
        // Example: share "0.3333" over 4 images gives "0.0833", times 10000 gives 833 units per
        // image.
        int progress1 = multiply.intValue();

        BigDecimal num2=new BigDecimal(String.valueOf(multiply.toString())).multiply(new BigDecimal(String.valueOf(String.valueOf(answer.getAnswerList().getCount()))));
        // Adds the whole answer's units to the running total: with the numbers above, 833 × 4 =
        // 3332.
        downloadProgress=num2.intValue()+downloadProgress;

        downloadUserImages(answers,imageUtil,answer.getAnswerList(),progress1,dialog,progress);
    }

    // Requests the standard answer at answerIndex; StandardAnswerDownloadListener gets the answer,
    // its share, the image helper and the dialog.
    void downloadStandardAnswer(VZyDownloadAnswerDialog dialog,DownloadImageUtil imageUtil,String progress) {

        if (isCancelled){
            return;
        }

        VZyStandardAnswer answer=standardAnswers.get(answerIndex);
        AppState.getHttpClient().submitStandardAnswer("h", answer, new StandardAnswerDownloadListener(this,answer,progress,imageUtil,dialog));
    }

    // Fetches images[imageIndex] from the standard-answer base URL; the callback gets the
    // per-image progress, the full array and the answer share.
    final void downloadStandardImages(DownloadImageUtil imageUtil, final String[] images, final int progress,
                                      final VZyDownloadAnswerDialog dialog, final String answerProgress) {

        if (isCancelled){
            return;
        }
        imageUtil.downloadImage(AppState.standardAnswerUrl+images[imageIndex], new ImageDownloadCallback2(this,progress,images,dialog,imageUtil,answerProgress));

    }

    // Fetches the path at imageIndex from the official-answer base URL; the callback gets the
    // whole answer list so it can go on to the next answer.
    final void downloadUserImages(VZyUserAnswerList answers,DownloadImageUtil imageUtil,VZyUserAnswerPathList answerPaths,final int progress,
                                  final VZyDownloadAnswerDialog dialog, final String answerProgress){
        if (isCancelled){
            return;
        }
        imageUtil.downloadImage(AppState.officialAnswerUrl+answerPaths.get(imageIndex).getAnswer(), new UserAnswerDownloadCallback(this,progress,answerPaths,dialog,answers,imageUtil,answerProgress));
    }

    // Records a share of this book with the given type; it needs a logged-in user, since the
    // current user's id is read.
    private void sendShareRecord(int type) {
        AppState.getHttpClient().requestFilteredItems("h", AppState.getCurrentUser().getId(), book
                .getId(), book.getName(), type, new RequestLogListener(this));
    }

    // Renders subscribeState: 0 shows "订阅" with the plain icon, any other value shows "已订阅" with
    // the subscribed icon.
    final void updateSubscribeButton(){
        if (subscribeState==0){
            bottomButtons[1].setText("订阅");

            Drawable drawable= getResources().getDrawable(R.drawable.icon_dingyue);
            bottomButtons[1].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }else{
            bottomButtons[1].setText("已订阅");

            Drawable drawable= getResources().getDrawable(R.drawable.icon_dingyuer);
            bottomButtons[1].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    // Builds a subscription for the current user and this book; subscribeType 1 subscribes and 0
    // unsubscribes, as chosen in onClick.
    private void sendSubscribe(int subscribeType) {

        VZySubscribe subscribe = new VZySubscribe();
        subscribe.setUid(AppState.getCurrentUser().getId());
        subscribe.setBookId(book.getId());

        AppState.getHttpClient().submitSubscribe("h", subscribe, subscribeType, new
                FavoriteSaveListener(this,this,subscribeType));

    }

    // Registers one push tag "subscribe_<bookId>" per subscribed book, with the current user's id
    // as alias; it needs a logged-in user.
    final void registerPushTags(){

        HashSet<String> tags = new HashSet<String>();
        Iterator iterator = AppState.getSubscribedBooks().entrySet().iterator();
        while (iterator.hasNext()) {

            tags.add("subscribe_" + ((Map.Entry) iterator.next()).getKey());
        }

        JPushInterface.setAliasAndTags(getApplicationContext(), String.valueOf(AppState
                .getCurrentUser().getId()), tags, new TagAliasLogCallback2(this));

    }

    // Updates both follow controls, the header button and the bottom button, from isConcerned.
    final void updateConcernButton(){

        if (!isConcerned) {
            concernButton.setText("关注此书");
            bottomButtons[0].setText("关注");
            Drawable drawable= getResources().getDrawable(R.drawable.guanzhuicon);
            bottomButtons[0].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            concernButton.setText("取消关注");
            bottomButtons[0].setText("已关注");

            Drawable drawable= getResources().getDrawable(R.drawable.concern_ok_ic);
            bottomButtons[0].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    // Sends an unfollow when already followed, otherwise a follow, for the current user and this
    // book.
    private void toggleConcern() {

        VZyConcern concern = new VZyConcern();
        concern.setUid(AppState.getCurrentUser().getId());
        concern.setBookId(book.getId());
        if (isConcerned) {

            AppState.getHttpClient().unfollowConcern("h", concern, new CancelConcernCallback(this, this));
        } else {
            AppState.getHttpClient().followConcern("h", concern, new ConcernCallback(this, this));
        }
    }

    // On either notification key this saves the current chapters to the cache and re-reads the
    // follow state from AppState before redrawing the button.
    @Override
    public void onValueChanged(String key, Object val) {
        if (key.equals("9021") || key.equals("9046")) {
            AppState.getCacheDb().saveChapter(chapters, book.getId());
            isConcerned = AppState.isLoggedIn() && AppState.getBookMap().containsKey(book.getId());
            updateConcernButton();
        }
    }

    // Share type 4 maps to share(2, 4) and type 3 to share(3, 4); other types are ignored.
    @Override
    public void onShareResult(int shareType, Object data) {

        if (shareType == 4) {

            com.v.zy.other.ShareManager.getInstance().share(2, 4);


        }else if (shareType == 3) {

            com.v.zy.other.ShareManager.getInstance().share(3, 4);

        }

    }

    @Override
    public void onShareError(String msg) {
        // Replaces the browser-launch failure text with a hint that the app is not installed
        // before showing it.
        if (msg.contains("打开浏览器失败")) {
            msg = "你未安装QQ";
        }
        showMessage(msg);
    }

    @Override
    public void onShareCancel() {

    }

    // Turns the typed text into an error-correction report for the current book and user; it needs
    // a logged-in user.
    @Override
    public void onMessage(String message) {

        VZyErrorCorrection request = new VZyErrorCorrection();
        request.setBookId(AppState.getCurrentBook().getId());
        request.setUserId(AppState.getCurrentUser().getId());
        request.setInfo(message);

        AppState.getHttpClient().submitErrorCorrection("h", request, new QuestionSubmitSuccessCallback(
                this,this));
    }



    @Override
    public void onRefresh() {

        // Cancels only while downloadState is 0; in-flight requests still finish, but the next
        // step sees isCancelled and stops.
        if(downloadState!=1 && downloadState==0){
            isCancelled=true;
        }
    }

    @Override
    public void onData(HashMap<Integer, Object> map) {
        // A null or empty map is ignored; otherwise every value is cast to VZyUserAnswer and
        // downloaded in the map's iteration order, not in key order.
        if (map!=null){
            LogUtils.e(map.size()+"-------------------------");
            if(map.size()>0){
                VZyUserAnswerList answers=new VZyUserAnswerList();
                for(Map.Entry<Integer,Object> entry:map.entrySet()){
                    answers.add((VZyUserAnswer) entry.getValue());
                }
                downloadUserAnswers(answers);
            }
        }
    }

    // True when the chapter at position has an entry in the standard-answer map; false while the
    // map is still null.
    private boolean hasAnswer(int position) {

        if (standardAnswerMap != null && standardAnswerMap.containsKey(chapters.get(position).getId())) {

            return true;
        }

        return false;
    }

    // Chooses the row holder: chapterList rows of type 0 books use BigChapterItem for view type 0
    // and ChapterItem otherwise, other books use ChapterCheckItem, and any other list uses
    // UserChapterItem.
    @Override
    public BaseUiHolder createTab(View v, int position, int pageType) {

        if (v == chapterList) {
            if (book.getType()==0L){
                return pageType == 0 ? new BigChapterItem() : new ChapterItem();
            }
            return new ChapterCheckItem();
        }

        return new UserChapterItem();

    }

    // Row count: the chapter count for chapterList, and 1 for any other list.
    @Override
    public int getPosition(View v) {
        int position = 1;
        if (v == chapterList) {
            position = chapters.getCount();
        }

        return position;
    }

    // View type per row: for type 0 books a chapter of type 0 gets 0 and any other chapter 1;
    // other books always get 1; other lists get 0.
    @Override
    public int getPageOffset(View v, int position) {
        int type = 0;
        if (v == chapterList) {
            if (book.getType()==0L){
                type = chapters.get(position).getType() == 0 ? 0 : 1;
            }else{
                type=1;
            }
        }
        return type;
    }

    // Number of view types, matching getPageOffset: 2 for chapterList of type 0 books, otherwise
    // 1.
    @Override
    public int getPageWidth(View v) {
        int wid = 1;
        if (v == chapterList) {
            if (book.getType()==0L){
                wid = 2;
            }else{
                wid = 1;
            }

        }

        return wid;
    }

    /**
     * 加载章
     */
    @VLayoutTag(R.layout.big_chapter_list_item)
    public class BigChapterItem extends BaseUiHolder {

        @VViewTag(R.id.txt_chapter_name)
        private TextView chapterNameText;

        /**
         * Header rows show only the chapter name.
         */
        @Override
        public void onLayoutChanged(int position) {
            VZyChapter chapter = chapters.get(position);

            chapterNameText.setText(chapter.getName());
        }
    }

    /**
     * 加载用户可操作章
     */
    @VLayoutTag(R.layout.big_chapter_list_item_check)
    public class UserChapterItem extends BaseUiHolder implements ChildViewListener {

        @VViewTag(R.id.txt_chapter_name)
        private TextView chapterNameText;

        /**
         * User chapters whose answer flag is -1 are drawn in color_c, all others in color_3.
         */
        @Override
        public void onLayoutChanged(int position) {

            if (userChapters.get(position).hasAnswerFlag() && userChapters.get(position).getAnswerFlag() == -1L) {
                chapterNameText.setTextColor(VZyDowloadAnswerBookInfoActivity.this.getResources().getColor(R.color.color_c));
            } else {
                chapterNameText.setTextColor(VZyDowloadAnswerBookInfoActivity.this.getResources().getColor(R.color.color_3));
            }


            chapterNameText.setText(userChapters.get(position).getName());
        }

        /**
         * Passes the row's view type on to the upload screen.
         */
        @Override
        public void onChildClicked(int position, View child) {

            int pageType = getAdapter().getItemViewType(position);

            openUserAnswerUpload(position,pageType);
        }
    }

    /**
     * 加载章
     */
    @VLayoutTag(R.layout.chapter_item)
    public class ChapterItem extends BaseUiHolder implements ChildViewListener {

        @VViewTag(R.id.txt_chapter_name)
        private TextView chapterNameText;

        @VViewTag(R.id.txt_solve_num)
        private TextView solveCountText;

        /**
         * Shows the chapter name and its solved-question count.
         */
        @Override
        public void onLayoutChanged(int position) {
            VZyChapter chapter = chapters.get(position);

            chapterNameText.setText(chapter.getName());
            solveCountText.setText(String.valueOf(chapter.getQuestionSolveCount()));
        }

        /**
         * Fetching a chapter needs login; otherwise the login screen opens.
         */
        @Override
        public void onChildClicked(int position, View child) {

            if (!AppState.isLoggedIn()) {

                launchActivity(VZyOtherLoginActivity.class);
            } else {

                fetchChapter(position);
            }
        }
    }

    /**
     * 加载带选中状态的章
     */
    @VLayoutTag(R.layout.big_chapter_list_item_check)
    public class ChapterCheckItem extends BaseUiHolder implements ChildViewListener {

        @VViewTag(R.id.txt_chapter_name)
        private TextView chapterNameText;
        @VViewTag(R.id.btn_check)
        private ImageView checkImage;

        /**
         * Shows a check icon when a standard answer exists for the chapter, and a cross icon
         * otherwise.
         */
        @Override
        public void onLayoutChanged(int position) {

            chapterNameText.setText(chapters.get(position).getName());

            if (hasAnswer(position)) {
                checkImage.setImageResource(R.drawable.icon_correct);
            } else {

                checkImage.setImageResource(R.drawable.icon_error_1);
            }
        }

        @Override
        public void onChildClicked(int position, View child) {


            int pageType = getAdapter().getItemViewType(position);

            openAnswerInfo(position, pageType);
        }
    }

    // Opens the answer viewer for one chapter with everything packed into a single map; chapters
    // without a standard answer only show "还没有人传答案".
    private void openAnswerInfo(int position, int viewType) {
        VZyChapter chapter = chapters.get(position);
        if (hasAnswer(position)) {

            VZyChapterList lists = chapters;

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key_chapter_list", lists);
            map.put("key_standard_answer",standardAnswerMap);
            map.put("key_position", position);
            map.put("key_titel_name", book.getName());
            map.put("key_book_id", book.getId());
            map.put("key_view_type", viewType);
            map.put("standardanswer", standardAnswerMap.get(chapter.getId()));
            // The viewer also gets the chapter's own answer under "standardanswer" and a STATUS
            // flag of true.
            map.put("STATUS", true);

            Class<VZyAnswerInfoActivity> cls =VZyAnswerInfoActivity.class;
            startActivity(createIntentWithParams(cls, buildParams(VZyAnswerInfoActivity.argsKey, map)));
        } else {
            showMessage("还没有人传答案");
        }
    }

    // Sends a request that carries only the chapter id; QuestionListCallback keeps the full
    // chapter for handling the reply.
    private void fetchChapter(int position) {
        VZyChapter chapter = chapters.get(position);
        VZyChapter request = new VZyChapter();
        request.setId(chapter.getId());

        AppState.getHttpClient().submitChapter("h", request, new QuestionListCallback(this, this, chapter));
    }

    /**
     * 转入上传答案
     */
    private void openUserAnswerUpload(int position, int viewType) {
        // The downloaded answers are passed only for the first row when its id is 0, the
        // whole-book entry; other rows get null.
        VZyUserAnswerList answers=AppState.getCacheDb().getDownloadedUserAnswers(book.getId());
        startActivity(createIntentWithParams(VZyUserAnswerUploadSActivity.class,buildParams
                (VZyUserAnswerUploadSActivity.bookKey, book).set(VZyUserAnswerUploadSActivity.chapterKey, userChapters.get(position))
                .set(VZyUserAnswerUploadSActivity.answerListKey, position == 0 && userChapters.get(position).getId() == 0L ? answers:null)
                .set(VZyUserAnswerUploadSActivity.typeKey, Integer.valueOf(viewType))));
    }

    // Indexes 0 and 1 need shareInfo3 and share through shareAuth; indexes 2 and 3 need
    // shareInfo2, set shareType 4 with imageStyle 2 or 0 and build a BookShare with mode 0 or 1;
    // each logs an analytics event first, and missing share info shows a network message.
    @Override
    public void onIndexSelected(int index) {

        if (index==0){
            if (com.v.zy.other.ShareManager.getInstance().shareInfo3!=null){
                MobclickAgent.onEvent(getContext(), "qzone_share_practice");
                AppState.shareAuth.shareToQzone(this, com.v.zy.other.ShareManager.getInstance().buildBookMessage(true, book), this);
            }else{
                showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
            }

        }else if (index==1){
            if (com.v.zy.other.ShareManager.getInstance().shareInfo3!=null){
                MobclickAgent.onEvent(getContext(), "qq_share_practice");
                AppState.shareAuth.shareToQQ(this, com.v.zy.other.ShareManager.getInstance().buildBookMessage(false, book), this);
            }else{
                showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
            }

        }else if (index == 2) {

            if (com.v.zy.other.ShareManager.getInstance().shareInfo2!=null) {
                MobclickAgent.onEvent(getContext(), "moments_share_practice");
                com.v.zy.other.ShareManager.shareType = 4;
                com.v.zy.other.ShareManager.imageStyle = 2;
                new com.v.zy.other.BookShare(this, book, 0);
            }else{
                showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
            }
        }else if (index == 3) {
            if (com.v.zy.other.ShareManager.getInstance().shareInfo2!=null){
                MobclickAgent.onEvent(getContext(), "wechat_share_practice");
                com.v.zy.other.ShareManager.shareType = 4;
                com.v.zy.other.ShareManager.imageStyle = 0;
                new com.v.zy.other.BookShare(this, book, 1);
            }else{
                showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
            }


        }

    }

    // Gives a list inside a scroll view its full content height: every row is measured
    // unconstrained and the heights are summed, plus one divider between each pair of rows; for
    // example 3 rows of 60 px with 1 px dividers give 182.
    public void fixListViewHeight(ListView v) {
        ListAdapter adapter = v.getAdapter();

        // Without an adapter there are no rows to measure, so the height is left unchanged.
        if (adapter == null) return;

        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View temp = adapter.getView(i, null, v);
            temp.measure(0, 0);
            height += temp.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = height + v.getDividerHeight() * (adapter.getCount() - 1);

        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        v.setLayoutParams(params);
    }



}
