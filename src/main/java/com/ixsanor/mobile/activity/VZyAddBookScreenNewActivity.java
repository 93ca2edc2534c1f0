/*
 * Lets the user pick a publication year from a grid and a publisher from a dialog, then opens the
 * next screen with the fetched sub-books filtered by both choices. On creation it reads the sort
 * id, starts a book request for it and fills the year grid. The publisher index arrives through
 * onSizeChanged. Both indexes start at -1, and the book button checks them before it uses them. A
 * matching notification closes the screen.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZySelectItemDialog;
import com.v.zy.mobile.listener.SizeListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZySuitBookSub;
import com.v.zy.model.VZySuitBookSubList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.ArrayList;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(initParent = true, value = R.layout.add_book_screen_new)
@VNotificationTag({ "9045" })
public class VZyAddBookScreenNewActivity extends VZyTitle2Activity
		implements SizeListener, PageClickListener, ValueChangeListener {
	// The sort id passed in by the caller; onPreCreate unboxes it, so callers must supply it.
	public static final VParamKey<Integer> EXTRA_SORT_ID = new VParamKey<Integer>(
			null);

	@VViewTag(R.id.gv_version)
	private GridView versionGrid;
	@VViewTag(R.id.btn_book)
	private LinearLayout bookButton;
	@VViewTag(R.id.btn_version)
	private Button versionButton;

	ArrayList<String> versions;
	ArrayAdapter versionAdapter;
	VZySuitBookSubList subBooks;

	private int sortId;

	// -1 means no year has been chosen yet; otherwise it is an index into versions.
	int selectedVersion = -1;
	private int selectedPublisher = -1;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// This is read before onPostCreate, so loadBooks always has the sort id to send.
		sortId = this.getParam(EXTRA_SORT_ID).intValue();

	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("教材信息");
		loadBooks();
		versions = new ArrayList<String>();
		versions.add("2012");
		versions.add("2013");
		versions.add("2014");
		versions.add("2015");
		versions.add("2016");

		// The adapter and the click listener both get this activity, so grid taps can reach its
		// state.
		versionAdapter = new AddBookScreenAdapter(this, this, R.layout.gv_item_1,
				versions);

		versionGrid.setAdapter(versionAdapter);
		versionGrid.setOnItemClickListener(
				new AddBookScreenItemSelectListener(this));
		
		versionButton.setText("请选择");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == bookButton) {
			// The year is checked before the publisher, so only the first missing choice is
			// reported.
			if (selectedVersion == -1) {
				showMessage("请选择出版年份!");
			} else if (selectedPublisher == -1) {
				showMessage("请选择出版社!");
			} else {
				// If the book data has not arrived, the click sends the request again instead of
				// opening the next screen.
				if (subBooks != null) {
					startActivity(createIntentWithParams(VZyAddBookScreenNew2Activity.class,
							buildParams(VZyAddBookScreenNew2Activity.EXTRA_SUB_BOOKS,
									filterSubBooks()).set(
											VZyAddBookScreenNew2Activity.EXTRA_SORT_ID, sortId).set(
													VZyAddBookScreenNew2Activity.EXTRA_VERSION, versions.get(selectedVersion))
											.set(VZyAddBookScreenNew2Activity.EXTRA_BOOK_VERSION_ID, AppState.getBookVersionList().get(selectedPublisher + 1).getId())));
				} else {
					loadBooks();
					
				}
			}
		}else if(v == versionButton){
			// Shows the selection dialog for the publisher choice.
			VZySelectItemDialog dialog = new VZySelectItemDialog(this,13);
			openPage(dialog);
		}

	}

	private void loadBooks() {
		VZyBook book = new VZyBook();
		book.setSortId(sortId);

		LogUtils.e(sortId + "------------------------------------");

		AppState.getHttpClient().requestBookStatus("h", book,
				new AddBookScreenSuitCallback(this, this));

	}

	@Override
	public void onSizeChanged(int position, int kind) {

		LogUtils.e(position + "---------------" + kind);

		// Stores the raw dialog position; the +1 offset is applied only when the list is read.
		selectedPublisher = position;
		versionButton.setText(AppState.getBookVersionList().get(selectedPublisher + 1).getName());

	}

	private VZySuitBookSubList filterSubBooks() {
		VZySuitBookSubList list = new VZySuitBookSubList();
		
		LogUtils.e(AppState.getBookVersionList().get(selectedPublisher + 1).getId() + "******************************************************************---------------"+ AppState.getBookVersionList().get(selectedPublisher + 1).getName());
		LogUtils.e(versions.get(selectedVersion) + "******************************************************************---------------");
		
		// A sub-book is kept only if both its year and its publisher match. For example, year
		// index 2 selects "2014", and the publisher id is compared as a string with the sub-book's
		// numeric id.
		for (VZySuitBookSub sub : subBooks) {
			if (versions.get(selectedVersion).equals(sub.getVersion()) && AppState
					.getBookVersionList().get(selectedPublisher + 1).getId().equals(""
							+ sub.getBookVersionId())) {
				list.add(sub);
			}
		}
		
		LogUtils.e("" + list);

		return list;
	}

	@Override
	public void onValueChanged(String key, Object value) {

		// The key matches the notification this class registers for.
		if (key.equals("9045")) {
			finish();
		}
	}
}
