/*
 * Callbacks that report where a downloaded file was saved, or why the download failed.
 */
package org.prilarex.mobile.data.file;

public interface IVDownloadListener {

	public void downloaderReadFile(String localPath);

	public void downloaderFailed(Exception e);

}
