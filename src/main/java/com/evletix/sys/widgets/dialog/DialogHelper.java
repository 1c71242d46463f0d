/*
 * Static helpers that build and show dialogs: plain alert dialogs with default titles and labels,
 * custom-layout dialogs, and progress dialogs. The custom-layout dialogs have their title, message
 * and buttons looked up in the window after show. One static field keeps the last info dialog from
 * showToast and another the last progress dialog, so later calls can skip, replace or dismiss
 * them. Custom-layout dialogs are not kept. Custom button handlers run the caller's callback
 * first, then cancel the dialog, between trace-engine enter and exit calls.
 */
package com.evletix.sys.widgets.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evletix.sys.util.StringUtils;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/*
 * 普通Dialog对话框工具类
 */
public class DialogHelper {

	/**
	 * Written only by showToast and closed by dissmissDialog.
	 */
	private static Dialog dialog;
	/**
	 * progress dialog
	 */
	private static ProgressDialog progressDialog;

	/**
	 * 提供监听事件
	 * 
	 * @param ctx
	 * @param title
	 * @param msg
	 * @param okBtnLabel
	 * @param okcallBack
	 */
	public static void showTipsWithOnClickCallBack(Context ctx, String title,
			String msg, String okBtnLabel,
			DialogInterface.OnClickListener okcallBack) {

		title = StringUtils.isEmpty(title) ? "提示" : title;
		okBtnLabel = StringUtils.isBlank(okBtnLabel) ? "确定" : okBtnLabel;
		// The cancel button has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
				.setPositiveButton(okBtnLabel, okcallBack)
				.setNegativeButton("取消", null).show();
	}

