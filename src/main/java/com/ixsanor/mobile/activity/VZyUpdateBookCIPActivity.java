/*
 * Runs the middle step of the application flow: it takes a VZyApplyBook from applyBookKey, gets a
 * CIP photo, then passes the book on to the barcode step. onPageChanged, the PagerDataSource
 * callback, creates a PhotoFileHolder and builds photoParams from it for source type 0 or 1.
 * onActivityResult passes each result through PhotoUtils to UpdateBookCipCallback using those
 * params. Event "9019" with position 0 discards the photo, and event "9045" from the barcode step
 * closes this screen.
 */
package com.ixsanor.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.batchSelection.GalleryImageHelper;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(initParent = true, value = R.layout.add_book_cip)
@VNotificationTag({"9045", "9019"})
public class VZyUpdateBookCIPActivity extends VZyTitleBackOtherActivity
        implements PagerDataSource, ValueChangeListener {
    public static final VParamKey<VZyApplyBook> applyBookKey = new VParamKey<VZyApplyBook>(null);

    @VViewTag(R.id.btn_cover_photo)
    ImageButton coverPhotoButton;
    @VViewTag(R.id.image_example)
    private ImageView exampleImage;

    @VViewTag(R.id.btn_upload_1)
    private Button uploadButton6;

    GalleryImageHelper batchSelector = new GalleryImageHelper(this);
    // Null means no photo has been started; onUploadClick refuses to continue in that case.
    PhotoFileHolder photoTaker;
    // Set by onPageChanged and read by PhotoUtils in onActivityResult. For any itype other than 0
    // or 1 it keeps its previous value.
    private VParams photoParams;
    private VZyApplyBook applyBook;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        setTitleText("2/3上传CIP");
        setUploadButton(false, "下一步");

        applyBook = getParam(applyBookKey);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, before this screen's own branches run.
        super.onClick(view);
        if (view == coverPhotoButton) {
            // If a photo is already loaded, tapping opens its zoomed file in a viewer at position
            // 0; otherwise the source-choice dialog opens.
            if (photoTaker != null && photoTaker.getBitmap() != null) {
                VParams params = buildParams(VZyShowNoUploadImageActivity.pathParam,
                        photoTaker.getZoomPath()).set(VZyShowNoUploadImageActivity.positionParam, 0);
                startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class, params));
            } else {
                VZyFunctionPhotoChoiceDialog dialog = new VZyFunctionPhotoChoiceDialog(VZyUpdateBookCIPActivity.this);
                openPage(dialog);
            }
        } else if (view == exampleImage) {
            startActivity(createIntentWithParams(VZyShowExampleImageActivity.class,
                    buildParams(VZyShowExampleImageActivity.IMAGE_RES_KEY, R.drawable.example_cip)));
        } else if(view == uploadButton6) {
            onUploadClick();
        }
    }

    @Override
    protected void onUploadClick() {
        if (photoTaker == null) {
            showMessage("请先拍照");
        } else {
            // The zoomed file path is stored as the CIP before the book is forwarded.
            applyBook.setCip(photoTaker.getZoomPath());
            startActivity(createIntentWithParams(VZyUpdateBookBarcodeActivity.class,
                    buildParams(VZyUpdateBookBarcodeActivity.applyBookKey, applyBook)));
        }
    }

    @Override
    public void onValueChanged(String event, Object value) {
        if (event.equals("9019")) {
            // The value is cast to Integer, and only position 0 clears the photo; other positions
            // do nothing.
            int position = (Integer) value;

            if (position == 0) {
                if (photoTaker != null) {
                    // The holder is recycled before its reference is dropped, and the plus icon is
                    // shown again.
                    photoTaker.recycle();
                }
                photoTaker = null;
                coverPhotoButton.setImageResource(R.drawable.btn_answer_plus);
            }
        } else if (event.equals("9045")) {
            finish();
        }
    }

    @Override
    public void onPageChanged(int itype) {
        // Each call creates a new holder, whose original, crop and zoom files are passed to the
        // photo config.
        photoTaker = new PhotoFileHolder(VZyUpdateBookCIPActivity.this);
        if (itype == 0) {
            // The two branches differ only in the boolean flag passed to pickPhotoParams.
            photoParams = VZyGetPhotoConfig.pickPhotoParams(this, photoTaker.getOriginalFile(),
                    photoTaker.getCropFile(), photoTaker.getZoomFile(), true, 300);
        } else if (itype == 1) {
            photoParams = VZyGetPhotoConfig.pickPhotoParams(this, photoTaker.getOriginalFile(),
                    photoTaker.getCropFile(), photoTaker.getZoomFile(), false, 300);
        }
    }

    @Override
    public String getPageTitle(int itype, int position) {
        // The title is looked up by itype in AppState.sourceTypes, and position is not used.
        return AppState.sourceTypes.get(itype);
    }

    public static int dpToPx(Context context, float dp) {
        float densityPixel = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dp * densityPixel + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to PhotoUtils, which is given the request code along with
        // photoParams.
        PhotoUtils.onActivityResult(this, photoParams, new UpdateBookCipCallback(this), requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Recycles the holder whenever the screen closes, including the close triggered by a 9045
        // event.
        if (photoTaker != null) {
            photoTaker.recycle();
        }
        super.finish();
    }
}
