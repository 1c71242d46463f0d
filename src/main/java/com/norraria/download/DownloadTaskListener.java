/*
 * Callbacks for a download's start, progress updates, completion, and failure reported with an
 * integer code.
 */
package com.norraria.download;

public interface DownloadTaskListener {

	public void preDownload();
	
	public void updateProcess(DownloadTask downloadTask);
	
	public void finishDownload(DownloadTask downloadTask);
	
	public void errorDownload(int errorCode);
}
