/*
 * Keeps at most one loading dialog, tied to the IRemoteResponse that asked for it. The requester
 * must be a support Fragment or an Activity, whose activity becomes the dialog's context; any
 * other requester gets null and no dialog. A repeat show from the same requester returns the
 * dialog already showing, while a different requester dismisses it first. showPercent changes the
 * message only for the owning requester, and dismiss clears the shared field.
 */
package com.evletix.sys.widgets.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.caucho.asychttp.IRemoteResponse;

/**
 * 标准加载页面
 * 
 */
public class XCProgressDialog {
	
	private static ProgressDlg progressDialog;

	public static ProgressDialog show(IRemoteResponse context) {
		ProgressDlg dlg = null;
		Context activityContext = ProgressDlg.checkContext(context);
		// A fragment not attached to an activity yields null here, so no dialog is made and null
		// is returned.
		if (null != activityContext) {
			if (null != progressDialog && progressDialog.isShowing()) {
				// Identity check: the same requester gets the existing dialog back with its
				// message unchanged.
				if (context == progressDialog.iContext) {
					return progressDialog;
				} else {
					dismiss();
				}
			}
			if (null != activityContext && !(activityContext instanceof Application)) {
				progressDialog = new ProgressDlg(context);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setMessage("正在加载中...");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
				dlg = progressDialog;
			}
		}
		return dlg;
	}

	public static ProgressDialog show(IRemoteResponse context, String msgText) {
		ProgressDlg dlg = null;
		Context activityContext = ProgressDlg.checkContext(context);
		if (null != activityContext) {
			if (null != progressDialog && progressDialog.isShowing()) {
				if (context == progressDialog.iContext) {
					return progressDialog;
				} else {
					dismiss();
				}
			}
			if (null != activityContext && !(activityContext instanceof Application)) {
				progressDialog = new ProgressDlg(context);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// This overload does not call setCancelable(false), so Back can close the dialog;
				// the field then stays set until isShowing turns false.
				progressDialog.setMessage(msgText);
				progressDialog.show();
				dlg = progressDialog;
			}
		}
		return dlg;
	}
	
	public static void showPercent(IRemoteResponse context,float percent){
		if (null != progressDialog && progressDialog.isShowing()) {
			if (progressDialog.iContext == context) {
				progressDialog.setPercent(context, percent);
				// Capped at 97 and truncated: 99.6 shows "(97%)" and 42.9 shows "(42%)".
				progressDialog.setMessage("数据传输中...(" + (int)progressDialog.percent + "%)");
			}
		}
	}
	
	public static void dismiss() {
		if (null != progressDialog && progressDialog.isShowing()) {
			// The field is cleared only for a showing dialog; one closed by Back stays referenced
			// until the next show replaces it.
			progressDialog.percent = 0;
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private static class ProgressDlg extends ProgressDialog {
		
		/**
		 * Upper bound applied by setPercent, so the shown percentage never exceeds 97.
		 */
		private final float maxPercent = 97f;
		IRemoteResponse iContext = null;
		float percent = 0f; // 发送百分

		public ProgressDlg(IRemoteResponse context) {
			super(checkContext(context));
			this.iContext = context;
		}
		
		public void setPercent(IRemoteResponse context,float percent){
			this.percent = percent>maxPercent?maxPercent:percent;
		}

		public static Context checkContext(IRemoteResponse context) {
			if (context instanceof Fragment) {
				return ((Fragment) context).getActivity();
			} else if (context instanceof Activity) {
				return (Activity) context;
			} else {
				return null;
			}
		}
	}
}
