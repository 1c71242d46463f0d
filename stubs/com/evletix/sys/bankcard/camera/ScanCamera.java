/*
 * Stands in for the bank-card scanning camera screen of the Dalbelia recognition SDK (a camera
 * device and outside code). It asks AuthService for the SDK licence exactly as the scanner does
 * before opening the camera; the licence stand-in always refuses, so the screen ends with
 * RESULT_CANCELED and the account is typed by hand. There is no camera here either.
 */
package com.evletix.sys.bankcard.camera;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.dalbelia.bankcard.AuthParameterMessage;
import com.dalbelia.bankcard.AuthService;

public class ScanCamera extends Activity {

	/** 最近一次授权结果(0为授权通过) */
	public static int lastAuthResult = Integer.MIN_VALUE;

	private boolean bound = false;

	private final ServiceConnection authConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			AuthParameterMessage apm = new AuthParameterMessage();
			apm.devcode = getIntent().getStringExtra("devCode");
			apm.idtype = "14";
			apm.sn = "";
			apm.authfile = "";
			apm.datefile = "";
			apm.versionfile = "";
			apm.server = "";
			lastAuthResult = ((AuthService.authBinder) service).getIDCardAuth(apm);
			if (lastAuthResult != 0) {
				Toast.makeText(ScanCamera.this, "银行卡识别未授权(" + lastAuthResult + "), 请手工输入账号", Toast.LENGTH_LONG).show();
			}
			// 没有摄像头: 授权通过与否都不返回卡号
			setResult(RESULT_CANCELED);
			finish();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bound = bindService(new Intent(this, AuthService.class), authConn, Context.BIND_AUTO_CREATE);
		if (!bound) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (bound) {
			unbindService(authConn);
		}
		super.onDestroy();
	}
}
