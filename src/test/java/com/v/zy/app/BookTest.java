/*
 * Robolectric tests of the book pages for fixture users on the test server: opening a book,
 * following and unfollowing, removing books from homework, subscribing, downloading answers and
 * reading them offline, and reviews. Tests log in through home, open a book by its list text with
 * openBook, and poll the UI through the wait helpers, which AccountTest also uses. login and
 * followed ask VZyTestServer's client directly, so a test can check what the server holds and not
 * only what the screen shows. downloadAnswersThenOpenThemOffline takes the server offline partway
 * through.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixsanor.mobile.activity.VZyAnswerInfoActivity;
import com.ixsanor.mobile.activity.VZyBookComplainActivity;
import com.ixsanor.mobile.activity.VZyBookComplainDetailActivity;
import com.ixsanor.mobile.activity.VZyBookInfoActivity;
import com.ixsanor.mobile.activity.VZyDowloadAnswerBookInfoActivity;
import com.ixsanor.mobile.activity.VZyDownloadAnswersActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyShowSingleImageActivity;
import com.ixsanor.mobile.activity.VZyStandardInfoActivity;
import com.ixsanor.mobile.activity.VZySubscribeAnswersActivity;
import com.ixsanor.mobile.activity.VZyUploadTaskActivity;
import com.v.zy.R;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyUser;
import com.v.zy.server.VZyTestServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BookTest extends AppTestBase {

	/**
	 * Titles as they appear in xiaoming's list of followed books; row matches them as substrings.
	 */
	static final String MATHS = "七年级数学上册 同步练习";
	static final String ENGLISH = "七年级英语上册 课时作业";

	@Test
	public void openBookShowsChaptersAnswersAndCover() throws Exception {
		VZyBookInfoActivity book = openBook(home("xiaoming", "123456"), MATHS);
		waitAnswers(book);
		String texts = AppRun.texts(book);
		// The screen text is the failure message, so a failed check prints what was shown.
		assertTrue(texts, texts.contains("人民教育出版社") && texts.contains("共1份"));

		AppRun.tap(book, R.id.standard_answer_rl);
		VZyStandardInfoActivity chapters = AppRun.next(book, VZyStandardInfoActivity.class);
		texts = AppRun.texts(chapters);
		assertTrue(texts, texts.contains("第一章 有理数") && texts.contains("第二章 整式的加减"));

		AppRun.back(book);
		// Tapping the cover opens the single image viewer.
		AppRun.tap(book, R.id.lay_image);
		AppRun.next(book, VZyShowSingleImageActivity.class);
	}

	@Test
	public void unfollowAndFollowAgainFromTheBookPage() throws Exception {
		VZyMainActivity main = home("xiaoming", "123456");
		VZyBookInfoActivity book = openBook(main, MATHS);
		TextView concern = AppRun.view(book, R.id.btn_concern);
		// The book starts followed, so the button offers to unfollow.
		assertEquals("取消关注", concern.getText().toString());
		AppRun.tap(concern);
		waitText(concern, "关注此书");
		assertEquals("1", ((TextView) AppRun.view(book, R.id.like_num_tv)).getText().toString());
		// The server no longer holds user 1 as a follower of book 1.
		assertFalse(followed(1, 1));

		// a second tap at once is not sent again (following a book twice)
		later();
		AppRun.tap(concern);
		AppRun.tap(concern);
		waitText(concern, "取消关注");
		assertEquals("2", ((TextView) AppRun.view(book, R.id.like_num_tv)).getText().toString());
		assertTrue(followed(1, 1));
		// After another wait the label is still 取消关注, so the second tap was not applied late
		// either.
		later();
		assertEquals("取消关注", concern.getText().toString());
	}

	@Test
	public void removeBooksFromMyHomework() throws Exception {
		final VZyMainActivity main = home("xiaoming", "123456");
		AppRun.tap(main, R.id.btn_delete);
		ListView list = AppRun.view(main, R.id.list);
		// Only the English row is checked, so the confirmation must speak of one book (1本).
		AppRun.tap(row(list, ENGLISH).findViewById(R.id.check_delete));
		AppRun.tap(main, R.id.btn_confirm_delete);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1本"));
		AppRun.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		// The server dropping book 2 is waited for first, then the list losing the English title.
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !followed(1, 2);
			}
		});
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !AppRun.texts(main).contains(ENGLISH);
			}
		});
		// Book 1 is still followed and the list is not empty, so only the checked book was
		// removed.
		assertTrue(followed(1, 1));
		assertFalse(AppRun.texts(main).contains("目前没有关注教材"));
	}

	@Test
	public void subscribeSetsThePushTagAndUnsubscribeInMyUploads() throws Exception {
		final VZyMainActivity main = home("xiaoming", "123456");
		VZyBookInfoActivity book = openBook(main, ENGLISH);
		// a question book not downloaded
		waitTexts(book, "Section A 1a-2d");
		// The page offers 下载答案 and no 已下载 mark, as for a book whose answers are not downloaded.
		assertTrue(AppRun.texts(book).contains("下载答案"));
		assertFalse(AppRun.texts(book).contains("已下载"));
		final TextView subscribe = AppRun.view(book, R.id.btn_bottom_2);
		assertEquals("订阅", subscribe.getText().toString());
		AppRun.tap(subscribe);
		waitText(subscribe, "已订阅");
		// A nonzero result from delivering to tag subscribe_2 shows the subscription registered
		// that push tag.
		assertTrue(JPushInterface.deliverNotification(book, "subscribe_2", "作业答案", "新答案", null) != 0);
		book.finish();

		AppRun.back(main);
		// btn_add_catalog opens the uploads page, which leads to the subscription list.
		AppRun.tap(main, R.id.btn_add_catalog);
		VZyUploadTaskActivity uploads = AppRun.next(main, VZyUploadTaskActivity.class);
		AppRun.tap(uploads, R.id.btn_subscribe);
		final VZySubscribeAnswersActivity subscriptions = AppRun.next(uploads, VZySubscribeAnswersActivity.class);
		ListView list = AppRun.view(subscriptions, R.id.list_book);
		waitTexts(subscriptions, ENGLISH);
		AppRun.tap(subscriptions, R.id.btn_delete);
		AppRun.tap(row(list, ENGLISH).findViewById(R.id.check_delete));
		AppRun.tap(subscriptions, R.id.btn_confirm_delete);
		AppRun.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !AppRun.texts(subscriptions).contains(ENGLISH);
			}
		});
		// After the removal, the model at index 8 of the login bundle counts one book.
		assertEquals(1, login("xiaoming", "123456").getModelArg(8, new VZyBookList()).getCount());
	}

	@Test
	public void downloadAnswersThenOpenThemOffline() throws Exception {
		VZyMainActivity main = home("xiaoming", "123456");
		VZyBookInfoActivity book = openBook(main, MATHS);
		waitAnswers(book);
		AppRun.tap(book, R.id.download_bt);
		// Idling the main looper lets the download dialog appear and update.
		shadowOf(Looper.getMainLooper()).idle();
		// download_bt_no is shown only once the download has finished.
		waitShown(book, R.id.download_bt_no);
		assertEquals("已经完成下载", ((TextView) waitView(book, R.id.txt_title)).getText().toString());
		assertEquals("100%", ((TextView) waitView(book, R.id.txt_schedule)).getText().toString());
		AppRun.tap(waitView(book, R.id.btn_commit));
		book.finish();
		// From here the server is offline, so the answer pages must come from stored files.
		VZyTestServer.offline();

		AppRun.back(main);
		AppRun.tap(main, R.id.btn_add_catalog);
		VZyUploadTaskActivity uploads = AppRun.next(main, VZyUploadTaskActivity.class);
		AppRun.tap(uploads, R.id.btn_download);
		final VZyDownloadAnswersActivity downloads = AppRun.next(uploads, VZyDownloadAnswersActivity.class);
		ListView list = AppRun.view(downloads, R.id.list_book);
		// The downloads list fills in after it opens, so the row is polled for.
		AppRun.tap(waitRow(list, MATHS));
		VZyDowloadAnswerBookInfoActivity offline = AppRun.next(downloads, VZyDowloadAnswerBookInfoActivity.class);
		waitShown(offline, R.id.standard_answer_rl);
		assertTrue(AppRun.texts(offline).contains("查看答案"));

		AppRun.tap(offline, R.id.standard_answer_rl);
		VZyStandardInfoActivity chapters = AppRun.next(offline, VZyStandardInfoActivity.class);
		AppRun.tap(row((ListView) AppRun.view(chapters, R.id.list_chapter), "第一章 有理数"));
		final VZyAnswerInfoActivity answer = AppRun.next(chapters, VZyAnswerInfoActivity.class);
		// the first page draws the picture that the download saved
		String page = AppRun.waitFor(new Callable<String>() {
			public String call() {
				ViewGroup pages = AppRun.view(answer, R.id.pager);
				for (int i = 0; i < pages.getChildCount(); i++) {
					Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
					pages.getChildAt(i).findViewById(R.id.image).draw(canvas);
					if (shadowOf(canvas).getDescription().contains("file:")) {
						return shadowOf(canvas).getDescription();
					}
				}
				return null;
			}
		});
		File pictures = new File(answer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "standard_answer/1");
		// The picture is expected under the external pictures directory, in
		// standard_answer/1/sa_3101_1.png.
		assertTrue(page, page.contains("file:" + new File(pictures, "sa_3101_1.png")));

		// deleting the download takes its pictures and its count with it
		AppRun.back(downloads);
		AppRun.tap(downloads, R.id.btn_delete);
		AppRun.tap(row(list, MATHS).findViewById(R.id.check_delete));
		AppRun.tap(downloads, R.id.btn_confirm_delete);
		AppRun.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		// Deleting the download removes its picture files, and the list then shows no 共找到 count.
		AppRun.waitFor(() -> !new File(pictures, "sa_3101_1.png").exists());
		assertFalse(AppRun.texts(downloads).contains("共找到"));
	}

	@Test
	public void downloadStopsWhenAPageIsMissingOnTheServer() throws Exception {
		VZyBookInfoActivity book = openBook(home("xiaohong", "abc123"), "三年级语文下册 课本");
		waitAnswers(book);
		AppRun.tap(book, R.id.download_bt);
		// A page missing on the server ends the download with 请重新下载 and keeps the download button
		// on the page.
		waitTexts(book, "请重新下载");
		assertTrue(AppRun.view(book, R.id.download_bt).isShown());
	}

	@Test
	public void reviewABookReplyPraiseAndReport() throws Exception {
		VZyBookInfoActivity book = openBook(home("xiaoming", "123456"), MATHS);
		AppRun.tap(book, R.id.btn_bottom_6);
		final VZyBookComplainActivity reviews = AppRun.next(book, VZyBookComplainActivity.class);
		waitTexts(reviews, "第二章有一页看不清");

		((EditText) AppRun.view(reviews, R.id.edit_advice)).setText("答案清楚，讲解详细");
		AppRun.tap(reviews, R.id.btn_commit);
		// The input box being cleared marks the review as sent.
		waitText((TextView) AppRun.view(reviews, R.id.edit_advice), "");

		// The rows live in the ListView inside the pull-to-refresh wrapper, not in the wrapper
		// itself.
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) AppRun.view(reviews, R.id.pull_list))
				.getRefreshableView();
		AppRun.tap(row(list, "答案清楚，讲解详细").findViewById(R.id.report_btn));
		// report2 is one of the report choices; the row's button then reads 已举报.
		AppRun.tap(waitView(reviews, R.id.report2));
		waitText((TextView) row(list, "答案清楚，讲解详细").findViewById(R.id.report_btn), "已举报");
		AppRun.tap(row(list, "第二章有一页看不清").findViewById(R.id.praise_btn));
		waitText((TextView) row(list, "第二章有一页看不清").findViewById(R.id.praise_tv), "已赞");
		// The comment button opens the detail page, where replies are listed and added.
		AppRun.tap(row(list, "第二章有一页看不清").findViewById(R.id.comment_btn));
		VZyBookComplainDetailActivity detail = AppRun.next(reviews, VZyBookComplainDetailActivity.class);
		ListView replies = ((com.handmark.pulltorefresh.library.PullToRefreshListView) AppRun.view(detail, R.id.pull_list))
				.getRefreshableView();
		waitRow(replies, "我这边看得清");
		((EditText) AppRun.view(detail, R.id.edit_advice)).setText("第二章第3页确实有点糊");
		AppRun.tap(detail, R.id.btn_commit);
		waitText((TextView) AppRun.view(detail, R.id.edit_advice), "");
		// The new reply has to show in the reply list.
		waitRow(replies, "第二章第3页确实有点糊");
	}

	@Test
	public void anEmptyReviewIsNotSent() throws Exception {
		VZyBookInfoActivity book = openBook(home("xiaoming", "123456"), MATHS);
		AppRun.tap(book, R.id.btn_bottom_6);
		final VZyBookComplainActivity reviews = AppRun.next(book, VZyBookComplainActivity.class);
		waitTexts(reviews, "第二章有一页看不清");
		((EditText) AppRun.view(reviews, R.id.edit_advice)).setText("   ");
		AppRun.tap(reviews, R.id.btn_commit);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return true;
			}
		});
		// Text of only spaces counts as empty, and the page asks for input instead of sending it.
		assertEquals("请先输入意见!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** Logs in and shows the "my homework" tab with the followed books. */
	static VZyMainActivity home(String account, String password) throws Exception {
		final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), account, password);
		AppRun.tap(main, R.id.btn_bottom_2);
		// The tab is ready once its list has at least one row, so an empty book list would keep
		// this waiting.
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = main.findViewById(R.id.list);
				return list != null && list.getChildCount() > 0;
			}
		});
		return main;
	}

	static VZyBookInfoActivity openBook(VZyMainActivity main, String name) throws Exception {
		// Opens the first row whose text contains the name.
		AppRun.tap(row((ListView) AppRun.view(main, R.id.list), name));
		return AppRun.next(main, VZyBookInfoActivity.class);
	}

	/** The list row that shows this text. */
	static View row(ListView list, String text) throws Exception {
		// Scrolls each position into view, because a ListView only holds views for visible rows.
		// It returns the first match by substring, so 第一章 would also match a longer title, and it
		// throws AssertionError when no row matches.
		for (int position = 0; position < list.getCount(); position++) {
			View row = AppRun.scrollTo(list, position);
			if (row != null && contains(row, text)) {
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static View waitRow(final ListView list, final String text) throws Exception {
		return AppRun.waitFor(new Callable<View>() {
			public View call() throws Exception {
				try {
					// A missing row becomes null so the wait can keep polling instead of failing.
					return row(list, text);
				} catch (AssertionError e) {
					return null;
				}
			}
		});
	}

	/**
	 * A view that is not VISIBLE hides its whole subtree. Otherwise the search goes depth first
	 * through TextView texts and returns on the first substring match.
	 */
	static boolean contains(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	static <V extends View> V waitView(final Activity activity, final int id) throws Exception {
		// The found view is cast to whatever type the caller assigns it to, so a wrong type fails
		// only at that assignment.
		return AppRun.waitFor(new Callable<V>() {
			public V call() {
				return activity.findViewById(id);
			}
		});
	}

	static void waitShown(final Activity activity, final int id) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View view = activity.findViewById(id);
				return view != null && view.isShown();
			}
		});
	}

	/** Waits until the book page has its answers from the server: it offers the download in place of the chapter list
	 * (the layout shows both until then, and a tap on the download before that does nothing). */
	static void waitAnswers(final Activity book) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both have to hold: the download button shown and the chapter list hidden.
				return book.findViewById(R.id.download_bt).isShown() && !book.findViewById(R.id.list_chapter).isShown();
			}
		});
	}

	static void waitText(final TextView view, final String text) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.getText().toString().equals(text);
			}
		});
	}

	static void waitTexts(final Activity activity, final String text) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppRun.texts(activity).contains(text);
			}
		});
	}

	/** A few seconds pass (the book page takes one tap on a button every three seconds). */
	static void later() throws InterruptedException {
		// The 3100 ms real sleep passes three seconds of wall time, and the 4 second idle moves
		// the looper clock, so a three-second gap holds on either clock.
		Thread.sleep(3100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}

	/** The login bundle the server now gives for this user. */
	static org.prilarex.comm.request.VReqResultContext login(String account, String password) throws Exception {
		// Requests the books as this user straight from the test server, without going through the
		// app.
		VZyUser user = new VZyUser();
		user.setAccount(account);
		user.setPassword(password);
		VZyTestServer.Reply reply = new VZyTestServer.Reply();
		VZyTestServer.client().requestUserBooks("h", user, reply);
		return reply.succeeded();
	}

	/** Whether the server holds that user as a follower of that book. */
	static boolean followed(long uid, long bookId) {
		try {
			// uid 1 maps to xiaoming and any other uid to xiaohong; the followed books are the
			// list at index 1.
			VZyBookList books = login(uid == 1 ? "xiaoming" : "xiaohong", uid == 1 ? "123456" : "abc123").getModelArg(1,
					new VZyBookList());
			for (int i = 0; i < books.getCount(); i++) {
				if (books.get(i).getId() == bookId) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			// Failures are rethrown unchecked, since callers use this inside Callable bodies that
			// declare no exceptions.
			throw new AssertionError(e);
		}
	}
}
