/*
 * Base screen with a back button, a keyword field and a search button. The search button passes
 * the trimmed keyword to the abstract doSearch, and back finishes the activity. After creation a
 * SearchKeyListener built with this activity is attached to the keyword field.
 */
package com.v.zy.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 有搜索栏的标题界面
 * 
 * 
 */
@VLayoutTag(-1)
public abstract class VZyTitleSearchActivity extends AVUMActivity implements PageClickListener {

    @VViewTag(R.id.btn_back)
    private ImageView backButton;

    @VViewTag(R.id.edit_key_word)
    EditText keywordEdit;

    @VViewTag(R.id.btn_search)
    protected Button searchButton;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Attached after the base post-create step has run; SearchKeyListener receives this
        // activity.
        keywordEdit.setOnKeyListener(new SearchKeyListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == searchButton) {
            // The keyword is trimmed before doSearch, so an entry of only spaces arrives as an
            // empty string.
            doSearch(keywordEdit.getText().toString().trim());
        } else if (v == backButton) {
            finish();
        }
    }

    protected abstract void doSearch(String keyword);

}
