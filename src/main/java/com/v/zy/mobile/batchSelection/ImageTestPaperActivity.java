/*
 * Shows the device's photos in a grid, one folder at a time, and lets the user pick up to five as
 * numbered pages of a test paper. It then compresses the picked files and submits them together
 * with the paper id. onPreCreate reads the caller's parameters and folder groups, opens on the
 * Camera folder when one exists, and removes the vzy folder. Grid cell 0 is kept for a camera
 * tile, picks are stored as indexes into photoPaths, and loaded thumbnails go into a
 * soft-reference cache that finish recycles.
 */
package com.v.zy.mobile.batchSelection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.ixsanor.mobile.activity.VZyShowCameraActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyWaitingUploadDialog;
import com.v.zy.mobile.listener.PendingTestPaperListener;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.mobile.util.VZyImageUtil;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.other.PhotoFileHolder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

//多图选择：接收图片路径，压缩图片并上传
@VLayoutTag(R.layout.photogrally)
public class ImageTestPaperActivity extends AVUMActivity implements
		PageController, PageClickListener {

	/**
	 * Page count, request type and paper id are all unboxed into primitive fields in onPreCreate,
	 * so the launcher must supply each of them.
	 */
	public static final VParamKey<PendingTestPaperListener> callbackKey = new VParamKey<PendingTestPaperListener>(
			null);
	public static final VParamKey<Integer> pageCountKey = new VParamKey<Integer>(
			null);
	public static final VParamKey<Integer> requestTypeKey = new VParamKey<Integer>(
			null);
	public static final VParamKey<Long> paperIdKey = new VParamKey<Long>(null);

	/**
	 * Keyed by file path and shared by folder covers and grid cells; soft references can be
	 * cleared, so every lookup also checks get() for null.
	 */
	HashMap<String, SoftReference<Bitmap>> bitmapCache;
	List<FileTraversal> folders;
	List<String> photoPaths;
	GalleryImageHelper mediaLoader;
	@VViewTag(R.id.gridView1)
	private GridView gridView;
	@VViewTag(R.id.btn_back)
	private ImageButton backButton;
	@VViewTag(R.id.btn_upload)
	private Button uploadButton;
	@VViewTag(R.id.list_file_list)
	private ListView fileListView;

	/**
	 * Index into folders of the folder shown in the grid; thumbnail callbacks compare against it
	 * to drop images from a folder no longer shown.
	 */
	private int selectedFolder;

	PendingTestPaperListener resultListener;

	/**
	 * Indexes into photoPaths, not counting the camera tile, in the order picked; that order sets
	 * the page labels and the upload order.
	 */
	private ArrayList<Integer> selectedPositions;

	int pageNumber;

	long paperId;

	int requestType;

	private VParams photoParams;

	PhotoFileHolder photoHelper;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		resultListener = getParam(callbackKey);
		pageNumber = getParam(pageCountKey);
		paperId = getParam(paperIdKey);

		requestType = getParam(requestTypeKey);

		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

		mediaLoader = new GalleryImageHelper(this);
		folders = mediaLoader.groupImagesByFolder();
		selectedPositions = new ArrayList<Integer>();
		selectedFolder = -1;
		// Position of the vzy folder, remembered during the scan and removed only after it, so the
		// indexes used inside the loop stay valid.
		int temp = -1;
		if (folders != null) {

			for (int i = 0; i < folders.size(); i++) {
				
				String name = folders.get(i).folderName;				
				// Each match rebuilds photoPaths, so if several folders are named Camera the last
				// one wins.
				if (name.equals("Camera")) {
					selectedFolder = i;
					FileTraversal folder = folders.get(selectedFolder);
					photoPaths = new ArrayList<String>();
					// 倒序
					for (int j = folder.filePaths.size() - 1; j >= 0; j--) {
						photoPaths.add(folder.filePaths.get(j));
					}
				} else if (name.equals("vzy")) {
					temp = i;
				}
			}

			if (temp != -1) {
				folders.remove(temp);
				// Removing an earlier folder moves Camera down one slot, so selectedFolder follows
				// it; with vzy at 1 and Camera at 3, Camera ends up at 2.
				if (temp < selectedFolder)
					selectedFolder--;
			}

			// With no Camera folder the first folder is shown; with no folders at all, photoPaths
			// stays null.
			if (selectedFolder == -1) {
				selectedFolder = 0;
				if (folders.size() > 0) {
					FileTraversal folder = folders.get(selectedFolder);
					photoPaths = new ArrayList<String>();
					for (int j = folder.filePaths.size() - 1; j >= 0; j--) {
						photoPaths.add(folder.filePaths.get(j));
					}
				}
			}

		}

	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// 隐藏文件夹列表
		fileListView.setVisibility(View.GONE);
		((BaseAdapter) fileListView.getAdapter()).notifyDataSetChanged();
		((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public BaseUiHolder createTab(View v, int index, int needIndex) {

		BaseUiHolder tab = null;

		if (v == gridView)
			tab = new PhotoItemView();
		else
			tab = new FolderItem();

		return tab;
	}

	@Override
	public int getPosition(View v) {
		// Grid size is the photo count plus the camera tile; a null photoPaths gives zero cells,
		// so not even the tile is shown.
		if (v == gridView)
			return photoPaths != null ? photoPaths.size() + 1 : 0;
		else
			return folders.size();
	}

	@Override
	public void onClick(View v) {

		if (v == backButton) {
			finish();
		}else if (v == uploadButton) {
			// Disabled first so that further taps cannot start another submit while this one runs.
			uploadButton.setClickable(false);
			//压缩图片集合
			ArrayList<String> photos = new ArrayList<String>();
			// Each selected index is turned into its path and compressed in selection order; the
			// compressed paths are what get submitted.
			for (Integer position : selectedPositions) {
		        photos.add(VZyImageUtil.compressImage(photoPaths.get(position)));
			}
			
			// Only the id is set on the paper model sent with the answers.
			VZyPendingTestPaper pendingTestPaper = new VZyPendingTestPaper();
			pendingTestPaper.setId(paperId);
			//上传等待框
			VZyWaitingUploadDialog waitingTask = new VZyWaitingUploadDialog();
			//上传成功回调函数
			AppState.getHttpClient().submitTestPaperAnswers("waitRequester", requestType, pendingTestPaper,photos, pageNumber, new TestPaperUploadCallback(this, this, waitingTask));
		}
	}

	//处理拍照/选图返回的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes the capture or pick flow started from the camera tile, using the photoParams
		// built when that tile was tapped.
		PhotoUtils.onActivityResult(this, photoParams,new ImageSelectCallback(this), requestCode, resultCode, data);
	}

	//释放资源
	final void releaseHelper() {
		// Requires photoHelper to be set; clearing it afterwards keeps finish from recycling the
		// same holder twice.
		photoHelper.recycle();
		photoHelper = null;
	}

	private void deselectPhoto(int index) {
		if (selectedPositions.contains(index)) {
			// Removes by list slot, not by value, so photos picked later move up one page number.
			int pos = selectedPositions.indexOf(Integer.valueOf(index));

			selectedPositions.remove(pos);
		}
	}

	@Override
	public void finish() {
		// Recycles each cached bitmap that is still reachable, then the temporary photo files,
		// before the screen closes.
		Iterator<String> iter = bitmapCache.keySet().iterator();
		while (iter.hasNext()) {
			SoftReference<Bitmap> item = bitmapCache.get(iter.next());
			if (item.get() != null)
				item.get().recycle();
		}
		if (photoHelper != null)
			photoHelper.recycle();

		System.gc();
		super.finish();
	}

	@VLayoutTag(R.layout.imgfileadapter)
	public class FolderItem extends BaseUiHolder implements ChildViewListener {

		@VViewTag(R.id.filephoto_imgview)
		private ImageView thumbnail;
		@VViewTag(R.id.filename_textview)
		private TextView nameText;
		@VViewTag(R.id.filecount_textview)
		private TextView countText;

		@Override
		public void onLayoutChanged(int index) {
			FileTraversal folder = folders.get(index);

			nameText.setText(folder.folderName);
			countText.setText("" + folder.filePaths.size());

			// The folder's first file is its cover and also its cache key, shared with the grid
			// thumbnails.
			String imgPath = folder.filePaths.get(0);
			if (bitmapCache.containsKey(imgPath)&& bitmapCache.get(imgPath).get() != null)
				thumbnail.setImageBitmap(bitmapCache.get(imgPath).get());
			else {
				thumbnail.setImageResource(R.drawable.imgbg);

				mediaLoader.loadImage(thumbnail,
						new TestPaperBitmapSetter(this),
						folder.filePaths.get(0) == null ? null : folder.filePaths.get(0));
			}
		}

		@Override
		public void onChildClicked(int index, View v) {

			// Switching folders rebuilds photoPaths newest-first and clears the selection, because
			// the stored indexes point into the old list.
			selectedFolder = index;
			FileTraversal folder = folders.get(selectedFolder);
			photoPaths = new ArrayList<String>();
			for (int i = folder.filePaths.size() - 1; i >= 0; i--) {
				photoPaths.add(folder.filePaths.get(i));
			}
			selectedPositions.clear();
			((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
		}

	}

	//缩略图加载完成后显示并缓存
	private class ThumbnailLoadCallback implements BitmapSetter {

		/**
		 * Folder index and path are captured when the load starts, so a late bitmap can be checked
		 * against what the view shows now.
		 */
		private int folderIndex;
		private int photoIndex;
		private String photoPath;

		public ThumbnailLoadCallback(int folderIndex, int photoIndex) {
			this.folderIndex = folderIndex;
			this.photoIndex = photoIndex;
			this.photoPath = photoPaths.get(photoIndex);
		}

		@Override
		public void setBitmap(ImageView v, Bitmap bitmap) {

			// Shown only if the same folder is still selected and the view's tag still names this
			// path.
			if ((folderIndex == selectedFolder)
					&& v.getTag().toString().equals(photoPath))
				v.setImageBitmap(bitmap);

			String imgPath = photoPath;

			// Cached even when not shown; a live entry already present is kept.
			if (!bitmapCache.containsKey(imgPath)
					|| bitmapCache.get(imgPath).get() == null) {
				SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
				bitmapCache.put(imgPath, ref);
			}

		}
	}

	@VLayoutTag(R.layout.imgsitem)
	private class PhotoItemView extends BaseUiHolder implements
			ChildViewListener {

		@VViewTag(R.id.imageView1)
		private ImageView photoView;
		@VViewTag(R.id.checkBox1)
		private CheckBox checkBox;
		@VViewTag(R.id.check_little)
		private CheckBox miniCheckBox;

		@Override
		public void onLayoutChanged(int position) {

			// Cell 0 is the camera tile, tagged first so no thumbnail callback matches it.
			if (position == 0) {
				photoView.setImageResource(R.drawable.icon_camera_white);
				photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				photoView.setBackgroundColor(getResources().getColor(
						R.color.color_6));
				miniCheckBox.setVisibility(View.GONE);
				photoView.setTag("first");
			} else {

				// Shift by one so grid cell 1 maps to photoPaths index 0.
				position--;

				photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				photoView.setBackgroundDrawable(null);
				miniCheckBox.setVisibility(View.VISIBLE);

				String imgPath = photoPaths.get(position);
				if (bitmapCache.containsKey(imgPath)
						&& bitmapCache.get(imgPath).get() != null) {

					photoView.setTag(photoPaths.get(position));
					photoView.setImageBitmap(bitmapCache.get(imgPath).get());
				} else {
					photoView.setImageResource(R.drawable.imgbg);
					// The tag is set before the load starts so that the callback can tell whether
					// this view still shows the same path.
					photoView.setTag(photoPaths.get(position));
					mediaLoader.loadImage(photoView, new ThumbnailLoadCallback(
							selectedFolder, position), photoPaths.get(position));
				}

				// A picked photo is labelled with its 1-based place in the selection; with
				// selection [4, 0], photo 0 reads page 2.
				if (selectedPositions.contains(position)) {
					checkBox.setChecked(true);
					miniCheckBox.setChecked(true);
					int pos = selectedPositions.indexOf(Integer
							.valueOf(position));

					checkBox.setText("第" + (pos + 1) + "页");
				} else {
					checkBox.setChecked(false);
					miniCheckBox.setChecked(false);
					checkBox.setText("");
				}
			}

		}

		@Override
		public void onChildClicked(int index, View v) {

			// The camera tile makes new temporary files and builds the parameters that
			// onActivityResult later passes to PhotoUtils.
			if (index == 0) {
				
				// 新建临时文件
				photoHelper = new PhotoFileHolder(ImageTestPaperActivity.this);
			    // 生成拍照/选图参数
				photoParams = VZyGetPhotoConfig.pickPhotoParams(
						ImageTestPaperActivity.this,
						photoHelper.getOriginalFile(),
						photoHelper.getCropFile(),
						photoHelper.getZoomFile(), true, 100);
			} else {

				index--;

				// The small check box toggles selection, and its state is read from checkBox,
				// which onLayoutChanged keeps in step with it.
				if (v == miniCheckBox) {
					if (checkBox.isChecked()) {
						deselectPhoto(index);
					} else {
						// At most five picks: when full, the last pick is dropped for the new one,
						// so [0,2,5,7,9] plus 3 becomes [0,2,5,7,3].
						if (selectedPositions.size() == 5) {
							selectedPositions.remove(4);
						}
						selectedPositions.add(index);

					}
					((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
				} else {

					// Tapping the picture itself opens a full view of that file without changing
					// the selection.
					VParams params = buildParams(
							VZyShowCameraActivity.IMAGE_PATH_KEY,
							photoPaths.get(index));
					startActivity(createIntentWithParams(
							VZyShowCameraActivity.class, params));
				}
			}

		}

	}

}
