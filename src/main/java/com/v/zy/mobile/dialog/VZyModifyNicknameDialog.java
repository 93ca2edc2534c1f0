/*
 * Edits one text value in one of three modes chosen at construction: nickname, real name or
 * barcode. initViews changes the title, hint and input type for modes 1 and 2 and keeps the
 * layout's defaults for mode 0. On commit the trimmed input is checked by mode. Valid input goes
 * to the ErrorCodeListener with the mode and the dialog closes; invalid input shows a message and
 * leaves the dialog open for another try. Cancel and the full layout just close it.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ErrorCodeListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.modify_nickname)
public class VZyModifyNicknameDialog extends AVDialog implements
		PageClickListener {
	@VViewTag(R.id.edit_nickname)
	private EditText nicknameEdit;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	@VViewTag(R.id.btn_cancel)
	private Button cancelButton;
	@VViewTag(clickable = true, value = R.id.btn_full)
	private LinearLayout fullLayout;
	private ErrorCodeListener listener;
	@VViewTag(R.id.txt_title)
	private TextView titleView;
	// 0: nickname, 1: real name, 2: barcode
	private int mode;

	public VZyModifyNicknameDialog(ErrorCodeListener listener, int mode) {
		this.listener = listener;
		this.mode = mode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode)
			setupWindow();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		if (mode == 1) {
			titleView.setText("更改真实姓名");
			nicknameEdit.setHint("请输入真实姓名");
			nicknameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		} else if (mode == 2) {
			titleView.setText("条形码");
			nicknameEdit.setHint("请输入条形码");
			nicknameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == commitButton) {
			// Every failing check clears this, and the dialog closes only when it stays true.
			boolean isOK = true;
			String errorCode = nicknameEdit.getText().toString().trim();
			// 检测输入
			if (mode == 0) {
				// A nickname must be 1 to 7 characters after trimming; "abcdefgh" (8) is refused
				// as too long and "" as empty.
				if (errorCode.length() < 8) {
					if (!(errorCode.equals("")))
						listener.onErrorCode(errorCode, mode);
					else {
						showMessage("请输入正确昵称");
						isOK = false;
					}
				} else {
					showMessage("您输入的昵称太长，请重新输入");
					isOK = false;
				}
			} else if (mode == 2) {
				if (!(errorCode.equals(""))) {
					// 不是13位
					if (errorCode.length() != 13) {
						isOK = false;
						showMessage("请输入正确条形码!");
					}
					// 不全是数字
					else if (!(errorCode.matches("^\\d+$"))) {
						isOK = false;
						showMessage("请输入正确条形码!");
					}
					// 正确输入
					else {
						listener.onErrorCode(errorCode, mode);
					}
				} else {
					isOK = false;
					showMessage("请输入正确条形码!");
				}
			}else{
				if(!(errorCode.equals("")))
					listener.onErrorCode(errorCode, mode);
				else{
					isOK = false;
					showMessage("请输入正确真实姓名");
				}
			}

			if (isOK) {
				closeDialog();
			}
		} else if (v == cancelButton || v == fullLayout) {
			closeDialog();
		}
	}
}
