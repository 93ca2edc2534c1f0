/*
 * Lists the pending test papers held in AppState, with a check-box selection whose rows can be
 * deleted after confirmation. papers is filled in onPreCreate and rebuilt on each "9036"
 * notification, after which a refresh thread is started. toggleDeleteMode flips editMode, shows or
 * hides the confirm button, and makes the rows rebind so their check boxes appear or disappear.
 * onPostCreate toggles once from the initial true, so the screen opens with edit mode off.
 */
package com.ixsanor.mobile.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyPendingTestPaperList;
import com.v.zy.model.VZySubject;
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

/**
 * 草稿箱试卷作业添加
 */

@VLayoutTag(initParent = true, value = R.layout.uploading_task_list)
@VNotificationTag("9036")
public class VZyUploadingTestPaperTaskActivity extends VZyTitle2Activity implements PageController, ValueChangeListener {

	/**
	 * Rows read papers by position; the list is replaced as a whole on refresh.
	 */
	VZyPendingTestPaperList papers;

	@VViewTag(R.id.list_book)
	ListView listView;

	@VViewTag(R.id.btn_delete)
	private ImageButton deleteButton;

	@VViewTag(R.id.btn_confirm_delete)
	private Button confirmButton;

	Handler handler32 = new Handler();

	/**
	 * Starts true only so that the single toggle in onPostCreate turns it off.
	 */
	private boolean editMode = true;

	/**
	 * Checked row indices into papers; removing entries uses a boxed Integer so the value is
	 * removed, not an index.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	@Override
	protected void onPreCreate() {
		papers = new VZyPendingTestPaperList();
		for (Map.Entry<Long, VZyPendingTestPaper> entry : AppState.getPendingTestPapers().entrySet()) {
			papers.add(entry.getValue());
		}
		super.onPreCreate();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		setTitleText("未完成试卷");
		toggleDeleteMode();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == deleteButton) {
			toggleDeleteMode();
		} else if (v == confirmButton) {
			confirmDelete();
		}
	}

	/**
	 * Selections are cleared only when entering edit mode, so leaving it hides the check boxes but
	 * keeps the old positions until the next entry. The adapter is cast to BaseAdapter so that
	 * notifyDataSetChanged can make every row rebind against the new editMode.
	 */
	final void toggleDeleteMode() {
		if (this.editMode) {
			this.editMode = false;
			this.confirmButton.setVisibility(View.GONE);
		} else {
			this.editMode = true;
			this.confirmButton.setVisibility(View.VISIBLE);
			selectedPositions.clear();
		}
		((BaseAdapter) this.listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public BaseUiHolder createTab(View parent, int position, int viewType) {
		// Every row gets the same holder type.
		return new DeletePaperItem();
	}

	@Override
	public int getPosition(View item) {
		// Ignores the passed view and returns the number of papers.
		return papers.getCount();
	}

	@Override
	public void onValueChanged(String name, Object value) {
		// Only "9036" is handled. The list is rebuilt on this thread before the refresh thread
		// starts.
		if (name.equals("9036")) {
			papers = new VZyPendingTestPaperList();
			for (Map.Entry<Long, VZyPendingTestPaper> entry : AppState.getPendingTestPapers().entrySet()) {
				papers.add(entry.getValue());
			}
			Thread thread = new UploadingTestPaperRefreshThread(this);
			thread.start();
		}
	}

	@VLayoutTag(R.layout.test_paper_delete_item)
	private class DeletePaperItem extends BaseUiHolder implements ChildViewListener {
		@VViewTag(R.id.test_paper_name)
		private TextView nameText;

		@VViewTag(R.id.txt_subject)
		private TextView subjectText;

		@VViewTag(R.id.txt_uploader)
		private TextView uploaderText;

		@VViewTag(R.id.check_delete)
		private CheckBox checkBox;

		@Override
		public void onLayoutChanged(int position) {
			VZyPendingTestPaper paper = papers.get(position);

			nameText.setText(paper.getName());
			// No break, so the last subject with a matching id wins; the subject color is applied
			// even when none matches.
			for (VZySubject subject : AppState.getSubjectList()) {
				if (subject.getId() == paper.getSubject()) {
					subjectText.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.applySubjectColor(paper.getSubject(), subjectText);
			uploaderText.setText(paper.getUploadNickname());

			// Outside edit mode the check box is hidden, so its checked state is left as it was.
			if (editMode) {
				checkBox.setVisibility(View.VISIBLE);
				if (selectedPositions.contains(position)) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			} else {
				checkBox.setVisibility(View.GONE);
			}
		}

		@Override
		public void onChildClicked(int position, View view) {
			// Only check-box clicks are handled; clicks anywhere else in the row are ignored.
			if (view == checkBox) {
				if (checkBox.isChecked()) {
					selectedPositions.add(position);
					checkBox.setChecked(true);
				} else {
					selectedPositions.remove((Integer) position);
					checkBox.setChecked(false);
				}
			}
		}
	}

	private void confirmDelete(){
		// Does nothing with no rows checked; otherwise the count is put into the confirmation
		// text, and only "是" hands the activity to UploadingTestPaperDeleteListener.
		int size = selectedPositions.size();
		if (size != 0) {
			new AlertDialog.Builder(this)
					.setTitle("确认")
					.setMessage("你确定要删除这" + size + "本未完成的试卷吗？")
					.setPositiveButton("是", new UploadingTestPaperDeleteListener(this))
					.setNegativeButton("否", null).show();
		}
	}
}
