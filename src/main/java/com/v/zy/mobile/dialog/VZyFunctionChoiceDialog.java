/*
 * Shows a choice dialog with a title, a list of function entries and a separate cancel list, whose
 * rows are inner holder objects created per list. Function rows take their labels from the
 * PagerDataSource by index. Choosing a function row reports its index back to that source and then
 * closes the dialog. The cancel row and the full-size button only close it.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.PagerDataSource;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.function_choice_dialog)
public class VZyFunctionChoiceDialog extends AVDialog implements PageController,
		PageClickListener {

	/**
	 * Source of the function row labels; it is also told which function index was picked.
	 */
	private PagerDataSource listener;
	@VViewTag(R.id.list_function)
	private ListView functionList;
	@VViewTag(R.id.list_cancel)
	private ListView cancelList;
	@VViewTag(R.id.btn_full)
	private LinearLayout fullButton;
	@VViewTag(R.id.txt_title)
	private TextView titleView;
	private String title;

	public VZyFunctionChoiceDialog(String title, PagerDataSource listener) {
		this.title = title;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupWindow is skipped in debug mode, and when it runs it comes before super.onCreate.
		if (!AppState.debugMode)
			setupWindow();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		// A null title hides the header view rather than showing empty text.
		if (title == null)
			titleView.setVisibility(View.GONE);
		else
			titleView.setText(title);
		((BaseAdapter) (functionList.getAdapter())).notifyDataSetChanged();
		((BaseAdapter) (cancelList.getAdapter())).notifyDataSetChanged();
	}

	@Override
	public BaseUiHolder createTab(View arg0, int arg1, int arg2) {
		BaseUiHolder holder = null;
		// Rows are typed by the identity of the list view: the cancel list gets type 2 and any
		// other view gets type 1.
		if (arg0 == cancelList)
			holder = new VZyGradeDialogItem(2);
		else
			holder = new VZyGradeDialogItem(1);
		return holder;
	}

	@Override
	public int getPosition(View arg0) {
		// Returns 1 for the cancel list and 2 for any other view, including the function list.
		int pos = 2;
		if (arg0 == cancelList)
			pos = 1;
		return pos;
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other view are ignored here.
		if (v == fullButton) {
			closeDialog();
		}
	}

	@VLayoutTag(R.layout.grade_dialog_item)
	public class VZyGradeDialogItem extends BaseUiHolder implements
			ChildViewListener {

		@VViewTag(R.id.txt_grade_name)
		private TextView nameView;
		// 2 marks the cancel entry, 1 a function entry
		private int type;

		public VZyGradeDialogItem(int type) {
			this.type = type;
		}

		@Override
		public void onLayoutChanged(int index) {
			if (type == 2) {
				nameView.setText("取消");
			} else
				nameView.setText(listener.getPageTitle(index, type));
		}

		@Override
		public void onChildClicked(int index, View layout) {
			if (type == 2) {
				VZyFunctionChoiceDialog.this.closeDialog();
			} else {
				// The selection is reported before the dialog closes, so the source sees the index
				// first.
				listener.onPageChanged(index);
				VZyFunctionChoiceDialog.this.closeDialog();
			}
		}
	}
}
