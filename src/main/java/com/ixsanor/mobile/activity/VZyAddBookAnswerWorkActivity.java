/*
 * Shows the answer images of one book chapter and, for upload types 1 to 3, lets the user add,
 * page through, delete and submit them, while types 4 and 5 only view them. The images live in
 * photoItems, which is built from the catalog's "|"-separated path string; in upload mode a shared
 * add placeholder is kept as the last item. getPosition reports the item count and createTab
 * supplies an UploadAnswerItem for each cell. Taps store selectedIndex, which the paging callbacks
 * and onDelete then reuse. Catalog updates arriving through onCatalogSelected or onCatalogChanged
 * go to applyCatalog, which rebuilds the list and posts a refresh.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.batchSelection.ImageActivity;
import com.v.zy.mobile.dialog.VZyUploadAnswerOperateDialog;
import com.v.zy.mobile.listener.CatalogListener;
import com.v.zy.mobile.listener.PageOperateListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.NotifyUserConcernUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/**
 * 上传或查看章节答案图片
 */

@VLayoutTag(initParent=true,value= R.layout.add_book_answer_work)
public class VZyAddBookAnswerWorkActivity extends VZyTitleBackOtherActivity implements CatalogListener,PageOperateListener,PageController {
	@VViewTag(R.id.grid_upload)GridView gridUpload;
	@VViewTag(R.id.anonymous_ll)private LinearLayout  anonymousLayout;
	@VViewTag(R.id.anonymous_iv) private ImageView anonymousImage;
	@VViewTag(R.id.chapter_name_tv)private TextView chapterNameText;
	@VViewTag(R.id.submit_tv) private TextView submitText;
	@VViewTag(R.id.lay_add_book)private RelativeLayout addBookLayout;
	private ArrayList<PhotoFileHolder> photoItems;
	/**
	 * Index of the item last tapped or paged to; onDelete and the paging callbacks act on this
	 * index.
	 */
	private int selectedIndex;
	VZyBook book;
	public static final VParamKey<VZyBook> BOOK_KEY=new VParamKey<VZyBook>(null);
	public static final VParamKey<VZyCatalog> CATALOG_KEY=new VParamKey<VZyCatalog>(null);
	public static final VParamKey<Integer> UPLOAD_TYPE_KEY=new VParamKey<Integer>(null);//1、2、3 上传答案，4、5 仅查看
	public static final VParamKey<Long> CHAPTER_ID_KEY=new VParamKey<Long>(null);
	public static final VParamKey<String> CHAPTER_NAME_KEY=new VParamKey<String>(null);
	/**
	 * Entry that stands for the add-photo cell; the same instance is reused each time the list is
	 * rebuilt, and finish recycles it with the others.
	 */
	private PhotoFileHolder addPlaceholder;
	VZyCatalog catalog;
	private DownloadImageUtil downloadUtil;
	private long chapterId;//章节ID
	private Handler handler2=new Handler();
	/**
	 * Replaced in onPreCreate by the UPLOAD_TYPE_KEY value, so that param must be supplied;
	 * switching on or comparing a null Integer would throw.
	 */
	Integer uploadType=1;
	/**
	 * Forces view-only handling alongside types 4 and 5 wherever the mode is tested.
	 */
	private boolean readOnly=false;
	private String chapterName="全部";
	/**
	 * Holds 0 or 1; the anonymous row toggles it and copies it into the catalog so that a submit
	 * carries it.
	 */
	private int anonymityFlag=0;
	
	@Override
	protected void onPreCreate() {
		photoItems=new ArrayList<PhotoFileHolder>();
		addPlaceholder = new PhotoFileHolder(this);
		addPlaceholder.setZoomPath("");
		book=getParam(BOOK_KEY);
		catalog=getParam(CATALOG_KEY);
		// CHAPTER_ID_KEY must be set, because the value is unboxed into a long and a missing one
		// would throw.
		chapterId=getParam(CHAPTER_ID_KEY);
		LogUtils.e("mChapterId+"+chapterId);
		chapterName=getParam(CHAPTER_NAME_KEY);
		uploadType=getParam(UPLOAD_TYPE_KEY);
		// With no catalog supplied, a new one is built for this book and chapter, with id -1 and
		// the current user as uploader; anonymityFlag is still its default 0 at this point.
		if(catalog==null){
			catalog=new VZyCatalog();
			catalog.setBookId(book.getId());
			catalog.setId(-1L);
			catalog.setUploader(AppState.getCurrentUser().getId());
			catalog.setChapterId(chapterId);
			catalog.setChapterName(chapterName);
			catalog.setAnonymityFlag(anonymityFlag);
		}
		// Take the flag from the catalog when it has one, so an existing catalog's choice shows on
		// the toggle.
		anonymityFlag=catalog.hasAnonymityFlag()?catalog.getAnonymityFlag():0;
		LogUtils.e(catalog.toString()+"------------------------");
		super.onPreCreate();
	}
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// Upload modes start the list with the placeholder, and the paths inserted below go in
		// front of it.
		switch (uploadType) {
		case 1:
		case 2:
		case 3:
			photoItems.add(addPlaceholder);
			break;

		default:
			break;
		}
		if(catalog.hasCatalog()){
			if(!catalog.getCatalog().equals("")){
				// Each path is inserted at index i, ahead of the placeholder: for "a|b" in type 1
				// the list becomes a, b, placeholder, while in type 4 it is just a, b.
				String[] zoomPaths=catalog.getCatalog().split("\\|");
				PhotoFileHolder item=null;
				int size=zoomPaths.length;
				for(int i=0;i<size;i++){
					item=new PhotoFileHolder(this);
					item.setZoomPath(zoomPaths[i]);
					photoItems.add(i, item);
				}
			}
			
		}
		if(uploadType==4||uploadType==5||readOnly){//仅查看
			setTitleText("答案");
			addBookLayout.setVisibility(View.GONE);
			setUploadButton(false, "上传");
		}else{//上传
			setTitleText("上传答案");
			addBookLayout.setVisibility(View.VISIBLE);
			setUploadButton(false, "上传");
		}
		
