/*
 * Lets the user type a barcode into a grid input, checks it with IsbnChecker and sends a
 * book-history request, or opens CaptureActivity to scan with the camera. The integer passed under
 * typeKey picks the starting layout: type 1 shows results from a book list passed in through
 * bookListKey, and type 2 shows only the code-entry area. BookItemView rows render entries of
 * books, and tapping a row opens VZyBookInfoActivity. Notifications 9024 and 9056 arrive through
 * onValueChanged and either close the screen or search a pushed code, while onErrorCode switches
 * between the two entry widgets.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.IsbnChecker;
import com.v.zy.mobile.listener.ErrorCodeListener;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.search_bar_code, initParent = true)
@VNotificationTag(value = {"9024", "9056"})
public class VZySearchBarCodeActivity extends VZyTitle2Activity implements ErrorCodeListener, PageController, ValueChangeListener {

    // Caller-supplied results. onPreCreate replaces the empty list created at field init, so row
    // counts and the count text come from whatever list the caller passed.
    public static final VParamKey<VZyBookList> bookListKey = new VParamKey<VZyBookList>(null);
    // Mode switch read in onPreCreate: 1 for the results view, 2 for barcode entry. Any other
    // value skips both layout branches in onPostCreate.
    public static final VParamKey<Integer> typeKey = new VParamKey<Integer>(null);
    @VViewTag(R.id.edit_QR_Code)
    private EditText codeEdit;
    @VViewTag(R.id.edit_QR_Code_1)
    private GridPasswordView passwordView;
    @VViewTag(R.id.btn_scan)
    private Button scanButton;
    @VViewTag(R.id.list_search_result)
    ListView resultList;
    @VViewTag(R.id.btn_search)
    private ImageButton searchButton;
    @VViewTag(R.id.btn_refresh)
    private Button refreshButton;
    @VViewTag(R.id.btn_add_book_2)
    private Button addBookButton;
    @VViewTag(R.id.lay_add_book)
    private RelativeLayout addBookLayout;
    @VViewTag(R.id.no_rl)
    private RelativeLayout noResultLayout;
    @VViewTag(R.id.book_size_tv)
    private TextView bookCountText;
    @VViewTag(R.id.book_size_ll)
    private LinearLayout bookSizeLayout;
    @VViewTag(R.id.lay_search_result)
    private LinearLayout searchResultLayout;

    @VViewTag(R.id.code_add_ll)
    private LinearLayout codeAddLayout;

    @VViewTag(R.id.xiaomi_code_add_ll)
    private RelativeLayout xiaomiCodeAddLayout;
    @VViewTag(R.id.btn_scan_xiaomi)
    private Button xiaomiScanButton;

    VZyBookList books = new VZyBookList();
    int type = 1;
    private Handler handler18 = new Handler();
    private String lastCode = "";
    // True until the first onPostCreate that runs in type 1 with auto-login, so the scan prompt
    // shows at most once for each instance.
    private boolean firstVisit = true;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Params are read here, before onPostCreate, because onPostCreate branches on type and
        // refreshResultView reads books.
        books = getParam(bookListKey);
        type = getParam(typeKey);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        if (type == 1) {
            // With auto-login on the first visit, the scan prompt replaces the result area and the
            // refresh button is hidden. Otherwise the results branch runs.
            if(AppState.autoLogin && firstVisit){
                xiaomiCodeAddLayout.setVisibility(View.VISIBLE);
                firstVisit = false;
                refreshButton.setVisibility(View.GONE);
                setTitleAndVisibility("互动作业", true);
            }else{
                setTitleAndVisibility("", false);
                refreshResultView();
            }
        } else if (type == 2) {
            setTitleAndVisibility("输入条形码", true);
            refreshButton.setVisibility(View.GONE);
            bookSizeLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            codeAddLayout.setVisibility(View.VISIBLE);
        }

        // Shows the typed digits in plain text instead of masked, because a password grid widget
        // is used for barcode input.
        passwordView.setPasswordVisibility(true);

    }

    // Chooses between the count header with the list and the empty-result layout using
    // books.getCount(). For example, 3 books shows the count text with 3 and hides noResultLayout,
    // while 0 books shows only noResultLayout. It always shows the refresh button again and hides
    // the scan prompt.
    final void refreshResultView() {
        if(type == 1 && AppState.autoLogin){
            setTitleAndVisibility("", false);
        }
        refreshButton.setVisibility(View.VISIBLE);
        xiaomiCodeAddLayout.setVisibility(View.GONE);
        if (books.getCount() > 0) {
            bookSizeLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.VISIBLE);
            bookCountText.setText("共找到" + books.getCount() + "本书");
            noResultLayout.setVisibility(View.GONE);
        } else {
            bookSizeLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交密码控件的条形码
     * <p/>
     * <p/>
     * 条形码验证通过后会提交服务器搜索条形码
     */
    private void submitPasswordCode() {
        // Input that fails IsbnChecker only shows a message, and no request is sent.
        String barcode = passwordView.getPassWord().toString();
        if (!IsbnChecker.isIsbn(barcode))
            showMessage("您输入的条形码有误，请重新输入");
        else searchBarcode(barcode);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both scan buttons open CaptureActivity with the extra upload=2. FLAG_ACTIVITY_NEW_TASK
        // starts it as a new task.
        if (view == refreshButton ||  view == xiaomiScanButton) {
            Intent intent = new Intent();
            intent.putExtra("upload", 2);
            intent.setClass(this, CaptureActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view == searchButton || view == scanButton) {
            submitPasswordCode();
        } else if (view == addBookLayout || view == addBookButton) {
            // Adding a book requires login. A logged-out user is sent to the login screen instead.
            if (AppState.isLoggedIn())
                startActivity(newIntentOf(VZyScanSeriesActivity.class));
            else
                launchActivity(VZyOtherLoginActivity.class);
        }
    }

    private void searchBarcode(String barcode) {
        VZyBook book = new VZyBook();
        book.setBarCode(barcode);
        // The user id is -1 when nobody is logged in. The listener receives this activity twice,
        // as context and as error-code listener, plus the barcode that was searched.
        AppState.getHttpClient().requestBookHistory(book, AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1, "h", new SearchBarCodeListener(this, this, barcode));
    }

    @Override
    public BaseUiHolder createTab(View view, int position, int type) {
        return new BookItemView();
    }

    // Returns the size of books as the number of rows the page controller builds.
    @Override
    public int getPosition(View view) {
        return books.getCount();
    }

    // Prefers the thumbnail and falls back to the full cover photo. When the book has neither it
    // returns null, and the row then shows the placeholder drawable.
    private String getCoverUrl(int pos) {
        VZyBook book = books.get(pos);
        if (book.hasCoverPhotoThumbnail())
            return AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
        else if (book.hasCoverPhoto())
            return AppState.bookPhotoUrl + book.getCoverPhoto();
        return null;
    }

    // Scans the global grade list linearly by id. A book whose grade id matches no entry shows the
    // "all grades" label.
    private String getGradeName(int pos) {
        VZyGradeList gradeList = AppState.getGradeList();
        long id = books.get(pos).getGradeId();
        for (VZyGrade grade : gradeList)
            if (grade.getId() == id)
                return grade.getName();
        return "全部年级";
    }

    @Override
    public void onValueChanged(String key, Object value) {
        // Notification 9024 closes this screen. Notification 9056 carries a barcode string in
        // value and starts a search for it.
        if (key.equals("9024"))
            finish();
        else if (key.equals("9056")) {
            searchBarcode((String) value);
        }
    }

    @Override
    public void onErrorCode(String codes, int errCode) {
        // Only error code 2 changes the view, and the code is kept in lastCode. A code of exactly
        // 13 characters hides the free-text field and shows the code-add layout; any other length
        // does the reverse, so "12345" shows codeEdit.
        if (errCode == 2) {
            lastCode = codes;
            if (lastCode.length() == 13) {
                codeEdit.setVisibility(View.GONE);
                codeAddLayout.setVisibility(View.VISIBLE);
            } else {
                codeEdit.setVisibility(View.VISIBLE);
                codeAddLayout.setVisibility(View.GONE);
            }
        }
    }


    // Row holder for one book. Positions index directly into books.
    @VLayoutTag(R.layout.book_item_full)
    public class BookItemView extends BaseUiHolder implements ChildViewListener {
        @VViewTag(R.id.img_head)
        private ImageView coverImage;
        @VViewTag(R.id.txt_book_name)
        private TextView nameText;
        @VViewTag(R.id.txt_grade)
        private TextView gradeText;
        @VViewTag(R.id.txt_subject)
        private TextView subjectText;
        @VViewTag(R.id.txt_press)
        private TextView pressText;
        @VViewTag(R.id.like_num_tv)
        private TextView likeText;

        @Override
        public void onLayoutChanged(int position) {
            String photoPath = getCoverUrl(position);
            if (photoPath != null)
                MyBitmapUtils.loadImage(getContext(), coverImage, photoPath, R.drawable.img_answer, R.drawable.img_answer);
            else
                coverImage.setImageResource(R.drawable.img_answer);
            VZyBook book = books.get(position);
            nameText.setText(book.getName());
            gradeText.setText(getGradeName(position));
            // The subject text is set only when a subject id matches and is left unchanged
            // otherwise. The subject color is applied in either case.
            for (VZySubject subject : AppState.getSubjectList()) {
                if (subject.getId() == book.getSubjectId())
                    subjectText.setText(subject.getName());
            }
            VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
            // Takes the volume name from the global map. It shows an empty string when the map is
            // missing or has no entry for this book's volume id.
            pressText.setText(AppState.getVolumesMap() != null && AppState.getVolumesMap().get(book.getVolumesId()) != null ? (AppState.getVolumesMap().get(book.getVolumesId()).getName()) : "");
            // A missing concern count displays as 0.
            likeText.setText((book.hasConcernNum() ? book.getConcernNum() : 0) + "");
        }

        @Override
        public void onChildClicked(int position, View view) {
            // Passes this row's whole book under BOOK_KEY, together with a fixed source marker
            // under SOURCE_KEY.
            VZyBook book = books.get(position);
            VZyBook newBook = new VZyBook();
            newBook.setId(book.getId());
            VParams params = buildParams(VZyBookInfoActivity.BOOK_KEY, book).set(VZyBookInfoActivity.SOURCE_KEY, "hehe");
            startActivity(createIntentWithParams(VZyBookInfoActivity.class, params));
        }
    }
}
