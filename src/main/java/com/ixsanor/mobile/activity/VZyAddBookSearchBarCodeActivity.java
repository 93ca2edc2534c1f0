/*
 * Shows the books already added for a scanned barcode, with the passed tip as the title. Tapping
 * the add-book area, or receiving notification 9024, closes the screen. Each list row binds one
 * book from the passed list: its cover, name, grade, subject, press and concern count, resolved
 * against the AppState lookups. Tapping a row opens the book's details.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(initParent = true, value = R.layout.add_book_search_bar_code)
@VNotificationTag({ "9024", "9056" })
public class VZyAddBookSearchBarCodeActivity extends VZyTitle2Activity
		implements PageController, PageClickListener, ValueChangeListener {

	// Supplies the rows; getPosition returns its count, so every book gets a row.
	public static final VParamKey<VZyBookList> EXTRA_BOOKS = new VParamKey<VZyBookList>(null);
	public static final VParamKey<String> EXTRA_TIP = new VParamKey<String>(null);

	private String tip = "";
	
	private VZyBookList books = new VZyBookList();

	@VViewTag(R.id.list_search_result)
	private ListView resultList;
	@VViewTag(R.id.book_size_tv)
	private TextView sizeText;
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		books = this.getParam(EXTRA_BOOKS);
		this.tip = this.getParam(EXTRA_TIP);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// The header text is fixed and does not depend on the number of books.
		sizeText.setText("该条形码书籍已添加，请查看");
		setTitleAndVisibility(tip, true);

		((BaseAdapter) resultList.getAdapter()).notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == addBookLayout) {
			finish();
		}
	}

	@Override
	public BaseUiHolder createTab(View view, int currentPage, int nextPagePosition) {
		return new BookItemHolder();
	}

	@VLayoutTag(R.layout.book_item_full)
	public class BookItemHolder extends BaseUiHolder implements ChildViewListener {

		@VViewTag(R.id.img_head)
		private ImageView coverImage;

		@VViewTag(R.id.txt_book_name)
		private TextView nameText;

		@VViewTag(R.id.txt_grade)
		private TextView gradeText;

		@VViewTag(R.id.txt_subject)
		private TextView subjectText;

		@VViewTag(R.id.txt_press)
		private TextView pressText;

		@VViewTag(R.id.like_num_tv)
		private TextView concernText;

		public BookItemHolder() {
		}

		/**
		 * Binds all fields of the row for the book at this position, falling back to defaults
		 * where a lookup has no match.
		 */
		@Override
		public void onLayoutChanged(int layoutPosition) {
			String coverUrl = getCoverUrl(layoutPosition);
		
			// With no thumbnail and no full cover, the placeholder drawable is shown and no load
			// is made.
			if (coverUrl != null) {
				MyBitmapUtils.display(getContext(), coverImage,coverUrl,R.drawable.img_answer,R.drawable.img_answer);
			} else {
				coverImage.setImageResource(R.drawable.img_answer);
			}

			VZyBook book = books.get(layoutPosition);
			nameText.setText(book.getName());
			gradeText.setText(getGradeName(layoutPosition));
			// Scans all subjects, so the last one with a matching id sets the text. If none
			// matches, the text is left unchanged.
			for (VZySubject subjectItem : AppState.getSubjectList())

			{
				if (subjectItem.getId() == book.getSubjectId()) {
					subjectText.setText(subjectItem.getName());
				}
			}

			VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
			// An empty string is shown when the volumes map is null or has no entry for the book's
			// volume id.
			pressText.setText(AppState.getVolumesMap() != null && AppState.getVolumesMap().get(Long.valueOf(book.getVolumesId())) != null
					? AppState.getVolumesMap().get(Long.valueOf(book.getVolumesId())).getName() : "");
			// A book without a concern count shows 0.
			concernText.setText(book.hasConcernNum() ? (book.getConcernNum() + "") : (0 + ""));

		}

		/**
		 * The full book from the list is passed to the detail screen, together with a fixed source
		 * value.
		 */
		@Override
		public void onChildClicked(int layoutPosition, View view) {
			VZyBook book = books.get(layoutPosition);
			book.getId();
			VZyBook temp = new VZyBook();
			temp.setId(book.getId());
			VParams params = buildParams(VZyBookInfoActivity.BOOK_KEY, book)
					.set(VZyBookInfoActivity.SOURCE_KEY, "hehe");
			startActivity(createIntentWithParams(VZyBookInfoActivity.class, params));
		}

	}

	@Override
	public int getPosition(View view) {
		return books.getCount();
	}

	// A thumbnail takes priority over the full cover, and each is prefixed with its own base URL.
	// Null means there is no image.
	private String getCoverUrl(int layoutPosition) {
		VZyBook book = books.get(layoutPosition);
		if (book.hasCoverPhotoThumbnail()) {
			return AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
		} else if (book.hasCoverPhoto()) {
			return AppState.bookPhotoUrl + book.getCoverPhoto();
		}

		return null;
	}

	// Finds the grade by linear search on id. If no grade matches, the fixed "全部年级" label is
	// returned.
	private String getGradeName(int layoutPosition) {
		VZyGradeList gradeList = AppState.getGradeList();
		long gradeId = books.get(layoutPosition).getGradeId();
		for (VZyGrade grade : gradeList) {
			if (grade.getId() == gradeId)
				return grade.getName();
		}

		return "全部年级";
	}

	@Override
	public void onValueChanged(String key, Object value) {
		// Only 9024 closes the screen; any other key is ignored.
		if (key.equals("9024")) {
			finish();
		}
	}

}
