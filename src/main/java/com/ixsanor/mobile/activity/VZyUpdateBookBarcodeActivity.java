/*
 * Runs the last step of resubmitting a book application: it receives a VZyApplyBook through
 * applyBookKey and lets the user fill in a barcode. The barcode comes either from a
 * CaptureActivity result or from a "9044" notification, and each barcode received is sent to
 * requestBookHistory. The upload button needs a non-empty barcode and then opens a reminder dialog
 * with this activity as its ConfirmListener. onConfirm and onCancel set the price type to 0 or 1
 * and then call onUploadClick, which writes the barcode and the current user id onto the book and
 * resubmits it. Leaving through back or the close button broadcasts "9045" when dirty is set, and
 * the CIP step finishes itself on that event.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.IsbnChecker;
import com.v.zy.mobile.dialog.VZyUploadTeachingMaterialRemindDialog;
import com.v.zy.mobile.listener.ConfirmListener;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

/**
 * The notification tag lists 9044, the only event that onValueChanged acts on.
 */
@VLayoutTag(initParent = true, value = R.layout.add_book_barcode)
@VNotificationTag("9044")
public class VZyUpdateBookBarcodeActivity extends VZyTitleBackOtherActivity
        implements ConfirmListener, ValueChangeListener {
    /**
     * Key under which the caller hands over the application; the CIP step fills it before it
     * starts this activity.
     */
    public static final VParamKey<VZyApplyBook> applyBookKey = new VParamKey<VZyApplyBook>(null);

    @VViewTag(R.id.btn_scan)
    private ImageButton scanButton;
    @VViewTag(R.id.edit_QR_Code)
    private TextView barcodeText;
    @VViewTag(R.id.title_number_4_tv)
    TextView titleNumberText;
    @VViewTag(R.id.text_1)
    TextView uploadStatusText;
    @VViewTag(R.id.btn_upload_1)
    private Button uploadButton5;

    @VViewTag(R.id.btn_coles)
    private Button colesButton;
    @VViewTag(R.id.success_rl)
    RelativeLayout successLayout;
    @VViewTag(R.id.context_sv)
    ScrollView contentScroll;

    private Handler handler23 = new Handler();

    /**
     * The application being edited. It is null until onPostCreate reads the parameter, and
     * onConfirm, onCancel and onUploadClick all use it.
     */
    VZyApplyBook book;
    /**
     * When true, leaving the screen also broadcasts "9045" before finishing.
     */
    boolean dirty = false;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        setTitleText("3/3扫描条形码");
        setUploadButton(false, "上传");

        book = getParam(applyBookKey);
    }

    @Override
    public void onClick(View view) {
        if (view == scanButton) {
            //扫描事件
            Intent intent = new Intent();
            // Request code 1 must match the case handled in onActivityResult, or the scanned
            // result is ignored.
            intent.putExtra("upload", 0);
            intent.setClass(this, CaptureActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 1);
        } else if (view == uploadButton5) {
            //上传事件
            if (TextUtils.isEmpty(barcodeText.getText().toString().trim())) {
                showMessage("扫一扫条形码吧!");
                return;
            }
            VZyUploadTeachingMaterialRemindDialog dialog = new VZyUploadTeachingMaterialRemindDialog(this);
            openPage(dialog);
        } else if(view == backButton) {
            if(dirty) {
                notifyListener("9045", null);
                finish();
            } else {
                finish();
            }
        } else if(view == colesButton) {
            notifyListener("9045", null);
            finish();
        }
        // Reached from every branch except the empty-barcode return above, so the base class still
        // sees these clicks, even after finish().
        super.onClick(view);
    }

    @Override
    protected void onUploadClick() {
        String isbn = barcodeText.getText().toString().trim();
        // The field's barcode is replaced only when the trimmed text passes IsbnChecker. If the
        // text fails the check, the book keeps its earlier barcode and the upload still goes
        // ahead.
        if (IsbnChecker.isIsbn(isbn)) {
            book.setBarCode(isbn);
        }

        book.setApplyUserId(AppState.getCurrentUser().getId());
        // The task receives this activity twice and handles the server reply.
        AppState.getHttpClient().resubmitBookApplication("h", book,
                new UpdateBookBarcodeUploadTask(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only case, so results from any other request are ignored here.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The scanner returns the code in the "result" extra of the returned bundle.
                    Bundle bundle = data.getExtras();
                    String barcode = bundle.getString("result");
                    barcodeText.setText(barcode);
                    uploadBarcode(barcode);
                    barcodeText.setText(barcode);
                    scanButton.setImageResource(R.drawable.scanning_add_book_1);
                }
        }
    }

    @Override
    public void onValueChanged(String event, Object value) {
        if (event.equals("9044")) {
            // The value is cast to String, so a 9044 event carrying any other type throws
            // ClassCastException.
            final String barcode = (String) value;
            uploadBarcode(barcode);
            barcodeText.setText(barcode);
            scanButton.setImageResource(R.drawable.scanning_add_book_1);
        }
    }

    /**
     * Builds a separate VZyBook that holds only the barcode, so the application stored in the
     * field is not changed by the lookup. A logged-out user is sent as id -1.
     */
    private void uploadBarcode(final String barcode) {
        //根据条形码查询该书籍是否存在数据库中
        VZyBook book = new VZyBook();
        book.setBarCode(barcode);
        AppState.getHttpClient().requestBookHistory(book,
                AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
                "h", new UpdateBookBarcodeSearchTask(this, this, barcode));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs;
        // Back is handled here only when no fragment is on the back stack; otherwise the base
        // class handles it, for example by popping the fragment.
        int index = getSupportFragmentManager().getBackStackEntryCount();
        if (0 == index) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if(dirty) {
                    notifyListener("9045", null);
                    finish();
                } else {
                    finish();
                }
                // Returning true consumes the back key, so the default finish does not run a
                // second time.
                rs = true;
            } else {
                rs = super.onKeyDown(keyCode, event);
            }
        } else {
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    @Override
    public void onConfirm() {
        // Confirming uploads with price type 0 and cancelling uploads with price type 1; both
        // choices submit the application.
        book.setPriceType(0);
        onUploadClick();
    }

    @Override
    public void onCancel() {
        book.setPriceType(1);
        onUploadClick();
    }
}
