/*
 * Lets the user attach answer photos for one question of the current chapter and upload them. The
 * question list and position come in as launch parameters, and a request for the question's data
 * goes out during onPreCreate. The images list feeds the grid and is shared by all the other
 * steps. A trailing plus item opens a camera-or-album choice, and the chosen option inserts an
 * empty holder at the clicked position before the photo is taken. The upload sends at most two
 * zoomed image paths, and every holder is recycled on finish.
 */
package com.v.zy.mobile.nouse;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyShowImageActivity;
import com.ixsanor.mobile.activity.VZyShowNoUploadImageActivity;
import com.v.zy.mobile.dialog.VZyFunctionChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyPendingQuestion;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionList;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(initParent = true, value = R.layout.upload_answer_new)
@VNotificationTag(value = { "9019" })
public class VZyUploadAnswerActivity extends VZyTitleBackOtherActivity implements PagerDataSource,PageController,org.prilarex.mobile.ui.pager.ValueChangeListener{
	
	// Launch parameter holding the index into the question list; onPreCreate unboxes it, so it
	// must be supplied.
	public static final VParamKey<Integer> positionKey = new VParamKey<Integer>(null);
	public static final VParamKey<VZyQuestionList> questionListKey = new VParamKey<VZyQuestionList>(null);
	@VViewTag(R.id.list_item)
	GridView imageGrid;	
	@VViewTag(value=R.id.img_question_1,clickable=true)
	private ImageView questionImage1;
	@VViewTag(value=R.id.img_question_2,clickable=true)
	private ImageView questionImage2;
	@VViewTag(R.id.txt_num)
	private TextView countText;
	
	String currentImagePath;
	
	ArrayList<PhotoFileHolder> images;
	//保存当前点击的图片位置
	int selectedIndex;
	//添加图片的按钮项
	PhotoFileHolder plusItem;
	
