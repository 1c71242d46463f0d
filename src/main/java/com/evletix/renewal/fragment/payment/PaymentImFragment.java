/*
 * Runs one renewal-premium payment screen: it shows a policy's payment details, lets the user pick
 * a payment channel and bank, enter or scan an account, optionally confirm with an SMS or voice
 * code, and submit a transfer. Setup is a chain of remote calls started in initWidgetsData, each
 * response handler sending the next (send mode, channels, bank info, bank codes with limits), with
 * every list saved to the local store on a background HandlerThread before initBankChannel and
 * initBankIcons build the paged bank grid from that store. Payment runs the confirm button's
 * checks, then pay(), then a premium-status query, and ends in one of two transfer requests chosen
 * by the text of authCodeFlag. State is shared through the text of views such as fiaBankCode,
 * fiaForwardWayCode, cityFlag and authCodeFlag, and through lastRenewApplyBO, which gathers every
 * field sent to the server.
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
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.renew.payment.renewbo.RenewApplyBO;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.payment.PayBankChannel;
import com.evletix.renewal.bo.payment.PayBankCode;
import com.evletix.renewal.bo.payment.PayBankMes;
import com.evletix.renewal.bo.payment.PayBankValidateBO;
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
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.brasario.intserv.esrv.emall.mobile.renew.queryRenew.bModel.RenewPayCostPolListBO;
import com.dalbelia.bankcard.BankCardRecogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 支付Fragment
 */
public class PaymentImFragment extends TPBaseFragment implements View.OnLayoutChangeListener {
	private TextViewEllipsize policyCode;
	private TextViewEllipsize productAbbr;
	private TextViewEllipsize actualPrem;
	private TextViewEllipsize dueTime;
	private ImageView paymentImg;
	private TextViewEllipsize applicantName;
	private TextViewEllipsize insuredName;
	private TextViewEllipsize validateDate;
	private TextViewEllipsize paidupDate;
	private TextViewEllipsize chargeDesc;
	private TextViewEllipsize periodPrem;
	private TextViewEllipsize statusName;
	private TextViewEllipsize offsetPrem;
	private TextViewEllipsize certiStatus;

	private LinearLayout chargeLayout;
	private LinearLayout phone1Layout;
	private LinearLayout phone2Layout;

	/**
	 * Read from this fragment's arguments and passed on unchanged in the arguments of
	 * PaymentResultFragment.
	 */
	private String celler;
	private String certiCode;	

	private TextViewEllipsize tx_treasure_state;
	private TextViewEllipsize tx_called_away;
	private TextViewEllipsize tx_call_date_now;
	private TextViewEllipsize tx_is_renewal_policy;
	private TextViewEllipsize tx_call_date_will;

	private TextViewEllipsize phone_number_rando_tx_1;
	private TextViewEllipsize phone_number_rando_tx_2;

	private TextViewEllipsize cityFlag;
	private TextViewEllipsize cityBackCode;
	private TextViewEllipsize provinceBackCode;

	/**
	 * Channel code currently in effect; set by initBankChannel, by scanned-card matching and by a
	 * channel switch, and used to re-check the previous radio when a switch is cancelled.
	 */
	private String defaultBankChannel = null;
	/**
	 * Channel the user tried to pick while the entered bank was not in it; held so the dialog's
	 * continue button can adopt it.
	 */
	private String chooseBankChannel = null;

	/**
	 * Page index to grid view for the bank pager; replaced with a fresh map on every initBankIcons
	 * call.
	 */
	private Map<Integer, BankGridView> gridViewMap;

	private BankViewPagerAdapter bankViewPagerAdapter;
	private BankGridViewAdapter bankGridViewAdapter;

	private LayoutInflater inflater;
	private RadioGroup rlPayChannel;
	private RadioButton brRadio;
	private RadioButton cfgRadio;
	private RadioButton upRadio;
	private RadioButton kqRadio;
	private RadioButton upbRadio;
	private RadioButton jlRadio;

	private RadioButton rbBrImg;
	private RadioButton rbCftImg;
	private RadioButton rbUpImg;
	private RadioButton rbKqImg;
	private RadioButton rbUpbImg;
	private RadioButton rbJinlianImg;

	private ViewGroup circleGroup;
	private BankViewPager bankViewPager;

	/**
	 * Worker thread whose looper backs threadHandler, so bank lists are written to the local store
	 * off the main thread; quit in onDestroyView.
	 */
	private HandlerThread handlerThread;
	private Handler threadHandler;

	private PageControl pageControl;

	private TextViewEllipsize bankDesc;
	private ImageView choosedBankFinal;

	/**
	 * Request tags passed to hessianRequest and matched in onResponsSuccess and onResponsFailed;
	 * every tag must stay distinct from the others in both groups.
	 */
	private static final int firstCanMsgOrIvr = 50001;
	private static final int getBankChannel = 50002;
	private static final int getBankMes = 50003;
	private static final int getBankCode = 50004;
	private static final int getCheckCode = 50005;
	private static final int judgePolicyPayment = 50006;
	private static final int insidePolicyPayment = 50007;
	private static final int canMsgOrIvr = 50008;

	private static final int getPremStatus = 1004;
	private static final int insertPaymentInfo = 1005;
	private static final int getRenewalOfQuotaInfo = 1006;

	/**
	 * Overwritten by each response handler before it reads the payload.
	 */
	private ResultBO resultBO;

	/**
	 * Premium id as text; it is the only argument of the premium-status query sent by pay().
	 */
	private String logPremId;;

	private Button btn_scan_bank;

	/**
	 * Request object filled step by step (applicant, policy, mobile number, channel, bank,
	 * account, auth type, auth code) and sent by the check-code request and by both transfer
	 * requests.
	 */
	private RenewApplyBO lastRenewApplyBO;

	/**
	 * Payment record from the arguments; source of display values, default bank data and
	 * certificate data. It must be present, since initWidgets dereferences it at once.
	 */
	private RenewPayCostPolListBO polPayCostBO;

	private ImageView correctAuthImg;
	private ImageView wrongAuthImg;
	/**
	 * Holds the code returned by the check-code response; the typed code is compared with this
	 * text on the device.
	 */
	private TextViewEllipsize realAuthCode;
	private EditextViewEllipsize inputAuthCode;

	/**
	 * Text "1" means the code step is required and judgePolicyPayment is used; "0" means it is
	 * skipped and insidePolicyPayment is used. The same view is handed to the bank grid adapter.
	 */
	private TextViewEllipsize authCodeFlag;
	private LinearLayout authCodeLayout;
	private LinearLayout validateLayout;

	private LinearLayout bankCityBtnLayout;
	private LinearLayout validateMemo;

	private LinearLayout noHasPhoneNum;
	private LinearLayout hasPhoneNum;

	private ScrollView slCenter;
	private View fgCenterView;
	private Button bankCityBTN;
	private Button confirmPay;
	private ImageView serviceCellerImg1;
	private ImageView serviceCellerImg2;
	private Button getMessageOrIvrValidateCode;

	private TextViewEllipsize applicateCeller;
	private ImageView applicateCellerImg;
	private TextViewEllipsize applicateHolderCeller;
	private ImageView applicateHolderCellerImg;
	private RadioButton phoneNumberRandoButton1;
	private RadioButton phoneNumberRandoButton2;

	private TextViewEllipsize accountName;
	private TextViewEllipsize accountMoney;
	private EditextViewEllipsize bankAccount;
	private LinearLayout accountLayout;

	/**
	 * Text holds the selected channel code, read by pay() and by the single-payment limit lookup.
	 */
	private TextViewEllipsize fiaForwardWayCode;
	/**
	 * Text holds the selected bank code; "9999" is treated by the channel listener the same way as
	 * empty, skipping the bank membership test.
	 */
	private TextViewEllipsize fiaBankCode;

	/**
	 * Countdown started by a successful check-code response; cancelled before each new request.
	 */
	private MyCount countDown;

	private View rootView;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	/**
	 * Float so the page-count division keeps its fraction: 23 banks / 10 gives 2.3, rounded up to
	 * 3 pages.
	 */
	private static final float BANK_PAGE_SIZE = 10;
	/**
	 * Page the bank pager opens on; derived from the position of the selected bank in the
	 * channel's list.
	 */
	private int focusPage = 0;

	/**
	 * Integer page size used for the focus page, where the division truncates.
	 */
	private static final int PER_PAGE = 10;
	/**
	 * Request code tying the city picker's result to the matching case in onActivityResult.
	 */
	private static final int REQUEST_PARAM = 999;

	/**
	 * Carries certificate type and code from the payment record plus the current channel; handed
	 * to every grid adapter and to the certificate check.
	 */
	private PayBankValidateBO payBankValidateBO;
	/**
	 * "Y" after a touch on the account field; the layout listener hides the title bar only then
	 * and resets it to "N" once the keyboard closes.
	 */
	private String userTouch = "";
	/**
	 * Label prefix the countdown shows while the get-code button is locked; chosen from the
	 * button's text at the moment of the request.
	 */
	private String messageBtnTextShow = "";

	/**
	 * Extras passed to ScanCamera by the scan button handler; devCode is also passed to the card
	 * recognizer in onActivityResult.
	 */
	private String resultAction = "com.evletix.renewal.fragment.payment.PaymentImFragment";
	private String returnAction = "android.intent.action.MAIN";
	private String devCode = "YOUR_DEV_CODE";

	/**
	 * Both are read once, when the fragment object is constructed.
	 */
	private ISUser user = RenewalApplication.getInstance().getLoginUser();
	private ISAgentAgent iSAgentAgent = RenewalApplication.getInstance().getiSAgentAgent();
	private String forwordwayes;
	/**
	 * Stored by pay() because callPaymentInterface reads it later, after the status response has
	 * arrived.
	 */
	private String payParamAuthFlag = "";

	/**
	 * True only until the first initBankIcons call, which then treats an empty account as no bank
	 * at all.
	 */
	private boolean isfirst = true;
	/**
	 * Set when a cancelled channel switch re-checks the previous radio, so the next initBankIcons
	 * skips the certificate warning; cleared at the end of initBankIcons.
	 */
	private boolean isChange = false;

	private BankCodeBroadcastReceiver bankCodeBroadcastReceiver;
	private int screenHeight = 0;      //屏幕高度
	private int keyHeight = 0;         //软件盘弹出的最小高度

