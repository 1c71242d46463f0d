/*
 * An Android bound service that works out an authorization result code for an ID-card feature.
 * onCreate collects the device id, Android id and SIM serial and creates the binder that onBind
 * returns, so binding must follow creation. getIDCardAuth loads a mode file from assets, then
 * checks in turn a version file, a date file, card mode, project mode, and finally online
 * authorization. It returns the resulting code. It updates shared fields (ReturnAuthority,
 * deviceId, isTF, mafr), and some of those changes carry over to later calls.
 */
package com.dalbelia.bankcard;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.valbelor.renewal.R;
import com.dalbelia.bankcard.lisence.Common;
import com.dalbelia.bankcard.lisence.DateAuthFileOperate;
import com.dalbelia.bankcard.lisence.ProcedureAuthOperate;

import java.io.IOException;
import java.io.InputStream;

public class AuthService extends Service {

	private String mcode;
	private String deviceId;
	private String androId;
	private String simId;
	private Common common = new Common();
	/**
	 * Built once, when the instance is constructed, from whatever Common.getSDPath returns at that
	 * moment.
	 */
	private String idcardpath = common.getSDPath() + "/AndroidWT/IDCard/";
	private String rootpath = common.getSDPath() +"/AndroidWT";
	/**
	 * Reset to -1 at the start of each getIDCardAuth call; any branch that assigns nothing leaves
	 * it at -1.
	 */
	private int ReturnAuthority;
	private boolean isExist = false;
	private  authBinder authBinder;
	/**
	 * Set to true in getIDCardAuth and never reset, so card mode stays on for every later call on
	 * this service instance.
	 */
	private Boolean isTF = false;
	private ModeAuthFileResult mafr = new ModeAuthFileResult();
	
