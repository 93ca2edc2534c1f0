/*
 * Shows the hot-book records that have an entry in AppState's catalog map as a swipeable list,
 * with a delete mode that collects checked rows for a confirmed delete. onPreCreate pairs each
 * catalog with its book before the base setup runs, and each "9055" notification rebuilds the list
 * the same way. onPostCreate then matches the delete button to the list's touch-listener state and
 * shows the book count. DeleteBookItem binds each row and records checked rows in
 * selectedPositions, which confirmDelete reads. Tapping a row outside its check box resolves the
 * catalog and book for the row's chapter through findCatalog and findBook, then starts the upload
 * screen with upload type 2.
 */
package com.ixsanor.mobile.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.VZyTitle2Activity;

import java.util.ArrayList;
import java.util.Map;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

/**
 * 草稿箱作业添加
 */

@VLayoutTag(initParent = true, value = R.layout.uploading_book_task_list)
@VNotificationTag("9055")
public class VZyUploadingTaskActivity extends VZyTitle2Activity implements PageController, ValueChangeListener {

	/**
	 * Rows index into this list by position; it is replaced as a whole, never edited in place,
	 * whenever the catalog map is read again.
	 */
	VZyBookList books;

	@VViewTag(R.id.list_book)
	SwipeListView bookListView;

	@VViewTag(R.id.btn_delete)
	Button deleteButton;

	@VViewTag(R.id.btn_confirm_delete)
	Button confirmButton;

	@VViewTag(R.id.book_size_tv)
	private TextView sizeText;

	@VViewTag(R.id.book_size_ll)
	private LinearLayout sizeLayout;

	private LoadImageUtil imageLoader;

	Handler handler31 = new Handler();

	/**
	 * Starts true, but refreshDeleteMode overwrites it in onPostCreate with the touch listener's
	 * g() result.
	 */
	boolean editMode = true;

	/**
	 * Holds row indices into books, not book ids, so the entries only stay meaningful while books
	 * keeps the same order.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	@Override
	protected void onPreCreate() {
		books = new VZyBookList();
		// Each catalog id keys into the hot-books map, and the catalog is attached to the book so
		// rows and clicks can later read its chapter id and chapter name.
		for (Map.Entry<Long, VZyCatalog> entry : AppState.getCatalogMap().entrySet()) {
			final VZyCatalog catalog = entry.getValue();
			VZyBook book = AppState.getHotBooks().get(catalog.getId());
			book.setCatalogInfo(catalog);
			books.add(book);
		}
		super.onPreCreate();
		// Released in finish, so the loader lives exactly as long as the screen.
		imageLoader = new LoadImageUtil();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == deleteButton) {
			// The button label doubles as the toggle state and is read before it is rewritten:
			// "删除" passes true to the touch listener's a() and flips the label to "取消", and "取消"
			// passes false and flips it back.
			this.bookListView.getTouchListener().a(deleteButton.getText().equals("删除"));
			this.deleteButton.setText(deleteButton.getText().equals("删除") ? "取消" : "删除");
		} else if (v == this.confirmButton) {
			confirmDelete();
		}
	}

	/**
	 * Does nothing when no row is checked; otherwise, for example, 3 checked rows give
	 * "你确定要删除这3本未完成的答案吗？", and only "是" hands the activity to UploadingDeleteClickListener.
	 */
	private void confirmDelete(){
		int size = selectedPositions.size();
		if (size != 0) {
			new AlertDialog.Builder(this)
					.setTitle("确认")
					.setMessage("你确定要删除这" + size + "本未完成的答案吗？")
					.setPositiveButton("是", new UploadingDeleteClickListener(this))
					.setNegativeButton("否", null).show();
		}
	}

	final void refreshDeleteMode() {
		// The mode is taken from the touch listener rather than from the button label, and the
		// label, editMode and confirm button are then all set to match it; every call also drops
		// all checked rows.
		boolean mode = this.bookListView.getTouchListener().g();
		this.deleteButton.setText(mode ? "取消" : "删除");
		if (mode) {
			this.editMode = true;
			this.confirmButton.setVisibility(View.VISIBLE);
		} else {
			this.editMode = false;
			this.confirmButton.setVisibility(View.GONE);
		}
		selectedPositions.clear();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("未提交审核的答案");

		refreshDeleteMode();
		updateBookSizeView();
		deleteButton.setVisibility(View.VISIBLE);
		// View.post queues the runnable on the UI thread, so it runs after onPostCreate returns
		// rather than during it.
		deleteButton.post(new UploadingLayoutRunnable(this));
		bookListView.setSwipeListViewListener(new UploadingTaskSwipeListener(this));
	}

