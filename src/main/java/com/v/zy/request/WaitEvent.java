/*
 * Receives progress from WaitRequester: a file count and the size of a file.
 */
package com.v.zy.request;

public interface WaitEvent {
	public void setMaxProgress(int maxProgress);

	public void setCurrentProgress(int currentProgress);

	public void setFileProgress(int currentProgress, long maxProgress);
}
