/*
 * Shows a dialog whose content is a custom progress layout, with title and message filled from the
 * arguments. Each call creates a new dialog and stores it in the static field.
 */
package com.evletix.sys.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.valbelor.renewal.R;

public class ProgressDialogHelper {


	private static AlertDialog progressDialog;

	/**
	 * 显示带进度条的对话框
	 * @param ctx
	 * @param title
	 * @param proMessage
	 */
	public static void showProgressDialog(Context ctx, String title,
			String proMessage) {
		progressDialog = new AlertDialog.Builder(ctx).setCancelable(false)
				.create();
		Window window = progressDialog.getWindow();
		progressDialog.setCanceledOnTouchOutside(true);
		// Shown before setContentView so the custom layout replaces the dialog's default content.
		progressDialog.show();
		window.setContentView(R.layout.sys_dialog_progress);
		TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		TextView tvMsg = (TextView) window.findViewById(R.id.tv_progress_msg);
		tvMsg.setText(proMessage);
	}
}
