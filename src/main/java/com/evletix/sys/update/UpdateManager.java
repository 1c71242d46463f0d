/*
 * Prompts for an app update and downloads the package with a progress dialog. When the user
 * chooses to download, a horizontal progress dialog opens and DownloadUtil writes the file to a
 * cache folder, with its callbacks driving the dialog. With status "Y", declining shows the prompt
 * again and the progress dialog cannot be cancelled. Otherwise, declining sets the static
 * UPDATE_FLAG to "cancel".
 */
package com.evletix.sys.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.evletix.sys.config.SysSDCardCacheDir;
import com.evletix.sys.util.DownloadUtil;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;

import java.io.File;

/**
 * 版本更新：提示更新，下载安装包并显示进度，下载完成后由DownloadUtil调起安装
 */
public class UpdateManager {

	/** 用户选择"以后再说"后为"cancel"，本次运行不再提示 */
	public static String UPDATE_FLAG = "";

	/**
	 * The name is fixed, so each download writes to the same path as the previous one.
	 */
	private static final String APK_NAME = "renewal.apk";

	private final Context mContext;
	private final String apkUrl;
	private ProgressDialog downloadDialog;

	public UpdateManager(Context context, String apkUrl) {
		this.mContext = context;
		this.apkUrl = apkUrl;
	}

	/**
	 * 提示有新版本
	 * @param versionstatus Y 强制更新；N 可以以后再说
	 */
	public void checkUpdateInfo(final String versionstatus) {
		String updateMsg = "Y".equals(versionstatus) ? "有最新的软件包哦！不更新将不能继续使用。亲，快下载吧~"
				: "有最新的软件包哦！亲，快下载吧~";
		DialogHelper.showChoiceDialog(mContext, "软件版本更新", updateMsg, "下载", "以后再说",
				new DialogHelper.DialogYesNoBtnClickBack() {
					@Override
					public void onYesNoButtonClick(int buttonTag) {
						if (buttonTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
							showDownloadDialog("软件版本更新", versionstatus);
						} else if ("Y".equals(versionstatus)) {
							UpdateManager.this.checkUpdateInfo(versionstatus);
						} else {
							UPDATE_FLAG = "cancel";
						}
					}
				});
	}

	/**
	 * 显示下载进度并开始下载
	 * @param title 对话框标题
	 * @param versionstatus Y 强制更新时下载中不可取消
	 */
	public void showDownloadDialog(String title, String versionstatus) {
		downloadDialog = new ProgressDialog(mContext);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage("正在下载...");
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The maximum is 100, so the values from onUpdateProgress are shown as percentages without
		// conversion.
		downloadDialog.setMax(100);
		downloadDialog.setCancelable(!"Y".equals(versionstatus));
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();

		File dir = SysSDCardCacheDir.getRootDir();
		// When the root cache directory is unavailable, the app's internal cache directory is used
		// instead.
		if (dir == null) {
			dir = mContext.getCacheDir();
		}
		final String apkPath = new File(dir, APK_NAME).getPath();
		new DownloadUtil(new DownloadUtil.DownloadListener() {
			@Override
			public void onStart() {
				LogUtils.i("UpdateManager download start " + apkUrl);
			}

			@Override
			public void onSuccess(File file) {
				downloadDialog.dismiss();
			}

			@Override
			public void onFailure() {
				downloadDialog.dismiss();
				// On failure the progress dialog closes and an error message is shown. Nothing
				// retries automatically.
				DialogHelper.showConfirmDialog(mContext, "软件版本更新", "下载失败，请稍后重试！");
			}

			@Override
			public void onUpdateProgress(int progress) {
				downloadDialog.setProgress(progress);
			}
		}).download(apkUrl, apkPath);
	}
}