	/**
	 * showToast
	 * 
	 * @param ctx
	 * @param title
	 * @param msg
	 */
	public static void showToast(Context ctx, String title, String msg,
			DialogInterface.OnClickListener positiveListener) {
		if (StringUtils.isEmpty(title)) {
			title = "提示";
		}
		// A listener that only dismisses is supplied so the OK button still closes the dialog.
		if (positiveListener == null) {
			positiveListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
		}
		// While an earlier info dialog is still showing, the whole call is skipped and the new
		// message is not shown.
		if (dialog == null || !dialog.isShowing()) {
			dialog = (new AlertDialog.Builder(ctx)).setTitle(title)
					.setIcon(android.R.drawable.ic_menu_info_details)
					.setMessage(msg)
					.setPositiveButton("确定", positiveListener)
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							// Returning true consumes every key, including Back, so only the OK
							// button closes this dialog.
							return true;
						}
					}).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * 模仿iphone的选择提示框
	 * 
	 * @param ctx
	 * @param title
	 *            标题
	 * @param msg
	 *            提示内容
	 * @param yesNoBtnClickBack
	 *            回调事件，回传 [-1/1] ==> 【左按钮/右按钮】
	 */
	public static void showChoiceDialog(Context ctx, String title, String msg,
			String leftChoiceTxt, String rightChoiceTxt,
			DialogYesNoBtnClickBack yesNoBtnClickBack) {
		showSureAndCancelChoiceDialog(ctx, title, msg, leftChoiceTxt,
				rightChoiceTxt, yesNoBtnClickBack);
	}

	
	public static void showChoiceDialog(Context ctx, String title, String msg,
			DialogYesNoBtnClickBack yesNoBtnClickBack) {
		// Empty labels fail the isNotBlank check in sureCancelBtnCallBack, so the buttons keep
		// their texts from the layout.
		showSureAndCancelChoiceDialog(ctx, title, msg, "", "",
				yesNoBtnClickBack);
	}

	public static void showChoiceDialog(Context ctx, String title, String msg) {
		// With a null callback, both buttons only close the dialog.
		showSureAndCancelChoiceDialog(ctx, title, msg, "", "", null);
	}

	public interface DialogYesNoBtnClickBack {
		/**
		 * Passed to onYesNoButtonClick: -1 for the btnCancell button, 1 for the btnSure button.
		 */
		int LEFT_BUTTON_TAG = -1;
		int RIGHT_BUTTON_TAG = 1;

		/**
		 * 按钮点击事件
		 * 
		 * @param buttonTag
		 *            【-1:左按钮，1:右按钮】
		 */
		public void onYesNoButtonClick(int buttonTag);
	}

	/**
	 * 提供确定和取消两个按钮
	 * 
	 * @param title
	 * @param msg
	 * @param back
	 */
	public static void showSureAndCancelChoiceDialog(Context ctx,
			String title, String msg, String leftChoiceTxt,
			String rightChoiceTxt, final DialogYesNoBtnClickBack back) {
		AlertDialog dialog = setDialogConfig(ctx, title, msg,
				R.layout.sys_dialog_callback2);
		// setDialogConfig returns null only for a null context; then nothing is shown.
		if (dialog != null) {
			sureCancelBtnCallBack(leftChoiceTxt, rightChoiceTxt, back, dialog);
		}
	}

	private static void sureCancelBtnCallBack(String leftChoiceTxt,
			String rightChoiceTxt, final DialogYesNoBtnClickBack back,
			final AlertDialog dialog) {
		// The buttons are looked up in the dialog window because setDialogConfig replaced its
		// content with the custom layout.
		Button btnCancel = (Button) dialog.getWindow().findViewById(
				R.id.btnCancell);
		if (StringUtils.isNotBlank(leftChoiceTxt))
			btnCancel.setText(leftChoiceTxt);
		Button btnSure = (Button) dialog.getWindow().findViewById(
				R.id.btnSure);
		if (StringUtils.isNotBlank(rightChoiceTxt))
			btnSure.setText(rightChoiceTxt);

		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The callback runs before cancel, so it still sees the dialog showing.
				if (null != back)
					back.onYesNoButtonClick(DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG);

				if (dialog.isShowing()) {
					dialog.cancel();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (null != back)
					back.onYesNoButtonClick(DialogYesNoBtnClickBack.LEFT_BUTTON_TAG);
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * 
	 * @param ctx
	 * @param title
	 * @param msg
	 */
	public static void showConfirmDialog(Context ctx, String title, String msg,
			DialogBtnClickBack dialogBtnClickBack) {
		showConfirmChoiceDialog(ctx, title, msg, dialogBtnClickBack);
	}

	public static void showConfirmDialog(Context ctx, String title, String msg) {
		showConfirmChoiceDialog(ctx, title, msg, null);
	}

	public interface DialogBtnClickBack {
		/**
		 * 按钮点击事件
		 */
		public void onButtonClick();
	}

	/**
	 * 提供一个确定按钮
	 * 
	 * @param ctx
	 * @param title
	 * @param msg
	 * @param dialogBtnClickBack
	 */
	public static void showConfirmChoiceDialog(Context ctx, String title,
			String msg, final DialogBtnClickBack dialogBtnClickBack) {
		AlertDialog dialog = setDialogConfig(ctx, title, msg,
				R.layout.sys_dialog_callback1);
		// With a null context the dialog is null; the catch block in confirmBtnCallBack then
		// swallows the resulting exception and nothing is shown.
		confirmBtnCallBack(ctx, dialogBtnClickBack, dialog);
	}

	private static void confirmBtnCallBack(Context ctx,
			final DialogBtnClickBack clickBack, final AlertDialog dialog) {
		// Any exception while wiring the button is ignored, and the dialog stays without a working
		// confirm handler.
		try {
			Button confirm = (Button) dialog.getWindow().findViewById(
					R.id.btnConfirm);
			confirm.setText(ctx.getResources().getString(R.string.sure));
			confirm.setVisibility(View.VISIBLE);
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (null != clickBack)
						clickBack.onButtonClick();

					if (dialog.isShowing()) {
						dialog.cancel();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} catch (Exception e) {
		}
	}

	private static AlertDialog setDialogConfig(Context ctx, String title,
			String msg, int Resoutce) {
		if (ctx == null)
			return null;
		if (StringUtils.isBlank(title)) {
			title = "系统提示";
		}
		// Not cancelable and not closed by outside touches, so only the layout's buttons close it.
		AlertDialog dialog = new AlertDialog.Builder(ctx).setCancelable(false)
				.create();
		dialog.setCanceledOnTouchOutside(false);
		// Shown first so the dialog's own content is set up before setContentView replaces it with
		// the custom layout.
		dialog.show();
		Window window = dialog.getWindow();
		// The layout must contain tvTitle and tvMsg, or the following setText calls throw
		// NullPointerException.
		window.setContentView(Resoutce);
		TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		TextView tvMsg = (TextView) window.findViewById(R.id.tvMsg);
		tvMsg.setText(msg);
		return dialog;
	}

	/**
	 * 显示progress
	 */
	public static void show(Context context) {
		// Only one progress dialog is tracked: a showing one is dismissed before the field is
		// replaced.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A null context shows nothing new.
		if (context != null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("加载中...");
			progressDialog.show();
		}
	}

	public static void show(Context context, String msg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Unlike show(Context), this overload does not call setCancelable(false), so Back can
		// close it, and it does not check for a null context.
		if (msg == null || msg.length() == 0) {
			msg = "正在处理数据,请稍后...";
		}
		progressDialog = new ProgressDialog(context,
				ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public static void show(Context context, String msg, int style) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (msg == null || msg.length() == 0) {
			msg = "正在处理数据,请稍后...";
		}
		progressDialog = new ProgressDialog(context,
				ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		// For example, ProgressDialog.STYLE_HORIZONTAL draws a bar that later setProgress calls
		// move.
		progressDialog.setProgressStyle(style);
		progressDialog.show();
	}

	public static void setProgress(int progress) {
		// Ignored when the tracked progress dialog is absent or not showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setProgress(progress);
		}
	}

	/**
	 * 创建进度对话框(不显示)
	 * 
	 * @param ctx
	 * @param title
	 * @return
	 */
	public static ProgressDialog getProgress(Context ctx, String title) {
		// Returned unshown and not stored in the static field, so dismissProgress never closes it;
		// the caller owns it.
		ProgressDialog dialog = new ProgressDialog(ctx,
				ProgressDialog.THEME_HOLO_LIGHT);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setIndeterminate(true);
		dialog
				.setMessage(ctx.getResources().getString(R.string.loading));
		return dialog;
	}

	/**
	 * 
	 * 取消 progress dialog
	 */
	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 关闭dialog
	 */
	public static void dissmissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 取消 dialog 和 progress dialog
	 */
	public static void dismissProgressAndDialog() {
		// Each call checks its own dialog independently, so either or both may be closed.
		dismissProgress();
		dissmissDialog();
	}
}
