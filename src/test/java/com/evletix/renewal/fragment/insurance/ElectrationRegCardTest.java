package com.evletix.renewal.fragment.insurance;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 电子面访登记卡: 按拜访任务查出登记卡(保单、服务人员、最近一次拜访); 最近一次联系成功的登记卡要客户签名,
 * 没签名就生成时提示。
 */
@RunWith(RenewalTestRunner.class)
public class ElectrationRegCardTest extends AppTestSupport {

	@Test
	public void cardOfAVisitNeedsASignature() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_insurance);
		ElectrationRegCardFragment card = new ElectrationRegCardFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("visitBaseId", 7002L);
		card.setArguments(bundle);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(card);
		idle();

		waitFor(() -> text(card, R.id.tv_servicer_name).equals("周服务"));
		assertEquals("000000000100002", text(card, R.id.tv_insurance_number));

		click(card, R.id.bt_create);
		assertEquals("签名信息为空", dialogMessage());
	}
}
