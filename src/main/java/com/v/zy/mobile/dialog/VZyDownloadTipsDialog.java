/*
 * Prompt offering to download a separate app. Any click dismisses it, and only the other button
 * starts AppDownLoadUtil.downloadApp with the fixed package name and an APK URL built on
 * AppState.appImageUrlBase.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.VZyApplication;
import com.v.zy.mobile.util.AppDownLoadUtil;
import com.v.zy.mobile.util.UrlImageUtils;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.layout_download)
public class VZyDownloadTipsDialog extends AVDialog implements PageClickListener{


	@VViewTag(R.id.btn_cancel)
	private Button cancelButton ;
	
	@VViewTag(R.id.btn_other)
	private Button otherButton;
	
    private String packageName = "com.v.study";
    /**
     * Built once, when the dialog is constructed, from the value AppState.appImageUrlBase holds at
     * that time.
     */
    private String apkUrl =  AppState.appImageUrlBase+"VStudy.apk";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!AppState.debugMode){
            hainviewTilte();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        
    }
    
	@Override
	public void onClick(View ev) {
		 // Dismissal comes first for every view, including views that match neither button.
		 onDismiss();
		 if(ev != cancelButton && ev == otherButton){
			 // Only this log line passes the URL through UrlImageUtils.toImageUrl; the download
			 // gets apkUrl unchanged, together with the application context.
			 LogUtils.d("url------> "+UrlImageUtils.toImageUrl(apkUrl));
			 AppDownLoadUtil.downloadApp(VZyApplication.getAppContext(), packageName, apkUrl,"互动作业");
		 }
	}

}
