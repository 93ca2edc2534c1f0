/*
 * Tests the ways to find a book from the home screen's search tab: keyword search with paging and
 * a subject filter, empty and blank searches, the grade and subject search, typed and scanned
 * barcodes, recommended series, and the scan-series route to adding a book. The helpers act like a
 * user: pullUp builds a real touch drag to load more rows, tap and choose scroll a position into
 * view before tapping, and scan fills in the capture screen. rows counts how often a title appears
 * in the whole scrolled text and waits for a minimum, so a count taken after a page load is only
 * read once the list has grown. Some helpers use anonymous Callable classes instead of lambdas;
 * they work the same way.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsanor.mobile.activity.CaptureActivity;
import com.ixsanor.mobile.activity.VZyAddBookCoverActivity;
import com.ixsanor.mobile.activity.VZyBookInfoActivity;
import com.ixsanor.mobile.activity.VZyCodeKeyWordSearchActivity;
import com.ixsanor.mobile.activity.VZyKeyWordSearchActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyScanBarcodeSeriesActivity;
import com.ixsanor.mobile.activity.VZyScanSeriesActivity;
import com.ixsanor.mobile.activity.VZySearchBarCodeActivity;
import com.ixsanor.mobile.activity.VZySearchBookSeriesRecommendActivity;
import com.ixsanor.mobile.activity.VZySearchGradeActivity;
import com.ixsanor.mobile.activity.VZySearchKeywordActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.v.zy.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FindingTest extends AppTestBase {

	/** The home screen with its search tab shown. */
	static VZyMainActivity home(VZyMainActivity started) throws Exception {
		final VZyMainActivity main = started;
		// The view returned is not used. The wait only makes sure the search tab's button exists
		// before callers tap around it.
		AppRun.waitFor(new Callable<View>() {
			public View call() {
				return main.findViewById(R.id.btn_search_key_word);
			}
		});
		return main;
	}

	/** The rows of the list that show the text, as the user sees them scrolling through it once the server answered. */
	private static int rows(final PullToRefreshListView list, final String text, final int atLeast) throws Exception {
		return AppRun.waitFor(new Callable<Integer>() {
			public Integer call() {
				// text is a regular expression here. The limit of -1 keeps trailing empty strings,
				// so the piece count minus one is the number of matches even at the end. For
				// example, "AxAyA".split("A", -1) gives 4 pieces, which means 3 matches.
				int count = EssayTest.rows(list.getRefreshableView()).split(text, -1).length - 1;
				// null keeps the wait going. With atLeast 21 after a pull, a first page of 20 rows
				// is not accepted; the wait goes on until the next page adds rows, and then 24 is
				// returned.
				return count >= atLeast ? count : null;
			}
		});
	}

	/** The user scrolls the list to its last row and drags it further up, the finger on the list from near its
	 * bottom; letting go past the footer starts the loading. */
	static void pullUp(PullToRefreshListView list) throws Exception {
		final ListView view = list.getRefreshableView();
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Scrolls to the last data row, past any footer rows, and repeats until the last
				// adapter position, the footer, is visible. That puts the list at its end before
				// the drag.
				AppRun.scrollTo(view, view.getCount() - 1 - view.getFooterViewsCount());
				return view.getLastVisiblePosition() == view.getCount() - 1;
			}
		});
		// The drag starts 10 px above the bottom and moves up in 20 px steps to y = 10. In an 800
		// px list that is a down at 790, 39 moves from 770 to 10, and an up at 10. All events
		// share one timestamp.
		int bottom = list.getHeight() - 10;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, bottom, 0));
		for (int y = bottom - 20; y >= 10; y -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10, 0));
		// The drag must start loading right away; otherwise the gesture missed the list's pull
		// threshold.
		assertTrue(list.isRefreshing());
	}

	/** The user taps a row of a list (a pull-to-refresh list counts its header row), scrolled into view. */
	static void tap(final AbsListView list, final int position) throws Exception {
		View row = AppRun.waitFor(new Callable<View>() {
			public View call() {
				return AppRun.scrollTo(list, position);
			}
		});
		AppRun.tapRow(list, row);
	}

	/** The user checks an item of a grid of choices, scrolled into view. */
	static View choose(final GridView grid, final int position) throws Exception {
		View cell = AppRun.waitFor(new Callable<View>() {
			public View call() {
				return AppRun.scrollTo(grid, position);
			}
		});
		AppRun.tap(cell.findViewById(R.id.txt_gv_item));
		// Returns the cell's txt_gv_item view, the one that was tapped, so callers can inspect it.
		return cell.findViewById(R.id.txt_gv_item);
	}

	/** The list of the dialog the activity opened (dialogs are added to the root activity). */
	private static ListView dialogList(final Activity... activities) throws Exception {
		return AppRun.waitFor(new Callable<ListView>() {
			public ListView call() {
				// The first activity that holds list_grade wins, which is why callers pass the
				// root activity first.
				for (Activity activity : activities) {
					if (activity.findViewById(R.id.list_grade) != null) {
						return activity.findViewById(R.id.list_grade);
					}
				}
				return null;
			}
		});
	}

	/** The code typed on the scan screen the app opened, as the scanner would have read it. */
	static void scan(Activity from, String code) throws Exception {
		CaptureActivity capture = AppRun.next(from, CaptureActivity.class);
		((EditText) AppRun.view(capture, R.id.edit_QR_Code)).setText(code);
		AppRun.tap(capture, R.id.btn_search);
		// The capture screen closes as soon as the code is sent, handing the code back to the
		// screen that opened it.
		assertTrue(capture.isFinishing());
	}

	private static VZyKeyWordSearchActivity searchKeyword(VZyMainActivity main, String keyword) throws Exception {
		AppRun.tap(main, R.id.btn_search_key_word_rl);
		VZySearchKeywordActivity keywords = AppRun.next(main, VZySearchKeywordActivity.class);
		// Waiting for the suggestion text shows the keyword screen has loaded before the field is
		// typed into.
		BookTest.waitTexts(keywords, "黄冈小状元 一年级语文上册");
		((EditText) AppRun.view(keywords, R.id.edit_key_word)).setText(keyword);
		AppRun.tap(keywords, R.id.btn_search);
		return AppRun.next(keywords, VZyKeyWordSearchActivity.class);
	}

	/** The grade/subject search of the home screen: the subject checked, and the grade unless it is -1. */
	private static VZyKeyWordSearchActivity searchGrade(VZyMainActivity main, int subject, int grade) throws Exception {
		AppRun.tap(main, R.id.btn_search_grade);
		VZySearchGradeActivity choices = AppRun.next(main, VZySearchGradeActivity.class);
		choose(AppRun.<GridView>view(choices, R.id.gv_subjects), subject);
		if (grade != -1) {
			choose(AppRun.<GridView>view(choices, R.id.gv_grids), grade);
		}
		AppRun.tap(choices, R.id.btn_book);
		return AppRun.next(choices, VZyKeyWordSearchActivity.class);
	}

	@Test
	public void searchByKeywordPagesAndFilters() throws Exception {
		VZyMainActivity main = home(AppRun.firstRun());
		VZyKeyWordSearchActivity search = searchKeyword(main, "黄冈");
		PullToRefreshListView list = AppRun.view(search, R.id.pull_list);
		// The first page holds 20 matching books, and one pull adds 4 more. Position 2 of the
		// subject dialog then narrows the list to 12 数学 books with no 语文上册 left.
		assertEquals(20, rows(list, "黄冈小状元", 1));
		assertTrue(AppRun.texts(search).contains("黄冈小状元 一年级语文上册"));

		pullUp(list);
		assertEquals(24, rows(list, "黄冈小状元", 21));

		AppRun.tap(search, R.id.btn_subject);
		tap(dialogList(main, search), 2);
		BookTest.waitTexts(search, "黄冈小状元 一年级数学上册");
		assertEquals(12, rows(list, "黄冈小状元", 1));
		assertFalse(EssayTest.rows(list.getRefreshableView()).contains("语文上册"));
		assertEquals("数学", AppRun.<android.widget.TextView>view(search, R.id.txt_subject).getText().toString());
	}

	@Test
	public void keywordThatFindsNothingShowsTheEmptyState() throws Exception {
		VZyKeyWordSearchActivity search = searchKeyword(home(AppRun.firstRun()), "不存在的书");
		assertEquals(View.VISIBLE, AppRun.view(search, R.id.layout_no_book).getVisibility());
		assertEquals(View.GONE, AppRun.view(search, R.id.lay_search_result).getVisibility());
	}

	@Test
	public void emptySearchFieldAsksForAKeyword() throws Exception {
		VZyKeyWordSearchActivity search = searchKeyword(home(AppRun.firstRun()), "黄冈");
		((EditText) AppRun.view(search, R.id.edit_key_word)).setText("  ");
		AppRun.tap(search, R.id.btn_search);
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchByGradeAndSubject() throws Exception {
		// Subject cell 1 and grade cell 1 give 二年级 数学, and two books. Waiting for the refresh to
		// end before counting shows the pull for more added nothing.
		VZyKeyWordSearchActivity result = searchGrade(home(AppRun.firstRun()), 1, 1);
		PullToRefreshListView list = AppRun.view(result, R.id.pull_list);
		assertEquals(2, rows(list, "黄冈小状元", 1));
		String texts = AppRun.texts(result);
		assertTrue(texts.contains("黄冈小状元 二年级数学上册"));
		assertTrue(texts.contains("黄冈小状元 二年级数学下册"));
		assertEquals("二年级", AnswerTest.text(result, R.id.txt_grade));
		assertEquals("数学", AnswerTest.text(result, R.id.txt_subject));

		// more results for the same grade and subject: there are none
		pullUp(list);
		AppRun.waitFor(() -> !list.isRefreshing());
		assertEquals(2, rows(list, "黄冈小状元", 1));
	}

	@Test
	public void searchBySubjectAloneListsItsBooksOfEveryGrade() throws Exception {
		VZyKeyWordSearchActivity result = searchGrade(home(AppRun.firstRun()), 1, -1);
		PullToRefreshListView list = AppRun.view(result, R.id.pull_list);
		String books = EssayTest.rows(list.getRefreshableView());
		assertTrue(books.contains("黄冈小状元 一年级数学上册") && books.contains("黄冈小状元 六年级数学下册")
				&& books.contains("七年级数学上册 同步练习"));
		assertFalse(books.contains("语文") || books.contains("英语") || books.contains("物理") || books.contains("化学"));
		assertEquals("数学", AnswerTest.text(result, R.id.txt_subject));

		// the 13 数学 books fill less than a page: a pull for more adds nothing
		pullUp(list);
		AppRun.waitFor(() -> !list.isRefreshing());
		// The whole text is compared, so any row added or reordered by the pull would fail the
		// test.
		assertEquals(books, EssayTest.rows(list.getRefreshableView()));
	}

	@Test
	public void typedBarcodeFindsTheBook() throws Exception {
		VZyMainActivity main = home(AppRun.firstRun());
		AppRun.tap(main, R.id.edit_code_rl);
		VZySearchBarCodeActivity barcode = AppRun.next(main, VZySearchBarCodeActivity.class);
		GridPasswordView code = AppRun.view(barcode, R.id.edit_QR_Code_1);
		// GridPasswordView takes its digits through its input connection, so commitText types all
		// 13 the way a keyboard would.
		code.onCreateInputConnection(new EditorInfo()).commitText("9787107200003", 1);
		AppRun.tap(barcode, R.id.btn_search);
		VZyCodeKeyWordSearchActivity found = AppRun.next(barcode, VZyCodeKeyWordSearchActivity.class);
		assertTrue(AppRun.texts(found).contains("共找到1本书"));
		tap(AppRun.<ListView>view(found, R.id.list_search_result), 0);
		VZyBookInfoActivity info = AppRun.next(found, VZyBookInfoActivity.class);
		BookTest.waitTexts(info, "黄冈小状元 一年级数学上册");
		// a book without answers shows no way to them
		AppRun.waitFor(() -> !AppRun.texts(info).contains("查看答案"));
		assertTrue(AppRun.texts(info).contains("还没有人传答案"));
	}

	@Test
	public void wrongBarcodeIsRejected() throws Exception {
		VZyMainActivity main = home(AppRun.firstRun());
		AppRun.tap(main, R.id.btn_search_bar_code);
		VZySearchBarCodeActivity barcode = AppRun.next(main, VZySearchBarCodeActivity.class);
		GridPasswordView code = AppRun.view(barcode, R.id.edit_QR_Code_1);
		// This code differs from a valid one in one digit and is rejected by a toast. No result
		// screen is expected.
		code.onCreateInputConnection(new EditorInfo()).commitText("9787407200003", 1);
		AppRun.tap(barcode, R.id.btn_search);
		assertEquals("您输入的条形码有误，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scannedBarcodeFindsTheBook() throws Exception {
		VZyMainActivity main = home(AppRun.firstRun());
		AppRun.tap(main, R.id.btn_search_bar_code_rl);
		// The scan result opens a new VZySearchBarCodeActivity on top of the home screen.
		scan(main, "9787504100250");
		VZySearchBarCodeActivity found = AppRun.next(main, VZySearchBarCodeActivity.class);
		assertTrue(AppRun.texts(found).contains("共找到1本书"));
		tap(AppRun.<ListView>view(found, R.id.list_search_result), 0);
		VZyBookInfoActivity info = AppRun.next(found, VZyBookInfoActivity.class);
		BookTest.waitTexts(info, "53天天练 八年级物理上册");

		// a code of no book then: the earlier count goes with the results
		AppRun.back(found);
		// btn_refresh opens the scan again from the result screen. A code that matches no book
		// replaces the "共找到" count with the no-book message.
		AppRun.tap(found, R.id.btn_refresh);
		scan(found, "9787530000001");
		BookTest.waitTexts(found, "没有找到这个条形码的书");
		assertFalse(AppRun.texts(found).contains("共找到"));
	}

	@Test
	public void recommendedSeriesShowsItsBooks() throws Exception {
		VZyMainActivity main = home(AppRun.firstRun());
		AppRun.tap(main, R.id.search_suit);
		VZySearchBookSeriesRecommendActivity series = AppRun.next(main, VZySearchBookSeriesRecommendActivity.class);
		PullToRefreshListView list = AppRun.view(series, R.id.pull_list);
		BookTest.waitTexts(series, "53天天练");
		String shown = EssayTest.rows(list.getRefreshableView());
		// The recommended list includes 黄冈小状元 but not 黄冈课课练. Position 1 opens that series' books,
		// which come in the keyword result screen with a first page of 20.
		assertTrue(shown.contains("黄冈小状元") && !shown.contains("黄冈课课练"));
		tap(list.getRefreshableView(), 1);
		VZyKeyWordSearchActivity books = AppRun.next(series, VZyKeyWordSearchActivity.class);
		assertEquals(20, rows(AppRun.<PullToRefreshListView>view(books, R.id.pull_list), "黄冈小状元", 1));
		assertTrue(AppRun.texts(books).contains("黄冈小状元"));
	}

	@Test
	public void scannedSeriesWithoutMatchLeadsToAddingABook() throws Exception {
		// Adding a book needs a login. The route goes from the keyword result's add-book entry to
		// series scanning and then to the matching series.
		VZyMainActivity main = AppRun.logIn(home(AppRun.firstRun()), "xiaoming", "123456");
		VZyKeyWordSearchActivity search = searchKeyword(main, "黄冈");
		AppRun.tap(search, R.id.lay_add_book);
		VZyScanSeriesActivity scanSeries = AppRun.next(search, VZyScanSeriesActivity.class);
		AppRun.tap(scanSeries, R.id.scan_series_btn);
		scan(scanSeries, "9787107200003");
		final VZyScanBarcodeSeriesActivity series = AppRun.next(scanSeries, VZyScanBarcodeSeriesActivity.class);
		assertEquals(1, rows(AppRun.<PullToRefreshListView>view(series, R.id.pull_list), "黄冈", 1));
		assertTrue(AppRun.texts(series).contains("黄冈小状元"));

		AppRun.tap(series, R.id.btn_refresh);
		scan(series, "9787530000001");
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Gives null while the earlier 黄冈小状元 match is still shown, so the wait ends only
				// once the rescanned, unmatched code has replaced it.
				return AppRun.texts(series).contains("黄冈小状元") ? null : true;
			}
		});
		// With no series matched, the add-book entry leads on to the book cover screen.
		AppRun.tap(series, R.id.lay_add_book);
		AppRun.next(series, VZyAddBookCoverActivity.class);
	}
}
