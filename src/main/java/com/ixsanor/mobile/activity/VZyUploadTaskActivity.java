/*
 * Shows how many books fall into each upload-task category and opens the matching sub-screen when
 * one is tapped. onPostCreate loads the downloaded book list from the cache database and fills the
 * download and subscribe counts. refreshCounts then fills the other four counts from in-memory
 * AppState collections, and requestTaskStats asks the server for a per-user summary. The bookList
 * field is shared state: it is loaded once and later handed to the download answers screen. Each
 * count-change notification starts its own background thread that is given this activity.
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
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.model.VZyBookList;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

/**
 * 上传任务界面
 */
@VLayoutTag(R.layout.upload_task)
@VNotificationTag({"9052", "9053", "9054",
        "9055", "9065", "9071"})
public class VZyUploadTaskActivity extends AVUMActivity implements PageClickListener, ValueChangeListener {

    @VViewTag(R.id.btn_back)
    private ImageView backButton;

    @VViewTag(R.id.txt_upload_num)
    TextView uploadNumText;
    @VViewTag(R.id.txt_ing_num)
    TextView ingNumText;
    @VViewTag(R.id.txt_ed_num)
    TextView edNumText;

    @VViewTag(R.id.txt_no_num)
    TextView noNumText;

    @VViewTag(R.id.txt_download_num)
    TextView downloadNumText;
    @VViewTag(R.id.txt_subscribe_num)
    TextView subscribeNumText;

    @VViewTag(R.id.btn_upload)
    private RelativeLayout uploadBtn;
    @VViewTag(R.id.btn_ed)
    private RelativeLayout edBtn;
    @VViewTag(R.id.btn_ing)
    private RelativeLayout ingBtn;
    @VViewTag(R.id.btn_no)
    private RelativeLayout noBtn;

    @VViewTag(R.id.btn_download)
    private RelativeLayout downloadBtn;
    @VViewTag(R.id.btn_subscribe)
    private RelativeLayout subscribeBtn;

    @VViewTag(R.id.btn_upload_answer)
    private Button uploadAnswerBtn;
    // Loaded in onPostCreate, so the download count and the list opened from the download button
    // come from the same query.
    VZyBookList bookList;
    // Created during construction, so it is bound to the looper of the constructing thread.
    Handler handler = new Handler();

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        bookList = AppState.getCacheDb().getDownloadBooks();
        // refreshCounts never touches the download and subscribe labels, so they keep the values
        // set here.
        downloadNumText.setText("共" + bookList.getCount() + "册");
        subscribeNumText.setText("共" + AppState.getSubscribedBooks().size() + "册");
        // Shows the locally known counts right away, before the server summary arrives.
        refreshCounts();
        requestTaskStats();
    }

    // Each label reads 共N册, with N the size of one AppState collection; a catalog map with 3
    // entries shows 共3册.
    final void refreshCounts() {
        uploadNumText.setText("共" + AppState.getCatalogMap().size() + "册");
        ingNumText.setText("共" + AppState.getNewBooks().size() + "册");
        edNumText.setText("共" + AppState.getReadBooks().size() + "册");
        noNumText.setText("共" + AppState.getOwnedBooks().size() + "册");
    }

    public void requestTaskStats() {
        long userId = AppState.getCurrentUser().getId();
        // The reply goes to UploadTaskLoadCallback, which receives this activity in both
        // arguments.
        AppState.getHttpClient().requestItemSummary("h", userId, new UploadTaskLoadCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        // Matching is by view identity against the injected fields, so a view not listed here is
        // ignored.
        if (view == backButton) {
            finish();
        } else if (view == uploadBtn) {
            launchActivity(com.ixsanor.mobile.activity.VZyUploadingTaskActivity.class);
        } else if (view == edBtn) {
            launchActivity(com.ixsanor.mobile.activity.VZyUploadedTaskActivity.class);
        } else if (view == noBtn) {
            launchActivity(com.ixsanor.mobile.activity.VZyUploadNoCataLogTaskActivity.class);
        } else if (view == ingBtn) {
            launchActivity(com.ixsanor.mobile.activity.VZyUploadingCataLogTaskActivity.class);
        } else if (view == uploadAnswerBtn) {
            ForbiddenUploadUtil.startUpload(this, 0, null);
        } else if (view == downloadBtn) {
            // The list travels under the key the target screen declares, so both sides must use
            // BOOK_LIST_KEY.
            VParams params = this.buildParams(VZyDownloadAnswersActivity.BOOK_LIST_KEY, bookList);
            startActivity(
                    createIntentWithParams(VZyDownloadAnswersActivity.class
                            , params));
        } else if (view == subscribeBtn) {
            launchActivity(com.ixsanor.mobile.activity.VZySubscribeAnswersActivity.class);
        }
    }

    @Override
    public void onValueChanged(String notifycode, Object object) {
        // 收到数量变化通知后在后台线程刷新对应计数
        if (notifycode.equals("9065")) {
            // This is a separate if ahead of the else-if chain; since the strings differ, it never
            // changes which branch below runs.
            new BookCountUpdateThread(this).start();
        }
        if (notifycode.equals("9053")) {
            new CatalogCountUpdateThread(this).start();
        } else if (notifycode.equals("9071")) {
            new PendingCountUpdateThread(this).start();
        } else if (notifycode.equals("9055")) {
            new DraftCountUpdateThread(this).start();
        } else if (notifycode.equals("9054")) {
            new BookTotalUpdateThread(this).start();
        } else if (notifycode.equals("9052")) {
            new ArchiveCountUpdateThread(this).start();
        }
    }

}
