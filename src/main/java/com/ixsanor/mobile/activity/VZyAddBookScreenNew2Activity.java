/*
 * Lets the user pick a grade and a subject for a textbook, then starts the cover upload step. Two
 * grids share one holder class. Grid position p shows entry p+1 of the AppState subject or grade
 * list, so entry 0 of each list is never shown. Picking an option in one grid recomputes a
 * position map for the other grid from the sub-book list, and positions in that map are drawn grey
 * and cannot be clicked. The button checks both selections and login, then builds a VZyApplyBook
 * and passes it in the map that VZyAddBookCoverActivity.onPreCreate reads.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZySuitBookSub;
import com.v.zy.model.VZySuitBookSubList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.HashMap;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(initParent = true, value = R.layout.add_book_screen_new2)
@VNotificationTag({ "9045" })
public class VZyAddBookScreenNew2Activity extends VZyTitle2Activity
		implements PageController, PageClickListener, ValueChangeListener {

	public static final VParamKey<VZySuitBookSubList> EXTRA_SUB_BOOKS = new VParamKey<VZySuitBookSubList>(
			null);
	public static final VParamKey<Integer> EXTRA_SORT_ID = new VParamKey<Integer>(
			null);
	public static final VParamKey<String> EXTRA_VERSION = new VParamKey<String>(
			null);
	public static final VParamKey<String> EXTRA_BOOK_VERSION_ID = new VParamKey<String>(
			null);

	@VViewTag(R.id.gv_subjects)
	private GridView subjectGrid;
	@VViewTag(R.id.gv_grids)
	private GridView gradeGrid;
	@VViewTag(R.id.btn_book)
	private LinearLayout bookButton;

	// Sub-books read from the extras; they are the only source for the two position maps.
	private VZySuitBookSubList subBooks;
	private int sortId;

	// Grid positions, not list indices; -1 means nothing is chosen yet.
	private int selectedSubjectIndex = -1;
	private int selectedGradeIndex = -1;
	private String version = "";
	// Parsed with Long.parseLong on submit, so it must hold a decimal number or the click throws
	// NumberFormatException.
	private String bookVersionId = "";

	private VZySuitBookSubList pendingBooks = new VZySuitBookSubList();

	// Keys are grid positions and values are always true. A position that is present makes the
	// holder draw the option grey and ignore clicks.
	private HashMap<Integer, Boolean> disabledSubjects = new HashMap<Integer, Boolean>();
	private HashMap<Integer, Boolean> disabledGrades = new HashMap<Integer, Boolean>();

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		subBooks = this.getParam(EXTRA_SUB_BOOKS);
		sortId = this.getParam(EXTRA_SORT_ID).intValue();
		version = this.getParam(EXTRA_VERSION);
		bookVersionId = this.getParam(EXTRA_BOOK_VERSION_ID);

	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("教材信息");

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == bookButton) {
			// The grade is checked before the subject, so with neither chosen only the grade
			// message shows.
			if (selectedGradeIndex == -1) {
				showMessage("请选择教材年级");
			} else if (selectedSubjectIndex == -1) {
				showMessage("请选择教材科目");
			} else {
				if (!AppState.isLoggedIn()) {
					launchActivity(VZyOtherLoginActivity.class);
				} else {
					VZyApplyBook applyBook = new VZyApplyBook();
					applyBook.setSortId(sortId);
					applyBook.setVersion(version);
					applyBook.setBookVersionId(Long.parseLong(bookVersionId));
					// The +1 offset maps a grid position back to its list entry, for example grade
					// position 0 to grade list entry 1.
					applyBook.setGradeId(AppState.getGradeList()
							.get(selectedGradeIndex + 1).getId());
					applyBook.setSubjectId(AppState.getSubjectList()
							.get(selectedSubjectIndex + 1).getId());
					HashMap<String, Object> info = new HashMap<String, Object>();
					// sortId is boxed to Integer and STATUS is Boolean.TRUE, which matches the
					// casts in the cover activity.
					info.put("SORT", sortId);
					info.put("STATUS", true);
					info.put("BOOK", applyBook);
					startActivity(createIntentWithParams(
							VZyAddBookCoverActivity.class,
							buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO,
									info)));
				}
			}
		}
	}

	@Override
	public BaseUiHolder createTab(View gridView, int currentPage,
			int nextPagePosition) {
		// Holders are told apart by kind: 0 for the subject grid and 1 for the grade grid. Any
		// other view gets null.
		if (gridView == subjectGrid) {
			return new OptionItemHolder(0);
		} else if (gridView == gradeGrid) {
			return new OptionItemHolder(1);
		}
		return null;
	}

	@VLayoutTag(R.layout.gv_item_1)
	public class OptionItemHolder extends BaseUiHolder
			implements ChildViewListener {

		private int kind;

		@VViewTag(R.id.txt_gv_item)
		private RadioButton optionButton;

		public OptionItemHolder(int kind) {
			this.kind = kind;
		}

		/**
		 * Every rebind checks the map first, then the selection, so each option gets one of three
		 * looks: grey and unclickable, red when selected, or normal.
		 */
		@Override
		public void onLayoutChanged(int layoutPosition) {
			optionButton.setText(getItemName(kind, layoutPosition));

			if (kind == 0) {
				if (disabledSubjects.containsKey(layoutPosition)) {
					optionButton.setBackgroundResource(R.drawable.k_grey_bg);
					optionButton.setTextColor(getResources()
							.getColor(R.color.text_no_select));
					optionButton.setClickable(false);
				} else {
					if (selectedSubjectIndex == layoutPosition) {
						optionButton.setBackgroundResource(R.drawable.k_red_bg);
						optionButton.setTextColor(getResources()
								.getColor(R.color.text_red_color));
					} else {
						optionButton
								.setBackgroundResource(R.drawable.k_back_bg);
						optionButton.setTextColor(getResources()
								.getColor(R.color.text_color_6));
					}
					optionButton.setClickable(true);
				}
			} else {
				if (disabledGrades.containsKey(layoutPosition)) {
					optionButton.setBackgroundResource(R.drawable.k_grey_bg);
					optionButton.setTextColor(getResources()
							.getColor(R.color.text_no_select));
					optionButton.setClickable(false);
				} else {
					if (selectedGradeIndex == layoutPosition) {
						optionButton.setBackgroundResource(R.drawable.k_red_bg);
						optionButton.setTextColor(getResources()
								.getColor(R.color.text_red_color));
					} else {
						optionButton
								.setBackgroundResource(R.drawable.k_back_bg);
						optionButton.setTextColor(getResources()
								.getColor(R.color.text_color_6));
					}
					optionButton.setClickable(true);
				}
			}
		}

		@Override
		public void onChildClicked(int layoutPosition, View view) {
			// A click on a position in the map changes nothing. Otherwise the selection moves,
			// this grid redraws, and the other grid's map is rebuilt.
			if (view == optionButton) {
				if (kind == 0) {
					if (!disabledSubjects.containsKey(layoutPosition)) {
						selectedSubjectIndex = layoutPosition;
						((BaseAdapter) subjectGrid.getAdapter())
								.notifyDataSetChanged();
						markGradesAvailable(subBooks);
					}
				} else {
					if (!disabledGrades.containsKey(layoutPosition)) {
						selectedGradeIndex = layoutPosition;
						((BaseAdapter) gradeGrid.getAdapter())
								.notifyDataSetChanged();
						markSubjectsAvailable(subBooks);
					}
				}

			}

		}
	}

	// The item count is the list size minus one, because list entry 0 is skipped.
	@Override
	public int getPosition(View view) {

		if (view == subjectGrid) {
			return AppState.getSubjectList().getCount() - 1;
		} else if (view == gradeGrid) {
			return AppState.getGradeList().getCount() - 1;
		}
		return 0;
	}

	// Returns null for a kind other than 0 or 1.
	private String getItemName(int kind, int layoutPosition) {
		if (kind == 0) {
			return AppState.getSubjectList().get(layoutPosition + 1).getName();
		} else if (kind == 1) {
			return AppState.getGradeList().get(layoutPosition + 1).getName();
		}
		return null;
	}

	@Override
	public void onValueChanged(String key, Object value) {
		if (key.equals("9045")) {
			finish();
		}
	}

	// Gathers the sub-books whose grade matches the selected grade. For each subject list entry i
	// ≥ 1 with at least one such book, it records position i-1. Example: if the selected grade's
	// books cover the subject at list index 3, position 2 is stored and drawn grey.
	private HashMap<Integer, Boolean> markSubjectsAvailable(
			VZySuitBookSubList subBooks) {
		HashMap<Integer, Boolean> subjectsMap = new HashMap<Integer, Boolean>();
		VZySuitBookSubList list = new VZySuitBookSubList();
		// Needs selectedGradeIndex ≥ 0; it is only called after a grade click has set it.
		for (VZySuitBookSub books : subBooks) {
			if (books.getGradeId() == AppState.getGradeList()
					.get(selectedGradeIndex + 1).getId()) {
				list.add(books);
			}
		}

		for (int i = 1; i < AppState.getSubjectList().getCount(); i++) {
			for (VZySuitBookSub books : list) {
				if (books.getSubjectId() == AppState.getSubjectList().get(i)
						.getId()) {
					subjectsMap.put(i - 1, true);
					// Stops at the first matching book, because one match is enough to mark the
					// position.
					break;
				}
			}
		}
		// The previous map is replaced, not merged, so only the latest selection counts.
		disabledSubjects = subjectsMap;
		((BaseAdapter) subjectGrid.getAdapter()).notifyDataSetChanged();
		return subjectsMap;
	}

	// Mirrors markSubjectsAvailable with the roles swapped. Books whose subject matches the
	// selected subject are gathered, and each grade list entry i ≥ 1 with one of them becomes
	// position i-1 in the grade map.
	private HashMap<Integer, Boolean> markGradesAvailable(
			VZySuitBookSubList subBooks) {
		HashMap<Integer, Boolean> gradesMap = new HashMap<Integer, Boolean>();
		VZySuitBookSubList list = new VZySuitBookSubList();
		for (VZySuitBookSub books : subBooks) {
			if (books.getSubjectId() == AppState.getSubjectList()
					.get(selectedSubjectIndex + 1).getId()) {
				list.add(books);
			}
		}

		for (int i = 1; i < AppState.getGradeList().getCount(); i++) {
			for (VZySuitBookSub books : list) {
				if (books.getGradeId() == AppState.getGradeList().get(i)
						.getId()) {
					gradesMap.put(i - 1, true);
					break;
				}
			}
		}
		disabledGrades = gradesMap;
		((BaseAdapter) gradeGrid.getAdapter()).notifyDataSetChanged();
		return gradesMap;
	}

}
