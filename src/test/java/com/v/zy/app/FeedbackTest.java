package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
