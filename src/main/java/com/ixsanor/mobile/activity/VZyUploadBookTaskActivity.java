/*
 * Shows how many books are in four AppState lists and links to the screen for each list. The
 * counts are set in onPostCreate, and each later notification refreshes only the counter tied to
 * that event. The upload button opens the add-cover screen with a STATUS flag when a user is
 * logged in, and opens the login screen otherwise.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;

import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * Each of the four notification codes refreshes exactly one of the counters in onValueChanged.
 */
@VLayoutTag(R.layout.upload_book_task)
@VNotificationTag({"9023", "9035", "9050", "9051"})
public class VZyUploadBookTaskActivity extends AVUMActivity implements
        PageClickListener, ValueChangeListener {
    @VViewTag(R.id.btn_back)
    private ImageView backButton;

    @VViewTag(R.id.txt_uploading_num)
    private TextView uploadingCountText;
    @VViewTag(R.id.txt_uploaded_num)
    private TextView uploadedCountText;
    @VViewTag(R.id.txt_uploaded_num_no)
    private TextView uploadNoCountText;
    @VViewTag(R.id.txt_uploaded_num_help)
    private TextView uploadHelpCountText;

    @VViewTag(R.id.btn_uploading)
    private RelativeLayout uploadingLayout;
    @VViewTag(R.id.btn_uploaded)
    private RelativeLayout uploadedLayout;
    @VViewTag(R.id.btn_upload_no)
    private RelativeLayout uploadNoLayout;
    @VViewTag(R.id.btn_uploaded_help)
    private RelativeLayout uploadedHelpLayout;

    @VViewTag(R.id.btn_upload_answer)
    private Button uploadAnswerButton;

    private Handler handler = new Handler();

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        // Each count is shown in the form "共N册", so a list of 3 books shows "共3册". The pending
        // list feeds the uploading counter, favorites feed the uploaded counter, approved books
        // feed the "no" counter and archived books feed the help counter.
        uploadingCountText.setText("共" + AppState.getPendingApplyBooks().size()+"册");
        uploadedCountText.setText("共" + AppState.getFavoriteBooks().size() + "册");
        uploadNoCountText.setText("共" + AppState.getApprovedApplyBooks().size()+"册");
        uploadHelpCountText.setText("共" + AppState.getArchivedBooks().size()+"册");
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == uploadingLayout) {
            launchActivity(VZyUploadingBookTaskActivity.class);
        } else if(view == uploadedLayout) {
            launchActivity(VZyUploadedBookTaskActivity.class);
        } else if(view == uploadAnswerButton) {
            // Starting a new upload needs a logged-in user; otherwise the login screen opens
            // instead.
            if (AppState.isLoggedIn()) {
                // A map with STATUS set to true is passed under EXTRA_BOOK_INFO to the add-cover
                // screen.
                HashMap<String, Object> book = new HashMap<String, Object>();
                book.put("STATUS", true);
                startActivity(createIntentWithParams(VZyAddBookCoverActivity.class,
                        buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO, book)));
            } else {
                launchActivity(VZyOtherLoginActivity.class);
            }
        } else if(view == uploadNoLayout) {
            launchActivity(VZyUploadnoBookTaskActivity.class);
        } else if(view == uploadedHelpLayout) {
            launchActivity(VZyUploadHelpBookTaskActivity.class);
        }
    }

    @Override
    public void onValueChanged(String event, Object value) {
        // 9023 refreshes the favorites counter, 9035 the pending counter, 9050 the approved
        // counter and 9051 the archived counter; any other event is ignored.
        if (event.equals("9023")) {
            uploadedCountText.setText("共" + AppState.getFavoriteBooks().size() + "册");
        } else if(event.equals("9035")) {
            uploadingCountText.setText("共" + AppState.getPendingApplyBooks().size()+"册");
        } else if(event.equals("9050")) {
            uploadNoCountText.setText("共" + AppState.getApprovedApplyBooks().size()+"册");
        } else if(event.equals("9051")) {
            uploadHelpCountText.setText("共" + AppState.getArchivedBooks().size()+"册");
        }
    }
}
