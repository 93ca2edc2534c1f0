/*
 * Shows one book's answer page: header details, a chapter list, a list of user-uploaded answers,
 * and bottom buttons to follow, subscribe, upload, report errors and complain. onPreCreate reads
 * the passed book and the follow and subscribe state, onPostCreate fills chapters and answers from
 * the cache database or through the HTTP client, and onResume fills the header. Network results
 * come back through listener objects that are handed this activity. A download runs as a chain of
 * step methods that share index, progress and cancel fields, and each step checks the cancel flag
 * before it runs. Both ListViews are driven through the PageMeasurer methods, which give the row
 * count, row type and number of row types, and through createTab, which picks the holder for each
 * type.
 */
package com.ixsanor.mobile.activity;

import android.content.Context;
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
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetChapterListUtil;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.mobile.util.VZyTimeUtil;
import com.v.zy.model.VZyBook;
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
import com.v.zy.other.BookShare;
import com.v.zy.other.ShareManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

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
 * 答案页面
 */
@VLayoutTag(R.layout.practice_page)
@VNotificationTag({ "9021", "9046" })
public class VZyPracticePageActivity extends AVUMActivity implements
		DataListener, RefreshListener, MessageListener, IndexListener,
		ShareListener, PageClickListener, PageMeasurer, ValueChangeListener {

	// Required: onPreCreate and later methods dereference the book without a null check, and its
	// type decides between the chapter-tree flow and the answer-list flow.
	public static final VParamKey<VZyBook> PARAM_BOOK = new VParamKey<VZyBook>(null);//传进来的书
	// Only whether a value was passed matters; when one is present and the user is logged in,
	// onResume requests the course status.
	public static final VParamKey<String> PARAM_EXTRA_TEXT = new VParamKey<String>(
			null);

	@VViewTag(R.id.ts2)
	private ImageView tipImageFirst;
	@VViewTag(R.id.ts3)
	private ImageView tipImageSecond;
	@VViewTag(R.id.ts4)
	private ImageView tipImageThird;
	@VViewTag(R.id.yes_answer_sv)
	private ScrollView answerScrollView;
	@VViewTag(R.id.no_answer_rl)
	private RelativeLayout noAnswerLayout;
	// Indexes follow the id order: 0 follow, 1 subscribe, 2 upload, 3 error-correction dialog and
	// 4 complaint page, as onClick and the update methods use them.
	@VViewsTag({ R.id.btn_bottom_1, R.id.btn_bottom_2, R.id.btn_bottom_3,
		R.id.btn_bottom_5,R.id.btn_bottom_6 })
	private Button[] bottomButtons;
	
	/*返回*/
	@VViewTag(R.id.btn_back)
	private ImageView backButton;
	/*标题名字*/
	@VViewTag(R.id.txt_name)
	private TextView nameText;
	/*标题名字*/
	@VViewTag(R.id.title_txt_name)
	private TextView titleText;
	/*课本版本*/
	@VViewTag(R.id.text_version)
	private TextView versionText;
	/*课本封面图片*/
	@VViewTag(R.id.img_head)
	private ImageView headImage;
	/*科目*/
	@VViewTag(R.id.txt_subject)
	private TextView subjectText;
	/*年级*/
	@VViewTag(R.id.txt_grade)
	private TextView gradeText;
	/*出版社*/
	@VViewTag(R.id.txt_press)
	private TextView pressText;
	/*关注*/
	@VViewTag(R.id.btn_concern)
	private Button concernButton;
	/*封面图片拦*/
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
	private TextView chapterLabel;
	@VViewTag(R.id.txt_user_answer)
	private TextView userAnswerLabel;
	@VViewTag(R.id.user_book_size)
	private TextView userAnswerCountText;
	@VViewTag(R.id.like_num_tv)
	TextView concernCountText;
	@VViewTag(R.id.btn_upload_in_answer)
	private LinearLayout uploadInAnswerLayout;
	@VViewTag(R.id.user_answer_ll)
	private LinearLayout userAnswerLayout;
	@VViewTag(R.id.chapter_ll)
	private LinearLayout chapterLayout;
	@VViewTag(R.id.download_bt)
	Button downloadBtn;
	@VViewTag(R.id.download_bt_no)
	Button downloadBtnNo;//下载按钮
	@VViewTag(R.id.download_bt_1)
	Button userAnswerDownloadBtn;
	@VViewTag(R.id.download_bt_no_1)
	Button userAnswerDownloadDoneBtn;

	// True only when an earlier visit already set the first_book_info preference; onPostCreate
	// hides the second tip image in that case.
	private boolean firstVisit;
	VZyBook book;
	// Starts empty so getPosition and the row holders can read it before any data arrives;
	// onPostCreate may replace it from the cache.
	VZyChapterList chapters = new VZyChapterList();
	boolean isConcerned = false;
	// Maps chapter id to standard answer and is rebuilt by showAnswers; it stays null until then,
	// which hasStandardAnswer treats as no answer.
	private HashMap<Long, VZyStandardAnswer> standardAnswersByChapter;
	VZyUserAnswerList userAnswers;
	// Holds downloaded uploads by answer id, filled by showAnswers when only part of the uploads
	// are stored locally, and handed to the multi-answer download dialog.
	HashMap<Long, VZyUserAnswer> userAnswersById = new HashMap<Long, VZyUserAnswer>();
	boolean hasExtraText;
	
	VZyStandardAnswerList standardAnswers;//标准答案
	VZyUserAnswerList cachedUserAnswers;//用户答案
	private int pendingPosition = -1;
	private int pendingType = -1;

	Handler handler = new Handler();
	// While it is 0, onRefresh cancels a running download; at 1 onRefresh ignores the refresh.
	int downloadPhase = 0;
	// Sets the subscribe button's text and icon, and decides the flag that onClick passes to
	// toggleSubscribe.
	int subscribedState = 0;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes right
		// after creation.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from dismissing the waiting indicator is logged and swallowed, so teardown
		// carries on.
		try {
			WaitingTaskListener.dismissWaiting();
		} catch (Exception e) {
			LogUtils.e("出错了----------------------------------------------然并卵");
		}
	}
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		book = getParam(PARAM_BOOK);
		hasExtraText = getParam(PARAM_EXTRA_TEXT) != null;
		// Follow and subscribe states come from AppState maps keyed by book id; a logged-out user
		// always starts as not following and not subscribed.
		isConcerned = AppState.isLoggedIn() ? AppState.getBookMap().containsKey(book.getId()) : false;
		subscribedState = AppState.isLoggedIn() ? (AppState.getSubscribedBooks().containsKey(book.getId()) ? 1 : 0) : 0;//0是未订阅,1是已订阅
		// Stored globally because onMessage reads the current book back from AppState when it
		// builds an error report.
		AppState.setCurrentBook(book);	
		//如果是第一次进来
		SharedPreferences sp=getSharedPreferences("first_book_info", Context.MODE_PRIVATE);
		// The default is false, so the very first read yields false and the flag is then written
		// as true; every later visit reads true.
		firstVisit=sp.getBoolean("first", false);
		if(!firstVisit){
			sp.edit().putBoolean("first", true).commit();
		}
	}

	@Override
	protected boolean handleMenuKey() {
		return super.handleMenuKey();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		final long bookId = book.getId();
		// Type 0 marks a book with a chapter tree; this branch uses only the chapter list and
		// loads no answers.
		if (book.getType() == 0L) {
			LogUtils.e("VZyApplyBookType.TAG_BOOK:----------------------");
			//如果是大章节目录，先加载缓存目录
			boolean isExist = AppState.getCacheDb().hasChapter(bookId);
			// A cached tree is shown at once with no network call; otherwise the chapter loader
			// fetches it using a fresh VZyBook that carries only the id.
			if (isExist) {
				//如果存在,直接拿
				chapters = AppState.getCacheDb().getChapter(bookId);
				showChapterList();
			} else {
				//如果不存在,网络加载
				VZyBook mBook = new VZyBook();
				mBook.setId(bookId);
				VZyGetChapterListUtil.getChapterList(mBook, this, new ChapterListLoadListener2(this, bookId));
				
			}
		} else {
			
			LogUtils.e("nonononononono----------------------");
			//非多章节目录
			if (AppState.getCacheDb().hasChapter(bookId)&& (AppState.getCacheDb().hasStandardAnswerList(bookId) || AppState.getCacheDb().hasUserAnswerList(bookId))) {
				chapters = AppState.getCacheDb().getChapter(bookId);
				standardAnswers = AppState.getCacheDb().getStandardAnswerList(bookId);
				cachedUserAnswers = AppState.getCacheDb().getUserAnswerList(bookId);
				showAnswers(standardAnswers, cachedUserAnswers);
				LogUtils.e("mChapterList----------------------" + chapters);
			} 
			//请求章节列表
			AppState.getHttpClient().requestCourseDetail("h", bookId,
					new PracticeChaptersListener(this, bookId));
			//请求做题记录
			AppState.getHttpClient().requestPairDetails("h", bookId, AppState.getCurrentUser().getId(), new PracticeLogListener(this));
		}	
		LogUtils.e(book + "");
		// A book without a concern count shows 0.
		concernCountText.setText(book.hasConcernNum() ? book.getConcernNum()
				+ "" : 0 + "");
		// firstVisit is true on return visits, so the second tip image shows only on the first
		// visit.
		if(firstVisit){
			tipImageSecond.setVisibility(View.GONE);
		}else{
			tipImageSecond.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A single touch listener instance is shared by both lists and is set again on each
		// resume.
		PracticeTouchListener practiceTouchListener = new PracticeTouchListener(
				this);
		chapterList.setOnTouchListener(practiceTouchListener);
		userAnswerList.setOnTouchListener(practiceTouchListener);
		firstImage.setVisibility(View.GONE);
		updateConcernButton();
		updateSubscribeButton();
		nameText.setText(book.getName());
		titleText.setText(book.getName());
		String verString="";
		// The version text stays empty when the volumes map is null or empty, or when it lacks the
		// book's volume.
		if(AppState.getVolumesMap()!=null&&AppState.getVolumesMap().size()>0){	
			VZyVolumes vol=AppState.getVolumesMap().get(book.getVolumesId());
			verString=vol!=null?vol.getName():"";
		}
		versionText.setText(verString);
		gradeText.setText(getGradeName(book.getGradeId()));
		subjectText.setText(getSubjectName(book.getSubjectId()));
		VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
		String bookPress = book.hasPress() ? book.getPress() : "未知";
		pressText.setText(bookPress);
		VZyTimeUtil.dipToPx(40);

		String modified;
		// The thumbnail URL wins; without one the full cover path is used, and the bare base URL
		// is used when the book has no cover either.
		if (book.hasCoverPhotoThumbnail()) {
			modified = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
		} else {
			modified = AppState.bookPhotoUrl
					+ (book.hasCoverPhoto() ? book.getCoverPhoto() : "");
		}
		// The loading drawable shows while the image is fetched, and the second drawable is the
		// error image.
		MyBitmapUtils.display(getContext(), headImage, modified,
				R.drawable.img_loading, R.drawable.img_no_read);
		
		if (hasExtraText&&AppState.isLoggedIn()) {
			AppState.getHttpClient().requestCourseStatus("h", AppState.getCurrentUser().getId(), null);
		}
	}

	@Override
	protected boolean handleBackKey() {
		return super.handleBackKey();
	}

	// Used for chapter-tree books: it shows only the chapter section and hides the user-answer
	// section and the in-answer upload entry; an empty chapter list swaps the scroll view for the
	// no-answer layout.
	final void showChapterList() {
		uploadInAnswerLayout.setVisibility(View.GONE);
		if (chapters.getCount() == 0) {
			answerScrollView.setVisibility(View.GONE);
			noAnswerLayout.setVisibility(View.VISIBLE);
		} else {
			chapterLabel.setVisibility(View.VISIBLE);
			chapterLayout.setVisibility(View.VISIBLE);
			chapterList.setVisibility(View.VISIBLE);
			userAnswerLabel.setVisibility(View.GONE);
			userAnswerLayout.setVisibility(View.GONE);
			userAnswerList.setVisibility(View.GONE);
			// Resized after the list becomes visible, so every row is laid out inside the outer
			// scroll view.
			fixListViewHeight(chapterList);
			answerScrollView.setVisibility(View.VISIBLE);
			noAnswerLayout.setVisibility(View.GONE);
		}

	}

	// Builds the chapter lookup and decides the visibility of both sections, and of each download
	// button, from what is stored locally.
	void showAnswers(VZyStandardAnswerList answerList,
			VZyUserAnswerList uploadedAnswerList) {
		standardAnswersByChapter = new HashMap<Long, VZyStandardAnswer>();
		// Keeps one answer per chapter id; if two answers share a chapter, the later one in the
		// list replaces the earlier one.
		for (VZyStandardAnswer answer : answerList) {
			standardAnswersByChapter.put(answer.getChapterId(), answer);
		}
		userAnswers = uploadedAnswerList;
		// When both the map and the upload list are empty there is nothing to show, so the
		// no-answer layout takes the place of the scroll view.
		if (standardAnswersByChapter.size() == 0
				&& userAnswers.getCount() == 0) {
			answerScrollView.setVisibility(View.GONE);
			noAnswerLayout.setVisibility(View.VISIBLE);
		} else {
			answerScrollView.setVisibility(View.VISIBLE);
			noAnswerLayout.setVisibility(View.GONE);
			if (standardAnswersByChapter.size() == 0) {
				chapterLabel.setVisibility(View.GONE);
				chapterLayout.setVisibility(View.GONE);
				chapterList.setVisibility(View.GONE);
				downloadBtn.setVisibility(View.GONE);
				downloadBtnNo.setVisibility(View.GONE);
			} else {
				// A positive count of stored standard answers for this book shows downloadBtnNo in
				// place of downloadBtn.
				long size = AppState.getCacheDb().countStandardDownloadBooks(book.getId());
				LogUtils.e("数据接口--------------------------------------："
						+ size);
				if (size <= 0) {
					downloadBtnNo.setVisibility(View.GONE);
					downloadBtn.setVisibility(View.VISIBLE);
				} else {
					downloadBtnNo.setVisibility(View.VISIBLE);
					downloadBtn.setVisibility(View.GONE);
				}
				chapterLabel.setVisibility(View.VISIBLE);
				chapterLayout.setVisibility(View.VISIBLE);
				chapterList.setVisibility(View.VISIBLE);
				((BaseAdapter) chapterList.getAdapter()).notifyDataSetChanged();
				fixListViewHeight(chapterList);
			}
			if (userAnswers.getCount() == 0) {
				userAnswerLabel.setVisibility(View.GONE);
				userAnswerLayout.setVisibility(View.GONE);
				userAnswerList.setVisibility(View.GONE);
				userAnswerDownloadBtn.setVisibility(View.GONE);
				userAnswerDownloadDoneBtn.setVisibility(View.GONE);
			} else {
				long size = AppState.getCacheDb().countUserDownloadBooks(book.getId());
				LogUtils.e("数据接口--------------------------------------："
						+ size);
				// When some uploads are stored, equal counts mean all of them are local: 3 uploads
				// with 3 stored shows the done button, while 3 with 2 stored keeps the download
				// button and records the 2 stored ones by id.
				if (size > 0) {
					VZyUserAnswerList userAnswerList = AppState.getCacheDb()
							.getDownloadedUserAnswers(book.getId());
					if (userAnswers.getCount() == userAnswerList.getCount()) {
						userAnswerDownloadBtn.setVisibility(View.GONE);
						userAnswerDownloadDoneBtn.setVisibility(View.VISIBLE);
					} else {
						for (VZyUserAnswer userAnswer : userAnswerList) {
							userAnswersById.put(userAnswer.getId(), userAnswer);
						}
						userAnswerDownloadBtn.setVisibility(View.VISIBLE);
						userAnswerDownloadDoneBtn.setVisibility(View.GONE);
					}

				} else {
					userAnswerDownloadBtn.setVisibility(View.VISIBLE);
					userAnswerDownloadDoneBtn.setVisibility(View.GONE);
				}
				// Shows the total number of uploads, for example 共5份 for five.
				userAnswerCountText.setText("共" + userAnswers.getCount() + "份");
				userAnswerLabel.setVisibility(View.VISIBLE);
				userAnswerLayout.setVisibility(View.VISIBLE);
				userAnswerList.setVisibility(View.VISIBLE);
				((BaseAdapter) userAnswerList.getAdapter())
						.notifyDataSetChanged();
				fixListViewHeight(userAnswerList);
			}
		}
	}

	// Searches the app's subject list in order; an id that matches nothing gives 未知.
	private String getSubjectName(long subjectId) {
		for (VZySubject subject : AppState.getSubjectList()) {
			if (subject.getId() == subjectId) {
				return subject.getName();
			}
		}
		return "未知";
	}

	// Searches the grade list the same way, with the same fallback.
	private String getGradeName(long gradeId) {
		for (VZyGrade grade : AppState.getGradeList()) {
			if (gradeId == grade.getId()) {
				return grade.getName();
			}
		}
		return "未知";
	}

	// The blank text gives the toast some width, the default background is removed and the image
	// becomes the first child, so the toast shows only the icon. The cast needs the toast's
	// default view to be a LinearLayout.
	final void showConcernToast() {
		Toast t = Toast
				.makeText(
						this,
						"                                                                                                                       ",
						Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) t.getView();
		toastView.setBackgroundResource(0);
		ImageView imageCodeProject = new ImageView(this);
		imageCodeProject.setImageResource(R.drawable.concern_ok_toas_ic);
		toastView.addView(imageCodeProject, 0);
		t.show();
	}

	// Button 1 reflects subscribedState: 0 shows 订阅 with its icon, and any other value shows 已订阅.
	final void updateSubscribeButton() {
		if (subscribedState == 0) {
			bottomButtons[1].setText("订阅");
			Drawable drawable= getResources().getDrawable(R.drawable.icon_dingyue);
			bottomButtons[1].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else{
			bottomButtons[1].setText("已订阅");
			Drawable drawable= getResources().getDrawable(R.drawable.icon_dingyuer);
			bottomButtons[1].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
	}
	
	// Keeps the header follow button and bottom button 0 in step with isConcerned.
	final void updateConcernButton() {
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

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == concernButton || view == bottomButtons[0]) {
			// 关注
			long nowTime = System.currentTimeMillis(); // 记录当前时间
			// Follow and subscribe share lastClickTime, so a tap on either within 3000 ms of the
			// last accepted tap on either is dropped; a follow at 10000 ms makes a subscribe at
			// 12000 ms be ignored. The time is recorded even when the user is then sent to the
			// login page.
			if (nowTime - lastClickTime < 3000) { // 短时间内重复点击，不提交
				return;
			} else {
				lastClickTime = nowTime; // 以最后一次点击的时间为准，主动计算下次能点击的时间
			}
			if (AppState.isLoggedIn()) {
				// No request is sent while the activity is closing.
				if (!isFinishing() && !isFinishingFlag()) {
					toggleConcern();
				}
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}

		} else if (view == firstImage) {
			firstImage.setVisibility(View.GONE);
		} else if (view == coverLayout) {
			Class<VZyShowSingleImageActivity> cls = VZyShowSingleImageActivity.class;
			// Opens the full-size cover, not the thumbnail shown in the header.
			String url = AppState.bookPhotoUrl
					+ book.getCoverPhoto();
			startActivity(createIntentWithParams(cls,
					buildParams(VZyShowSingleImageActivity.imageUrl, url)));
		} else if (view == uploadLayout || view == uploadInAnswerLayout
				|| view == bottomButtons[2]) {
			launchActivity(VZyUserAnswerUploadSActivity.class);
		} else if (view == bottomButtons[4]) {
			startActivity(createIntentWithParams(
					VZyBookComplainActivity.class,
					buildParams(VZyBookComplainActivity.bookIdKey,
							book.getId())));
		} else if (view == bottomButtons[1]) { // 订阅按钮
			long nowTime = System.currentTimeMillis(); // 记录当前时间
			long time = nowTime - lastClickTime;
			if (time < 3000) { // 短时间内重复点击，不提交
				return;
			} else {
				lastClickTime = nowTime; // 以最后一次点击的时间为准，主动计算下次能点击的时间
			}
			if (AppState.isLoggedIn()) {
				if (!isFinishing() && !isFinishingFlag()) {
					// The flag is the target state: 1 subscribes when the book is not subscribed,
					// and 0 unsubscribes when it is.
					int subscribeFlag = subscribedState != 0 ? 0 : 1;// 0是未订阅，1是订阅
					toggleSubscribe(subscribeFlag);
				}
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (view == bottomButtons[3]) {
			if (AppState.isLoggedIn()) {
				openPage(new VZyErrorCorrectionDialog(this));
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (view == downloadBtn) {
			downloadStandardAnswers();
		} else if (view == userAnswerDownloadBtn) {
			downloadMyAnswers();
		} else if (view == tipImageFirst) {
			tipImageFirst.setVisibility(View.GONE);
			tipImageSecond.setVisibility(View.VISIBLE);
		} else if (view == tipImageSecond) {
			tipImageSecond.setVisibility(View.GONE);
			tipImageThird.setVisibility(View.VISIBLE);
		} else if (view == tipImageThird) {
			tipImageThird.setVisibility(View.GONE);
		}
	}

	// Shared by the follow and subscribe throttles in onClick.
	private long lastClickTime = 0L;// 上次点击的时间
	private long lastActionTime = 0L;

	// One upload is downloaded directly and several open a dialog that receives the stored-by-id
	// map; a null or empty list does nothing.
	private void downloadMyAnswers() {
		if (!AppState.isLoggedIn()) {
			launchActivity(VZyOtherLoginActivity.class);
		} else {
			if (userAnswers != null && userAnswers.getCount() == 1) {
				downloadUserAnswers(userAnswers);
			} else if (userAnswers != null && userAnswers.getCount() > 1) {
				openPage(new VZyDownloadUserAnswerDialog(this, userAnswers, userAnswersById));
			}
		}
	}

	// Resets the shared download fields before a new run, because the step methods read the
	// indexes from these fields.
	private void downloadStandardAnswers() {
		if (!AppState.isLoggedIn()) {
			launchActivity(VZyOtherLoginActivity.class);
		} else {
			LogUtils.e("-------------下载---------------------");
			if (standardAnswers != null && standardAnswers.getCount() > 0) {
				downloadCancelled = false;
				downloadIndex = 0;
				downloadFileIndex = 0;
				downloadedCount = 0;
				int totalSize = standardAnswers.getCount();
				int progressSize = 1;
				String pro = String.valueOf(progressSize);
				// The share of the progress bar per answer is 1 divided by the count, rounded
				// half-up to 4 places; 3 answers give 0.3333.
				BigDecimal divide = new BigDecimal(String.valueOf(pro)).divide(
						new BigDecimal(String.valueOf(totalSize)), 4,
						BigDecimal.ROUND_HALF_UP);
				// The dialog's scale of 10000 matches the ×10000 used to turn shares into integer
				// progress units.
				VZyDownloadAnswerDialog downloadAnswerDialog = new VZyDownloadAnswerDialog(
						this, "答案下载中", 10000);
				openPage(downloadAnswerDialog);
				// Phase 0 lets onRefresh cancel this run.
				downloadPhase = 0;
				// Images go into a folder for each book, named by the book id.
				DownloadImageUtil downloadImage = new DownloadImageUtil(this,
						"standard_answer/" + book.getId());
				downloadStandardAnswerStep(downloadAnswerDialog, downloadImage,
						divide.toString());
			}
		}
	}

	// Does the same setup as downloadStandardAnswers for a given list of uploads, stores them
	// under user_answer and starts downloadUserAnswerStep; onData calls it with the answers chosen
	// in the dialog.
	private void downloadUserAnswers(VZyUserAnswerList userAnswerList) {
		if (!AppState.isLoggedIn()) {
			launchActivity(VZyOtherLoginActivity.class);
		} else {
			LogUtils.e("-------------下载---------------------");
			if (userAnswerList != null && userAnswerList.getCount() > 0) {
				downloadCancelled = false;
				downloadIndex = 0;
				downloadFileIndex = 0;
				downloadedCount = 0;
				int totalSize = userAnswerList.getCount();
				int progressSize = 1;
				String pro = String.valueOf(progressSize);
				BigDecimal divide = new BigDecimal(String.valueOf(pro)).divide(
						new BigDecimal(String.valueOf(totalSize)), 4,
						BigDecimal.ROUND_HALF_UP);
				VZyDownloadAnswerDialog downloadAnswerDialog = new VZyDownloadAnswerDialog(
						this, "答案下载中", 10000);
				openPage(downloadAnswerDialog);
				downloadPhase = 0;
				DownloadImageUtil downloadImage = new DownloadImageUtil(this,
						"user_answer/" + book.getId());
				downloadUserAnswerStep(userAnswerList, downloadAnswerDialog,
						downloadImage, divide.toString());
			}
		}
	}

	/**
	 * 下载用户上传的答案
	 * 
	 * @param userAnswerList
	 * @param downloadAnswerDialog
	 * @param downloadImage
	 * @param divide
	 */
	final void downloadUserAnswerStep(VZyUserAnswerList userAnswerList,
			VZyDownloadAnswerDialog downloadAnswerDialog,
			DownloadImageUtil downloadImage, String divide) {
		if (!downloadCancelled) {
			// Works on the upload at downloadIndex; once downloadCancelled is set it does nothing.
			VZyUserAnswer answer = userAnswerList.get(downloadIndex);
			// Splits the upload's share across its images: a share of 0.5 and 4 images give 0.125,
			// which scales to 1250 progress units per image.
			BigDecimal divide2 = new BigDecimal(String.valueOf(divide))
					.divide(new BigDecimal(String.valueOf(answer
							.getAnswerList().getCount())), 4,
							BigDecimal.ROUND_HALF_UP);
			String progress = divide2.toString();
			BigDecimal scaledProgress = new BigDecimal(String.valueOf(progress))
					.multiply(
							new BigDecimal(String
									.valueOf(10000)));
			String currentProgress = scaledProgress.intValue()
					+ "";

			// Adds the whole upload's share to downloadProgress, so 1250 × 4 = 5000 in the example
			// above.
			downloadProgress += new BigDecimal(String.valueOf(scaledProgress
					.toString())).multiply(
					new BigDecimal(String.valueOf(String.valueOf(answer
							.getAnswerList().getCount())))).intValue();
			// Starts at image downloadFileIndex and passes the units per image as loadNext.
			downloadUserImageStep(userAnswerList, downloadImage,
					answer.getAnswerList(), Integer.valueOf(currentProgress),
					downloadAnswerDialog, divide);
		}
	}

	// Requests the standard answer at downloadIndex; its listener is given the answer, the share,
	// the image helper and the dialog.
	void downloadStandardAnswerStep(
			final VZyDownloadAnswerDialog downloadAnswerDialog,
			final DownloadImageUtil downloadImage, final String divide) {
		if (!downloadCancelled) {
			final VZyStandardAnswer answer = standardAnswers.get(downloadIndex);
			AppState.getHttpClient().submitStandardAnswer("h", answer,
					new AnswerDownloadListener(this, answer, divide, downloadImage,
							downloadAnswerDialog));
		}
	}

	// Downloads image path[downloadFileIndex] from the standard-answer base URL, and gives the
	// listener loadNext, the paths, the dialog, the helper and the share.
	final void downloadImageStep(final DownloadImageUtil downloadImage,
			final String path[], final int loadNext,
			final VZyDownloadAnswerDialog downloadAnswerDialog,
			final String divide) {
		if (!downloadCancelled) {
			downloadImage.download(AppState.standardAnswerUrl + path[downloadFileIndex],
					new ImageDownloadProgressListener(this, loadNext, path, downloadAnswerDialog,
							downloadImage, divide));
		}
	}

	/**
	 * 下载用户上传试卷的图片
	 * 
	 * @param userAnswerList
	 * @param downloadImage
	 * @param storedUserAnswers
	 * @param loadNext
	 *            进度块
	 * @param downloadAnswerDialog
	 * @param divide
	 */
	final void downloadUserImageStep(VZyUserAnswerList userAnswerList,
			final DownloadImageUtil downloadImage,
			VZyUserAnswerPathList storedUserAnswers, final int loadNext,
			final VZyDownloadAnswerDialog downloadAnswerDialog,
			final String divide) {
		// Works like downloadImageStep for uploaded answers, using the official-answer base URL
		// and the path list of a single upload.
		if (!downloadCancelled) {
			downloadImage.download(AppState.officialAnswerUrl + storedUserAnswers.get(downloadFileIndex)
					.getAnswer(), new UserAnswerDownloadListener(this,
					loadNext, storedUserAnswers, downloadAnswerDialog,
					userAnswerList, downloadImage, divide));
		}
	}

	// Reports a share of this book to the server, with the book's id, name and the given share
	// type.
	void sharePractice(int shareType) {
		// 分享题目日志
		long uid = AppState.getCurrentUser().getId();
		AppState.getHttpClient().requestFilteredItems("h", uid,
				book.getId(), book.getName(), shareType,
				new QuestionLogListener(this));
	}

	// Sends the user and book ids with the target flag, and FavoriteToggleListener receives the
	// same flag.
	private void toggleSubscribe(int subscribeFlag) {
		long uid = AppState.getCurrentUser().getId();
		long bookID = book.getId();
		VZySubscribe subscribe = new VZySubscribe();
		subscribe.setUid(uid);
		subscribe.setBookId(bookID);
		AppState.getHttpClient().submitSubscribe("h", subscribe, subscribeFlag, new FavoriteToggleListener(this, this, subscribeFlag));
	}

	private void toggleConcern() {
		long uid = AppState.getCurrentUser().getId();
		long bookID = book.getId();
		VZyConcern concern = new VZyConcern();
		concern.setUid(uid);
		concern.setBookId(bookID);

		// The current isConcerned decides whether an unfollow or a follow request is sent.
		if (isConcerned) {
			AppState.getHttpClient().unfollowConcern("h", concern,
					new ConcernCancelListener(this, this));
		} else {
			AppState.getHttpClient().followConcern("h", concern,
					new ConcernAddListener(this, this));
		}
	}

	@Override
	public void onValueChanged(String key, Object value) {
		// Reacts only to the two keys listed in VNotificationTag: it caches the current chapter
		// list and re-reads the follow state from AppState.
		if (key.equals("9021")
				|| key.equals("9046")) {
			AppState.getCacheDb().saveChapter(chapters, book.getId());
			isConcerned = AppState.isLoggedIn() ? AppState.getBookMap().containsKey(book.getId())
					: false;
			updateConcernButton();
		}
	}

	// Returns false before showAnswers has built the map; position must be valid in chapters.
	private boolean hasStandardAnswer(int position) {
		return standardAnswersByChapter != null
				&& standardAnswersByChapter.containsKey(chapters.get(position)
						.getId());
	}

	// In a tree book's chapter list, the type from getPageOffset picks a heading row for 0 and a
	// chapter row otherwise; other books use check rows, and the user-answer list uses one holder.
	@Override
	public BaseUiHolder createTab(View parent, int index, int type) {
		if (parent == chapterList) {
			if (book.getType() == 0L) {
				if (type == 0) {
					return new BigChapterViewHolder(); // 大章节
				} else {
					return new ChapterViewHolder(); // 普通章节
				}
			} else {
				return new CheckChapterViewHolder(); // 普通章节带对号
			}

		} else {
			return new UserAnswerViewHolder();
		}
	}

	// Gives the row count of each list; a null upload list counts as empty.
	@Override
	public int getPosition(View parent) {
		if (parent == chapterList) {
			return chapters.getCount();
		} else {
			return userAnswers != null ? userAnswers.getCount() : 0;
		}
	}

	// Gives the type of each row: 0 for heading chapters and 1 for the others in tree books, 1 for
	// every row of other books, and 0 for uploads.
	@Override
	public int getPageOffset(View parent, int position) {
		if (parent == chapterList) {
			if (book.getType() == 0L) {
				if (chapters.get(position).getType() == 0) {// 是大章节，offset为0，普通章节为1
					return 0;
				} else {
					return 1;
				}
			} else {
				return 1;
			}
		} else {
			return 0;
		}
	}

	// Gives the number of row types: 2 only for a tree book's chapter list, matching the two
	// values getPageOffset returns there.
	@Override
	public int getPageWidth(View parent) {
		return parent == chapterList
				&& book.getType() == 0L ? 2 : 1;
	}

	@VLayoutTag(R.layout.chapter_item)
	public class ChapterViewHolder extends BaseUiHolder implements
			ChildViewListener {

		@VViewTag(R.id.txt_chapter_name)
		private TextView nameText;
		@VViewTag(R.id.txt_solve_num)
		private TextView solveCountText;

		/**
		 * Shows the name and the solved-question count of the chapter at position.
		 */
		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(chapters.get(position).getName());
			solveCountText.setText(String.valueOf(chapters.get(position)
					.getQuestionSolveCount()));
		}

		/**
		 * A logged-out user goes to login; otherwise the chapter's questions are requested.
		 */
		@Override
		public void onChildClicked(int position, View view) {
			if (!AppState.isLoggedIn()) {
				VZyPracticePageActivity.this.launchActivity(VZyOtherLoginActivity.class);
			} else {
				loadChapterDetail(position);
			}
		}
	}
	
	
	// Heading row of a chapter tree: it shows the name only and has no click handling.
	@VLayoutTag(R.layout.big_chapter_list_item)
	public class BigChapterViewHolder extends BaseUiHolder {

		@VViewTag(R.id.txt_chapter_name)
		private TextView nameText;

		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(chapters.get(position).getName());
		}
	}

	// Row whose mark shows whether the chapter has a standard answer.
	@VLayoutTag(R.layout.big_chapter_list_item_check)
	public class CheckChapterViewHolder extends BaseUiHolder implements
			ChildViewListener {

		@VViewTag(R.id.txt_chapter_name)
		private TextView nameText;
		@VViewTag(R.id.btn_check)
		private ImageView checkImage;

		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(chapters.get(position).getName());
			if (hasStandardAnswer(position)) {
				checkImage.setImageResource(R.drawable.icon_correct);
			} else {
				checkImage.setImageResource(R.drawable.icon_error_1);
			}
		}

		@Override
		public void onChildClicked(int position, View view) {
			// Passes the adapter's row type on to the answer page.
			int type = getAdapter().getItemViewType(position);
			openAnswerInfo(position, type);
		}
	}
	
	// Opens the answer page with the chapters, the chapter-to-answer map and the position, with
	// STATUS true for standard answers; a chapter without an answer shows a message instead.
	private void openAnswerInfo(int position, int type) {
		VZyChapter chapter = chapters.get(position);
		if (hasStandardAnswer(position)) {
			HashMap<String, Object> args = new HashMap<String, Object>();
			args.put("key_chapter_list", chapters);
			args.put("key_standard_answer",
					standardAnswersByChapter);
			args.put("key_position", position);
			args.put("key_titel_name", book.getName());
			args.put("key_book_id", book.getId());
			args.put("key_view_type", type);
			args.put("STATUS", true);
			startActivity(createIntentWithParams(
					VZyAnswerInfoActivity.class,
					buildParams(VZyAnswerInfoActivity.argsKey, args)));
		} else {
			showMessage("还没有人传答案");
		}
	}

	// Row for one uploaded answer, showing its time, the nickname and the head image.
	@VLayoutTag(R.layout.user_answer_item)
	public class UserAnswerViewHolder extends BaseUiHolder implements
			ChildViewListener {

		@VViewTag(R.id.img_head)
		private ImageView headImage;
		@VViewTag(R.id.txt_user_name)
		private TextView nameText;
		@VViewTag(R.id.time)
		private TextView timeText;

		@Override
		public void onLayoutChanged(int position) {
			timeText.setText(userAnswers.get(position).getUploadTime());
			nameText.setText(userAnswers.get(position).getUserNickname());
			// The head image is set only when the upload carries one; otherwise the view is left
			// as it is.
			if (userAnswers.get(position).hasUserHead()) {
				MyBitmapUtils.display(getContext(), headImage,
						AppState.headPhotoUrl
								+ userAnswers.get(position).getUserHead(),
						R.drawable.img_loading, R.drawable.img_no_read);
			}
		}

		@Override
		public void onChildClicked(int position, View view) {
			int type = getAdapter().getItemViewType(position);
			openUserAnswerInfo(position, type);
		}
	}

	// Opens the same answer page as openAnswerInfo, but with the upload list and STATUS false.
	private void openUserAnswerInfo(int position, int type) {
		HashMap<String, Object> args = new HashMap<String, Object>();
		args.put("key_answer_list", userAnswers);
		args.put("key_position", position);
		args.put("key_titel_name", book.getName());
		args.put("key_book_id", book.getId());
		args.put("key_view_type", type);
		args.put("STATUS", false);
		startActivity(createIntentWithParams(VZyAnswerInfoActivity.class,
				buildParams(VZyAnswerInfoActivity.argsKey, args)));
	}

	// Reset to 0 at the start of each download.
	int downloadedCount = 0;
	// Running sum of progress units, added once per upload by downloadUserAnswerStep.
	int downloadProgress = 0;
	// Index of the answer or upload being fetched.
	int downloadIndex = 0;
	// Index of the image within the current answer.
	int downloadFileIndex = 0;
	// Set by onRefresh; each step checks it before it sends its request.
	boolean downloadCancelled = false;

	// Sets the list's height to the sum of its rows plus the dividers, so it shows every row with
	// no scrolling of its own: 3 rows of 120 px with 2 px dividers give 360 + 4 = 364. It does
	// nothing when there is no adapter.
	public void fixListViewHeight(ListView listView) {

		// 如果没有设置数据适配器，则ListView没有子项，返回。  
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;

			for (int index = 0; index < listAdapter.getCount(); index++) {
				View listViewItem = listAdapter.getView(index, null, listView);
				// A spec of 0 is UNSPECIFIED in both directions, so each row reports its natural
				// size.
				listViewItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
			// The cast above needs the list's parent to supply MarginLayoutParams.
			listView.setLayoutParams(layoutParams);
		}

	}

	@Override
	public void onShareCancel() {
	}

	@Override
	public void onShareResult(int event, Object arg1) {
		// Events 4 and 3 lead to different ShareManager calls, and all other events are ignored.
		if (event == 4) {
			ShareManager.getInstance().share(2, 4);
		} else if (event == 3) {
			ShareManager.getInstance().share(3, 4);
		}
	}

	@Override
	public void onShareError(String errMessage) {
		// A failure to open the browser is shown as QQ not being installed; other errors are shown
		// unchanged.
		showMessage(errMessage.contains("打开浏览器失败") ? "你未安装QQ" : errMessage);
	}

	@Override
	public void onIndexSelected(int index) {
		// 0：qq空间 1：qq 2：朋友圈 3：微信
		switch (index) {
		// Both QQ targets need shareInfo3 and both WeChat targets need shareInfo2; when that info
		// is missing, a network hint is shown instead.
		case 0:
			if (ShareManager.getInstance().shareInfo3 != null) {
				MobclickAgent.onEvent(getContext(), "qzone_share_practice");
				AppState.shareAuth
						.shareToQzone(this, ShareManager.getInstance()
								.buildBookMessage(true, book), this);
			} else {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}

			break;
		case 1:
			if (ShareManager.getInstance().shareInfo3 != null) {
				MobclickAgent.onEvent(getContext(), "qq_share_practice");
				AppState.shareAuth
						.shareToQQ(this, ShareManager.getInstance()
								.buildBookMessage(false, book), this);
			} else {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}

			break;
		case 2:
			if (ShareManager.getInstance().shareInfo2 != null) {
				MobclickAgent.onEvent(getContext(), "moments_share_practice");
				// The static share settings are written before BookShare is constructed, and
				// moments and chat differ only in image style and the last argument.
				ShareManager.shareType = 4;
				ShareManager.imageStyle = 2;
				new BookShare(this, book,
						0);
			} else {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}
			break;
		case 3:
			if (ShareManager.getInstance().shareInfo2 != null) {
				MobclickAgent.onEvent(getContext(), "wechat_share_practice");
				ShareManager.shareType = 4;
				ShareManager.imageStyle = 0;
				new BookShare(this, book,
						1);
			} else {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}
			break;
		}

	}

	@Override
	public void onMessage(String message) {
		// Sends the given message as an error report for the book stored in AppState and for the
		// current user.
		VZyErrorCorrection errorCorrection = new VZyErrorCorrection();
		errorCorrection.setBookId(AppState.getCurrentBook().getId());
		errorCorrection.setUserId(AppState.getCurrentUser().getId());
		errorCorrection.setInfo(message);

		AppState.getHttpClient().submitErrorCorrection("h", errorCorrection,
				new QuestionSubmitListener(this, this));
	}

	@Override
	public void onRefresh() {
		// Only phase 0 cancels; phase 1 and any other value leave the download running.
		if (downloadPhase == 1) {

		} else {
			if (downloadPhase == 0) {
				downloadCancelled = true;
			}

		}
	}

	@Override
	public void onData(HashMap<Integer, Object> data) {
		// Treats every value in the map as an upload, in the map's iteration order, and downloads
		// them; a null or empty map does nothing, and a value that is not a VZyUserAnswer throws
		// ClassCastException.
		if (data != null) {
			LogUtils.e(data.size() + "-------------------------");
			if (data.size() > 0) {
				VZyUserAnswerList userAnswerList = new VZyUserAnswerList();

				for (Map.Entry<Integer, Object> entry : data.entrySet()) {
					VZyUserAnswer value = (VZyUserAnswer) entry
							.getValue();
					userAnswerList.add(value);
				}
				downloadUserAnswers(userAnswerList);
			}
		}
	}

	/**
	 * 请求章节的题目
	 * 
	 * @param position
	 */
	private void loadChapterDetail(final int position) {
		VZyChapter chapter = chapters.get(position);
		// The request carries only the chapter id, while the listener keeps the full chapter.
		VZyChapter vzyQuestionList = new VZyChapter();
		vzyQuestionList.setId(chapter.getId());
		AppState.getHttpClient().submitChapter("h", vzyQuestionList,
				new QuestionListLoadListener(this, this, chapter));
	}
}
