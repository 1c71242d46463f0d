/*
 * Shows a dialog that lists attachments. Each row has a thumbnail read from the local cache, the
 * attachment name and a download button. Tapping a thumbnail opens the cached file according to
 * the extension found in its name: photos are decoded and posted to mHandler, which swaps the list
 * layout for a full-size image view, and other types are handed to other apps through intents. The
 * download button asks before fetching a file that is already cached, then checks the network
 * type. It passes the file id to the OnDownPhoto listener, which does the actual download.
 */
package com.evletix.renewal.fragment.insurance.Util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.AttachBO;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.OpenEveryWordAudioImage;
import com.evletix.sys.util.SdCardCacheDirUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.NetWorkUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class HistoryDetailPhoto extends BaseDialogFragment {
    private View view;
    private ListView historydetailphoto_lvShow;
    private historydetailphotoAdapter mhistorydetailphotoAdapter;
    // Null until setOnDownPhoto is called. While it is null, download requests end without any
    // notice.
    private OnDownPhoto mOnDownPhoto;// 下载附件
    // Starts empty so getCount works before setDetailList runs. setDetailList may later set it to
    // null, which getCount treats as zero rows.
    private List<AttachBO> detailPhotoList = new ArrayList<AttachBO>();
    private LinearLayout HistoryDetailPhoto_layout1; //放置附件的layout
    private RelativeLayout HistoryDetailPhoto_layout2; //放置大图的layout
    private ImageView historydetailphotoshowbigimg_ImgShow; //显示大图
    private Button historydetailphotoshowbigimg_clear;// 关闭大图显示
    // Message id for showing a decoded image. mHandler ignores any other what value.
    private final int   HANDLER_MSG = 0X1001;
    // Built without a Looper argument, so it binds to the Looper of the thread that creates the
    // fragment and runs handleMessage there. The thumbnail click posts to it, so the switch to the
    // big image happens on a later pass of that loop.
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MSG:
                    HistoryDetailPhoto_layout1.setVisibility(View.GONE);
                    HistoryDetailPhoto_layout2.setVisibility(View.VISIBLE);
                    // Hides the list and shows the bitmap full size. The close button set up in
                    // initWidgetsEvent reverses the two visibilities.
                    historydetailphotoshowbigimg_ImgShow.setImageBitmap((Bitmap)msg.obj);
                    break;  
            }
        };
    };
    public void setOnDownPhoto(OnDownPhoto mOnDownPhoto) {
        this.mOnDownPhoto = mOnDownPhoto;
    }

    // The adapter reads detailPhotoList on every getCount and getView call, so swapping the
    // reference and notifying is enough to refresh. If this runs before initWidgetsEvent, the
    // adapter made here is replaced there by a new one, which still reads the same field.
    public void setDetailList(List<AttachBO> detailPhotoList) {
        this.detailPhotoList = detailPhotoList;
        if (mhistorydetailphotoAdapter == null) {
            mhistorydetailphotoAdapter = new historydetailphotoAdapter();
        }
        mhistorydetailphotoAdapter.notifyDataSetChanged();
    }

   

    // Row holder stored in the row view's tag, so findViewById runs only when a row view is first
    // inflated.
    class Viewhold {
        ImageView historydetailphoto_img;
        TextView historydetailphoto_name;
        Button historydetailphoto_down;
    }

    @Override
    protected void initStyle() {
    }

    @Override
    protected void initWidgets() {
        // Looks widgets up through view, so oninitCenterView must have set it first.
        historydetailphoto_lvShow = (ListView) view.findViewById(R.id.historydetailphoto_lvShow);
        HistoryDetailPhoto_layout1 = (LinearLayout) view.findViewById(R.id.HistoryDetailPhoto_layout1);
        HistoryDetailPhoto_layout2 = (RelativeLayout) view.findViewById(R.id.HistoryDetailPhoto_layout2);
        historydetailphotoshowbigimg_ImgShow = (ImageView) view.findViewById(R.id.historydetailphotoshowbigimg_ImgShow);
        historydetailphotoshowbigimg_clear = (Button) view.findViewById(R.id.historydetailphotoshowbigimg_clear);
    }

    @Override
    protected void initWidgetsBackground() {
    }

    @Override
    protected void initWidgetsEvent() {
        // Creates the adapter and attaches it to the list. This replaces any adapter that
        // setDetailList made earlier.
        mhistorydetailphotoAdapter = new historydetailphotoAdapter();
        historydetailphoto_lvShow.setAdapter(mhistorydetailphotoAdapter);//适配器
        historydetailphotoshowbigimg_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click body for the tracing library. The
                // same pair wraps every click listener in this class.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                HistoryDetailPhoto_layout1.setVisibility(View.VISIBLE);
                HistoryDetailPhoto_layout2.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initWidgetsData() {

    }

    /**
     * 附件列表
     * 下载按钮
     */
    @NBSInstrumented
    private class historydetailphotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives zero rows instead of an exception.
            return detailPhotoList == null ? 0 : detailPhotoList.size();
        }

        @Override
        public Object getItem(int position) {
            return detailPhotoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they do not stay stable when the list is replaced.
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Viewhold viewhold;
            // A new row view is inflated with no parent and keeps its holder in the tag. A
            // recycled view reuses its holder and still shows its old content until the steps
            // below overwrite it.
            if (convertView == null) {
                viewhold = new Viewhold();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.historydetailphoto_item, null);
                viewhold.historydetailphoto_img = (ImageView) convertView.findViewById(R.id.historydetailphoto_img);
                viewhold.historydetailphoto_name = (TextView) convertView.findViewById(R.id.historydetailphoto_name);
                viewhold.historydetailphoto_down = (Button) convertView.findViewById(R.id.historydetailphoto_down);
                convertView.setTag(viewhold);
            }
            else {
                viewhold = (Viewhold) convertView.getTag();
            }
            final AttachBO mAttachBO = detailPhotoList.get(position);
            // If the cache directory is missing, it is created here and the thumbnail is left as
            // the recycled row had it for this pass. Otherwise the cached file, if any, is decoded
            // as the thumbnail.
            final File imageDir = SdCardCacheDirUtils.getImgDir();
            // Path is photoPath with the attachment name appended directly. The viewer intents
            // below build their own path with a '/' between the two.
            final File file = new File(SdCardCacheDirUtils.photoPath + mAttachBO.getAttName());
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }
            else {
                if (file.exists()) {
                    try {
                        // The stream is closed right after decoding. A FileNotFoundException, for
                        // example for a file removed between exists() and the open, falls back to
                        // the default image.
                        FileInputStream fis = new FileInputStream(file);
                        // A file that exists but cannot be decoded returns null. In that case the
                        // row shows the default image.
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fis);
                        closeQuietly(fis);
                        if (bitmap != null) {
                            viewhold.historydetailphoto_img.setImageBitmap(bitmap);
                        }
                        else {
                            viewhold.historydetailphoto_img.setImageResource(R.drawable.historydetailphoto_img);
                        }
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                        viewhold.historydetailphoto_img.setImageResource(R.drawable.historydetailphoto_img);
                    }
                }
                else {
                    viewhold.historydetailphoto_img.setImageResource(R.drawable.historydetailphoto_img);
                }
            }
            // A new listener is set on every bind, so a recycled row never opens the previous
            // row's attachment. The listener captures this row's AttachBO and file.
            viewhold.historydetailphoto_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Checked again at tap time. If the directory is gone, the tap does nothing
                    // beyond the trace calls.
                    if (imageDir.exists()) {
                        // Branches run in order and match the extension anywhere in the name, so
                        // the first match wins. ".xlsx" and ".docx" are caught by ".xls" and
                        // ".doc". A ".tif" file opens in an image viewer. The ".xls" test in the PDF
                        // branch is never reached, so only ".pdf" names get there.
                        if (mAttachBO.getAttName().contains(".jpg") || mAttachBO.getAttName().contains(".jpeg")
                                || mAttachBO.getAttName().contains(".bmp")) {
                        	
                            // 图片类型文件
                            try {
                                // Decoding runs on the click thread. A null bitmap, such as from a
                                // file that is not a decodable image, ends the tap with no message
                                // and no dialog.
                                FileInputStream fis = new FileInputStream(file);
                                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fis);
                                closeQuietly(fis);
                                if (bitmap != null) {
                                    Message msg = new Message();
                                    msg.what = HANDLER_MSG;
                                    msg.obj = bitmap;
                                    // The bitmap is posted rather than shown directly.
                                    // handleMessage performs the layout swap.
                                    mHandler.sendMessage(msg);
                                }
                            }
                            catch (FileNotFoundException e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "该文件尚未下载，请先下载");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".tif")) {
                            // tif 图片用图片查看器打开
                            try {
                                // Opens through any app that accepts image/tiff for a file URI. If
                                // none does, the exception is caught and a dialog says the file
                                // cannot be opened.
                                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/tiff"));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".xls") || mAttachBO.getAttName().contains(".xlsx")) {
                            // 当文件类型是Excel
                            try {
                                // OpenEveryWordAudioImage builds the intent from the path string.
                                // Failures from startActivity, such as no matching app, are caught
                                // and reported with the same dialog, as in each branch below.
                                OpenEveryWordAudioImage everyWordAudioImage = new OpenEveryWordAudioImage();
                                startActivity(everyWordAudioImage.getExcelFileIntent(SdCardCacheDirUtils.photoPath + "/"
                                        + mAttachBO.getAttName()));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".ppt") || mAttachBO.getAttName().contains(".pptx")) {
                            // 当文件是PPT时
                            try {
                                OpenEveryWordAudioImage everyWordAudioImage = new OpenEveryWordAudioImage();
                                startActivity(everyWordAudioImage.getPPTFileIntent(SdCardCacheDirUtils.photoPath + "/"
                                        + mAttachBO.getAttName()));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".doc") || mAttachBO.getAttName().contains(".docx")
                                || mAttachBO.getAttName().contains(".dot")) {
                            // 当文件是word时
                            try {
                                OpenEveryWordAudioImage everyWordAudioImage = new OpenEveryWordAudioImage();
                                startActivity(everyWordAudioImage.getWordFileIntent(SdCardCacheDirUtils.photoPath + "/"
                                        + mAttachBO.getAttName()));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".pdf") || mAttachBO.getAttName().contains(".xls")) {
                            // 当文件是pdf时
                            try {
                                OpenEveryWordAudioImage everyWordAudioImage = new OpenEveryWordAudioImage();
                                startActivity(everyWordAudioImage.getPdfFileIntent(SdCardCacheDirUtils.photoPath + "/"
                                        + mAttachBO.getAttName()));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".zip") || mAttachBO.getAttName().contains(".rar")) {
                            // 当文件是压缩文件时
                            try {
                                OpenEveryWordAudioImage everyWordAudioImage = new OpenEveryWordAudioImage();
                                startActivity(everyWordAudioImage.getZipIntent(SdCardCacheDirUtils.photoPath + "/"
                                        + mAttachBO.getAttName()));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else if (mAttachBO.getAttName().contains(".mp3") || mAttachBO.getAttName().contains(".wav")
                                || mAttachBO.getAttName().contains(".wma")) {
                            // 当文件是mp3,wav,wma时
                            try {
                                OpenEveryWordAudioImage everyWordAudioImage = new OpenEveryWordAudioImage();
                                startActivity(everyWordAudioImage.getAudioFileIntent(SdCardCacheDirUtils.photoPath + "/"
                                        + mAttachBO.getAttName()));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                            }
                        }
                        else {
                            // A name with none of the listed extensions, such as 'scan.png', gets
                            // this dialog without any attempt to open the file.
                            DialogHelper.showChoiceDialog(getActivity(), null, "没有可以打开该文件的方式");
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // A blank name clears the text a recycled row already showed.
            if (!StringUtils.isBlank(mAttachBO.getAttName())) {
                viewhold.historydetailphoto_name.setText(mAttachBO.getAttName());
            }
            else {
                viewhold.historydetailphoto_name.setText("");
            }
            // Rebound on every getView, like the thumbnail listener, so it acts on this row's file
            // id.
            viewhold.historydetailphoto_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // If a cached copy exists, the user is asked first. Only the right-hand button
                    // downloads again, and the other button starts nothing.
                    if (file.exists()) {
                        DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息", "该文件已经下载过，是否重新下载", "取消", "确定",
                                new DialogHelper.DialogYesNoBtnClickBack() {
                                    @Override
                                    public void onYesNoButtonClick(int resultBtnTag) {
                                        switch (resultBtnTag) {
                                        case DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
                                            // Goes through download, so the network checks run
                                            // even for a download the user has just confirmed.
                                            download(mAttachBO.getFileId());
                                            break;
                                        }
                                    }
                                });
                    }
                    else {
                        download(mAttachBO.getFileId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }

        /**
         * Chooses the route by network type. With no network, a prompt appears whose buttons start
         * no download. On Wi-Fi, the listener is called at once. On any other type, the user is
         * asked first and the listener is called only for the right-hand button.
         */
        private void download(final Long fileId) {
            // 下载前，判断网络状态
            if (NetWorkUtils.getAPNType() == NetWorkUtils.NetWorkType.NoNet) {
                DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息", "请设置网络!", "取消", "确定",
                        new DialogHelper.DialogYesNoBtnClickBack() {
                            @Override
                            public void onYesNoButtonClick(int resultBtnTag) {
                                switch (resultBtnTag) {
                                case DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
                                    break;
                                }
                            }
                        });
            }
            else if (NetWorkUtils.getAPNType() == NetWorkUtils.NetWorkType.WIFI) {
                if (mOnDownPhoto != null) {
                    mOnDownPhoto.onDownPhoto(fileId);
                }
            }
            else {
                // 其他网络下载给出提示
                DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息", "当前为2G/3G/4G网络，是否继续下载？", "取消", "确定",
                        new DialogHelper.DialogYesNoBtnClickBack() {
                            @Override
                            public void onYesNoButtonClick(int resultBtnTag) {
                                switch (resultBtnTag) {
                                case DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
                                    // Null is checked inside the callback, so a listener that is
                                    // null when the button is pressed is not called.
                                    if (mOnDownPhoto != null) {
                                        mOnDownPhoto.onDownPhoto(fileId);
                                    }
                                    break;
                                }
                            }
                        });
            }
        }
    }

    // Receives the id that download was given, a Long passed as Object.
    public interface OnDownPhoto {
        public void onDownPhoto(Object fileId);
    }

    // Logs and swallows a failed close, so a bitmap that was already decoded is still used.
    private void closeQuietly(FileInputStream fis) {
        try {
            fis.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void initTitle() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // dialogClose and titleTv come from the base dialog. They are set again on each resume.
        dialogClose.setVisibility(View.VISIBLE);
        titleTv.setText("附件");
    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Kept in view because initWidgets looks its widgets up through it.
        view = inflater.inflate(R.layout.historydetailphoto_layout, null);
        return view;
    }

}
