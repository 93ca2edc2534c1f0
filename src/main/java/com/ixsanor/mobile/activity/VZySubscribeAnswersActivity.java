/*
 * Shows the user's subscribed answer books in a swipe list and lets them select books for
 * deletion. onPreCreate copies the books from AppState into a local list and sorts it, then
 * onPostCreate refreshes the adapter, syncs the delete-mode buttons and the count bar, and
 * attaches the swipe listener. BookItemHolder rebinds each row from the book at its position and
 * records checked rows in selectPositions. The delete button toggles the mode, and the confirm
 * button opens a dialog for the selected books.
 */
package com.ixsanor.mobile.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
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
import java.util.Date;
import java.util.Map;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.uploading_book_task_list, initParent = true)
public class VZySubscribeAnswersActivity extends VZyTitle2Activity implements PageController {
	@VViewTag(R.id.list_book)
	SwipeListView listBook; // 书列表
	/**
	 * Starts empty and is rebuilt in onPreCreate, so rows are only bound after that copy exists.
	 */
	VZyBookList books = new VZyBookList(); // 已订阅的书集合
	ArrayList<Integer> selectPositions = new ArrayList<Integer>(); // 选取的书的该列表中的位置
	public static final VParamKey<VZyBookList> bookListKey = new VParamKey<VZyBookList>(null);
	@VViewTag(R.id.book_size_tv)
	private TextView bookSizeTv; // 总共有多少条数量书
	@VViewTag(R.id.book_size_ll)
	private LinearLayout bookSizeLl; // 总共有多少条数量书的布局
	/**
	 * Shared by ApplyTimeComparator to parse each book's apply time with this pattern.
	 */
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private Handler handler22 = new Handler();
	@VViewTag(R.id.btn_delete)
	Button btnSubscribe; // 删除按钮

	@VViewTag(R.id.btn_confirm_delete)
	Button btnConfirmSubscribe; // 确认删除按钮

	boolean selectMode = true; // 是否处于删除模式状态(true为选择删除，false为正常状态)
	private LoadImageUtil imageLoader;

