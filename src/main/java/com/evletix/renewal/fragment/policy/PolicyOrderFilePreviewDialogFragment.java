/*
 * Previews a local image in a crop view and uploads the cropped region as a work order attachment.
 * initWidgetsData reads the image path and busiId from the arguments, names the upload from busiId
 * plus a timestamp and loads the picture into the crop view. The upload button compresses the
 * current crop and sends it, asking first on a CMWAP or CMNET connection. A successful reply
 * notifies the target fragment, opens a fresh attachment list for the same busiId and closes this
 * dialog.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.CropImageView;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.adr.NetWorkUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@NBSInstrumented
public class PolicyOrderFilePreviewDialogFragment extends BaseDialogFragment {
    private static final int UploadOrderFile = 33014;
    private CropImageView imgView;
    private Button uploadbtn;
    private LayoutInflater inflater;
    /**
     * Holds JPEG bytes of the whole image after setup; each upload click replaces them with the
     * cropped image before sending.
     */
    private byte[] attStream;
    private String attFcu;
    private long busiId;
    private String attName;
    private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
    /**
     * Result code handed to the target fragment's onActivityResult after a successful upload.
     */
    private int REBACK = 998;
    private ResultBO resultBO;

    protected void initStyle() {

    }

    protected void initWidgets() {
        imgView = (CropImageView) fgView.findViewById(R.id.imgView);
        uploadbtn = (Button) fgView.findViewById(R.id.uploadbtn);
    }

    protected void initWidgetsBackground() {

    }

    protected void initWidgetsEvent() {
        uploadbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The crop is re-encoded at JPEG quality 100 so the server receives the edited
                // region rather than the original file.
                Bitmap bt = imgView.getCropImage();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                attStream = baos.toByteArray();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("busiId", busiId);
                map.put("attName", attName);
                // The type "visitinfo" is the same one the list dialog queries, so the uploaded
                // file appears there.
                map.put("attType", "visitinfo");
                map.put("attStream", attStream);
                map.put("attFcu", attFcu);
                upLoadFile(map, userName);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * On WIFI the upload is sent at once; on CMWAP or CMNET the user is asked first and the
     * request goes out only when the right button is chosen.
     */
    private void upLoadFile(HashMap map, Object userName) {
        NetWorkUtils.NetWorkType nowType = NetWorkUtils.getAPNType();//net type
        if (nowType.equals(NetWorkUtils.NetWorkType.NoNet)) {
        } else if (nowType.equals(NetWorkUtils.NetWorkType.WIFI)) {
            hessianRequest(PolicyOrderFilePreviewDialogFragment.this, UploadOrderFile, "工单附件上传", new Object[]{map, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        } else if (nowType.equals(NetWorkUtils.NetWorkType.CMWAP) || nowType.equals(NetWorkUtils.NetWorkType.CMNET)) {
            DialogHelper.showChoiceDialog(getActivity(), null, "非wifi网络，继续上传？", "否", "是", new DialogHelper.DialogYesNoBtnClickBack() {
                @Override
                public void onYesNoButtonClick(int resultBtnTag) {
                    if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                        hessianRequest(PolicyOrderFilePreviewDialogFragment.this, UploadOrderFile, "工单附件上传", new Object[]{map, userName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                    }

                }
            });
        }
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        switch (actionTag) {

            case UploadOrderFile:

                // The target is notified first; the new list dialog gets busiId under the key
                // attId, which is the key that dialog reads, and then this preview closes.
                sendResult(REBACK);
                PolicyOrderFileListDialogFragment preview = new PolicyOrderFileListDialogFragment();
                Bundle args = new Bundle();
                args.putLong("attId", busiId);
                preview.setArguments(args);
                pushDialogFragment(preview);
                dismiss();
                break;
        }
    }

    private void sendResult(int resultCode) {
        // Does nothing when no target fragment was set; otherwise it calls the target's
        // onActivityResult directly with its request code and an empty Intent.
        if (getTargetFragment() == null)
            return;
        Intent i = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }

    protected void initWidgetsData() {
        // Formatting uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String timestamp = formatter.format(curDate);
        Bundle bundle = getArguments();
        String path = bundle.getString("path");
        busiId = bundle.getLong("busiId");
        // attFcu is busiId followed by the 14 digits of the yyyyMMddHHmmss time, so busiId 1203
        // gives "1203" plus those digits, and attName adds ".jpg" to that.
        attFcu = busiId + timestamp;
        attName = attFcu + ".jpg";

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Sample size 1 decodes at full resolution, so the crop view works on every pixel of the
        // image.
        opt.inSampleSize = 1;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, opt);
        imgView.setDrawable(new BitmapDrawable(getActivity().getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight());

        // A second full decode, without the options, fills attStream with the whole image as JPEG.
        Bitmap bt = NBSBitmapFactoryInstrumentation.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        attStream = baos.toByteArray();
    }

    protected void initTitle() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("预览并编辑");
    }


    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        fgView = this.inflater.inflate(R.layout.renewal_policy_down_order_file_preview, null);
        return fgView;
    }


}
