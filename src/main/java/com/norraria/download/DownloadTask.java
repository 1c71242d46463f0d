package com.norraria.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file in the background and reports to a DownloadTaskListener:
 * preDownload before it starts, updateProcess as bytes arrive, finishDownload when the file is
 * complete, errorDownload with the HTTP status (or ERROR_IO when the transfer fails).
 */
public class DownloadTask extends AsyncTask<Void, Integer, Long> {

	/** 网络或文件读写失败 */
	public static final int ERROR_IO = -1;

	private final String url;
	private final File file;
	private final DownloadTaskListener listener;

	private long downloadSize;
	private long totalSize = -1;
	private int errorCode;

	public DownloadTask(String url, File file, DownloadTaskListener listener) {
		this.url = url;
		this.file = file;
		this.listener = listener;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	/**
	 * @return 服务器未给出长度时为-1
	 */
	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * @return 已下载的百分比;总长度未知时为0
	 */
	public int getDownloadPercent() {
		return totalSize > 0 ? (int) (downloadSize * 100 / totalSize) : 0;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.preDownload();
		}
	}

	@Override
	protected Long doInBackground(Void... params) {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				errorCode = status;
				return null;
			}
			totalSize = connection.getContentLength();
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				downloadSize += read;
				publishProgress(getDownloadPercent());
			}
			return downloadSize;
		} catch (IOException e) {
			errorCode = ERROR_IO;
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (listener != null) {
			listener.updateProcess(this);
		}
	}

	@Override
	protected void onPostExecute(Long result) {
		if (listener == null) {
			return;
		}
		if (result != null) {
			listener.finishDownload(this);
		} else {
			listener.errorDownload(errorCode);
		}
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
