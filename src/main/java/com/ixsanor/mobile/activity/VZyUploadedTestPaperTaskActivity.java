/*
 * Lists the test papers held in AppState's test-paper map, one row each with name, subject and
 * uploader. A tap opens VZyShowTestPaperActivity for that paper. onPreCreate copies the map's
 * values into paperList before the base class's creation runs. createTab, getPosition and each row
 * then read that list by position. No count banner or image loader is used here.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyTestPaperList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.Map;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

/**
 * <p>
 * 已完成的试卷列表
 */
@VLayoutTag(initParent = true, value = R.layout.uploaded_task_list)
public class VZyUploadedTestPaperTaskActivity extends VZyTitle2Activity implements PageController {


    /**
     * A copy of the map's values taken once at creation; a null map leaves it empty.
     */
    VZyTestPaperList paperList;

    @Override
    protected void onPreCreate() {
        paperList = new VZyTestPaperList();
        if (AppState.getTestPaperMap() != null) {
            for (Map.Entry<Long, VZyTestPaper> map : AppState.getTestPaperMap()
                    .entrySet()) {
                paperList.add(map.getValue());
            }
        }
        super.onPreCreate();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("已完成答案");

    }

    @Override
    public BaseUiHolder createTab(View convertView, int groupPosition,
                                  int viewType) {
        return new TestPaperItem();
    }

    @Override
    public int getPosition(View convertView) {
        // Gives the number of papers in paperList, not a position.
        return paperList.getCount();
    }

    @VLayoutTag(R.layout.test_paper_item)
    private class TestPaperItem extends BaseUiHolder implements ChildViewListener {

        @VViewTag(R.id.test_paper_name)
        private TextView nameText;

        @VViewTag(R.id.txt_subject)
        private TextView subjectText;

        @VViewTag(R.id.txt_uploader)
        private TextView uploaderText;


        /**
         * If no subject id matches, the subject text keeps its previous value. With duplicate ids,
         * the last match sets the text.
         */
        @Override
        public void onLayoutChanged(int position) {
            VZyTestPaper paper = paperList.get(position);
            nameText.setText(paper.getName());
            for (VZySubject subject : AppState.getSubjectList()) {
                if (subject.getId() == paper.getSubject()) {
                    subjectText.setText(subject.getName());
                }
            }

            // The colour is applied from the subject id even when no subject name was found.
            VZySubjectColorUtil.applySubjectColor(paper.getSubject(), subjectText);

            uploaderText.setText(paper.getUploadNickname());
        }

        @Override
        public void onChildClicked(int gPosition, View convertView) {
            // The paper object itself is passed under VZyShowTestPaperActivity's paper key.
            VParams to = buildParams(VZyShowTestPaperActivity.paperKey, paperList.get(gPosition));
            startActivity(createIntentWithParams(VZyShowTestPaperActivity.class, to));
        }
    }

}