	/**
	 * Runs before the views are bound: each value of the subscribed-books map is copied into
	 * books, and a null map leaves the list empty. The list is then sorted with
	 * ApplyTimeComparator, and the image loader that finish releases is created.
	 */
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		books = new VZyBookList();
		if (AppState.getSubscribedBooks() != null) {
			for (Map.Entry<Long, VZyBook> bk : AppState.getSubscribedBooks().entrySet()) {
				books.add(bk.getValue());
			}
		}
		ApplyTimeComparator applyTimeComparator = new ApplyTimeComparator();
		Collections.sort(books.getValues(), applyTimeComparator);
		imageLoader = new LoadImageUtil();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("已订阅的答案");
		((BaseAdapter) listBook.getAdapter()).notifyDataSetChanged();
		refreshDeleteState();
		updateBookCount();
		btnSubscribe.setVisibility(View.VISIBLE);
		// Queued on the button's message queue, so the runnable runs after this method returns,
		// not inline.
		btnSubscribe.post(new SubscribeOffsetRunnable(this));
		listBook.setSwipeListViewListener(new SubscribeSwipeListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btnSubscribe) {
			toggleDeleteMode();
		} else if (v == btnConfirmSubscribe) {
			showDeleteConfirm();
		}
	}

	/**
	 * Passes true to the touch listener when the label currently reads "删除", then swaps the label
	 * between "删除" and "取消", so two clicks return to the starting label.
	 */
	final void toggleDeleteMode() {
		listBook.getTouchListener().a(btnSubscribe.getText().equals("删除"));
		btnSubscribe.setText(btnSubscribe.getText().equals("删除") ? "取消" : "删除");
	}

	/**
	 * Nothing happens when no row is checked. Otherwise the dialog names the count, e.g. 2
	 * selected positions give "这2本".
	 */
	private void showDeleteConfirm() {
		int size = selectPositions.size();
		if (size == 0)
			return;
		new AlertDialog.Builder(this).setTitle("确认").setMessage("你确定要删除这" + size + "本已下载答案的书吗？").setPositiveButton("是", new SubscribeDeleteClickListener(this))
				.setNegativeButton("否", null).show();
	}

	/**
	 * The count bar is hidden rather than showing zero when the list is empty.
	 */
	final void updateBookCount() {
		if (books.getCount() > 0) {
			bookSizeLl.setVisibility(View.VISIBLE);
			bookSizeTv.setText("共找到" + books.getCount() + "本书");
		} else {
			bookSizeLl.setVisibility(View.GONE);
		}
	}

	/**
	 * The label, selectMode and the confirm button's visibility all follow the touch listener's
	 * g() result. The selection is cleared on every call, so stored positions never carry over
	 * into the new state.
	 */
	final void refreshDeleteState() {
		boolean shouldBeOpen = listBook.getTouchListener().g();
		btnSubscribe.setText(shouldBeOpen ? "取消" : "删除");
		if (shouldBeOpen) {
			selectMode = true;
			this.btnConfirmSubscribe.setVisibility(View.VISIBLE);
		} else {
			selectMode = false;
			this.btnConfirmSubscribe.setVisibility(View.GONE);
		}
		selectPositions.clear();
	}

	@Override
	public BaseUiHolder createTab(View view, int index, int groupId) {
		return new BookItemHolder();
	}

	/**
	 * Returns the number of loaded books for any view passed in.
	 */
	@Override
	public int getPosition(View view) {
		return books.getCount();
	}

	@Override
	public void finish() {
		imageLoader.release();
		super.finish();

	}

	@VLayoutTag(value = R.layout.uploading_task_list_delete_item)
	public class BookItemHolder extends BaseUiHolder implements ChildViewListener {

		@VViewTag(R.id.txt_book_name)
		private TextView txtName;
		@VViewTag(R.id.img_head)
		private ImageView imgHead;
		@VViewTag(R.id.txt_subject)
		private TextView txtSubject;
		@VViewTag(R.id.txt_grade)
		private TextView txtGrade;
		@VViewTag(R.id.txt_press)
		private TextView txtpress;
		@VViewTag(R.id.check_delete)
		private CheckBox checkDelete;
		@VViewTag(R.id.bottom_ll)
		private LinearLayout bottomLl;
		@VViewTag(R.id.two_ll)
		private LinearLayout twoLl;
		@VViewTag(R.id.update_catalog_ll)
		private LinearLayout updataCatalogLl;
		@VViewTag(R.id.upload_ll)
		private LinearLayout uploadLl;
		@VViewTag(R.id.no_ll)
		private LinearLayout noLl;
		@VViewTag(R.id.book_itme_ll)
		private LinearLayout bookItmeLl; // 书的列表item的（不属于swipe的布局）
		@VViewTag(R.id.like_num_tv)
		private TextView likeCountTv; // 喜欢的数量

		@Override
		@TargetApi(16)
		public void onLayoutChanged(int position) {
			VZyBook book = books.get(position);
			// 重新设置背景
			bookItmeLl.setBackgroundDrawable(null);
			// 重新设置显示内容
			txtName.setText(book.getName());
			String coverPhotoPath = getCoverUrl(position);
			if (coverPhotoPath != null) {
				MyBitmapUtils.display(getContext(), imgHead, coverPhotoPath, R.drawable.img_answer, R.drawable.img_answer);
			} else {
				imgHead.setImageResource(R.drawable.img_answer);
			}
			// Has no break, so if several subjects share the id, the last match sets the text.
			for (VZySubject subject : AppState.getSubjectList()) {
				if (subject.getId() == book.getSubjectId()) {
					txtSubject.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), txtSubject);
			txtGrade.setText(getGradeName(position));
			// Falls back to an empty string when the volume id is missing from the volumes map.
			txtpress.setText(AppState.getVolumesMap().get(book.getVolumesId()) != null ? AppState.getVolumesMap().get(book.getVolumesId()).getName() : "");

			// 重新设置显示布局
			bottomLl.setVisibility(View.GONE);
			twoLl.setVisibility(View.GONE);
			uploadLl.setVisibility(View.GONE);
			updataCatalogLl.setVisibility(View.GONE);
			noLl.setVisibility(View.GONE);

			// The checkbox is set from selectPositions rather than left as the reused view had it,
			// so a recycled row never shows another book's tick.
			if (selectPositions.contains(position)) {
				checkDelete.setChecked(true);
			} else {
				checkDelete.setChecked(false);
			}
			// Shows "0" when the book carries no concern number.
			String likeCount = book.hasConcernNum() ? (book.getConcernNum() + "") : (0 + "");
			likeCountTv.setText(likeCount);
		}

		@Override
		public void onChildClicked(int position, View childView) {
			// Mirrors the checkbox's current checked state into selectPositions.
			if (childView == checkDelete) {
				if (checkDelete.isChecked()) {
					selectPositions.add(position);
					checkDelete.setChecked(true);
				} else {
					// The Integer cast selects remove(Object), which drops the value. For example,
					// with [5, 3] and position 3, remove(int) would try index 3 and go out of
					// bounds, while this call removes the entry 3.
					selectPositions.remove((Integer) position);
					checkDelete.setChecked(false);
				}

			}

		}
	}

	/**
	 * Prefers the thumbnail over the full cover photo. It returns null when the book has neither,
	 * and onLayoutChanged then shows the placeholder image.
	 */
	private String getCoverUrl(int position) {
		String coverPath = null;
		VZyBook book = books.get(position);
		if (book.hasCoverPhotoThumbnail()) {
			coverPath = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
		} else if (book.hasCoverPhoto()) {
			coverPath = AppState.bookPhotoUrl + book.getCoverPhoto();
		}
		return coverPath;
	}

	/**
	 * Returns the first grade whose id matches the book's grade id, or "全部年级" when none matches.
	 */
	private String getGradeName(int position) {
		String gradeName = "全部年级";
		VZyGradeList gradeList = AppState.getGradeList();
		for (VZyGrade grade : gradeList) {
			if (grade.getId() == books.get(position).getGradeId()) {
				gradeName = grade.getName();
				break;
			}
		}
		return gradeName;
	}

	/**
	 * Orders entries by parsed apply time, newest first, since date2 is compared to date1.
	 */
	public class ApplyTimeComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			int ret = 0;
			try {
				VZyApplyBook vzyApplyBook1 = (VZyApplyBook) lhs;
				VZyApplyBook vzyApplyBook2 = (VZyApplyBook) rhs;
				Date date1 = simpleDateFormat.parse(vzyApplyBook1.getApplyTime());
				Date date2 = simpleDateFormat.parse(vzyApplyBook2.getApplyTime());
				ret = date2.compareTo(date1);
			} catch (Exception e) {
				// 无法比较时视为相等
			}
			return ret;
		}
	}

}
