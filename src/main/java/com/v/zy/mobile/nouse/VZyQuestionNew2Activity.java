/*
 * Shows one question at a time from a question list and a chapter list passed in as parameters. It
 * shows a title, the chapter name, a question photo downloaded in the background and an answer
 * area whose panels depend on the answer URLs. The previous and next buttons move currentIndex and
 * redraw through showQuestionAt, which builds the URL and texts and hands them to showQuestion.
 * showQuestion sets the button states and panels and starts ImageLoadTask downloads. The share
 * button opens a dialog whose chosen index picks the share target in onIndexSelected, and the
 * declared notification keys redraw the current question.
 */
package com.v.zy.mobile.nouse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionList;
import com.v.zy.other.VZyTitleBackOtherActivity;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.prilarex.mobile.ui.utils.ScreenUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(initParent = true, value = R.layout.question)
@VNotificationTag(value = { "9017", "9018", "9021" })
public class VZyQuestionNew2Activity  extends VZyTitleBackOtherActivity implements IndexListener,org.prilarex.share.listener.ShareListener,org.prilarex.mobile.ui.pager.ValueChangeListener{
	
	// These keys are read once in onPreCreate. The same position selects both a question and its
	// chapter, so the two lists must line up entry for entry.
	public static final VParamKey<Integer> positionKey = new VParamKey<Integer>(null);
	public static final VParamKey<VZyQuestionList> questionListKey = new VParamKey<VZyQuestionList>(null);
	public static final VParamKey<VZyChapterList> chapterListKey = new VParamKey<VZyChapterList>(null);
	
	// Both bitmaps are static, so they are decoded once, on the first showQuestion, and then
	// shared by every instance of this activity.
	private static Bitmap loadingBitmap; //加载提示图片
	private static Bitmap noReadBitmap; //加载出错提示图片
	
	// Set to the display width minus 60 pixels in onPostCreate, for example 1020 on a 1080-pixel
	// screen. Answer images loaded in mode "2" are scaled to this width.
	private int imageWidth;
	
	// Index into both questions and chapters. Only the previous and next buttons change it.
	int currentIndex;
	VZyQuestionList questions;
	private VZyChapterList chapters;
	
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
	
	@VViewTag(R.id.btn_last)
	private Button lastButton;

	@VViewTag(R.id.btn_next)
	private Button nextButton;
	
	@VViewTag(R.id.txt_question)
	private TextView questionText;	

	@VViewTag(R.id.txt_answer_time)
	private TextView answerTimeText;	
	
	@VViewTag(R.id.txt_nickname)
	private TextView nicknameText;	
	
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
	
	@VViewTag(R.id.btn_upload_answer)
	private LinearLayout uploadAnswerLayout;
	
	@VViewTag(R.id.middle_line)
	private View middleLine;
	// True while noAnswerImage has the 15dp top and bottom margins, false while it has the 30dp
	// top-only margin. Layout params are rewritten only when this state flips.
	private boolean marginReset = true;
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		currentIndex = getParam(positionKey);
		questions = getParam(questionListKey);
		chapters = getParam(chapterListKey);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		Display display = this.getWindowManager().getDefaultDisplay(); 
		imageWidth=display.getWidth()-60;
		
