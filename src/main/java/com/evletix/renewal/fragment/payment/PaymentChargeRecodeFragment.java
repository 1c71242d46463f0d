/*
 * A dialog fragment that shows one string, passed in its arguments under "PW_EDS", in a text view,
 * with the base title bar hidden and a close icon. The base class calls the init hooks.
 * initWidgets reads inView, so it depends on oninitCenterView having inflated the layout first.
 * The close listener depends on initWidgets having found the icon.
 */
package com.evletix.renewal.fragment.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PaymentChargeRecodeFragment extends BaseDialogFragment{


    private View inView;
    private TextView chargeRecodeText;
    private ImageView closeFrag;
    private LayoutInflater inflater;

    @Override
    protected View oninitCenterView(
            LayoutInflater inf, ViewGroup container,
            Bundle savedInstanceState) {
        inflater = inf;
        inView = inflater.inflate(R.layout.renewal_payment_charge_recode,
                null);
        return inView;
    }

    @Override
    protected void initTitle() {
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {
        closeFrag = (ImageView) inView.findViewById(R.id.close_frag);
        chargeRecodeText = (TextView) inView.findViewById(R.id.charge_recode);
        // getArguments() must be non-null here; if the key is missing, getString yields null and
        // the text view shows nothing.
        String pw = getArguments().getString("PW_EDS");
        chargeRecodeText.setText(pw);
    }

    @Override
    protected void initWidgetsData() {

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        closeFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Closing goes through onDestroyView, and nothing is reported back to any caller.
                onDestroyView();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initStyle() {

    }


}
