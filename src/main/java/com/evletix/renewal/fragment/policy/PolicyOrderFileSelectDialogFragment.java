/*
 * Lets the user pick one JPEG or PNG image from the device's media store, preview it, or upload it
 * as an attachment of the record whose id arrives as the "attId" argument. It can also take a new
 * camera photo instead. A worker thread queries MediaStore and builds one map per image, thumbnail
 * included, then hands the finished list to mHandler, which appends it to imageList on the
 * fragment's thread and redraws the grid. The adapter reads that same list, and the shared
 * selectedPosition field holds the one checked row that both buttons act on. An upload goes out
 * through hessianRequest under the UploadOrderFile tag, and its success callback opens the
 * attachment list and closes this dialog; the preview and camera flows return through
 * onActivityResult.
 */
package com.evletix.renewal.fragment.policy;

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
import com.evletix.sys.util.adr.NetWorkUtils;
import com.evletix.sys.util.adr.ToastUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class PolicyOrderFileSelectDialogFragment extends BaseDialogFragment {

    /**
     * Message codes for mHandler: SHOW_DIALOGADDPHOTO starts a scan, while SCAN_OK and SCAN_FALSE
     * carry the scanned rows back from the worker thread.
     */
    private static final int SCAN_OK = 1;
    private static final int SHOW_DIALOGADDPHOTO = 2;
    private static final int SCAN_FALSE = 3;
    /**
     * Request code for the camera intent; onActivityResult matches it to save and preview the
     * returned photo.
     */
    public static final int TAKE_PHOTO_WITH_DATA = 10101;
    /**
     * Action tag passed to hessianRequest and matched again in onResponsSuccess to recognise the
     * upload reply.
     */
    private static final int UploadOrderFile = 33014;
    private LayoutInflater inflater;
    /**
     * Grid rows, one map per image with the keys imageID, imageName, imageInfo, data (file path)
     * and bitmap (thumbnail). The adapter holds this same list object, and in this class it is
     * changed only by addAll in mHandler.
     */
    private List<HashMap<String, Object>> imageList = new ArrayList<HashMap<String, Object>>();
    private GridViewAdapter gridViewAdapter; // 自定义的适配器
    private HashMap<String, Object> selectedimage = null;

    private GridView file_grid;
    private Button preview_edit;
    private Button use_upload;
    /**
     * Record id read from the "attId" argument; it is sent as the upload's busiId and also starts
     * the generated attachment name.
     */
    private long busiId;
    /**
     * Folder under external storage where camera photos are written before they are previewed.
     */
    private String pathHead = Environment.getExternalStorageDirectory()
            .getPath() + "/renewal_taiping1/img/";
    /**
     * Path of the last saved camera photo. saveBitmapToLocal sets it, and onActivityResult reads
     * it right after, so that call must come first.
     */
    private String path;
    private boolean isCameraOpen;

    /**
     * REBACK is the result code this dialog reports to its target. INFAGAMENT is the request code
     * given to the preview dialogs, so the literal 998 passed to setTargetFragment must stay equal
     * to it.
     */
    private int REBACK = 997;
    private int INFAGAMENT = 998;

    @Override
    protected void initStyle() {

    }

    @Override
    protected void initWidgets() {
        file_grid = (GridView) fgView.findViewById(R.id.file_grid);
        preview_edit = (Button) fgView.findViewById(R.id.preview_edit);
        use_upload = (Button) fgView.findViewById(R.id.use_upload);
        // Shows the inherited camera control, whose click handler is set in initWidgetsEvent.
        tv_camera.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {

        preview_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // selectedPosition stays -1 until a row is checked, so without a selection this
                // button only shows a toast.
                if (selectedPosition == -1) {
                    ToastUtils.shortShow("请选择要上传的附件");
                } else {
                    HashMap<String, Object> selectedimage = imageList.get(selectedPosition);

                    // The preview gets the file path, record id and display name. It targets this
                    // fragment with 998, so its result arrives in onActivityResult as INFAGAMENT.
                    PolicyOrderFilePreviewDialogFragment policyOrderFilePreviewDialogFragment = new PolicyOrderFilePreviewDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", (String) selectedimage.get("data"));
                    bundle.putLong("busiId", busiId);
                    bundle.putString("name", (String) selectedimage.get("imageName"));
                    policyOrderFilePreviewDialogFragment.setArguments(bundle);
                    policyOrderFilePreviewDialogFragment.setTargetFragment(PolicyOrderFileSelectDialogFragment.this, 998);
                    pushDialogFragment(policyOrderFilePreviewDialogFragment);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        use_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (selectedPosition == -1) {
                    ToastUtils.shortShow("请选择要上传的附件");
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());
                    String timestamp = formatter.format(curDate);
                    HashMap<String, Object> selectedimage = imageList.get(selectedPosition);
                    String path = (String) selectedimage.get("data");

                    // Example: with busiId 42 and a 14-digit yyyyMMddHHmmss timestamp, attFcu is
                    // "42" followed by those 14 digits, and attName is the same with ".jpg" added.
                    String attFcu = busiId + timestamp;
                    String attName = attFcu + ".jpg";

                    // Decodes the full-size file, not the thumbnail. A null result means the path
                    // could not be read as an image, so the handler closes the trace and returns
                    // early.
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
                    if (bitmap == null) {
                        ToastUtils.shortShow("图片无法读取");
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Re-encodes the image as JPEG at quality 100, whatever its source format, to
                    // match the ".jpg" name. The bytes then go into the request map as attStream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 读取图片到ByteArrayOutputStream
                    byte[] attStream = baos.toByteArray();// 转为byte数组
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("busiId", busiId);
                    map.put("attName", attName);
                    map.put("attType", "visitinfo");
                    map.put("attStream", attStream);
                    map.put("attFcu", attFcu);
                    upLoadFile(map,RenewalApplication.getInstance().getLoginUser().getUserName());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isCameraOpen = true;
                // Without an EXTRA_OUTPUT uri, the camera app returns only a small bitmap in the
                // result's "data" extra, which onActivityResult then saves to a file.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, TAKE_PHOTO_WITH_DATA);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Picks how to send from the current network type. Wi-Fi sends at once. CMWAP or CMNET first
     * asks the user and sends only on the right-hand button. No network, or any other type, sends
     * nothing. Both sends take the login user's name freshly from the application, and the reply
     * comes back to onResponsSuccess under UploadOrderFile.
     */
    private void upLoadFile(final HashMap map, Object userName) {
        NetWorkUtils.NetWorkType type = NetWorkUtils.getAPNType();
        if (type.equals(NetWorkUtils.NetWorkType.NoNet)) {

        } else {
            if (type.equals(NetWorkUtils.NetWorkType.WIFI)) {
                hessianRequest(this, UploadOrderFile, "工单附件上传", new Object[]{map, RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther,
                        true, null);
            } else if (type.equals(NetWorkUtils.NetWorkType.CMWAP) || type.equals(NetWorkUtils.NetWorkType.CMNET)) {
                DialogHelper.showChoiceDialog(getActivity(), null,
                        "非wifi网络，继续上传？", "否", "是", new DialogHelper.DialogYesNoBtnClickBack() {
                    // 点击后执行
                    @Override
                    public void onYesNoButtonClick(int resultBtnTag) {
                        if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                            hessianRequest(PolicyOrderFileSelectDialogFragment.this, UploadOrderFile, "工单附件上传", new Object[]{map, RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther,
                                    true, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void initWidgetsData() {
        // Reads the record id before the adapter is built. getImages only warns when external
        // storage is not mounted; it loads nothing itself, and the rows arrive later from the
        // scan.
        busiId = getArguments().getLong("attId");
        getImages();
        gridViewAdapter = new GridViewAdapter(getContext(), imageList);
        file_grid.setAdapter(gridViewAdapter);
    }

    @Override
    protected void refershInitWidgetsData() {
        // The handler runs getImageList on a later pass of this thread's message loop, after this
        // method and the base refresh have returned.
        mHandler.sendEmptyMessageAtTime(SHOW_DIALOGADDPHOTO, 1000);
        super.refershInitWidgetsData();
    }

    /**
     * 使用ContentProvider扫描外部存储器中的图片文件
     */
    private void getImageList() {
        // The progress dialog shown here is dismissed only when mHandler handles SCAN_OK or
        // SCAN_FALSE.
        DialogHelper.show(getContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HashMap<String, Object>> scannedList = new ArrayList<HashMap<String, Object>>();
                try {
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver mContentResolver = getActivity()
                            .getContentResolver();

                    // 只查询jpg或png的图片
                    String[] projection = {MediaStore.Images.ImageColumns._ID,
                            MediaStore.Images.ImageColumns.DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.ImageColumns.SIZE};
                    // Selects rows whose MIME type is image/jpeg or image/png. They are sorted by
                    // DATE_MODIFIED in the default ascending order, so the oldest image comes
                    // first in the grid.
                    Cursor mCursor = mContentResolver.query(mImageUri,
                            projection, MediaStore.Images.Media.MIME_TYPE
                                    + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE
                                    + "=?", new String[]{"image/jpeg",
                                    "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                    if (mCursor != null) {
                        try {
                        // If the cursor has no rows, moveToFirst returns false and the first read
                        // in the loop throws. The catch below then sends SCAN_FALSE with an empty
                        // list, which shows the no-photos dialog.
                        mCursor.moveToFirst();
                        do {
                            HashMap<String, Object> imageMap = new HashMap<String, Object>();
                            // 获取图片的ID
                            imageMap.put(
                                    "imageID",
                                    mCursor.getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media._ID)));

                            // 获取图片的名称
                            imageMap.put(
                                    "imageName",
                                    mCursor.getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));

                            // 获取图片的大小
                            imageMap.put("imageInfo",
                                    mCursor.getLong(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.SIZE))
                                            / 1024
                                            + "kb");

                            // 获取图片的路径
                            imageMap.put(
                                    "data",
                                    mCursor.getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.DATA)));

                            // 获取缩略图
                            Bitmap bitmap = createImageThumbnail(mCursor
                                    .getString(mCursor
                                            .getColumnIndex(MediaStore.Images.Media.DATA)));
                            imageMap.put("bitmap", bitmap);
                            scannedList.add(imageMap);
                        } while (mCursor.moveToNext());
                        // SCAN_OK carries the rows and is sent only after every row is collected;
                        // the UI thread adds them to imageList and the grid redraws once.
                        mHandler.obtainMessage(SCAN_OK, scannedList).sendToTarget();
                        } finally {
                            mCursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure mid-scan still sends the rows read so far, so they are shown in
                    // the grid before the no-photos dialog appears.
                    mHandler.obtainMessage(SCAN_FALSE, scannedList).sendToTarget();
                }
            }
        }).start();
    }

    @Override
    protected void initTitle() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("相机胶卷");
    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        this.inflater = inflater;
        // The inflater is kept because the adapter's getView inflates the grid items with it.
        fgView = this.inflater.inflate(R.layout.renewal_policy_down_order_file_select, null);
        return fgView;
    }

    private void getImages() {
        if (!android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "暂无外部存储", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 主线程(UI线程) 对于显示控件的界面更新只是由UI线程负责，如果是在非UI线程更新控件的属性值，更新后的显示界面不会反映到屏幕上
     */
    private Handler mHandler = new Handler() {

        // The handler was created without an explicit Looper, so it runs on the thread that
        // constructed the fragment. Both scan results append the worker's rows to imageList rather
        // than replace them.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCAN_OK:
                    // 关闭进度条
                    DialogHelper.dismissProgress();
                    imageList.addAll((List<HashMap<String, Object>>) msg.obj);
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                case SHOW_DIALOGADDPHOTO:
                    getImageList();
                    break;
                case SCAN_FALSE:
                    DialogHelper.dismissProgress();
                    imageList.addAll((List<HashMap<String, Object>>) msg.obj);
                    gridViewAdapter.notifyDataSetChanged();
                    // Shown for any scan error, not only for an empty album.
                    DialogHelper.showConfirmDialog(getActivity(), null, "您的相册没有照片!");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {
            case UploadOrderFile:
                // The opener gets REBACK first. Then a fresh attachment list for the same record
                // is pushed, and this picker closes.
                sendResult(REBACK);
                PolicyOrderFileListDialogFragment policyOrderFileListDialogFragment = new PolicyOrderFileListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("attId", busiId);
                policyOrderFileListDialogFragment.setArguments(bundle);
                pushDialogFragment(policyOrderFileListDialogFragment);
                dismiss();
                break;
        }
    }

    /**
     * Calls the target fragment's onActivityResult directly, with the request code given in
     * setTargetFragment, status as the result code and an empty Intent. Without a target it does
     * nothing.
     */
    private void sendResult(int status) {
        if (getTargetFragment() == null)
            return;
        Intent i = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(), status, i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview uploaded the file and opened the new list: this picker and the list that
        // opened it close.
        if (requestCode == INFAGAMENT) {
            sendResult(REBACK);
            dismiss();
        }
        if (requestCode == TAKE_PHOTO_WITH_DATA){
            // The camera result carries only a bitmap, but the preview takes a file path, so the
            // photo is written to disk first.
            if (data != null && data.hasExtra("data")) {
                Bitmap photo = data.getParcelableExtra("data");
                saveBitmapToLocal(photo);
                PolicyOrderFilePreviewDialogFragment policyOrderFilePreviewDialogFragment = new PolicyOrderFilePreviewDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("busiId", busiId);
                // path was just set by saveBitmapToLocal. Unlike the gallery preview, no "name" is
                // passed.
                bundle.putString("path", path);
                policyOrderFilePreviewDialogFragment.setArguments(bundle);
                policyOrderFilePreviewDialogFragment.setTargetFragment(this, 998);
                pushDialogFragment(policyOrderFilePreviewDialogFragment);
                TPLMainGestureActivity.isShow = true;
            }
        }
    }

    @SuppressLint("NewApi")
    private void saveBitmapToLocal(Bitmap bm) {
        // Creates the folder on first use; the file name is then stored in path.
        File dir = new File(pathHead);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // 开机以来的纳秒数，用作文件名
            long totalMilliSeconds = SystemClock.elapsedRealtimeNanos();
            path = pathHead + totalMilliSeconds + ".jpg";
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 50 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the same list object as imageList, so rows appended by mHandler appear after
     * notifyDataSetChanged. Each item's id is simply its position.
     */
    private class GridViewAdapter extends BaseAdapter {
        private Context context;
        private List<HashMap<String, Object>> imageLists;

        public GridViewAdapter(Context context,
                               List<HashMap<String, Object>> imageList) {
            this.context = context;
            imageLists = imageList;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // 新建布局，并把布局管理器保存在项中
                convertView = inflater.inflate(
                        R.layout.renewal_policy_down_order_file_select_item, null);
                viewHolder.mImageView = (ImageView) convertView
                        .findViewById(R.id.imageView);
                viewHolder.radiobtn = (RadioButton) convertView
                        .findViewById(R.id.radiobtn);
                convertView.setTag(viewHolder);
            } else {
                // 如果view复用了，则获取保存在项中的布局管理器
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 显示图片为缩略图
            Bitmap bitmap = (Bitmap) imageLists.get(position).get("bitmap");
            viewHolder.mImageView.setImageBitmap(bitmap);

            // Recycled rows keep their old radio state, so the checked state is set from
            // selectedPosition on every bind, with the recycled row's listener taken off first.
            viewHolder.radiobtn.setOnCheckedChangeListener(null);
            if (selectedPosition == position) {
                viewHolder.radiobtn.setChecked(true);
            } else {
                viewHolder.radiobtn.setChecked(false);
            }

            // A new listener is made on every bind and carries this row's position, so a recycled
            // view never acts for the row it showed before.
            viewHolder.mImageView.setOnClickListener(new PhotoOnClickListener(
                    viewHolder.radiobtn, position));

            viewHolder.radiobtn
                    .setOnCheckedChangeListener(new ButtonOnCheckedChangeListener(
                            viewHolder.radiobtn, position));
            return convertView;
        }

        class ViewHolder {
            // 显示缩略图
            public ImageView mImageView;
            // 是否被选择的radiobtn
            public RadioButton radiobtn;
        }
    }

    /**
     * Index into imageList of the checked row, or -1 for none. Both listeners write it; getView
     * and the two buttons read it.
     */
    public int selectedPosition = -1;

    /**
     * The RadioButtons sit in separate grid items and form no group, so single choice comes from
     * here. Checking one stores its position and redraws the grid, and getView then unchecks every
     * other row. Uncheck events are ignored.
     */
    class ButtonOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        RadioButton radiobtn;
        private int pos;

        public ButtonOnCheckedChangeListener(RadioButton radiobtn, int pos) {
            this.radiobtn = radiobtn;
            this.pos = pos;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                selectedPosition = pos;
                gridViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tapping a thumbnail checks its radio button, which also fires ButtonOnCheckedChangeListener.
     * An already checked row is left unchanged.
     */
    @NBSInstrumented
    class PhotoOnClickListener implements View.OnClickListener {
        RadioButton radiobtn;
        private int pos;

        public PhotoOnClickListener(RadioButton radiobtn, int pos) {
            this.radiobtn = radiobtn;
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (!radiobtn.isChecked()) {
                radiobtn.setChecked(true);
                selectedPosition = pos;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 创建缩略图
     *
     * @param filePath 图片路径
     * @return Bitmap 图片的缩略图
     */
    private Bitmap createImageThumbnail(String filePath) {
        // The first decode reads only the image's dimensions. The second decodes at a sample size
        // that keeps the area near 128 by 128 (16384) pixels. An exception in the second decode
        // yields null.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        /**
         * BitmapFactory.Options 执行inJustDecodeBounds = true后
         * outWidth，outHeight就有了值，然后根据目标控件的宽高来确定目标图压缩的倍数
         */
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
        // Example: a 4000 by 3000 image gives a lower bound of ceil(sqrt(12000000 / 16384)) = 28.
        // That rounds to 32, so each side is decoded at one thirty-second, about 125 by 94.
        opts.inSampleSize = computeSampleSize(opts, -1, 128 * 128);
        opts.inJustDecodeBounds = false; //将inJustDecodeBounds设置为false即可让其加载图片
        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据原始图片的长宽和压缩后的最大像素点，得到一个压缩倍数
     *
     * @param options
     * @param minSideLength
     * @param maxNumOfPixels
     * @return
     */
    private int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Factors up to 8 rise to the next power of two; for 5 the loop goes 1, 2, 4, 8. Larger
        // factors round up to a multiple of 8.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Example: 28 gives (28 + 7) / 8 * 8 = 32, and 33 gives 40.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private int computeInitialSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // Smallest factor whose square brings the pixel count down to maxNumOfPixels; -1 means no
        // area limit and gives 1.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));

        // Largest factor that keeps both sides at least minSideLength; -1 means no side limit and
        // gives 128.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h
                / minSideLength));

        // If the two bounds conflict, the area limit wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        // createImageThumbnail passes -1 and 16384, so the middle branch applies and lowerBound is
        // returned.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
