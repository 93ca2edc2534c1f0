/*
 * Shows the books whose answers are under review, with their cover, subject, grade, volume and
 * concern count, and opens the answer upload flow when a row is tapped. The list is copied from
 * AppState's new-books map at creation and again when a value change with tag "9054" arrives. The
 * paging framework reads the row count from getPosition and makes a CatalogViewHolder per row. On
 * a tap, the row's chapter is resolved against AppState's catalog and hot-book maps, and the
 * result goes to the upload screen's parameter keys.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.v.zy.other.VZyTitle2Activity;

import java.util.Map;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value=R.layout.uploaded_task_list, initParent = true)
@VNotificationTag("9054")
public class VZyUploadingCataLogTaskActivity extends VZyTitle2Activity implements PageController, ValueChangeListener {
    /**
     * Rebuilt as a new list each time rather than edited in place; row positions index into it.
     */
    VZyBookList books;

    @VViewTag(R.id.list_book)
    ListView listBook;
    @VViewTag(R.id.book_size_tv)
    private TextView bookSizeText;
    @VViewTag(R.id.book_size_ll)
    private LinearLayout bookSizeLayout;

    private LoadImageUtil imageLoader;
    Handler handler = new Handler();

    @Override
    protected void onPreCreate() {
        books = new VZyBookList();
        // A null map leaves the list empty.
        if (AppState.getNewBooks() != null) {
            for (Map.Entry<Long, VZyBook> bookEntry : AppState.getNewBooks().entrySet()) {
                books.add(bookEntry.getValue());
            }
        }
        super.onPreCreate();
        imageLoader = new LoadImageUtil();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("审核中的答案");
        updateBookCount();
        ((BaseAdapter)listBook.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Counts the AppState map, not the local list; a map with five entries shows "共找到5本书", and an
     * empty one hides the count bar.
     */
    private void updateBookCount() {
        if (AppState.getNewBooks().size() > 0) {
            bookSizeLayout.setVisibility(View.VISIBLE);
            bookSizeText.setText("共找到" + AppState.getNewBooks().size() + "本书");
        }else {
            bookSizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first catalog entry whose book id and chapter id both match. If there is no
     * match, it falls back to the book's own catalog info, or null if the book has none.
     */
    private VZyCatalog findCatalog(long chapterId, VZyBook book) {
        for (Map.Entry<Long, VZyCatalog> c : AppState.getCatalogMap().entrySet()) {
            VZyCatalog catalog = c.getValue();
            LogUtils.e(catalog.toString() + "*************************************************************************************" + chapterId );
            if (catalog.getBookId() == book.getId() && catalog.getChapterId() == chapterId) {
                return catalog;
            }
        }

        return (book.hasCatalogInfo()) ? book.getCatalogInfo() : null;
    }

    /**
     * Looks for a hot book with the same id whose catalog chapter matches; if none is found, the
     * passed book itself is returned, so the result is never null when book is not null.
     */
    private VZyBook findBook(long chapterId, VZyBook book) {
        for (Map.Entry<Long, VZyBook> c : AppState.getHotBooks().entrySet()) {
            VZyBook mBook = c.getValue();
            LogUtils.e(mBook.toString() + "*************************************************************************************" + chapterId );
            if (mBook.getId() == book.getId() && mBook.hasCatalogInfo() && mBook.getCatalogInfo().getChapterId() == chapterId) {
                return mBook;
            }
        }
        return book;
    }

    @Override
    public void onValueChanged(String tag, Object object) {
        if (tag.equals("9054")) {
            // The tag matches @VNotificationTag, so this screen reloads only on its own
            // notification.
            this.books = new VZyBookList();
            for (Map.Entry<Long, VZyBook> bookEntry : AppState.getNewBooks().entrySet()) {
                books.add(bookEntry.getValue());
            }
            new UploadingCatalogRefreshThread(this).start();
            updateBookCount();
        }
    }

    @Override
    public BaseUiHolder createTab(View convertView, int position, int childCount) {
        return new CatalogViewHolder();
    }

    @Override
    public int getPosition(View convertView) {
        return this.books.getCount();
    }

    /**
     * Finds the grade by a linear scan of the grade list; an id with no match, including one
     * absent from the list, shows "全部年级".
     */
    private String getGradeName(int listIndex) {
        VZyGradeList grades = AppState.getGradeList();
        long gradeId = books.get(listIndex).getGradeId();
        for (VZyGrade grade : grades) {
            if (grade.getId() == gradeId) {
                return grade.getName();
            }
        }
        return "全部年级";
    }

    @Override
    public void finish() {
        imageLoader.release();
        super.finish();
    }

    @VLayoutTag(R.layout.uploaded_task_list_item)
    public class CatalogViewHolder extends BaseUiHolder implements ChildViewListener{
        @VViewTag(R.id.txt_book_name)
        private TextView bookNameText;
        @VViewTag(R.id.img_head)
        private ImageView coverImage;
        @VViewTag(R.id.txt_subject)
        private TextView subjectText;
        @VViewTag(R.id.txt_grade)
        private TextView gradeText;
        @VViewTag(R.id.txt_press)
        private TextView pressText;
        @VViewTag(R.id.like_num_tv)
        private TextView likeNumText;

        @Override
        public void onChildClicked(int position, View childView) {
            VZyBook book = books.get(position);
            long bookId = book.getId();
            // Chapter 0 stands for the whole book when the row carries no chapter id, and
            // findCatalog and findBook then match on chapter id 0.
            long chapterId = 0;
            VZyBook bookLast = new VZyBook();
            bookLast.setId(bookId);
            //章节信息
            if (book.hasCatalogInfo() && book.getCatalogInfo().hasChapterId()){
                chapterId = book.getCatalogInfo().getChapterId();
            }
            VZyCatalog catalog = findCatalog(chapterId,book);
            VZyBook catalog1 =findBook(chapterId,book);
            LogUtils.e("catalog"+catalog1);

            // The book passed on is the hot-book entry when findBook found one. The chapter name
            // falls back to "全部" when either the catalog info or its name is missing.
            VParams catalogParams = buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY,catalog1)
                    .set(VZyAddBookAnswerWorkActivity.CATALOG_KEY, catalog)
                    .set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 4)
                    .set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY,chapterId)
                    .set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY,book.hasCatalogInfo()?
                            book.getCatalogInfo().hasChapterName()?book.getCatalogInfo().getChapterName():"全部" : "全部");
            ForbiddenUploadUtil.startUpload(VZyUploadingCataLogTaskActivity.this, 1, catalogParams);

        }

        @Override
        public void onLayoutChanged(int position) {
            VZyBook book = books.get(position);
            if (book.hasName()) {
                bookNameText.setText(book.getName());
            } else {
                bookNameText.setText("");
            }
            // Uses the thumbnail URL when the book has one, else the full cover URL;
            // R.drawable.img_answer is passed as both fallback images.
            String url = book.hasCoverPhotoThumbnail() ? AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail() :
                    AppState.bookPhotoUrl + book.getCoverPhoto();
            MyBitmapUtils.display(getContext(),coverImage,url,R.drawable.img_answer,R.drawable.img_answer);


            // The loop does not stop at a match, so the last subject with that id sets the text,
            // and with no match the text keeps whatever it held before.
            for (VZySubject subject : AppState.getSubjectList()) {
                if (subject.getId() == book.getSubjectId()) {
                    subjectText.setText(subject.getName());
                }
            }
            VZySubjectColorUtil.applySubjectColor(book.getSubjectId(),subjectText);
            gradeText.setText(getGradeName(position));
            // A volume id missing from the map gives an empty press name.
            pressText.setText(AppState.getVolumesMap().get(book.getVolumesId()) != null ? AppState.getVolumesMap().get(book.getVolumesId()).getName() : "");
       // A book with no concern count shows "0".
       likeNumText.setText(book.hasConcernNum() ? book.getConcernNum() + "" : 0 + "");
        }
    }
}
