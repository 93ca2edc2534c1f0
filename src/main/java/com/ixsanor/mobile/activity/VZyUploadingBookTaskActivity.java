/*
 * Shows the books still under review as a list sorted newest-first by apply time, and lets the
 * user mark them for deletion behind a confirmation dialog. The list is copied from the pending
 * map in AppState and sorted when the screen is created and again whenever a value change arrives
 * with tag "9023". The paging framework asks getPosition for the row count and createTab for a row
 * holder, and each holder fills its row in onLayoutChanged. The editEnabled flag and
 * selectedPositions list are shared by the edit toggle, the dialog and the row redraws.
 */
package com.ixsanor.mobile.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.other.VZyTitle2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.uploading_book_task_list, initParent = true)
@VNotificationTag("9023")
public class VZyUploadingBookTaskActivity extends VZyTitle2Activity implements PageController, ValueChangeListener {
    @VViewTag(R.id.list_book)
    private ListView emptyBookList;

    @VViewTag(R.id.list_book_1)
    ListView bookList;
    @VViewTag(R.id.btn_delete)
    private Button deleteButton;
    @VViewTag(R.id.btn_confirm_delete)
    private Button confirmDeleteButton;
    @VViewTag(R.id.book_size_tv)
    private TextView bookSizeText;
    @VViewTag(R.id.book_size_ll)
    private LinearLayout bookSizeLayout;

    private LoadImageUtil imageLoader;//加载图片
    Handler handler = new Handler();

    /**
     * Starts true so that the single toggleEditMode call in onPostCreate leaves the screen in
     * non-edit mode with the confirm button hidden.
     */
    private boolean editEnabled = true;

    /**
     * Cleared each time edit mode is switched on; showDeleteDialog uses its size as the count of
     * books to delete.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    ArrayList<VZyApplyBook> applyBooks = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//将系统时间支持自定义输出


    @Override
    protected void onPreCreate() {
        // The snapshot is built and sorted before the superclass step runs.
        this.applyBooks = new ArrayList<>(AppState.getPendingApplyBooks().values());
        ApplyTimeComparator applyTimeComparator = new ApplyTimeComparator();
        java.util.Collections.sort(this.applyBooks, applyTimeComparator);
        super.onPreCreate();
        imageLoader = new LoadImageUtil();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == deleteButton) {
            toggleEditMode();
        } else if (v == confirmDeleteButton) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        int size = selectedPositions.size();
        // With nothing selected no dialog is shown, so the user is never asked to delete zero
        // books.
        if (size == 0) {
            return;
        }

        new AlertDialog.Builder(this).setTitle("确认").setMessage("你确定要删除这" + size + "本未完成的书吗？")
                .setPositiveButton("是", new UploadingBookDeleteClickListener(this))
                .setNegativeButton("否", null).show();
    }

    /**
     * Each call flips the mode; switching it on also clears the old selection, and the adapter is
     * told to redraw so the rows pick up the new mode.
     */
    final void toggleEditMode() {
        if (editEnabled) {
            editEnabled = false;
            confirmDeleteButton.setVisibility(View.GONE);
        } else {
            editEnabled = true;
            confirmDeleteButton.setVisibility(View.VISIBLE);
            selectedPositions.clear();
        }
        ((BaseAdapter)bookList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("审核中的教材");
        toggleEditMode();
        updateBookCount();
        emptyBookList.setVisibility(View.GONE);
        bookList.setVisibility(View.VISIBLE);
    }

    /**
     * Counts the AppState pending map directly rather than applyBooks; for example, three entries
     * show "共找到3本书", and an empty map hides the whole count bar.
     */
    public void updateBookCount() {
        if (AppState.getPendingApplyBooks().size() > 0) {
            bookSizeLayout.setVisibility(View.VISIBLE);
            bookSizeText.setText("共找到" + AppState.getPendingApplyBooks().size() + "本书");
        }else{
            bookSizeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseUiHolder createTab(View convertView, int position, int childCount) {
        return new BookViewHolder();
    }

    @VLayoutTag(R.layout.uploading_book_task_list_delete_item)
    public class BookViewHolder extends BaseUiHolder implements ChildViewListener {
        @VViewTag(R.id.code_tv)
        private TextView codeText;
        @VViewTag(R.id.coverphoto_iv)
        private ImageView coverImage;
        @VViewTag(R.id.cip_iv)
        private ImageView cipImage;
        @VViewTag(R.id.code_iv)
        private ImageView codeImage;
        @VViewTag(R.id.time)
        private TextView timeText;


        @Override
        public void onChildClicked(int position, View childView) {

        }

        @Override
        public void onLayoutChanged(int position) {
            // Each image is shown only when its field is both present and non-empty; either check
            // failing hides it.
            VZyApplyBook book = applyBooks.get(position);
            if (book.hasCoverPhoto()) {
                if (!TextUtils.isEmpty(book.getCoverPhoto())) {
                    coverImage.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                }
            } else {
                coverImage.setVisibility(View.GONE);
            }

            if (book.hasCip()) {
                if (!TextUtils.isEmpty(book.getCip())) {
                    cipImage.setVisibility(View.VISIBLE);
                } else {
                    cipImage.setVisibility(View.GONE);
                }
            } else {
                cipImage.setVisibility(View.GONE);
            }
            if (book.hasBarCode()) {
                if (!TextUtils.isEmpty(book.getBarCode())) {
                    codeImage.setVisibility(View.VISIBLE);
                    // The bar code text is only written in the branch where the bar code icon is
                    // shown.
                    codeText.setText(book.getBarCode());
                } else {
                    codeImage.setVisibility(View.GONE);
                }
            } else {
                codeImage.setVisibility(View.GONE);
            }

            timeText.setText(book.getApplyTime());

        }

    }

    @Override
    public int getPosition(View convertView) {
        return this.applyBooks.size();
    }

    @Override
    public void onValueChanged(String tag, Object object) {
        // Only the tag declared in @VNotificationTag is handled; the list is rebuilt and re-sorted
        // in the same way as in onPreCreate before the refresh thread starts and the count bar is
        // updated.
        if (tag.equals("9023")) {
            this.applyBooks = new ArrayList<>(AppState.getPendingApplyBooks().values());
            ApplyTimeComparator applyTimeComparator = new ApplyTimeComparator();
            java.util.Collections.sort(this.applyBooks, applyTimeComparator);
            new UploadingBookRefreshThread(this).start();
            updateBookCount();

        }
    }

    /**
     * Orders books by descending apply time: if book A was applied "2020-01-02 10:00:00" and book
     * B "2020-01-01 10:00:00", comparing A to B gives date1 before date0, so -1, and A sorts
     * first.
     */
    public class ApplyTimeComparator implements java.util.Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            int result = 0;
            // Any null book, bad cast or time that does not match the yyyy-MM-dd HH:mm:ss pattern
            // leaves the result at 0, so that pair counts as equal.
            try {
                VZyApplyBook book0 = (VZyApplyBook) arg0;
                VZyApplyBook book1 = (VZyApplyBook) arg1;
                Date date0 = dateFormat.parse(book0.getApplyTime());
                Date date1 = dateFormat.parse(book1.getApplyTime());
                result = date1.compareTo(date0);
            } catch (Exception ex) {
            }
            return result;
        }
    }

    @Override
    public void finish() {
        imageLoader.release();
        super.finish();
    }

}
