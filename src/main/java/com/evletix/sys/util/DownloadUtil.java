/*
 * Downloads a URL into a local file on a background thread and reports start, progress, success
 * and failure to a listener through a Handler, so the callbacks run on the looper of the thread
 * that built this object. Messages go out in order: start, then zero or more rising progress
 * percentages, then success or error. On success the handler calls the listener and then asks the
 * system to open the file as an Android package.
 */
package com.evletix.sys.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evletix.renewal.application.RenewalApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadUtil {

	protected static final int DOWNLOAD_SUCCESS = 0;

	protected static final int DOWNLOAD_ERROR = 1;

	protected static final int UPDATE_PROGRESS = 2;

	protected static final int DOWNLOAD_START = 3;

	public DownloadListener listener;

	public DownloadUtil(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this DownloadUtil.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				File file = (File) msg.obj;
				// Installation sits inside the listener check, so with no listener the file is
				// written but never opened.
				if (listener != null) {
					listener.onSuccess(file);
					// 执行安装操作
					installApp(file);
				}
				break;
			case DOWNLOAD_ERROR:
				if (listener != null) {
					listener.onFailure();
				}
				break;
			case UPDATE_PROGRESS:
				int currentProgress = msg.arg1;
				if (listener != null) {
					listener.onUpdateProgress(currentProgress);
				}
				break;
			case DOWNLOAD_START:
				if (listener != null) {
					listener.onStart();
				}

				break;
			default:
				break;
			}
		}
	};

	public void download(final String url, final String filename) {
		new Thread() {
			@Override
			public void run() {
				File file;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					Thread.sleep(500);
					mHandler.sendEmptyMessage(DOWNLOAD_START);
					URL downloadUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) downloadUrl
							.openConnection();
					conn.connect();
					// A value of -1 means the length is unknown; the fileLength > 0 guard below
					// then suppresses every progress message.
					int fileLength = conn.getContentLength();
					is = conn.getInputStream();
					file = new File(filename);
					fos = new FileOutputStream(file);

					int progress = 0;
					// A float total makes total / fileLength a fraction instead of an integer
					// division that would stay 0.
					float total = 0;

					byte[] buffer = new byte[1024];
					int len;
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						total += len;

						// 判断当前进度是否改变
						if (fileLength > 0 && progress < (int) ((total / fileLength) * 100)) {
							// A message is sent only when the whole percent rises: with fileLength
							// 2048, the first 1024-byte read gives 50 and is sent, and a later
							// read still at 50 sends nothing.
							progress = (int) ((total / fileLength) * 100);
							// 发送handle更新进度
							Message msg = new Message();
							msg.what = UPDATE_PROGRESS;
							msg.arg1 = progress;
							mHandler.sendMessage(msg);
						}
					}

					Message msg = new Message();
					msg.what = DOWNLOAD_SUCCESS;
					msg.obj = file;
					mHandler.sendMessage(msg);

				} catch (MalformedURLException e) {
					// Each of the three caught exceptions ends in the same bare error message with
					// no detail.
					mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				} catch (IOException e) {
					mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				} catch (InterruptedException e) {
					mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				} finally {
					// The streams are closed on every path; close failures are only printed.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}.start();
	}

	public void installApp(File file) {
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the activity is started from the application context, not
		// from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This MIME type routes the file to the system package installer.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		RenewalApplication.getInstance().startActivity(intent);
	}

	public interface DownloadListener {

		public void onStart();

		public void onSuccess(File file);

		public void onFailure();

		public void onUpdateProgress(int progress);

	}
}