	// Index of the current question, read from positionKey, and used with questions for both the
	// title and the upload.
	private int questionIndex;
	//题目列表
	private VZyQuestionList questions;
	//拍照参数
	private VParams photoParams;
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		questions = getParam(questionListKey);
		images = new ArrayList<PhotoFileHolder>();
		// The plus item is a placeholder with an empty zoom path and the plus drawable, and it is
		// told apart from real photos by reference.
		plusItem = new PhotoFileHolder(this);
		plusItem.setZoomPath("");
		plusItem.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_answer_plus));
		images.add(plusItem);
		questionIndex = getParam(positionKey);
		
		//显示当前题目的题目 答案
		VZyQuestion item = new VZyQuestion();
		item.setChapterId(AppState.getCurrentChapter().getId());
		item.setNumber(questions.get(questionIndex).getNumber());
		// Only the chapter id and question number are set on the request item.
		AppState.getHttpClient().updateQuestion("h", item, new AnswerQuestionLoadCallback(this, this));
	}
	
	// Each slot falls back to the default answer drawable when its URL is null.
	public void showAnswerImages(String url1,String url2){
		if(url1!=null){
			MyBitmapUtils.loadImage(this.getContext(), questionImage1, url1,R.drawable.img_loading, R.drawable.img_no_read);
		}else{
			questionImage1.setImageResource(R.drawable.img_answer);
		}
		if(url2!=null){
			MyBitmapUtils.loadImage(this.getContext(), questionImage2, url2,R.drawable.img_loading, R.drawable.img_no_read);
		}else{
			questionImage2.setImageResource(R.drawable.img_answer);
		}
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		
		//标题
		setTitleText("上传答案");
		//上传
		setUploadButton(true, "上传");
		countText.setText("当前题目："+AppState.getCurrentChapter().getName()+"/第"+questions.get(questionIndex).getNumber() + "题");
	}

	@Override
	protected void onUploadClick() {
		
		// With no photos taken, images holds only the plus item, so its size is 1 and the upload
		// is refused.
		if (images.size() <=  1) {
			showMessage("请先将答案照片拍完再提交！");
		} else {
			// The plus item is dropped so that indexes 0 and 1 are real photos.
			if(images.contains(plusItem)){
				images.remove(plusItem);
			}
			//所有的数据都在images中
			int size = images.size();
			String path1 = null,path2 = null;
			// One photo fills only path1, and two photos fill path1 and path2.
			if(size==1){
				 path1 = images.get(0).getZoomPath();
			}else if(size==2){
				 path1 = images.get(0).getZoomPath();
				 path2 = images.get(1).getZoomPath();
			}
			VZyPendingQuestion item = new VZyPendingQuestion();
			//设置必要的参数
			item.setAnswererId(AppState.getCurrentUser().getId());
			item.setChapterId(AppState.getCurrentChapter().getId());
			item.setNumber(questions.get(questionIndex).getNumber()); 
			AppState.getHttpClient().resubmitPendingQuestion("h",item,path1,path2,new AnswerUploadCallback(this, this, size));
		}

	}

	@Override
	public BaseUiHolder createTab(View view, int tabIndex, int position) {
		return new AnswerGridItem();
	}

	@Override
	public int getPosition(View view) {
		// The grid shows one cell per entry, the plus item included.
		return images.size();
	}

	@Override
	public void onPageChanged(int index) {
		
		// Index 0 is the camera option and any other index is the album, matching getPageTitle.
		// The new holder goes in at selectedIndex, where the plus item was, so the plus item moves
		// one place right.
		if (index == 0) {
			// 拍照
			PhotoFileHolder photo = new PhotoFileHolder(this);
			images.add(selectedIndex, photo);
			// 弹出拍照
			photoParams = VZyGetPhotoConfig.pickPhotoParams(this,photo.getOriginalFile(), photo.getCropFile(),photo.getZoomFile(),true, 100);
		} else {
			PhotoFileHolder photo = new PhotoFileHolder(this);
			images.add(selectedIndex, photo);
			photoParams = VZyGetPhotoConfig.pickPhotoParams(this,photo.getOriginalFile(), photo.getCropFile(),photo.getZoomFile(),false, 100);			
		}
	}

	@Override
	public String getPageTitle(int index, int pageIndex) {
		return index == 0 ? "拍照" : "从相册选取";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AnswerImageResultListener listener = new AnswerImageResultListener(this);
		// photoParams must be the value stored by the last onPageChanged for this result to be
		// matched.
		PhotoUtils.onActivityResult(this, photoParams, listener,requestCode, resultCode, data);
	}
	 
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view==questionImage1){
			openPreview();
		}else if(view==questionImage2){
			openPreview();
		}
	}
	
	private void openPreview(){
		// A preview opens only once currentImagePath has been set. Until then, taps on the two
		// question images do nothing.
		if(currentImagePath!=null){
			startActivity(createIntentWithParams(VZyShowImageActivity.class, buildParams(VZyShowImageActivity.imageUrls, currentImagePath)
											.set(VZyShowImageActivity.enableShare, "Yes")
											.set(VZyShowImageActivity.imageDesc, "当前题目")));
		}
	}
	
	// Removes and recycles the holder at selectedIndex, which is the slot onPageChanged filled
	// last, then refreshes the grid.
	final void removeSelected() {
		PhotoFileHolder imageItem = images.get(selectedIndex);
		images.remove(selectedIndex);
		imageItem.recycle();
		((ListItemAdapter) imageGrid.getAdapter()). notifyDataSetChanged();
	}
	
	@VLayoutTag(R.layout.upload_item)
	public class AnswerGridItem extends BaseUiHolder implements  ChildViewListener {
		
		@VViewTag(value = R.id.btn_image)
		private ImageButton imageButton;
		@VViewTag(value = R.id.btn_close)
		private ImageView closeButton;

		@Override
		public void onLayoutChanged(int position) {
			// The position indexes images directly, so the grid count from getPosition must stay
			// equal to images.size().
			imageButton.setImageBitmap(images.get(position).getBitmap());
			//最后一个添加按钮不要显示关闭
			if(images.get(position)==plusItem){
				closeButton.setVisibility(View.GONE);
			}else{
				closeButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onChildClicked(final int position, View childView) {
			if (childView == closeButton) {
				removeImage(position);
			} else {
				// 并且最后一个要加载一个图片的位置
				if (images.get(position) == plusItem) {
					// The index is remembered so onPageChanged can insert the new photo in this
					// slot once the dialog reports a choice.
					selectedIndex = position;
					// The dialog gets this activity, which implements the pager title and
					// page-change callbacks above.
					VZyFunctionChoiceDialog dialog = new VZyFunctionChoiceDialog(null,VZyUploadAnswerActivity.this);
					VZyUploadAnswerActivity.this.openPage(dialog);
				} else {
					PhotoFileHolder photoFile = images.get(position);
					// 跳转到显示图片的Activity
					startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class, buildParams(VZyShowNoUploadImageActivity.bitmapParam, photoFile.getBitmap())
                            .set(VZyShowNoUploadImageActivity.positionParam, position)));
				}
			}
		}
	}
	
	private void removeImage(int position){
		PhotoFileHolder item = images.get(position);
		images.remove(position);
		if(item!=null){
			item.recycle();
		}
		//判断是否需要加入加载图片
		if((!images.contains(plusItem))&&(images.size()==1)){
			images.add(plusItem);
		}
		((BaseAdapter) imageGrid.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onValueChanged(String key, Object newObject) {
		// "9019" is the notification key declared on the class. Its value is the Integer position
		// of the image to delete.
		if(key.equals("9019")){
			int action = (Integer)newObject;
			removeImage(action);
		}
	}
	
	@Override
	public void finish() {
		// The plus item is recycled here too, since it is still in the list.
		for (PhotoFileHolder item:images) {
			item.recycle();
		}
		super.finish();
	}
}
