/*
 * Drives the essay screens of the app in a simulated Android host and checks what the user sees:
 * hot-word and typed searches, the genre filter, writing materials and tips, reading, liking,
 * commenting, replying, reporting and the bullet-comment switch. The static helpers walk a fixed
 * chain of screens, from the essay home (openEssays) to the 春天 search (searchSpring) to the essay
 * detail (openEssay). Each helper waits for known text before it returns, so the next step works
 * on loaded data. rows flattens a list into one string by scrolling through every position, so
 * checks also reach rows that are off screen. FeedbackTest and FindingTest reuse rows and
 * clickRow.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsanor.mobile.activity.VZyCompositionInfoActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyMyCompositionActivity;
import com.ixsanor.mobile.activity.VZySearchKeywordCompositionActivity;
import com.ixsanor.mobile.activity.VZyWrittingListActivity;
import com.ixsanor.mobile.activity.VZyWrittingMatterActivity;
import com.v.zy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EssayTest extends AppTestBase {

	/** The essay home screen from the home screen's "my homework" entry, once its hot words are there. */
	static VZyMyCompositionActivity openEssays(final VZyMainActivity main) throws Exception {
		// The entry is looked up by id, so the tap only happens once the home layout holds it.
		AppRun.waitFor(() -> main.findViewById(R.id.my_book_rl) != null);
		AppRun.tap(main, R.id.my_book_rl);
		final VZyMyCompositionActivity essays = AppRun.next(main, VZyMyCompositionActivity.class);
		// 我的妈妈 is one of the hot words. Waiting for it means the hot word grid is filled before a
		// caller taps one of its cells.
		BookTest.waitTexts(essays, "我的妈妈");
		return essays;
	}

	/** The row of a list or grid that shows that text (waits for it). */
	static View item(final ViewGroup list, final String text) throws Exception {
		// Only attached children are checked, and getChildCount does not count every adapter
		// position, so the wanted row must be laid out. The lambda returns null while no child
		// matches.
		return AppRun.waitFor(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (shows(list.getChildAt(i), text)) {
					return list.getChildAt(i);
				}
			}
			return null;
		});
	}

	/** The texts of every row of the list, as the user sees them scrolling through it. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		// For a ListView, getCount also counts header and footer rows, so their text is read along
		// with the data rows.
		for (int position = 0; position < list.getCount(); position++) {
			View row = AppRun.scrollTo(list, position);
			// A position that scrollTo gives no view for adds nothing instead of failing.
			out.append(row != null ? AppRun.texts(row) : "");
		}
		// Scrolling back to the top leaves the list where callers expect it before they look up or
		// tap rows.
		AppRun.scrollTo(list, 0);
		return out.toString();
	}

	static void clickRow(ListView list, String text) throws Exception {
		AppRun.tapRow(list, BookTest.row(list, text));
	}

	/** The search of the hot word 春天, logged in when an account is given. */
	static VZySearchKeywordCompositionActivity searchSpring(String account, String password) throws Exception {
		VZyMainActivity main = AppRun.firstRun();
		// A null account browses anonymously. Otherwise logIn hands back the home activity after
		// the login, and openEssays continues from there.
		VZyMyCompositionActivity essays = openEssays(account != null ? AppRun.logIn(main, account, password) : main);
		// The tap goes to the txt_gv_item text inside the cell, not to the cell itself.
		AppRun.tap(item(AppRun.view(essays, R.id.gv_subjects), "春天").findViewById(R.id.txt_gv_item));
		VZySearchKeywordCompositionActivity search = AppRun.next(essays, VZySearchKeywordCompositionActivity.class);
		final ListView list = ((PullToRefreshListView) AppRun.view(search, R.id.pull_list)).getRefreshableView();
		// The wait is for 春天来了 because openEssay clicks exactly that row.
		AppRun.waitFor(() -> rows(list).contains("春天来了"));
		return search;
	}

	/** The essay "春天来了" opened from the search, once its comments are there. */
	static VZyCompositionInfoActivity openEssay(VZySearchKeywordCompositionActivity search) throws Exception {
		clickRow(((PullToRefreshListView) AppRun.view(search, R.id.pull_list)).getRefreshableView(), "春天来了");
		final VZyCompositionInfoActivity essay = AppRun.next(search, VZyCompositionInfoActivity.class);
		// Waiting for the first comment means any caller that reads the comment list sees it
		// already loaded.
		AppRun.waitFor(() -> rows(comments(essay)).contains("写得真好"));
		return essay;
	}

	static ListView comments(VZyCompositionInfoActivity essay) {
		return ((PullToRefreshListView) AppRun.view(essay, R.id.listview)).getRefreshableView();
	}

	/**
	 * Searches depth first. Any TextView subclass counts, and only the whole text matches, so "春天"
	 * does not match a view showing "春天来了". A view that is neither a TextView nor a ViewGroup ends
	 * the loop at once and gives false.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().equals(text);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The search for 春天 lists 春天的公园 and 春天来了 but not 我的妈妈. Picking 说明文 in the genre popup drops
	 * 春天来了, keeps 春天的公园, and shows the genre on the screen.
	 */
	@Test
	public void hotWordSearchesEssaysAndGenreFilterNarrowsThem() throws Exception {
		VZyMyCompositionActivity essays = openEssays(AppRun.firstRun());
		AppRun.tap(item(AppRun.view(essays, R.id.gv_subjects), "春天").findViewById(R.id.txt_gv_item));
		final VZySearchKeywordCompositionActivity search = AppRun.next(essays, VZySearchKeywordCompositionActivity.class);
		final ListView list = ((PullToRefreshListView) AppRun.view(search, R.id.pull_list)).getRefreshableView();
		AppRun.waitFor(() -> rows(list).contains("春天的公园"));
		assertTrue(rows(list).contains("春天来了"));
		assertFalse(rows(list).contains("我的妈妈"));

		AppRun.tap(search, R.id.btn_subject);
		// The genre choices sit in a PopupWindow, outside the activity's view tree, so they are
		// reached through the shadow application's latest popup.
		PopupWindow popup = shadowOf(search.getApplication()).getLatestPopupWindow();
		GridView options = popup.getContentView().findViewById(R.id.gridview);
		AppRun.tap(item(options, "说明文").findViewById(R.id.txt_gv_item));
		// The filtered list reloads, so the test waits for 春天来了 to disappear rather than asserting
		// right after the tap.
		AppRun.waitFor(() -> !rows(list).contains("春天来了"));
		assertTrue(rows(list).contains("春天的公园"));
		assertTrue(AppRun.texts(search).contains("说明文"));
	}

	@Test
	public void searchWithoutResultShowsTheEmptyImage() throws Exception {
		VZyMyCompositionActivity essays = openEssays(AppRun.firstRun());
		((EditText) AppRun.view(essays, R.id.edit_key_word)).setText("恐龙");
		AppRun.tap(essays, R.id.search_rl);
		final VZySearchKeywordCompositionActivity search = AppRun.next(essays, VZySearchKeywordCompositionActivity.class);
		AppRun.waitFor(() -> AppRun.view(search, R.id.no_content_iv).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, AppRun.view(search, R.id.pull_list).getVisibility());
	}

	@Test
	public void writingMaterialsOfPrimarySchoolTextbooks() throws Exception {
		VZyMyCompositionActivity essays = openEssays(AppRun.firstRun());
		AppRun.tap(essays, R.id.write_matter_btn);
		VZyWrittingMatterActivity matters = AppRun.next(essays, VZyWrittingMatterActivity.class);
		AppRun.tap(item(AppRun.view(matters, R.id.grid_writting), "小学课本素材"));
		VZyWrittingListActivity materials = AppRun.next(matters, VZyWrittingListActivity.class);
		final ListView list = ((PullToRefreshListView) AppRun.view(materials, R.id.pull_list)).getRefreshableView();
		// The assertFalse only means something after this wait, because before it the list could
		// simply be empty.
		AppRun.waitFor(() -> rows(list).contains("《荷花》课文素材"));
		assertFalse(rows(list).contains("《背影》课文素材"));
		assertTrue(AppRun.texts(materials).contains("小学课本素材"));
	}

	@Test
	public void readAnEssayAndLikeIt() throws Exception {
		// The comment rows include replies under the first comment (小红, 我也这么觉得). After the like
		// the count goes from 1 to 2, and the dislike label stays 踩一下, which shows the like did
		// not touch the dislike side.
		final VZyCompositionInfoActivity essay = openEssay(searchSpring("xiaoming", "123456"));
		String shown = rows(comments(essay));
		assertTrue(shown.contains("柳树发了新芽"));
		assertTrue(shown.contains("小红"));
		assertTrue(shown.contains("我也这么觉得"));
		final TextView likes = AppRun.view(essay, R.id.praise_ok_tv);
		assertEquals("1", likes.getText().toString());

		AppRun.tap(essay, R.id.praise_ll);
		AppRun.waitFor(() -> likes.getText().toString().equals("2"));
		assertEquals("踩一下", ((TextView) AppRun.view(essay, R.id.praise_no_tv)).getText().toString());
	}

	/** Types the text in the essay's input and sends it. */
	static void send(VZyCompositionInfoActivity essay, String text) {
		((EditText) AppRun.view(essay, R.id.edit_advice)).setText(text);
		// Does not wait. Callers wait on the list or on a toast themselves.
		AppRun.tap(essay, R.id.btn_commit);
	}

	@Test
	public void commentOnAnEssayAndReplyToAComment() throws Exception {
		VZySearchKeywordCompositionActivity search = searchSpring("xiaoming", "123456");
		final VZyCompositionInfoActivity essay = openEssay(search);
		// edit_ibt brings up bottom_container, the input area that send writes into.
		AppRun.tap(essay, R.id.edit_ibt);
		assertEquals(View.VISIBLE, AppRun.view(essay, R.id.bottom_container).getVisibility());
		send(essay, "春天真美，我也想去踏青");
		// The header changes from 评论(1) to 评论(2) with the new comment. After the reply below it
		// still reads 评论(2), so the reply is not counted in it.
		AppRun.waitFor(() -> rows(comments(essay)).contains("评论(2)"));
		assertTrue(rows(comments(essay)).contains("春天真美，我也想去踏青"));

		// The tap goes to title_ll inside the comment row. The report1 option only exists after
		// that tap, hence the wait.
		AppRun.tap(BookTest.row(comments(essay), "写得真好，春天的感觉扑面而来").findViewById(R.id.title_ll));
		AppRun.waitFor(() -> essay.findViewById(R.id.report1) != null);
		AppRun.tap(essay, R.id.report1);
		send(essay, "谢谢你的评论");
		AppRun.waitFor(() -> rows(comments(essay)).contains("谢谢你的评论"));
		assertTrue(rows(comments(essay)).contains("评论(2)"));

		// A fresh detail activity loads its comments again, so texts that survive the reopen were
		// kept, not only added on screen.
		AppRun.back(search);
		VZyCompositionInfoActivity again = openEssay(search);
		String shown = rows(comments(again));
		assertTrue(shown.contains("春天真美，我也想去踏青"));
		assertTrue(shown.contains("谢谢你的评论"));
	}

	@Test
	public void emptyOrShortCommentIsNotSent() throws Exception {
		final VZyCompositionInfoActivity essay = openEssay(searchSpring("xiaoming", "123456"));
		AppRun.tap(essay, R.id.edit_ibt);
		// Blank input ("  ") and a single character ("好") each give their own toast, and the
		// header stays at 评论(1).
		send(essay, "  ");
		assertEquals("说点什么吧!", ShadowToast.getTextOfLatestToast());
		send(essay, "好");
		assertEquals("多写几个字吧!", ShadowToast.getTextOfLatestToast());
		AppRun.waitFor(() -> true);
		assertTrue(rows(comments(essay)).contains("评论(1)"));
	}

	@Test
	public void reportAComment() throws Exception {
		final VZyCompositionInfoActivity essay = openEssay(searchSpring("xiaoming", "123456"));
		// Reporting takes two steps, report2 and then report3, and each option is waited for
		// before it is tapped.
		AppRun.tap(BookTest.row(comments(essay), "写得真好，春天的感觉扑面而来").findViewById(R.id.title_ll));
		AppRun.waitFor(() -> essay.findViewById(R.id.report2) != null);
		AppRun.tap(essay, R.id.report2);
		AppRun.waitFor(() -> essay.findViewById(R.id.report3) != null);
		AppRun.tap(essay, R.id.report3);
		AppRun.waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bulletCommentsCanBeSwitchedOff() throws Exception {
		// No account here, so the switch works without a login. Its state lives in the "danmu"
		// preferences under isDanMu.
		final VZyCompositionInfoActivity essay = openEssay(searchSpring(null, null));
		SharedPreferences prefs = essay.getSharedPreferences("danmu", Context.MODE_PRIVATE);
		// The defaults passed change so that each read can only pass on a stored value. On the
		// last read, for example, the default is false, so true must come from the file. Each read
		// comes straight after a tap, with no wait.
		assertTrue(prefs.getBoolean("isDanMu", true));
		AppRun.tap(essay, R.id.btn_dm);
		assertFalse(prefs.getBoolean("isDanMu", true));
		AppRun.tap(essay, R.id.btn_dm);
		assertTrue(prefs.getBoolean("isDanMu", false));
	}

	@Test
	public void readAWritingTipAndDislikeIt() throws Exception {
		VZyMyCompositionActivity essays = openEssays(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		// write_skil_btn opens the tip list, which shows 细节描写的方法 and not 描写春天的好词好句. A tip opens in
		// the same VZyCompositionInfoActivity as an essay, so comments() works on it too.
		AppRun.tap(essays, R.id.write_skil_btn);
		VZyWrittingListActivity tips = AppRun.next(essays, VZyWrittingListActivity.class);
		final ListView list = ((PullToRefreshListView) AppRun.view(tips, R.id.pull_list)).getRefreshableView();
		AppRun.waitFor(() -> rows(list).contains("细节描写的方法"));
		assertFalse(rows(list).contains("描写春天的好词好句"));
		clickRow(list, "如何写好开头");
		final VZyCompositionInfoActivity tip = AppRun.next(tips, VZyCompositionInfoActivity.class);
		AppRun.waitFor(() -> rows(comments(tip)).contains("开门见山"));
		final TextView dislikes = AppRun.view(tip, R.id.praise_no_tv);
		assertEquals("踩一下", dislikes.getText().toString());

		AppRun.tap(tip, R.id.praise_no_ll);
		// The dislike count goes from the label 踩一下 to 1.
		AppRun.waitFor(() -> dislikes.getText().toString().equals("1"));
	}
}
