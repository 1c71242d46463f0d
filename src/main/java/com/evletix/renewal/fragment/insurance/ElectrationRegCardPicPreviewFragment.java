/*
 * Lets the user crop a picture and keeps the crop for upload. initWidgetsData decodes the file
 * named by the "path" argument into the CropImageView. The confirm button JPEG-encodes the cropped
 * bitmap, and saveSelectedPic either rejects it above 2 MiB or writes it as a PNG under pathHead.
 * After a successful write the path is stored on RenewalApplication, the target fragment gets
 * result code 998 and the dialog closes. The saved flag carries success from saveBitmapToLocal
 * back to the click handler.
 */
package com.evletix.renewal.fragment.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片预览并编辑
 */
@NBSInstrumented
public class ElectrationRegCardPicPreviewFragment extends BaseDialogFragment {
	private Button bt_sure;
	private CropImageView imgView;
	private LayoutInflater inflater;
	private Bitmap bitmap;
	private long busiId;
	private byte[] attStream;
	private String attFcu;
	private String attName;
	/**
	 * Base result code; the confirm handler sends REBACK - 1.
	 */
	private int REBACK = 999;
	/**
	 * Directory on external storage for saved crops, created on the first save if absent.
	 */
	private String pathHead = Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/img/";
	private String path;
	private boolean saved;

	@Override
	protected void initStyle() {
	}

	@Override
	protected void initWidgets() {
		imgView = (CropImageView) fgView.findViewById(R.id.imgView);
		bt_sure = (Button) fgView.findViewById(R.id.bt_sure);
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Bitmap bt  = imgView.getCropImage();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				// Quality 100 is the highest JPEG setting; the length of these bytes is what the 2
				// MiB limit is measured against.
				bt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// 转换为byte[] 保存
				attStream = baos.toByteArray();
				// Cleared before each attempt so the flag reflects only this save.
				saved = false;
				 saveSelectedPic(attStream);
					// REBACK - 1 gives result code 998 to the target fragment. The dialog closes
					// only when the image was saved.
					if (saved) {
						sendResult(REBACK - 1);
						dismiss();
					}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	protected void saveSelectedPic(byte[] att) {

		// The bytes are decoded back to a bitmap before the size check, so this bitmap is built
		// even when the check then rejects it.
		Bitmap bt = NBSBitmapFactoryInstrumentation.decodeByteArray(att, 0, att.length);
		// 2 * 1024 * 1024 = 2,097,152 bytes; a JPEG of 2,097,153 bytes or more shows the warning
		// and leaves saved false.
		if (att.length > 2 * 1024 * 1024) {
			DialogHelper.showConfirmDialog(this.getActivity(), "提示信息", "上传图片不能大于2M");

		} else {
			saveBitmapToLocal(bt);
		}
	}

	@SuppressLint("NewApi")
	private void saveBitmapToLocal(Bitmap bm) {
		File dir = new File(pathHead);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			// The file name is the nanosecond time since boot with no extension.
			// SystemClock.elapsedRealtimeNanos needs API level 17, which is why the NewApi lint
			// warning is suppressed.
			path = pathHead + SystemClock.elapsedRealtimeNanos();
			File f = new File(path);
			FileOutputStream out = new FileOutputStream(f);
			// PNG is lossless, so the quality argument 50 has no effect on the output.
			bm.compress(Bitmap.CompressFormat.PNG, 50, out);
			out.flush();
			out.close();

			// Reached only when the write did not throw; other code reads the path from the
			// application object.
			RenewalApplication.getInstance().setSelectPicPath(path);
			saved = true;
		} catch (IOException e) {
			// After an IOException saved stays false, so the dialog stays open.
			e.printStackTrace();
		}

	}

	private void sendResult(int resultCode) {
		// Without a target fragment the result is dropped, but the dialog still dismisses.
		if (getTargetFragment() != null) {
			Intent i = new Intent();
			// Calls the target's onActivityResult directly with an empty Intent and the request
			// code given through setTargetFragment.
			getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
		}
	}

	@Override
	protected void initWidgetsData() {
		// The pattern yyyyMMddHHmmss gives a 14-digit local timestamp.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String timestamp = formatter.format(curDate);

		Bundle args = getArguments();
		String path = args.getString("path");

		// 文件名
		attFcu = busiId + timestamp;
		// attFcu is busiId's decimal text followed by the timestamp; attName adds ".jpg".
		attName = attFcu + ".jpg";

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4, and sample size 1 keeps full resolution, so
		// the preview takes half the memory of ARGB_8888.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 1;
		// Deprecated options that newer Android releases ignore.
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, opt);

		// The decoded width and height give the crop view the image bounds; decodeFile returns
		// null for an unreadable path, which throws here.
		imgView.setDrawable(new BitmapDrawable(getActivity().getResources(),
				bitmap), bitmap.getWidth(), bitmap.getHeight());

		// The file is decoded again with default options to fill attStream from the original; the
		// confirm handler later replaces attStream with the crop.
		Bitmap bt = NBSBitmapFactoryInstrumentation.decodeFile(path);
		// 下边的代码是将Bitmap 转换为byte[]数组 类型
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 转换为byte[] 保存
		attStream = baos.toByteArray();
	}

	@Override
	protected void initTitle() {

		backBtn.setVisibility(View.VISIBLE);

		titleTv.setText("预览并编辑");
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.fg_electration_regcard_pic_preview, null);
		return fgView;
	}
}
