/*
 * Page actions forwarded by the upload-answer operate dialog: next, previous and delete.
 */
package com.v.zy.mobile.listener;

public interface PageOperateListener {

	void onNextPage();

	void onPrePage();

	void onDelete();

}
