/*
 * Shows the attachments of one work order in a dialog list and lets the user download, preview,
 * delete or add them. getdownOrderFileList sends a request with the attId from the arguments, and
 * onResponsSuccess routes each reply by its action tag. The list reply fills OrderFileList, which
 * the inner adapter renders row by row, and each download or delete reply ends by fetching the
 * list again. The upload button opens a select dialog whose result, through onActivityResult,
 * closes this one. orderFileFlag counts successful loads and downloads and is posted when the
 * dialog closes.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bo.AttachBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.SdCardCacheDirUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.util.adr.NetWorkUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class PolicyOrderFileListDialogFragment extends BaseListDialoglFragment {

    /**
     * Action tags given to hessianRequest and switched on in onResponsSuccess to tell which
     * request a reply answers.
     */
    private static final int downOrderFileList = 4411;
    private static final int downOrderFile = 4412;
    private static final int deleteOrderFile = 4413;

    private OrderFileListAdapter orderFileListAdapter;
    private LayoutInflater inflater;
    private Button uploadbtn;
    /**
     * Read once when the fragment object is created and sent with every request, so a login user
     * must already exist at that point.
     */
    private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
    /**
     * Incremented after each successful list load and each saved download; its value is handed to
     * postMessage when the dialog closes.
     */
    private int orderFileFlag = 0;
    /**
     * Work order id, read from the arguments on each list load and reused by the upload and
     * download requests.
     */
    private long attId;
    /**
     * Shared by the response handler and the adapter; it is null until the first reply, and
     * afterwards it holds either the server's rows or a single placeholder row.
     */
    private List<AttachBO> OrderFileList;

    private ResultBO resultBO;

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        orderFileListAdapter = new OrderFileListAdapter();
        return orderFileListAdapter;
    }

    @Override
    protected void setTableView() {
        tableView = (UITableView) fgView.findViewById(R.id.fileList);
    }

    @Override
    protected void initStyle() {

    }

    @Override
    protected void initWidgets() {
        uploadbtn = (Button) fgView.findViewById(R.id.uploadbtn);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        uploadbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PolicyOrderFileSelectDialogFragment select = new PolicyOrderFileSelectDialogFragment();
                select.setTargetFragment(PolicyOrderFileListDialogFragment.this, 998);
                Bundle args = new Bundle();
                args.putLong("attId", attId);
                select.setArguments(args);
                // This second call replaces the 998 target set above, so the select dialog reports
                // back with request code 997, the one onActivityResult checks.
                select.setTargetFragment(PolicyOrderFileListDialogFragment.this, 997);
                PolicyOrderFileListDialogFragment.this.pushDialogFragment(select);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initWidgetsData() {
        // The first load happens here; refershInitWidgetsData repeats it on refresh.
        getdownOrderFileList();
    }

    @Override
    protected void initTitle() {
        titleTv.setText("附件");
        tv_camera.setVisibility(View.GONE);
        dialogClose.setVisibility(View.VISIBLE);

        dialogClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The counter is posted before dismiss, and the dismiss listener, present only
                // once a list has loaded, then posts the attachment count.
                postMessage(orderFileFlag);
                dismiss();
                if (mOnDialogDismissListener != null)
                    ((BaseDialogFragment.OnDialogDismissListener) (mOnDialogDismissListener)).OnDialogDismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void getdownOrderFileList() {

        // getArguments() must not be null here; a missing attId key reads as 0 and a request is
        // still sent.
        attId = getArguments().getLong("attId");
        LogUtils.e("工单附件列表  attId: " + attId);
        HashMap to_pageMap = new HashMap();
        to_pageMap.put("attId", attId);
        to_pageMap.put("attType", "visitinfo");
        // The reply is delivered to onResponsSuccess under the downOrderFileList tag.
        hessianRequest(PolicyOrderFileListDialogFragment.this, downOrderFileList, "工单附件列表", new Object[]{to_pageMap, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {

            case downOrderFileList:
                resultBO = (ResultBO) resData;
                // The cast assumes the server returns a list of AttachBO; a result EmptyUtil
                // treats as empty is replaced by one placeholder row below.
                OrderFileList = (List<AttachBO>) resultBO.getResultObj();
                if (EmptyUtil.isEmpty(OrderFileList)) {
                    OrderFileList = new ArrayList<AttachBO>();
                    // The placeholder carries only a name and no file id; the adapter hides its
                    // buttons by matching this exact text, and the dismiss listener counts it as
                    // zero attachments.
                    AttachBO bo = new AttachBO();
                    bo.setAttName("没有相关数据");
                    OrderFileList.add(bo);
                }
                orderFileListAdapter.notifyDataSetChanged();
                orderFileFlag++;
                // The listener is set only after the first successful load, so closing earlier
                // posts no size. It reads OrderFileList when the dialog closes; the placeholder row
                // (no file id) counts as no attachment.
                mOnDialogDismissListener = new BaseDialogFragment.OnDialogDismissListener() {
                    public void OnDialogDismiss() {
                        Message msg = new Message();
                        msg.obj = OrderFileList.size() == 1 && OrderFileList.get(0).getFileId() == null ? 0 : OrderFileList.size();
                        PolicyOrderFileListDialogFragment.this.postMessage(msg);
                    }
                };
                break;

            case downOrderFile:
                resultBO = (ResultBO) resData;
                AttachBO attachBO = (AttachBO) resultBO.getResultObj();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inSampleSize = 8;
                opt.inPurgeable = true;
                opt.inInputShareable = true;
                // The downloaded bytes are decoded to a bitmap and written back as JPEG at quality
                // 100 under the attachment's own name in the image cache directory.
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(attachBO.getAttStream(), 0, attachBO.getAttStream().length);
                LogUtils.i("attachBO.getAttName " + attachBO.getAttName());
                File file = new File(SdCardCacheDirUtils.getImgDir(), attachBO.getAttName());
                try {
                    // Rejects names that resolve outside the image directory, such as one
                    // containing '../'; the thrown FileNotFoundException lands in the failure
                    // branch below.
                    if (!isInsideDir(new File(String.valueOf(SdCardCacheDirUtils.getImgDir())), file)) {
                        throw new FileNotFoundException(file.getPath());
                    }
                    // An older copy with the same name is removed first so the new file replaces
                    // it.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    bitmap.recycle();
                    // The media scanner broadcast makes the saved image visible to other apps that
                    // query media files.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    getActivity().sendBroadcast(intent.setData(uri));
                    LogUtils.i("已经保存");

                    DialogHelper.showConfirmDialog(getActivity(), null, "下载成功!");
                    // Only a saved file raises the counter; both failure branches show a message
                    // and leave it unchanged.
                    orderFileFlag++;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    DialogHelper.showConfirmDialog(getActivity(), null, "下载失败!");
                } catch (IOException e) {
                    e.printStackTrace();
                    DialogHelper.showConfirmDialog(getActivity(), null, "下载失败!");
                }
                // Reloading after either outcome redraws the rows, so a newly saved file now shows
                // as a thumbnail.
                getdownOrderFileList();
                break;

            case deleteOrderFile:
                // The delete reply itself is not read; the list is simply fetched again.
                getdownOrderFileList();
                break;

        }
    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        fgView = this.inflater.inflate(R.layout.renewal_policy_down_order_file_list, null);
        return fgView;
    }

    @NBSInstrumented
    private class OrderFileListAdapter extends UITableViewAdapter {

        @Override
        public int rowsInSection(int section) {

            // No rows until the first list reply sets the list.
            return OrderFileList != null ? OrderFileList.size() : 0;
        }

        @Override
        public int viewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(IndexPath indexPath) {
            return indexPath.row == -1 ? 0 : 1;
        }

        @Override
        public View viewWithType(int type) {
            return inflater.inflate(R.layout.renewal_policy_down_order_file_list_item, null);
        }

        @Override
        public void initViewHolder(int type, View v, ViewHolder holder) {
            // Registers the row and its four child views with the holder so
            // initViewForRowAtIndexPath can look them up by id.
            holder.holderView(v);
            holder.holderView((ImageView) v.findViewById(R.id.imageView));
            holder.holderView((TextView) v.findViewById(R.id.tv_attName));
            holder.holderView((Button) v.findViewById(R.id.downloadbtn));
            holder.holderView((Button) v.findViewById(R.id.deletebtn));
        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder holder) {
            ImageView imageView = (ImageView) holder.findViewById(R.id.imageView);
            TextView attName = (TextView) holder.findViewById(R.id.tv_attName);
            Button downloadbtn = (Button) holder.findViewById(R.id.downloadbtn);
            Button deletebtn = (Button) holder.findViewById(R.id.deletebtn);
            if (OrderFileList == null || OrderFileList.size() <= 0)
                return;

            final AttachBO attachBO = OrderFileList.get(indexPath.row);
            LogUtils.i("path.row" + indexPath.row);
            LogUtils.i("getAttName" + SdCardCacheDirUtils.getImgDir() + "/" + attachBO.getAttName());
            attName.setText(attachBO.getAttName() + "");
            // The placeholder row is recognised by its text alone, not by its null file id.
            if (attachBO.getAttName().equals("没有相关数据")) {
                downloadbtn.setVisibility(View.GONE);
                deletebtn.setVisibility(View.GONE);
            } else {
                // rows are recycled, so a hidden placeholder row must be restored
                downloadbtn.setVisibility(View.VISIBLE);
                deletebtn.setVisibility(View.VISIBLE);
            }
            final Long fileId = attachBO.getFileId();

            // A row counts as downloaded when a file with its name exists in the image cache
            // directory, the same place the download handler writes to.
            File file = new File(SdCardCacheDirUtils.getImgDir() + "/" + attachBO.getAttName());
            if (!file.exists()) {
                imageView.setBackgroundResource(R.drawable.image_default_adpter);
            } else {
                try {
                    imageView.setBackgroundResource(R.color.transparent);
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(SdCardCacheDirUtils.getImgDir() + "/" + attachBO.getAttName());
                    imageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    File file = new File(SdCardCacheDirUtils.getImgDir() + "/" + attachBO.getAttName());
                    // Tapping does nothing until the file has been downloaded; then the preview
                    // dialog receives its full path.
                    if (file.exists()) {
                        PolicyOrderListPreviewDialogFragment preview = new PolicyOrderListPreviewDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("path", SdCardCacheDirUtils.getImgDir() + "/" + attachBO.getAttName());
                        preview.setArguments(bundle);
                        pushDialogFragment(preview);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            downloadbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    File file = new File(SdCardCacheDirUtils.getImgDir(), attachBO.getAttName());
                    // A download needs both the work order id and the row's file id, captured when
                    // the row was bound.
                    final HashMap map = new HashMap();
                    map.put("attId", attId);
                    map.put("fileId", fileId);
                    if (file.exists()) {
                        // An existing local copy triggers a confirm dialog; only the right button
                        // ("是") starts the download again.
                        DialogHelper.showChoiceDialog(getActivity(), null, "文件已下载，是否重新下载？", "否", "是", new DialogHelper.DialogYesNoBtnClickBack() {
                            @Override
                            public void onYesNoButtonClick(
                                    int resultBtnTag) {
                                if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                                    downloadFile(map, userName);
                                }

                            }
                        });
                    } else {
                        downloadFile(map, userName);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            deletebtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HashMap map = new HashMap();
                    // Only the file id is sent; the reply comes back under deleteOrderFile and
                    // reloads the list.
                    map.put("fileId", fileId);
                    hessianRequest(PolicyOrderFileListDialogFragment.this, deleteOrderFile, "工单附件删除", new Object[]{map, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath indexPath) {

        }

    }

    /**
     * On WIFI the download request is sent at once; on CMWAP or CMNET the user is asked first and
     * the request goes out only when the right button is chosen.
     */
    private void downloadFile(HashMap map, Object userName) {
        NetWorkUtils.NetWorkType nowType = NetWorkUtils.getAPNType();//net type
        if (nowType.equals(NetWorkUtils.NetWorkType.NoNet)) {
        } else if (nowType.equals(NetWorkUtils.NetWorkType.WIFI)) {
            hessianRequest(PolicyOrderFileListDialogFragment.this, downOrderFile, "工单附件下载", new Object[]{map, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        } else if (nowType.equals(NetWorkUtils.NetWorkType.CMWAP) || nowType.equals(NetWorkUtils.NetWorkType.CMNET)) {
            DialogHelper.showChoiceDialog(getActivity(), null, "非wifi网络，继续下载？", "否", "是", new DialogHelper.DialogYesNoBtnClickBack() {
                @Override
                public void onYesNoButtonClick(int resultBtnTag) {
                    if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                        hessianRequest(PolicyOrderFileListDialogFragment.this, downOrderFile, "工单附件下载", new Object[]{map, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                    }

                }
            });
        }
    }

    /**
     * Compares canonical paths, so '..' segments and symbolic links are resolved before the test.
     * A separator is appended to the base first: with base /a/img, /a/img/x.jpg passes but
     * /a/img2/x.jpg fails. getCanonicalPath can throw IOException, which the caller catches as a
     * download failure.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    private static final int REQUEST_PARAM_ORDERFILE = 998;

    @Override
    protected void refershInitWidgetsData() {
        super.refershInitWidgetsData();
        // Reloads the list whenever the base class refreshes, after its own refresh work.
        getdownOrderFileList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 997 is the request code set on the select dialog; its result closes this dialog and
        // posts the counter without calling the dismiss listener.
        if (requestCode == 997) {
            dismiss();
            postMessage(orderFileFlag);
        }

    }

}