		downloadUtil=new DownloadImageUtil(this, "user_answer");
		// Prefer the catalog's own chapter name over the CHAPTER_NAME_KEY param.
		chapterNameText.setText(catalog.hasChapterName()?catalog.getChapterName():chapterName);
		anonymousImage.setImageResource(anonymityFlag==0?R.drawable.icon_qrscb:R.drawable.icon_qrscr);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Flip the flag and its icon, then write it to the catalog so that onUploadClick submits
		// it.
		if(v==anonymousLayout){
			if(anonymityFlag==0){
				anonymousImage.setImageResource(R.drawable.icon_qrscr);
				anonymityFlag=1;
			}else{
				anonymityFlag=0;
				anonymousImage.setImageResource(R.drawable.icon_qrscb);
			}
			catalog.setAnonymityFlag(anonymityFlag);
		}else if(v==submitText){
			onUploadClick();
		}
		
	}
	@Override
	public BaseUiHolder createTab(View tabLayout, int position, int itemId) {
		return  new UploadAnswerItem();
	}
	@Override
	public int getPosition(View tabLayout) {
		// The item count is photoItems.size(), with the placeholder included.
		return photoItems.size();
	}
	
	
	@VLayoutTag(R.layout.upload_apply_book_item)
	public class  UploadAnswerItem extends  BaseUiHolder implements ChildViewListener{
		@VViewTag(R.id.img)private ImageView imageView;
		@VViewTag(R.id.btn_delete)private Button deleteButton;
		private Bitmap loadingBitmap,failedBitmap;
		@Override
		public void onChildClicked(int childId, View view) {
			
			if(uploadType==4||uploadType==5 || readOnly){//仅查看时不可操作
				
			}else{
				// Delete records the index before opening the operate dialog, so onDelete
				// afterwards targets this item.
				if(view==deleteButton){
					selectedIndex=childId;
					VZyUploadAnswerOperateDialog dialog=new VZyUploadAnswerOperateDialog(VZyAddBookAnswerWorkActivity.this);
					VZyAddBookAnswerWorkActivity.this.openPage(dialog);
				}else if(childId==photoItems.size()-1){
					selectedIndex=childId;
					int type=(selectedIndex==photoItems.size()-1)?1:3;
					VParams params=VZyAddBookAnswerWorkActivity.this.buildParams(ImageActivity.callbackKey,VZyAddBookAnswerWorkActivity.this).set(ImageActivity.catalogKey,
							catalog).set(ImageActivity.pageCountKey, selectedIndex).set(ImageActivity.requestTypeKey, type);
					VZyAddBookAnswerWorkActivity.this.startActivity(VZyAddBookAnswerWorkActivity.this.createIntentWithParams(ImageActivity.class,params));
				}
			}
			
		}
		@Override
		public void onLayoutChanged(int childId) {
			// Binds the cell at childId. Remote images load from AppState.officialAnswerUrl plus
			// the item's zoom path, with img_answer shown while loading and on failure.
			PhotoFileHolder photo = photoItems.get(childId);
			if (loadingBitmap == null) {
				loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_loading);
			}
			if (failedBitmap == null) {
				failedBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.img_no_read) ;
			}
			if(uploadType==4||uploadType==5 || readOnly){//仅查看
				deleteButton.setVisibility(View.GONE);
				MyBitmapUtils.loadImage(getContext(),  imageView, AppState.officialAnswerUrl + photo.getZoomPath(), R.drawable.img_answer, R.drawable.img_answer);
			}else{//上传答案
				if(childId==photoItems.size()-1){//添加占位项
					deleteButton.setVisibility(View.GONE);
					imageView.setImageResource(R.drawable.btn_answer_add);
				}else{
					deleteButton.setVisibility(View.VISIBLE);
					MyBitmapUtils.loadImage(getContext(), imageView, AppState.officialAnswerUrl + photo.getZoomPath(), R.drawable.img_answer, R.drawable.img_answer);
				}
			}
			
			
		}
	}
	
	
	@Override
	public void onPrePage() {
		// Reopens ImageActivity on the current index with request type 3.
		VParams params=buildParams(ImageActivity.callbackKey,this).set(ImageActivity.catalogKey, catalog).set(ImageActivity.pageCountKey, selectedIndex).set(ImageActivity.requestTypeKey, 3);
		startActivity(createIntentWithParams(ImageActivity.class, params));
	}
	@Override
	public void onNextPage() {
			// Step forward first, then choose type 1 if the new index is the last item and 3
			// otherwise. With two images and the placeholder, index 0 becomes 1 and gives 3, and
			// index 1 becomes 2 and gives 1.
			selectedIndex++;
			LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa-------*"+selectedIndex+"--------------------"+photoItems.size());
			int type=(selectedIndex==photoItems.size()-1)?1:3;
			VParams params=buildParams(ImageActivity.callbackKey,this).set(ImageActivity.catalogKey, catalog).set(ImageActivity.pageCountKey, selectedIndex).set(ImageActivity.requestTypeKey, type);
			startActivity(createIntentWithParams(ImageActivity.class, params));
		
	}
	
	@Override
	public void onDelete() {
		LogUtils.e("aaaaaaaaa111--------------------------------------------------------------");
		// Sends the catalog with operation 2 and selectedIndex; DeleteAnswerListener receives the
		// reply.
		AppState.getHttpClient().submitCatalogAnswers("waitRequester",2,catalog, null, selectedIndex, new DeleteAnswerListener(this,this));
	}
	@Override
	protected void onUploadClick() {
		super.onUploadClick();
		if (photoItems.size() == 1) {//只有添加占位项，没有真正的答案图片
			showMessage("请先拍几张答案");
		} else {
			LogUtils.e("onBtnOtherClick:"+catalog);
			// Otherwise the catalog is sent with operation 4 and index -1, and
			// AddBookAnswerListener receives the reply.
			AppState.getHttpClient().submitCatalogAnswers("h",4,catalog, null, -1, new AddBookAnswerListener(this,this));
		}
	}
	@Override
	public void onCatalogSelected(VZyCatalog catalog) {
		applyCatalog(catalog);
		
	}
	void applyCatalog(VZyCatalog catalog){
		 this.catalog=catalog;
		 LogUtils.e(this.catalog.toString()+"--------------");
		 // Status 1 registers the catalog and its book in the AppState maps under the catalog id;
		 // any other status removes both entries.
		 if(catalog.getStatus()==1){
			 AppState.getCatalogMap().put(catalog.getId(), catalog);
			 AppState.getHotBooks().put(catalog.getId(), book);
		 } else {
			 AppState.getCatalogMap().remove(Long.valueOf(catalog.getId()));
			 AppState.getHotBooks().remove(Long.valueOf(catalog.getId()));
		 }
		 // Types 2 and 3 both refresh the cached book and send 9055, but they differ in the second
		 // notice (9054 or 9052) and in the order of the calls.
		 if(uploadType==2){//更新缓存，发自定义通知
			 NotifyUserConcernUtils.cacheBookAndNotify(book, this);
			 notifyListener("9055", null);
			 notifyListener("9054", null);
		 }else if(uploadType==3){//更新缓存，发送自定义通知
			notifyListener("9055", null);
			notifyListener("9052", null);
			NotifyUserConcernUtils.cacheBookAndNotify(book, this);
		 }
		 
		 // An absent or empty path string leaves urls empty, so the list ends up holding only the
		 // placeholder.
		 String[] urls=new String[0];
		 if(this.catalog.hasCatalog()&& !TextUtils.isEmpty(this.catalog.getCatalog())){
			 urls=this.catalog.getCatalog().split("\\|");
		 }
		 photoItems.clear();
		 String temp="";
		 for(String url:urls){
			 temp=url;
			 PhotoFileHolder holder=new PhotoFileHolder(this);
			 holder.setZoomPath(temp);
			 photoItems.add(holder);
		 }
		 // The placeholder is appended last after every rebuild, whatever the mode.
		 photoItems.add(addPlaceholder);
		 // Posting to the handler runs the refresh later in the message loop of the thread that
		 // created it, after applyCatalog has returned.
		 handler2.post(new AdapterRefreshRunnable(this));
		
	}
	@Override
	public void onCatalogChanged(VZyCatalog catalog) {
		applyCatalog(catalog);
		
	}
	@Override
	public void finish() {
		// Every holder, the placeholder included, is recycled before the page closes.
		for (PhotoFileHolder file : photoItems) {
			file.recycle();
		}
		System.gc();
		super.finish();
	}
}
