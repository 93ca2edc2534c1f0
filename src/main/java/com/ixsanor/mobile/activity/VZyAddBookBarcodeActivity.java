/*
 * Lets the user enter a book barcode by scanning, checks that it is an ISBN, and submits it as a
 * book application. A scan comes back either through onActivityResult (request code 1) or a "9044"
 * value notification; both fill the barcode field and query the book's history. The upload button
 * validates the text, stores it on the shared applyBook and opens a reminder dialog. The
 * ConfirmListener callbacks then set the price type and call submitApply, which sends a new
 * application or a resubmission depending on the edit-mode parameter.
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

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.IsbnChecker;
import com.v.zy.mobile.dialog.VZyUploadTeachingMaterialRemindDialog;
import com.v.zy.mobile.listener.ConfirmListener;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

/**
 * 添加书籍条形码
 */

@VLayoutTag(initParent=true,value= R.layout.add_book_barcode)
@VNotificationTag("9044")
public class VZyAddBookBarcodeActivity extends VZyTitleBackOtherActivity implements ConfirmListener,ValueChangeListener {
	@VViewTag(R.id.btn_scan)private ImageButton scanButton;
	@VViewTag(R.id.edit_QR_Code)private TextView barcodeText;
	@VViewTag(R.id.title_number_4_tv) TextView titleText;//title
	@VViewTag(R.id.text_1) TextView statusText;
	@VViewTag(R.id.btn_upload_1) private Button uploadButton2;
	@VViewTag(R.id.btn_coles)private Button closeButton;
	@VViewTag(R.id.success_rl) RelativeLayout successLayout;
	@VViewTag(R.id.context_sv)ScrollView contentScroll;
	private Handler handler=new Handler();
	boolean notified=false;
	boolean isNewApply=true;
	VZyApplyBook applyBook;
	/**
	 * Parameter keys read in onPostCreate: the application being built and the flag that selects
	 * submit versus resubmit.
	 */
	public static final VParamKey<VZyApplyBook> APPLY_BOOK_KEY=new VParamKey<VZyApplyBook>(null);
	public static final VParamKey<Boolean> EDIT_MODE_KEY=new VParamKey<Boolean>(null);
	/**
	 * While true, submitApply sends nothing, so repeated taps cannot send a second request.
	 */
	boolean submitting=false;
	WaitingTaskListener submitListener= new BarcodeApplyListener(this, this);;
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("扫描条形码");
		setUploadButton(false, "上传");
		applyBook=getParam(APPLY_BOOK_KEY);
		// True sends a fresh application in submitApply; false sends a resubmission of the same
		// applyBook.
		isNewApply=getParam(EDIT_MODE_KEY);
	}
	
	@Override
	public void onClick(View v) {
		if(v==scanButton){
			Intent intent=new Intent();
			intent.putExtra("upload", 0);
			intent.setClass(this, CaptureActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 1 is the one onActivityResult handles; other codes are ignored there.
			startActivityForResult(intent, 1);
		}else if(v==uploadButton2){//上传按钮
			String barcode=barcodeText.getText().toString().trim();
			if(TextUtils.isEmpty(barcode)){
				showMessage("扫一扫条形码吧!");
				return;
			}
			// A non-empty value that fails the ISBN check is rejected before applyBook is touched,
			// so the dialog only opens for a valid barcode.
			if(!IsbnChecker.isIsbn(barcode)){
				showMessage("条形码出错，请重新扫描!");
				return;
			}
			applyBook.setBarCode(barcode);
			//弹出提示框
			VZyUploadTeachingMaterialRemindDialog dialog=new VZyUploadTeachingMaterialRemindDialog(this);
			openPage(dialog);
		}else if(v==backButton){
			if(notified){
				notifyListener("9045", null);
				finish();
			}else{
				finish();
			}
		}else if(v==closeButton){
			notifyListener("9045", null);
			finish();
		}
		super.onClick(v);
	}
	private void queryBook(String barcode){
		VZyBook queryBook=new VZyBook();
    	queryBook.setBarCode(barcode);
    	// A guest query passes -1 as the user id instead of the current user's id.
    	AppState.getHttpClient().requestBookHistory( queryBook, 
    			AppState.isLoggedIn()? AppState.getCurrentUser().getId():-1L, "h",new AddBarcodeSearchCallback(this, this,barcode));
	}
	@Override
	protected void onUploadClick() {
		submitApply();
	}
	private void submitApply(){
		if(!submitting){
			submitting=true;
			// Requires a logged-in user, since the current user's id is read without a check.
			applyBook.setApplyUserId(AppState.getCurrentUser().getId());
			if(isNewApply){
				AppState.getHttpClient().submitBookApplication( "h", applyBook, submitListener);
			}else{
				AppState.getHttpClient().resubmitBookApplication( "h", applyBook, submitListener);
			}
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:// 扫描条形码
			if (resultCode == RESULT_OK) { // 扫描返回
				LogUtils.e("onActivityResult--------------------------------------------------------");
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("result");
				barcodeText.setText(scanResult);
				scanButton.setImageResource(R.drawable.scanning_add_book_1);
				queryBook(scanResult);
			}
			break;
		}

	}
	@Override
	public void onValueChanged(String key, Object params) {
		// Matches the "9044" tag declared on this class, whose params carry the scanned barcode
		// string.
		if(key.equals("9044")){
			LogUtils.e("onNotifyListener--------------------------------------------------------");
			String scanResult=(String)params;
			queryBook(scanResult);
			barcodeText.setText((String) params);
			scanButton.setImageResource(R.drawable.scanning_add_book_1);
		}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean flag=true;
		// Back is handled here only when no fragment is on the back stack; it then returns true,
		// consuming the key, and otherwise the default handling decides.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if(notified){
				notifyListener("9045", null);
				finish();
			}else{
				finish();
			}
		}else{
			flag= super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	public void onCancel() {
		// Cancel submits with price type 1 and confirm with price type 0; both go through the same
		// guarded submitApply.
		applyBook.setPriceType(1);
		submitApply();
	}
	@Override
	public void onConfirm() {
		applyBook.setPriceType(0);
		submitApply();
	}
	

}
