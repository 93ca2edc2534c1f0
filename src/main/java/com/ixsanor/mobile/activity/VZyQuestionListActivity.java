/*
 * Lists the current chapter's questions as rows, each with a question thumbnail and an answer
 * thumbnail, and routes taps either to VZyQuestionActivity or to the upload screens. Rows are
 * QuestionItem holders created by createTab, and getPosition supplies the row count from the
 * chapter's total. Rows read AppState's question map under the key position + 1. currentPosition
 * remembers the last tapped row, so a question delivered under key "9004" is stored in that row's
 * slot.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle3Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.question_list, initParent = true)
@VNotificationTag({"9004", "9001", "9017","9018"})
public class VZyQuestionListActivity extends VZyTitle3Activity implements
		PagerDataSource, PageController, ValueChangeListener {

	// Any non-null value under this key sets hasSourceParam, so opening a question also requests
	// the user's item history.
	public static final VParamKey<String> sourceKey = new VParamKey<>(null);

	@VViewTag(R.id.list_question)
	private ListView questionList;
	@VViewTag(value = R.id.txt_coin, clickable = true)
	private TextView coinText;
	@VViewTag(value = R.id.txt_my_coin, clickable = true)
	private TextView myCoinText;

	private boolean hasSourceParam;
	// Zero-based index of the last tapped row; onValueChanged writes to key currentPosition + 1.
	private int currentPosition;

	// Row holder whose views are refilled in onLayoutChanged each time it is bound to a position.
	@VLayoutTag(value = R.layout.question_item)
	public class QuestionItem extends BaseUiHolder implements ChildViewListener {
		@VViewTag(value = R.id.img_question, clickable = true)
		private ImageView questionImage;
		@VViewTag(value = R.id.img_answer, clickable = true)
		private ImageView answerImage;
		@VViewTag(R.id.view_index)
		private TextView indexText;

		/**
		 * Each image shows its thumbnail URL when the map entry exists and has that thumbnail,
		 * loaded through MyBitmapUtils with loading and failure drawables and a frame. Otherwise
		 * it shows a fixed placeholder with no background. Position 2 reads entry 3 and is
		 * labelled as number 3.
		 */
		@Override
		public void onLayoutChanged(int position) {
			indexText.setText("第" + String.valueOf(position + 1) + "题");
			VZyQuestion q = null;
			String questionUrl = null;
			if (hasQuestionAt(position)) {
				q = AppState.getQuestionMap().get(position + 1);
				// An entry that has a question but no thumbnail still gets the placeholder.
				if (q.hasQuestionThumbnail()) {
					questionUrl = AppState.questionThumbUrl
							+ q.getQuestionThumbnail();
				}
			}
			if (questionUrl != null) {
				MyBitmapUtils.display(getContext(), questionImage,	questionUrl, R.drawable.img_loading, R.drawable.img_no_read);
				questionImage.setBackgroundResource(R.drawable.img_question_frame);
			} else {
				questionImage.setImageResource(R.drawable.question_no_question);
				questionImage.setBackgroundDrawable(null);
			}
			String answerUrl = null;
			if (hasAnswersAt(position)) {
				q = AppState.getQuestionMap().get(position + 1);
				if (q.hasAnswersThumbnail()) {
					answerUrl = AppState.answerThumbUrl
							+ q.getAnswersThumbnail();
				}
			}
			if (answerUrl != null) {
				MyBitmapUtils.display(getContext(), answerImage,	answerUrl, R.drawable.img_loading, R.drawable.img_no_read);
				answerImage.setBackgroundResource(R.drawable.img_question_frame);
			} else {
				answerImage.setImageResource(R.drawable.question_no_answer);
				answerImage.setBackgroundDrawable(null);
			}
		}

		/**
		 * A question or answer image with content opens the question, and one without content
		 * opens the matching upload screen. Taps elsewhere on the row always open the question.
		 */
		@Override
		public void onChildClicked(int position, View child) {
			AppState.setMode(position);
			if (child == questionImage) {
				currentPosition = position;
				if (hasQuestionAt(position)) {
					openQuestion(position);
				} else {
					// The question upload screen receives the zero-based position, while the
					// answer upload screen below receives the one-based number.
					VParams param = buildParams(
							VZyUploadQuestionActivity.numberKey, Integer.valueOf(position));
					startActivity(createIntentWithParams(
							VZyUploadQuestionActivity.class, param));
				}
			} else if (child == answerImage) {
				currentPosition = position;
				if (hasAnswersAt(position)) {
					openQuestion(position);
				} else {
					VParams param = buildParams(
							VZyUploadAnswerNewActivity.questionNumberKey,
							Integer.valueOf(position + 1));
					startActivity(createIntentWithParams(
							VZyUploadAnswerNewActivity.class, param));
				}
			} else {
				openQuestion(position);
			}
		}

		/**
		 * Passes "yes" or "no" under answerParamKey according to AppState.userChanged, plus the
		 * zero-based position that VZyQuestionActivity reads as its first page. The history
		 * request is sent with a null listener.
		 */
		private void openQuestion(int position) {
			currentPosition = position;
			AppState.setMode(position);
			if (hasSourceParam) {
				AppState.getHttpClient().requestItemHistory("h",
						AppState.getCurrentUser().getId(), null);
			}
			if (AppState.userChanged) {
				VParams param = buildParams(VZyQuestionActivity.answerParamKey,
						"yes");
				param = param.set(VZyQuestionActivity.positionParamKey,
						position);
				startActivity(createIntentWithParams(VZyQuestionActivity.class,
						param));
			} else {
				VParams param = buildParams(VZyQuestionActivity.answerParamKey,
						"no");
				param = param.set(VZyQuestionActivity.positionParamKey,
						position);
				startActivity(createIntentWithParams(VZyQuestionActivity.class,
						param));
			}
		}
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		new VZyBook().setId(AppState.getCurrentBook().getId());
		String s = getParam(sourceKey);
		hasSourceParam = s != null;
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		coinText.setText(getScoreText());
		setTitleText(AppState.getCurrentChapter().getName());
	}

	// Tapping either coin text requests the current user's records, which ScoreRecordListener
	// handles.
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == coinText || v == myCoinText) {
			VZyUser u = new VZyUser();
			u.setId(AppState.getCurrentUser().getId());
			AppState.getHttpClient().requestUserRecords("h",
					u, new ScoreRecordListener(this, this));
		}
	}

	private String getScoreText() {
		return AppState.isLoggedIn() ? String.valueOf(AppState
				.getCurrentUser().getScore()) : "没有登录";
	}

	// Returns the chapter's total question count for any view; it serves as the number of rows.
	@Override
	public int getPosition(View view) {
		return AppState.getCurrentChapter().getQuestionTotalCount();
	}

	@Override
	public BaseUiHolder createTab(View container, int position, int layoutId) {
		return new QuestionItem();
	}

	// Looks up the one-based key position + 1; a missing entry counts as having no question.
	public boolean hasQuestionAt(int position) {
		return AppState.getQuestionMap().get(position + 1) != null ?	AppState.getQuestionMap().get(position + 1).hasQuestion() : false;
	}

	public boolean hasAnswersAt(int position) {
		return AppState.getQuestionMap().get(position + 1) != null ? AppState.getQuestionMap().get(position + 1).hasAnswers() : false;
	}

	@Override
	public void onPageChanged(int position) {
	}

	@Override
	public String getPageTitle(int position, int count) {
		return position == 0 ? "微信朋友圈分享" : "QQ空间分享";
	}

	// Key "9004" must carry a VZyQuestion and replaces the last tapped row's entry, so
	// currentPosition 4 writes key 5. Keys "9017" and "9018" redraw the rows, and "9001" rereads
	// the score.
	@Override
	public void onValueChanged(String key, Object value) {
		if(key.equals("9004")) {
			VZyQuestion question = (VZyQuestion)value;
			AppState.getQuestionMap().put(currentPosition + 1, question);
		} else if(key.equals("9017")) {
			((BaseAdapter)questionList.getAdapter()).notifyDataSetChanged();
		} else if(key.equals("9018")) {
			((BaseAdapter)questionList.getAdapter()).notifyDataSetChanged();
		} else if (key.equals("9001")) {
			coinText.setText(getScoreText());
		}
	}
}
