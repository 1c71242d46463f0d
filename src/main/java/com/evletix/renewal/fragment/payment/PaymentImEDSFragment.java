/*
 * Drives a premium payment page: it shows the fee and policy record passed in its arguments, lets
 * the user pick a payment channel and bank, type or scan a card number, request an SMS or voice
 * code, and submit a transfer request. Loading runs as a chain of remote calls: the send-mode
 * query, then the channel, bank and limit lists, each saved to the local store on a background
 * HandlerThread. A delayed "waitForDB" message then runs initBankChannel and initBankIcons, which
 * build the bank grid pages. Selection state is shared through TextViews such as fiaBankCode and
 * cityFlag, and through lastEndoApplyBO, which the grid adapters, dialogs and response handlers
 * all read and write.
 */
package com.evletix.renewal.fragment.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.endo.payment.endobo.EndoApplyBO;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.payment.PayBankChannel;
import com.evletix.renewal.bo.payment.PayBankCode;
import com.evletix.renewal.bo.payment.PayBankMes;
import com.evletix.renewal.bo.payment.PayBankValidateBO;
import com.evletix.renewal.bo.payment.PaymentConstant;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardPicSelectFragment;
import com.evletix.renewal.fragment.payment.adapter.BankGridViewAdapter;
import com.evletix.renewal.fragment.payment.adapter.BankViewPagerAdapter;
import com.evletix.renewal.fragment.payment.adapter.PageControl;
import com.evletix.sys.bankcard.camera.ScanCamera;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.CountDownTimerUtil;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.NumberUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayFeeListBO;
import com.dalbelia.bankcard.BankCardRecogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保全即时收费页面
 * 页面包含信息为：保单基本信息，账户信息，支付信息，联系方式
 */

public class PaymentImEDSFragment extends TPBaseFragment implements View.OnLayoutChangeListener {

    /**
     * A float so that the page-count division in initBankIcons is not truncated: 23 bank icons
     * give 23 / 10.0f = 2.3, and Math.ceil makes that 3 pages.
     */
    private final static float BANK_PAGE_SIZE = 10.0f; //每一页显示银行卡个数
    /**
     * An int, so the focus-page division in initBankIcons is integer division: a matching bank at
     * index 13 gives 13 / 10 = 1, and Math.ceil leaves page index 1.
     */
    private final static int PER_PAGE = 10;
    /**
     * Request code handed to the city picker through setTargetFragment; onActivityResult reads
     * cityCode and provinceCode only when this code comes back.
     */
    private static final int REQUEST_PARAM = 999;
    /**
     * resultAction, returnAction and devCode are put into the scanner intent as extras, and
     * devCode is also passed to BankCardRecogUtils.getBankInfo when the scanned number is looked
     * up.
     */
    private String resultAction;
    private String returnAction;
    private String devCode;
    /**
     * Rebuilt on every initBankIcons call with the new page count; it draws the indicator into
     * circleGroup, and the pager's page listener moves its selection.
     */
    private PageControl pageControl;
    /**
     * Once a verification code has been issued, PaymentConstant.disableSubControls is applied to
     * this layout, so the bank and account cannot change after the code is sent.
     */
    private LinearLayout accountLayout;
    /**
     * Shown when a verification code is required, that is, whenever authCodeFlag is set to "1".
     */
    private LinearLayout validateLayout;
    private LinearLayout chargeLayout;
    private ScrollView slCenter;
    private LayoutInflater inflater;
    private View fgCenterView;
    private TextView policyCode_eds, productName_eds, feeAmount_eds, ratificationTime_eds, realName_eds, insuredRealName_eds;
    private TextView serviceName_eds, changeStatus_eds, applyTime_eds, applyName_eds, changeOrganid_eds, bizChannel_eds, statusName_eds, chargeRecode_eds,
            bqpw_eds, applicateCeller, applicateHolderCeller, realAuthCode;
    private TextView accountName,accountMoney;
    private EditText bankAccount;

    /**
     * The background thread and its handler store downloaded bank lists off the main thread.
     * Messages are handled one at a time, in the order they were sent. The thread is quit in
     * onDestroyView.
     */
    private HandlerThread handlerThread;
    private Handler threadHandler;
    /**
     * Maps a page index to its grid view. A new map is built on every initBankIcons call and
     * handed to a new pager adapter.
     */
    private Map<Integer, BankGridView> gridViewMap;
    private ImageView showDetail_eds, paymentImg_eds, correctAuthImg, wrongAuthImg;
    private View view;

