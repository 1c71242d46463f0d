/*
 * Shows the image file named by the "path" argument in a dialog with a back button; it adds no
 * click or input handling of its own.
 */
package com.evletix.renewal.fragment.policy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PolicyOrderListPreviewDialogFragment extends BaseDialogFragment {

    private LayoutInflater inflater;
    private ImageView imgView;
    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        this.inflater = inflater;
        fgView = this.inflater.inflate(R.layout.renewal_policy_down_order_filelist_preview, null);
        return fgView;
    }

    @Override
    protected void initTitle() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("图片预览");
    }

    @Override
    protected void initStyle() {

    }

    @Override
    protected void initWidgets() {
        imgView = (ImageView) fgView.findViewById(R.id.imgView);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
    }

    @Override
    protected void initWidgetsData() {
        String path = getArguments().getString("path");
        // Decodes at full resolution, with no sampling. If the file cannot be decoded, decodeFile
        // returns null and the ImageView shows nothing.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        imgView.setImageBitmap(bitmap);
    }
}
