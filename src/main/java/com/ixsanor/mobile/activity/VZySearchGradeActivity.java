/*
 * Lets the user pick at most one subject and one grade from two grids, then searches books
 * filtered by the chosen ids. Both grids draw from the global subject and grade lists but leave
 * out the first entry: grid position p stands for list index p + 1. That index is what the
 * selection fields store and what onClick reads back. Tapping a selected item again clears it, a
 * search needs at least one of the two chosen, and notification 9030 closes the screen.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.search_grade, initParent = true)
@VNotificationTag("9030")
public class VZySearchGradeActivity extends VZyTitle2Activity implements PageController, PageClickListener, ValueChangeListener {
    @VViewTag(R.id.gv_subjects)
    private GridView subjectGrid;
    @VViewTag(R.id.gv_grids)
    private GridView gradeGrid;
    @VViewTag(R.id.btn_book)
    private LinearLayout bookButton;
    /**
     * The currently checked buttons, kept so a new choice can uncheck the old one. Each is null
     * when nothing is selected in its grid.
     */
    private RadioButton selectedSubjectButton, selectedGradeButton;
    /**
     * -1 means no subject is chosen. Otherwise it is an index into the global subject list, and
     * never 0, because it is stored as grid position + 1.
     */
    int selectedSubjectIndex = -1;
    int selectedGradeIndex = -1;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("年级/科目搜索");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Rejects the tap only when neither a subject nor a grade is chosen. Either one alone is
        // enough, and the unset field is left off the book.
        if (view == bookButton) {
            if (!(selectedGradeIndex == -1 && selectedSubjectIndex == -1)) {
                VZyBook book = new VZyBook();
                if (selectedSubjectIndex != -1) {
                    book.setSubjectId(AppState.getSubjectList()
                            .get(selectedSubjectIndex).getId());
                }
                if (selectedGradeIndex != -1) {
                    book.setGradeId(AppState.getGradeList().get(selectedGradeIndex)
                            .getId());
                }
                // Requests the first page (0) with 20 per page. The user id is -1 when logged out.
                book.setNumPerPage(20);
                book.setPage(0);
                AppState.getHttpClient().requestBookChapters("h", book,
                        AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
                        new SearchGradeListener(this, this, book));
            } else {
                showMessage("请先选择一个关键词!");
            }
        }
    }

    /**
     * Type 0 builds subject cells and type 1 builds grade cells. Any other view gets no holder.
     */
    @Override
    public BaseUiHolder createTab(View view, int position, int type) {
        if (view == subjectGrid)
            return new GradeItemView(0);
        else if (view == gradeGrid)
            return new GradeItemView(1);
        return null;
    }

    @Override
    public int getPosition(View view) {
        // Returns one fewer than the list size because the first list entry is left out. For
        // example, 10 grades give 9 cells.
        if (view == subjectGrid)
            return AppState.getSubjectList().getCount() - 1;
        else if (view == gradeGrid)
            return AppState.getGradeList().getCount() - 1;
        return 0;
    }

    /**
     * The pos + 1 offset matches that count, so cell 0 shows list entry 1.
     */
    private String getItemName(int type, int pos) {
        if (type == 0)
            return AppState.getSubjectList().get(pos + 1).getName();
        else if (type == 1)
            return AppState.getGradeList().get(pos + 1).getName();
        return null;
    }

    @VLayoutTag(R.layout.gv_item)
    public class GradeItemView extends BaseUiHolder implements ChildViewListener {
        @VViewTag(R.id.txt_gv_item)
        private RadioButton itemButton;
        private int gradeType;

        public GradeItemView(int gradeType) {
            this.gradeType = gradeType;
        }

        @Override
        public void onLayoutChanged(int position) {
            itemButton.setText(getItemName(gradeType, position));
        }

        @Override
        public void onChildClicked(int position, View view) {
            if (view == itemButton) {
                if (gradeType == 0) {
                    // If the stored index equals this cell's index, the cell is already selected,
                    // so it is cleared and unchecked. Otherwise the previous button is unchecked
                    // and this one becomes the selection. For example, tapping subject cell 2
                    // twice sets selectedSubjectIndex to 3 and then back to -1.
                    if (selectedSubjectIndex == position + 1) {
                        selectedSubjectIndex = -1;
                        selectedSubjectButton.setChecked(false);
                        selectedSubjectButton = null;
                    } else {
                        selectedSubjectIndex = position + 1;
                        if (selectedSubjectButton != null)
                            selectedSubjectButton.setChecked(false);
                        selectedSubjectButton = itemButton;
                        selectedSubjectButton.setChecked(true);
                    }
                } else {
                    // The same toggle for grades, tracked separately, so a subject and a grade can
                    // both be selected at once.
                    if (selectedGradeIndex == position + 1) {
                        selectedGradeIndex = -1;
                        selectedGradeButton.setChecked(false);
                        selectedGradeButton = null;
                    } else {
                        selectedGradeIndex = position + 1;
                        if (selectedGradeButton != null)
                            selectedGradeButton.setChecked(false);
                        selectedGradeButton = itemButton;
                        selectedGradeButton.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public void onValueChanged(String code, Object value) {
        // Notification 9030 closes this screen.
        if (code.equals("9030"))
            // 收到通知后关闭本界面
            finish();
    }
}
