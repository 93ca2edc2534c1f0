/*
 * Base screen with back and upload buttons and no title text. Back does not finish the activity by
 * itself: both clicks go to empty hooks, onBackClick and onUploadClick, that subclasses override.
 */
package com.v.zy.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 只有返回和上传按钮、没有标题文字的标题界面
 * 
 * 
 */
@VLayoutTag(-1)
public abstract class VZyTitleBackOtherSpecialActivity extends AVUMActivity implements
        PageClickListener {

    @VViewTag(R.id.btn_back)
    private ImageView backButton;

    @VViewTag(R.id.btn_upload)
    private Button uploadButton;

    @Override
    public void onClick(View v) {
        // Reference comparison with the injected buttons; clicks on any other view fall through
        // with no effect.
        if (v == backButton) {
            onBackClick();
        } else if (v == uploadButton) {
            onUploadClick();
        }
    }

    protected void onUploadClick() {

    }

    /**
     * If this is not overridden, the back button does nothing.
     */
    protected void onBackClick() {
    }

}
