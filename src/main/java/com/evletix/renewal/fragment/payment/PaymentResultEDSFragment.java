/*
 * Shows the outcome of an EDS payment and lets the user move on. initWidgetsData unpacks the fee
 * BO, the ResultBO and the customer identifiers from the arguments into fields and displays the
 * ResultBO's error message. Both click handlers later build bundles from those same fields. One
 * opens PaymentHisListEDSFragment with the fee BO included, and the other opens
 * PaymentListEDSFragment with the identifiers only. The title bar color depends on the title that
 * PaymentConstant sets.
 */
package com.evletix.renewal.fragment.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.bo.payment.PaymentConstant;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayFeeListBO;

/**
 * 支付页面---EDS支付结果绩效
 */

public class PaymentResultEDSFragment extends TPBaseFragment {

    private LayoutInflater inflater;
    private View fgCenterView;
    private RenewPayFeeListBO payFeeBO;
    private ResultBO result;
    private String companyId;
    private String applicantName;
    private String insuId;
    private String certiCode;
    private String celler;
    private TextView paymentResult_eds;
    private Button gotoPaymentHis_eds;
    private Button goto_payment_hise;

    @Override
    protected View oninitCenterView(LayoutInflater lif,
            ViewGroup container, Bundle savedInstanceState) {
        inflater = lif;
        fgCenterView = inflater.inflate(R.layout.renewal_payment_result_eds,
                null);
        return fgCenterView;
    }

    @Override
    protected void initTitle() {
        // PaymentConstant sets the title text, and the background is picked by comparing it:
        // "续期收费" gives pay_title_red, "复效收费" gives pay_title, and any other value falls to
        // pay_title_green.
        PaymentConstant.setFragmentTitle(this.titleTv);
        if (this.titleTv.getText().equals("续期收费")) {
            this.titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
        } else if (this.titleTv.getText().equals("复效收费")) {
            this.titleBarLayout.setBackgroundResource(R.drawable.pay_title);
        } else {
            this.titleBarLayout
                    .setBackgroundResource(R.drawable.pay_title_green);
        }
        // The title bar offers no back button; the two buttons below are this screen's own exits.
        backBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgets() {
        paymentResult_eds = (TextView) fgCenterView
                .findViewById(R.id.payment_result_eds);
        gotoPaymentHis_eds = (Button) fgCenterView
                .findViewById(R.id.goto_payment_his_eds);
        goto_payment_hise = (Button) fgCenterView.findViewById(R.id.goto_payment_hise_eds);
    }

    @Override
    protected void initWidgetsData() {
        // 支付结果
        String showResult = "";
        // Arguments must be present and must hold a non-null ResultBO under "PaymentEDSResultBO",
        // since getError is called on it; any other key that is absent leaves its field null.
        Bundle bundle = getArguments();
        payFeeBO = (RenewPayFeeListBO) bundle.get("PaymentEDSPayFeeBO");
        result = (ResultBO) bundle.get("PaymentEDSResultBO");
        companyId = (String) bundle.get("CompanyId");
        applicantName = (String) bundle.get("ApplicantName");
        insuId = (String) bundle.get("InsuId");
        certiCode = (String) bundle.get("certiCode");
        celler = (String) bundle.get("celler");
        com.evletix.mobile.basic.Error error = result.getError();
        // Without an error, showResult stays empty and the result text view is blank.
        if (error != null) {
            showResult = error.getMessage();
        }
        paymentResult_eds.setText(showResult);

    }

    @Override
    protected void initWidgetsBackground() {
    }

    /**
     * Both handlers read fields filled in initWidgetsData, so they depend on it having run before
     * a click.
     */
    @Override
    protected void initWidgetsEvent() {
        // 查询缴费记录
        gotoPaymentHis_eds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Forwards the fee BO under "PayFeeListBO" plus the five identifiers, using the
                // same keys this fragment read them from.
                PaymentHisListEDSFragment paymentHisList = new PaymentHisListEDSFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("PayFeeListBO", payFeeBO);
                bundle.putString("CompanyId", companyId);
                bundle.putString("ApplicantName", applicantName);
                bundle.putString("InsuId", insuId);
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
                // Passes the same five identifiers without the fee BO.
                PaymentListEDSFragment paymentHisList = new PaymentListEDSFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CompanyId", companyId);
                bundle.putString("ApplicantName", applicantName);
                bundle.putString("InsuId", insuId);
                bundle.putString("certiCode", certiCode);
                bundle.putString("celler", celler);
                paymentHisList.setArguments(bundle);
                pushFragmentController(paymentHisList);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

}