	/**
	 * Send mode from the latest send-mode response ("MSG_CAN", "IVR_CAN" or "NOT_CAN"); the
	 * countdown reads it to restore the button.
	 */
	private String messageOrIvrBtnStatus;

	/**
	 * The back button stays disabled until initBankIcons finishes building the bank grid, which
	 * re-enables it on both of its paths.
	 */
	@Override
	protected View oninitCenterView(LayoutInflater lif, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = lif;
		fgCenterView = inflater.inflate(R.layout.renewal_payment_im, null);
		backBtn.setEnabled(false);
		return fgCenterView;
	}

	/**
	 * Sets the title text, then picks the title bar background from that same text.
	 */
	@Override
	protected void initTitle() {
		titleTv.setText("续期收费");
		backBtn.setVisibility(View.VISIBLE);
		if (titleTv.getText().equals("续期收费")) {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
		} else if (titleTv.getText().equals("复效收费")) {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title);
		} else {
			titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
		}
	}

	/**
	 * Registers the bank-code receiver first, reads the arguments, builds the request objects,
	 * looks up every view and starts the worker thread that stores bank lists.
	 */
	@Override
	protected void initWidgets() {
		/**
		 * 注册银行代码变更广播
		 */
		this.getBankCodeRegister();

		// Display height in pixels; keyHeight is a third of it, so on a 1920-pixel screen only a
		// layout change of more than 640 pixels counts as the keyboard in onLayoutChange.
		screenHeight = this.getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
		keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3

		// The arguments must carry the payment record; getPremId().toString() throws if the record
		// or its id is absent.
		Bundle bundle = getArguments();
		this.polPayCostBO = (RenewPayCostPolListBO) bundle.get("PolPayCostBOSetByPayHisFrg");
		this.logPremId = polPayCostBO.getPremId().toString();
		this.lastRenewApplyBO = (RenewApplyBO) bundle.get("FirstRenewApplyBOSetByPayHisFrg");

		certiCode = (String) bundle.get("certiCode");

		celler = (String) bundle.get("celler");

		// With no earlier application passed in, one is built from the payment record; user
		// category "101" uses the staff id as applicant, any other category the agent id.
		if (this.lastRenewApplyBO == null) {
			this.lastRenewApplyBO = new RenewApplyBO();
			if (user.getUserCate().equals("101")) {
				this.lastRenewApplyBO.setApplyUser(user.getRawStaffId());
			} else {
				this.lastRenewApplyBO.setApplyUser(iSAgentAgent.getAgentId());
			}
			this.lastRenewApplyBO.setPolicyCode(this.polPayCostBO.getPolicyCode());
			this.lastRenewApplyBO.setAmount(this.polPayCostBO.getActualPrem());
			this.lastRenewApplyBO.setAccNum(this.polPayCostBO.getBankAccount());
			this.lastRenewApplyBO.setAccName(this.polPayCostBO.getApplicantName());
			this.lastRenewApplyBO.setOrganId(this.polPayCostBO.getOrganId());
			this.lastRenewApplyBO.setBankCode(this.polPayCostBO.getBankCode());
			// Keeps only the first 10 characters of the due time, so that string must be at least
			// 10 long.
			this.lastRenewApplyBO.setDueTime(this.polPayCostBO.getDueTime().substring(0, 10));
			this.lastRenewApplyBO.setSysId("1");
			this.lastRenewApplyBO.setSellChannel(this.polPayCostBO.getSellChannel().toString());
			this.lastRenewApplyBO.setOperateUser(user.getRealName());
			this.lastRenewApplyBO.setApplicantName(this.polPayCostBO.getApplicantName());
		}

		// Certificate data is copied here once; the channel is added later by initBankChannel and
		// every channel switch.
		this.payBankValidateBO = new PayBankValidateBO();
		this.payBankValidateBO.setCertiType(this.polPayCostBO.getCertiType());
		this.payBankValidateBO.setCertiCode(this.polPayCostBO.getCertiCode());

		validateLayout = (LinearLayout) fgCenterView.findViewById(R.id.validate_layout);
		chargeLayout = (LinearLayout) fgCenterView.findViewById(R.id.charge_layout);
		accountLayout = (LinearLayout) fgCenterView.findViewById(R.id.account_layout);

		slCenter = (ScrollView) fgCenterView.findViewById(R.id.sl_center);

		policyCode = (TextViewEllipsize) fgCenterView.findViewById(R.id.policyCode);
		productAbbr = (TextViewEllipsize) fgCenterView.findViewById(R.id.productAbbr);
		actualPrem = (TextViewEllipsize) fgCenterView.findViewById(R.id.actualPrem);
		dueTime = (TextViewEllipsize) fgCenterView.findViewById(R.id.dueTime);
		paymentImg = (ImageView) fgCenterView.findViewById(R.id.paymentImg);
		applicantName = (TextViewEllipsize) fgCenterView.findViewById(R.id.applicantName);
		insuredName = (TextViewEllipsize) fgCenterView.findViewById(R.id.insuredName);
		validateDate = (TextViewEllipsize) fgCenterView.findViewById(R.id.validateDate);
		paidupDate = (TextViewEllipsize) fgCenterView.findViewById(R.id.paidupDate);
		chargeDesc = (TextViewEllipsize) fgCenterView.findViewById(R.id.chargeDesc);
		periodPrem = (TextViewEllipsize) fgCenterView.findViewById(R.id.periodPrem);
		statusName = (TextViewEllipsize) fgCenterView.findViewById(R.id.statusName);
		offsetPrem = (TextViewEllipsize) fgCenterView.findViewById(R.id.offsetPrem);

		choosedBankFinal = (ImageView) fgCenterView.findViewById(R.id.choosed_bank_final);
		certiStatus = (TextViewEllipsize) fgCenterView.findViewById(R.id.certi_status);
		cityFlag = (TextViewEllipsize) fgCenterView.findViewById(R.id.city_flag);

		bankCityBtnLayout = (LinearLayout) fgCenterView.findViewById(R.id.bank_city_btn_layout);

		tx_treasure_state = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_treasure_state);
		tx_called_away = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_called_away);
		
		tx_call_date_now = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_call_date_now);
		tx_is_renewal_policy = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_is_renewal_policy);
		tx_call_date_will = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_call_date_will);

		bankCityBTN = (Button) fgCenterView.findViewById(R.id.bank_city_btn);
		cityBackCode = (TextViewEllipsize) fgCenterView.findViewById(R.id.city_back_code);
		provinceBackCode = (TextViewEllipsize) fgCenterView.findViewById(R.id.province_back_code);

		phone1Layout = (LinearLayout) fgCenterView.findViewById(R.id.phone1_layout);
		phone2Layout = (LinearLayout) fgCenterView.findViewById(R.id.phone2_layout);

		noHasPhoneNum = (LinearLayout) fgCenterView.findViewById(R.id.no_has_phonenum);
		hasPhoneNum = (LinearLayout) fgCenterView.findViewById(R.id.has_phonenum);

		authCodeLayout = (LinearLayout) fgCenterView.findViewById(R.id.auth_code_layout);
		validateMemo = (LinearLayout) fgCenterView.findViewById(R.id.validate_memo);

		this.rlPayChannel = (RadioGroup) fgCenterView.findViewById(R.id.rl_pay_channel);
		this.rbCftImg = (RadioButton) fgCenterView.findViewById(R.id.channel_cft_img);
		this.rbBrImg = (RadioButton) fgCenterView.findViewById(R.id.channel_br_img);
		this.rbUpImg = (RadioButton) fgCenterView.findViewById(R.id.channel_up_img);
		this.rbKqImg = (RadioButton) fgCenterView.findViewById(R.id.channel_kq_img);
		this.rbUpbImg = (RadioButton) fgCenterView.findViewById(R.id.channel_upb_img);
		this.rbJinlianImg = (RadioButton) fgCenterView.findViewById(R.id.channel_jinlian_img);

		this.bankDesc = (TextViewEllipsize) fgCenterView.findViewById(R.id.bank_desc);

		this.btn_scan_bank = (Button) fgCenterView.findViewById(R.id.btn_scan_bank);

		serviceCellerImg1 = (ImageView) fgCenterView.findViewById(R.id.service_celler_img1);
		serviceCellerImg2 = (ImageView) fgCenterView.findViewById(R.id.service_celler_img2);

		getMessageOrIvrValidateCode = (Button) fgCenterView.findViewById(R.id.get_validate_or_ivr_code);
		phoneNumberRandoButton1 = (RadioButton) fgCenterView.findViewById(R.id.phone_number_rando_button_1);
		applicateCeller = (TextViewEllipsize) fgCenterView.findViewById(R.id.applicate_celler);
		applicateCellerImg = (ImageView) fgCenterView.findViewById(R.id.applicate_celler_img);
		phoneNumberRandoButton2 = (RadioButton) fgCenterView.findViewById(R.id.phone_number_rando_button_2);
		applicateHolderCeller = (TextViewEllipsize) fgCenterView.findViewById(R.id.applicate_holder_celler);
		applicateHolderCellerImg = (ImageView) fgCenterView.findViewById(R.id.applicate_holder_celler_img);

		realAuthCode = (TextViewEllipsize) fgCenterView.findViewById(R.id.real_auth_code);

		inputAuthCode = (EditextViewEllipsize) fgCenterView.findViewById(R.id.input_auth_code);

		authCodeFlag = (TextViewEllipsize) fgCenterView.findViewById(R.id.auth_code_flag);

		correctAuthImg = (ImageView) fgCenterView.findViewById(R.id.correct_auth);
		wrongAuthImg = (ImageView) fgCenterView.findViewById(R.id.wrong_auth);

		phone_number_rando_tx_1 = (TextViewEllipsize) fgCenterView.findViewById(R.id.phone_number_rando_tx_1);
		phone_number_rando_tx_2 = (TextViewEllipsize) fgCenterView.findViewById(R.id.phone_number_rando_tx_2);

		getMessageOrIvrValidateCode.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilionBlack());

		// These look up the same radio buttons as the rb*Img fields; both sets of names point to
		// the same views.
		this.cfgRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_cft_img);
		this.upRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_up_img);
		this.kqRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_kq_img);
		this.upbRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_upb_img);
		this.brRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_br_img);
		this.jlRadio = (RadioButton) fgCenterView.findViewById(R.id.channel_jinlian_img);

		accountName = (TextViewEllipsize) fgCenterView.findViewById(R.id.accountName);
		accountMoney = (TextViewEllipsize) fgCenterView.findViewById(R.id.accountMoney);
		bankAccount = (EditextViewEllipsize) fgCenterView.findViewById(R.id.bank_account);
		confirmPay = (Button) fgCenterView.findViewById(R.id.confim_pay_img);

		fiaForwardWayCode = (TextViewEllipsize) fgCenterView.findViewById(R.id.fia_forwardWay_code);
		fiaBankCode = (TextViewEllipsize) fgCenterView.findViewById(R.id.fia_bank_code);

		// 软键盘弹出时控制键盘区域消失
		rootView= getActivity().getWindow().getDecorView();

		// The status name is compared with three fixed labels (paid, paying, unpaid); any other
		// value clears the image.
		String logPolStatus = polPayCostBO.getFeeStatusName();

		if (logPolStatus.equals("已缴费")) {
			paymentImg.setImageResource(R.drawable.payed);
		} else if (logPolStatus.equals("缴费中")) {
			paymentImg.setImageResource(R.drawable.paying);
		} else if (logPolStatus.equals("未缴费")) {
			paymentImg.setImageResource(R.drawable.no_pay);
		} else {
			paymentImg.setImageResource(0);
		}

		String phone1 = polPayCostBO.getCeller();
		String phone2 = polPayCostBO.getHolderCeller();

		// With no phone number on file the code section and its notes are hidden; otherwise they
		// are shown.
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

			// With only one number present it becomes the mobile number at once; with both present
			// none is set until the user taps a phone radio or label.
			if (StringUtils.isBlank(phone1)) {
				phone1Layout.setVisibility(View.GONE);
				phone2Layout.setVisibility(View.VISIBLE);
				lastRenewApplyBO.setMobileNum(phone2);
			}
			if (StringUtils.isBlank(phone2)) {
				phone2Layout.setVisibility(View.GONE);
				phone1Layout.setVisibility(View.VISIBLE);
				lastRenewApplyBO.setMobileNum(phone1);
			}
		}

		bankViewPager = (BankViewPager) fgCenterView.findViewById(R.id.myviewpager);
		circleGroup = (ViewGroup) fgCenterView.findViewById(R.id.viewGroup);

		// The thread must be started before its looper is read for threadHandler.
		handlerThread = new HandlerThread("com.evletix.renewal.activity.PaymentImFragment.handlerThread");
		handlerThread.start();

		threadHandler = new Handler(handlerThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// what 1, 2 and 3 carry channel, bank-info and bank-code lists, matching the
				// messages built in onResponsSuccess; other values are ignored.
				switch (msg.what) {
				case 1:
					@SuppressWarnings("unchecked")
					List<PayBankChannel> payBankChannelList = (List<PayBankChannel>) msg.obj;
					BusiService.saveBankChannelList(payBankChannelList);
					break;
				case 2:
					@SuppressWarnings("unchecked")
					List<PayBankMes> payBankMesList = (List<PayBankMes>) msg.obj;
					BusiService.saveBankMesList(payBankMesList);
					break;
				case 3:
					@SuppressWarnings("unchecked")
					List<PayBankCode> payBankCodelList = (List<PayBankCode>) msg.obj;
					BusiService.saveBankCodeList(payBankCodelList);
					break;

				default:
					break;
				}
			}
		};

	}

	/**
	 * Runs for every message, not only "waitForDB". After initBankChannel, which may clear the
	 * account field and so fire the account watcher, the user category resets authCodeFlag and the
	 * validate layout: "101" gets "0" and hidden, any other category "1" and shown.
	 */
	@Override
	protected void onReceiveMessage(Object msg) {
		if ("waitForDB".equals(msg)) {
			initBankChannel();
		}
		if (user.getUserCate().equals("101")) {
			authCodeFlag.setText("0");
			validateLayout.setVisibility(View.GONE);
			lastRenewApplyBO.setApplyUser(user.getRawStaffId());
		} else {
			authCodeFlag.setText("1");
			validateLayout.setVisibility(View.VISIBLE);
			lastRenewApplyBO.setApplyUser(iSAgentAgent.getAgentId());
		}
		lastRenewApplyBO.setOperateUser(user.getRealName());
	}

	/**
	 * Shows a tick or a cross by comparing the typed and the received code; an empty input leaves
	 * both marks as they were.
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

	/**
	 * Wires every listener: keyboard detection, code entry, bank pager, channel radios, account
	 * entry, get-code, phone choices, dialing, city picker, confirm and scan.
	 */
	@Override
	protected void initWidgetsEvent() {
		// 软键盘收起时，下方menu显示
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// r.height() + r.top is the bottom of the visible frame; when that is above the
				// root's height part of the window is covered, read as the keyboard being up.
				Rect r = new Rect();

				rootView.getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height()+r.top;
				if(visibleHeight < rootView.getHeight()){
					// The title bar is hidden only when the keyboard came from the account field.
					if(userTouch.equals("Y")){
						titleBarLayout.setVisibility(View.GONE);
					}
				}else{
					// Keyboard closed: re-check the typed code, show the title bar and forget the
					// touch.
					showAuthImg();
					titleBarLayout.setVisibility(View.VISIBLE);
					userTouch ="N";
				}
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

				// Checks only at exactly four characters; any other length hides both marks, so a
				// five-character entry shows neither.
				if ((s.toString().length()) == 4) {
					showAuthImg();

				} else {

					correctAuthImg.setVisibility(View.GONE);
					wrongAuthImg.setVisibility(View.GONE);
				}

			}
		});

		bankViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the dot indicator on the swiped page.
				pageControl.selectPage(position);
			}
		});

		// Switching channel clears the chosen bank, then either adopts the channel directly or,
		// when the entered bank is not in it, asks first.
		rlPayChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// A cleared background marks no bank chosen; the confirm and get-code handlers
				// test getBackground() == null.
				choosedBankFinal.setBackgroundResource(0);

				focusPage = 0;

				String userChooseChannel = "";
				bankDesc.setText("");

				// All channel buttons return to unselected art; changesChannel later highlights
				// the one that becomes active.
				cfgRadio.setBackgroundResource(R.drawable.channel_cft);
				upRadio.setBackgroundResource(R.drawable.channel_up);
				kqRadio.setBackgroundResource(R.drawable.channel_kq);
				upbRadio.setBackgroundResource(R.drawable.channel_upb);
				brRadio.setBackgroundResource(R.drawable.channel_br);
				jlRadio.setBackgroundResource(R.drawable.channel_jinlian);

				// Maps the checked radio id to its channel code; an unknown id leaves the code
				// empty.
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

				// Loads the channel's banks from the local store to test whether the bank in
				// fiaBankCode is supported.
				Map<String, Object> maps = BusiService.queryBankIcons(userChooseChannel);

				List<String> bankCodeList = (List<String>) maps.get("bankCodeList");
				Boolean isExistence = false;
				// The membership test runs only when the channel has banks and a real bank code is
				// set; an empty code or "9999" adopts the channel at once with the code cleared.
				if (!EmptyUtil.isEmpty(bankCodeList) && !EmptyUtil.isEmpty(fiaBankCode.getText())
						&& !fiaBankCode.getText().equals("9999")) {
					for (int i = 0; i < bankCodeList.size(); i++) {
						if (bankCodeList.get(i).equals(fiaBankCode.getText())) {
							isExistence = true;
						}
					}
					chooseBankChannel = userChooseChannel;
					LogUtils.i("isExistence :" + isExistence);
					if (!isExistence) {
						// Unsupported bank: ask before switching. Returning leaves
						// defaultBankChannel and the grid unchanged until a dialog button is
						// pressed.
						DialogHelper.showChoiceDialog(getActivity(), "系统提示",
								"当前选择的渠道不支持已录入的银行，是否继续选择该渠道", "取消", "继续",
								new DialogHelper.DialogYesNoBtnClickBack() {

									@Override
									public void onYesNoButtonClick(int resultBtnTag) {

										if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
											LogUtils.i("点击左边[取消]按钮，返回至列表页面，不作处理 ");
											// Cancel re-checks the previous channel's radio, which
											// fires this listener again; isChange keeps
											// initBankIcons from repeating the certificate warning
											// for that reselection.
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
											// Continue drops the account and marks the bank as
											// "9999", so the new channel's grid is built with no
											// bank code.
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
						return ;
					} else {

						// Bank supported by the new channel: keep its code and rebuild the grid
						// for that channel.
						changesChannel(userChooseChannel);
						payBankValidateBO.setPayChannel(userChooseChannel);
						fiaForwardWayCode.setText(userChooseChannel);
						defaultBankChannel = userChooseChannel;
						initBankIcons(userChooseChannel, userChooseChannel, payBankValidateBO);
					}
				} else {
					// Nothing to check against: clearing the code lets initBankIcons fall back to
					// the policy's bank code when an account is present.
					changesChannel(userChooseChannel);
					payBankValidateBO.setPayChannel(userChooseChannel);
					fiaForwardWayCode.setText(userChooseChannel);
					fiaBankCode.setText("");
					defaultBankChannel = userChooseChannel;
					initBankIcons(userChooseChannel, userChooseChannel, payBankValidateBO);
				}
			}
		});

		bankAccount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Over 30 characters: warn and cut to the first 30. The setText re-enters this
				// watcher with 30 characters, which then takes the else branch, so a 31-digit
				// paste ends as its first 30 digits.
				int textLength = s.toString().length();

				if (textLength > 30) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "银行账号最多只能输入30位");
					bankAccount.setText(s.toString().substring(0, 30));
				} else {

					// Comparing with the account on file decides whether the code step is
					// required.
					String accountStr = polPayCostBO.getBankAccount();
					setAuthCodeFlagAndIsShowByAccount(s, accountStr);
				}
			}
		});

		bankAccount.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the field handle the touch normally; only the flag is
				// recorded.
				userTouch ="Y";
				return false;
			}
		});

		getMessageOrIvrValidateCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stops any countdown still running before the checks below.
				if (countDown != null) {
					countDown.cancel();
				}
				// Checks run in order: bank chosen, account filled, card city chosen when cityFlag
				// is "1", a phone number picked; the first failure shows its message and nothing
				// is sent.
				if (choosedBankFinal.getBackground() == null) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择缴费银行");

				} else if (bankAccount.getText().toString().equals("")) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请填写账号/卡号");
				} else if (cityFlag.getText().toString().equals("1") && cityBackCode.getText().toString().equals("")) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择银行卡归属地");
				} else if (!phoneNumberRandoButton1.isChecked() && !phoneNumberRandoButton2.isChecked()) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择要发送的手机号");
				} else {
					// The label for the countdown depends on whether the current text contains the
					// voice-code word.
					if (getMessageOrIvrValidateCode.getText().toString().contains("语音")) {
						messageBtnTextShow = "获取语音验证码";
					} else {
						messageBtnTextShow = "获取验证码";
					}
					// The button stays locked until the countdown or a failed response releases
					// it; code entry opens now.
					getMessageOrIvrValidateCode.setEnabled(false);
					getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background_dis);
					inputAuthCode.setEnabled(true);

					// Copies the current selections into the shared request; the mobile number was
					// already set by the phone choice.
					lastRenewApplyBO.setPremId(polPayCostBO.getPremId().toString());
					lastRenewApplyBO.setForwardWay((String) fiaForwardWayCode.getText());
					lastRenewApplyBO.setAccNum(bankAccount.getText().toString());
					lastRenewApplyBO.setCertiCode(polPayCostBO.getCertiCode());
					lastRenewApplyBO.setCertiType(polPayCostBO.getCertiType());
					lastRenewApplyBO.setBankCode((String) fiaBankCode.getText());

					hessianRequest(PaymentImFragment.this, getCheckCode, "获取验证码",
							new Object[] { lastRenewApplyBO }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				}
			}
		});

		// Radio, number label and caption text all route to the same two handlers, which keep the
		// two radios exclusive by hand and the request's mobile number in step.
		phoneNumberRandoButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clickApplicateCeller();
			}
		});

		applicateCeller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clickApplicateCeller();
			}
		});

		phoneNumberRandoButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clickApplicateHolderCeller();
			}
		});

		applicateHolderCeller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clickApplicateHolderCeller();
			}
		});

		// ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
		applicateCellerImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + applicateCeller.getText()));
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPhone);
			}
		});

		applicateHolderCellerImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + applicateHolderCeller.getText()));
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPhone);
			}
		});

		serviceCellerImg1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100"));
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPhone);
			}
		});

		serviceCellerImg2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100"));
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPhone);
			}
		});

		// Setting this fragment as target with REQUEST_PARAM ties the picker's result to the
		// REQUEST_PARAM case in onActivityResult.
		bankCityBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PaymentCityValidateFragment paymentCityValidateFragment = new PaymentCityValidateFragment();
				paymentCityValidateFragment.setTargetFragment(PaymentImFragment.this, REQUEST_PARAM);
				paymentCityValidateFragment.show(getFragmentManager(), null);
			}
		});

		confirmPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Disabled at once so a second tap cannot start a second payment; every rejected
				// check re-enables it, and onResponsFinished re-enables it after each request.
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

				} else if (authCodeFlag.getText().equals("1")) {

					if (inputAuthCode.getText().toString().equals("")) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入验证码");
						changesConfirPayTrue();

					} else if (!inputAuthCode.getText().toString().equals(realAuthCode.getText().toString())) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", "验证码错误");
						changesConfirPayTrue();

					} else {
						// Looks up the single-payment limit for bank and channel; when both limit
						// and premium exist and the premium is larger, for example limit "5000"
						// against premium 8000, the user must confirm. Here the left button
						// continues and the right one cancels.
						String maxAmount = BusiService.bankCodeMaxAmountByBackCodeAndForwardway(
								"" + fiaBankCode.getText(), "" + fiaForwardWayCode.getText());
						if (!EmptyUtil.isEmpty(maxAmount) && !EmptyUtil.isEmpty(polPayCostBO.getActualPrem())
								&& Double.parseDouble(maxAmount) < Double.parseDouble("" + polPayCostBO.getActualPrem())) {
							LogUtils.e("str " + maxAmount + "  " + Double.parseDouble(maxAmount) + "   "
									+ Double.parseDouble("" + polPayCostBO.getActualPrem()));
							DialogHelper.showChoiceDialog(getActivity(), "",
									"您需要支付的金额已超过单笔最大限额，是否继续支付?", "继续支付", "取消",
									new DialogHelper.DialogYesNoBtnClickBack() {

										@Override
										public void onYesNoButtonClick(int resultBtnTag) {
											if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
												LogUtils.i("点击左边[继续支付]按钮 ");
												pay();
											} else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
												LogUtils.i("点击右边[取消]按钮，终止流程 ,弹出框消失");
												confirmPay.setEnabled(true);
												confirmPay.setBackgroundResource(R.drawable.cf_pay);
												return;
											}
										}
									});
						} else {
							pay();
						}

					}
				} else {
					// Same limit check for the path without the code step.
					String maxAmount = BusiService.bankCodeMaxAmountByBackCodeAndForwardway("" + fiaBankCode.getText(), "" +
								  fiaForwardWayCode.getText());
					if (!EmptyUtil.isEmpty(maxAmount) && !EmptyUtil.isEmpty(polPayCostBO.getActualPrem())
						&& Double.parseDouble(maxAmount) < Double.parseDouble("" + polPayCostBO.getActualPrem())) {
						LogUtils.e("str " + maxAmount + "  " + Double.parseDouble(maxAmount) + "   " + Double.parseDouble("" +
						           polPayCostBO.getActualPrem()));
						DialogHelper.showChoiceDialog(getActivity(), "",
							    "您需要支付的金额已超过单笔最大限额，是否继续支付?", "继续支付", "取消",
							    new DialogHelper.DialogYesNoBtnClickBack() {

									@Override
									public void onYesNoButtonClick(int resultBtnTag) {
										if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
											LogUtils.i("点击左边[继续支付]按钮 ");
											pay();
										} else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
											LogUtils.i("点击右边[取消]按钮，终止流程 ,弹出框消失");
											confirmPay.setEnabled(true);
											confirmPay.setBackgroundResource(R.drawable.cf_pay);

											return;
										}
									}
								});
					} else {
						pay();
					}
				}
			}
		});

		this.phone_number_rando_tx_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickApplicateCeller();
			}
		});

		this.phone_number_rando_tx_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickApplicateHolderCeller();
			}
		});

		this.btn_scan_bank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Static flag on another fragment class, set before the camera opens.
				ElectrationRegCardPicSelectFragment.isCameraOpen = true;

				// Request code 110; the scanner's result is read by the resultCode 110 branch of
				// onActivityResult.
				String copyrightInfo = "";
				Intent intentTack = new Intent(getContext(), ScanCamera.class);
				intentTack.putExtra("devCode", devCode);
				intentTack.putExtra("CopyrightInfo", copyrightInfo);
				intentTack.putExtra("ReturnAciton", returnAction);
				intentTack.putExtra("ResultAciton", resultAction);
				startActivityForResult(intentTack, 110);
			}
		});

	}

	/**
	 * Copies channel, bank, account, city and code into lastRenewApplyBO, then only queries the
	 * premium status; the transfer is sent from the status response. Province and city are set
	 * only when cityFlag is "1", the code only when authCodeFlag is "1".
	 */
	private void pay() {
		String payParamForward = (String) fiaForwardWayCode.getText();
		String payParamBankCode = (String) fiaBankCode.getText();
		String payParamBankAccount = bankAccount.getText().toString();
		String payParamCityFlag = (String) cityFlag.getText();
		String payParamProvinceCode = (String) provinceBackCode.getText();
		String payParamCityCode = (String) cityBackCode.getText();
		payParamAuthFlag = (String) authCodeFlag.getText();
		String payParamAuthCode = inputAuthCode.getText().toString();
		String certiStatusText = (String) certiStatus.getText();
		this.lastRenewApplyBO.setForwardWay(payParamForward);
		this.lastRenewApplyBO.setBankCode(payParamBankCode);
		this.lastRenewApplyBO.setAccNum(payParamBankAccount);

		if (payParamCityFlag.equals("1")) {
			this.lastRenewApplyBO.setProvinceCode(payParamProvinceCode);
			this.lastRenewApplyBO.setCityCode(payParamCityCode);

		}
		if (payParamAuthFlag.equals("1")) {
			this.lastRenewApplyBO.setAuthCode(payParamAuthCode);

		}
		this.lastRenewApplyBO.setCertiType(polPayCostBO.getCertiType());
		this.lastRenewApplyBO.setCertiCode(polPayCostBO.getCertiCode());

		// 获取缴费状态
		hessianRequest(PaymentImFragment.this, getPremStatus, "缴费状态查询", new Object[] { logPremId }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * Selects the applicant's number as the code recipient and clears the other radio.
	 */
	private void clickApplicateCeller() {
		phoneNumberRandoButton1.setChecked(true);
		phoneNumberRandoButton2.setChecked(false);
		this.lastRenewApplyBO.setMobileNum(applicateCeller.getText().toString());
	}

	/**
	 * Selects the second number as the code recipient and clears the first radio.
	 */
	private void clickApplicateHolderCeller() {
		phoneNumberRandoButton1.setChecked(false);
		phoneNumberRandoButton2.setChecked(true);
		this.lastRenewApplyBO.setMobileNum(applicateHolderCeller.getText().toString());
	}

	/**
	 * Last step of the setup chain; its response fills the bank-code table and triggers the grid
	 * build.
	 */
	private void getRenewalOfQuotaInfo(String premId, String sellChannel) {
		RenewApplyBO applyBO = new RenewApplyBO();
		applyBO.setSellChannel(sellChannel);
		applyBO.setPremId(premId);
		hessianRequest(PaymentImFragment.this, getRenewalOfQuotaInfo, "实时支付限额", new Object[] { applyBO }, RemoteHttpHeader.RemoteInterfaceTypeOther,
					   true, null);
	}

	/**
	 * Accepts RESULT_OK and also resultCode 110, which the scan branch below expects.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK || resultCode == 110) {
			switch (requestCode) {
			// City picker result: province and city codes are stored for pay(), the names shown on
			// the button.
			case REQUEST_PARAM:
				String cityCode = data.getStringExtra("cityCode");
				cityBackCode.setText(cityCode);
				String provinceCode = data.getStringExtra("provinceCode");
				provinceBackCode.setText(provinceCode);
				String bankCityName = data.getSerializableExtra("provinceName") + "  " + data.getSerializableExtra("cityName");
				bankCityBTN.setText(bankCityName);
				break;

			}
			if (resultCode == 110) {
				if (!EmptyUtil.isEmpty(data.getStringExtra("StringS"))) {
					// Spaces are removed before recognition; the raw text, spaces included, is
					// what goes into the account field.
					String cardNum = data.getStringExtra("StringS").replace(" ", "");
					// The third element of the recognizer's result is looked up in the local
					// store; the returned map is read by key "backcode".
					Map<String, String> mapBankCode = BusiService.queryBankCode(new BankCardRecogUtils(getContext())
							.getBankInfo(devCode, cardNum)[2]);
					bankAccount.setText(data.getStringExtra("StringS"));
					Boolean isExistence = false; //是否存在标识

					Map<String, Object> resMap = BusiService.queryBankIcons(defaultBankChannel);

					List<String> bankNameList = (List<String>) resMap.get("bankNameList");
					List<String> bankCodeList = (List<String>) resMap.get("bankCodeList");

					List<String> bankCertiStatusList = (List<String>) resMap.get("certiStatusList");
					List<String> bankCityFlagList = (List<String>) resMap.get("cityFlagList");
					List<String> bankDescList = (List<String>) resMap.get("bankDescList");
					List<Integer> bankIconList = (List<Integer>) resMap.get("bankIconList");
					List<Integer> bankIconChoosedList = (List<Integer>) resMap.get("bankIconChoosedList");
					List<Integer> bankIconFinalList = (List<Integer>) resMap.get("bankIconFinalList");

					if (!EmptyUtil.isEmpty(bankCodeList)) {
						for (int i = 0; i < bankCodeList.size(); i++) {
							if (bankCodeList.get(i).toString().equals(mapBankCode.get("backcode"))) {
								isExistence = true;
							}
						}
					}
					LogUtils.i("isExistence: " + isExistence);
					// Scanned bank not in the current channel: try XQAPP0001_4 first, then the
					// channel BusiService.bankCodeMaxAmountChannel gives for the bank. Checking a
					// radio fires the channel listener, which rebuilds the grid.
					if (!isExistence) {
						this.cfgRadio.setBackgroundResource(R.drawable.channel_cft);
						this.upRadio.setBackgroundResource(R.drawable.channel_up);
						this.kqRadio.setBackgroundResource(R.drawable.channel_kq);
						this.upbRadio.setBackgroundResource(R.drawable.channel_upb);
						this.brRadio.setBackgroundResource(R.drawable.channel_br);
						this.jlRadio.setBackgroundResource(R.drawable.channel_jinlian);
						Map<String, Object> maps = BusiService.queryBankIcons("XQAPP0001_4");
						List<String> bankCodeListes = (List<String>) maps.get("bankCodeList");
						Boolean isExistences = false; //是否存在标识
						for (int i = 0; i < bankCodeListes.size(); i++) {
							if (bankCodeListes.get(i).toString().equals(mapBankCode.get("backcode"))) {
								isExistences = true;
							}
						}
						if (isExistences) {
							fiaBankCode.setText("" + mapBankCode.get("backcode"));
							defaultBankChannel = "XQAPP0001_4";
							rbBrImg.setChecked(true);
						} else {
							Map<String, Object> result = BusiService.bankCodeMaxAmountChannel(""
									+ mapBankCode.get("backcode"));
							if (result.get("forwardWay") != null) {
								defaultBankChannel = (String) result.get("forwardWay");
								fiaBankCode.setText((String) result.get("bankCode"));
								if (defaultBankChannel.equals("XQAPP0001")) {
									this.cfgRadio.setChecked(true);
								} else if (defaultBankChannel.equals("XQAPP0001_1")) {
									this.upRadio.setChecked(true);
								} else if (defaultBankChannel.equals("XQAPP0001_2")) {
									this.kqRadio.setChecked(true);
								} else if (defaultBankChannel.equals("XQAPP0001_3")) {
									this.upbRadio.setChecked(true);
								} else if (defaultBankChannel.equals("XQAPP0001_4")) {
									this.brRadio.setChecked(true);
								} else if (defaultBankChannel.equals("XQAPP0001_5")) {
									this.jlRadio.setChecked(true);
								}
							} else {
								// No channel supports the bank: clear the selection and account,
								// fall back to XQAPP0001_4 and warn.
								choosedBankFinal.setBackgroundResource(0);
								bankAccount.setText("");
								defaultBankChannel = "XQAPP0001_4";
								brRadio.setBackgroundResource(R.drawable.channel_br_c);

								DialogHelper.showConfirmDialog(getActivity(), "提示信息",
										"该保单收费账号所属开户银行不属于移动支付支持范围，请更换银行账号后继续操作！");
							}
							payBankValidateBO.setPayChannel(defaultBankChannel);
						}
					} else {
						// Scanned bank is in the current channel: keep the channel, set the bank
						// and rebuild the grid.
						fiaBankCode.setText("" + mapBankCode.get("backcode"));
						initBankIcons(defaultBankChannel, defaultBankChannel, payBankValidateBO);
					}

				}
			}
		}

	}

	/**
	 * Fills the read-only display from the payment record, then starts the setup chain with the
	 * send-mode request.
	 */
	@Override
	protected void initWidgetsData() {
		String premIdIndex = polPayCostBO.getPremId().toString();
		String policyNoIndex = polPayCostBO.getPolicyCode();

		policyCode.setText(polPayCostBO.getPolicyCode());
		productAbbr.setText(polPayCostBO.getProductAbbr());
		// getActualPrem, getPeriodPrem and getOffsetPrem are dereferenced, so the record must
		// carry all three.
		actualPrem.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getActualPrem().toString()));
		dueTime.setText(polPayCostBO.getDueTime());
		applicantName.setText(polPayCostBO.getApplicantName());
		insuredName.setText(polPayCostBO.getInsuredName());
		validateDate.setText(polPayCostBO.getValidateDate());
		paidupDate.setText(polPayCostBO.getPaidupDate());
		chargeDesc.setText(polPayCostBO.getChargeDesc());
		periodPrem.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getPeriodPrem().toString()));
		statusName.setText(polPayCostBO.getStatusName());
		offsetPrem.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getOffsetPrem().toString()));
		accountName.setText(polPayCostBO.getApplicantName());
		accountMoney.setText(NumberUtils.commonFormatNumStr(polPayCostBO.getActualPrem().toString()) + "元");
		bankAccount.setText(polPayCostBO.getBankAccount());
		applicateCeller.setText(polPayCostBO.getCeller());
		applicateHolderCeller.setText(polPayCostBO.getHolderCeller());
		
		// "Y" and "N" map to yes and no, any other value to blank; the next line does the same for
		// "1" and "2".
		tx_called_away.setText(EmptyUtil.isEmpty(polPayCostBO.getIsAdvanceRedeem()) ? "" :  polPayCostBO.getIsAdvanceRedeem().equals("Y") ? "是" : polPayCostBO.getIsAdvanceRedeem().equals("N") ? "否" :"");
		tx_is_renewal_policy.setText(EmptyUtil.isEmpty(polPayCostBO.getIsXybSecFlay()) ? "" :polPayCostBO.getIsXybSecFlay().equals("1") ? "是" : polPayCostBO.getIsXybSecFlay().equals("2") ? "否" :"");
		
		tx_call_date_will.setText(EmptyUtil.isEmpty(polPayCostBO.getPlanRedeem()) ? "" :polPayCostBO.getPlanRedeem());
		tx_call_date_now.setText(EmptyUtil.isEmpty(polPayCostBO.getActualRedeem()) ? "" :polPayCostBO.getActualRedeem());
		String isxybsecflay = "";
		// Status codes "0" to "9" map to fixed labels; any other value, or none, leaves the text
		// blank.
		if(!EmptyUtil.isEmpty(polPayCostBO.getXybStatus())){
			 if(polPayCostBO.getXybStatus().equals("0")){
				 isxybsecflay = "待申购";
			}else if(polPayCostBO.getXybStatus().equals("1")){
				isxybsecflay = "已申购";
			}else if(polPayCostBO.getXybStatus().equals("2")){
				isxybsecflay = "申购失败";
			}else if(polPayCostBO.getXybStatus().equals("3")){
				isxybsecflay = "赎回中";
			}else if(polPayCostBO.getXybStatus().equals("4")){
				isxybsecflay = "赎回失败";
			}else if(polPayCostBO.getXybStatus().equals("5")){
				isxybsecflay = "已赎回待抵缴";
			}else if(polPayCostBO.getXybStatus().equals("6")){
				isxybsecflay = "抵缴中";
			}else if(polPayCostBO.getXybStatus().equals("7")){
				isxybsecflay = "抵缴成功";
			}else if(polPayCostBO.getXybStatus().equals("8")){
				isxybsecflay = "抵缴失败";
			}else if(polPayCostBO.getXybStatus().equals("9")){
				isxybsecflay = "申购中";
			}
		}
		
		tx_treasure_state.setText(isxybsecflay);
		
		// First link of the chain; its response is handled by the firstCanMsgOrIvr case.
		hessianRequest(PaymentImFragment.this, firstCanMsgOrIvr, "发送短信按钮区分",
				new Object[] { premIdIndex, policyNoIndex }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	/**
	 * Setup responses each request the next step: firstCanMsgOrIvr, getBankChannel, getBankMes,
	 * getRenewalOfQuotaInfo. Payment responses run getPremStatus, optionally insertPaymentInfo,
	 * then judgePolicyPayment or insidePolicyPayment.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		switch (actionTag) {
		case firstCanMsgOrIvr:
			validateByMsgOrIvr(resData, true);
			hessianRequest(PaymentImFragment.this, getBankChannel, "获取银行渠道", null, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			break;
		case getBankChannel:

			LogUtils.i("获取银行渠道接口应答");

			resultBO = (ResultBO) resData;
			List<Map<String, Object>> bankChannelList = (List<Map<String, Object>>) resultBO.getResultObj();

			// Null entries are skipped; the next request goes out whether or not any channels
			// arrived.
			if (bankChannelList != null) {
				List<PayBankChannel> saveBankChannelList = new ArrayList<PayBankChannel>();
				LogUtils.i("银行渠道个数list.size(): " + bankChannelList.size());
				for (int i = 0; i < bankChannelList.size(); i++) {
					Map<String, Object> bankChannelMap = bankChannelList.get(i);
					if (bankChannelMap != null) {
						PayBankChannel payBankChannel = new PayBankChannel();
						payBankChannel.setPartnerDesc((String) bankChannelMap.get("PARTNER_DESC"));
						payBankChannel.setPayPartner((String) bankChannelMap.get("PAY_PARTNER"));
						payBankChannel.setForwardWay((String) bankChannelMap.get("FORWARD_WAY"));
						saveBankChannelList.add(payBankChannel);
					}
				}

				// what 1 selects saveBankChannelList in threadHandler.
				Message saveBankChannelMsg = new Message();
				saveBankChannelMsg.what = 1;
				saveBankChannelMsg.obj = saveBankChannelList;
				this.threadHandler.sendMessage(saveBankChannelMsg);
			}
			hessianRequest(PaymentImFragment.this, getBankMes, "获取银行信息", null, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			break;
		case getBankMes:

			LogUtils.i("获取银行信息接口应答");

			resultBO = (ResultBO) resData;
			List<Map<String, Object>> bankMesList = (List<Map<String, Object>>) resultBO.getResultObj();

			if (bankMesList != null) {
				List<PayBankMes> saveBankMeslList = new ArrayList<PayBankMes>();
				LogUtils.i("银行信息个数list.size(): " + bankMesList.size());
				for (int i = 0; i < bankMesList.size(); i++) {
					Map<String, Object> bankMesMap = bankMesList.get(i);
					if (bankMesMap != null) {
						PayBankMes payBankMes = new PayBankMes();
						payBankMes.setBankCode((String) bankMesMap.get("BANK_CODE"));
						payBankMes.setBankName((String) bankMesMap.get("BANK_NAME"));
						payBankMes.setCoreBankCode((String) bankMesMap.get("CORE_BANK_CODE"));
						saveBankMeslList.add(payBankMes);
					}
				}
				Message saveBankMesMsg = new Message();
				saveBankMesMsg.what = 2;
				saveBankMesMsg.obj = saveBankMeslList;
				this.threadHandler.sendMessage(saveBankMesMsg);
			}
			// "" + turns a null id or channel into the text null instead of throwing.
			getRenewalOfQuotaInfo("" + polPayCostBO.getPremId(), "" + polPayCostBO.getSellChannel());
			break;
		case getBankCode:

			LogUtils.i("获取银行代码接口应答");

			break;
		case getCheckCode:

			LogUtils.i("获取验证码接口应答");
			// Locks the account section once a code is issued, so the code stays tied to the bank
			// and account it was sent for.
			disableSubControls(accountLayout);

			resultBO = (ResultBO) resData;
			// 600000 ms in 1000 ms ticks is a ten-minute countdown; MyCount decides when the
			// button unlocks.
			countDown = new MyCount(600000, 1000);
			countDown.start();
			RenewApplyBO resultAuth = (RenewApplyBO) resultBO.getResultObj();
			LogUtils.i("******获取验证码******");
			// The received code is kept both for the local comparison and in the request sent by
			// judgePolicyPayment.
			realAuthCode.setText(resultAuth.getAuthCode());
			lastRenewApplyBO.setApplyId(resultAuth.getApplyId());
			lastRenewApplyBO.setAuthCode(resultAuth.getAuthCode());

			Message message = new Message();
			message.obj = resultAuth.getAuthCode();

			String premIdByGetValidate = polPayCostBO.getPremId().toString();
			String policyByGetValidate = polPayCostBO.getPolicyCode();

			// Asks again for the send mode; with isInit false only the request's auth type
			// changes, not the button.
			hessianRequest(PaymentImFragment.this, canMsgOrIvr, "发送短信按钮区分",
					new Object[] { premIdByGetValidate, policyByGetValidate }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

			break;

		case getPremStatus:
			LogUtils.i("查询缴费状态状态应答");

			resultBO = (ResultBO) resData;
			Map<String, String> resultMap = (Map<String, String>) resultBO.getResultObj();
			String resultFeeStatus = resultMap.get("FEE_STATUS");
			final String resultPremId = resultMap.get("PREM_ID");
			// Status "4" (transfer in progress) warns about paying twice and lets the user wait or
			// pay anyway.
			if (resultFeeStatus != null && resultFeeStatus.equals("4")) {

				String account = bankAccount.getText().toString();
				StringBuffer stringBuffer = new StringBuffer("您的保费正在转账中，");
				String showAccount ;
				// Shows only the last four digits: an account ending 1234 shows 1234; shorter
				// accounts are shown whole.
				if(account.length() >=4){
					showAccount = (account.substring(account.length()-4,account.length()));
				}else{
					showAccount = account;
				}
				stringBuffer.append("请您确认尾数为【"+showAccount+"】账号是否足额，以免重复交费！");
				final String logMsgInfo = stringBuffer.toString();

				DialogHelper.showChoiceDialog(getActivity(), "系统提示",
							     stringBuffer.toString(),
						"是，等待公司转账", "否，继续自助交费", new DialogHelper.DialogYesNoBtnClickBack() {
						
							@Override
							public void onYesNoButtonClick(int resultBtnTag) {

								// Waiting only re-enables the button; continuing first logs the
								// warning text, and the transfer follows from the
								// insertPaymentInfo response.
								if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.LEFT_BUTTON_TAG) {
									LogUtils.i("点击左边[是，等待公司转账]按钮，返回至列表页面，不作处理 ");

									changesConfirPayTrue();

								} else if (resultBtnTag == DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG) {
									LogUtils.i("点击右边[否，继续自助交费]按钮，先记录日志，然后页面跳转");
									
									ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
									String userId = loginUser.getUserId();

									hessianRequest(PaymentImFragment.this, insertPaymentInfo, "支付提示信息日志记录",
											new Object[] { resultPremId, userId, logMsgInfo }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
								}
							}
						});

			}else 	if (resultFeeStatus != null
                && (resultFeeStatus.equals("1") || resultFeeStatus.equals("6"))) {

					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "您的保费已由其它渠道收费成功，本次交易取消!");
		             changesConfirPayTrue();
		 } else
            if (resultFeeStatus != null && (resultFeeStatus.equals("0") || resultFeeStatus.equals("3"))) {

				callPaymentInterface();

			}else if (resultFeeStatus != null && !(resultFeeStatus.equals("0")) && !(resultFeeStatus.equals("1"))
				      && !(resultFeeStatus.equals("3")) && !(resultFeeStatus.equals("4"))
				      && !(resultFeeStatus.equals("6"))) {

				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "不可缴费!");
				changesConfirPayTrue();
			}
			break;
		// The transfer is sent only after the log call succeeds; a failed log only re-enables the
		// button.
		case insertPaymentInfo:
			LogUtils.i("支付提示信息日志记录应答");

			resultBO = (ResultBO) resData;
			callPaymentInterface();
			break;
		// Both transfer responses go to the same result handling.
		case judgePolicyPayment:
			LogUtils.i("有短信验证新增转账申请接口应答");

			resultBO = (ResultBO) resData;
			forwardToPaymentResult(resultBO);

			break;
		case insidePolicyPayment:
			LogUtils.i("无短信验证新增转账申请接口");

			resultBO = (ResultBO) resData;
			forwardToPaymentResult(resultBO);

			break;
		case canMsgOrIvr:

			validateByMsgOrIvr(resData, false);

			break;
		// Bank codes with per-channel limits; PARTNER_ID is cast to Long and ACC_TYPE to Integer
		// before becoming text, so the response must use those types.
		case getRenewalOfQuotaInfo:
			LogUtils.e("限额支付接口 ");
			resultBO = (ResultBO) resData;
			List<Map<String, Object>> bankCodeList = (List<Map<String, Object>>) resultBO.getResultObj();

			if (bankCodeList != null) {
				List<PayBankCode> saveBankCodelList = new ArrayList<PayBankCode>();
				LogUtils.i("银行代码个数list.size(): " + bankCodeList.size());
				for (int i = 0; i < bankCodeList.size(); i++) {
					Map<String, Object> bankCodeMap = bankCodeList.get(i);
					if (bankCodeMap != null) {
						PayBankCode payBankCode = new PayBankCode();
						payBankCode.setBANKCODE((String) bankCodeMap.get("BANK_CODE"));
						payBankCode.setBANKNAME((String) bankCodeMap.get("BANK_NAME"));
						payBankCode.setCERTITYPE((String) bankCodeMap.get("CERTI_TYPE"));
						payBankCode.setCERTICODE((String) bankCodeMap.get("CERTI_CODE"));
						payBankCode.setPARTNERID("" + (Long) bankCodeMap.get("PARTNER_ID"));
						payBankCode.setPROVINCECITY((String) bankCodeMap.get("PROVINCE_CITY"));
						payBankCode.setSYSCODE((String) bankCodeMap.get("FORWARD_WAY"));
						payBankCode.setMAXAMOUNT((String) bankCodeMap.get("MAX_AMOUNT"));
						payBankCode.setCHANNELNAME((String) bankCodeMap.get("CHANNEL_NAME"));
						payBankCode.setPARTNERNAME((String) bankCodeMap.get("PARTNER_NAME"));
						payBankCode.setACCTYPE("" + (Integer) bankCodeMap.get("ACC_TYPE"));
						payBankCode.setTYPENAME((String) bankCodeMap.get("TYPE_NAME"));
						payBankCode.setDATEMAXAMOUNT((String) bankCodeMap.get("DATE_MAXAMOUNT"));

						saveBankCodelList.add(payBankCode);
					}
				}

				Message saveBankCodeMsg = new Message();
				saveBankCodeMsg.what = 3;
				saveBankCodeMsg.obj = saveBankCodelList;
				this.threadHandler.sendMessage(saveBankCodeMsg);
				// Only when codes arrived: "waitForDB" reaches onReceiveMessage, which runs
				// initBankChannel; the save on the worker thread is not awaited, so the delay
				// argument of 1000 is what puts the read after the write.
				postMessage("waitForDB", 1000);

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Setup failures only reach the base handler, so a failed setup step ends the chain and the
	 * grid is never built. A failed code request unlocks the get-code button.
	 */
	@Override
	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
		switch (actionTag) {
		case firstCanMsgOrIvr:
			break;
		case getBankChannel:
			break;
		case getBankMes:
			break;
		case getBankCode:
			break;
		case getCheckCode:

			LogUtils.i("获取验证码接口应答");
			getMessageOrIvrValidateCode.setEnabled(true);
			getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background);
			changesConfirPayTrue();
			break;
		case judgePolicyPayment:

			LogUtils.i("有短信验证新增转账申请接口应答");
			changesConfirPayTrue();
			break;
		case insidePolicyPayment:

			LogUtils.i("无短信验证新增转账申请接口");
			changesConfirPayTrue();
			break;
		case getPremStatus:
			changesConfirPayTrue();
			break;
		case insertPaymentInfo:
			LogUtils.i("支付提示信息日志记录应答");
			changesConfirPayTrue();
			break;
		case canMsgOrIvr:
			changesConfirPayTrue();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs for every tag, so the confirm button is re-enabled whenever any request finishes, setup
	 * ones included.
	 */
	@Override
	public void onResponsFinished(int actionTag) {
		super.onResponsFinished(actionTag);
		changesConfirPayTrue();
	}

	/**
	 * Single place that restores the confirm button's enabled state and art.
	 */
	private void changesConfirPayTrue() {
		confirmPay.setEnabled(true);
		confirmPay.setBackgroundResource(R.drawable.cf_pay);
	}

	/**
	 * Flag "1" sends the request with the received code; flag "0" adds premium id and plant id and
	 * sends the no-code request; any other value sends nothing.
	 */
	private void callPaymentInterface() {
		if (this.payParamAuthFlag.equals("1")) {
			// 有短信验证
			hessianRequest(PaymentImFragment.this, judgePolicyPayment, "有短信验证新增转账申请接口",
					new Object[] { lastRenewApplyBO }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		} else if (this.payParamAuthFlag.equals("0")) {
			// 无短信验证
			this.lastRenewApplyBO.setPremId(polPayCostBO.getPremId().toString());
			this.lastRenewApplyBO
					.setPlantId(SharedSettingKit.getInstance().getPlantID());
			hessianRequest(PaymentImFragment.this, insidePolicyPayment, "无短信验证新增转账申请接口",
					new Object[] { lastRenewApplyBO }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	/**
	 * Reads STATUS and FORWARDWAY from the response map; a null map changes nothing.
	 */
	private void validateByMsgOrIvr(Object resData, boolean isInit) {
		LogUtils.i("发送短信按钮区分接口应答");

		resultBO = (ResultBO) resData;
		Map<String, String> resultMap = (Map<String, String>) resultBO.getResultObj();
		String status;
		String forwardWay;
		if (resultMap != null) {
			LogUtils.i("短信应答 map.size(): " + resultMap.size());
			// The same keys are read on each pass, so the values kept are those of the map itself.
			for (int i = 0; i < resultMap.size(); i++) {
				status = resultMap.get("STATUS");
				forwardWay = resultMap.get("FORWARDWAY");
				forwordwayes = resultMap.get("FORWARDWAY");
				messageOrIvrBtnStatus = status;
				LogUtils.i("短信应答status: " + status);
				LogUtils.i("forwardWay: " + forwardWay);
			}

			// MSG_CAN gives auth type "1", IVR_CAN type "2" with the voice label, NOT_CAN an empty
			// type and a locked button; any other status changes nothing.
			if (this.messageOrIvrBtnStatus.equals("MSG_CAN")) {
				changeMesValiParamAndBtnText("1", "获取验证码", true, isInit);
			} else if (this.messageOrIvrBtnStatus.equals("IVR_CAN")) {
				changeMesValiParamAndBtnText("2", "获取语音验证码", true, isInit);
			} else if (this.messageOrIvrBtnStatus.equals("NOT_CAN")) {
				changeMesValiParamAndBtnText("", "获取验证码", false, isInit);
			}
		}
	}

	/**
	 * Auth type and send mode always get the same value; the button is touched only on the first
	 * response.
	 */
	private void changeMesValiParamAndBtnText(String authType, String btnText, boolean isEnable, boolean isInit) {
		lastRenewApplyBO.setAuthType(authType);
		lastRenewApplyBO.setSendMode(authType);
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

	/**
	 * An error code other than "0", "1" or "-1" shows the server message; those three codes open
	 * the result page with the record and response; a null error only re-enables the button.
	 */
	private void forwardToPaymentResult(ResultBO resultBO) {

		changesConfirPayTrue();

		com.evletix.mobile.basic.Error error = resultBO.getError();
		if (error != null
				&& !(error.getErrCode().equals("0") || error.getErrCode().equals("1") || error.getErrCode().equals(
						"-1"))) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", error.getMessage());

		} else if (error != null) {
			PaymentResultFragment paymentResultFragment = new PaymentResultFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("PaymentImPolPayCostBO", this.polPayCostBO);
			bundle.putSerializable("PaymentImResultBO", resultBO);
			bundle.putString("certiCode", certiCode);
			bundle.putString("celler", celler);
			paymentResultFragment.setArguments(bundle);
			pushFragmentController(paymentResultFragment);

		}
	}

	/**
	 * Picks the starting channel from the policy's bank: incomplete bank data or an unsupported
	 * bank falls back to XQAPP0001_4 with a warning; otherwise the channel comes from the local
	 * store. It then sets the channel on the validate object and builds the grid.
	 */
	private void initBankChannel() {

		String initValiBankCode = polPayCostBO.getBankCode();
		String initValiBankAccount = polPayCostBO.getBankAccount();

		if (StringUtils.isBlank(initValiBankCode) || StringUtils.isBlank(initValiBankAccount)) {
			choosedBankFinal.setBackgroundResource(0);
			bankAccount.setText("");
			defaultBankChannel = "XQAPP0001_4";
			brRadio.setBackgroundResource(R.drawable.channel_br_c);
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", "默认缴费银行信息不完整，请重新填写银行信息！");

		} else {

			String cftIsHasBankCode = BusiService.bankCodeIsBelongCFT(polPayCostBO.getBankCode());
			// Only when BusiService.bankCodeIsBelongCFT returns "0" is the channel looked up from
			// the limits table; any other answer keeps XQAPP0001_4 without a warning.
			if (!EmptyUtil.isEmpty(cftIsHasBankCode) && cftIsHasBankCode.equals("0")) {
				Map<String, Object> result = BusiService.bankCodeMaxAmountChannel(polPayCostBO.getBankCode());
				if (result.get("forwardWay") != null) {
					defaultBankChannel = (String) result.get("forwardWay");
					changesChannel(defaultBankChannel);
				} else {
					choosedBankFinal.setBackgroundResource(0);
					bankAccount.setText("");
					defaultBankChannel = "XQAPP0001_4";
					brRadio.setBackgroundResource(R.drawable.channel_br_c);
					DialogHelper.showConfirmDialog(getActivity(), "提示信息",
							"该保单收费账号所属开户银行不属于移动支付支持范围，请更换银行账号后继续操作！");
				}
			} else {
				defaultBankChannel = "XQAPP0001_4";
				brRadio.setBackgroundResource(R.drawable.channel_br_c);
			}
		}
		payBankValidateBO.setPayChannel(defaultBankChannel);
		initBankIcons(defaultBankChannel, defaultBankChannel, payBankValidateBO);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	/**
	 * Rebuilds the bank pager for clickForwardWay: resolves the bank code to pre-select, finds its
	 * page, runs the certificate and city checks for it, then makes one grid page per ten banks.
	 */
	public void initBankIcons(final String defaultForwardWay, final String clickForwardWay,
			PayBankValidateBO payBankValidateBO) {

		String displayForwardWay = clickForwardWay;
		fiaForwardWayCode.setText(displayForwardWay);
		String bankCode = "";
		// Bank code resolution: after the first call, or with an account entered, it starts from
		// the policy's code; a different non-empty fiaBankCode wins; with no account the field's
		// code or "" is used; otherwise the policy's code is written back to the field.
		if (!EmptyUtil.isEmpty(bankAccount.getText()) || !isfirst) {
			bankCode = polPayCostBO.getBankCode();

			if (!EmptyUtil.isEmpty(fiaBankCode.getText()) && !fiaBankCode.getText().equals(bankCode)) {
				bankCode = fiaBankCode.getText().toString();
			} else if (EmptyUtil.isEmpty(bankAccount.getText())) {
				if (!EmptyUtil.isEmpty(fiaBankCode.getText())) {
					bankCode = fiaBankCode.getText().toString();
				} else {
					bankCode = "";
				}
			} else {
				fiaBankCode.setText(bankCode);
			}
		} else {
			// First call with an empty account: bankCode stays empty and the field gets "9999".
			fiaBankCode.setText("9999");
		}
		isfirst = false;

		Map<String, Object> resMap = BusiService.queryBankIcons(displayForwardWay);

		List<String> bankNameList = (List<String>) resMap.get("bankNameList");
		List<String> bankCodeList = (List<String>) resMap.get("bankCodeList");

		List<String> bankCertiStatusList = (List<String>) resMap.get("certiStatusList");
		List<String> bankCityFlagList = (List<String>) resMap.get("cityFlagList");
		List<String> bankDescList = (List<String>) resMap.get("bankDescList");
		List<Drawable> bankIcons = (List<Drawable>) resMap.get("bankIconList");
		List<Drawable> bankIconsChoosed = (List<Drawable>) resMap.get("bankIconChoosedList");
		List<Drawable> bankIconsChoosedFinal = (List<Drawable>) resMap.get("bankIconFinalList");

		// Float division then ceiling: 23 banks give 3 pages, 20 give 2, none give 0.
		int PageCount = (int) Math.ceil((bankIcons.size() / BANK_PAGE_SIZE));

		if (this.getActivity() != null) {
			pageControl = new PageControl(getActivity(), (LinearLayout) circleGroup, PageCount);

			// With no default channel the focus search is skipped and the indicator keeps its new
			// default.
			if (!defaultForwardWay.equals("")) {
				int i;
				for (i = 0; i < bankCodeList.size(); i++) {

					if (bankCode.equals(bankCodeList.get(i))) {

						// Integer division: bank index 23 with 10 per page gives page 2; Math.ceil
						// receives a whole number already.
						this.focusPage = (int) Math.ceil(i / PER_PAGE);
						String certiStatusStr = bankCertiStatusList.get(i);
						// Certificate status "1" runs the certificate check, except on a
						// reselection after a cancelled switch.
						if (certiStatusStr.equals("1") && !this.isChange) {
							String bankName = bankNameList.get(i);

							dafaultCertiValidate(defaultForwardWay, payBankValidateBO, bankName);
						}

						this.certiStatus.setText(certiStatusStr);

						String cityFlagStr = bankCityFlagList.get(i);
						// City flag "1" shows the card-city button and makes the confirm and
						// get-code checks require a city.
						defaultBankCityValidate(cityFlagStr);
						cityFlag.setText(cityFlagStr);
						break;
					} else {
						this.focusPage = 0;

					}
				}
				pageControl.selectPage(focusPage);

			}

			// Reset here, so isChange covers only one call; it stays set if the activity was gone.
			this.isChange = false;
			gridViewMap = new HashMap<Integer, BankGridView>();

			if (bankGridViewAdapter != null) {
				bankGridViewAdapter = null;
				bankViewPagerAdapter = null;
			}

			// Each page gets its own adapter with its page index and the full lists, plus the
			// shared views and validate object; the adapter is also the page's item click
			// listener.
			for (int i = 0; i < PageCount; i++) {
				BankGridView bankGridView = new BankGridView(getActivity());
				bankGridViewAdapter = new BankGridViewAdapter(getActivity(), i, bankNameList, bankCodeList,
						bankCertiStatusList, bankCityFlagList, bankDescList, bankIcons, bankIconsChoosed,
						bankIconsChoosedFinal, bankCode, defaultForwardWay, clickForwardWay);
				bankGridViewAdapter.setChoosedBankFinal(choosedBankFinal);
				bankGridViewAdapter.setBankDesc(bankDesc);
				bankGridViewAdapter.setCertiStatus(certiStatus);
				bankGridViewAdapter.setCityFlag(cityFlag);
				bankGridViewAdapter.setBankCityBtnLayout(bankCityBtnLayout);
				bankGridViewAdapter.setFiaBankCode(fiaBankCode);
				bankGridViewAdapter.setAuthCodeFlag(this.authCodeFlag);
				bankGridViewAdapter.setValidateLayout(validateLayout);
				bankGridViewAdapter.setPayBankValidateBO(payBankValidateBO);

				bankGridView.setAdapter(bankGridViewAdapter);
				// Five columns, so a full page of 10 banks shows as two rows.
				bankGridView.setNumColumns(5);
				bankGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
				bankGridView.setOnItemClickListener(bankGridViewAdapter);
				
				
				gridViewMap.put(i, bankGridView);
			}

			bankViewPagerAdapter = new BankViewPagerAdapter(getActivity(), gridViewMap);
			bankViewPager.setAdapter(bankViewPagerAdapter);
			bankViewPager.setCurrentItem(focusPage);

			rlPayChannel.setVisibility(View.VISIBLE);

			// Radios are only made visible for channels in the local channel table; none are
			// hidden here.
			List<PayBankChannel> channelList = BusiService.queryBankChannel();

			if (channelList != null) {
				for (int i = 0; i < channelList.size(); i++) {

					String forward = channelList.get(i).getForwardWay();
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
			// Re-enables the back button disabled in oninitCenterView, whether or not the grid was
			// built.
			backBtn.setEnabled(true);
		}else{
			backBtn.setEnabled(true);
		}
	}

	/**
	 * City flag "1" shows the card-city button; any other value hides it.
	 */
	private void defaultBankCityValidate(String cityFlagStr) {
		if (cityFlagStr.equals("1")) {
			bankCityBtnLayout.setVisibility(View.VISIBLE);
		} else {
			bankCityBtnLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Warns when certificate type or code is blank, or for channel XQAPP0001_2 when the type is
	 * "3" or "8"; it only warns and does not block payment.
	 */
	private void dafaultCertiValidate(String defaultForwardWay, PayBankValidateBO payBankValidateBO, String bankName) {

		String certiType = payBankValidateBO.getCertiType();
		String certiCode = payBankValidateBO.getCertiCode();
		if (StringUtils.isBlank(certiType) || StringUtils.isBlank(certiCode)) {
			String busiMessage = "您在我司预留的证件号码为空或有误，不能通过" + getChannelChsDesc(defaultForwardWay) + bankName
					+ "进行收费，请尝试通过其它渠道进行缴费！";
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", busiMessage);
		} else if (defaultForwardWay.equals("XQAPP0001_2")) {
			// 银行渠道为快钱且证件类型为3或8时，提示用户改为其它渠道缴费
			if (certiType.equals("3") || certiType.equals("8")) {
				String busiMessage = "您在我司预留的证件号码为空或有误，不能通过" + getChannelChsDesc(defaultForwardWay) + bankName
						+ "进行收费，请尝试通过其它渠道进行缴费！";
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", busiMessage);
			}
		}
	}

	/**
	 * On action "onchangedate" with a non-empty "bankCode" extra, rebuilds the grid using that
	 * extra as both default and clicked channel code.
	 */
	private class BankCodeBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("onchangedate") && !EmptyUtil.isEmpty(intent)) {
				if (!EmptyUtil.isEmpty(intent.getStringExtra("bankCode"))) {
					initBankIcons(intent.getStringExtra("bankCode"), intent.getStringExtra("bankCode"),
							payBankValidateBO);
				}
			}
		}
	}

	// 发送短信 计时
	private class MyCount extends CountDownTimerUtil {

		/**
		 * Timer for the get-code button: locked for the first minute, then showing the remaining
		 * seconds next to the mode's label.
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * At zero the button returns to its mode's label with no time shown.
		 */
		@Override
		public void onFinish() {
			configValidateBTN("");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (getActivity() != null) {
				String showTime = "(" + millisUntilFinished / 1000 + ")";
				// Seconds remaining at or above 540 keep the button locked: 545000 ms shows
				// "(545)" locked, 539000 ms shows "(539)" with the button unlocked for MSG_CAN or
				// IVR_CAN.
				if ((millisUntilFinished / 1000) >= 540) {

					getMessageOrIvrValidateCode.setEnabled(false);

					getMessageOrIvrValidateCode.setText(messageBtnTextShow + showTime);
					getMessageOrIvrValidateCode.setBackgroundResource(R.drawable.get_vilidate_btn_background_dis);

				} else {

					configValidateBTN(showTime);
				}
			}
		}

		/**
		 * NOT_CAN keeps the button locked; any other unlisted status leaves it unchanged.
		 */
		private void configValidateBTN(String showTime) {
			if (messageOrIvrBtnStatus.equals("MSG_CAN")) {
				changeMessageBtnText("获取验证码", showTime, R.drawable.get_vilidate_btn_background, true);
			} else if (messageOrIvrBtnStatus.equals("IVR_CAN")) {
				changeMessageBtnText("获取语音验证码", showTime, R.drawable.get_vilidate_btn_background, true);
			} else if (messageOrIvrBtnStatus.equals("NOT_CAN")) {
				changeMessageBtnText("获取验证码", showTime, R.drawable.get_vilidate_btn_background_dis, false);
			}
		}

		private void changeMessageBtnText(String btnText, String showTime, int backgroundResId, boolean isEnabled) {
			getMessageOrIvrValidateCode.setText(btnText + showTime);
			getMessageOrIvrValidateCode.setBackgroundResource(backgroundResId);
			getMessageOrIvrValidateCode.setEnabled(isEnabled);

		}
	}

	/**
	 * Removes the global layout listener added in initWidgetsEvent, so no callback reaches this
	 * fragment after destruction.
	 */
	@Override
	public void onDestroy() {
		if (layoutListener != null) {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
		super.onDestroy();
	}

	/**
	 * Quitting the looper drops any bank-list save not yet handled; the receiver registered in
	 * initWidgets is removed here.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (handlerThread != null) {
			handlerThread.quit();
		}
		if(bankCodeBroadcastReceiver != null){
			getContext().unregisterReceiver(bankCodeBroadcastReceiver);
		}
	}

	/**
	 * Maps the six channel codes to display names used in the certificate warning; any other code
	 * gives an empty string.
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

	/**
	 * Walks the tree recursively: Spinner, ListView and BankViewPager are handled before the
	 * general ViewGroup case because they are groups too. Edit fields, buttons (radio buttons
	 * included, being buttons) and images are disabled; other views are left alone.
	 */
	private void disableSubControls(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {

			View v = viewGroup.getChildAt(i);
			if (v instanceof ViewGroup) {
				if (v instanceof Spinner) {
					Spinner spinner = (Spinner) v;
					spinner.setClickable(false);
					spinner.setEnabled(false);
				} else if (v instanceof ListView) {
					((ListView) v).setClickable(false);
					((ListView) v).setEnabled(false);
				} else if (v instanceof BankViewPager) {

					BankViewPager bkp = (BankViewPager) v;
					// Stops paging and sets every grid child to ignore touches; each child must be
					// a BankGridView for the cast to hold.
					bkp.setNoScroll(true);
					for (int j = 0; j < bkp.getChildCount(); j++) {
						((BankGridView) bkp.getChildAt(j)).setNoTouch(true);
					}
				} else {
					disableSubControls((ViewGroup) v);
				}
			} else if (v instanceof EditextViewEllipsize) {
				((EditextViewEllipsize) v).setEnabled(false);
				((EditextViewEllipsize) v).setClickable(false);
			} else if (v instanceof Button) {
				((Button) v).setEnabled(false);
			} else if (v instanceof ImageView) {
				((ImageView) v).setEnabled(false);
				((ImageView) v).setClickable(false);

			}
		}

	}

	/**
	 * User category "101" needs the code only when the typed account differs from the one on file;
	 * every other category always needs it.
	 */
	private void setAuthCodeFlagAndIsShowByAccount(Editable s, String accountStr) {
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
	 * 注册银行代码变更广播接收器
	 */
	private void getBankCodeRegister() {
		// Must run before any "onchangedate" broadcast is expected; onDestroyView unregisters the
		// same receiver.
		IntentFilter intentFilter = new IntentFilter("onchangedate");
		bankCodeBroadcastReceiver = new BankCodeBroadcastReceiver();
		getContext().registerReceiver(bankCodeBroadcastReceiver, intentFilter);
	}

	/**
	 * 修改渠道显示图片
	 */
	private void changesChannel(String userChooseChannel){
		// Only sets the selected art for the given channel and does not reset the others; an
		// unknown code changes nothing.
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

	/**
	 * Treats a drop of the view's bottom by more than keyHeight as the keyboard opening and a rise
	 * by more than keyHeight as it closing; changes involving a zero bottom are ignored. With
	 * keyHeight 640, 1800 to 1000 sends "true".
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
							   int oldBottom) {

		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
			setMenuVisit("true");
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
			setMenuVisit("false");
		}
	}

	/**
	 * 发送结束广播，设置menu是否显示
	 */
	private void setMenuVisit(String menuVisit){
		// Broadcasts "com.renewal.app.end" with the menuVisit extra as the text "true" or "false".
		Intent intent = new Intent();
		intent.setAction("com.renewal.app.end");
		intent.putExtra("menuVisit", menuVisit);
		BaseApplication.getInstance().sendBroadcast(intent);

	}

}
