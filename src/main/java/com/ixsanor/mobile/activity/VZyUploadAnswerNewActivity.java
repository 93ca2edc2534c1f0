/*
 * Lets the user attach answer photos for one numbered question of the current chapter and submit
 * them as a pending question for review. photoList backs the grid and normally ends with
 * addPhotoPlaceholder, a plus-icon entry that opens the source dialog when tapped. Tapping it
 * stores selectedIndex. onPageChanged then inserts a new holder there and builds photoParams, and
 * onActivityResult passes the returned photo to PhotoUtils with a callback. On creation the
 * existing question is requested from the server, and showImages fills the two question images.
 * onUploadClick removes the placeholder and sends the zoom paths of the photos.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyFunctionChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyPendingQuestion;
import com.v.zy.model.VZyQuestion;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/**
 * The notification tag names the one event onValueChanged handles, a removal by position.
 */
@VLayoutTag(initParent = true, value = R.layout.upload_answer_new)
@VNotificationTag("9019")
public class VZyUploadAnswerNewActivity extends VZyTitleBackOtherActivity
        implements PagerDataSource, PageController, ValueChangeListener {

    /**
     * Question number passed by the caller; onPreCreate unboxes it directly, so it must be
     * supplied.
     */
    public static final VParamKey<Integer> questionNumberKey = new VParamKey<Integer>(null);
    /**
     * Grid data shared by the item holders, the removal methods and onUploadClick; entries are
     * recycled when removed or when the screen finishes.
     */
    ArrayList<PhotoFileHolder> photoList;
    PhotoFileHolder addPhotoPlaceholder;
    /**
     * Grid position of the placeholder when it was tapped; onPageChanged inserts the new holder
     * there, and removeSelectedPhoto removes from there.
     */
    int selectedIndex;

    private int questionNumber;
    private VParams photoParams;

    @VViewTag(clickable = true, value = R.id.img_question_1)
    private ImageView firstImage;
    @VViewTag(clickable = true, value = R.id.img_question_2)
    private ImageView secondImage;

    @VViewTag(R.id.txt_num)
    private TextView numberText;


    @VViewTag(R.id.list_item)
    GridView answerGrid;

    String imageUrl;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();

        photoList = new ArrayList<PhotoFileHolder>();
        // The placeholder gets the plus icon as its bitmap so the grid can draw it like a photo.
        // Elsewhere it is recognised by identity, not by its empty path.
        addPhotoPlaceholder = new PhotoFileHolder(this);
        addPhotoPlaceholder.setZoomPath("");
        addPhotoPlaceholder.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_answer_plus));
        photoList.add(addPhotoPlaceholder);

        questionNumber = getParam(questionNumberKey).intValue();

        // 获取当前题目的图片
        VZyQuestion question = new VZyQuestion();
        question.setChapterId(AppState.getCurrentChapter().getId());
        question.setNumber(questionNumber);
        // Asks the server for this question's current data; UploadAnswerQuestionTask handles the
        // reply.
        AppState.getHttpClient().updateQuestion("h", question,
                new UploadAnswerQuestionTask(this, this));
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        setTitleText("上传答案");
        setUploadButton(true, "上传");

        numberText.setText("当前题目：" + AppState.getCurrentChapter().getName() + "/第" + questionNumber + "题");
    }

    /**
     * Each image falls back to the default answer drawable when its URL is null. Otherwise it is
     * loaded with a loading image and a failure image.
     */
    public void showImages(String url0, String url1) {
        if(url0 != null) {
            MyBitmapUtils.loadImage(getContext(), firstImage, url0, R.drawable.img_loading, R.drawable.img_no_read);
        } else {
            firstImage.setImageResource(R.drawable.img_answer);
        }

        if(url1 != null) {
            MyBitmapUtils.loadImage(getContext(), secondImage, url1, R.drawable.img_loading, R.drawable.img_no_read);
        } else {
            secondImage.setImageResource(R.drawable.img_answer);
        }
    }

    @Override
    protected void onUploadClick() {
        String image0 = null;
        String image1 = null;

        // While the placeholder is still present, one entry means no photo has been taken yet.
        if (photoList.size() <= 1) {
            showMessage("请先将答案照片拍完再提交！");
        } else {
            // The placeholder must not be sent, so it leaves the list here and the remaining size
            // counts only photos.
            if (photoList.contains(addPhotoPlaceholder)) {
                photoList.remove(addPhotoPlaceholder);
            }

            // One photo fills image0 only; two fill image0 and image1 in list order, which is the
            // order they were taken, since each is inserted just ahead of the placeholder.
            int size = photoList.size();
            if (size == 1) {
                image0 = photoList.get(0).getZoomPath();
            } else if (size == 2) {
                image0 = photoList.get(0).getZoomPath();
                image1 = photoList.get(1).getZoomPath();
            }

            // 待批阅题目
            VZyPendingQuestion question = new VZyPendingQuestion();
            question.setAnswererId(AppState.getCurrentUser().getId());
            question.setChapterId(AppState.getCurrentChapter().getId());
            question.setNumber(questionNumber);
            // The photo count goes to the submit task along with the request.
            AppState.getHttpClient().resubmitPendingQuestion("h", question, image0, image1,
                    new UploadAnswerSubmitTask(this, this, size));
        }
    }

    @Override
    public BaseUiHolder createTab(View view, int itype, int position) {
        return new UploadItemHolder();
    }

    @Override
    public int getPosition(View view) {
        // Reports the entry count with the placeholder included: two photos plus the placeholder
        // give 3.
        return photoList.size();
    }

    @Override
    public void onPageChanged(int itype) {
        if (itype == 0) {
            PhotoFileHolder holder = new PhotoFileHolder(this);
            // Inserting at the placeholder's index pushes the placeholder one slot right, so it
            // stays last: [P] with selectedIndex 0 becomes [H, P], and a second pick gives [H, H2,
            // P].
            photoList.add(selectedIndex, holder);
            photoParams = VZyGetPhotoConfig.pickPhotoParams(this, holder.getOriginalFile(),
                    holder.getCropFile(), holder.getZoomFile(), true, 100);
        } else {
            PhotoFileHolder holder = new PhotoFileHolder(this);
            photoList.add(selectedIndex, holder);
            photoParams = VZyGetPhotoConfig.pickPhotoParams(this, holder.getOriginalFile(),
                    holder.getCropFile(), holder.getZoomFile(), false, 100);
        }
    }

    @Override
    public String getPageTitle(int itype, int position) {
        return itype == 0 ? "拍照" : "从相册选取";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Uses the photoParams built for the holder that was inserted last.
        PhotoUtils.onActivityResult(this, photoParams, new UploadAnswerImageCallback(this), requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view == firstImage) {
            showPreview();
        } else if(view == secondImage) {
            showPreview();
        }
    }

    private void showPreview() {
        // Without a URL there is nothing to preview, so taps on either question image are ignored.
        if(imageUrl == null) {
            return;
        }

        VParams params = buildParams(VZyShowImageActivity.imageUrls, imageUrl)
                .set(VZyShowImageActivity.enableShare, "Yes")
                .set(VZyShowImageActivity.imageDesc, "当前题目");
        startActivity(createIntentWithParams(VZyShowImageActivity.class, params));
    }

    /**
     * Takes out the holder at selectedIndex, the slot onPageChanged filled, recycles it and
     * refreshes the grid. Unlike removePhoto, it does not restore the placeholder.
     */
    final void removeSelectedPhoto() {
        PhotoFileHolder holder = photoList.get(selectedIndex);
        photoList.remove(selectedIndex);
        holder.recycle();
        ((ListItemAdapter) answerGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onValueChanged(String event, Object value) {
        if (event.equals("9019")) {
            // The event value is the grid position to drop.
            int position = (Integer) value;
            removePhoto(position);
        }
    }

    private void removePhoto(int position) {
        PhotoFileHolder holder = photoList.get(position);
        photoList.remove(position);
        if (holder != null) {
            holder.recycle();
        }

        // The placeholder comes back only when it is missing and exactly one photo remains. For
        // example, after an upload left [A, B], removing B gives [A] and then [A, placeholder].
        if (!photoList.contains(addPhotoPlaceholder)) {
            if (photoList.size() == 1) {
                photoList.add(addPhotoPlaceholder);
            }
        }

        ((BaseAdapter)answerGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // The placeholder is in the list, so its icon bitmap is recycled too.
        for (PhotoFileHolder holder : photoList) {
            holder.recycle();
        }

        super.finish();
    }

    @VLayoutTag(R.layout.upload_item)
    public class UploadItemHolder extends BaseUiHolder implements ChildViewListener {
        @VViewTag(R.id.btn_image)
        private ImageButton imageButton;
        @VViewTag(R.id.btn_close)
        private ImageView closeButton;

        @Override
        public void onLayoutChanged(int position) {
            // The placeholder shows its plus icon through the same bitmap call as real photos.
            imageButton.setImageBitmap(photoList.get(position).getBitmap());

            // The identity check hides the close button on the add cell, so that cell cannot be
            // removed through the grid.
            if (photoList.get(position) == addPhotoPlaceholder) {
                closeButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onChildClicked(int position, View view) {
            if (view == closeButton) {
                removePhoto(position);
            } else if (photoList.get(position) == addPhotoPlaceholder) {
                // Remembered so that onPageChanged knows where to insert the new photo.
                selectedIndex = position;

                VZyFunctionChoiceDialog dialog = new VZyFunctionChoiceDialog(null, VZyUploadAnswerNewActivity.this);
                openPage(dialog);
            } else {

                PhotoFileHolder holder = photoList.get(position);

                // Existing photos open a local preview, which receives the zoom path and grid
                // position.
                VParams params = buildParams(VZyShowNoUploadImageActivity.pathParam,
                        holder.getZoomPath()).set(VZyShowNoUploadImageActivity.positionParam, position);
                startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class, params));
            }
        }
    }
}
