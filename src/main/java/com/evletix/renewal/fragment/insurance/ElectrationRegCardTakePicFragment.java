/*
 * Dialog fragment with one button that starts the system camera and tells it to write the photo to
 * a new file under external storage. When the camera reports success and the file exists, the path
 * goes to the target fragment as the extra uriPath with the target request code, and the dialog
 * closes.
 */
package com.evletix.renewal.fragment.insurance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.valbelor.renewal.R;

import java.io.File;

/**
 * 
 * @ClassName: ElectrationRegCardTakePicFragment
 * @Description: 电子登记卡拍照：打开相机，照片存到 /sdcard/renewal_taiping1/img/，
 *               把照片路径以 "uriPath" 返回给目标界面（请求码 997）
 * 
 */
public class ElectrationRegCardTakePicFragment extends BaseDialogFragment {

	public static final int TAKE_PHOTO = 10102;

	private Button bt_takepic;
	private LayoutInflater inflater;
	/** 本次拍照保存的文件路径 */
	private String path;
	private String pathHead = Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/img/";

	@Override
	protected void initStyle() {
	}

	@Override
	protected void initTitle() {
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText("拍照");
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.fg_electration_regcard_takepic, null);
		return fgView;
	}

	@Override
	protected void initWidgets() {
		bt_takepic = (Button) fgView.findViewById(R.id.bt_takepic);
	}

	@Override
	protected void initWidgetsEvent() {
		bt_takepic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture();
			}
		});
	}

	@Override
	protected void initWidgetsData() {
	}

	@Override
	protected void initWidgetsBackground() {
	}

	/** 打开相机，照片写到 path */
	private void takePicture() {
		// The folder is created on demand so the camera has somewhere to write the output file.
		File dir = new File(pathHead);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A millisecond timestamp names each file, and the path stays in this field because the
		// result intent is never read for it.
		path = pathHead + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		startActivityForResult(intent, TAKE_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The file check matters because with EXTRA_OUTPUT the photo arrives as a file, not in the
		// result; a cancel leaves the dialog open.
		if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK && path != null && new File(path).exists()) {
			if (getTargetFragment() != null) {
				Intent i = new Intent();
				i.putExtra("uriPath", path);
				// The target's onActivityResult is called directly, with the target request code,
				// rather than through the activity.
				getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
			}
			dismiss();
		}
	}
}
