/*
 * Shows the books held in AppState's owned-books map as swipeable rows, with a delete mode for
 * choosing several rows and a way to re-open a book for uploading again. Row holders record
 * checkbox picks as row indexes in selectedPositions. refreshDeleteMode syncs the buttons with the
 * touch listener and clears those picks, and confirmDelete asks for confirmation before handing
 * off to a delete listener. A notification whose key matches the class's tag reaches
 * onValueChanged, which rebuilds books and the count. A tap on a row body resolves the matching
 * catalog and book and starts the upload flow with those parameters.
 */
package com.ixsanor.mobile.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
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
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.uploading_book_task_list,initParent = true)
@VNotificationTag("9054")
public class VZyUploadNoCataLogTaskActivity extends VZyTitle2Activity implements PageController,ValueChangeListener {
    VZyBookList books;
    private Handler handler25 = new Handler();

    @VViewTag(R.id.list_book)
    SwipeListView swipeListView;

    private LoadImageUtil imageLoader;

    @VViewTag(R.id.book_size_tv)
    private TextView bookSizeText;

    @VViewTag(R.id.book_size_ll)
    private LinearLayout bookSizeLayout;

    @VViewTag(R.id.btn_delete)
    Button deleteButton;

    @VViewTag(R.id.btn_confirm_delete)
    Button confirmDeleteButton;

    /**
     * Row indexes into books for the rows checked in delete mode; refreshDeleteMode empties it and
     * confirmDelete reports its size.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

    /**
     * Kept equal to whether the confirm button is visible; refreshDeleteMode rewrites it on each
     * call.
     */
    boolean deleteMode = true;

    @Override
    protected void onPreCreate() {
        books = new VZyBookList();
        if(AppState.getOwnedBooks() != null){
            for (Map.Entry<Long, VZyBook> en : AppState.getOwnedBooks().entrySet()) {
                books.add(en.getValue());
            }
        }
        /** 如果从别处启动了这个页面，请调用super.onPreCreate以处理页面初始化参数 */
        super.onPreCreate();

        imageLoader = new LoadImageUtil();
    }