	@Override
	public void onCreate() {
		super.onCreate();
		authBinder = new authBinder();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Appending an empty string turns a null id into the text "null", which is why the SIM
		// check below also compares against "null".
		deviceId = telephonyManager.getDeviceId() +"";
		androId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)+"";
		simId = telephonyManager.getSimSerialNumber()+"";
	}

	@Override
	public IBinder onBind(Intent intent) {
		return authBinder ;
	}

	/**
	 * Sizes the buffer from available() and fills it with one read call. Any exception is
	 * swallowed and null is returned, and callers test for that null.
	 */
	private String readAssetFile(AssetManager am, String filename) {
		String typeModeString = null;
		try {
			InputStream iStream = am.open(filename);
			int size_is = iStream.available();
			byte[] byte_new = new byte[size_is];
			iStream.read(byte_new);
			iStream.close();
			typeModeString = new String(byte_new);
		} catch (IOException e) {

		} catch (Exception ef) {
		}
		return typeModeString;
	}
	
	/**
	 * An inner class, so each call reads and writes the enclosing service's fields rather than its
	 * own state.
	 */
	public class authBinder extends Binder{
		public int getIDCardAuth(AuthParameterMessage apm){
			String sn = apm.sn;
			String datefile = apm.datefile;
			String devcode = apm.devcode;
			String authfile = apm.authfile;
			String productversionfile = apm.versionfile;
			String idtype = apm.idtype;
			String server = apm.server;
			ReturnAuthority = -1;
			String miwenxml = readAssetFile(getAssets(), "authmode.lsc");
			ModeAuthFileOperate mafo = new ModeAuthFileOperate();
			mafr = mafo.ReadAuthFile(miwenxml);
			//判断是否有卡模式授权
			if (miwenxml != null && mafr.isTF("14")) {
				isTF = true;
			}

			//判断是否sim卡授权
			if (miwenxml != null && mafr.isSIM("14")) {
				// In SIM mode a missing SIM serial ends the call at once with -10501. Otherwise
				// deviceId is overwritten with the SIM serial, and this lasts for later calls too.
				if (simId == null || simId.equals("") || simId.equals("null")) {
					ReturnAuthority = -10501;
					return ReturnAuthority;
				} else
					deviceId = simId;
			}
			MachineCode machineCode = new MachineCode();
			// Computed after the possible SIM swap, so in SIM mode the machine code is built from
			// the SIM serial in place of the device id.
			mcode = machineCode.MachineNO("1.0", deviceId, androId, simId);
			//判断是否有设备类型授权
			int devCheck = 0;
			if (mafr.isCheckDevType("14")) {
				devCheck = mafr.isAllowDevTypeAndDevCode("14", apm.devcode);
			}

			// A version file takes priority over every other method, and its result is returned
			// directly, skipping the devCheck substitution. The value "assets" is replaced by a
			// fixed path on external storage.
			if (productversionfile != null && !productversionfile.equals("")) {
				//判断是否版本授权
				if (productversionfile.equals("assets"))
					productversionfile = Environment
							.getExternalStorageDirectory().toString()
							+ "/AndroidWT/IDCard/wtversion.lsc";
				VersionAuthFileOperate vafo = new VersionAuthFileOperate();
				ReturnAuthority = vafo.getVersionAuthFile(productversionfile,devcode, "14", idtype, deviceId);
			} else {
				//判断是否时间授权
				if (datefile != null && !datefile.equals("")) {
					if (datefile.equals("assets"))
						datefile = Environment.getExternalStorageDirectory()
								.toString() + "/AndroidWT/IDCard/wtdate.lsc";
					// The file's format decides whether the current reader (with scheme "11") or
					// the older reader is used.
					Boolean bool = DateAuthFileOperate
							.judgeDateAuthFileBoolean(datefile);
					DateAuthFileOperate dafo = new DateAuthFileOperate();
					if (bool) {
						ReturnAuthority = dafo.getDateAuth(datefile, devcode,
								"11", deviceId);
						// This code is reported to the user with the end date and then treated as
						// success.
						if (ReturnAuthority == -10090) {
							Toast.makeText(getApplicationContext(),
									com.norraria.R.id.multiple
											+ dafo.getEndDateString()
											+R.id.uptodown, 1).show();
							ReturnAuthority = 0 ;
						}
					} else {
						ReturnAuthority = dafo.getOldDateAuth(datefile, devcode,
								deviceId);
						if (ReturnAuthority == -10090) {
							Toast.makeText(getApplicationContext(),
									com.norraria.R.id.multiple
											+ dafo.getEndDateString()
											+R.id.uptodown, 1).show();
							ReturnAuthority = 0;
						}
					}
				}
				//判断是否有卡模式授权
				else if (isTF) {
					ReturnAuthority = 0;
				}
				else if (mafr.isCheckPRJMode("14")) {
					String packageName = getPackageName();
					getResources().getIdentifier("app_name",
							"string", getPackageName());
					PackageInfo pkg = null;
					String app_name = null;
					try {
						pkg = getPackageManager().getPackageInfo(
								getApplication().getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						// 包名面错误
					}
					app_name = pkg.applicationInfo.loadLabel(getPackageManager())
							.toString();
					int id_company_name = 0;
					String company_name = null;
					try {
						id_company_name = getResources().getIdentifier(
								"company_name", "string", getPackageName());
						company_name = getResources().getString(id_company_name);
					} catch (Resources.NotFoundException e1) {
						e1.printStackTrace();
						Toast.makeText(getApplicationContext(), R.id.downtoup, 1).show();	
					}

					// If the app label or company name could not be read, ReturnAuthority stays at
					// -1.
					if(app_name!=null &&company_name !=null){
						ReturnAuthority = mafr.isCheckPRJOK("14", apm.devcode, packageName, app_name, company_name);
					}
					// Here, unlike the date branch, -10090 is downgraded to success only when the
					// device-type check also returned 0.
					if (ReturnAuthority == -10090) {
						if (devCheck == 0) {
							Toast.makeText(getApplicationContext(),
									com.norraria.R.id.multiple
											+ mafr.getExpiratioTime()
											+R.id.uptodown, 0).show();
							ReturnAuthority = 0;
						}
					}

				} else {
					Log.e("AuthService", "未匹配到任何授权方式");
					//使用在线授权
					ProcedureAuthOperate pao = new ProcedureAuthOperate(AuthService.this);
					ReturnAuthority = pao.getDalbeliaAuth("14", sn, authfile, mcode, deviceId, androId, simId, server);
				}
				// Success from any non-version branch takes the device-type check's result, so a
				// failing device type turns 0 into that code.
				if (ReturnAuthority == 0) {
					ReturnAuthority = devCheck;
				}
			}
			return ReturnAuthority ;
		}
	}
	
}
