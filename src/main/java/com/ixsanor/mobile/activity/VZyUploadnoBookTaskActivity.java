/*
 * Lists the apply-book records that AppState returns from getApprovedApplyBooks, newest apply time
 * first, in a swipeable list with a delete mode. The list is built and sorted in onPreCreate and
 * again on each "9050" notification, which also starts a refresh thread and updates the count bar.
 * The delete button label and the touch-listener state drive refreshDeleteMode, which sets
 * editMode and the confirm button, clears selections and rebinds the rows. NoBookItem shows which
 * of the cover, CIP and barcode images a record has, along with its apply time and fail state, and
 * records checked rows for confirmDelete.
 */
package com.ixsanor.mobile.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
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
import com.v.zy.model.VZyApplyBook;
import com.v.zy.other.VZyTitle2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 草稿箱未通过审核的教材
 */

@VLayoutTag(initParent = true, value = R.layout.uploading_book_task_list)
@VNotificationTag(value = { "9023", "9050" })
public class VZyUploadnoBookTaskActivity extends VZyTitle2Activity implements PageController, ValueChangeListener {

	@VViewTag(R.id.list_book)
	SwipeListView swipeListView;

	@VViewTag(R.id.btn_delete)
	Button deleteButton;

	@VViewTag(R.id.btn_confirm_delete)
	Button confirmButton;

	@VViewTag(R.id.book_size_tv)
	private TextView sizeText;

	@VViewTag(R.id.book_size_ll)
	private LinearLayout sizeLayout;

	private LoadImageUtil imageLoader;

	Handler handler33 = new Handler();

	boolean editMode = true;

	// Checked row indices into applyBooks, so they refer to positions in the sorted order.
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	// Replaced by a sorted copy of the map's values in onPreCreate and on each "9050"
	// notification.
	ArrayList<VZyApplyBook> applyBooks = new ArrayList<VZyApplyBook>();