    @Override
    protected void onPostCreate() {
        /** 如果本页面有setContentView之类初始化界面操作,请调用super.onPostCreate，通常post意味着所有结构已创建，可进行各View的初始化 */
        super.onPostCreate();
        setTitleText("审核未通过的答案");
        // Runs before the count and button setup, so the selection starts empty and the button
        // label already matches the touch listener.
        refreshDeleteMode();

        refreshBookCount();
        deleteButton.setVisibility(View.VISIBLE);

        // post queues the runnable on the button's message queue, so it runs after the current
        // layout pass instead of immediately.
        deleteButton.post(new DeleteButtonRunnable(this));

        swipeListView.setSwipeListViewListener(new NoCatalogSwipeListener(this));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        /** 如果重写父类方法以处理某些View的click事件，请在最前方调用super.onClick把事件传递给父类 */
        super.onClick(v);
        if (v == deleteButton) {
            // The argument is evaluated before the label flips: true when the button still reads
            // the delete label, then the next line swaps the label.
            swipeListView.getTouchListener().a(deleteButton.getText().equals("删除"));
            deleteButton.setText(deleteButton.getText().equals("删除") ? "取消" : "删除");
        } else if (v == confirmDeleteButton) {
            confirmDelete();
        }
    }
    /**
     * With nothing selected, no dialog opens. Otherwise the message embeds the count; for example,
     * two checked rows give the text with 2. The positive button hands off to
     * NoCatalogDeleteClickListener, and the negative button has no listener, so it only closes the
     * dialog.
     */
    private void confirmDelete() {
        int deleteSize = selectedPositions.size();
        if (deleteSize == 0) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("确认")
                .setMessage("你确定要删除这" + deleteSize + "本未完成的答案吗？")
                .setPositiveButton("是", new NoCatalogDeleteClickListener(this))
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * The button label, deleteMode and the confirm button's visibility all follow the single
     * boolean from the touch listener's g(); the selection is cleared on every call.
     */
    final void refreshDeleteMode() {
        boolean deleteModeEnabled = swipeListView.getTouchListener().g();
        deleteButton.setText(deleteModeEnabled ?  "取消" : "删除");
        if(deleteModeEnabled){
            deleteMode = true;
            confirmDeleteButton.setVisibility(View.VISIBLE);
        }else{
            deleteMode = false;
            confirmDeleteButton.setVisibility(View.GONE);
        }
        selectedPositions.clear();
    }

    /**
     * Uses the live map's size, not books, so it matches the list only after books has been
     * rebuilt from the same map.
     */
    private void refreshBookCount() {
        if (AppState.getOwnedBooks().size() > 0) {
            bookSizeLayout.setVisibility(View.VISIBLE);
            bookSizeText.setText("共找到" + AppState.getOwnedBooks().size() + "本书");
        } else {
            bookSizeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseUiHolder createTab(View convertView, int position, int pageIndex) {
        return new DeleteBookItemHolder();
    }

    @Override
    public int getPosition(View view) {
        return books.getCount();
    }


    /**
     * 教材条目
     */
    @VLayoutTag(R.layout.uploading_task_list_delete_item)
    public class DeleteBookItemHolder extends BaseUiHolder implements ChildViewListener {
        final VZyUploadNoCataLogTaskActivity activity = VZyUploadNoCataLogTaskActivity.this;


        @VViewTag(R.id.txt_book_name)
        private TextView bookNameText;//教材名称

        @VViewTag(R.id.img_head)
        private ImageView coverImage;//封面图片

        @VViewTag(R.id.txt_subject)
        private TextView subjectText;//科目名称

        @VViewTag(R.id.txt_grade)
        private TextView gradeText;//年级

        @VViewTag(R.id.txt_press)
        private TextView pressText;//版本

        @VViewTag(R.id.check_delete)
        private CheckBox selectCheckBox;

        @VViewTag(R.id.bottom_ll)
        private LinearLayout bottomLayout;

        @VViewTag(R.id.two_ll)
        private LinearLayout twoLayout;

        @VViewTag(R.id.update_catalog_ll)
        private LinearLayout updateCatalogLayout;

        @VViewTag(R.id.upload_ll)
        private LinearLayout uploadLayout;

        @VViewTag(R.id.no_ll)
        private LinearLayout noCatalogLayout;

        @VViewTag(R.id.book_itme_ll)
        private LinearLayout itemLayout;

        @VViewTag(R.id.no_tv)
        private TextView noCatalogText;

        @VViewTag(R.id.like_num_tv)
        private TextView likeNumText;

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onLayoutChanged(int position) {

            // final so the click listeners created below keep this row's book.
            final VZyBook book = books.get(position);

            // Clears the row background on each bind.
            itemLayout.setBackgroundDrawable(null);
            if(book.hasCatalogThumbnail()&&!book.getCatalogThumbnail().equals("")){
                String[] list = book.getCatalogThumbnail().split("\\|");
                int auth_yes = list.length;
            }
            bookNameText.setText(book.getName());
            String photoUrl;

            // Thumbnail path first, otherwise the full cover photo, each prefixed by its AppState
            // base URL.
            if(book.hasCoverPhotoThumbnail()){
                photoUrl = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
            }else {
                photoUrl = AppState.bookPhotoUrl + book.getCoverPhoto();
            }

            MyBitmapUtils.displayImage(getContext(), coverImage, photoUrl,R.drawable.img_answer, R.drawable.img_answer);

            // No break, so the last matching subject's name is used; with no match, the text is
            // left as it was.
            for (VZySubject sub : AppState.getSubjectList()) {
                if (sub.getId() == book.getSubjectId()) {
                    subjectText.setText(sub.getName());
                }
            }
            VZySubjectColorUtil.applySubjectColor(book.getSubjectId(),  subjectText);

            gradeText.setText(getGradeName(position));

            VZyVolumes volumes = AppState.getVolumesMap().get(book.getVolumesId());
            pressText.setText(volumes != null ? volumes.getName() : "");

            bottomLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.VISIBLE);

            uploadLayout.setVisibility(View.VISIBLE);
            // New listener objects are made on each bind, so a reused holder's buttons always act
            // on the book it currently shows.
            uploadLayout.setOnClickListener(new NoCatalogUploadClickListener(this,book));

            updateCatalogLayout.setVisibility(View.VISIBLE);
            updateCatalogLayout.setOnClickListener(new NoCatalogAnswerClickListener(this,book));

            noCatalogLayout.setVisibility(View.VISIBLE);
            noCatalogText.setText(book.getCatalogInfo().getFailState());

            // The check state is restored from selectedPositions because the holder can be rebound
            // to another row; contains compares boxed Integers by value.
            if(selectedPositions.contains(position)){
                selectCheckBox.setChecked(true);
            }else {
                selectCheckBox.setChecked(false);
            }

            // Shows the concern count when the book has one, otherwise the text "0".
            likeNumText.setText(book.hasConcernNum()?book.getConcernNum()+"":0+"");
        }

        @Override
        public void onChildClicked(final int position, View childView) {
            if(childView == selectCheckBox){
                if(selectCheckBox.isChecked()){
                    selectedPositions.add(position);
                    selectCheckBox.setChecked(true);
                }else {
                    // Integer.valueOf makes this call remove(Object) rather than remove(int
                    // index). For example, with [3, 0] and position 0, removing by index would
                    // drop the 3 instead of the 0.
                    selectedPositions.remove(Integer.valueOf(position));
                    selectCheckBox.setChecked(false);
                }
            }else {
                VZyBook vb = books.get(position);
                long bookId = vb.getId();
                VZyBook newBook = new VZyBook();

                newBook.setId(vb.getId());

                // Falls back to 0 when the book has no catalog info or the catalog has no chapter
                // id; the same rule is repeated for CHAPTER_ID_KEY below.
                long chapterId = vb.hasCatalogInfo() ? (vb.getCatalogInfo().hasChapterId() ? vb.getCatalogInfo().getChapterId() : 0) : 0;

                VZyCatalog catalog;
                VZyBook catalogBook;
                // The catalog comes from the cached catalog map or the book's own catalog. The
                // book is the matching hot book if one exists, otherwise vb itself.
                catalog = findCatalog(chapterId,vb);
                catalogBook = findBook(chapterId,vb);
                // Upload type 3 and the chapter fields travel with the chosen book and catalog; a
                // missing chapter name becomes the fixed all label.
                VParams params = VZyUploadNoCataLogTaskActivity.this.buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, catalogBook)
                        .set(VZyAddBookAnswerWorkActivity.CATALOG_KEY,catalog)
                        .set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 3)
                        .set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, (vb.hasCatalogInfo() ? (vb.getCatalogInfo().hasChapterId() ? vb.getCatalogInfo().getChapterId() : 0) : 0))
                        .set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY, (vb.hasCatalogInfo() ? (vb.getCatalogInfo().hasChapterName() ? vb.getCatalogInfo().getChapterName() : "全部") : "全部"));

                // The activity, the constant 1 and the assembled params are passed to the upload
                // helper.
                ForbiddenUploadUtil.startUpload(VZyUploadNoCataLogTaskActivity.this, 1, params);
            }

        }
    }

    @Override
    public void onValueChanged(String s, Object o) {
        // Any other key is ignored. For the matching key, books is replaced with a new list from
        // the owned-books map, and then the adapter and count banner are refreshed.
        if (s.equals("9054")) {
            books = new VZyBookList();
            for (Map.Entry<Long, VZyBook> en : AppState.getOwnedBooks().entrySet()) {
                books.add(en.getValue());
            }
            ((BaseAdapter) swipeListView.getAdapter()).notifyDataSetChanged();
            refreshBookCount();
        }
    }


    private String getGradeName(int position) {
        VZyGradeList list = AppState.getGradeList();
        long selectedGradeId = books.get(position).getGradeId();
        for(VZyGrade s : list){
            if(s.getId() == selectedGradeId){
                return s.getName();
            }
        }
        return "全部年级";
    }
    //先在缓存的目录中查找该书对应章节的目录，找不到时使用书本自带的目录信息
    VZyCatalog findCatalog(long chapterId,VZyBook book) {
        for (Map.Entry<Long, VZyCatalog> e : AppState.getCatalogMap().entrySet()) {
            VZyCatalog catalog = e.getValue();
            LogUtils.e(catalog.toString()+"*************************************************************************************"+chapterId);
            if(catalog.getBookId() == book.getId()){
                if (catalog.getChapterId() == chapterId) {
                    return catalog;
                }
            }
        }
        if(book.hasCatalogInfo()){
            return book.getCatalogInfo();
        }
        return null;
    }

    //查找同一本书且章节一致的书本，找不到时返回传入的书本
    VZyBook findBook(long chapterId,VZyBook b) {
        for (Map.Entry<Long, VZyBook> e : AppState.getHotBooks().entrySet()) {
            VZyBook book = e.getValue();
            LogUtils.e(book.toString()+"*************************************************************************************"+chapterId);
            if(book.getId() == b.getId()){
                if(book.hasCatalogInfo()){
                    if(book.getCatalogInfo().getChapterId() == chapterId){
                        return book;
                    }
                }
            }
        }
        return b;
    }

    @Override
    public void finish() {
        // The loader was created in onPreCreate and is released before the base finish.
        imageLoader.release();
        super.finish();
    }
}
