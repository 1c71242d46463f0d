/*
 * Offers a bottom popup with take-photo, pick-from-gallery and cancel buttons for an owning
 * AgentFragment. It launches camera, gallery and crop activities through that fragment's
 * startActivityForResult, using the request codes declared below. Each showPhotoPopWindow call
 * prepares a fresh timestamp-named file in the per-instance photo folder and stores its Uri in
 * outputFileUri. The camera intent and tailorPicture write to whatever outputFileUri holds when
 * they run, while startPhotoZooms first repoints it at the temp folder. The fragment reads the
 * result location back through getOutputFileUri and the caller's marker through getTag.
 */
package com.evletix.renewal.fragment.agent;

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
 * 照相代理
 *
 */
public class PhotoPopAgent {
	/**
	 * 拍照照相
	 */
	public static final int RESULT_PHOTO = 1;
	
	/**
	 * 打开本地相册
	 */
	public static final int RESULT_NATIVE = 2;
	
	/**
	 * 裁剪图片
	 */
	public static final int RESULT_TAILOR = 3;

	/**
	 * 裁剪生成大图
	 */
	public static final int CROP_BIG_PICTURE = 4;
	
	/**
	 * 拍照窗口
	 */
	private PopupWindow popPhotoWindow = null;
	
	/**
	 * 拍照窗口View
	 */
	private View popPhotoView = null;
	
	/**
	 * 所属Fragment
	 */
	private AgentFragment frag;
	
	/**
	 * 输出Uri
	 */
	private Uri outputFileUri = null;
	
	/**
	 * 显示Uri
	 */
	private Uri imageUri;
	
	/**
	 * 文件路径
	 */
	private String path = "";
	
	/**
	 * 标识
	 */
	private long tag = 0;
	
	/**
	 * Built in the constructor from the given path, so photos land in that sub-folder.
	 */
	private final String filePath;
	
	/**
	 * 图片保存地址file文件
	 */
	private final File imageFileDir;
	
	/**
	 * Set by startPhotoZooms to the temp path followed by ".JPG".
	 */
	private String pathes;
	
	
	public PhotoPopAgent(AgentFragment frag,String path){
		this.frag = frag;
		this.path = path;
		// For example, a path of "car" gives the photo base path, the platform separator, then
		// "car", so each agent keeps its photos in its own sub-folder.
		this.filePath = SharedSettingKit.TAIPING_PHOTO_PATH + File.separator + path;
		this.imageFileDir = new File(filePath);
	}
	
	
	/**
	 * 弹出拍照窗口
	 * @param parent
	 */
	public void showPhotoPopWindow(View parent){
		
		// Delegates with tag 0, so a marker left by an earlier tagged call is cleared.
		this.showPhotoPopWindow(parent,0);
	}
	
	/**
	 * 弹出拍照窗口
	 * @param parent
	 * @param tag
	 */
	public void showPhotoPopWindow(View parent,long tag){
		
		// Kept so that the fragment handling the activity result can ask getTag which caller
		// opened the window.
		this.tag = tag;
		/**
		 * 创建图片存放文件夹
		 */
		
		if(!imageFileDir.exists()){//判断文件目录是否存在
			// The folder is created before the target file is named, so the camera has a place to
			// write.
			imageFileDir.mkdirs();
		}

		//通过文件目录产生一个File文件 
		File tempFile = new File(imageFileDir, getRandomName());
		
		// 将File文件产生Uri用于MediaStore相机程序输出Uri参数
		outputFileUri = Uri.fromFile(tempFile);
		
		// The popup and its listeners are built once and reused. The listeners read outputFileUri
		// at click time, so they always use the Uri prepared by the latest show call.
		if(popPhotoWindow == null){
			
			popPhotoView = LayoutInflater.from(frag.getActivity()).inflate(R.layout.el_pop_notepad_photo, null);
			
			Button btn_take_picture = (Button) popPhotoView.findViewById(R.id.take_picture_menu_btn);
			
			// 拍照事件
			btn_take_picture.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);

					// The camera saves the full image to outputFileUri instead of returning a
					// thumbnail.
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Records which fragment launched the request in the shared settings singleton
					// before leaving for the camera app.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,outputFileUri);
					//设置调用的Fragment
					SharedSettingKit.getInstance().setCurrentFragmentTag(frag.getTag());
					//设置相机为已调用
					ElectrationRegCardPicSelectFragment.isCameraOpen =true;
					//打开照相机
					frag.startActivityForResult(intent,RESULT_PHOTO);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			//选择相册事件
			Button btn_choose_picture = (Button) popPhotoView.findViewById(R.id.choose_picture_menu_btn);
			
			btn_choose_picture.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Gallery picks return the chosen image's content Uri in the result intent. No
					// output file is set here, so outputFileUri is unchanged.
					Intent localImageIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					//设置调用的Fragment
					SharedSettingKit.getInstance().setCurrentFragmentTag(frag.getTag());
					//设置相机为已调用
					ElectrationRegCardPicSelectFragment.isCameraOpen =true;
					//相册
					frag.startActivityForResult(localImageIntent,RESULT_NATIVE);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			//取消事件
			Button btn_cancel = (Button) popPhotoView.findViewById(R.id.cancel_picture_menu_btn);

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					
					// Only hides the window; the prepared file Uri stays in place for the next
					// show.
					popPhotoWindow.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			// The width is the screen width less 10 pixels, and the height wraps the inflated
			// layout.
			popPhotoWindow = new PopupWindow(popPhotoView,TPToolkit.getScreenWidth() - 10, LayoutParams.WRAP_CONTENT);
			
			
		}
		