		// Must run after imageWidth is set, because answer images in mode "2" are sized from it.
		showQuestionAt(currentIndex);
		setUploadButton(true, "分享");
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// showQuestion disables these buttons at the first and last entry, which keeps the index
		// between 0 and count minus 1.
		if(v==lastButton){
			currentIndex --;
			showQuestionAt(currentIndex);
		}else if (v==nextButton) {
			currentIndex ++;
			showQuestionAt(currentIndex);
		}else if(v==questionImage){
			requestShare();
		}else if (v==uploadAnswerLayout) {
			
			// The upload screen receives the same position and question list, so it opens on this
			// question.
			VParams params = buildParams(VZyUploadAnswerActivity.positionKey, currentIndex)
					.set(VZyUploadAnswerActivity.questionListKey, questions);
			startActivity(createIntentWithParams(VZyUploadAnswerActivity.class, params));
		}
	}
	
	private void requestShare() {
		VZyChapter chapter = chapters.get(currentIndex);
		VZyQuestion question = new VZyQuestion();
		question.setId(questions.get(currentIndex).getId());
		// Only the question id is copied into a fresh VZyQuestion before it is submitted. The
		// callback gets this activity in two argument positions, along with the chapter at the
		// same index.
		AppState.getHttpClient().submitQuestion("h", question, new QuestionImageCallback(VZyQuestionNew2Activity.this, VZyQuestionNew2Activity.this, chapter));
	}

	@Override
	protected void onUploadClick() {
		VZyShareDialog dialog = new VZyShareDialog(null, VZyQuestionNew2Activity.this);
		openPage(dialog);
	}
	
	private void showQuestionAt(int index){
		
		VZyChapter chapter = chapters.get(index);
		
		// A null entry is replaced by an empty VZyQuestion so that hasQuestion can be called on
		// it.
		VZyQuestion item =questions.get(index);
		if(item==null){
			item = new VZyQuestion();
		}
		String questionUrl = null;
		if(item.hasQuestion()){
			
			// The question field may hold several parts separated by "|", and only the first is
			// appended to AppState.questionUrl. For example, "a.jpg|b.jpg" yields questionUrl +
			// "a.jpg".
			String temp[] = item.getQuestion().split("\\|");
			questionUrl =  AppState.questionUrl + temp[0];
		}
		
		// Both answer URLs are passed as null here, so showQuestion always takes its no-answer
		// branch from this path. The title is 第N题, with N taken from getNumber.
		showQuestion("第"+questions.get(index).getNumber()+"题", questionUrl, null, null,
				chapter.getName()+" 第"+questions.get(index).getNumber()+"题","上传答案可署名，造福学弟学妹们!");
		
	}
	
	public void showQuestion(String title,String questionUrl,String answerUrl1,String answerUrl2,String questionContent,String answerTime){
		questionText.setText(questionContent);
		answerTimeText.setText(answerTime);
		// For example, with a count of 5, index 0 disables previous and index 4 disables next.
		if(currentIndex==0){
			lastButton.setEnabled(false);
		}else{
			lastButton.setEnabled(true);
		}
		if(questions.getCount()==(currentIndex+1)){
			nextButton.setEnabled(false);
		}else {
			nextButton.setEnabled(true);
		}
		titleText.setText(title);
		
		if(loadingBitmap==null){
			loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_loading);
		}
		if(noReadBitmap==null){
			noReadBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_no_read);
		}
		
		if(questionUrl!=null){
			noQuestionLayout.setVisibility(View.GONE);
			questionLayout.setVisibility(View.VISIBLE);
			// Mode "1" shows the downloaded bitmap at the view's own size, with no resizing.
			ImageLoadTask loadTask = new ImageLoadTask(questionImage);
			loadTask.execute(questionUrl,"1");
		}else{
			//未拍照
			noQuestionLayout.setVisibility(View.VISIBLE);
			questionLayout.setVisibility(View.GONE);
		}
		
		// A null, an empty or a non-empty answerUrl1 selects one of three panel layouts.
		if(answerUrl1==null){
			//未拍照
			noAnswerLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			nicknameText.setVisibility(View.INVISIBLE);
			uploadTxtText.setVisibility(View.INVISIBLE);
			// The margin is restored only when the previous state was the empty-string case, which
			// set the 30dp top margin.
			if(!marginReset){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)noAnswerImage.getLayoutParams();
				params.setMargins(0, ScreenUtils.dpToPx(this, 15.0F), 0, ScreenUtils.dpToPx(this, 15.0F));
				noAnswerImage.setLayoutParams(params);
				marginReset = true;
			}
		}else if(answerUrl1.equals("")){
			//已拍照未上传
			noAnswerLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			nicknameText.setVisibility(View.VISIBLE);
			uploadTxtText.setVisibility(View.VISIBLE);
			if(marginReset){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)noAnswerImage.getLayoutParams();
				params.setMargins(0, ScreenUtils.dpToPx(this, 30.0F), 0, 0);
				noAnswerImage.setLayoutParams(params);
				marginReset = false;
			}
		}else{
			//已上传
			noAnswerLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			uploadTxtText.setVisibility(View.VISIBLE);
			loadImage(answerUrl1,answerImage1);
			
			// The second answer image is optional, and the divider line is shown only when it is
			// present.
			if(answerUrl2==null){
				answerImage2.setVisibility(View.GONE);
				middleLine.setVisibility(View.GONE);
			}else{
				answerImage2.setVisibility(View.VISIBLE);
				middleLine.setVisibility(View.VISIBLE);
				loadImage(answerUrl2,answerImage2);
			}
		}
	}
	
	// Mode "2" makes onPostExecute resize the view to the image's aspect ratio.
	private void loadImage(String url,ImageView imageView){
		ImageLoadTask loadTask = new ImageLoadTask(imageView);
		loadTask.execute(url,"2");
	}
	
	/**
	 * 问题图片加载
	 */
	public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Each task writes to a single view, and a new task is created for every load.
		 */
		private ImageView target;
		private String mode;

		public ImageLoadTask(ImageView imageView) {
			target = imageView;	
		}
		
		// Decode image in background.
		@Override
		protected Bitmap doInBackground(String... params) {
			
			String url = params[0];
			Bitmap map=null;
			try {
				// mode is assigned before the URL is parsed, so it is already set when
				// onPostExecute runs, even if the URL is malformed.
				mode = params[1];
				URL mURL = new URL(url);
				//打开链接
				HttpURLConnection conn =(HttpURLConnection)mURL.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				map=BitmapFactory.decodeStream(is);
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Stays null when an exception is caught or the stream cannot be decoded as an image.
			return map;
		}

		// Once complete, set the bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// Mode "1" sets the bitmap even when it is null, which clears the view. Mode "2" skips
			// a null result.
			if(mode.equals("1")){
				target.setImageBitmap(bitmap);
			}else if(mode.equals("2") && bitmap!=null){
				// Integer math, with the multiply done before the divide. For example, imageWidth
				// 1020 and an 800x600 bitmap give 1020*600/800 = 765, so the params are 1040 by
				// 785.
				int showHeight = imageWidth*bitmap.getHeight()/bitmap.getWidth();
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth+20,showHeight+20);
				target.setLayoutParams(layoutParams);
				target.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onValueChanged(String key, Object newObject) {
		// All three keys declared in VNotificationTag redraw the current question.
		if(key.equals("9017")||key.equals("9018")){
			showQuestionAt(currentIndex);
		}else if(key.equals("9021")){
			showQuestionAt(currentIndex);
		}
	}
	
	@Override
	public void onIndexSelected(int index) {
		// The dialog's index picks the target: 0 Qzone, 1 QQ, 2 WeChat Moments and 3 a WeChat
		// friend. Each choice logs its own analytics event first.
		VZyChapter chapter = chapters.get(currentIndex);
		VZyQuestion item =questions.get(currentIndex);
		if (index == 0) { 
			MobclickAgent.onEvent(getContext(), "qzone_share_question");
			// buildAnswerMessage gets true for Qzone and false for QQ.
			AppState.shareAuth.shareToQzone(VZyQuestionNew2Activity.this, ShareManager.getInstance().buildAnswerMessage(true, chapter.getId(), item.getNumber()),VZyQuestionNew2Activity.this);
		}else if (index == 1) {
			MobclickAgent.onEvent(getContext(), "qq_share_question");
			AppState.shareAuth.shareToQQ(VZyQuestionNew2Activity.this, ShareManager.getInstance().buildAnswerMessage(false, chapter.getId(), item.getNumber()),VZyQuestionNew2Activity.this);
		} else if (index == 2) {
			MobclickAgent.onEvent(getContext(), "moments_share_question");
			// ShareManager's static shareType and imageStyle are set before the ShareTask is
			// created. Moments uses imageStyle 2 with a final argument of 0, and a friend uses
			// imageStyle 0 with 1.
			ShareManager.shareType = 2;
			ShareManager.imageStyle = 2;
			// 分享到朋友圈
			new ShareTask(VZyQuestionNew2Activity.this, chapter.getId(), item.getNumber(), 0);
		} else if (index == 3) {
			MobclickAgent.onEvent(getContext(), "wechat_share_question");
			ShareManager.shareType = 2;
			ShareManager.imageStyle = 0;
			//分享给好友啊
			new ShareTask(VZyQuestionNew2Activity.this, chapter.getId(), item.getNumber(), 1);
		}
	}
	
	@Override
	public void onShareError(String message) {
		// An error containing 打开浏览器失败 is replaced by a message saying QQ is not installed.
		if(message.contains("打开浏览器失败")){
			message = "你未安装QQ";
		}
		showMessage(message);
	}

	@Override
	public void onShareResult(int type, Object data) {
		// Type 4 leads to share(2, 2) and type 3 to share(3, 2). Any other type is ignored.
		if (type == 4) {
			ShareManager.getInstance().share(2, 2);
		}else if(type == 3){
			ShareManager.getInstance().share(3, 2);
		}
	}

	// Cancelling a share does nothing.
	@Override
	public void onShareCancel() {
		
	}
	
}
