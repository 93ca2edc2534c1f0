/*
 * Robolectric tests of the answer reader against the test server: turning official answer pages by
 * taps, page bar and volume keys, likes and dislikes confirmed on the server, classmates' uploads,
 * a page reloaded after a failed load, error reports and sharing. A page counts as shown when the
 * pager's current page draws that server image, which is found by drawing the page onto a shadow
 * canvas. touch sends raw down and up events after letting the pager settle, and row scrolls a
 * list until a row holding the text exists.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsanor.mobile.activity.VZyAnswerInfoActivity;
import com.ixsanor.mobile.activity.VZyBookInfoActivity;
import com.ixsanor.mobile.activity.VZyStandardInfoActivity;
import com.ixsanor.mobile.activity.VZyUserAnswerUploadSActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;
import com.v.zy.mobile.view.HorizontalListView;
import com.v.zy.model.VZyAnswerAction;
import com.v.zy.server.VZyTestServer;
import com.v.zy.wxapi.WXEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.prilarex.comm.request.VReqResultContext;

public class AnswerTest extends AppTestBase {

	@Test
	public void officialAnswerPagesLikeAndDislike() throws Exception {
		VZyAnswerInfoActivity answers = openChapter("第一章 有理数");
		// The counter reads ' /2': nothing before the slash and two pages in this chapter.
		assertEquals(" /2", text(answers, R.id.answer_number_tv));
		assertEquals("第一章 有理数", text(answers, R.id.title_name));
		waitShown(answers, "sa_3101_1.png");
		// The first page starts with one like and one dislike.
		waitText(answers, R.id.praise_tv, "1");
		assertEquals("1", text(answers, R.id.tread_tv));

		// a tap on the right of the page turns to the next page, on the left back
		View pager = AppRun.view(answers, R.id.pager);
		// A point 5/6 across is on the right side, 1/6 across on the left.
		touch(pager, pager.getWidth() * 5 / 6, pager.getHeight() / 2);
		waitShown(answers, "sa_3101_2.png");
		touch(pager, pager.getWidth() / 6, pager.getHeight() / 2);
		waitShown(answers, "sa_3101_1.png");

		// a tap in the middle shows the page bar; its numbers turn to that page
		touch(pager, pager.getWidth() / 2, pager.getHeight() / 2);
		HorizontalListView pages = AppRun.view(answers, R.id.list_page);
		// Each page-bar item is touched 5 pixels in from its corner.
		touch(EssayTest.item(pages, "2"), 5, 5);
		waitShown(answers, "sa_3101_2.png");
		touch(EssayTest.item(pages, "1"), 5, 5);
		waitShown(answers, "sa_3101_1.png");

		// the volume keys turn the pages once the reader has switched them on
		AppRun.tap(answers, R.id.btn_c_5);
		// btn_c_5 was tapped first to switch volume-key paging on; volume down goes forward.
		turnPage(answers, KeyEvent.KEYCODE_VOLUME_DOWN);
		waitShown(answers, "sa_3101_2.png");
		assertEquals("2", text(answers, R.id.answer_select_number_tv));

		AppRun.tap(answers, R.id.praise_ll);
		// A like raises the count from 1 to 2; the dislike that follows raises dislikes to 2 and
		// brings likes back to 1, so one user holds one vote at a time.
		waitText(answers, R.id.praise_tv, "2");
		AppRun.tap(answers, R.id.tread_ll);
		waitText(answers, R.id.tread_tv, "2");
		assertEquals("1", text(answers, R.id.praise_tv));
		// The server agrees: 1 like, 2 dislikes, and 2 as the second argument for user 1.
		VReqResultContext votes = votes(3101, 1);
		assertEquals(1, votes.getModelArg(0, new VZyAnswerAction()).getPraiseCount());
		assertEquals(2, votes.getModelArg(0, new VZyAnswerAction()).getTrampleCount());
		assertEquals(2, votes.getIntArg(1));
	}

	@Test
	public void classmatesAnswerPages() throws Exception {
		VZyBookInfoActivity book = openBook();
		AppRun.tap(row(book, R.id.list_user_answer, "第一章 有理数"));
		final VZyUserAnswerUploadSActivity uploads = AppRun.next(book, VZyUserAnswerUploadSActivity.class);
		BookTest.waitTexts(uploads, "小红");
		GridView grid = AppRun.view(uploads, R.id.gv);
		// The grid's first cell is the one upload, shown under the ua_ image prefix instead of
		// sa_.
		AppRun.tap(grid.getChildAt(0).findViewById(R.id.ll_1));
		VZyAnswerInfoActivity answers = AppRun.next(uploads, VZyAnswerInfoActivity.class);
		assertEquals(" /2", text(answers, R.id.answer_number_tv));
		waitShown(answers, "ua_3201_1.png");
	}

	@Test
	public void aPageThatFailsToLoadIsLoadedWhenShownAgain() throws Exception {
		File cached = new File(AppState.storageDir, "vzy/standard_answer/4001/sa_4001_2.png");
		// Removing the local copy of page 2 forces the app to fetch it from the server, where it
		// is missing.
		cached.delete();
		final VZyBookInfoActivity book = BookTest.openBook(BookTest.home("xiaogang", "123456"), "九年级物理 单元测试");
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// This book has no classmate section, so the test waits for it to be hidden.
				return !book.findViewById(R.id.user_answer_ll).isShown();
			}
		});
		AppRun.tap(book, R.id.standard_answer_rl);
		VZyAnswerInfoActivity answers = AppRun.next(book, VZyAnswerInfoActivity.class);
		waitShown(answers, "sa_4001_1.png");
		AppRun.tap(answers, R.id.btn_c_5);
		turnPage(answers, KeyEvent.KEYCODE_VOLUME_DOWN);
		// With page 2 absent on the server, the loading_fr placeholder stays on screen.
		waitShown(answers, "loading_fr");
		File missing = new File(serverFolder(), "standard_answer/sa_4001_2.png");
		// Page 1's file is copied in as page 2, and leaving and returning to that page must load
		// it this time.
		Files.copy(new File(serverFolder(), "standard_answer/sa_4001_1.png").toPath(), missing.toPath());
		try {
			turnPage(answers, KeyEvent.KEYCODE_VOLUME_UP);
			waitShown(answers, "sa_4001_1.png");
			turnPage(answers, KeyEvent.KEYCODE_VOLUME_DOWN);
			waitShown(answers, "sa_4001_2.png");
		} finally {
			// Both files are removed even if the test fails, so later tests find page 2 missing
			// again and nothing cached.
			missing.delete();
			cached.delete();
		}
	}

	@Test
	public void reportAnErrorInAnAnswer() throws Exception {
		VZyAnswerInfoActivity answers = openChapter("第一章 有理数");
		AppRun.tap(answers, R.id.btn_error_correction);
		BookTest.waitView(answers, R.id.lv);
		// The reason row's rl area is tapped to select it.
		AppRun.tap(row(answers, R.id.lv, "答案页数缺少").findViewById(R.id.rl));
		((EditText) AppRun.view(answers, R.id.edit_info)).setText("缺第3页");
		AppRun.tap(answers, R.id.btn_commit);
		AccountTest.waitForToast("你的意见已提交，我们会尽快核实回复！");
		assertNull(answers.findViewById(R.id.lv));
		// The server stores the chosen reason and the typed text joined by a newline.
		assertEquals("答案页数缺少\n缺第3页", VZyTestServer.table("error_corrections").get(0).getString("info"));
	}

	@Test
	public void anErrorReportWithoutAReasonIsNotSent() throws Exception {
		VZyAnswerInfoActivity answers = openChapter("第一章 有理数");
		AppRun.tap(answers, R.id.btn_error_correction);
		BookTest.waitView(answers, R.id.lv);
		((EditText) AppRun.view(answers, R.id.edit_info)).setText("");
		// With neither a reason nor text, the toast asks for a reason and the list stays open.
		AppRun.tap(answers, R.id.btn_commit);
		AccountTest.waitForToast("请选择报错内容!");
		assertTrue(AppRun.view(answers, R.id.lv).isShown());
	}

	@Test
	public void shareAnAnswerToQQAndWeChat() throws Exception {
		VZyAnswerInfoActivity answers = openChapter("第一章 有理数");
		AppRun.tap(answers, R.id.share_ll);
		AppRun.tap(shareDialog(answers).findViewById(R.id.lay_qq_friend));
		// QQ sharing is confirmed by a row in the server's shares table.
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !VZyTestServer.table("shares").isEmpty();
			}
		});

		AppRun.tap(answers, R.id.share_ll);
		AppRun.tap(shareDialog(answers).findViewById(R.id.lay_wechat_friend));
		WXEntryActivity wechat = AppRun.next(answers, WXEntryActivity.class);
		// WeChat sharing opens WXEntryActivity, which is already finishing.
		assertTrue(wechat.isFinishing());
	}

	/** The running server's data folder. */
	static File serverFolder() {
		// Starting the server first makes sure the data property is set.
		VZyTestServer.start();
		return new File(System.getProperty(VZyTestServer.DATA_PROPERTY));
	}

	/** The share dialog's view (the answer page has share buttons with the same ids of its own). */
	static ViewGroup shareDialog(Activity answers) throws Exception {
		return (ViewGroup) BookTest.waitView(answers, R.id.btn_cancel).getParent();
	}

	/** The maths book's page once its answers are there (one classmate's upload). */
	static VZyBookInfoActivity openBook() throws Exception {
		VZyBookInfoActivity book = BookTest.openBook(BookTest.home("xiaoming", "123456"), BookTest.MATHS);
		// '共1份' is the upload count, one copy, and appears once the answers have loaded.
		BookTest.waitTexts(book, "共1份");
		return book;
	}

	static VZyAnswerInfoActivity openChapter(String chapter) throws Exception {
		VZyBookInfoActivity book = openBook();
		AppRun.tap(book, R.id.standard_answer_rl);
		VZyStandardInfoActivity chapters = AppRun.next(book, VZyStandardInfoActivity.class);
		AppRun.tap(row(chapters, R.id.list_chapter, chapter));
		return AppRun.next(chapters, VZyAnswerInfoActivity.class);
	}

	/** The user's finger touches the view at (x, y) of it and lifts at once (a tap, not a click). */
	static void touch(View view, int x, int y) {
		View window = view.getRootView();
		// the frames drawn before the finger comes down let a page that the pager scrolls to come to rest
		for (int frame = 0; frame < 2; frame++) {
			// Each of the two rounds idles the main looper for 400 ms and draws the whole window
			// onto a scratch bitmap.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		long now = SystemClock.uptimeMillis();
		// (x, y) are relative to the view, so its screen position is added; the up event follows
		// 50 ms after the down, and a further 400 ms idle lets the tap be handled.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** Waits until the page shown in the pager is that server image (or that placeholder drawable). */
	static void waitShown(final Activity answers, final String image) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				ViewPager pager = AppRun.view(answers, R.id.pager);
				// The page view is picked as child count − 1 − current item: with 2 children and
				// item 1 current, that is child 0.
				View page = pager.getChildAt(pager.getChildCount() - 1 - pager.getCurrentItem());
				return drawn(page.findViewById(R.id.image)).contains(image);
			}
		});
	}

	/** What the page view draws (MyVScaleImageView draws its own bitmap, not an ImageView drawable). */
	static String drawn(View image) {
		// Draws onto a fixed 320×480 canvas; the shadow canvas description names what was drawn,
		// and that is matched against the image name.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		image.draw(canvas);
		return shadowOf(canvas).getDescription();
	}

	static void turnPage(Activity answers, int key) {
		answers.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		answers.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
	}

	/** Waits for the list row that shows this text, scrolling the list to it. */
	static View row(final Activity activity, final int list, final String text) throws Exception {
		return AppRun.waitFor(new Callable<View>() {
			public View call() {
				try {
					ListView rows = activity.findViewById(list);
					// Only children currently laid out are searched; if none match, the selection
					// moves one past the last visible row, or back to 0 at the end: with 10 rows
					// and row 9 last visible, 10 is not below 10, so 0.
					for (int i = 0; i < rows.getChildCount(); i++) {
						if (BookTest.contains(rows.getChildAt(i), text)) {
							return rows.getChildAt(i);
						}
					}
					rows.setSelection(rows.getLastVisiblePosition() + 1 < rows.getCount() ? rows.getLastVisiblePosition() + 1 : 0);
				} catch (RuntimeException e) {
				}
				// Reached when nothing matched and when a RuntimeException was caught, such as the
				// list not being there yet.
				return null;
			}
		});
	}

	static String text(Activity activity, int id) {
		return ((TextView) AppRun.view(activity, id)).getText().toString();
	}

	static void waitText(Activity activity, int id, String text) throws Exception {
		BookTest.waitText(AppRun.<TextView>view(activity, id), text);
	}

	/** The vote counts and that user's vote the server now gives for that standard answer. */
	static VReqResultContext votes(long answerId, long uid) throws Exception {
		// Sends an answer action with flag 0 for that user and answer straight through the
		// server's client and returns the reply's result, from which the counts are read.
		VZyAnswerAction action = new VZyAnswerAction();
		action.setUserId(uid);
		action.setAnswerId(answerId);
		action.setFlag(0);
		VZyTestServer.Reply reply = new VZyTestServer.Reply();
		VZyTestServer.client().updateAnswerAction("h", action, reply);
		return reply.succeeded();
	}
}
