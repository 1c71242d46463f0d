/*
 * Opens a bottom popup for taking a photo or picking one from the gallery, and starts crop
 * activities. Each of these is a startActivityForResult call on the owning PersonalInfoFragment,
 * so results arrive there under the RESULT_* or CROP_BIG_PICTURE request codes. showPhotoPopWindow
 * names a new timestamped JPG in this instance's photo directory and stores its Uri in
 * outputFileUri. The camera and tailorPicture write to that Uri, while startPhotoZooms replaces it
 * with a temp-path file. getOutputFileUri and getTag hand back the latest Uri and business tag.
 */
package com.evletix.renewal.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evletix.renewal.fragment.insurance.ElectrationRegCardPicSelectFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.FileUtils;
import com.evletix.sys.util.TPToolkit;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 头像选择菜单
 */
public class PhotoPop {
	private PersonalInfoFragment frag;
	
	private PopupWindow popPhotoWindow = null;
	private View popPhotoView = null;
	public static final int RESULT_PHOTO = 1; // 有拍照返回
	public static final int RESULT_NATIVE = 2;// 有本地图片返回
	public static final int RESULT_TAILOR = 3;// 有个图片选择后裁剪返回
	public static final int CROP_BIG_PICTURE = 4;// 图片选择后进行大图切图
	/**
	 * Target of the next camera or crop write; every showPhotoPopWindow and startPhotoZooms call
	 * replaces it.
	 */
	private Uri outputFileUri = null;
	private String path = "";
	private final String filePath;
	private final File imageFileDir;
	private Uri imageUri;
	/**
	 * Business tag from the latest showPhotoPopWindow call, or 0 from the one-argument overload;
	 * getTag returns it unchanged.
	 */
	private long tag = 0; // 业务标记
	private String pathes;//图片存储路径

	public PhotoPop(PersonalInfoFragment fragment, String path) {
		this.frag = fragment;
		this.path = path;
		this.filePath = SharedSettingKit.TAIPING_PHOTO_PATH + File.separator + path;
		this.imageFileDir = new File(filePath);
	}
	public void showPhotoPopWindow(View parentView) {
		showPhotoPopWindow(parentView, 0); // 默认业务为0
	}

	public PopupWindow getPopPhotoWindow() {
		return popPhotoWindow;
	}

	/**
	 * 显示选择图片弹出框
	 * @param parentView
	 * @param tag 业务标记
	 */
	public void showPhotoPopWindow(View parentView, long tag) {
		this.tag = tag;
		if (!imageFileDir.exists()) { // 目录不存在，则创建
			imageFileDir.mkdirs();
		}
		// 照片全路径
		File file = new File(imageFileDir,
				getRandomName());
		// getRandomName has one-second resolution, so two shows within the same second target the
		// same file.
		outputFileUri = Uri.fromFile(file);
		/** 弹出窗口的设置 **/
		if (null == popPhotoWindow) {
			// The popup and its buttons are built on the first call only and then reused. Their
			// listeners read outputFileUri at click time, so they use the file from the most
			// recent show.
			popPhotoView = LayoutInflater.from(frag.getActivity())
					.inflate(R.layout.el_pop_notepad_photo, null);
			// 点拍照
			Button takePictureBtn = (Button) popPhotoView
					.findViewById(R.id.take_picture_menu_btn);
			takePictureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							outputFileUri);
					// Records the owning fragment's tag and raises the shared isCameraOpen flag
					// before the camera starts; the gallery button does the same.
					SharedSettingKit.getInstance().setCurrentFragmentTag(
							frag.getTag());
					ElectrationRegCardPicSelectFragment.isCameraOpen = true;
					frag.startActivityForResult(intent, RESULT_PHOTO);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// 点相册
			Button choosePictureBtn = (Button) popPhotoView
					.findViewById(R.id.choose_picture_menu_btn);
			choosePictureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The picked image is not written to outputFileUri; its Uri comes back in the
					// result intent.
					Intent localImageIntent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					SharedSettingKit.getInstance().setCurrentFragmentTag(
							frag.getTag());
					ElectrationRegCardPicSelectFragment.isCameraOpen = true;
					frag.startActivityForResult(localImageIntent,
							RESULT_NATIVE);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// 点取消
			Button cancelPictureBtn = (Button) popPhotoView
					.findViewById(R.id.cancel_picture_menu_btn);
			cancelPictureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					popPhotoWindow.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			popPhotoWindow = new PopupWindow(popPhotoView, TPToolkit
					.getScreenWidth() - 10, LayoutParams.WRAP_CONTENT);
		}

		popPhotoWindow.setAnimationStyle(R.style.Animation_Popwindow);
		popPhotoWindow.setFocusable(true);
		popPhotoWindow.setOutsideTouchable(true);
		// Together with focusable and outside-touchable, this background lets a touch outside the
		// popup dismiss it.
		popPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
		if (!popPhotoWindow.isShowing()) {
			popPhotoWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 截图
	 * @param uri 要剪切的图片Url
	 */
	public void tailorPicture(Uri uri) {
		// Zeros select the full overload's defaults: a 1:1 aspect and no fixed output size.
		tailorPicture(uri, 0, 0, 0, 0);
	}

	/**
	 * 截图
	 * 
	 * @param uri 要剪切的图片Url
	 * @param aspectX 横向比例
	 * @param aspectY 纵向比例
	 * @param outputX 输出界面宽度
	 * @param outputY 输出界面高度
	 */
	public void tailorPicture(Uri uri, int aspectX, int aspectY, int outputX,
			int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX alone decides, so with aspectX 0 the aspect is 1:1 and aspectY is ignored;
		// outputX 0 likewise drops both output sizes. For example, (uri, 3, 2, 300, 200) asks for
		// a 3:2 crop at 300 by 200.
		if (aspectX == 0) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		} else {
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);
		}
		if (outputX != 0) {
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
		}
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		// Targets the current outputFileUri, which is the camera's file if the last show was
		// followed by a photo.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
	    intent.putExtra("scaleUpIfNeeded", true);
		SharedSettingKit.getInstance().setCurrentFragmentTag(frag.getTag());
		frag.startActivityForResult(intent, RESULT_TAILOR);
	}

	
	
	public void startPhotoZooms(Uri uri) {
		if (!FileUtils.isFileExist("")) {
			// 创建目录
			FileUtils.createSDDir("");
		}
		String fileName = getRandomName();
		pathes = FileUtils.getTempPath() + ".JPG";

		// After this, getOutputFileUri returns this crop's temp-path target rather than the
		// popup's file.
		outputFileUri = Uri.parse("file:///" + FileUtils.getTempPath()
				+ fileName);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1); // 宽高比例
		
		intent.putExtra("outputX", 480);
		intent.putExtra("outputY", 480); // 返回数据的大小宽高
		
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", false);
		
		intent.putExtra("return-data", false); // true 将会以intent返回裁剪后图片，需要进一步处理。
		frag.startActivityForResult(intent, CROP_BIG_PICTURE);
	}

	/**
	 * 根据系统时间生成文件名,例：photo_20120423144545.JPG
	 */
	@SuppressLint("SimpleDateFormat")
	public String getRandomName() {
		// The name is built from a second-resolution timestamp, so later names sort after earlier
		// ones.
		String randomName = "photo_";
		randomName += new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		randomName += ".JPG";
		return randomName;
	}
	
	public long getTag() {
		return tag;
	}
	public Uri getOutputFileUri() {
		return outputFileUri;
	}
}
