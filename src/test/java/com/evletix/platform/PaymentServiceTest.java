/*
 * Calls the payment service through the mobile gateway as the app would, and checks the refusals
 * it makes and the limit on sending codes. setUp starts the server and reloads the "payment" data
 * set, so every test sees the same premiums and send counters. It then logs agent01 in through
 * /mobile/login to get a MobileSession token. That order is needed because the business client
 * that proxies Payment to /mobile/payment carries the token. Each test builds a RenewApplyBO with
 * apply() and checks the error code, plus, where relevant, that no fee status or apply row
 * changed.
 */
package com.evletix.platform;

import static com.evletix.intserv.server.ServerTestSupport.BASE;
import static com.evletix.intserv.server.ServerTestSupport.PASSWORD_CIPHER;
import static org.junit.Assert.assertEquals;

import com.evletix.intserv.mservice.auth.login.MLoginServiceInter;
import com.evletix.intserv.mservice.auth.session.MobileSession;
import com.evletix.intserv.renew.payment.renewbo.RenewApplyBO;
import com.evletix.intserv.server.GatewayClient;
import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.mobile.basic.ResultBO;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The payment service of the business-platform replacement, called through the mobile gateway as
 * the app calls it: the checks it makes before it accepts a transfer, and the SMS/voice limit.
 */
public class PaymentServiceTest {

	/** The payment calls the gateway forwards to /platform/payment. */
	public interface Payment {
		ResultBO getAuthSendMode(String premId, String policyCode);

		ResultBO getAuthCode(RenewApplyBO apply);

		ResultBO applyTransferWithAuth(RenewApplyBO apply);

		ResultBO applyTransfer(RenewApplyBO apply);
	}

	/**
	 * Rebuilt in setUp for every test, so each test calls with a fresh session.
	 */
	private Payment payment;

	@Before
	public void setUp() throws Exception {
		ServerTestSupport.start();
		resetPlatformData();
		// The login client and the business client use the same device string, and the business
		// client also gets user id 1001 and the token from the login.
		GatewayClient login = ServerTestSupport.loginClient("agent01", PASSWORD_CIPHER, "dev-pay");
		MobileSession session = (MobileSession) login.create(MLoginServiceInter.class, BASE + "/mobile/login").login("agent01")
				.getResultObj();
		payment = ServerTestSupport.businessClient("agent01", "1001", session.getToken(), "dev-pay").create(Payment.class,
				BASE + "/mobile/payment");
	}

	/** 短信验证码不符: 不受理转账, 保费仍为未缴费 */
	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		// Premium 500001 paid from account 6222020200001234567 at bank 0102.
		RenewApplyBO apply = apply("500001", "3500.00", "6222020200001234567", "0102");
		// Requesting a code creates the apply; its id is copied onto the request so the
		// confirmation refers to it.
		RenewApplyBO code = (RenewApplyBO) payment.getAuthCode(apply).getResultObj();
		apply.setApplyId(code.getApplyId());
		// Picks a code sure to differ: if the real code is 000000 it sends 111111, otherwise
		// 000000.
		apply.setAuthCode(code.getAuthCode().equals("000000") ? "111111" : "000000");
		apply.setAuthType("1");

		ResultBO result = payment.applyTransferWithAuth(apply);
		assertEquals("E01", result.getError().getErrCode());
		// After E01 the premium's fee_status must still be 0.
		assertEquals("0", ServerTestSupport.value("select fee_status from PF_PAYMENT_PREM where prem_id = 500001"));
	}

	/** 不经短信验证时只能从保单的默认账号缴费 */
	@Test
	public void transferWithoutCodeFromAnotherAccountIsRefused() throws Exception {
		// The account differs from the one used elsewhere for premium 500001, so the transfer
		// without a code is refused with E06 and no PF_PAYMENT_APPLY row may exist.
		ResultBO result = payment.applyTransfer(apply("500001", "3500.00", "6222020200009999999", "0102"));
		assertEquals("E06", result.getError().getErrCode());
		assertEquals("0", ServerTestSupport.value("select count(*) from PF_PAYMENT_APPLY where prem_id = '500001'"));
	}

	/** 应缴金额超过所选银行在该渠道的单笔限额: 拒绝 */
	@Test
	public void transferOverTheBanksSingleLimitIsRefused() throws Exception {
		// 10000.00 at bank 0308 exceeds that bank's 5000 single-payment limit named in the
		// message, giving E08.
		ResultBO result = payment.applyTransfer(apply("500004", "10000.00", "6225880000001111222", "0308"));
		assertEquals("E08", result.getError().getErrCode());
		assertEquals("缴费金额超过该银行单笔限额5000元", result.getError().getMessage());
	}

	/** 当天前3次发短信验证码, 第4、5次改发语音, 之后不能再发 */
	@Test
	public void codesTurnFromSmsToVoiceToNone() throws Exception {
		RenewApplyBO apply = apply("500001", "3500.00", "6222020200001234567", "0102");
		// Trace: sends 1 to 3 return mode 1, and the status then reads IVR_CAN; send 4 is made
		// without checking it, send 5 returns mode 2, and the status then reads NOT_CAN.
		for (int i = 0; i < 3; i++) {
			assertEquals("1", ((RenewApplyBO) payment.getAuthCode(apply).getResultObj()).getSendMode());
		}
		assertEquals("IVR_CAN", ((Map<?, ?>) payment.getAuthSendMode("500001", "000000123456789").getResultObj()).get("STATUS"));
		payment.getAuthCode(apply);
		assertEquals("2", ((RenewApplyBO) payment.getAuthCode(apply).getResultObj()).getSendMode());
		assertEquals("NOT_CAN", ((Map<?, ?>) payment.getAuthSendMode("500001", "000000123456789").getResultObj()).get("STATUS"));
	}

	/**
	 * Callers choose premium, amount, account and bank; forwardWay and mobile number are the same
	 * for every test. The amount is parsed from a string so BigDecimal keeps exactly two decimals.
	 */
	private static RenewApplyBO apply(String premId, String amount, String accNum, String bankCode) {
		RenewApplyBO apply = new RenewApplyBO();
		apply.setPremId(premId);
		apply.setAmount(new BigDecimal(amount));
		apply.setAccNum(accNum);
		apply.setBankCode(bankCode);
		apply.setForwardWay("XQAPP0001_4");
		apply.setMobileNum("13800000001");
		return apply;
	}

	/** Every test starts from the replacement's own data set. */
	static void resetPlatformData() throws Exception {
		// Called from setUp before the login, so the gateway session is created against freshly
		// loaded data.
		ServerTestSupport.reloadPlatformData("payment");
	}
}
