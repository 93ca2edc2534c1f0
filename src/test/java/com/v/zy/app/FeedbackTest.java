/*
 * Tests the feedback area: posting feedback, the user's own lists, a post's detail with replies,
 * dislikes and collecting, the questionnaire, and the satisfaction tip that the home screen's
 * timer brings up. openFeedback and openMine wait for known content before they return. list reads
 * the list_advice id, which the feedback screen, the "my feedback" screen and a post's detail all
 * use. Several tests read VZyTestServer tables directly to prove the server received an action,
 * not just that the screen changed. tab works around a view pager whose page change is animated.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsanor.mobile.activity.VZyAdviceFragmentActivity;
import com.ixsanor.mobile.activity.VZyAdviceInfoActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyMyAdviceFragmentActivity;
import com.ixsanor.mobile.activity.VZyQuestionnaireActivity;
import com.v.zy.R;
import com.v.zy.server.VZyTestServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

	/** The feedback screen from the home screen's bottom bar, once everybody's posts are there. */
	static VZyAdviceFragmentActivity openFeedback(VZyMainActivity main) throws Exception {
		AppRun.tap(main, R.id.btn_bottom_5);
		final VZyAdviceFragmentActivity feedback = AppRun.next(main, VZyAdviceFragmentActivity.class);
		// The id check comes first, so list() is only asked for once the view exists.
		AppRun.waitFor(() -> feedback.findViewById(R.id.list_advice) != null
				&& EssayTest.rows(list(feedback)).contains("希望增加更多初中的答案"));
		return feedback;
	}

	/**
	 * Takes any Activity because the same id and lookup serve the feedback list, "my feedback" and
	 * a post's replies (list(post)).
	 */
	static ListView list(android.app.Activity activity) {
		return ((PullToRefreshListView) AppRun.view(activity, R.id.list_advice)).getRefreshableView();
	}

	static VZyMyAdviceFragmentActivity openMine(VZyAdviceFragmentActivity feedback) throws Exception {
		AppRun.tap(feedback, R.id.right_tv);
		final VZyMyAdviceFragmentActivity mine = AppRun.next(feedback, VZyMyAdviceFragmentActivity.class);
		AppRun.waitFor(() -> mine.findViewById(R.id.list_advice) != null);
		return mine;
	}

	/** The list of "my feedback" once the pager shows that tab (0 mine, 1 collected, 2 voted up), else null (the
	 * page the pager scrolls to: its smooth scroll runs as it draws, which the test host does not do). */
	static ListView tab(VZyMyAdviceFragmentActivity mine, int index) {
		ViewPager pager = AppRun.view(mine, R.id.view_pager);
		// The loop only runs while the pager is on the wanted tab. Child order does not follow
		// page order, so the page is found by its left edge: for tab 2 in a 480 px wide pager,
		// that is the child at left 960. Callers wrap the call in waitFor, because it gives null
		// until that page is laid out.
		for (int i = 0; pager.getCurrentItem() == index && i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
				return ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.list_advice)).getRefreshableView();
			}
		}
		return null;
	}

	@Test
	public void sendFeedbackAndFindItUnderMyFeedback() throws Exception {
		// A logged-in user sends a post and gets the thank-you toast. "My feedback" then lists the
		// new post next to the earlier 搜索功能很好用.
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		assertTrue(AppRun.texts(feedback).contains("欢迎提出宝贵意见\n我们会尽快回复"));
		((EditText) AppRun.view(feedback, R.id.edit_advice)).setText("希望增加夜间模式");
		AppRun.tap(feedback, R.id.btn_commit);
		AppRun.waitFor(() -> "感谢您提交的宝贵意见,请耐心等待回复！".equals(ShadowToast.getTextOfLatestToast()));

		final VZyMyAdviceFragmentActivity mine = openMine(feedback);
		AppRun.waitFor(() -> EssayTest.rows(list(mine)).contains("希望增加夜间模式"));
		assertTrue(EssayTest.rows(list(mine)).contains("搜索功能很好用"));

		// a post without an official reply opens too
		mine.finish();
		// Finishing "my feedback" and going back returns to the feedback screen, whose list
		// clickRow then reads.
		AppRun.back(feedback);
		EssayTest.clickRow(list(feedback), "搜索功能很好用");
		BookTest.waitTexts(AppRun.next(feedback, VZyAdviceInfoActivity.class), "搜索功能很好用");
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		AppRun.tap(feedback, R.id.btn_commit);
		assertEquals("请先输入意见!", ShadowToast.getTextOfLatestToast());
		final VZyMyAdviceFragmentActivity mine = openMine(feedback);
		AppRun.waitFor(() -> EssayTest.rows(list(mine)).contains("搜索功能很好用"));
		// Exactly one row, the earlier post, shows that the empty tap stored nothing.
		assertEquals(1, AppRun.rows(list(mine)));
	}

	@Test
	public void replyDislikeAndCollectAPost() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		EssayTest.clickRow(list(feedback), "希望增加更多初中的答案");
		final VZyAdviceInfoActivity post = AppRun.next(feedback, VZyAdviceInfoActivity.class);
		AppRun.waitFor(() -> EssayTest.rows(list(post)).contains("同意，初中的答案太少了"));
		final TextView likes = AppRun.view(post, R.id.praise_ok_tv);
		assertEquals("1", likes.getText().toString());

		((EditText) AppRun.view(post, R.id.edit_advice)).setText("高中的也需要");
		AppRun.tap(post, R.id.btn_commit);
		AppRun.waitFor(() -> EssayTest.rows(list(post)).contains("高中的也需要"));
		// count_tv goes to 2 after the reply, so it counts the replies of the post.
		assertEquals("2", ((TextView) AppRun.view(post, R.id.count_tv)).getText().toString());

		AppRun.tap(post, R.id.praise_no_ll);
		// After the dislike, the like field shows its label 赞一下 instead of the count 1, and the
		// dislike field shows 1.
		AppRun.waitFor(() -> likes.getText().toString().equals("赞一下"));
		assertEquals("1", ((TextView) AppRun.view(post, R.id.praise_no_tv)).getText().toString());

		final TextView collect = AppRun.view(post, R.id.collection_tv);
		AppRun.tap(post, R.id.collection_ll);
		AppRun.waitFor(() -> collect.getText().toString().equals("已收藏"));
	}

	@Test
	public void answerTheQuestionnaire() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		assertTrue(AppRun.texts(feedback).contains("参与问卷调查，帮我们做得更好"));
		AppRun.tap(feedback, R.id.questionnaire_rl);
		final VZyQuestionnaireActivity survey = AppRun.next(feedback, VZyQuestionnaireActivity.class);
		final ListView questions = AppRun.view(survey, R.id.list);
		// Submitting before any choice only gives a toast.
		AppRun.waitFor(() -> EssayTest.rows(questions).contains("1、你最常用哪个功能？"));

		AppRun.tap(survey, R.id.tj_bt);
		assertEquals("请选择一个选项吧!", ShadowToast.getTextOfLatestToast());
		// The answers are their own ListView nested inside the question's row, so taps go to rows
		// of that inner list.
		ListView answers = BookTest.waitRow(questions, "1、你最常用哪个功能？").findViewById(R.id.list_1);
		AppRun.tapRow(answers, BookTest.waitRow(answers, "作文"));
		AppRun.tapRow(answers, BookTest.waitRow(answers, "意见反馈"));
		AppRun.tap(survey, R.id.tj_bt);
		// The submit button leaves view once the answers are accepted.
		AppRun.waitFor(() -> AppRun.view(survey, R.id.tj_bt).getVisibility() != android.view.View.VISIBLE);

		// the survey opens again with both choices counted
		survey.finish();
		AppRun.back(feedback);
		AppRun.tap(feedback, R.id.questionnaire_rl);
		final VZyQuestionnaireActivity again = AppRun.next(feedback, VZyQuestionnaireActivity.class);
		AppRun.waitFor(() -> EssayTest.rows(AppRun.view(again, R.id.list)).contains("意见反馈"));
		assertEquals(android.view.View.GONE, AppRun.view(again, R.id.tj_bt).getVisibility());
		// The second row of questionnaire_users holds both chosen answer ids joined by a comma.
		assertEquals("5002,5003", VZyTestServer.table("questionnaire_users").get(1).getString("answer_id"));
	}

	@Test
	public void collectedAndVotedUpTabsAndCollectingAgainTakesItBack() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		EssayTest.clickRow(list(feedback), "希望增加更多初中的答案");
		final VZyAdviceInfoActivity post = AppRun.next(feedback, VZyAdviceInfoActivity.class);
		AppRun.waitFor(() -> EssayTest.rows(list(post)).contains("同意，初中的答案太少了"));
		// Collecting the post first makes it appear under the collected tab (index 1). It also
		// appears under the voted-up tab (index 2).
		AppRun.tap(post, R.id.collection_ll);
		AppRun.waitFor(() -> ((TextView) post.findViewById(R.id.collection_tv)).getText().toString().equals("已收藏"));
		post.finish();
		AppRun.back(feedback);

		final VZyMyAdviceFragmentActivity mine = openMine(feedback);
		AppRun.tap(mine, R.id.collection_tv);
		AppRun.waitFor(() -> tab(mine, 1) != null && EssayTest.rows(tab(mine, 1)).contains("希望增加更多初中的答案"));
		AppRun.tap(mine, R.id.top_tv);
		AppRun.waitFor(() -> tab(mine, 2) != null && EssayTest.rows(tab(mine, 2)).contains("希望增加更多初中的答案"));

		AppRun.tap(mine, R.id.collection_tv);
		// waitFor hands back the collected tab's list once the pager has settled back on it.
		EssayTest.clickRow(AppRun.waitFor(() -> tab(mine, 1)), "希望增加更多初中的答案");
		final VZyAdviceInfoActivity again = AppRun.next(mine, VZyAdviceInfoActivity.class);
		final TextView collect = AppRun.view(again, R.id.collection_tv);
		AppRun.waitFor(() -> collect.getText().toString().equals("已收藏"));
		// Collecting an already collected post takes it back, so the label returns to 收藏 and the
		// server's advice_collections table ends up empty.
		AppRun.tap(again, R.id.collection_ll);
		AppRun.waitFor(() -> collect.getText().toString().equals("收藏"));
		assertTrue(VZyTestServer.table("advice_collections").isEmpty());
	}

	@Test
	public void satisfactionTipAfterTheHomeScreenTimerSendsTheChoice() throws Exception {
		// the home screen's 25 minutes, shortened: its java.util.Timer runs in real time
		Field delay = VZyMainActivity.class.getDeclaredField("resumeDelayMs");
		// resumeDelayMs is a private static field, so it is read and written with a null target.
		// Its value is kept and put back in finally, so later tests in the same JVM see it
		// unchanged even if this one fails.
		delay.setAccessible(true);
		int minutes25 = delay.getInt(null);
		delay.setInt(null, 200);
		try {
			final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
			// btn_commit2 only appears after the shortened delay. The tap stores choice 2 in the
			// first row of tip_choices and removes the tip.
			AppRun.tap(AppRun.<View>waitFor(() -> main.findViewById(R.id.btn_commit2)));
			AppRun.waitFor(() -> !VZyTestServer.table("tip_choices").isEmpty());
			assertEquals(2, VZyTestServer.table("tip_choices").get(0).getInt("choice"));
			assertEquals(null, main.findViewById(R.id.btn_commit2));
		} finally {
			delay.setInt(null, minutes25);
		}
	}
}
