package com.evletix.renewal.fragment.insurance;

import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.click;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.dialogMessage;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.shown;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.text;
import static com.evletix.renewal.fragment.insurance.InsuranceAppSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * 电子面访登记卡: 按拜访任务查出登记卡(保单、服务人员、最近一次拜访); 最近一次联系成功的登记卡要客户签名,
 * 没签名就生成时提示。
 */
@RunWith(RenewalTestRunner.class)
public class ElectrationRegCardTest {

	@Before
	public void setUp() throws Exception {
		InsuranceAppSupport.logIn();
	}

	@After
	public void tearDown() throws Exception {
		InsuranceAppSupport.restoreServerAddress();
	}

	@Test
	public void cardOfAVisitNeedsASignature() throws Exception {
		RenewalActivity activity = Robolectric.buildActivity(RenewalActivity.class).setup().get();
		activity.findViewById(R.id.renewal_menu_insurance).performClick();
		ElectrationRegCardFragment card = new ElectrationRegCardFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("visitBaseId", 7002L);
		card.setArguments(bundle);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(card);
		shadowOf(Looper.getMainLooper()).idle();

		waitFor(() -> text(card, R.id.tv_servicer_name).equals("周服务"));
		assertEquals("000000000100002", text(card, R.id.tv_insurance_number));

		click(card, R.id.bt_create);
		assertEquals("签名信息为空", dialogMessage());
	}
}
