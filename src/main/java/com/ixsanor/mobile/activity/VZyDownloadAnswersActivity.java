/*
 * Shows the books whose answers were downloaded, passed in through BOOK_LIST_KEY and sorted newest
 * application time first, and lets the user delete several at once. The delete button toggles a
 * delete mode held by the SwipeListView's touch listener, and the button's label doubles as the
 * current mode. In that mode each row's checkbox adds or removes its position in checkedPositions.
 * The confirm button then asks for confirmation before handing both answer folders to
 * DeleteSelectedBooksListener.
 */
package com.ixsanor.mobile.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.other.VZyTitle2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.uploading_book_task_list, initParent = true)
public class VZyDownloadAnswersActivity extends VZyTitle2Activity implements PageController{
	/**
	 * 书本信息集合
	 */
	public static final VParamKey<VZyBookList> BOOK_LIST_KEY = new VParamKey<VZyBookList>(null);
		
	@VViewTag(R.id.btn_delete)
	Button deleteButton;
	
	@VViewTag(R.id.btn_confirm_delete)
	Button confirmDeleteButton;
	
	
	/**
	 * Starts true but is overwritten by refreshDeleteState from the touch listener's state; it
	 * tracks whether the confirm button is visible.
	 */
	boolean deleteMode=true;	//删除模式
	
	private Handler handler10=new Handler();
	
	@VViewTag(R.id.list_book)
	SwipeListView swipeListView;
	
	VZyBookList books=new VZyBookList();
	
	/**
	 * Positions of the checked rows, boxed as Integer; cleared each time refreshDeleteState runs.
	 */
	ArrayList<Integer> checkedPositions = new ArrayList<Integer>();	
	
	@VViewTag(R.id.book_size_ll)
	private LinearLayout sizeLayout;
	
	@VViewTag(R.id.book_size_tv)
	private TextView sizeText;
	
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private LoadImageUtil imageLoader;
	
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();		
		// Sorts the passed list's values in place, so the newest application comes first before
		// any row is bound.
		books = this.getParam(BOOK_LIST_KEY);
		ApplyTimeComparator comparator = new ApplyTimeComparator();
		Collections.sort(books.getValues(), comparator);
		imageLoader = new LoadImageUtil();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("已下载答案");
		((BaseAdapter)swipeListView.getAdapter()).notifyDataSetChanged();
		refreshDeleteState();
		updateSizeText();
		deleteButton.setVisibility(View.VISIBLE);
		// View.post queues the offset adjustment on the UI thread, so it runs after the current
		// creation work rather than inside it.
		deleteButton.post(new AdjustOffsetTask(this));
		
