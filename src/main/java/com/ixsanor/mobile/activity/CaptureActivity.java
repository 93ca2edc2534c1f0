/*
 * Screen where a barcode is typed in and confirmed. The "upload" extra, read once in onCreate,
 * decides where the text goes: back to the caller as a result, or out through the application's
 * notification manager under a fixed key.
 */
package com.ixsanor.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.v.zy.R;

import org.prilarex.mobile.ui.ApplicationHost;

/**
 * 扫描条形码页面: 得到的条形码按调用方的 "upload" 返回
 * 0: setResult("result"), 1: 9042, 2: 9056, 3: 9067, 4: 9068
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

	private EditText codeEdit;
	private Button confirmButton;
	private int upload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		upload = getIntent().getIntExtra("upload", 0);
		codeEdit = (EditText) findViewById(R.id.edit_QR_Code);
		confirmButton = (Button) findViewById(R.id.btn_search);
		confirmButton.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(new CaptureFinishListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// The input is trimmed, so a code made only of spaces counts as empty.
			handleDecode(codeEdit.getText().toString().trim());
		}
	}

	public void handleDecode(String resultString) {
		// Empty input leaves the screen open and sends nothing.
		if (TextUtils.isEmpty(resultString)) {
			return;
		}
		// Mode 0 hands the code back in the "result" extra with RESULT_OK.
		if (upload == 0) {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			setResult(RESULT_OK, resultIntent);
		} else {
			String key = null;
			if (upload == 1) {//搜索首页
				key = "9042";
			} else if (upload == 2) {//条形码搜索
				key = "9056";
			} else if (upload == 3) {//扫描丛书
				key = "9067";
			} else if (upload == 4) {//重新扫描丛书
				key = "9068";
			}
			// An upload value other than 0 to 4 leaves key null, so nothing is sent, yet the
			// screen still closes below.
			if (key != null) {
				((ApplicationHost) getApplication()).getNotificationManager().notifyListener(key, resultString);
			}
		}
		finish();
	}
}