    /**
     * Holds "1" when a verification code must be entered before paying and "0" when it need not
     * be. It is written by onReceiveMessage, by the account text watcher and by the grid adapter,
     * and it is copied into payParamAuthFlag when payment is confirmed.
     */
    private TextView authCodeFlag;
    private ImageView showMain_eds;
    /**
     * certiStatus, cityFlag, cityBackCode, provinceBackCode, fiaForwardWayCode and fiaBankCode
     * store the current selection as text. The grid adapter writes several of them, and the pay
     * and code buttons read them back. fiaBankCode holds "9999" when no bank is selected.
     */
    private TextView bankDesc, certiStatus, cityFlag, cityBackCode, provinceBackCode, fiaForwardWayCode, fiaBankCode;
    private LinearLayout rl_paymentDetail_eds, bankCityBtnLayout, phone1Layout, phone2Layout, noHasPhoneNum, hasPhoneNum;
    private LinearLayout authCodeLayout, validateMemo;
    private RadioGroup rlPayChannel;
    /**
     * Each rb...Img field and its matching ...Radio field are looked up by the same view id, so
     * the two names refer to one radio button per channel.
     */
    private RadioButton rbCftImg, rbBrImg, rbUpImg, rbKqImg, rbUpbImg, rbJinlianImg, cfgRadio, upRadio, kqRadio, upbRadio, brRadio, jlRadio;
    private ImageView serviceCellerImg1;
    private ImageView serviceCellerImg2;
    private ImageView choosedBankFinal;
    private Button btn_scan_bank, getMessageOrIvrValidateCode, confirmPay;
    private EditText inputAuthCode;
    private ViewGroup circleGroup;
    private BankViewPager bankViewPager;
    //当前默认的渠道
    private String defaultBankChannel = null;
    //切换渠道待用户确认时暂存的渠道
    private String chooseBankChannel = null;
    //当前选中点的是第几页
    private int focusPage = 0;
    /**
     * Action tags passed to hessianRequest. onResponsSuccess and onResponsFailed switch on the tag
     * to decide what each response does.
     */
    private static final int getEndoOfQuotaInfo = 1006;
    /**
     * Holds the most recent response body; each handled response overwrites it.
     */
    private ResultBO resultBO;
    /**
     * Server status that controls the code button: "MSG_CAN", "IVR_CAN" or "NOT_CAN". It is set in
     * validateByMsgOrIvr and read again by the countdown to relabel the button.
     */
    private String messageOrIvrBtnStatus;
    private static final int getPremStatus = 1004;
    private static final int insertPaymentInfo = 1005;
    //银行下载页面需要的常量
    private static final int getBankChannel = 50002;
    private static final int getBankMes = 50003;
    private static final int getBankCode = 50004;
    private static final int endoFirstCanMsgOrIvr = 50001;
    private static final int endoGetCheckCode = 50005;
    private static final int endoJudgePolicyPayment = 50006;
    private static final int endoInsidePolicyPayment = 50007;
    private static final int endoCanMsgOrIvr = 50008;
    private TextViewEllipsize phone_number_rando_tx_1;
    private TextViewEllipsize phone_number_rando_tx_2;
    private RadioButton phoneNumberRandoButton1;
    private RadioButton phoneNumberRandoButton2;
    private ImageView applicateCellerImg;
    private ImageView applicateHolderCellerImg;
    /**
     * Both are read once, when the fragment object is constructed, and are used for the
     * user-category checks and the apply-user id.
     */
    private ISUser user = RenewalApplication.getInstance().getLoginUser();
    private ISAgentAgent iSAgentAgent = RenewalApplication.getInstance().getiSAgentAgent();
    /**
     * Label prefix shown with the seconds left during the first minute of the countdown. It is
     * chosen from the button text at the moment the code is requested.
     */
    private String messageBtnTextShow = "";
    /**
     * Set to "Y" when the bank account field is touched and reset to "N" when the keyboard closes;
     * the title bar is hidden only while it is "Y".
     */
    private String userTouch = "";
    /**
     * Request payload shared by the code request and both payment requests. Its fields are filled
     * step by step in initWidgets, onReceiveMessage, the phone choice handlers, the send-mode
     * responses and the pay button.
     */
    private EndoApplyBO lastEndoApplyBO;
    private String logPremId;
    /**
     * Snapshot of authCodeFlag taken on the last pay click. callPaymentInterface decides from it
     * which payment request to send, even when it is reached later from a dialog or a status
     * response; any value other than "1" or "0" sends nothing.
     */
    private String payParamAuthFlag = "";
    /**
     * Cancelled before each new code request, so at most one countdown keeps relabelling the
     * button.
     */
    private MyCount countDown;
    /**
     * True only until the first initBankIcons call. Until then, an empty account forces
     * fiaBankCode to "9999" instead of taking the policy's bank code.
     */
    private boolean isfirst = true;
    private RenewPayFeeListBO payFeeListBO;
    private String applicantName;
    private String insuId;
    private String certiCode;
    private String companyId;
    private String celler;
    private BankCodeBroadcastReceiver bankCodeBroadcastReceiver;
    /**
     * Carries the certificate type and code from the fee record and the current pay channel. The
     * same instance is given to every grid adapter and to the certificate check.
     */
    private PayBankValidateBO payBankValidateBO;
    private BankGridViewAdapter bankGridViewAdapter;
    private BankViewPagerAdapter bankViewPagerAdapter;
    //用户取消切换渠道后为true，不再做证件校验提示
    private boolean isChange = false;
    private View rootView;
    /**
     * Kept in a field so onDestroy can remove exactly this listener from the decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    //获取软件盘高度
    private int screenHeight = 0;//屏幕高度
    /**
     * A third of the screen height, for example 640 px on a 1920 px screen. onLayoutChange treats
     * a bottom edge move larger than this as the keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private Button bankCityBTN;

    /**
     * The back button stays disabled until initBankIcons has run at the end of the load chain;
     * that method re-enables it whether or not the fragment is still attached.
     */
    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        fgCenterView = inflater.inflate(R.layout.renewal_payment_im_eds, null);
        backBtn.setEnabled(false);
        return fgCenterView;
    }

    @Override
    protected void initTitle() {
        // PaymentConstant fills in the title text first, and the background choice below compares
        // against that text; any title not matched gets the green bar.
        PaymentConstant.setFragmentTitle(titleTv);
        backBtn.setVisibility(View.VISIBLE);
        // 根据标题设置标题栏背景
        if (titleTv.getText().equals("续期收费")) {
            titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
        } else if (titleTv.getText().equals("复效收费")) {
            titleBarLayout.setBackgroundResource(R.drawable.pay_title);
        } else {
            titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
        }
    }

    /**
     * Registers the bank broadcast receiver, copies the caller's arguments into fields, prepares
     * the apply and validation objects, looks up every view and sets the initial visibility of the
     * fee icon and phone rows. It also starts the background thread that later saves the
     * downloaded bank lists. The arguments must hold a PayFeeListBO, because its payment id is
     * read right away.
     */
    @Override
    protected void initWidgets() {

        //计算软件盘弹起的高度阀值
        getBankCodeRegister();
        // Measures the default display to derive keyHeight; for example, a 1920 px tall screen
        // gives a 640 px threshold.
        WindowManager wm = getActivity().getWindowManager();
        screenHeight = wm.getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        Bundle bundle = this.getArguments();
        companyId = (String) bundle.get("CompanyId");
        applicantName = (String) bundle.get("ApplicantName");
        insuId = (String) bundle.get("InsuId");
        certiCode = (String) bundle.get("certiCode");
        celler = (String) bundle.get("celler");
        payFeeListBO = (RenewPayFeeListBO) bundle.get("PayFeeListBO");
        logPremId = payFeeListBO.getPaymentId();
        lastEndoApplyBO = (EndoApplyBO) bundle.get("PayFeeApplyBO");
        // Without a caller-supplied apply object, one is built from the fee record. User category
        // "101" uses the raw staff id and any other category uses the agent id. new BigDecimal
        // needs a numeric fee amount string, and substring(0, 10) needs a ratification time of at
        // least ten characters, otherwise these lines throw.
        if (lastEndoApplyBO == null) {
            lastEndoApplyBO = new EndoApplyBO();
            if (user.getUserCate().equals("101")) {
                lastEndoApplyBO.setApplyUser(user.getRawStaffId());
            } else {
                lastEndoApplyBO.setApplyUser(iSAgentAgent.getAgentId());
            }
            lastEndoApplyBO.setPolicyCode(payFeeListBO.getPolicyCode());
            lastEndoApplyBO.setAmount(new BigDecimal(payFeeListBO.getFeeAmount()));
            lastEndoApplyBO.setAccNum(payFeeListBO.getBankAccount());
            lastEndoApplyBO.setAccName(payFeeListBO.getRealName());
            lastEndoApplyBO.setOrganId(payFeeListBO.getOrganId());
            lastEndoApplyBO.setBankCode(payFeeListBO.getBankCode());
            lastEndoApplyBO.setDueTime(payFeeListBO.getRatificationTime().substring(0, 10));
            lastEndoApplyBO.setSysId("1");
            lastEndoApplyBO.setSellChannel(payFeeListBO.getSellChanner());
            lastEndoApplyBO.setOperateUser(user.getRealName());
            lastEndoApplyBO.setApplicantName(payFeeListBO.getRealName());
            lastEndoApplyBO.setCertiType(payFeeListBO.getCertiType());
            lastEndoApplyBO.setCertiCode(payFeeListBO.getCertiCode());
            lastEndoApplyBO.setFeeId(payFeeListBO.getFeeId());
        }

        // Only the certificate fields are known here; the pay channel is filled in once a default
        // channel is chosen in initBankChannel or a channel button changes.
        payBankValidateBO = new PayBankValidateBO();
        payBankValidateBO.setCertiType(payFeeListBO.getCertiType());
        payBankValidateBO.setCertiCode(payFeeListBO.getCertiCode());

        validateLayout = (LinearLayout) fgCenterView.findViewById(R.id.validate_layout);
        chargeLayout = (LinearLayout) fgCenterView.findViewById(R.id.charge_layout);
        accountLayout = (LinearLayout) fgCenterView.findViewById(R.id.account_layout);
        slCenter = (ScrollView) fgCenterView.findViewById(R.id.sl_center);
        policyCode_eds = (TextView) fgCenterView.findViewById(R.id.policyCode_eds);
        feeAmount_eds = (TextView) fgCenterView.findViewById(R.id.feeAmount_eds);
        ratificationTime_eds = (TextView) fgCenterView.findViewById(R.id.ratificationTime_eds);
        paymentImg_eds = (ImageView) fgCenterView.findViewById(R.id.paymentImg_eds);
        productName_eds = (TextView) fgCenterView.findViewById(R.id.productName_eds);
        showDetail_eds = (ImageView) fgCenterView.findViewById(R.id.showDetail_eds);
        rl_paymentDetail_eds = (LinearLayout) fgCenterView.findViewById(R.id.rl_paymentDetail_eds);
        // Starts collapsed: the detail panel and the collapse icon are hidden until the fee icon
        // or the expand icon is tapped.
        rl_paymentDetail_eds.setVisibility(View.GONE);
        serviceName_eds = (TextView) fgCenterView.findViewById(R.id.serviceName_eds);
        realName_eds = (TextView) fgCenterView.findViewById(R.id.realName_eds);
        insuredRealName_eds = (TextView) fgCenterView.findViewById(R.id.insuredRealName_eds);
        changeStatus_eds = (TextView) fgCenterView.findViewById(R.id.changeStatus_eds);
        applyTime_eds = (TextView) fgCenterView.findViewById(R.id.applyTime_eds);
        applyName_eds = (TextView) fgCenterView.findViewById(R.id.applyName_eds);
        changeOrganid_eds = (TextView) fgCenterView.findViewById(R.id.changeOrganid_eds);
        bizChannel_eds = (TextView) fgCenterView.findViewById(R.id.bizChannel_eds);
        statusName_eds = (TextView) fgCenterView.findViewById(R.id.statusName_eds);
        showMain_eds = (ImageView) fgCenterView.findViewById(R.id.showMain_eds);
        showMain_eds.setVisibility(View.GONE);
        bqpw_eds = (TextView) fgCenterView.findViewById(R.id.bqpw_eds);
        bqpw_eds.setVisibility(View.VISIBLE);
        chargeRecode_eds = (TextView) fgCenterView.findViewById(R.id.chargeRecode_eds);
        chargeRecode_eds.setVisibility(View.VISIBLE);
        view = (View) fgCenterView.findViewById(R.id.blackLine_eds);
        view.setVisibility(View.INVISIBLE);
        choosedBankFinal = (ImageView) fgCenterView.findViewById(R.id.choosed_bank_final);
        certiStatus = (TextView) fgCenterView.findViewById(R.id.certi_status);
        cityFlag = (TextView) fgCenterView.findViewById(R.id.city_flag);
        bankCityBtnLayout = (LinearLayout) fgCenterView.findViewById(R.id.bank_city_btn_layout);
        bankCityBTN = (Button) fgCenterView.findViewById(R.id.bank_city_btn);

        cityBackCode = (TextView) fgCenterView.findViewById(R.id.city_back_code);
        provinceBackCode = (TextView) fgCenterView.findViewById(R.id.province_back_code);
        phone1Layout = (LinearLayout) fgCenterView.findViewById(R.id.phone1_layout);
        phone2Layout = (LinearLayout) fgCenterView.findViewById(R.id.phone2_layout);
        noHasPhoneNum = (LinearLayout) fgCenterView.findViewById(R.id.no_has_phonenum);
        hasPhoneNum = (LinearLayout) fgCenterView.findViewById(R.id.has_phonenum);
        authCodeLayout = (LinearLayout) fgCenterView.findViewById(R.id.auth_code_layout);
        validateMemo = (LinearLayout) fgCenterView.findViewById(R.id.validate_memo);
        rlPayChannel = (RadioGroup) fgCenterView.findViewById(R.id.rl_pay_channel);
        rbCftImg = (RadioButton) fgCenterView.findViewById(R.id.channel_cft_img);
        rbBrImg = (RadioButton) fgCenterView.findViewById(R.id.channel_br_img);
        rbUpImg = (RadioButton) fgCenterView.findViewById(R.id.channel_up_img);
        rbKqImg = (RadioButton) fgCenterView.findViewById(R.id.channel_kq_img);
        rbUpbImg = (RadioButton) fgCenterView.findViewById(R.id.channel_upb_img);
        rbJinlianImg = (RadioButton) fgCenterView.findViewById(R.id.channel_jinlian_img);
        bankDesc = (TextView) fgCenterView.findViewById(R.id.bank_desc);
        btn_scan_bank = (Button) fgCenterView.findViewById(R.id.btn_scan_bank);
        serviceCellerImg1 = (ImageView) fgCenterView.findViewById(R.id.service_celler_img1);
        serviceCellerImg2 = (ImageView) fgCenterView.findViewById(R.id.service_celler_img2);
        getMessageOrIvrValidateCode = (Button) fgCenterView.findViewById(R.id.get_validate_or_ivr_code);
        phoneNumberRandoButton1 = (RadioButton) fgCenterView.findViewById(R.id.phone_number_rando_button_1);
        applicateCeller = (TextView) fgCenterView.findViewById(R.id.applicate_celler);
        applicateCellerImg = (ImageView) fgCenterView.findViewById(R.id.applicate_celler_img);
        phoneNumberRandoButton2 = (RadioButton) fgCenterView.findViewById(R.id.phone_number_rando_button_2);
        applicateHolderCeller = (TextView) fgCenterView.findViewById(R.id.applicate_holder_celler);
        applicateHolderCellerImg = (ImageView) fgCenterView.findViewById(R.id.applicate_holder_celler_img);
        realAuthCode = (TextView) fgCenterView.findViewById(R.id.real_auth_code);
        inputAuthCode = (EditText) fgCenterView.findViewById(R.id.input_auth_code);
        authCodeFlag = (TextView) fgCenterView.findViewById(R.id.auth_code_flag);
        correctAuthImg = (ImageView) fgCenterView.findViewById(R.id.correct_auth);
        wrongAuthImg = (ImageView) fgCenterView.findViewById(R.id.wrong_auth);
        phone_number_rando_tx_1 = (TextViewEllipsize) fgCenterView.findViewById(R.id.phone_number_rando_tx_1);
        phone_number_rando_tx_2 = (TextViewEllipsize) fgCenterView.findViewById(R.id.phone_number_rando_tx_2);
        // These six lookups use the same ids as the rb...Img lookups above, so both fields of a
        // pair point to the same button.
        cfgRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_cft_img);
        upRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_up_img);
        kqRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_kq_img);
        upbRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_upb_img);
        brRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_br_img);
        jlRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_jinlian_img);

        accountName = (TextView) fgCenterView.findViewById(R.id.accountName);
        accountMoney = (TextView) fgCenterView.findViewById(R.id.accountMoney);
        bankAccount = (EditText) fgCenterView.findViewById(R.id.bank_account);
        confirmPay = (Button) fgCenterView.findViewById(R.id.confim_pay_img);
        fiaForwardWayCode = (TextView) fgCenterView.findViewById(R.id.fia_forwardWay_code);
        fiaBankCode = (TextView) fgCenterView.findViewById(R.id.fia_bank_code);

        // The decor view is what the keyboard layout listener measures, and it is also what
        // onDestroy detaches that listener from.
        rootView = getActivity().getWindow().getDecorView();
        resultAction = "com.evletix.renewal.fragment.payment.PaymentImEDSFragment";
        returnAction = "android.intent.action.MAIN";
        devCode = "YOUR_DEV_CODE";
        // The status name picks the paid, paying or unpaid icon; any other status clears the
        // image.
        String feeStatusName = payFeeListBO.getStatusName();
        // Looks up the same two rows again, so the fields keep pointing at the same views.
        phone_number_rando_tx_1 = (TextViewEllipsize) fgCenterView.findViewById(R.id.phone_number_rando_tx_1);
        phone_number_rando_tx_2 = (TextViewEllipsize) fgCenterView.findViewById(R.id.phone_number_rando_tx_2);

        //根据缴费状态设置支付图标
        if (feeStatusName.equals("已缴费")) {
            paymentImg_eds.setImageResource(R.drawable.payed);
        } else if (feeStatusName.equals("缴费中")) {
            paymentImg_eds.setImageResource(R.drawable.paying);
        } else if (feeStatusName.equals("未缴费")) {
            paymentImg_eds.setImageResource(0);
            paymentImg_eds.setImageResource(R.drawable.no_pay);
        } else {
            paymentImg_eds.setImageResource(0);
        }

        //获取投保人，被保人手机号码
        String phone1 = payFeeListBO.getCeller();
        String phone2 = payFeeListBO.getPolicyCeller();

        //两个手机号码都为空时显示不能发送短信的布局，否则显示验证码布局，并隐藏为空的号码栏
        if (StringUtils.isBlank(phone1) && StringUtils.isBlank(phone2)) {
            noHasPhoneNum.setVisibility(View.VISIBLE);
            hasPhoneNum.setVisibility(View.GONE);
            authCodeLayout.setVisibility(View.GONE);
            validateMemo.setVisibility(View.GONE);
        } else {
            noHasPhoneNum.setVisibility(View.GONE);
            hasPhoneNum.setVisibility(View.VISIBLE);
            authCodeLayout.setVisibility(View.VISIBLE);
            validateMemo.setVisibility(View.VISIBLE);
            // With exactly one number blank, its row is hidden and the other number is preset as
            // the SMS target. With both numbers present, both rows stay as laid out and mobileNum
            // is set only when the user taps a row.
            if (StringUtils.isBlank(phone1)) {
                phone1Layout.setVisibility(View.GONE);
                phone2Layout.setVisibility(View.VISIBLE);
                lastEndoApplyBO.setMobileNum(phone2);
            }
            if (StringUtils.isBlank(phone2)) {
                phone2Layout.setVisibility(View.GONE);
                phone1Layout.setVisibility(View.VISIBLE);
                lastEndoApplyBO.setMobileNum(phone1);
            }
        }

        // The pager holds one grid of bank icons per page, and circleGroup holds the page
        // indicator drawn by PageControl.
        bankViewPager = (BankViewPager) fgCenterView.findViewById(R.id.myviewpager);
        circleGroup = (ViewGroup) fgCenterView.findViewById(R.id.viewGroup);

        //创建子线程handler存储刚获取的银行信息
        handlerThread = new HandlerThread("com.evletix.renewal.activity.PaymentImEDSFragment.handlerThread");
        // The thread must be started before getLooper; getLooper waits until the looper exists, so
        // the handler below is bound to the background thread.
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 1, 2 and 3 carry the channel, bank-info and bank-code lists built in
                // onResponsSuccess. Each list is written to the store on this thread, in arrival
                // order.
                switch (msg.what) {
                    case 1:
                        List payBankChannelList = (List) msg.obj;
                        BusiService.saveBankChannelList(payBankChannelList);
                        break;
                    case 2:
                        List payBankMesList = (List) msg.obj;
                        BusiService.saveBankMesList(payBankMesList);
                        break;
                    case 3:
                        List payBankCodelList = (List) msg.obj;
                        BusiService.saveBankCodeList(payBankCodelList);

                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onReceiveMessage(Object message) {
        if ("waitForDB".equals(message)) {
            initBankChannel();
        }
        if (user.getUserCate().equals("101")) {
            authCodeFlag.setText("0");
            validateLayout.setVisibility(View.GONE);
            lastEndoApplyBO.setApplyUser(user.getRawStaffId());
        } else {
            authCodeFlag.setText("1");
            validateLayout.setVisibility(View.VISIBLE);
            lastEndoApplyBO.setApplyUser(iSAgentAgent.getAgentId());
        }

        lastEndoApplyBO.setOperateUser(user.getRealName());


    }

    /**
     * Compares the typed code with the code stored from the server and shows the matching tick or
     * cross; for example, a stored "1234" and a typed "1243" show the cross. Blank input leaves
     * both icons as they are.
     */
    private void showAuthImg() {
        String realAuth = realAuthCode.getText().toString();
        String inputAuth = inputAuthCode.getText().toString();
        if (StringUtils.isNotBlank(inputAuth)) {
            if (realAuth.equals(inputAuth)) {
                correctAuthImg.setVisibility(View.VISIBLE);
                wrongAuthImg.setVisibility(View.GONE);
            } else {
                wrongAuthImg.setVisibility(View.VISIBLE);
                correctAuthImg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initWidgetsEvent() {
        //监听软件盘打开与关闭，当软件盘弹起，将titlebar设置为不可见，软件盘收起时，显示titlebar
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // r.height() + r.top equals the bottom of the visible frame. For example, a 1920
                // px root whose visible frame ends at 1100 px counts as keyboard open. When it is
                // closed, the typed code is checked, the title bar comes back and userTouch is
                // reset.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height() + r.top;
                if (visibleHeight < rootView.getHeight()) {
                    if (userTouch.equals("Y")) {
                        titleBarLayout.setVisibility(View.GONE);
                    }
                } else {
                    showAuthImg();
                    titleBarLayout.setVisibility(View.VISIBLE);
                    userTouch = "N";
                }
            }
        });

        // A long press opens the charge-record dialog and hands it the pressed text under the key
        // PW_EDS.
        chargeRecode_eds.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View pwTV) {
                PaymentChargeRecodeFragment chargeRecodeFragment = new PaymentChargeRecodeFragment();
                Bundle bundle = new Bundle();
                String pw = ((TextView) pwTV).getText().toString();
                bundle.putString("PW_EDS", pw);
                chargeRecodeFragment.setArguments(bundle);
                chargeRecodeFragment.show(getFragmentManager(), null);
                return true;
            }
        });

        // The fee icon and the expand icon both open the detail panel, and the collapse icon
        // reverses it; the three views are always toggled together.
        paymentImg_eds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_paymentDetail_eds.setVisibility(View.VISIBLE);
                showDetail_eds.setVisibility(View.GONE);
                showMain_eds.setVisibility(View.VISIBLE);
            }
        });
        showDetail_eds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_paymentDetail_eds.setVisibility(View.VISIBLE);
                showDetail_eds.setVisibility(View.GONE);
                showMain_eds.setVisibility(View.VISIBLE);
            }
        });
        showMain_eds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_paymentDetail_eds.setVisibility(View.GONE);
                showDetail_eds.setVisibility(View.VISIBLE);
                showMain_eds.setVisibility(View.GONE);
            }
        });

        inputAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The comparison runs only at exactly four characters. Any other length hides both
                // icons, so a fifth character clears the result.
                if (s.toString().length() == 4) {
                    showAuthImg();
                } else {
                    correctAuthImg.setVisibility(View.GONE);
                    wrongAuthImg.setVisibility(View.GONE);
                }
            }
        });

        bankViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with the page the user swipes to.
                pageControl.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rlPayChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clears the chosen-bank image, returns to the first page and resets all six
                // channel buttons to their plain background before the new one is highlighted.
                choosedBankFinal.setBackgroundResource(0);
                focusPage = 0;
                String userChooseChannel = "";
                cfgRadio.setBackgroundResource(R.drawable.channel_cft);
                upRadio.setBackgroundResource(R.drawable.channel_up);
                kqRadio.setBackgroundResource(R.drawable.channel_kq);
                upbRadio.setBackgroundResource(R.drawable.channel_upb);
                brRadio.setBackgroundResource(R.drawable.channel_br);
                jlRadio.setBackgroundResource(R.drawable.channel_jinlian);
                // Maps the checked button id to its channel code. An unknown id leaves the code
                // empty, and queryBankIcons is then asked for "".
                switch (checkedId) {
                    case R.id.channel_cft_img:
                        userChooseChannel = "XQAPP0001";
                        break;
                    case R.id.channel_br_img:
                        userChooseChannel = "XQAPP0001_4";
                        break;
                    case R.id.channel_up_img:
                        userChooseChannel = "XQAPP0001_1";
                        break;
                    case R.id.channel_kq_img:
                        userChooseChannel = "XQAPP0001_2";
                        break;
                    case R.id.channel_upb_img:
                        userChooseChannel = "XQAPP0001_3";
                        break;
                    case R.id.channel_jinlian_img:
                        userChooseChannel = "XQAPP0001_5";
                        break;
                    default:
                        break;
                }

                //获取渠道相应的银行icon所有集合
                Map resMap = BusiService.queryBankIcons(userChooseChannel);
                List bankCodeList = (List) resMap.get("bankCodeList");
                boolean isExistence = false;

                //存在投保书银行时，提示是否切换银行
                if (!EmptyUtil.isEmpty(bankCodeList) && !EmptyUtil.isEmpty((Object) fiaBankCode.getText()) && !fiaBankCode.getText().equals("9999")) {
                    //切换渠道后，判断投保书拿到的银行是否存在该渠道下
                    for (int i = 0; i < bankCodeList.size(); i++) {
                        if (bankCodeList.get(i).equals(fiaBankCode.getText())) {
                            isExistence = true;
                        }
                    }
                    // Saved in a field so the dialog callback, which runs later, still knows which
                    // channel the user picked.
                    chooseBankChannel = userChooseChannel;
                    LogUtils.i("isExistence :" + isExistence);
                    if (!isExistence) {
                        //弹窗，让用户选择是否切换
                        DialogHelper.showChoiceDialog(getActivity(), "系统提示", "当前选择的渠道不支持已录入的银行，是否继续选择该渠道", "取消", "继续", new DialogHelper.DialogYesNoBtnClickBack() {
                            @Override
                            public void onYesNoButtonClick(int resultBtnTag) {
                                // Left button is Cancel. isChange is set so initBankIcons skips
                                // the certificate warning, and re-checking the previous channel's
                                // button runs this listener again for that channel.
                                if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
                                    LogUtils.i("点击左边[取消]按钮，返回至列表页面，不作处理 ");
                                    isChange = true;
                                    if (defaultBankChannel.equals("XQAPP0001")) {
                                        cfgRadio.setChecked(true);
                                    } else if (defaultBankChannel.equals("XQAPP0001_1")) {
                                        upRadio.setChecked(true);
                                    } else if (defaultBankChannel.equals("XQAPP0001_2")) {
                                        kqRadio.setChecked(true);
                                    } else if (defaultBankChannel.equals("XQAPP0001_3")) {
                                        upbRadio.setChecked(true);
                                    } else if (defaultBankChannel.equals("XQAPP0001_4")) {
                                        brRadio.setChecked(true);
                                    } else if (defaultBankChannel.equals("XQAPP0001_5")) {
                                        jlRadio.setChecked(true);
                                    }
                                } else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                                    LogUtils.i("点击右边[继续]按钮，先记录日志，然后页面跳转");

                                    // Continuing drops the entered account, marks the bank as
                                    // "9999" (none chosen) and adopts the new channel before the
                                    // bank pages are rebuilt.
                                    bankAccount.setText("");
                                    fiaBankCode.setText("9999");
                                    defaultBankChannel = chooseBankChannel;
                                    changesChannel(defaultBankChannel);
                                    payBankValidateBO.setPayChannel(defaultBankChannel);
                                    fiaForwardWayCode.setText(defaultBankChannel);
                                    initBankIcons(defaultBankChannel, defaultBankChannel, payBankValidateBO);


                                }
                            }
                        });
                        return;
                    } else {
                        // The entered bank is also offered by the new channel, so the switch
                        // happens at once and fiaBankCode is kept.
                        changesChannel(userChooseChannel);
                        payBankValidateBO.setPayChannel(userChooseChannel);
                        fiaForwardWayCode.setText(userChooseChannel);
                        defaultBankChannel = userChooseChannel;
                        initBankIcons(userChooseChannel, userChooseChannel, payBankValidateBO);
                        return;
                    }
                }
                // With no real bank selected, or when the new channel lists no banks, the channel
                // is switched and fiaBankCode is cleared.
                changesChannel(userChooseChannel);
                payBankValidateBO.setPayChannel(userChooseChannel);
                fiaForwardWayCode.setText(userChooseChannel);
                fiaBankCode.setText("");
                defaultBankChannel = userChooseChannel;
                initBankIcons(userChooseChannel, userChooseChannel, payBankValidateBO);


            }
        });

        //银行账号输入值变更
        bankAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Longer input is cut to 30 characters; the resulting setText runs this watcher
                // again. For example, pasting 32 digits shows the dialog, keeps the first 30, and
                // the second pass takes the else branch.
                int textLength = s.toString().length();
                if (textLength > 30) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "银行账号最多只能输入30位");
                    bankAccount.setText(s.toString().substring(0, 30));
                } else {
                    // Compares the typed account with the account on the fee record to decide
                    // whether a code is required.
                    String accountStr = payFeeListBO.getBankAccount();
                    setAuthCodeFlagAndIsShowByAccount(s, accountStr);
                }
            }
        });
        // Returns false so the EditText still handles the touch itself, for focus and cursor
        // placement.
        bankAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userTouch = "Y";
                return false;
            }
        });

        //获取验证码或者语音验证码
        getMessageOrIvrValidateCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any running countdown is stopped first, so a failed validation below leaves the
                // button without a countdown label.
                if (countDown != null) {
                    countDown.cancel();
                }
                // setBackgroundResource(0) removes the background, so a null background means no
                // bank has been chosen yet; the grid adapter sets it when a bank is tapped.
                if (choosedBankFinal.getBackground() == null) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费银行");
                } else if (bankAccount.getText().toString().equals("")) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请填写账号/卡号");
                } else if (cityFlag.getText().toString().equals("1") && cityBackCode.getText().toString().equals("")) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择银行卡归属地");
                } else if (!phoneNumberRandoButton1.isChecked() && !phoneNumberRandoButton2.isChecked()) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择要发送的手机号");
                } else {
                    // Remembers whether the button currently offers a voice code, so the countdown
                    // shows the matching label.
                    if (getMessageOrIvrValidateCode.getText().toString().contains("语音")) {
                        messageBtnTextShow = "获取语音验证码";
                    } else {
                        messageBtnTextShow = "获取验证码";
                    }
                    // The button stays disabled until the request fails or the countdown passes
                    // its first minute; the code field is enabled so the user can type the code.
                    getMessageOrIvrValidateCode.setEnabled(false);
                    getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background_dis);
                    inputAuthCode.setEnabled(true);
                    // Fills the payload with the payment id and the current channel, account and
                    // bank before the code request.
                    lastEndoApplyBO.setPremId(payFeeListBO.getPaymentId());
                    lastEndoApplyBO.setForwardWay((String) fiaForwardWayCode.getText());
                    lastEndoApplyBO.setAccNum(bankAccount.getText().toString());
                    lastEndoApplyBO.setBankCode((String) fiaBankCode.getText());
                    hessianRequest(PaymentImEDSFragment.this, endoGetCheckCode, "保全获取验证码", new Object[]{lastEndoApplyBO}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                }
            }
        });

        //点击发送验证码投保人选项框
        phoneNumberRandoButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a phone row is done by clickApplicateCeller and
                // clickApplicateHolderCeller, which set both buttons explicitly and store the
                // chosen number.
                clickApplicateCeller();
            }
        });

        applicateCeller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickApplicateCeller();
            }
        });

        //被保人选项框
        phoneNumberRandoButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickApplicateHolderCeller();
            }
        });

        applicateHolderCeller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickApplicateHolderCeller();
            }
        });

        //拨打电话按钮
        applicateCellerImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call;
                // FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
                Intent intentPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + applicateCeller.getText()));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
            }
        });

        applicateHolderCellerImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + applicateHolderCeller.getText()));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
            }
        });

        serviceCellerImg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both service icons dial the same fixed number.
                Intent intentPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "00000"));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
            }
        });

        serviceCellerImg2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "00000"));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
            }
        });

        //点击银行地址选择按钮
        bankCityBTN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is targeted at this fragment with REQUEST_PARAM, so its province and
                // city come back through onActivityResult.
                PaymentCityValidateFragment paymentCityValidateFragment = new PaymentCityValidateFragment();
                paymentCityValidateFragment.setTargetFragment(PaymentImEDSFragment.this, REQUEST_PARAM);
                paymentCityValidateFragment.show(getFragmentManager(), null);
            }
        });

        //确认支付按钮
        confirmPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断不可在重复点击
                confirmPay.setEnabled(false);
                confirmPay.setBackgroundResource(R.drawable.no_fc_pay);
                if (choosedBankFinal.getBackground() == null) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费银行");
                    changesConfirPayTrue();
                } else if (bankAccount.getText().toString().equals("")) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请填写账号/卡号");
                    changesConfirPayTrue();
                } else if (cityFlag.getText().toString().equals("1") && cityBackCode.getText().toString().equals("")) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择银行卡归属地");
                    changesConfirPayTrue();
                } else {
                    // A code is required only when authCodeFlag is "1", and it must equal the code
                    // stored from the server.
                    if (authCodeFlag.getText().equals("1")) {
                        if (inputAuthCode.getText().toString().equals("")) {
                            DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入验证码");
                            changesConfirPayTrue();
                            return;
                        } else if (!inputAuthCode.getText().toString().equals(realAuthCode.getText().toString())){
                            DialogHelper.showConfirmDialog(getActivity(), "提示信息", "验证码错误");
                            changesConfirPayTrue();
                            return;
                        }
                    }
                    // The selection is read back from the text views that the grid adapter and the
                    // city picker filled in.
                    String payParamForward = (String) fiaForwardWayCode.getText();
                    String payParamBankCode = (String) fiaBankCode.getText();
                    String payParamBankAccount = bankAccount.getText().toString();

                    String payParamCityFlag = (String) cityFlag.getText();
                    String payParamProvinceCode = (String) provinceBackCode.getText();
                    String payParamCityCode = (String) cityBackCode.getText();
                    payParamAuthFlag = (String) authCodeFlag.getText();
                    String payParamAuthCode = inputAuthCode.getText().toString();
                    String certiStatusText = (String) certiStatus.getText();

                    lastEndoApplyBO.setForwardWay(payParamForward);
                    lastEndoApplyBO.setBankCode(payParamBankCode);
                    lastEndoApplyBO.setAccNum(payParamBankAccount);
                    //若该银行地址为可选择状态时，才传 省代码和城市代码
                    if (payParamCityFlag.equals("1")) {
                        lastEndoApplyBO.setProvinceCode(payParamProvinceCode);
                        lastEndoApplyBO.setCityCode(payParamCityCode);
                    }
                    //若需要进行短信校验时，才传验证码给后台
                    if (payParamAuthFlag.equals("1")) {
                        lastEndoApplyBO.setAuthCode(payParamAuthCode);
                    }

                    // Looks up the single-payment limit stored for this bank and channel pair; an
                    // empty result skips the limit check.
                    String maxAmount = BusiService.bankCodeMaxAmountByBackCodeAndForwardway("" + fiaBankCode.getText(), "" + fiaForwardWayCode.getText());

                    //支付金额超过单笔最大限额时提示
                    if (!EmptyUtil.isEmpty(maxAmount) && !EmptyUtil.isEmpty(payFeeListBO.getFeeAmount()) && Double.parseDouble(maxAmount) < Double.parseDouble(payFeeListBO.getFeeAmount() + "")) {
                        DialogHelper.showChoiceDialog(getActivity(), "提示信息", "您需要支付的金额已超过单笔最大限额，是否继续支付?",
                                "继续支付", "取消", new DialogHelper.DialogYesNoBtnClickBack() {
                                    @Override
                                    public void onYesNoButtonClick(int resultBtnTag) {
                                        if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
                                            LogUtils.i("点击左边[继续支付]按钮 ");
                                            callPaymentInterface();
                                        } else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                                            LogUtils.i("点击右边[取消]按钮，终止流程 ,弹出框消失");
                                            // Cancelling only re-enables the pay button; the
                                            // payload keeps the values already copied into it.
                                            confirmPay.setEnabled(true);
                                            confirmPay.setBackgroundResource(R.drawable.cf_pay);
                                        }
                                    }
                                });
                    } else {
                        callPaymentInterface();
                    }


                }
            }
        });

        // Tapping a phone number's text selects it, just as tapping its radio button or number
        // label does.
        phone_number_rando_tx_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickApplicateCeller();
            }
        });

        phone_number_rando_tx_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickApplicateHolderCeller();
            }
        });


        //银行卡扫描按钮
        btn_scan_bank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a static flag on ElectrationRegCardPicSelectFragment before the scanner
                // starts. The scanner is launched with request code 110, and its result is
                // recognised in onActivityResult by result code 110.
                ElectrationRegCardPicSelectFragment.isCameraOpen = true;
                Intent intentTack = new Intent(getContext(), ScanCamera.class);
                intentTack.putExtra("devCode", devCode);
                intentTack.putExtra("CopyrightInfo", "");
                intentTack.putExtra("ReturnAciton", returnAction);
                intentTack.putExtra("ResultAciton", resultAction);
                startActivityForResult(intentTack, 110);
            }
        });
    }

    /**
     * Makes the first number the only checked one and makes it the SMS target in the payload.
     */
    private void clickApplicateCeller() {
        phoneNumberRandoButton1.setChecked(true);
        phoneNumberRandoButton2.setChecked(false);
        lastEndoApplyBO.setMobileNum(applicateCeller.getText().toString());
    }

    /**
     * Makes the second number the only checked one and makes it the SMS target in the payload.
     */
    private void clickApplicateHolderCeller() {
        phoneNumberRandoButton1.setChecked(false);
        phoneNumberRandoButton2.setChecked(true);
        lastEndoApplyBO.setMobileNum(applicateHolderCeller.getText().toString());
    }

    private void getEndoOfQuotaInfo(String premId, String sellChannel) {
        // Builds a payload with only the id and sell channel, and requests the bank limit list.
        EndoApplyBO endoOfQuotaInfoBO = new EndoApplyBO();
        endoOfQuotaInfoBO.setPremId(premId);
        endoOfQuotaInfoBO.setSellChannel(sellChannel);
        hessianRequest(PaymentImEDSFragment.this, getEndoOfQuotaInfo, "银行实时支付限额", new Object[]{endoOfQuotaInfoBO}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //城市选择及OCR扫描后的回调，将选择的城市和识别到的银行反显
        if (resultCode == Activity.RESULT_OK || resultCode == 110) {
            String cardnum;
            if (requestCode == REQUEST_PARAM) {

                // The codes are kept in text views for the pay button, and the button shows the
                // province and city names separated by two spaces.
                String cityCode = data.getStringExtra("cityCode");
                String provinceCode = data.getStringExtra("provinceCode");

                cityBackCode.setText(cityCode);
                provinceBackCode.setText(provinceCode);
                String bankCityName = data.getSerializableExtra("provinceName") + "  " + data.getSerializableExtra("cityName");
                bankCityBTN.setText(bankCityName);
            }
            if (resultCode == 110) {
                if (!EmptyUtil.isEmpty(data.getStringExtra("StringS"))) {
                    // Spaces are removed before recognition, but the field receives the scanned
                    // text unchanged; that setText also runs the account watcher.
                    cardnum = data.getStringExtra("StringS").replace(" ", "");
                    BankCardRecogUtils mRecogUtils = new BankCardRecogUtils(getContext());
                    // The third element of the array from getBankInfo is looked up with
                    // queryBankCode, and the result map's "backcode" entry is compared below.
                    Map mapBankCode = BusiService.queryBankCode(mRecogUtils.getBankInfo(devCode, cardnum)[2]);
                    bankAccount.setText(data.getStringExtra("StringS"));

                    boolean isExistence = false;


                    //判断扫描完的银行是否存在defaultBankChannel渠道的支持银行集合里
                    Map resMap = BusiService.queryBankIcons(defaultBankChannel);
                    List bankNameList = (List) resMap.get("bankNameList");
                    List bankCodeList = (List) resMap.get("bankCodeList");
                    List certiStatusList = (List) resMap.get("certiStatusList");
                    List cityFlagList = (List) resMap.get("cityFlagList");
                    List bankDescList = (List) resMap.get("bankDescList");
                    List bankIconList = (List) resMap.get("bankIconList");
                    List bankIconChoosedList = (List) resMap.get("bankIconChoosedList");
                    List bankIconFinalList = (List) resMap.get("bankIconFinalList");

                    if (!EmptyUtil.isEmpty(bankCodeList)) {
                        for (int i = 0; i < bankCodeList.size(); i++) {
                            if (bankCodeList.get(i).toString().equals(mapBankCode.get("backcode"))) {
                                isExistence = true;
                            }
                        }
                    }

                    LogUtils.i("isExistence: " + isExistence);
                    // When the current channel lacks the bank, channel "XQAPP0001_4" is tried
                    // first, then the channel with the highest limit for that bank. If neither
                    // applies, the selection is cleared and a dialog tells the user to change the
                    // account.
                    if (!isExistence) {
                        cfgRadio.setBackgroundResource(R.drawable.channel_cft);
                        upRadio.setBackgroundResource(R.drawable.channel_up);
                        kqRadio.setBackgroundResource(R.drawable.channel_kq);
                        upbRadio.setBackgroundResource(R.drawable.channel_upb);
                        brRadio.setBackgroundResource(R.drawable.channel_br);
                        jlRadio.setBackgroundResource(R.drawable.channel_jinlian);
                        Map map = BusiService.queryBankIcons("XQAPP0001_4");
                        List bankCodeListes = (List) map.get("bankCodeList");
                        boolean isExistences = false;
                        for (int i = 0; i < bankCodeListes.size(); i++) {
                            if (bankCodeListes.get(i).toString().equals(mapBankCode.get("backcode"))) {
                                isExistences = true;
                            }
                        }
                        if (isExistences) {
                            fiaBankCode.setText(mapBankCode.get("backcode") + "");
                            defaultBankChannel = "XQAPP0001_4";
                            // Checking the button runs the channel listener, which compares
                            // fiaBankCode with the channel's banks and rebuilds the pages.
                            rbBrImg.setChecked(true);
                        } else {
                            // bankCodeMaxAmountChannel gives the channel with the largest limit
                            // for the bank, with keys "forwardWay" and "bankCode"; a null
                            // forwardWay means no channel supports it.
                            Map result = BusiService.bankCodeMaxAmountChannel(mapBankCode.get("backcode") + "");
                            if (result.get("forwardWay") != null) {
                                defaultBankChannel = (String) result.get("forwardWay");
                                fiaBankCode.setText((String) result.get("bankCode"));
                                if (defaultBankChannel.equals("XQAPP0001")) {
                                    cfgRadio.setChecked(true);
                                } else if (defaultBankChannel.equals("XQAPP0001_1")) {
                                    upRadio.setChecked(true);
                                } else if (defaultBankChannel.equals("XQAPP0001_2")) {
                                    kqRadio.setChecked(true);
                                } else if (defaultBankChannel.equals("XQAPP0001_3")) {
                                    upbRadio.setChecked(true);
                                } else if (defaultBankChannel.equals("XQAPP0001_4")) {
                                    brRadio.setChecked(true);
                                } else if (defaultBankChannel.equals("XQAPP0001_5")) {
                                    jlRadio.setChecked(true);
                                }
                            } else {
                                // Clearing the account runs its watcher, and the fallback channel
                                // is only highlighted; no button is checked, so no pages are
                                // rebuilt here.
                                choosedBankFinal.setBackgroundResource(0);
                                bankAccount.setText("");
                                defaultBankChannel = "XQAPP0001_4";
                                brRadio.setBackgroundResource(R.drawable.channel_br_c);
                                DialogHelper.showConfirmDialog(getActivity(), "", "该保单收费账号所属开户银行不属于移动支付支持范围，请更换银行账号后继续操作！");
                            }
                            payBankValidateBO.setPayChannel(defaultBankChannel);
                        }
                    } else {
                        // The bank is in the current channel, so the pages are rebuilt with it
                        // preselected.
                        fiaBankCode.setText(mapBankCode.get("backcode") + "");
                        initBankIcons(defaultBankChannel, defaultBankChannel, payBankValidateBO);
                    }
                }
            }
        }
    }

    @Override
    protected void initWidgetsData() {
        String premIdIndex = payFeeListBO.getPaymentId();
        String policyNoIndex = payFeeListBO.getPolicyCode();
        policyCode_eds.setText(payFeeListBO.getPolicyCode());
        productName_eds.setText(payFeeListBO.getProductName());
        feeAmount_eds.setText(NumberUtils.commonFormatNumStr(payFeeListBO.getFeeAmount()));
        ratificationTime_eds.setText(payFeeListBO.getRatificationTime());
        realName_eds.setText(payFeeListBO.getRealName());
        insuredRealName_eds.setText(payFeeListBO.getInsuredRealName());
        serviceName_eds.setText(payFeeListBO.getServiceName());
        changeStatus_eds.setText(payFeeListBO.getChangeStatus());
        applyTime_eds.setText(payFeeListBO.getApplyTime());
        applyName_eds.setText(payFeeListBO.getApplyName());
        changeOrganid_eds.setText(payFeeListBO.getChangeOrganId());
        bizChannel_eds.setText(payFeeListBO.getBizChannel());
        statusName_eds.setText(payFeeListBO.getStateName());
        chargeRecode_eds.setText(payFeeListBO.getChangeRecord());

        accountName.setText(payFeeListBO.getRealName());
        accountMoney.setText(NumberUtils.commonFormatNumStr(payFeeListBO.getFeeAmount()) + "元");
        bankAccount.setText(payFeeListBO.getBankAccount());

        applicateCeller.setText(payFeeListBO.getCeller());
        // The send-mode query below starts the load chain: its success handler requests channels,
        // then bank info, then limits, and ends in initBankChannel.
        applicateHolderCeller.setText(payFeeListBO.getPolicyCeller());
        //发送短信按钮区分接口
        hessianRequest(PaymentImEDSFragment.this, endoFirstCanMsgOrIvr, "保全发送短信按钮区分", new Object[]{premIdIndex, policyNoIndex}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

    }

    @Override
    public void onResponsSuccess(int actionTag, Object response_obj) {
        LogUtils.i("onResponsSuccess ");
        String premStatus;
        final String premId;
        switch (actionTag) {
            case getPremStatus:
                LogUtils.i("查询缴费状态状态应答");
                //后台返回支付状态
                resultBO = (ResultBO) response_obj;
                // The result map carries FEE_STATUS and PREM_ID; what happens next depends on the
                // status code.
                final Map resultMap = (Map) resultBO.getResultObj();
                premStatus = (String) resultMap.get("FEE_STATUS");
                premId = (String) resultMap.get("PREM_ID");
                // Status "4" shows a warning that the premium is being transferred. Only the last
                // four account digits are shown, for example "6222001234" becomes "1234"; shorter
                // accounts are shown whole.
                if (premStatus != null && premStatus.equals("4")) {
                    final String account = bankAccount.getText().toString();
                    StringBuffer stringBuffer = new StringBuffer("您的保费正在转账中，");
                    String showAccount;
                    if (account.length() >= 4) {
                        showAccount = account.substring(account.length() - 4, account.length());
                    } else {
                        showAccount = account;
                    }
                    stringBuffer.append("请您确认尾数为【" + showAccount + "】" + "账号是否足额，以免重复交费！");
                    final String logMsgInfo = stringBuffer.toString();
                    DialogHelper.showChoiceDialog(getActivity(), "系统提示", stringBuffer.toString(),
                            "是，等待公司转账", "否，继续自助交费", new DialogHelper.DialogYesNoBtnClickBack() {
                                @Override
                                public void onYesNoButtonClick(int resultBtnTag) {
                                    // The left button just re-enables paying. The right button
                                    // first logs the shown message with insertPaymentInfo, whose
                                    // response then calls callPaymentInterface.
                                    if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
                                        LogUtils.i("点击左边[是，等待公司转账]按钮，返回至列表页面，不作处理 ");
                                        changesConfirPayTrue();
                                    } else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
                                        LogUtils.i("点击右边[否，继续自助交费]按钮，先记录日志，然后页面跳转");
                                        ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
                                        String userId = loginUser.getUserId();
                                        hessianRequest(PaymentImEDSFragment.this, insertPaymentInfo, "支付提示信息日志记录", new Object[]{premId, userId, logMsgInfo}, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
                                    }
                                }
                            });

                } else if (premStatus != null && (premStatus.equals("1") || premStatus.equals("6"))) {
                    // "1" or "6" means already collected, "0" or "3" go straight to payment, and
                    // any other non-null status is refused. A null status does nothing in this
                    // handler.
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "您的保费已由其它渠道收费成功，本次交易取消!");
                    changesConfirPayTrue();
                } else if (premStatus != null && (premStatus.equals("0") || premStatus.equals("3"))) {
                    callPaymentInterface();
                } else if (premStatus != null && !(premStatus.equals("0") || premStatus.equals("1") || premStatus.equals("3") || premStatus.equals("4") || premStatus.equals("6"))) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "不可缴费!");
                    changesConfirPayTrue();
                }
                break;
            case insertPaymentInfo:
                LogUtils.i("支付提示信息日志记录应答");
                resultBO = (ResultBO) response_obj;
                // After the log entry is stored, payment proceeds using the payParamAuthFlag from
                // the last pay click.
                callPaymentInterface();
                break;
            case getEndoOfQuotaInfo:
                LogUtils.e("限额支付接口 ");
                resultBO = (ResultBO) response_obj;
                // Each non-null row becomes a PayBankCode. PARTNER_ID is cast to Long and ACC_TYPE
                // to Integer before being joined with "", so a missing value is stored as the text
                // "null".
                List resList = (List) resultBO.getResultObj();
                if (resList != null) {
                    //保存银行代码表信息
                    List saveBankCodelList = new ArrayList();
                    LogUtils.i("银行代码个数list.size(): " + resList.size());
                    for (int i = 0; i < resList.size(); i++) {
                        Map resMap = (Map) resList.get(i);
                        if (resMap != null) {
                            PayBankCode payBankCode = new PayBankCode();
                            payBankCode.setBANKCODE((String) resMap.get("BANK_CODE"));
                            payBankCode.setBANKNAME((String) resMap.get("BANK_NAME"));
                            payBankCode.setCERTITYPE((String) resMap.get("CERTI_TYPE"));
                            payBankCode.setCERTICODE((String) resMap.get("CERTI_CODE"));
                            payBankCode.setPARTNERID((Long) resMap.get("PARTNER_ID") + "");
                            payBankCode.setPROVINCECITY((String) resMap.get("PROVINCE_CITY"));
                            payBankCode.setSYSCODE((String) resMap.get("FORWARD_WAY"));
                            payBankCode.setMAXAMOUNT((String) resMap.get("MAX_AMOUNT"));
                            payBankCode.setCHANNELNAME((String) resMap.get("CHANNEL_NAME"));
                            payBankCode.setPARTNERNAME((String) resMap.get("PARTNER_NAME"));
                            payBankCode.setACCTYPE((Integer) resMap.get("ACC_TYPE") + "");
                            payBankCode.setTYPENAME((String) resMap.get("TYPE_NAME"));
                            payBankCode.setDATEMAXAMOUNT((String) resMap.get("DATE_MAXAMOUNT"));
                            saveBankCodelList.add(payBankCode);
                        }
                    }

                    // what 3 saves the codes on the background thread; the "waitForDB" message is
                    // posted 1000 ms later to build the bank pages from the store.
                    Message saveBankCodeMsg = new Message();
                    saveBankCodeMsg.what = 3;
                    saveBankCodeMsg.obj = saveBankCodelList;
                    threadHandler.sendMessage(saveBankCodeMsg);
                    //等待DB存储完成后初始化银行渠道
                    postMessage("waitForDB", 1000L);

                }

                break;
            case getBankCode:
                LogUtils.i("获取银行代码接口应答");
                // This response is only stored; nothing else reads it here.
                resultBO = (ResultBO) response_obj;
                break;
            case getBankMes:
                LogUtils.i("获取银行信息接口应答");
                //后台返回银行信息表信息
                resultBO = (ResultBO) response_obj;
                // Bank-info rows are saved with what 2. The limit request below is sent even when
                // the list is null, so the chain continues.
                List resBankMesList = (List) resultBO.getResultObj();
                if (resBankMesList != null) {
                    //保存银行信息表信息
                    List saveBankMeslList = new ArrayList();
                    LogUtils.i("银行信息个数list.size(): " + resBankMesList.size());
                    for (int i = 0; i < resBankMesList.size(); i++) {
                        Map resBankMesMap = (Map) resBankMesList.get(i);
                        if (resBankMesMap != null) {
                            PayBankMes payBankMes = new PayBankMes();
                            payBankMes.setBankCode((String) resBankMesMap.get("BANK_CODE"));
                            payBankMes.setBankName((String) resBankMesMap.get("BANK_NAME"));
                            payBankMes.setCoreBankCode((String) resBankMesMap.get("CORE_BANK_CODE"));
                            saveBankMeslList.add(payBankMes);
                        }
                    }
                    Message saveBankMesMsg = new Message();
                    saveBankMesMsg.what = 2;
                    saveBankMesMsg.obj = saveBankMeslList;
                    threadHandler.sendMessage(saveBankMesMsg);
                }
                // Sends the fee id as the premId argument. Joining with "" turns a null value into
                // the text "null".
                getEndoOfQuotaInfo((payFeeListBO.getFeeId()) + "", (payFeeListBO.getSellChanner()) + "");
                break;
            case getBankChannel:
                LogUtils.i("获取银行渠道接口应答");
                //后台返回银行渠道表信息
                resultBO = (ResultBO) response_obj;
                // Channel rows are saved with what 1, and the bank-info request follows whether or
                // not any rows came back.
                List resBankChannelList = (List) resultBO.getResultObj();
                if (resBankChannelList != null) {
                    //保存银行渠道表信息
                    List saveBankChannelList = new ArrayList();
                    LogUtils.i("银行渠道个数list.size(): " + resBankChannelList.size());
                    for (int i = 0; i < resBankChannelList.size(); i++) {
                        Map resBankChannelMap = (Map) resBankChannelList.get(i);
                        if (resBankChannelMap != null) {
                            PayBankChannel payBankChannel = new PayBankChannel();
                            payBankChannel.setPartnerDesc((String) resBankChannelMap.get("PARTNER_DESC"));
                            payBankChannel.setPayPartner((String) resBankChannelMap.get("PAY_PARTNER"));
                            payBankChannel.setForwardWay((String) resBankChannelMap.get("FORWARD_WAY"));
                            saveBankChannelList.add(payBankChannel);
                        }
                    }

                    Message saveBankChannelMsg = new Message();
                    saveBankChannelMsg.what = 1;
                    saveBankChannelMsg.obj = saveBankChannelList;
                    threadHandler.sendMessage(saveBankChannelMsg);

                }
                hessianRequest(PaymentImEDSFragment.this, getBankMes, "获取银行信息", null, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                break;
            case endoFirstCanMsgOrIvr:
                // The first send-mode answer also sets the code button's label and state, since
                // isInit is true, before channels are requested.
                validateByMsgOrIvr(response_obj, true);
                hessianRequest(PaymentImEDSFragment.this, getBankChannel, "获取银行渠道", null, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                break;
            case endoCanMsgOrIvr:
                // The repeat query after a code request updates only the payload, since isInit is
                // false, so the countdown keeps control of the button.
                validateByMsgOrIvr(response_obj, false);
                break;
            case endoGetCheckCode:
                LogUtils.i("保全获取验证码接口应答");
                // Issuing a code locks the account section. A 10 * 60 * 1000 = 600000 ms countdown
                // starts with one tick per second, and the issued code is kept both for the local
                // comparison and in the payload.
                PaymentConstant.disableSubControls(accountLayout);
                resultBO = (ResultBO) response_obj;
                countDown = new MyCount(10 * 60 * 1000, 1000);
                countDown.start();
                EndoApplyBO resultAuth = (EndoApplyBO) resultBO.getResultObj();
                LogUtils.i("******获取验证码******");
                realAuthCode.setText(resultAuth.getAuthCode());
                lastEndoApplyBO.setApplyId(resultAuth.getApplyId());
                lastEndoApplyBO.setAuthCode(resultAuth.getAuthCode());
                String premIdByGetValidate = payFeeListBO.getPaymentId();
                String policyByGetValidate = payFeeListBO.getPolicyCode();
                hessianRequest(PaymentImEDSFragment.this, endoCanMsgOrIvr, "保全发送短信按钮区分", new Object[]{premIdByGetValidate, policyByGetValidate}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
                break;
            case endoJudgePolicyPayment:
                LogUtils.i("保全有短信验证新增转账申请接口应答");
                resultBO = (ResultBO) response_obj;
                // Both payment responses lead to the result page or an error dialog through
                // forwardToPaymentResult.
                forwardToPaymentResult(resultBO);
                break;
            case endoInsidePolicyPayment:
                LogUtils.i("保全无短信验证新增转账申请接口");
                resultBO = (ResultBO) response_obj;
                forwardToPaymentResult(resultBO);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResponsFailed(int actionTag, String message) {
        super.onResponsFailed(actionTag, message);
        LogUtils.i("onResponsFailed ");
        switch (actionTag) {
            case endoGetCheckCode:
                getMessageOrIvrValidateCode.setEnabled(true);
                getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background);
                break;
            case endoJudgePolicyPayment:
                changesConfirPayTrue();
                break;
            case endoInsidePolicyPayment:
                changesConfirPayTrue();
                break;
        }
    }

    @Override
    public void onResponsFinished(int actionTag) {
        super.onResponsFinished(actionTag);

        LogUtils.i("onResponsFinished ");
        //恢复正常
        changesConfirPayTrue();
    }

    /**
     * Restores the pay button's enabled state and its normal background.
     */
    private void changesConfirPayTrue() {
        confirmPay.setEnabled(true);
        confirmPay.setBackgroundResource(R.drawable.cf_pay);
    }

    private void callPaymentInterface() {
        // "1" sends the request that includes the verification code; "0" sends the request without
        // it, adding the payment id and the plant id from SharedSettingKit.
        if (payParamAuthFlag.equals("1")) {
            hessianRequest(PaymentImEDSFragment.this, endoJudgePolicyPayment, "保全有短信验证新增转账申请接口", new Object[]{lastEndoApplyBO}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        } else if (payParamAuthFlag.equals("0")) {
            lastEndoApplyBO.setPremId(payFeeListBO.getPaymentId());
            lastEndoApplyBO.setPlantId(SharedSettingKit.getInstance().getPlantID());
            hessianRequest(PaymentImEDSFragment.this, endoInsidePolicyPayment, "保全无短信验证新增转账申请接口", new Object[]{lastEndoApplyBO}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        }
    }

    //根据接口应答设置验证码发送方式及按钮状态
    private void validateByMsgOrIvr(Object response_obj, boolean isInit) {
        // Reads STATUS from the response map and sets the send mode. The loop reads the same key
        // on each pass, so it ends with the same value as a single read. An empty or null map
        // leaves the previous status, and an unrecognised status changes nothing.
        LogUtils.i("发送短信按钮区分接口应答");
        resultBO = (ResultBO) response_obj;
        final Map resultMap = (Map) resultBO.getResultObj();
        if (resultMap != null) {
            LogUtils.i("短信应答 map.size(): " + resultMap.size());
            for (int i = 0; i < resultMap.size(); i++) {
                String status = (String) resultMap.get("STATUS");
                String forwardWay = (String) resultMap.get("FORWARDWAY");
                messageOrIvrBtnStatus = status;
                LogUtils.i("短信应答status: " + status);
                LogUtils.i("forwardWay: " + forwardWay);
            }
            if (messageOrIvrBtnStatus.equals("MSG_CAN")) {
                changeMesValiParamAndBtnText("1", "获取验证码", true, isInit);
            } else if (messageOrIvrBtnStatus.equals("IVR_CAN")) {
                changeMesValiParamAndBtnText("2", "获取语音验证码", true, isInit);
            } else if (messageOrIvrBtnStatus.equals("NOT_CAN")) {
                changeMesValiParamAndBtnText("", "获取验证码", false, isInit);
            }
        }
    }

    private void changeMesValiParamAndBtnText(String authType, String btnText, boolean isEnable, boolean isInit) {
        // authType and sendMode get the same value: "1" for SMS, "2" for voice and "" when no code
        // can be sent. The button is relabelled only when isInit is true.
        lastEndoApplyBO.setAuthType(authType);
        lastEndoApplyBO.setSendMode(authType);
        if (isInit) {
            getMessageOrIvrValidateCode.setText(btnText);
            getMessageOrIvrValidateCode.setEnabled(isEnable);
            if (isEnable) {
                getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background);
            } else {
                getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background_dis);
            }
        }
    }

    //跳转支付结果页面
    private void forwardToPaymentResult(ResultBO resultBO) {
        //提交按钮恢复正常
        changesConfirPayTrue();
        // Error codes "0", "1" and "-1" open the result page with the fee record, the response and
        // the caller's customer fields; any other code only shows its message. A null error does
        // neither.
        com.evletix.mobile.basic.Error error = resultBO.getError();
        if ((error != null) && (!error.getErrCode().equals("0")) && (!error.getErrCode().equals("1")) && (!error.getErrCode().equals("-1"))) {
            DialogHelper.showConfirmDialog(getActivity(), "提示信息", error.getMessage());
        } else if (error != null) {
            PaymentResultEDSFragment paymentResultEDSFragment = new PaymentResultEDSFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PaymentEDSPayFeeBO", payFeeListBO);
            bundle.putSerializable("PaymentEDSResultBO", resultBO);
            bundle.putSerializable("CompanyId", companyId);
            bundle.putSerializable("ApplicantName", applicantName);
            bundle.putSerializable("InsuId", insuId);
            bundle.putString("certiCode", certiCode);
            bundle.putString("celler", celler);
            paymentResultEDSFragment.setArguments(bundle);
            pushFragmentController(paymentResultEDSFragment);
        }


    }

    private void initBankChannel() {
        //缴费页面默认的银行信息
        String initValiBankCode = payFeeListBO.getBankCode();
        String initValiBankAccount = payFeeListBO.getBankAccount();
        // A missing bank code or account clears the selection, falls back to channel "XQAPP0001_4"
        // with only its button highlighted, and warns the user.
        if (StringUtils.isBlank(initValiBankCode) || StringUtils.isBlank(initValiBankAccount)) {
            choosedBankFinal.setBackgroundResource(0);
            bankAccount.setText("");
            defaultBankChannel = "XQAPP0001_4";
            brRadio.setBackgroundResource(R.drawable.channel_br_c);
            DialogHelper.showConfirmDialog(getActivity(), "提示信息", "默认缴费银行信息不完整，请重新填写银行信息！");
        } else {
            //按银行代码取限额最大的渠道，取不到时默认浙江保融渠道并弹窗提示
            if (BusiService.bankCodeIsBelongCFT(payFeeListBO.getBankCode()).equals("0")) {
                // Only when bankCodeIsBelongCFT returns "0" is the bank's highest-limit channel
                // chosen; with no such channel, the selection is cleared and the user is warned.
                Map result = BusiService.bankCodeMaxAmountChannel(payFeeListBO.getBankCode());
                if (result.get("forwardWay") != null) {
                    defaultBankChannel = (String) result.get("forwardWay");
                    changesChannel(defaultBankChannel);
                } else {
                    choosedBankFinal.setBackgroundResource(0);
                    bankAccount.setText("");
                    defaultBankChannel = "XQAPP0001_4";
                    brRadio.setBackgroundResource(R.drawable.channel_br_c);
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "该保单收费账号所属开户银行不属于移动支付支持范围，请更换银行账号后继续操作！");
                }
            } else {

                // Any other result from bankCodeIsBelongCFT uses channel "XQAPP0001_4".
                defaultBankChannel = "XQAPP0001_4";
                brRadio.setBackgroundResource(R.drawable.channel_br_c);
            }
        }
        payBankValidateBO.setPayChannel(defaultBankChannel);
        initBankIcons(defaultBankChannel, defaultBankChannel, payBankValidateBO);
    }

    /**
     * Rebuilds the bank pages for a channel. It works out which bank to preselect, finds that
     * bank's page, certificate flag and city flag, and builds one grid per page that shares the
     * views its adapter updates on a tap. It also shows a channel button for each channel in the
     * store and re-enables back.
     */
    public void initBankIcons(String defaultForwardWay, String clickForwardWay, PayBankValidateBO payBankValidateBO) {
        String displayForwardWay = clickForwardWay;
        //将转向通道的值写入指定属性
        fiaForwardWayCode.setText(displayForwardWay);
        String bankCode = "";

        //首次进入且账号为空时银行代码置为9999，否则按付款账户的银行代码
        if (EmptyUtil.isEmpty(bankAccount.getText()) && isfirst) {
            // On the first call with an empty account, "9999" marks no bank, and bankCode stays
            // "", so no icon matches and the first page is shown.
            fiaBankCode.setText("9999");
        } else {
            // Otherwise the policy's bank is used unless fiaBankCode already holds a different
            // bank, which then wins. With an empty account the existing fiaBankCode (or "") is
            // used; with an account present, the policy's bank is written back into fiaBankCode.
            bankCode = payFeeListBO.getBankCode();
            if (!EmptyUtil.isEmpty(fiaBankCode.getText()) && !fiaBankCode.getText().equals(bankCode)) {
                bankCode = fiaBankCode.getText().toString();
            } else {
                if (EmptyUtil.isEmpty(bankAccount.getText())) {
                    if (!EmptyUtil.isEmpty(fiaBankCode.getText())) {
                        bankCode = fiaBankCode.getText().toString();
                    } else {
                        bankCode = "";
                    }

                } else {
                    fiaBankCode.setText(bankCode);
                }
            }
        }
        isfirst = false;
        //获取渠道相应的银行icon所有集合
        Map resMap = BusiService.queryBankIcons(displayForwardWay);
        List bankNameList = (List) resMap.get("bankNameList");
        List bankCodeList = (List) resMap.get("bankCodeList");
        List bankCertiStatusList = (List) resMap.get("certiStatusList");
        List bankCityFlagList = (List) resMap.get("cityFlagList");
        List bankDescList = (List) resMap.get("bankDescList");
        List bankIcons = (List) resMap.get("bankIconList");
        List bankIconsChoosed = (List) resMap.get("bankIconChoosedList");
        List bankIconsChoosedFinal = (List) resMap.get("bankIconFinalList");

        //根据银行图标的数量计算页数
        int PageCount = (int) (Math.ceil(bankIcons.size() / BANK_PAGE_SIZE));

        // PageCount was computed as ceil(icons / 10.0), for example 23 icons give 3 pages. When
        // the fragment is detached, nothing is built and only back is re-enabled.
        if (getActivity() != null) {
            pageControl = new PageControl(getActivity(), (LinearLayout) circleGroup, PageCount);

            // An empty channel skips the search, so focusPage keeps its current value.
            if (!defaultForwardWay.equals("")) {
                for (int i = 0; i < bankCodeList.size(); i++) {
                    if (bankCode.equals((String) bankCodeList.get(i))) {
                        // Integer division picks the page, for example index 13 gives 13 / 10 = 1.
                        // The certificate warning runs only for banks with status "1" and only if
                        // the user has not cancelled a channel switch.
                        focusPage = (int) (Math.ceil(i / PER_PAGE));
                        String certiStatusStr = (String) bankCertiStatusList.get(i);
                        if (certiStatusStr.equals("1") && !isChange) {
                            String bankName = (String) bankNameList.get(i);
                            dafaultCertiValidate(defaultForwardWay, payBankValidateBO, bankName);
                        }
                        certiStatus.setText(certiStatusStr);
                        // The matched bank's city flag decides whether the card-location button is
                        // shown, and it is stored for the pay button's check.
                        String cityFlagStr = (String) bankCityFlagList.get(i);
                        defaultBankCityValidate(cityFlagStr);
                        cityFlag.setText(cityFlagStr);
                        break;
                    } else {
                        //未匹配到银行时默认第一页
                        focusPage = 0;
                    }
                }
                pageControl.selectPage(focusPage);
            }
            // Old adapters and the old page map are dropped, and a new adapter is made for each
            // page. Each adapter gets the full parallel lists plus its page index i and references
            // to the selection views it writes when a bank is tapped.
            if (bankGridViewAdapter != null) {
                bankGridViewAdapter = null;
                bankViewPagerAdapter = null;
            }
            if (gridViewMap != null) {
                gridViewMap = null;
            }
            gridViewMap = new HashMap<Integer, BankGridView>();
            for (int i = 0; i < PageCount; i++) {
                BankGridView bankGridView = new BankGridView(getActivity());
                bankGridViewAdapter = new BankGridViewAdapter(getActivity(), i, bankNameList, bankCodeList, bankCertiStatusList, bankCityFlagList, bankDescList, bankIcons, bankIconsChoosed, bankIconsChoosedFinal, bankCode, defaultForwardWay, clickForwardWay);
                bankGridViewAdapter.setChoosedBankFinal(choosedBankFinal);
                bankGridViewAdapter.setBankDesc(bankDesc);
                bankGridViewAdapter.setCertiStatus(certiStatus);
                bankGridViewAdapter.setCityFlag(cityFlag);
                bankGridViewAdapter.setBankCityBtnLayout(bankCityBtnLayout);
                bankGridViewAdapter.setFiaBankCode(fiaBankCode);
                bankGridViewAdapter.setAuthCodeFlag(authCodeFlag);
                bankGridViewAdapter.setValidateLayout(validateLayout);
                bankGridViewAdapter.setPayBankValidateBO(payBankValidateBO);
                bankGridView.setAdapter(bankGridViewAdapter);
                // Five columns per page; the transparent selector hides the default press
                // highlight.
                bankGridView.setNumColumns(5);
                bankGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                bankGridView.setOnItemClickListener(bankGridViewAdapter);
                gridViewMap.put(i, bankGridView);
            }
            // A new pager adapter wraps the new grids, and the pager jumps to the page holding the
            // preselected bank.
            bankViewPagerAdapter = new BankViewPagerAdapter(getActivity(), gridViewMap);
            bankViewPager.setAdapter(bankViewPagerAdapter);
            bankViewPager.setCurrentItem(focusPage);

            // Shows the button for each channel code found in the stored channel list; buttons for
            // channels not in the list keep the visibility they already had.
            rlPayChannel.setVisibility(View.VISIBLE);
            List channelList = BusiService.queryBankChannel();
            if (channelList != null) {

                for (int i = 0; i < channelList.size(); i++) {
                    String forward = ((PayBankChannel) channelList.get(i)).getForwardWay();
                    if (forward.equals("XQAPP0001")) {
                        rbCftImg.setVisibility(View.VISIBLE);
                    } else if (forward.equals("XQAPP0001_4")) {
                        rbBrImg.setVisibility(View.VISIBLE);
                    } else if (forward.equals("XQAPP0001_1")) {
                        rbUpImg.setVisibility(View.VISIBLE);
                    } else if (forward.equals("XQAPP0001_2")) {
                        rbKqImg.setVisibility(View.VISIBLE);
                    } else if (forward.equals("XQAPP0001_3")) {
                        rbUpbImg.setVisibility(View.VISIBLE);
                    } else if (forward.equals("XQAPP0001_5")) {
                        rbJinlianImg.setVisibility(View.VISIBLE);
                    }
                }
            }
            backBtn.setEnabled(true);
        } else{
            backBtn.setEnabled(true);
        }
    }

    private void defaultBankCityValidate(String cityFlagStr) {
        // Shows the card-location button only when the bank's city flag is "1".
        if (cityFlagStr.equals("1")) {
            bankCityBtnLayout.setVisibility(View.VISIBLE);
        } else {
            bankCityBtnLayout.setVisibility(View.GONE);
        }
    }

    private void dafaultCertiValidate(String defaultForwardWay, PayBankValidateBO payBankValidateBO, String bankName) {
        // Warns when the certificate type or code is blank. For channel "XQAPP0001_2" it also
        // warns for certificate types "3" and "8". The message names the channel and bank, and the
        // selection is left as it is.
        String certiType = payBankValidateBO.getCertiType();
        String certiCode = payBankValidateBO.getCertiCode();
        String busiMessage;
        if (StringUtils.isBlank(certiType) || StringUtils.isBlank(certiCode)) {
            busiMessage = "您在我司预留的证件号码为空或有误，不能通过" + getChannelChsDesc(defaultForwardWay) + bankName + "进行收费，请尝试通过其它渠道进行缴费！";
            DialogHelper.showConfirmDialog(getActivity(), "提示信息", busiMessage);
        } else {
            if (defaultForwardWay.equals("XQAPP0001_2") && ((certiType.equals("3") || certiType.equals("8")))) {
                busiMessage = "您在我司预留的证件号码为空或有误，不能通过" + getChannelChsDesc(defaultForwardWay) + bankName + "进行收费，请尝试通过其它渠道进行缴费！";
                DialogHelper.showConfirmDialog(getActivity(), "提示信息", busiMessage);
            }
        }
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    public void onDestroy() {
        if (layoutListener != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // HandlerThread.quit stops the looper without handling messages still queued, so list
        // saves not yet started are dropped. The receiver registered in initWidgets is
        // unregistered here.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (bankCodeBroadcastReceiver != null) {
            getContext().unregisterReceiver(bankCodeBroadcastReceiver);
        }
    }

    /**
     * Returns the display name for the six known channel codes, used in the certificate warning;
     * any other code gives "".
     */
    public static String getChannelChsDesc(String channel) {
        String channelName = "";
        if (channel.equals("XQAPP0001")) {
            channelName = "财付通";
        } else if (channel.equals("XQAPP0001_1")) {
            channelName = "广州银联";
        } else if (channel.equals("XQAPP0001_2")) {
            channelName = "快钱";
        } else if (channel.equals("XQAPP0001_3")) {
            channelName = "银联商务";
        } else if (channel.equals("XQAPP0001_4")) {
            channelName = "浙江保融";
        } else if (channel.equals("XQAPP0001_5")) {
            channelName = "金联万家";
        }
        return channelName;
    }

    private void setAuthCodeFlagAndIsShowByAccount(Editable s, String accountStr) {
        // For user category "101", a code is required only when the typed account differs from the
        // account on the fee record. Every other category always needs one.
        ISUser user = RenewalApplication.getInstance().getLoginUser();
        if (user.getUserCate().equals("101")) {
            if (!s.toString().equals(accountStr)) {
                authCodeFlag.setText("1");
                validateLayout.setVisibility(View.VISIBLE);
            } else {
                authCodeFlag.setText("0");
                validateLayout.setVisibility(View.GONE);
            }
        } else {
            authCodeFlag.setText("1");
            validateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens for "onchangedate" broadcasts and rebuilds the bank pages, passing the extra named
     * bankCode as both channel arguments; an empty extra is ignored.
     */
    private class BankCodeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("onchangedate") && !EmptyUtil.isEmpty(intent)) {
                if (!EmptyUtil.isEmpty(intent.getStringExtra("bankCode"))) {
                    initBankIcons(intent.getStringExtra("bankCode"), intent.getStringExtra("bankCode"), payBankValidateBO);
                }
            }
        }
    }

    /**
     * Drives the code button during the 10-minute code validity: the first minute keeps it
     * disabled with the seconds left, after which it can be pressed again.
     */
    private class MyCount extends CountDownTimerUtil {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            configValidateBTN("");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() != null) {
                String showTime = "(" + millisUntilFinished / 1000 + ")";
                if (millisUntilFinished / 1000 >= 540) {
                    getMessageOrIvrValidateCode.setEnabled(false);
                    getMessageOrIvrValidateCode.setText(messageBtnTextShow + showTime);
                    getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background_dis);
                } else {
                    configValidateBTN(showTime);
                }
            }
        }

        private void configValidateBTN(String showTime) {
            // "MSG_CAN" and "IVR_CAN" enable the button with the SMS or voice label, and "NOT_CAN"
            // disables it. onFinish passes an empty suffix so the seconds disappear.
            if (messageOrIvrBtnStatus.equals("MSG_CAN")) {
                changeMessageBtnText("获取验证码", showTime, R.drawable.get_vilidate_btn_background, true);
            } else if (messageOrIvrBtnStatus.equals("IVR_CAN")) {
                changeMessageBtnText("获取语音验证码", showTime, R.drawable.get_vilidate_btn_background, true);
            } else if (messageOrIvrBtnStatus.equals("NOT_CAN")) {
                changeMessageBtnText("获取验证码", showTime, R.drawable.get_vilidate_btn_background_dis, false);
            }
        }

        private void changeMessageBtnText(String btnText, String showTime, int backgroundResId, boolean isEnabled) {
            // Sets the label with its seconds suffix, the background and the enabled state
            // together, so they always match.
            getMessageOrIvrValidateCode.setText(btnText + showTime);
            getMessageOrIvrValidateCode.setBackgroundResource(backgroundResId);
            getMessageOrIvrValidateCode.setEnabled(isEnabled);
        }
    }

    private void getBankCodeRegister() {
        // Registered with the fragment's context on the "onchangedate" action and unregistered in
        // onDestroyView.
        IntentFilter intentFilter = new IntentFilter("onchangedate");
        bankCodeBroadcastReceiver = new BankCodeBroadcastReceiver();
        getContext().registerReceiver(bankCodeBroadcastReceiver, intentFilter);
    }

    private void changesChannel(String userChooseChannel) {
        // Only highlights the given channel's button. Callers that switch channels reset all six
        // backgrounds first, and an unknown code highlights none.
        if (userChooseChannel.equals("XQAPP0001")) {
            cfgRadio.setBackgroundResource(R.drawable.channel_cft_c);
        } else if (userChooseChannel.equals("XQAPP0001_1")) {
            upRadio.setBackgroundResource(R.drawable.channel_up_c);
        } else if (userChooseChannel.equals("XQAPP0001_2")) {
            kqRadio.setBackgroundResource(R.drawable.channel_kq_c);
        } else if (userChooseChannel.equals("XQAPP0001_3")) {
            upbRadio.setBackgroundResource(R.drawable.channel_upb_c);
        } else if (userChooseChannel.equals("XQAPP0001_4")) {
            brRadio.setBackgroundResource(R.drawable.channel_br_c);
        } else if (userChooseChannel.equals("XQAPP0001_5")) {
            jlRadio.setBackgroundResource(R.drawable.channel_jinlian_c);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop in bottom edge larger than keyHeight means the keyboard opened, and a rise means
        // it closed. For example, with keyHeight 640, oldBottom 1920 and bottom 1100 differ by
        // 820, which sends "true". A bottom of 0 on either side is ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            setMenuVisit("true");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            setMenuVisit("false");
        }
    }

    private void setMenuVisit(String menuVisit) {
        // Broadcasts the keyboard state through the application context under action
        // "com.renewal.app.end", with menuVisit "true" or "false".
        Intent intent = new Intent();
        intent.setAction("com.renewal.app.end");
        intent.putExtra("menuVisit", menuVisit);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
