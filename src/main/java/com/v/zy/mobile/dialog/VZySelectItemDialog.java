/*
 * Shows a pickable list of names drawn from one of several AppState lists, chosen by the int type.
 * As PageController the dialog supplies the row count through getPosition and a fresh row holder
 * through createTab, and each holder fills its text in onLayoutChanged. Both methods use the same
 * type branches: types 1, 5, 10, 11 and 13 drop the list's first entry by reporting one fewer row
 * and reading index position + 1. Clicking a row sends its position and type to the SizeListener
 * and closes the dialog, while clicking the full layout only closes it.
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
import com.v.zy.mobile.listener.SizeListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.grade_dialog)
public class VZySelectItemDialog extends AVDialog implements PageController, PageClickListener {

    @VViewTag(R.id.list_grade)
    private ListView gradeList;
    @VViewTag(R.id.layout_full)
    private LinearLayout fullLayout;

    private SizeListener listener;
    private int type;

    public VZySelectItemDialog(SizeListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppState.debugMode) {
            applyStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        ((BaseAdapter)gradeList.getAdapter()).notifyDataSetChanged();
    }

    // number of entries for the selected list type; some types skip the first entry
    @Override
    public int getPosition(View item) {
        // Example: with 7 grades, type 0 gives 7 rows and type 1 gives 6. Type 3, negative types
        // and anything above 13 fall through to AppState.years. Each -1 here must stay paired with
        // a +1 index in onLayoutChanged, or the last row would read past the end of its list.
        return type == 1 ? AppState.getGradeList().getCount() - 1 : type == 0 ? AppState
                .getGradeList().getCount()
                : type == 2 ? AppState.getSubjectList().getCount() : type == 4 ? AppState
                .getBookTypeList().getCount()
                : type == 5 ? AppState.getSubjectList().getCount() - 1 : type == 6 ? AppState
                .getWritingTypes()
                .size()
                : type == 7 ? AppState.schoolYears.size() : type == 8 ? AppState.months.size() :
                type == 9 ? AppState.testTypes.size() :
                        type == 10 ? AppState.testTypes.size() - 1 :
                                type == 11 ? AppState.months.size() - 1 : type == 12 ? AppState
                                        .getBookVersionList().getCount() : type == 13 ? AppState
                                        .getBookVersionList().getCount() - 1 : AppState.years
                                        .size();
    }

    /**
     * Row holder; as an inner class it reads the enclosing dialog's type and listener.
     */
    @VLayoutTag(R.layout.grade_dialog_item)
    public class VZyGradeDialogItem extends BaseUiHolder implements ChildViewListener {
        @VViewTag(R.id.txt_grade_name)
        private TextView gradeNameText;

        @Override
        public void onLayoutChanged(int position) {
            // Skipping types read position + 1, so row 0 of type 1 shows the second grade. Type 7
            // appends the 学年 suffix to the school year, and types 8 and 11 append 月份 to the month.
            String name = type == 1 ? AppState.getGradeList().get(position + 1).getName() :
                    (type == 0 ? AppState.getGradeList().get(position).getName() : (type == 2 ? AppState.getSubjectList
                            ().get(position).getName() : type == 4 ? AppState.getBookTypeList().get(position)
                            .getName() :
                            type == 5 ? AppState
                                    .getSubjectList().get(position + 1).getName() : type == 6 ? AppState
                                    .getWritingTypes().get(position) :
                                    type == 7 ? AppState.schoolYears.get(position) + "学年" : type == 8 ? AppState
                                            .months.get(position) + "月份" : type == 9 ? AppState.testTypes.get
                                                    (position) : type == 10 ? AppState.testTypes.get(position + 1)
                                                    :
                                                    type == 11 ?
                                                            AppState.months.get(position + 1) + "月份" : type == 12 ?
                                                            AppState
                                                                    .getBookVersionList().get(position).getName() :
                                                            type == 13 ? AppState.getBookVersionList().get(position +
                                                                    1).getName() :
                                                                    AppState.years.get(position)));
            gradeNameText.setText(name);
        }

        @Override
        public void onChildClicked(int position, View parent) {
            // The position sent is the row index, which for the skipping types is one less than
            // the entry's index in its AppState list. The type is passed too, so the listener can
            // tell which list was shown.
            listener.onSizeChanged(position, type);
            onDismiss();
        }
    }

    @Override
    public BaseUiHolder createTab(View parent, int childType, int position) {
        // Every row gets a new holder whatever childType and position are; its text comes from
        // onLayoutChanged for that row's position.
        return new VZyGradeDialogItem();
    }

    @Override
    public void onClick(View view) {
        // Dismisses without calling the listener.
        if (view == fullLayout) {
            onDismiss();
        }
    }
}
