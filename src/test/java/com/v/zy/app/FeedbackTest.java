package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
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
		AppRun.view(main, R.id.btn_bottom_5).performClick();
		final VZyAdviceFragmentActivity feedback = AppRun.next(main, VZyAdviceFragmentActivity.class);
		AppRun.waitFor(() -> feedback.findViewById(R.id.list_advice) != null
				&& EssayTest.rows(list(feedback)).contains("希望增加更多初中的答案"));
		return feedback;
	}

	static ListView list(android.app.Activity activity) {
		return ((PullToRefreshListView) AppRun.view(activity, R.id.list_advice)).getRefreshableView();
	}

	static VZyMyAdviceFragmentActivity openMine(VZyAdviceFragmentActivity feedback) throws Exception {
		AppRun.view(feedback, R.id.right_tv).performClick();
		final VZyMyAdviceFragmentActivity mine = AppRun.next(feedback, VZyMyAdviceFragmentActivity.class);
		AppRun.waitFor(() -> mine.findViewById(R.id.list_advice) != null);
		return mine;
	}

	/** The list on a tab of "my feedback": 0 mine, 1 collected, 2 voted up. */
	static ListView tab(VZyMyAdviceFragmentActivity mine, int index) {
		ViewPager pager = AppRun.view(mine, R.id.view_pager);
		return ((PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
				.findViewById(R.id.list_advice)).getRefreshableView();
	}

	@Test
	public void sendFeedbackAndFindItUnderMyFeedback() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		assertTrue(AppRun.texts(feedback).contains("欢迎提出宝贵意见\n我们会尽快回复"));
		((EditText) AppRun.view(feedback, R.id.edit_advice)).setText("希望增加夜间模式");
		AppRun.view(feedback, R.id.btn_commit).performClick();
		AppRun.waitFor(() -> "感谢您提交的宝贵意见,请耐心等待回复！".equals(ShadowToast.getTextOfLatestToast()));

		final VZyMyAdviceFragmentActivity mine = openMine(feedback);
		AppRun.waitFor(() -> EssayTest.rows(list(mine)).contains("希望增加夜间模式"));
		assertTrue(EssayTest.rows(list(mine)).contains("搜索功能很好用"));
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		AppRun.view(feedback, R.id.btn_commit).performClick();
		assertEquals("请先输入意见!", ShadowToast.getTextOfLatestToast());
		final VZyMyAdviceFragmentActivity mine = openMine(feedback);
		AppRun.waitFor(() -> EssayTest.rows(list(mine)).contains("搜索功能很好用"));
		assertEquals(1, list(mine).getAdapter().getCount() - list(mine).getHeaderViewsCount() - list(mine).getFooterViewsCount());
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
		AppRun.view(post, R.id.btn_commit).performClick();
		AppRun.waitFor(() -> EssayTest.rows(list(post)).contains("高中的也需要"));
		assertEquals("2", ((TextView) AppRun.view(post, R.id.count_tv)).getText().toString());

		AppRun.view(post, R.id.praise_no_ll).performClick();
		AppRun.waitFor(() -> likes.getText().toString().equals("赞一下"));
		assertEquals("1", ((TextView) AppRun.view(post, R.id.praise_no_tv)).getText().toString());

		final TextView collect = AppRun.view(post, R.id.collection_tv);
		AppRun.view(post, R.id.collection_ll).performClick();
		AppRun.waitFor(() -> collect.getText().toString().equals("已收藏"));
	}

	@Test
	public void answerTheQuestionnaire() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		assertTrue(AppRun.texts(feedback).contains("参与问卷调查，帮我们做得更好"));
		AppRun.view(feedback, R.id.questionnaire_rl).performClick();
		final VZyQuestionnaireActivity survey = AppRun.next(feedback, VZyQuestionnaireActivity.class);
		final ListView questions = AppRun.view(survey, R.id.list);
		AppRun.waitFor(() -> EssayTest.rows(questions).contains("1、你最常用哪个功能？"));

		AppRun.view(survey, R.id.tj_bt).performClick();
		assertEquals("请选择一个选项吧!", ShadowToast.getTextOfLatestToast());
		ListView answers = questions.getAdapter().getView(0, null, questions).findViewById(R.id.list_1);
		int choice = EssayTest.position(answers, "作文");
		answers.performItemClick(answers.getAdapter().getView(choice, null, answers), choice, choice);
		AppRun.view(survey, R.id.tj_bt).performClick();
		AppRun.waitFor(() -> AppRun.view(survey, R.id.tj_bt).getVisibility() != android.view.View.VISIBLE);
	}

	@Test
	public void collectedAndVotedUpTabsAndCollectingAgainTakesItBack() throws Exception {
		VZyAdviceFragmentActivity feedback = openFeedback(AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456"));
		EssayTest.clickRow(list(feedback), "希望增加更多初中的答案");
		final VZyAdviceInfoActivity post = AppRun.next(feedback, VZyAdviceInfoActivity.class);
		AppRun.waitFor(() -> EssayTest.rows(list(post)).contains("同意，初中的答案太少了"));
		AppRun.view(post, R.id.collection_ll).performClick();
		AppRun.waitFor(() -> ((TextView) post.findViewById(R.id.collection_tv)).getText().toString().equals("已收藏"));
		post.finish();
		AppRun.back(feedback);

		final VZyMyAdviceFragmentActivity mine = openMine(feedback);
		AppRun.view(mine, R.id.collection_tv).performClick();
		AppRun.waitFor(() -> EssayTest.rows(tab(mine, 1)).contains("希望增加更多初中的答案"));
		AppRun.view(mine, R.id.top_tv).performClick();
		AppRun.waitFor(() -> EssayTest.rows(tab(mine, 2)).contains("希望增加更多初中的答案"));

		EssayTest.clickRow(tab(mine, 1), "希望增加更多初中的答案");
		final VZyAdviceInfoActivity again = AppRun.next(mine, VZyAdviceInfoActivity.class);
		final TextView collect = AppRun.view(again, R.id.collection_tv);
		AppRun.waitFor(() -> collect.getText().toString().equals("已收藏"));
		AppRun.view(again, R.id.collection_ll).performClick();
		AppRun.waitFor(() -> collect.getText().toString().equals("收藏"));
		assertTrue(VZyTestServer.table("advice_collections").isEmpty());
	}

	@Test
	public void satisfactionTipAfterTheHomeScreenTimerSendsTheChoice() throws Exception {
		// the home screen's 25 minutes, shortened: its java.util.Timer runs in real time
		Field delay = VZyMainActivity.class.getDeclaredField("resumeDelayMs");
		delay.setAccessible(true);
		int minutes25 = delay.getInt(null);
		delay.setInt(null, 200);
		try {
			final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
			AppRun.<View>waitFor(() -> main.findViewById(R.id.btn_commit2)).performClick();
			AppRun.waitFor(() -> !VZyTestServer.table("tip_choices").isEmpty());
			assertEquals(2, VZyTestServer.table("tip_choices").get(0).getInt("choice"));
			assertEquals(null, main.findViewById(R.id.btn_commit2));
		} finally {
			delay.setInt(null, minutes25);
		}
	}
}
