/*
 * Lists the books in AppState's favorite-books map, with a banner showing how many were found.
 * onPreCreate copies the map's values into bookList. createTab, getPosition and each BookItem row
 * then read that list by position. onPostCreate sets the title, updates the banner and asks the
 * list adapter to redraw. Each row fills its name, cover, subject, grade, press and like count
 * from the book and from AppState lookup tables, and a tap opens VZyBookInfoActivity for that
 * book.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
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
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

/**
 * <p>
 * 审核通过的教材列表
 */
@VLayoutTag(initParent = true, value = R.layout.uploaded_task_list)
public class VZyUploadedBookTaskActivity extends VZyTitle2Activity implements PageController {

    @VViewTag(R.id.list_book)
    private ListView listView;

    @VViewTag(R.id.book_size_tv)
    private TextView sizeText;

    @VViewTag(R.id.book_size_ll)
    private LinearLayout sizeLayout;

    /**
     * Created in onPreCreate and released in finish, so it lives exactly as long as the screen.
     */
    private LoadImageUtil imageLoader;
    /**
     * A copy of the favorite-books values taken once at creation; later changes to the AppState
     * map are not reflected here.
     */
    VZyBookList bookList;

    @Override
    protected void onPreCreate() {
        // The list is built before super.onPreCreate() runs, so it already exists when the base
        // class's creation steps use it; a null map leaves it empty rather than failing.
        bookList = new VZyBookList();
        if (AppState.getFavoriteBooks() != null) {
            for (Map.Entry<Long, VZyBook> map : AppState.getFavoriteBooks()
                    .entrySet()) {
                bookList.add(map.getValue());
            }
        }
        super.onPreCreate();
        imageLoader = new LoadImageUtil();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("审核通过的教材");
        // The banner is set before the adapter is told to redraw, so the count and the rows come
        // from the same creation pass.
        refreshBookCount();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Reads the live map size rather than bookList: with three favorites the banner is visible and
     * shows 3; with none it is hidden with GONE so it takes no space.
     */
    public void refreshBookCount() {
        if (AppState.getFavoriteBooks().size() > 0) {
            sizeLayout.setVisibility(View.VISIBLE);
            sizeText.setText("共找到" + AppState.getFavoriteBooks().size() + "本书");
        } else {
            sizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first catalog entry in AppState's catalog map whose book id and chapter id both
     * match. If none matches, it falls back to the book's own catalog info, or null when the book
     * has none.
     */
    VZyCatalog findCatalog(long chapterId, VZyBook book) {
        for (Map.Entry<Long, VZyCatalog> c : AppState.getCatalogMap()
                .entrySet()) {
            VZyCatalog cata = c.getValue();
            // Logs every entry scanned at error level, so a large catalog map produces one log
            // line per entry.
            LogUtils.e(cata.toString()
                    + "*************************************************************************************"
                    + chapterId);
            if (cata.getBookId() == book.getId()
                    && cata.getChapterId() == chapterId) {
                return cata;
            }
        }
        return book.hasCatalogInfo() ? book.getCatalogInfo() : null;
    }

    /**
     * Looks for a hot-book entry with the same id whose catalog info points at the given chapter.
     * A match requires catalog info, so hot books without it are skipped.
     */
    VZyBook findBook(long chapterId, VZyBook book) {
        for (Map.Entry<Long, VZyBook> c : AppState.getHotBooks().entrySet()) {
            VZyBook cata = c.getValue();
            LogUtils.e(cata.toString()
                    + "*************************************************************************************"
                    + chapterId);
            if (cata.getId() == book.getId()
                    && cata.hasCatalogInfo()
                    && cata.getCatalogInfo().getChapterId() == chapterId) {
                return cata;
            }
        }
        // With no match the caller's own book is returned unchanged, so the result is never null
        // as long as book is not null.
        return book;
    }

    @Override
    public BaseUiHolder createTab(View convertView, int groupPosition,
                                  int viewType) {
        return new BookItem();
    }

    /**
     * Despite the name, the result is the number of books in bookList, not a position.
     */
    @Override
    public int getPosition(View convertView) {
        return bookList.getCount();
    }

    private Handler handler = new Handler();

    @VLayoutTag(R.layout.uploaded_task_list_item)
    public class BookItem extends BaseUiHolder implements ChildViewListener {

        /**
         * Explicit handle on the enclosing activity, for code inside the row holder.
         */
        final VZyUploadedBookTaskActivity activity = VZyUploadedBookTaskActivity.this;

        @VViewTag(R.id.txt_book_name)
        private TextView titleText;

        @VViewTag(R.id.img_head)
        private ImageView coverImage;

        @VViewTag(R.id.txt_subject)
        private TextView subjectText;

        @VViewTag(R.id.txt_grade)
        private TextView gradeText;

        @VViewTag(R.id.txt_press)
        private TextView pressText;

        @VViewTag(R.id.bottom_ll)
        private LinearLayout bottomLayout;

        @VViewTag(R.id.add_catalog_ll)
        private LinearLayout addCatalogLayout;

        @VViewTag(R.id.like_num_tv)
        private TextView likeNumText;

        /**
         * Binds one row from bookList at the given index; every view is set on each call, so a
         * reused holder shows the new book.
         */
        @Override
        public void onLayoutChanged(int position) {
            final VZyBook book = bookList.get(position);
            titleText.setText(book.getName());

            // The thumbnail is preferred; the full cover path is used only when the book has no
            // thumbnail. The same placeholder drawable is passed for both loading and failure.
            String uri = "";
            if (book.hasCoverPhotoThumbnail()) {
                uri = AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
            } else {
                uri = AppState.bookPhotoUrl + book.getCoverPhoto();
            }
            MyBitmapUtils.display(getContext(), coverImage, uri,
                    R.drawable.img_answer, R.drawable.img_answer);

            // The loop does not stop at a match, so if several subjects share an id the last one
            // wins. If none matches, the text is left as it was.
            for (VZySubject subject : AppState.getSubjectList()) {
                if (subject.getId() == book.getSubjectId()) {
                    subjectText.setText(subject.getName());
                }
            }

            VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);

            gradeText.setText(getGradeName(position));

            // A volumes id missing from the map gives an empty press label instead of a null
            // dereference.
            pressText.setText(AppState.getVolumesMap().get(book.getVolumesId()) != null ? AppState.getVolumesMap().get(book.getVolumesId())
                    .getName() : "");

            bottomLayout.setVisibility(View.VISIBLE);
            addCatalogLayout.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, replacing the one from the holder's
            // previous row.
            addCatalogLayout.setOnClickListener(new UploadedBookClickListener(this, book));

            // A book without a concern count shows 0.
            likeNumText.setText(book.hasConcernNum() ? book.getConcernNum() + "" : 0 + "");
        }

        /**
         * Passes the full book from bookList under VZyBookInfoActivity's book key and starts that
         * screen.
         */
        @Override
        public void onChildClicked(int position, View convertView) {

            VZyBook book = bookList.get(position);
            long bookId = book.getId();
            VZyBook b = new VZyBook();
            b.setId(bookId);
            VParams bookListParam = buildParams(VZyBookInfoActivity.BOOK_KEY,
                    book);
            Intent bookInfoIntent = createIntentWithParams(VZyBookInfoActivity.class,
                    bookListParam);
            startActivity(bookInfoIntent);
        }
    }

    /**
     * Returns the name of the first grade whose id equals the book's grade id; when no grade
     * matches, the fixed fallback label is returned.
     */
    private String getGradeName(int position) {
        VZyGradeList grades = AppState.getGradeList();
        long gradeId = bookList.get(position).getGradeId();
        for (VZyGrade grade : grades) {
            if (grade.getId() == gradeId) {
                return grade.getName();
            }
        }
        return "全部年级";
    }

    @Override
    public void finish() {
        // The loader is released before super.finish() so its resources are freed while the
        // activity is still valid.
        imageLoader.release();
        super.finish();
    }
}
