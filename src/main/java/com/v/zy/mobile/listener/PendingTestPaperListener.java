/*
 * Callback for a VZyPendingTestPaper being selected or changed, passing the paper.
 */
package com.v.zy.mobile.listener;

import com.v.zy.model.VZyPendingTestPaper;

public interface PendingTestPaperListener {

	void onPaperSelected(VZyPendingTestPaper paperInfo);

	void onPaperChanged(VZyPendingTestPaper paperInfo);

}