		swipeListView.setSwipeListViewListener(new DownloadAnswersSwipeListener(this));
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		if(v == deleteButton ) {
			toggleDeleteMode();
		}
		else if(v == confirmDeleteButton) {
			confirmDelete();

		}
	}
	
	/**
	 * The label holds the mode: while it reads 删除, the touch listener's a receives true, and while
	 * it reads 取消, it receives false; then the label flips.
	 */
	final void toggleDeleteMode(){
		swipeListView.getTouchListener().a(deleteButton.getText().equals("删除"));
		deleteButton.setText(deleteButton.getText().equals("删除") ? "取消" : "删除");
	}
	
	
	private void confirmDelete(){
		
		// With no checked rows nothing happens. Both answer paths sit under the app's external
		// Pictures folder, and DeleteSelectedBooksListener receives them only when 是 is pressed.
		final int number = checkedPositions.size();
		
		String standard_answer = getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/standard_answer/";
		String user_answer = getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/user_answer/";

		if(0 != number) {
			new  AlertDialog.Builder(this)
			.setTitle("确认")
			.setMessage("你确定要删除这"+number+"本已下载答案的书吗？")
			.setPositiveButton("是", new DeleteSelectedBooksListener(this,standard_answer,user_answer))
			.setNegativeButton("否", null)
			.show();        
		}
	}
	

	
	/**
	 * For example, 3 books give 共找到3本书, while a count of 0 hides the whole size row.
	 */
	final void updateSizeText(){
		if(books.getCount() > 0) {
			sizeLayout.setVisibility(View.VISIBLE);
			sizeText.setText("共找到" + books.getCount() + "本书");
		}
		else{
			sizeLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * The boolean from the touch listener's g sets the label (取消 when true), the confirm button's
	 * visibility and the deleteMode field. The selection is always cleared so that stale positions
	 * do not carry over.
	 */
	private void refreshDeleteState(){
		boolean deleteMode = swipeListView.getTouchListener().g();
		deleteButton.setText(deleteMode ? "取消" : "删除");
		if(deleteMode) {
			this.deleteMode = true;
			confirmDeleteButton.setVisibility(View.VISIBLE);
		}
		else {
			this.deleteMode = false;
			confirmDeleteButton.setVisibility(View.GONE);
		}
		checkedPositions.clear();
	}

	
	@Override
	public BaseUiHolder createTab(View convertView, int layoutId, int position) {
		return new DeleteBookHolder();
	}
	
	
	@Override
	public int getPosition(View tab) {
		return books.getCount();
	}
	
	@VLayoutTag(R.layout.uploading_task_list_delete_item)
	public class DeleteBookHolder extends BaseUiHolder implements ChildViewListener{
		@VViewTag(R.id.txt_book_name)
		private TextView nameText;
		
		@VViewTag(R.id.img_head)
		private ImageView coverImage;
		
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		
		@VViewTag(R.id.check_delete)
		private CheckBox checkBox;
		
		@VViewTag(R.id.bottom_ll)
		private LinearLayout bottomLayout;
		
		@VViewTag(R.id.two_ll)
		private LinearLayout twoLayout;
		
		@VViewTag(R.id.update_catalog_ll)
		private LinearLayout updateCatalogLayout;
		
		
		@VViewTag(R.id.upload_ll)
		private LinearLayout uploadLayout;
		
		@VViewTag(R.id.no_ll)
		private LinearLayout noLayout;
		
		@VViewTag(R.id.like_num_tv)
		private TextView likeNumText;
		
		@VViewTag(R.id.book_itme_ll)
		private LinearLayout itemLayout;
		
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onLayoutChanged(int position){
			VZyBook book = books.get(position);
			itemLayout.setBackgroundDrawable(null);
			nameText.setText(book.getName());
			String url = getCoverUrl(position);
			if(url != null) {
				MyBitmapUtils.loadImage(getContext(), coverImage, url,R.drawable.img_answer,R.drawable.img_answer);
			}
			else {
				coverImage.setImageResource(R.drawable.img_answer);
			}
			
			for(VZySubject subject : AppState.getSubjectList()){
				if(subject.getId() == book.getSubjectId()) {
					subjectText.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
			
			gradeText.setText(getGradeName(position));
			pressText.setText(AppState.getVolumesMap().get(book.getVolumesId()) != null ? AppState.getVolumesMap().get(book.getVolumesId()).getName() : "");
			
			bottomLayout.setVisibility(View.GONE);
			twoLayout.setVisibility(View.GONE);
			uploadLayout.setVisibility(View.GONE);
			updateCatalogLayout.setVisibility(View.GONE);
			noLayout.setVisibility(View.GONE);
								
			if(checkedPositions.contains(position)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			
			if(book.hasConcernNum()){
				likeNumText.setText(book.getConcernNum() + "");
			}
			else{
				likeNumText.setText(0 + "");
			}
		}
		
		
		/**
		 * When this runs the checkbox already holds its new state, which decides between add and
		 * remove. remove gets an Integer object, so it deletes the matching value, not the element
		 * at index position.
		 */
		public void onChildClicked(int position,View v){
			if(v == checkBox){
				if(checkBox.isChecked()){
					checkedPositions.add(new Integer(position));
					checkBox.setChecked(true);
				}
				else {
					checkedPositions.remove(new Integer(position));
					checkBox.setChecked(false);
				}
			}
		}
	}
	
	/**
	 * A later applyTime sorts first. Any failed cast or parse is caught and the pair counts as
	 * equal, so the stable sort keeps them in their existing order.
	 */
	public class ApplyTimeComparator implements Comparator{
		@Override
		public int compare(Object arg0, Object arg1) {
			try{
				VZyApplyBook fileInfo1=(VZyApplyBook)arg0;
				VZyApplyBook fileInfo2=(VZyApplyBook)arg1;
				return dateFormat.parse(fileInfo2.getApplyTime()).compareTo(dateFormat.parse(fileInfo1.getApplyTime()));
			}catch(Exception ex){
			
			}
			return 0;
		}
	}
	
	@Override
	public void finish() {
		// The image loader is released before the base finish runs.
		imageLoader.release();
		super.finish();
	}
	
	/**
	 * Returns the first grade whose id matches, or 全部年级 when none does.
	 */
	private String getGradeName(int position) {
		VZyGradeList list = AppState.getGradeList();
		long grade_id = books.get(position).getGradeId();
		for(VZyGrade grade : list) {
			if(grade.getId() == grade_id) {
				return grade.getName();
			}
		}
		return "全部年级";
	}
	
	/**
	 * Thumbnail first, then the full cover, otherwise null so that the row uses the placeholder.
	 */
	private String getCoverUrl(int position) {
		VZyBook book = books.get(position);
		if(book.hasCoverPhotoThumbnail()) {
			return AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
		} else if(book.hasCoverPhoto()) {
			return AppState.bookPhotoUrl + book.getCoverPhoto();
		} else {
			return null;
		}
	}
}
