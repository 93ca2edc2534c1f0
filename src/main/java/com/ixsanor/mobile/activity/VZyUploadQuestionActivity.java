/*
 * Lets the user attach up to two photos to the current chapter's question and submit them. Tapping
 * an empty photo slot sets selectingFirst and opens a choice dialog. The dialog's onPageChanged
 * builds a fresh PhotoFileHolder and photoParams for that slot, and onActivityResult later hands
 * the picked image to PhotoUtils with QuestionImageCallback. Tapping a filled slot opens the image
 * viewer with position 1 or 2, and a "9019" value change carrying that position clears the slot.
 * Submitting sends each slot's zoomed file path, and finish recycles any remaining holders.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyFunctionChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyPendingQuestion;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.upload_question,initParent = true)
@VNotificationTag(value = "9019")
public class VZyUploadQuestionActivity extends VZyTitle2Activity implements PagerDataSource,ValueChangeListener {

    @VViewTag(R.id.btn_photo1)
    private ImageButton photo1Button;
    @VViewTag(R.id.btn_photo2)
    private ImageButton photo2Button;

    @VViewTag(R.id.btn_upload)
    private Button uploadButton;

    @VViewTag(R.id.txt_num)
    private TextView numberText;

    /**
     * Holds the zero-based index of the question, supplied by the page that starts this one.
     */
    public static final VParamKey<Integer> numberKey = new VParamKey<Integer>(null);
    private int questionIndex;

    PhotoFileHolder photo1;
    PhotoFileHolder photo2;
    private VParams photoParams;

    /**
     * Says which slot the next pick fills, and must be set before the choice dialog opens, because
     * onPageChanged and releaseSelectedPhoto both read it to choose between photo1 and photo2.
     */
    boolean selectingFirst = true;

    @Override
    protected void onPreCreate() {
        /** 如果从别处启动了这个页面，请调用super.onPreCreate以处理页面初始化参数 */
        super.onPreCreate();
        // Read before the views are initialised, so that onPostCreate can already show the
        // question number.
        questionIndex = getParam(numberKey);

    }


    @Override
    protected void onPostCreate() {
        /** 如果本页面有setContentView之类初始化界面操作,请调用super.onPostCreate，通常post意味着所有结构已创建，可进行各View的初始化 */
        super.onPostCreate();

        setTitleText("提交问题");
        // The index is shown one-based: for index 2 the label ends in "/第3题" after the chapter
        // name.
        numberText.setText("当前题目：" + (AppState.getCurrentChapter().getName() + "/第" + (questionIndex + 1) + "题"));
    }

    @Override
    public void onClick(View v) {
        /** 如果重写父类方法以处理某些View的click事件，请在最前方调用super.onClick把事件传递给父类 */
        super.onClick(v);
        // An empty or bitmap-less slot starts a new pick, while a filled slot opens the viewer
        // with its zoomed file and position 1.
        if (v == photo1Button) {
            if (photo1 == null || !photo1.hasBitmap()) {
                selectingFirst = true;
                openPage(new VZyFunctionChoiceDialog(null, this));
            } else {
                startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class, buildParams(VZyShowNoUploadImageActivity.pathParam, photo1.getZoomPath()).set(VZyShowNoUploadImageActivity.positionParam, 1)));
            }
        }
        // This is a separate if, so the upload branch below is the else of the photo2 check rather
        // than of the photo1 check.
        if (v == photo2Button) {
            if (photo2 == null || !photo2.hasBitmap()) {
                selectingFirst = false;
                openPage(new VZyFunctionChoiceDialog(null, this));
            } else {
                startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class, buildParams(VZyShowNoUploadImageActivity.pathParam, photo2.getZoomPath()).set(VZyShowNoUploadImageActivity.positionParam, 2)));
            }
        } else if (v == uploadButton) {
            // Submission is refused only when both holders are null; a holder that exists but has
            // no zoom path still passes and contributes a null path.
            if (photo1 == null && photo2 == null) {
                showMessage("请先拍照");
            } else {
                String original1Path = null;
                String original2Path = null;
                if (photo1 != null && photo1.hasZoomPath()) {
                    original1Path = photo1.getZoomPath();
                }
                if (photo2 != null && photo2.hasZoomPath()) {
                    original2Path = photo2.getZoomPath();
                }
                VZyPendingQuestion question = new VZyPendingQuestion();
                question.setAnswererId(AppState.getCurrentUser().getId());
                question.setChapterId(AppState.getCurrentChapter().getId());
                // The question number is stored one-based, matching the label shown in
                // onPostCreate.
                question.setNumber(questionIndex + 1);

                // Either path may be null, which is the case when only one slot has a zoomed file.
                AppState.getHttpClient().submitPendingQuestion("h", question, original1Path, original2Path, new QuestionSubmitCallback2(this, this));
            }
        }
    }

    /**
     * A null bitmap restores the plus icon, which is how onValueChanged shows that a slot has been
     * emptied.
     */
    protected void setPhoto1Bitmap(Bitmap bitmap){
        if (bitmap != null) {
            photo1Button.setImageBitmap(bitmap);
        } else {
            photo1Button.setImageResource(R.drawable.btn_answer_plus);
        }
    }

    protected void setPhoto2Bitmap(Bitmap bitmap) {
        if (bitmap != null) {
            photo2Button.setImageBitmap(bitmap);
        } else {
            photo2Button.setImageResource(R.drawable.btn_answer_plus);
        }
    }

    /**
     * Page 0 is the camera page and any other page is the album page, as getPageTitle labels them;
     * only the boolean passed to pickPhotoParams differs. Each call replaces the selected slot's
     * holder with a new one and stores the params for onActivityResult.
     */
    @Override
    public void onPageChanged(int index) {
        if (index == 0) {
            if (selectingFirst) {
                photo1 = new PhotoFileHolder(this);
                photoParams = VZyGetPhotoConfig.pickPhotoParams(this, photo1.getOriginalFile(), photo1.getCropFile(),photo1.getZoomFile(), true, 100);
            } else {
                photo2 = new PhotoFileHolder(this);
                photoParams = VZyGetPhotoConfig.pickPhotoParams(this, photo2.getOriginalFile(), photo2.getCropFile(),photo2.getZoomFile(), true, 100);
            }
        } else {
            if (selectingFirst) {
                photo1 = new PhotoFileHolder(this);
                photoParams = VZyGetPhotoConfig.pickPhotoParams(this, photo1.getOriginalFile(), photo1.getCropFile(),photo1.getZoomFile(), false, 100);
            } else {
                photo2 = new PhotoFileHolder(this);
                photoParams = VZyGetPhotoConfig.pickPhotoParams(this, photo2.getOriginalFile(), photo2.getCropFile(),photo2.getZoomFile(), false, 100);
            }
        }
    }

    @Override
    public String getPageTitle(int pos, int pageNumber) {
        return pos == 0 ? "拍照" : "从相册选取";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the photoParams built by the most recent onPageChanged, so a result is only
        // meaningful after the dialog has chosen a page.
        PhotoUtils.onActivityResult(this, photoParams, new QuestionImageCallback(this), requestCode, resultCode, data);
    }

    /**
     * Recycles and clears the slot named by selectingFirst; that slot's holder must be non-null
     * when this is called.
     */
    final void releaseSelectedPhoto() {
        if (selectingFirst) {
            photo1.recycle();
            photo1 = null;
        } else {
            photo2.recycle();
            photo2 = null;
        }
    }

    @Override
    public void onValueChanged(String valueKey, Object value){
        // The value is the viewer position: 1 clears photo1, and any other value clears photo2 and
        // resets its button.
        if (valueKey.equals("9019")) {
            if ((int) value == 1) {
                if (photo1 != null) {
                    photo1.recycle();
                }
                photo1 = null;
                setPhoto1Bitmap((Bitmap) null);
            } else {
                if (photo2 != null) {
                    photo2.recycle();
                }
                photo2 = null;
                setPhoto2Bitmap((Bitmap) null);
            }
        }
    }

    @Override
    public void finish() {
        // Both holders are recycled before the page closes; a null holder is skipped.
        if (photo1 != null) {
            photo1.recycle();
        }
        if (photo2 != null) {
            photo2.recycle();
        }
        super.finish();
    }
}
