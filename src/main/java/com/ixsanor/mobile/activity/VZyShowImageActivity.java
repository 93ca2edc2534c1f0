/*
 * Shows one or two images fetched over HTTP, lets the user switch between them and rotate the
 * visible one, and offers sharing through a dialog. onPostCreate reads the launch params, picks a
 * base URL and calls loadImages, which starts one ImageLoadTask per image. Each task hands its
 * bitmap and slot tag back to onImageLoaded on the UI thread. onImageLoaded stores the bitmap and
 * may call showOriginal or showEdited, which swap the two views and set showingOriginal, the flag
 * that onClick reads. The share dialog calls back onIndexSelected, which passes the ownerId and
 * typeId set in onPostCreate.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.share.listener.ShareListener;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.img_detail, initParent = true)
public class VZyShowImageActivity extends VZyTitleBackOtherActivity implements IndexListener, ShareListener {
	/**
	 * Both string flags are matched case-sensitively: enableShare must be exactly "Yes" to load
	 * from the question URL, and cachedFlag exactly "yes" to set autoShowOriginal.
	 */
	public static final VParamKey<String> imageUrls = new VParamKey<String>(null),
			imageDesc = new VParamKey<String>(null), enableShare = new VParamKey<String>(null),
			cachedFlag = new VParamKey<String>(null), questionId = new VParamKey<String>(null);
	public static final VParamKey<Long> timestamp = new VParamKey<Long>(-1L);
	public static final VParamKey<Integer> index = new VParamKey<Integer>(-1);
	@VViewTag(value = R.id.btn_rotate, clickable = true)
	private ImageView btnRotate;// 翻转
	@VViewTag(R.id.btn_image1)
	private Button btnOriginal;
	@VViewTag(R.id.btn_image2)
	private Button btnEdited;
	@VViewTag(R.id.image_view1)
	private VScaleImageView imageView1;
	@VViewTag(R.id.image_view2)
	private VScaleImageView imageView2;
	private Bitmap originalBitmap;
	private Bitmap editedBitmap;
	/**
	 * When true, the first image does not switch the view on arrival, and the second image
	 * switches to the edited view as soon as it loads.
	 */
	private boolean autoShowOriginal = false;
	/**
	 * Tells onClick which bitmap a rotate tap acts on, and makes taps on the button of the view
	 * already shown do nothing.
	 */
	private boolean showingOriginal = true;
	/**
	 * Set together with typeId only when a questionId param is present; otherwise both stay 0 and
	 * go to the share calls as 0.
	 */
	private long ownerId;
	private int typeId;
	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		setUploadButton(true, "分享");
		imageView1 = (VScaleImageView) findViewById(R.id.image_view1);
		imageView1.setVisibility(View.VISIBLE);
		imageView2 = (VScaleImageView) findViewById(R.id.image_view2);
		imageView2.setVisibility(View.GONE);

		// Enabled only when the slot "2" image arrives, so with a single image name this button
		// stays disabled.
		btnEdited.setEnabled(false);

		String shareSale = getParam(enableShare);
		String cached = getParam(cachedFlag);
		if (cached != null && cached.equals("yes")){
			autoShowOriginal = true;
		}

		if(shareSale != null && shareSale.equals("Yes")){
			loadImages(getParam(imageUrls),AppState.questionUrl);
		}else {
			loadImages(getParam(imageUrls),AppState.answerUrl);
		}

		setTitleText(getParam(imageDesc));
		String question = getParam(questionId);
		if(question != null){
			setUploadButton(true,"分享");
			ownerId = getParam(timestamp);
			typeId = getParam(index);
		}else {
			// With no questionId the share button is hidden, so the share dialog cannot be opened
			// from the title bar.
			setUploadButton(false,"");
		}
	}


	@Override
	protected void onUploadClick() {
		openPage(new VZyShareDialog(null, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == btnOriginal) {
			if (!showingOriginal)
				showOriginal();

		} else if (v == btnEdited) {
			if (showingOriginal)
				showEdited();

		} else if (v == btnRotate) {
			if (showingOriginal){
				Matrix m=new Matrix();
				m.postRotate(90);
				if (originalBitmap!=null){

					int w=originalBitmap.getWidth();
					int h=originalBitmap.getHeight();
					// A 90 degree matrix swaps the dimensions, so an 800x600 bitmap becomes
					// 600x800. The field is replaced with the result, so each tap adds another
					// quarter turn.
					originalBitmap=Bitmap.createBitmap(originalBitmap,0,0,w,h,m,true);
					imageView1.setImageBitmap(originalBitmap);
				}
			}else {
				Matrix m=new Matrix();
				m.postRotate(90);
				if (editedBitmap!=null){

					int w=editedBitmap.getWidth();
					int h=editedBitmap.getHeight();
					editedBitmap=Bitmap.createBitmap(editedBitmap,0,0,w,h,m,true);
					imageView2.setImageBitmap(editedBitmap);
				}
			}
		}
	}

	/**
	 * Uses a raw AsyncTask: doInBackground runs off the UI thread, and onPostExecute runs on it.
	 * The input array is {url, slot}.
	 */
	public class ImageLoadTask extends AsyncTask{
		/**
		 * Written on the background thread and read in onPostExecute. Each image gets its own task
		 * instance, so the two slots never share this field.
		 */
		String slot;

		@Override
		protected Object doInBackground(Object[] paramses) {
			// execute is given a String[] as its varargs array, so that same array arrives here
			// and the cast succeeds.
			return loadBitmap((String[])paramses);
		}
		protected void onPostExecute(Object result) {
			onBitmapLoaded((Bitmap)result);
		}
		protected Bitmap loadBitmap(String... params) {
			Bitmap bm=null;
			try {
				slot = params[1];
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				bm = BitmapFactory.decodeStream(input);
				input.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Returns null when the URL is malformed, the connection fails or the data is not a
			// decodable image. That null is still stored by onImageLoaded.
			return bm;
		}

		protected  void onBitmapLoaded(Bitmap result){
			super.onPostExecute(result);
			onImageLoaded(result, slot);
		}
	}

	// Starts one load per "|"-separated image name; the second string marks the slot
	private void loadImages(String u,String path) {
		// split takes a regex, so the pipe must be escaped. For "a.jpg|b.jpg" with base P,
		// P+"a.jpg" loads into slot "1" and P+"b.jpg" into slot "2"; any third name is ignored.
		String[] urls = u.split("\\|");
		new ImageLoadTask().execute(new String[]{path+urls[0],"1"});
		if (urls.length > 1) {
			new ImageLoadTask().execute(new String[]{path+urls[1], "2"});
		}
	}

	private void onImageLoaded(Bitmap img, String slot) {
		// The two tasks may finish in either order, so each slot updates only its own bitmap and
		// view state.
		if (slot.equals("1")) {
			originalBitmap = img;
			if (!autoShowOriginal) {
				showOriginal();
			}
		} else if (slot.equals("2")) {
			editedBitmap = img;
			btnEdited.setEnabled(true);
			if (autoShowOriginal) {
				showEdited();
			}
		}

	}

	public void showOriginal() {
		imageView1.setVisibility(View.VISIBLE);
		imageView2.setVisibility(View.GONE);
		// If the bitmap is still null (not yet loaded or failed), the view keeps its previous
		// image instead of being cleared.
		if (originalBitmap != null) {
			imageView1.setImageBitmap(originalBitmap);
		}
		showingOriginal = true;
	}

	public void showEdited() {
		imageView1.setVisibility(View.GONE);
		imageView2.setVisibility(View.VISIBLE);
		imageView2.setImageBitmap(editedBitmap);
		showingOriginal = false;
	}
	@Override
	public void onIndexSelected(int index) {
		long ownerId = 0;
		int mediaId = 0;
		ownerId = this.ownerId;
		mediaId = this.typeId;
		// Indexes 0 to 3 go to qzone, QQ, moments and WeChat; any other index does nothing. The
		// qzone and QQ paths need shareInfo5, the WeChat paths need shareInfo4, and a missing
		// value shows a network warning instead.
		if (index == 0) {//qzone
			{
				if (ShareManager.getInstance().shareInfo5 == null) {
					showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
				} else {
					MobclickAgent.onEvent(getContext(), "qzone_share_question");
					// The boolean is true for qzone and false for the QQ branch below.
					AppState.shareAuth.shareToQzone(this, ShareManager.getInstance().buildAnswerMessage(true, ownerId, mediaId), this);
				}
			}
		} else if (index == 1) {//qq
			if (ShareManager.getInstance().shareInfo5 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "qq_share_question");
				AppState.shareAuth.shareToQQ(this, ShareManager.getInstance().buildAnswerMessage(false, ownerId, mediaId), this);
			}
		} else if (index == 2) {//moments
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "moments_share_question");
				// The static ShareManager fields are set before the ShareTask is built. The final
				// constructor argument is 0 for moments and 1 for WeChat.
				ShareManager.shareType = 2;
				ShareManager.imageStyle = 2;
				new ShareTask(VZyShowImageActivity.this,ownerId, mediaId, 0);
			}
		} else if (index == 3) {//wechat
			if (ShareManager.getInstance().shareInfo4 == null) {
				showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "wechat_share_question");
				ShareManager.shareType = 2;
				ShareManager.imageStyle = 0;
				new ShareTask(VZyShowImageActivity.this,ownerId, mediaId, 1);
			}
		}
	}

	@Override
	public void onShareResult(int msgType, Object msg) {
		// Message type 4 calls share(2,2) and type 3 calls share(3,2); all other types are
		// ignored.
		if (msgType == 4) {
			ShareManager.getInstance().share(2,2);
		} else if (msgType == 3) {
			ShareManager.getInstance().share(3,2);
		}
	}
	@Override
	public void onShareCancel() {
	}
	@Override
	public void onShareError(String msg) {
		// An error containing "failed to open browser" is shown to the user as "you have not
		// installed QQ".
		if (msg.contains("打开浏览器失败")) {
			msg = "你未安装QQ";
		}
		showMessage(msg);
	}
}