	private void updateBookSizeView() {
		// Counts the catalog map, not books, and hides the whole bar when the map is empty; four
		// entries show "共找到4本书".
		if (AppState.getCatalogMap().size() > 0) {
			this.sizeLayout.setVisibility(View.VISIBLE);
			this.sizeText.setText("共找到" + AppState.getCatalogMap().size() + "本书");
		} else {
			this.sizeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public BaseUiHolder createTab(View parent, int position, int viewType) {
		// Every row gets the same holder type, whatever the position or view type.
		return new DeleteBookItem();
	}

	@Override
	public int getPosition(View item) {
		// Ignores the passed view and returns the number of books.
		return books.getCount();
	}

	@Override
	public void onValueChanged(String name, Object value) {
		// Only the name declared in @VNotificationTag is handled. The list is rebuilt on this
		// thread before the refresh thread starts, and the count bar is updated right after the
		// start call.
		if (name.equals("9055")) {
			books = new VZyBookList();
			for (Map.Entry<Long, VZyCatalog> entry : AppState.getCatalogMap().entrySet()) {
				final VZyCatalog catalog = entry.getValue();
				VZyBook book = AppState.getHotBooks().get(catalog.getId());
				book.setCatalogInfo(catalog);
				books.add(book);
			}
			Thread thread = new UploadingTaskRefreshThread(this);
			thread.start();
			updateBookSizeView();
		}
	}

	/**
	 * Binds one book row from books by position and handles clicks inside it: the check box adds
	 * or removes the position in selectedPositions, and any other child opens the upload screen
	 * for the row's chapter.
	 */
	@VLayoutTag(R.layout.uploading_task_list_delete_item)
	public class DeleteBookItem extends BaseUiHolder implements ChildViewListener {
		final VZyUploadingTaskActivity activity = VZyUploadingTaskActivity.this;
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

		@VViewTag(R.id.book_itme_ll)
		private LinearLayout bookItemLayout;

		@VViewTag(R.id.like_num_tv)
		private TextView likeNumText;

		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onLayoutChanged(int position) {
			final VZyBook book = books.get(position);
			bookItemLayout.setBackgroundDrawable(null);

			int position2 = 0;
			if (book.hasCatalogThumbnail() && !book.getCatalogThumbnail().equals("")) {
				String[] thumbRes = book.getCatalogThumbnail().split("\\|");
				position2 = thumbRes.length;
			}

			nameText.setText(book.hasName() ? book.getName() : "");

			// A cover thumbnail, when present, is joined to the thumbnail base URL; otherwise the
			// full cover photo is joined to the photo base URL. img_answer is passed for both
			// drawable arguments.
			String coverPhoto = book.hasCoverPhotoThumbnail() ? AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail() + "" : AppState.bookPhotoUrl + book.getCoverPhoto() + "";
			MyBitmapUtils.displayImage(getContext(), coverImage, coverPhoto, R.drawable.img_answer, R.drawable.img_answer);

			if (book.hasSubjectId()) {
				// The scan has no break, so if several subjects share the id, the last one's name
				// is shown.
				for (VZySubject subject : AppState.getSubjectList()) {
					if (subject.getId() == book.getSubjectId()) {
						subjectText.setText(subject.getName());
					}
				}
				VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
			}

			if (book.hasGradeId()) {
				gradeText.setText(getGradeName(position));
			}

			if (book.hasVolumesId()) {
				VZyVolumes volumes = AppState.getVolumesMap().get(book.getVolumesId());
				// An unknown volumes id leaves the press text empty instead of failing.
				pressText.setText(volumes != null ? volumes.getName() : "");
			}

			// The check state is taken from selectedPositions on every bind, so a row shows the
			// right state whichever book it is bound to.
			if (selectedPositions.contains(position)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}

			bottomLayout.setVisibility(View.VISIBLE);
			twoLayout.setVisibility(View.VISIBLE);
			uploadLayout.setVisibility(View.VISIBLE);
			// New listeners are created on every bind, so each one holds the book of the current
			// position.
			uploadLayout.setOnClickListener(new UploadingTaskCatalogClickListener(this,book));
			updateCatalogLayout.setVisibility(View.VISIBLE);
			updateCatalogLayout.setOnClickListener(new UploadingTaskAnswerClickListener(this,book));

			// A missing concern count shows "0".
			likeNumText.setText(book.hasConcernNum() ? "" + book.getConcernNum() : 0 + "");
		}

		@Override
		public void onChildClicked(int position, View view) {
			if (view == checkBox) {
				if (checkBox.isChecked()) {
					selectedPositions.add(position);
					checkBox.setChecked(true);
				} else {
					// The cast to Integer makes remove(Object) delete the position value; with a
					// plain int, remove would treat it as a list index.
					selectedPositions.remove((Integer) position);
					checkBox.setChecked(false);
				}
			} else {
				// With no catalog info or no chapter id, chapter 0 is used for both lookups below.
				long chapterId = 0L;
				VZyBook book = books.get(position);
				if (book.hasCatalogInfo() && book.getCatalogInfo().hasChapterId()) {
					chapterId = book.getCatalogInfo().getChapterId();
				}
				VZyCatalog catalog = findCatalog(chapterId, book);
				VZyBook book2 = findBook(chapterId, book);
				// The chapter name falls back to "全部" when the book has no catalog info or the
				// catalog has no chapter name.
				VParams params = buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, book2)
						.set(VZyAddBookAnswerWorkActivity.CATALOG_KEY, catalog)
						.set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY,
								2)
						.set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, chapterId)
						.set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY,
							book.hasCatalogInfo() ? book.getCatalogInfo().hasChapterName() ? book.getCatalogInfo().getChapterName() : "全部" : "全部");
				ForbiddenUploadUtil.startUpload(VZyUploadingTaskActivity.this, 1, params);
			}
		}
	}

	private String getGradeName(int position) {
		// Returns the name of the first grade whose id matches the book's grade id, and "全部年级"
		// when none matches.
		VZyGradeList gradeList = AppState.getGradeList();
		long gradeId = books.get(position).getGradeId();
		String grade = "全部年级";
		for (VZyGrade gradeItem : gradeList) {
			if (gradeItem.getId() == gradeId) {
				grade = gradeItem.getName();
				break;
			}
		}
		return grade;
	}

	VZyCatalog findCatalog(long chapterId, VZyBook book) {
		// Returns the first catalog in map order with the same book id and chapter id. If none
		// matches, it falls back to the book's attached catalog, or null if it has none. Every
		// entry scanned is logged.
		VZyCatalog catalog = null;
		for (Map.Entry<Long, VZyCatalog> entry : AppState.getCatalogMap().entrySet()) {
			final VZyCatalog catalog2 = entry.getValue();
			LogUtils.e(catalog2.toString()+"*************************************************************************************"+chapterId);
			if (catalog2.getBookId() == book.getId() && catalog2.getChapterId() == chapterId) {
				return catalog2;
			}
		}

		catalog = book.hasCatalogInfo() ? book.getCatalogInfo() : null;

		return catalog;
	}

	VZyBook findBook(long chapterId,VZyBook book){
		// Returns the first hot book with the same id whose attached catalog has the given chapter
		// id; if none matches, the passed book itself is returned.
		VZyBook mbook = null;
		for (Map.Entry<Long,VZyBook> entry:AppState.getHotBooks().entrySet()){
			final VZyBook book2 = entry.getValue();
			LogUtils.e(book2.toString()+"*************************************************************************************"+chapterId);
			if (book2.getId() == book.getId() && book2.hasCatalogInfo() && book2.getCatalogInfo().getChapterId() == chapterId) {
				return book2;
			}
		}
		mbook = book;
		return mbook;
	}

	@Override
	public void finish() {
		// The image loader is released before the base finish runs.
		imageLoader.release();
		super.finish();
	}

}
