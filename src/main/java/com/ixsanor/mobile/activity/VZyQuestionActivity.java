/*
 * Displays one numbered question of the current chapter with its question image and up to two
 * answer images, and lets the user page between questions, upload questions or answers, and share.
 * The zero-based field position selects the entry stored under position + 1 in AppState's question
 * map. showPage turns that entry into URLs and texts, and updateView sets visibility and button
 * states and starts ImageLoadTask downloads. Network replies go to listener objects, and the
 * notification keys named on the class make onValueChanged redraw the current page.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyFunctionChoiceDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyUser;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.ScreenUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.share.listener.ShareListener;
import org.prilarex.utils.base.VParamKey;

/**
 * Each notification key listed here is handled in onValueChanged, and all four redraw the current
 * page.
 */
@VNotificationTag({"9017", "9018", "9022", "9021"})
@VLayoutTag(value = R.layout.question, initParent = true)
public class VZyQuestionActivity extends VZyTitleBackOtherActivity implements
		PagerDataSource, IndexListener,
		ShareListener, ValueChangeListener {

	// Downloads one image on a background thread and puts it into the ImageView given to the
	// constructor. Callers run it with execute(new String[]{url, mode}). A String[] is an
	// Object[], so it passes straight through as the varargs array and the cast in doInBackground
	// succeeds.
	public class ImageLoadTask extends AsyncTask {
		// "1" for the question image, "2" for an answer image
		private String mode;
		private ImageView target;

		public ImageLoadTask(ImageView img) {
			super();
			this.target = img;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			Bitmap pic = downloadBitmap((String[]) params);
			return pic;
		}

		/**
		 * url[0] is the address and url[1] the mode. A MalformedURLException or IOException is
		 * printed and null is returned, so onPostExecute can receive null.
		 */
		protected Bitmap downloadBitmap(String... url) {
			Bitmap pic = null;
			try {
				// mode is written here on the worker thread and read in showBitmap on the UI
				// thread; AsyncTask makes writes done in doInBackground visible to onPostExecute.
				mode = url[1];
				HttpURLConnection conn = (HttpURLConnection) new URL(
						url[0]).openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				pic = BitmapFactory.decodeStream(is);
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return pic;
		}

		@Override
		protected void onPostExecute(Object obj) {
			Bitmap pic = (Bitmap) obj;
			showBitmap(pic);
		}

		/**
		 * Runs on the UI thread from onPostExecute; a mode other than "1" or "2" leaves the view
		 * unchanged.
		 */
		protected void showBitmap(Bitmap pic) {
			super.onPostExecute(pic);
			if (mode.equals("1")) {
				target.setImageBitmap(pic);
			} else if (mode.equals("2")) {
				target.setImageBitmap(pic);
			}
		}
	}

	// Launch parameter keys; positionParamKey carries the zero-based index of the first question
	// to show and is read in onPreCreate.
	public static final VParamKey<String> answerParamKey = new VParamKey<String>(
			null);
	public static final VParamKey<Integer> positionParamKey = new VParamKey<Integer>(
			null);

	// Placeholder bitmaps decoded lazily in updateView; being static, they are decoded once and
	// shared by every instance of this activity.
	private static Bitmap loadingBitmap;
	private static Bitmap noReadBitmap;

	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.img_question1)
	private ImageView questionImage;
	@VViewTag(R.id.img_answer1)
	private ImageView answerImage1;
	@VViewTag(R.id.img_answer2)
	private ImageView answerImage2;
	@VViewTag(R.id.image_no_answer)
	private ImageView noAnswerImage;
	@VViewTag(R.id.lay_share)
	private LinearLayout shareLayout;
	@VViewTag(R.id.btn_share_tencent)
	private LinearLayout shareTencentButton;
	@VViewTag(R.id.btn_upload_answer)
	private LinearLayout uploadAnswerButton;
	@VViewTag(R.id.btn_upload_question)
	private LinearLayout uploadQuestionButton;
	@VViewTag(R.id.btn_last)
	private Button lastButton;
	@VViewTag(R.id.btn_next)
	private Button nextButton;
	@VViewTag(R.id.txt_question)
	private TextView questionText;
	@VViewTag(R.id.txt_answer_time)
	private TextView answerTimeText;
	@VViewTag(R.id.txt_nickname)
	TextView nicknameText;
	@VViewTag(R.id.txt_upload_txt)
	private TextView uploadTxtText;
	@VViewTag(R.id.lay_no_question)
	private LinearLayout noQuestionLayout;
	@VViewTag(R.id.lay_question)
	private LinearLayout questionLayout;
	@VViewTag(R.id.lay_no_answer)
	private LinearLayout noAnswerLayout;
	@VViewTag(R.id.lay_answer)
	private LinearLayout answerLayout;
	@VViewTag(R.id.middle_line)
	private View middleLine;

	// Tracks noAnswerImage's margins: true means the 15dp top and bottom margins, false the 30dp
	// top margin. updateView rewrites the layout params only when this state changes.
	private boolean topMarginSet = true;
	// Zero-based index of the shown question; both the map key and the displayed number are
	// position + 1.
	int position;
	private String userName;
	long userId;
	private int contentWidth;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// The caller must supply positionParamKey; without it the value is null and intValue
		// throws.
		position = getParam(positionParamKey).intValue();
		userName = AppState.getCurrentChapter().getName();
		userId = AppState.getCurrentChapter().getId();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		contentWidth = getWindowManager().getDefaultDisplay().getWidth() - 60;
		// Shows the title-bar button whose tap arrives in onUploadClick and opens the share
		// dialog.
		setUploadButton(true, "分享");
		showPage(position);
	}

	// Last and next move one step and redraw. updateView disables them at the first and last
	// question, which keeps position between 0 and the chapter's total count minus one.
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == lastButton) {
			position--;
			showPage(position);
		} else if (v == nextButton) {
			position++;
			showPage(position);
		} else if (v == questionImage) {
			requestQuestion();
		} else if (v == answerImage1) {
			loadAnswer(true);
		} else if (v == answerImage2) {
			loadAnswer(false);
		} else if (v == uploadAnswerButton) {
			// The answer upload screen gets the one-based number (position 4 sends 5), while the
			// question upload screen below gets the zero-based position.
			AppState.setMode(position);
			startActivity(createIntentWithParams(VZyUploadAnswerNewActivity.class,
					buildParams(VZyUploadAnswerNewActivity.questionNumberKey,
							Integer.valueOf(position + 1))));
		} else if (v == shareTencentButton) {
			openPage(new VZyFunctionChoiceDialog(
					"分享一次即可查看3天所有题目答案", this));
		} else if (v == uploadQuestionButton) {
			startActivity(createIntentWithParams(VZyUploadQuestionActivity.class,
					buildParams(VZyUploadQuestionActivity.numberKey, Integer.valueOf(position))));
		}
	}

	// When AppState.userChanged is set, it requests the current question's answer image for the
	// current user and passes hiRes to QuestionImageListener: true from answerImage1, false from
	// answerImage2. Otherwise it opens a choice dialog. The map must hold an entry at position +
	// 1, or getId is called on null.
	private void loadAnswer(boolean hiRes) {
		if (AppState.userChanged) {
			VZyUser u = new VZyUser();
			u.setId(AppState.getCurrentUser().getId());
			VZyQuestion q = new VZyQuestion();
			q.setId(AppState.getQuestionMap().get(position + 1)
					.getId());
			AppState.getHttpClient().submitQuestionByUser("h",
					q, u, new QuestionImageListener(this, this, hiRes));
		} else {
			openPage(new VZyFunctionChoiceDialog(
							"今日无权查看答案，你可以通过以下方法获得今日答案查看权:", this));
		}
	}

	@Override
	protected void onUploadClick() {
		openPage(new VZyShareDialog(null, this));
	}

	// Requests the current question by id and hands the reply to QuestionAnswerImageListener; like
	// loadAnswer, it needs a map entry at position + 1.
	private void requestQuestion() {
		VZyQuestion q = new VZyQuestion();
		q.setId(AppState.getQuestionMap().get(position + 1)
				.getId());
		AppState.getHttpClient().submitQuestion("h",
				q, new QuestionAnswerImageListener(this, this));
	}

	// The parameter shadows the field, but every caller passes the field, so updateView, which
	// reads the field, sees the same index. A missing map entry becomes an empty VZyQuestion,
	// giving the no-question and no-answer layouts.
	private void showPage(int position) {
		VZyQuestion qa = AppState.getQuestionMap().get(position + 1);
		if(qa == null) {
			qa = new VZyQuestion();
		}
		String uploadTxt = null;
		String question = null;
		if (qa.hasQuestion()) {
			String q = qa.getQuestion();
			// Stored strings hold pipe-separated file names; only the first is used for the
			// question, prefixed with AppState.questionUrl.
			question = q.split("\\|")[0];
			question = AppState.questionUrl + question;
		}
		String answer = null;
		String answerThumb = null;
		if (qa.hasAnswers() && AppState.userChanged) {
			String a = qa.getAnswers();
			// For answers "a.jpg|b.jpg" this gives answer = answerUrl + "a.jpg" and answerThumb =
			// answerUrl + "b.jpg". With a single name, answerThumb stays null and the second
			// answer image is hidden.
			String[] as = a.split("\\|");
			answer = as[0];
			answer = AppState.answerUrl + answer;
			if (as.length > 1) {
				answerThumb = as[1];
				answerThumb = AppState.answerUrl + answerThumb;
			}
			uploadTxt = extractDate(qa.getAnswerUploadTime());
			// The uploader's nickname arrives later through NicknameListener.
			fetchUserInfo(qa.getAnswerUploader());
		} else if (qa.hasAnswers() && !AppState.userChanged) {
			// An empty string, unlike null, tells updateView that answers exist but are not shown,
			// so it displays the share layout instead of the no-answer layout.
			answer = "";
			uploadTxt = extractDate(qa.getAnswerUploadTime());
			fetchUserInfo(qa.getAnswerUploader());
		} else {
			uploadTxt = "上传答案可署名，造福学弟学妹们!";
		}
		// Argument order matters: question becomes questionThumbnail, answer becomes
		// answerThumbnail, and the name-and-number label becomes the question parameter.
		updateView("第" + (position + 1) + "题", question, answer, answerThumb,
				userName + " 第" + (this.position + 1) + "题", uploadTxt);
	}

	// answerThumbnail selects one of three states: null shows the no-answer layout, "" shows the
	// share layout, and any other value loads the answer images. A null questionThumbnail hides
	// the question layout; otherwise the question image is downloaded with mode "1".
	public void updateView(String title, String questionThumbnail,
			String answerThumbnail, String answerThumb, String question,
			String uploadTxt) {

		questionText.setText(question);
		answerTimeText.setText(uploadTxt);
		if (position == 0) {
			lastButton.setEnabled(false);
		} else {
			lastButton.setEnabled(true);
		}
		// Next is disabled on the chapter's last question, for example at position 9 when the
		// total is 10.
		if (AppState.getCurrentChapter().getQuestionTotalCount() == position + 1) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
		titleText.setText(title);
		
		if(loadingBitmap == null) {
			loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(),	R.drawable.img_loading);
		}

		if(noReadBitmap == null) {
			noReadBitmap = BitmapFactory.decodeResource(getContext().getResources(),	R.drawable.img_no_read);
		}
		
		
		if (questionThumbnail != null) {
			noQuestionLayout.setVisibility(View.GONE);
			questionLayout.setVisibility(View.VISIBLE);
			new ImageLoadTask(questionImage).execute(new String[]{questionThumbnail, "1"});
		} else {
			noQuestionLayout.setVisibility(View.VISIBLE);
			questionLayout.setVisibility(View.GONE);
		}
		if (answerThumbnail == null) {
			noAnswerLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			nicknameText.setVisibility(View.INVISIBLE);
			uploadTxtText.setVisibility(View.INVISIBLE);
			if (!topMarginSet) {
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) noAnswerImage
						.getLayoutParams();
				margin.setMargins(0, ScreenUtils.dpToPx(this, 15.0F), 0,
						ScreenUtils.dpToPx(this, 15.0F));
				noAnswerImage.setLayoutParams(margin);
				topMarginSet = true;
			}
		} else if (answerThumbnail.equals("")) {
			noAnswerLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			nicknameText.setVisibility(View.VISIBLE);
			uploadTxtText.setVisibility(View.VISIBLE);
			if (topMarginSet) {
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) noAnswerImage
						.getLayoutParams();
				margin.setMargins(0, ScreenUtils.dpToPx(this, 30.0F), 0, 0);
				noAnswerImage.setLayoutParams(margin);
				topMarginSet = false;
			}
		} else {
			noAnswerLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			uploadTxtText.setVisibility(View.VISIBLE);
			loadImage(answerThumbnail, answerImage1);
			// answerThumb fills the second image; without it, the second image and the divider are
			// hidden.
			if (answerThumb == null) {
				answerImage2.setVisibility(View.GONE);
				middleLine.setVisibility(View.GONE);
			} else {
				answerImage2.setVisibility(View.VISIBLE);
				middleLine.setVisibility(View.VISIBLE);
				loadImage(answerThumb, answerImage2);
			}
		}
	}

	private void fetchUserInfo(long i) {
		VZyUser u = new VZyUser();
		u.setId(i);
		AppState.getHttpClient().requestUserInfo("h",
				u, new NicknameListener(this, this));
	}

	// Returns the text before the first space, so "day time" gives "day"; a string without a space
	// comes back whole. str must not be null.
	public static String extractDate(String str) {
		String[] strings = str.split(" ");
		return strings[0];
	}

	private void loadImage(String answer, ImageView target) {
		new ImageLoadTask(target).execute(new String[]{answer, "2"});
	}

	@Override
	public void onPageChanged(int position) {
	}

	@Override
	public String getPageTitle(int position, int count) {
		return position == 0 ? "微信朋友圈分享" : "QQ空间分享";
	}

	@Override
	public void onValueChanged(String key, Object value) {
		if(key.equals("9017")) {
			showPage(position);
		} else if (key.equals("9018")) {
			showPage(position);
		} else if (key.equals("9022")) {
			showPage(position);
		} else if (key.equals("9021")) {
			showPage(position);
		}
	}

	// Indices 0 and 1 share to Qzone and QQ through AppState.shareAuth and need shareInfo5.
	// Indices 2 and 3 start a ShareTask with last argument 0 or 1 and need shareInfo4. A missing
	// info object shows a network message instead, and other indices do nothing. Each share uses
	// userId and the one-based question number.
	@Override
	public void onIndexSelected(int index) {
		if (index == 0) {
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "qzone_share_question");
				AppState.shareAuth.shareToQzone(this, ShareManager.getInstance()
						.buildAnswerMessage(true, userId, position + 1), this);
			}
		} else if (index == 1) {
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "qq_share_question");
				AppState.shareAuth.shareToQQ(this, ShareManager.getInstance()
						.buildAnswerMessage(false, userId, position + 1), this);
			}
		} else if (index == 2) {
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "moments_share_question");
				// The static ShareManager fields are assigned before the ShareTask is created, so
				// they hold this choice's values when it is built.
				ShareManager.shareType = 2;
				ShareManager.imageStyle = 2;
				new ShareTask(this, userId, position + 1, 0);
			}
		} else if (index == 3) {
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "wechat_share_question");
				ShareManager.shareType = 2;
				ShareManager.imageStyle = 0;
				new ShareTask(this, userId, position + 1, 1);
			}
		}
	}

	// Status 4 calls share(2, 2) and status 3 calls share(3, 2); other statuses are ignored.
	@Override
	public void onShareResult(int status, Object arg1) {
		if (status == 4) {
			ShareManager.getInstance().share(2, 2);
		} else if (status == 3) {
			ShareManager.getInstance().share(3, 2);
		}
	}

	@Override
	public void onShareError(String msg) {
		// An error containing this text is replaced by a fixed QQ message before it is shown.
		if (msg.contains("打开浏览器失败")) {
			msg = "你未安装QQ";
		}
		showMessage(msg);
	}

	@Override
	public void onShareCancel() {
	}
}
