/*
 * Lists recommended books, shows an empty-state hint when there are none, and loads more pages as
 * the user scrolls. onPreCreate sets the hint texts, attaches a scroll listener, shows any
 * recommended books already in the cache database, and then requests a page of pageSize items
 * starting at pageOffset. onScroll records the last visible position, and onScrollStateChanged
 * uses it to start the next load when scrolling stops at the end of the list. The pager callbacks
 * report the book count and build either a book row or a trailing item, depending on the id they
 * are given.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;

import java.lang.reflect.Field;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageMeasurer;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(R.layout.list_job_set)
public class VZyRecentOperateActivity extends AVVirtualActivity implements
		OnScrollListener, PageClickListener, PageMeasurer {

	@VViewTag(R.id.btn_search)
	private LinearLayout searchButton;

	@VViewTag(R.id.txt_first)
	private TextView firstText;

	@VViewTag(R.id.txt_second)
	private TextView secondText;

	@VViewTag(R.id.list)
	ListView bookList;

	int lastVisibleItem;

	VZyBookList books;
	int pageSize = 20;
	int pageOffset = 0;
	boolean noMoreData = false;
	Handler handler = new Handler();

	/**
	 * markCreated runs before super.onCreate, and only outside debug mode.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			this.markCreated();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		books = new VZyBookList();

	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		firstText.setText("目前没有推荐的暑假作业");

		SpannableStringBuilder ssb = new SpannableStringBuilder(
				"你可以通过上方的“搜索教材答案”");
		// In this string, index 9 is the character just after the opening quote and index 15 is
		// the closing quote, so the exclusive range colours the six characters inside the quotes.
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0576F6")), 9,
				15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondText.setText(ssb);

		bookList.setOnScrollListener(new RecentOperateScrollListener(this));
		if (AppState.getCacheDb().hasRecommendBooks()) {
			books = AppState.getCacheDb().getRecommendBooks();

			// The adapter cast assumes the list already has a BaseAdapter set.
			updateListVisibility();
			((BaseAdapter) bookList.getAdapter()).notifyDataSetChanged();

		}
		// The network request runs even when cached books were shown.
		loadBooks();
		System.out.println("loaded ....");

	}

	final void loadBooks() {
		AppState.getHttpClient().requestLongPaged("h", 0l, pageOffset, pageSize,
				new RecentBooksLoadListener(this));
	}


	final void updateListVisibility() {
		// GONE is used rather than INVISIBLE so an empty list takes up no layout space.
		if (this.books.getCount() != 0) {
			this.bookList.setVisibility(View.VISIBLE);
		} else {
			this.bookList.setVisibility(View.GONE);
		}
	}

	@Override
	public BaseUiHolder createTab(View pager, int position, int id) {
		if (id == 0)
			return new BookItemHolder();
		else
			return new LastItemHolder();
	}

	@Override
	public int getPosition(View pager) {
		return this.books.getCount();
	}

	@Override
	public void onClick(View v) {
		if (v == searchButton) {
			startActivity(createIntentWithParams(VZySearchListActivity.class,
					buildParams(VZySearchListActivity.bookModeKey, true)));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page loads only when the last visible position equals the book count and
		// scrolling has stopped. For example, with 20 books, firstVisibleItem 15 and 5 visible
		// items give 20.
		if (this.lastVisibleItem == this.books.getCount()
				&& scrollState == SCROLL_STATE_IDLE) {
			if (!noMoreData) {// 如果没有跟多数据了则不执行加载数据动作
				loadBooks();
			} else {
				showMessage("已到底了");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public int getPageOffset(View pager, int position) {
		// Positions inside the book list get offset 0, and the position just past it gets 1.
		return (position < this.books.getCount() ? 0 : 1);
	}

	@Override
	public int getPageWidth(View pager) {
		return 2;
	}

	@VLayoutTag(R.layout.zy_list_last_item)
	public class LastItemHolder extends BaseUiHolder {
	}

	@VLayoutTag(R.layout.concern_item)
	public class BookItemHolder extends BaseUiHolder implements
			ChildViewListener {

		@VViewTag(R.id.img_head)
		private ImageView coverImage;

		@VViewTag(R.id.txt_name)
		private TextView nameText;

		@VViewTag(R.id.txt_grade)
		private TextView gradeText;

		@VViewTag(R.id.txt_subject)
		private TextView subjectText;

		@VViewTag(R.id.txt_press)
		private TextView pressText;

		/**
		 * Grade and subject names come from a linear scan of the global lists by id. If no id
		 * matches, that text view is not updated. A missing volume shows an empty string.
		 */
		@Override
		public void onLayoutChanged(int position) {
			VZyBook book = books.get(position);
			nameText.setText(book.getName());

			for (VZyGrade gr : AppState.getGradeList()) {
				if (gr.getId() == book.getGradeId())
					gradeText.setText(gr.getName());
			}

			for (VZySubject sb : AppState.getSubjectList()) {
				if (sb.getId() == book.getSubjectId())
					subjectText.setText(sb.getName());
			}

			VZySubjectColorUtil.applySubjectColor(book.getSubjectId(),
					subjectText);
			VZyVolumes vol = AppState.getVolumesMap().get(book.getVolumesId());
			pressText.setText(vol != null ? vol.getName() : "");

			String coverUrl = getCoverUrl(position);
			if (coverUrl != null) {
				MyBitmapUtils.display(getContext(), coverImage, coverUrl,
						R.drawable.img_answer, R.drawable.img_answer);
			} else {
				coverImage.setImageResource(R.drawable.img_answer);
			}
		}

		/**
		 * The whole book object from the list is passed to the detail screen.
		 */
		@Override
		public void onChildClicked(int position, View subView) {
			System.out.println("xxx");
			VZyBook book = books.get(position);
			long bookId = book.getId();
			VZyBook mBook = new VZyBook();
			mBook.setId(bookId);
			
			VParams params = buildParams(VZyBookInfoActivity.BOOK_KEY,
					book);
			
			startActivity(createIntentWithParams(
					VZyBookInfoActivity.class, params));

		}
	}
	
	/**
	 * The thumbnail is preferred over the full cover photo. If the book has neither, the method
	 * returns null and the caller shows the placeholder drawable.
	 */
	private String getCoverUrl(int position){
		VZyBook book = books.get(position);
		String path = null;
		if(book.hasCoverPhotoThumbnail()){
			path = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
		}else if(book.hasCoverPhoto()){
			path = AppState.bookPhotoUrl + book.getCoverPhoto();
		}
		
		return path;
	}

	/**
	 * This clears the support Fragment's private child fragment manager by reflection after
	 * detaching, so the fragment no longer holds the old manager. If the field cannot be found or
	 * set, markCreated is called instead.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			markCreated();
		} catch (IllegalAccessException e) {
			markCreated();
		}
	}

}