		//设置相机的动画
		popPhotoWindow.setAnimationStyle(R.style.Animation_Popwindow);
		
		//	设置可以获得焦点
		popPhotoWindow.setFocusable(true);
		
		//	设置弹窗外可点击
		popPhotoWindow.setOutsideTouchable(true);
		
		//	将弹窗背景设置为空对象
		popPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Guards against showing the same window a second time when it is already on screen.
		if(!popPhotoWindow.isShowing()){
			
			popPhotoWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
		
	}
	
	/**
	 * 裁剪图片
	 * @param uri
	 */
	public void tailorPicture(Uri uri){
		
		// Zeros select the defaults in the full overload: a 1:1 aspect and no fixed output size.
		tailorPicture(uri, 0, 0, 0, 0);
	}
	
	/**
	 * 裁剪图片
	 * @param uri 图片地址
	 * @param aspectX 剪裁比例X
	 * @param aspectY 剪裁比例Y
	 * @param outputX 输出的X尺寸
	 * @param outputY 输出的Y尺寸
	 */
	public void tailorPicture(Uri uri, int aspectX, int aspectY,int outputX, int outputY){
		
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop","true");
		// aspectX , aspectY 是宽高的比例
		if(aspectX == 0){
			
			// aspectX 0 forces a square crop whatever aspectY is; for example, tailorPicture(uri,
			// 0, 3, 0, 0) still sends 1 and 1.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}else{
			
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);
		}
		
	
		// Only outputX is tested, so outputY is sent only alongside a non-zero outputX.
		if(outputX != 0){
			
			// outputX,outputY 是剪裁图片的宽高
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
		}
		
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		// The cropped image goes to the current outputFileUri. After a camera shot with the same
		// Uri as input, the crop replaces the original photo file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,outputFileUri);
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());

		intent.putExtra("noFaceDetection", true); // no face detection
		
		//保存图片是缩放
		intent.putExtra("scaleUpIfNeeded", true);
		
		//设置调用的Fragment
		SharedSettingKit.getInstance().setCurrentFragmentTag(frag.getTag());
		
		// The result arrives in the fragment under RESULT_TAILOR. Unlike the popup buttons, this
		// path does not set the isCameraOpen flag.
		frag.startActivityForResult(intent, RESULT_TAILOR);
	}

	/**
     * 裁剪图片
     * @param uri 图片URi
     */
	public void startPhotoZooms(Uri uri){

        if(!FileUtils.isFileExist("")){
            FileUtils.createSDDir("");
        }

        // The file name has the same "photo_" plus timestamp format as the camera files, but it is
        // placed in the temp directory.
        String name = getRandomName();

        pathes = FileUtils.getTempPath() +".JPG";

        // Replaces the Uri prepared by showPhotoPopWindow, so getOutputFileUri now returns the
        // crop target.
        outputFileUri =Uri.parse("file:///"+ FileUtils.getTempPath() + name);

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri,"image/*");

         // 设置裁剪

        intent.putExtra("crop","true");

         // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 1);

        intent.putExtra("aspectY", 1);

         // outputX outputY 是裁剪图片宽高

        intent.putExtra("outputX", 480);

        // Fixed 480 by 480 output, matching the 1:1 aspect set above.
        intent.putExtra("outputY", 480);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra("noFaceDetection", false);

        intent.putExtra("return-data", false);

        // Reported back to the fragment as CROP_BIG_PICTURE.
        frag.startActivityForResult(intent, CROP_BIG_PICTURE);
	}
	
	/**
	 * 获取以当前时间命名的文件名称
	 * @return String
	 */
	@SuppressLint("SimpleDateFormat")
	public String getRandomName(){
		
		String name = "photo_";
		// The pattern gives 14 digits from year down to second, so the name looks like "photo_" +
		// 14 digits + ".JPG". Two calls within the same second produce the same name.
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		name = name + time + ".JPG";
		return name;
	}
	
	/**
	 * 获取标识
	 * @return
	 */
	public long getTag()
	{
	     return this.tag;
	}
	
	/**
	 * 获取拍照窗口
	 * @return
	 */
	public PopupWindow getPopPhotoWindow(){
		
		return this.popPhotoWindow;
	}

	/**
	 * 获取保存照片的Uri
	 * @return
	 */
	public Uri getOutputFileUri() {
		// Returns null until showPhotoPopWindow or startPhotoZooms has run once.
		return outputFileUri;
	}

}
