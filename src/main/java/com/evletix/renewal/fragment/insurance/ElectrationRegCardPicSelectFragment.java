/*
 * Lets the user pick one JPEG or PNG photo from the device's media store, or take a new one, and
 * hands its file path back to a target fragment. A delayed message from refershInitWidgetsData
 * starts a worker-thread scan, and mHandler appends the resulting thumbnails to imageList, the
 * same list the grid adapter reads; onPause empties that list again. Tapping a thumbnail or its
 * radio button sets selectedPosition, which the preview and confirm buttons read. Confirming
 * stores the path in RenewalApplication and calls the target's onActivityResult with code 997. A
 * camera shot is saved as a PNG file and opened in the preview fragment, and a return from that
 * preview under request code 998 also sends 997 and closes this dialog.
 */
package com.evletix.renewal.fragment.insurance;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.evletix.renewal.activity.TPLMainGestureActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @ClassName: ElectrationRegCardPicSelectFragment
 * @Description: 行驶证,选用照片列表
 * 
 */
@NBSInstrumented
public class ElectrationRegCardPicSelectFragment extends
		BaseDialogFragment {

	/**
	 * Message codes for mHandler: SCAN_OK carries the scanned list, SHOW_DIALOGADDPHOTO starts a
	 * scan, and SCAN_FALSE reports a scan that threw.
	 */
	private static final int SCAN_OK = 1;
	private static final int SHOW_DIALOGADDPHOTO = 2;
	private static final int SCAN_FALSE = 3;
	/**
	 * Static, so it is shared by every instance; this class sets it to true when the camera is
	 * launched and never sets it back to false.
	 */
	public static boolean isCameraOpen = false;
	private GridView file_grid;
	private Button bt_sure;
	private LayoutInflater inflater;
	private long busiId;
	private GridViewAdapter gridViewAdapter;
	/**
	 * Shared by reference with gridViewAdapter, so appending to or clearing this list changes what
	 * the grid shows once notifyDataSetChanged runs.
	 */
	private List<HashMap<String, Object>> imageList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Index into imageList of the checked thumbnail; -1 means nothing is chosen, and both buttons
	 * ignore clicks unless the index lies inside the list.
	 */
	public int selectedPosition = -1;
	private Button preview_edit,bt_takepic;
	private ElectrationRegCardPicPreviewFragment mElectrationRegCardPicPreviewFragment;
	/**
	 * Last file written by saveBitmapToLocal, which onActivityResult passes on to the preview.
	 */
	private String path;  
	/**
	 * Directory for camera shots, built from the external storage root when the fragment is
	 * created.
	 */
	private String pathHead = Environment.getExternalStorageDirectory().getPath()+"/renewal_taiping1/img/";
	
	  /**
	   * Built with the no-argument constructor, so it runs messages on the looper of the thread
	   * that creates the fragment; the scan thread posts here so that list and adapter changes
	   * stay on that thread.
	   */
	  private Handler mHandler = new Handler(){
	    	@Override
	        public void handleMessage(Message msg) {  
	            super.handleMessage(msg);  
	            switch (msg.what) {  
	                case SCAN_OK:{
	                	DialogHelper.dismissProgress();
	                	// Appends rather than replaces, which is why onPause clears the list
	                	// before the next scan.
	                	imageList.addAll((List<HashMap<String, Object>>) msg.obj);
	                    gridViewAdapter.notifyDataSetChanged();
	                }
	                    break;
	                case SHOW_DIALOGADDPHOTO:{
	                	getImageList();
	                }
	                    break;
	                case SCAN_FALSE:{
	                	DialogHelper.dismissProgress();
	    				DialogHelper.showConfirmDialog(getActivity(),null, "您的相册没有照片!");
	                }
	                    break;
	                default:  
	                    break;  
	            }  
	        }  
	    };  
	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgets() {
		// tv_camera, dialogClose and fgView come from the base class; fgView must already have
		// been inflated by oninitCenterView.
		tv_camera.setVisibility(View.VISIBLE);
		dialogClose.setVisibility(View.GONE);
		file_grid = (GridView)fgView.findViewById(R.id.file_grid);
		preview_edit  = (Button) fgView.findViewById(R.id.preview_edit);
		bt_sure = (Button)fgView.findViewById(R.id.bt_sure);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		preview_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// 未选中图片时不处理
				if (selectedPosition >= 0 && selectedPosition < imageList.size()) {
					HashMap<String, Object> selectedimage = imageList.get(selectedPosition);
					// A chosen gallery photo goes through the same preview flow as a camera shot.
					go2ElectrationRegCardPreViewFragment((String)selectedimage.get("data"));
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// 未选中图片时不处理
				if (selectedPosition >= 0 && selectedPosition < imageList.size()) {
					HashMap<String, Object> selectedimage = imageList.get(selectedPosition);
					String picPath=(String) selectedimage.get("data");
					File file = new File(picPath);
				      //如果选择图片大于2M 不允许上传
					if (file.length()>2*1024*1024){
						    	DialogHelper.showConfirmDialog(ElectrationRegCardPicSelectFragment.this.getActivity(), "提示信息", "上传图片不能大于2M，请重新选择");
					} else {
						// The path is stored application-wide before the target is notified, so
						// the target can read it inside its onActivityResult.
						RenewalApplication.getInstance().setSelectPicPath((String)selectedimage.get("data"));
						sendResult(997);
						ElectrationRegCardPicSelectFragment.this.dismiss();
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		 //打开相机
		tv_camera.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				isCameraOpen= true;
				// Without an output URI, the camera app returns only a small bitmap in the "data"
				// extra, which onActivityResult then saves.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
				startActivityForResult(intent, TAKE_PHOTO_WITH_DATA); 
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	
	}

	@Override
	protected void initWidgetsData() {
		 // Requires arguments holding an "attId" long; if getArguments() returned null, this line
		 // would throw.
		 busiId = getArguments().getLong("attId");
		 getImages();
		// The adapter starts empty, and thumbnails arrive later through the SCAN_OK message.
		gridViewAdapter = new GridViewAdapter(getContext(), imageList);
		file_grid.setAdapter(gridViewAdapter);
	}
	
	@Override
	protected void refershInitWidgetsData(){
		// The scan starts one second after a refresh, through SHOW_DIALOGADDPHOTO, rather than
		// here.
		mHandler.sendEmptyMessageDelayed(SHOW_DIALOGADDPHOTO, 1000);
		super.refershInitWidgetsData();
	}
	
	/**
	 * Scans the media store on a worker thread into a separate list, which SCAN_OK appends on the
	 * handler thread to imageList, the same list the adapter holds. The grid is refreshed only
	 * once, through SCAN_OK, after the whole scan
	 * ends. Any exception shows the "no photos" dialog instead.
	 */
	private void getImageList(){
		 // The progress dialog shown here is dismissed by SCAN_OK or SCAN_FALSE.
		 DialogHelper.show(getContext());
		    new Thread(new Runnable() {  
	            @Override  
	            public void run() {  
		    		try{
		                // Rows are sorted by DATE_MODIFIED ascending, so the oldest photos come
		                // first in the grid.
		                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;  
		                ContentResolver mContentResolver = getActivity().getContentResolver();  
		                // 只查询jpeg和png的图片  
		                Cursor mCursor = mContentResolver.query(mImageUri, new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,MediaStore.Images.Media.SIZE },  
		                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",  new String[] { "image/jpeg", "image/png" },MediaStore.Images.Media.DATE_MODIFIED);  
		                if (mCursor != null) 
		                {  
		                    try {
		                        List<HashMap<String, Object>> scanned = new ArrayList<HashMap<String, Object>>();
		                        // On an empty result moveToFirst returns false and the first
		                        // getString throws, so an album with no matching photos ends in
		                        // the catch block and the SCAN_FALSE dialog.
		                        mCursor.moveToFirst();  
			                    do {  
			                    	HashMap<String, Object> imageMap = new HashMap<String, Object>();
			                    	 // 获取图片的id  
		                            String id = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media._ID));  
		                            imageMap.put("imageID", id);  
		                            // 获取图片的name  
		                            String name = mCursor.getString(mCursor .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));  
		                            imageMap.put("imageName", name);  
		                             // 获取图片的size 
		                            long size = mCursor.getLong(mCursor .getColumnIndex(MediaStore.Images.Media.SIZE))/1024;
		                            imageMap.put("imageInfo", size+"kb");
		                            // 获取图片的文件路径  
		                            String path = mCursor.getString(mCursor .getColumnIndex(MediaStore.Images.Media.DATA));  
		                             // 获取图片的bitmap
		                            Bitmap bitmap = createImageThumbnail(path);
		                            // Each thumbnail is decoded here on the worker thread, so the
		                            // list holds one downsampled bitmap per photo; the entry is
		                            // null if decoding failed.
		                            imageMap.put("bitmap", bitmap); 
			                        imageMap.put("data",path);  
			                        scanned.add(imageMap);
			                    } while (mCursor.moveToNext());  
			                    mHandler.obtainMessage(SCAN_OK, scanned).sendToTarget();  
		                    } finally {
			                    // Closed in finally so the cursor is released even when reading a
			                    // row throws.
			                    mCursor.close();  
		                    }
		                 }
			      }
		    	catch(Exception e){
		    		e.printStackTrace();
		    		  mHandler.sendEmptyMessage(SCAN_FALSE);  
		    	}}}).start();  
	}
	
	
	@Override
	protected void initTitle() {
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText("相机胶卷");
	}
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for the adapter's getView, which inflates the grid items with it.
		this.inflater= inflater;
		fgView = this.inflater.inflate(R.layout.fg_eletration_rgcard_picselect, null);
		return fgView;	
	}
	
	/**
	 * Only checks that external storage is mounted and shows a toast if it is not; it loads no
	 * images.
	 */
	private void getImages() {   
        // 判断是否存在sd卡  
        String stage = Environment.getExternalStorageState();  
        // 如果不存在sd卡  
        if (!stage.equals(Environment.MEDIA_MOUNTED)){  
                Toast.makeText(getActivity(), "暂无外部存储", Toast.LENGTH_SHORT).show();  
                   }  
	          }  
	
	@Override
	public void onPause() {
		// Empties the shared list so the scan posted on refresh does not add duplicates;
		// selectedPosition is kept, and the buttons' range checks allow for that.
		imageList.clear();
		super.onPause();
	}
	
	
	private class GridViewAdapter extends BaseAdapter
	{
	    private List<HashMap<String, Object>> imageLists; 
	    private Context context;
		public GridViewAdapter(Context context, List<HashMap<String, Object>> imageList) {
			this.context = context;
			this.imageLists = imageList;
		}

		@Override
		public int getCount() {
			return imageLists.size();
		}

		@Override
		public Object getItem(int position) {
			return imageLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as item ids.
			return position;  
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if(convertView == null)
			{
				viewHolder = new ViewHolder();
				// Uses the fragment's stored inflater, so the adapter only works after
				// oninitCenterView has run.
				convertView = inflater.inflate(R.layout.renewal_policy_down_order_file_select_item, null);
				viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.imageView);
				viewHolder.radiobtn = (RadioButton) convertView.findViewById(R.id.radiobtn);
				convertView.setTag(viewHolder);
			}else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
            Bitmap bitmap = (Bitmap) imageLists.get(position).get("bitmap");
			viewHolder.mImageView.setImageBitmap(bitmap);
			// The listener is detached before setChecked so that a recycled view's old listener,
			// still bound to an earlier position, cannot fire and overwrite selectedPosition.
			viewHolder.radiobtn.setOnCheckedChangeListener(null);
			if(selectedPosition==position){
				viewHolder.radiobtn.setChecked(true);
			}else {
				viewHolder.radiobtn.setChecked(false);
			}
			
			//图像点击事件
			viewHolder.mImageView.setOnClickListener(new PhotoOnClickListener(viewHolder.radiobtn,position));
			//Button选择事件
			viewHolder.radiobtn.setOnCheckedChangeListener(new ButtonOnCheckedChangeListener(viewHolder.radiobtn,position));
			
			return convertView;
		}
		class ViewHolder
		{
			public ImageView mImageView;
			public RadioButton radiobtn;
		}
	}
	
	  /**
	   * Tapping a thumbnail checks its radio button only when it is unchecked; setChecked fires
	   * ButtonOnCheckedChangeListener, which already records pos and redraws the grid.
	   */
	  @NBSInstrumented
	  class PhotoOnClickListener implements View.OnClickListener {
		RadioButton radiobtn;
		private int pos;
		
		public PhotoOnClickListener(RadioButton radiobtn,int pos) {
			this.radiobtn = radiobtn;
			this.pos =pos;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			if(!radiobtn.isChecked()){
				radiobtn.setChecked(true);
				selectedPosition = pos;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}
	
	  /**
	   * Keeps a single selection across the grid: checking a button records its position and
	   * redraws, and getView then unchecks every other row. Unchecking does nothing.
	   */
	  class ButtonOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		RadioButton radiobtn;
		private int pos; 
		public ButtonOnCheckedChangeListener(RadioButton radiobtn,int pos) {
			this.radiobtn = radiobtn;
			this.pos = pos;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				selectedPosition = pos;
				gridViewAdapter.notifyDataSetChanged();
			}
			
		}
	}
	private void sendResult(int resultCode) {
		// Calls the target's onActivityResult directly with an empty intent; when there is no
		// target, the result is dropped.
		if (getTargetFragment() != null) {
			Intent i = new Intent();
			getTargetFragment().onActivityResult(getTargetRequestCode(),resultCode, i);
		}
	}
	  
	  /**
	   * Request code for the camera intent; 998 is the code given to the preview fragment.
	   */
	  public static final int TAKE_PHOTO_WITH_DATA = 10101;  
		
	    @Override  
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
	        super.onActivityResult(requestCode, resultCode, data);
	        // 预览界面返回
	        if(requestCode== 998){
	        	sendResult(997);
	        	dismiss();
	        }
	        if(requestCode==TAKE_PHOTO_WITH_DATA){//带返回值的方式  
	        // A cancelled capture returns no "data" extra, so it is ignored.
	        if (data!=null&&data.hasExtra("data")) {  
	        	 Bitmap bp =(Bitmap) data.getParcelableExtra("data");
	        	 saveBitmapToLocal(bp);
	        	 go2ElectrationRegCardPreViewFragment(path);
	        	 TPLMainGestureActivity.isShow = true;
	          }  
	        }
	    } 
	    /*********************行驶证照片预览*************************/
		private void go2ElectrationRegCardPreViewFragment(String path) {
//			启动下个界面
			if(mElectrationRegCardPicPreviewFragment == null){
				// One preview instance is reused, and its arguments and target are set again on
				// every call.
				mElectrationRegCardPicPreviewFragment = new ElectrationRegCardPicPreviewFragment();
			}
			Bundle bundle = new Bundle(); 
			bundle.putString("path", path);
			mElectrationRegCardPicPreviewFragment.setArguments(bundle);
			mElectrationRegCardPicPreviewFragment.setTargetFragment(ElectrationRegCardPicSelectFragment.this, 998);
			pushDialogFragment(mElectrationRegCardPicPreviewFragment);
		}
		  
		  @SuppressLint("NewApi")
		private void saveBitmapToLocal(Bitmap bm){
			  File dir = new File(pathHead);
			  if(!dir.exists()){
			   dir.mkdirs();
			  }
			  try {
			   // The name is the nanoseconds since boot with no extension, so successive shots get
			   // distinct names. The field is set before writing, so after an IOException the
			   // preview still opens this path.
			   path = pathHead+SystemClock.elapsedRealtimeNanos();
			   File file = new File(path);
			   FileOutputStream fos = new FileOutputStream(file);
			   // PNG is lossless, so the quality value 50 has no effect.
			   bm.compress(Bitmap.CompressFormat.PNG, 50, fos);
			   fos.flush();
			   fos.close();
			   // Reached only after a successful write.
			   RenewalApplication.getInstance().setSelectPicPath(path); 
			  } catch (IOException e) {
			   e.printStackTrace();
			  }
			}
		  /**图片缩小**/
		  private Bitmap createImageThumbnail(String filePath) {
			  Bitmap bitmap = null;
			  BitmapFactory.Options opts = new BitmapFactory.Options();
			  opts.inJustDecodeBounds = true; // 只读尺寸
			  // The first pass reads only outWidth and outHeight, without decoding pixels, and
			  // computeSampleSize needs those values.
			  NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
			  // 缩放
			  opts.inSampleSize = computeSampleSize(opts, -1, 128*128);
			  // The second pass decodes the pixels at the chosen sample size, aiming near 128*128
			  // = 16,384 pixels.
			  opts.inJustDecodeBounds = false; // 读
			  try {
			   bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
			  } catch (Exception e) {
			   e.printStackTrace();
			  }
			  return bitmap;
			  }
			  /**计算图片缩放比例**/
			 private int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
			   // Rounds the raw factor up to the next power of two when it is at most 8, and
			   // otherwise up to a multiple of 8. Example: a 3000x4000 image gives a raw factor of
			   // 28, and (28+7)/8*8 = 32; a raw factor of 3 gives 4.
			   int initialSize = computeInitialSampleSize(options, minSideLength,maxNumOfPixels);
			   int roundedSize;
			   if (initialSize <= 8) {
			    roundedSize = 1;
			   while (roundedSize < initialSize) {
			    roundedSize <<= 1;
			   }
			 } else { roundedSize = (initialSize + 7) / 8 * 8;}
			   return roundedSize;
			   }

			  /**
			   * With minSideLength -1, as passed here, upperBound is 128 and the result is
			   * lowerBound = ceil(sqrt(w*h/maxNumOfPixels)). Example: 3000x4000 gives
			   * 12,000,000/16,384 ≈ 732.4, whose square root is about 27.06, so 28.
			   */
			  private int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
			   double w = options.outWidth;
			   double h = options.outHeight;
			   int lowerBound = (maxNumOfPixels == -1) ? 1 : 
				    (int)Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
			   int upperBound = (minSideLength == -1) ? 128 : 
				    (int)Math.min(Math.floor(w / minSideLength),
				    Math.floor(h / minSideLength));
			    // A factor above 128 that the pixel budget requires wins over the cap.
			    if (upperBound < lowerBound){
			     return lowerBound;
			    }
			   // When both limits are -1, no scaling is applied.
			   if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			    return 1;
			    } else if (minSideLength == -1) {
			    return lowerBound;
			    } else {
			    return upperBound;
			   }
			 }

}
