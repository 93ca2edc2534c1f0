/*
 * Lists the books held in AppState's archived-books map and opens a book's detail page when its
 * row is tapped. onPreCreate copies the map's values into books before the base class runs.
 * onPostCreate then sets the title, shows or hides the count banner and tells the list adapter to
 * redraw. createTab supplies a BookItemHolder for each row, and the holder fills the row's views
 * from books at the given position. finish releases the image loader before closing.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.VZyTitle2Activity;

import java.util.Map;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.uploaded_task_list,initParent = true)
public class VZyUploadHelpBookTaskActivity extends VZyTitle2Activity implements PageController {
    /**
     * Snapshot of the archived books, built once in onPreCreate; every row position used below is
     * an index into this list, not into the AppState map.
     */
    VZyBookList books;
    private Handler handler24 = new Handler();

    @VViewTag(R.id.list_book)
    private ListView bookListView;

    private LoadImageUtil imageLoader;

    @VViewTag(R.id.book_size_tv)
    private TextView bookSizeText;

    @VViewTag(R.id.book_size_ll)
    private LinearLayout bookSizeLayout;

    @Override
    protected void onPreCreate() {
        books = new VZyBookList();
        // A null map leaves books empty, so the list shows no rows; entries are added in the map's
        // own iteration order.
        if(AppState.getArchivedBooks() != null){
            for(Map.Entry<Long, VZyBook> en: AppState.getArchivedBooks().entrySet()){
                books.add(en.getValue());
            }
        }
        /** 如果从别处启动了这个页面，请调用super.onPreCreate以处理页面初始化参数 */
        super.onPreCreate();

        // Created after super.onPreCreate; finish calls release on it, so finish relies on
        // onPreCreate having run.
        imageLoader = new LoadImageUtil();
    }

    @Override
    protected void onPostCreate() {
        /** 如果本页面有setContentView之类初始化界面操作,请调用super.onPostCreate，通常post意味着所有结构已创建，可进行各View的初始化 */
        super.onPostCreate();

        setTitleText("求到答案的教材");
        // The banner count comes from the map's size at this moment; for example, 3 archived books
        // show the text with 3, and an empty map hides the banner with GONE so it takes no space.
        if (AppState.getArchivedBooks().size() > 0) {
            bookSizeLayout.setVisibility(View.VISIBLE);
            bookSizeText.setText("共找到" + AppState.getArchivedBooks().size() + "本书");
        } else {
            bookSizeLayout.setVisibility(View.GONE);
        }
        ((BaseAdapter) bookListView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public BaseUiHolder createTab(View convertView, int position, int pageIndex) {
        // Builds a fresh holder on every call; convertView, position and pageIndex are not used
        // here.
        return new BookItemHolder();
    }

    @Override
    public int getPosition(View view) {
        return books.getCount();
    }


    /**
     * 教材条目
     */
    @VLayoutTag(R.layout.uploaded_task_list_item)
    public class BookItemHolder extends BaseUiHolder implements ChildViewListener {

        @VViewTag(R.id.txt_book_name)
        private TextView bookNameText;

        @VViewTag(R.id.img_head)
        private ImageView coverImage;
        private Bitmap coverBitmap;
        private Bitmap placeholderBitmap;

        @VViewTag(R.id.txt_subject)
        private TextView subjectText;

        @VViewTag(R.id.txt_grade)
        private TextView gradeText;

        @VViewTag(R.id.txt_press)
        private TextView pressText;

        @Override
        public void onChildClicked(int position, View parent) {
            // position indexes books, so rows and clicks line up only while books is unchanged.
            VZyBook book = books.get(position);

            long bookId = book.getId();
            VZyBook newBook = new VZyBook();
            newBook.setId(book.getId());

            // Hands the whole book object to the detail page under its BOOK_KEY.
            VParams params = VZyUploadHelpBookTaskActivity.this.buildParams(VZyBookInfoActivity.BOOK_KEY, book);
            VZyUploadHelpBookTaskActivity.this.startActivity(VZyUploadHelpBookTaskActivity.this.createIntentWithParams(VZyBookInfoActivity.class, params));

        }

        @Override
        public void onLayoutChanged(int position) {
            VZyBook book = books.get(position);
            bookNameText.setText(book.getName());
            //封面图片(缩略图)
            if (coverBitmap == null) {
                coverBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_answer);
            }
            if (placeholderBitmap == null) {
                placeholderBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_answer);
            }

            String photoUrl;

            // Prefers the thumbnail path; without one it falls back to the full cover photo, each
            // joined to its own AppState base URL.
            if (book.hasCoverPhotoThumbnail()) {
                photoUrl = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
            } else {
                photoUrl = AppState.bookPhotoUrl + book.getCoverPhoto();
            }
            // The same drawable is passed for both fallback image arguments.
            MyBitmapUtils.displayImage(getContext(), coverImage, photoUrl,R.drawable.img_answer, R.drawable.img_answer);

            //根据book的SubjectId匹配科目名称
            for (VZySubject sub : AppState.getSubjectList()) {
                // There is no break, so the last subject with a matching id wins; if none matches,
                // this loop leaves the text unchanged.
                if (sub.getId() == book.getSubjectId()) {
                    subjectText.setText(sub.getName());
                }
            }
            VZySubjectColorUtil.applySubjectColor(book.getSubjectId(),  subjectText);


            gradeText.setText(getGradeName(position));

            // A volumes id with no entry in the map gives an empty press label rather than null.
            VZyVolumes volumes = AppState.getVolumesMap().get(book.getVolumesId());
            pressText.setText(volumes != null ? volumes.getName() : "");
        }
    }
    /**
     * Linear search of AppState's grade list for the grade id of the book at position; the first
     * match's name is returned, otherwise the fixed all-grades label.
     */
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
    @Override
    public void finish() {
        // Releases the loader before the base finish runs.
        imageLoader.release();
        VZyUploadHelpBookTaskActivity.super.finish();
    }
}