	// ApplyTimeComparator parses apply times with this pattern; a string that does not match makes
	// that comparison return 0.
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		applyBooks = new ArrayList<VZyApplyBook>(AppState.getApprovedApplyBooks().values());
		Comparator<?> comp = new ApplyTimeComparator();
		// The comparator is declared over Object, hence the unchecked cast to a VZyApplyBook
		// comparator.
		Collections.sort(applyBooks, (Comparator<? super VZyApplyBook>) comp);
		imageLoader = new LoadImageUtil();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == deleteButton) {
			// The label is read before it is rewritten: "删除" passes true to the touch listener's
			// a() and becomes "取消", and the reverse passes false.
			swipeListView.getTouchListener().a(deleteButton.getText().equals("删除"));
			deleteButton.setText(deleteButton.getText().equals("删除") ? "取消" : "删除");
		} else if (v == confirmButton) {
			confirmDelete();
		}
	}

	private void confirmDelete() {
		// Does nothing with no rows checked; otherwise, for example, 2 checked rows give
		// "你确定要删除这2本书吗？", and only "是" hands the activity to UploadnoBookDeleteListener.
		int size = selectedPositions.size();
		if (size != 0) {
			new AlertDialog.Builder(this).setTitle("确认").setMessage("你确定要删除这" + size + "本书吗？")
					.setPositiveButton("是", new UploadnoBookDeleteListener(this)).setNegativeButton("否", null).show();
		}
	}

	final void refreshDeleteMode() {
		// The mode comes from the touch listener's g(). Unlike the label toggle in onClick, this
		// also clears selections and notifies the adapter so the rows redraw their check boxes.
		boolean mode = swipeListView.getTouchListener().g();
		deleteButton.setText(mode ? "取消" : "删除");
		if (mode) {
			editMode = true;
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			editMode = false;
			confirmButton.setVisibility(View.GONE);
		}
		selectedPositions.clear();
		((BaseAdapter) swipeListView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("审核未通过的教材");

		refreshDeleteMode();
		updateBookSizeView();
		deleteButton.setVisibility(View.VISIBLE);
		// View.post runs the runnable later on the UI thread, after onPostCreate returns.
		deleteButton.post(new UploadnoBookOffsetRunnable(this));
		swipeListView.setSwipeListViewListener(new UploadnoBookSwipeListener(this));
	}

	public void updateBookSizeView() {
		// Counts the AppState map directly rather than applyBooks, and hides the bar when the map
		// is empty.
		if (AppState.getApprovedApplyBooks().size() > 0) {
			sizeLayout.setVisibility(View.VISIBLE);
			sizeText.setText("共找到" + AppState.getApprovedApplyBooks().size() + "本书");
		} else {
			sizeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public BaseUiHolder createTab(View parent, int position, int viewType) {
		return new NoBookItem();
	}

	@Override
	public int getPosition(View item) {
		// Ignores the passed view and returns the number of loaded records.
		return applyBooks.size();
	}

	@Override
	public void onValueChanged(String name, Object value) {
		// Of the two names in @VNotificationTag, only "9050" causes any work here; "9023" passes
		// through with no effect.
		if (name.equals("9050")) {

			applyBooks = new ArrayList<VZyApplyBook>(AppState.getApprovedApplyBooks().values());
			Comparator<?> comp = new ApplyTimeComparator();
			Collections.sort(applyBooks, (Comparator<? super VZyApplyBook>) comp);
			Thread thread = new UploadnoBookRefreshThread(this);
			thread.start();
			updateBookSizeView();
		}
	}

	@VLayoutTag(R.layout.uploading_book_task_list_delete_item)
	public class NoBookItem extends BaseUiHolder implements ChildViewListener {
		final VZyUploadnoBookTaskActivity activity = VZyUploadnoBookTaskActivity.this;

		@VViewTag(R.id.code_tv)
		private TextView codeText;

		@VViewTag(R.id.coverphoto_iv)
		private ImageView coverImage;

		@VViewTag(R.id.cip_iv)
		private ImageView cipImage;

		@VViewTag(R.id.code_iv)
		private ImageView codeImage;

		@VViewTag(R.id.time)
		private TextView timeText;

		@VViewTag(R.id.bottom_ll)
		private LinearLayout bottomLayout;

		@VViewTag(R.id.update_ll)
		private LinearLayout updateLayout;

		@VViewTag(R.id.no_ll)
		private LinearLayout noLayout;

		@VViewTag(R.id.no_tv)
		private TextView noText;

		@VViewTag(R.id.check_delete)
		private CheckBox checkBox;

		@Override
		public void onLayoutChanged(int position) {
			final VZyApplyBook book = applyBooks.get(position);

			// Each image is shown only when its field is both present and non-empty, and is hidden
			// otherwise.
			if (book.hasCoverPhoto()) {
				if (!TextUtils.isEmpty(book.getCoverPhoto())) {
					coverImage.setVisibility(View.VISIBLE);
				} else {
					coverImage.setVisibility(View.GONE);
				}
			} else {
				coverImage.setVisibility(View.GONE);
			}

			if (book.hasCip()) {
				if (!TextUtils.isEmpty(book.getCip())) {
					cipImage.setVisibility(View.VISIBLE);
				} else {
					cipImage.setVisibility(View.GONE);
				}
			} else {
				cipImage.setVisibility(View.GONE);
			}

			if (book.hasBarCode()) {
				if (!TextUtils.isEmpty(book.getBarCode())) {
					codeImage.setVisibility(View.VISIBLE);
					// The barcode text is set only when a non-empty barcode exists.
					codeText.setText(book.getBarCode());
				} else {
					codeImage.setVisibility(View.GONE);
				}
			} else {
				codeImage.setVisibility(View.GONE);
			}

			timeText.setText(book.getApplyTime());
			bottomLayout.setVisibility(View.VISIBLE);
			updateLayout.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.VISIBLE);
			// Only the update area gets a click listener, created anew on each bind with this
			// row's record.
			updateLayout.setOnClickListener(new UploadnoBookCoverClickListener(this, book));
			noText.setText(book.getFailState());

			// The check state is restored from selectedPositions on every bind.
			if (selectedPositions.contains(position)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}

		@Override
		public void onChildClicked(int position, View view) {
			if (view == checkBox) {
				if (checkBox.isChecked()) {
					selectedPositions.add(position);
					checkBox.setChecked(true);
				} else {
					// The boxed Integer makes remove delete by value rather than by index.
					selectedPositions.remove((Integer) position);
					checkBox.setChecked(false);
				}
			}
		}
	}

	@Override
	public void finish() {
		// The image loader is released before the base finish runs.
		imageLoader.release();
		super.finish();
	}

	// Orders records newest apply time first by comparing the second date to the first: a record
	// applied an hour after another sorts ahead of it. A failed cast or parse leaves ret at 0, so
	// that pair counts as equal.
	public class ApplyTimeComparator implements Comparator<Object> {
		@Override
		public int compare(Object obj1, Object obj20) {
			int ret = 0;
			try {
				VZyApplyBook book1 = (VZyApplyBook) obj1;
				VZyApplyBook book2 = (VZyApplyBook) obj20;
				Date date1 = dateFormat.parse(book1.getApplyTime());
				Date date2 = dateFormat.parse(book2.getApplyTime());
				ret = date2.compareTo(date1);
			} catch (Exception e) {
			}
			return ret;
		}
	}
}
