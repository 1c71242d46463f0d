/*
 * Shows the outcome of a policy payment under a fixed "支付" title and offers two follow-on screens.
 * initWidgetsData takes the policy BO, the ResultBO, certiCode and celler from the arguments and
 * shows the ResultBO's error message. The click handlers then derive the company id, applicant
 * name and policy code from that policy BO, so only two identifiers arrive as plain strings. One
 * button opens PaymentHisListFragment with the BO included, and the other opens
 * PaymentListFragment without it.
 */
package com.evletix.renewal.fragment.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayCostPolListBO;

/**
 * 支付页面---支付结果绩效
 */

public class PaymentResultFragment extends TPBaseFragment {

    private LayoutInflater inflater;
    private View fgCenterView;
    private RenewPayCostPolListBO renewPayCostPolListBO;
    private com.evletix.mobile.basic.ResultBO resultBO;
    private String certiCode;
    private String celler;
    private TextView paymentResult;
    private Button gotoPaymentHis;
    private Button goto_payment_hise;

    @Override
    protected View oninitCenterView(LayoutInflater lif,
            ViewGroup container, Bundle savedInstanceState) {
        inflater = lif;
        fgCenterView = inflater.inflate(R.layout.renewal_payment_result,
                null);
        return fgCenterView;
    }

    @Override
    protected void initTitle() {
        this.titleTv.setText("支付");
        // The title bar has no back button; the two buttons are the screen's exits.
        backBtn.setVisibility(View.GONE);
        this.titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
    }

    @Override
    protected void initWidgets() {
        paymentResult = (TextView) fgCenterView
                .findViewById(R.id.payment_result);
        gotoPaymentHis = (Button) fgCenterView
                .findViewById(R.id.goto_payment_his);
        goto_payment_hise = (Button) fgCenterView.findViewById(R.id.goto_payment_hise);
    }

    @Override
    protected void initWidgetsData() {
        // 支付结果
        String showResult = "";
        // "PaymentImResultBO" must hold a non-null ResultBO because getError is called on it; with
        // no error, the text view is left blank.
        Bundle bundle = getArguments();
         // This BO must be non-null for either button to work, since both handlers call its
         // getters.
         renewPayCostPolListBO = (RenewPayCostPolListBO) bundle.get("PaymentImPolPayCostBO");
         resultBO = (ResultBO) bundle.get("PaymentImResultBO");
        certiCode = (String) bundle.get("certiCode");
        celler = (String) bundle.get("celler");
        com.evletix.mobile.basic.Error error = resultBO.getError();
        if (error != null) {
            showResult = error.getMessage();
        }
        paymentResult.setText(showResult);

    }

    @Override
    protected void initWidgetsBackground() {
    }

    @Override
    protected void initWidgetsEvent() {
        // 查询缴费记录
        gotoPaymentHis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PaymentHisListFragment paymentHisList = new PaymentHisListFragment();
                Bundle bundle = new Bundle();
                // The BO itself goes under "RenewPolBO", and its getters fill the identifier keys:
                // getOrganId gives "CompanyId", getApplicantName gives "ApplicantName" and
                // getPolicyCode gives "InsuId".
                bundle.putSerializable("RenewPolBO", renewPayCostPolListBO);
                bundle.putString("CompanyId", renewPayCostPolListBO.getOrganId());
                bundle.putString("ApplicantName", renewPayCostPolListBO.getApplicantName());
                bundle.putString("InsuId", renewPayCostPolListBO.getPolicyCode());
                bundle.putString("certiCode", certiCode);
                bundle.putString("celler", celler);
                paymentHisList.setArguments(bundle);
                pushFragmentController(paymentHisList);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //返回首页
        goto_payment_hise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PaymentListFragment paymentHisList = new PaymentListFragment();
                Bundle bundle = new Bundle();
                // Passes the same three derived identifiers and two passed-through strings,
                // without the BO.
                bundle.putString("CompanyId",renewPayCostPolListBO.getOrganId());
                bundle.putString("ApplicantName",renewPayCostPolListBO.getApplicantName());
                bundle.putString("InsuId", renewPayCostPolListBO.getPolicyCode());
                bundle.putString("certiCode", certiCode);
                bundle.putString("celler", celler);
                paymentHisList.setArguments(bundle);
                pushFragmentController(paymentHisList);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

}
