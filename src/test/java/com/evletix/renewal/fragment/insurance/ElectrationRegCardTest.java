/*
 * Checks the electronic visit registration card opened for one visit task, loaded by its
 * visitBaseId argument. Both tests open the insurance menu, put a new card fragment with that id
 * in the centre area and wait for the server data to fill it. The first presses create with no
 * signature and expects a refusal; the second draws a signature, pauses and resumes the activity,
 * and checks that the card still shows the same bitmap instance it stored.
 */
package com.evletix.renewal.fragment.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 电子面访登记卡: 按拜访任务查出登记卡(保单、服务人员、最近一次拜访); 最近一次联系成功的登记卡要客户签名,
 * 没签名就生成时提示; 签名后应用回到前台, 登记卡仍是这份签名。
 */
@RunWith(RenewalTestRunner.class)
public class ElectrationRegCardTest extends AppTestSupport {

	/**
	 * Opens the card of visit 7002 and presses create before any signature is given.
	 */
	@Test
	public void cardOfAVisitNeedsASignature() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_insurance);
		ElectrationRegCardFragment card = new ElectrationRegCardFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("visitBaseId", 7002L);
		card.setArguments(bundle);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(card);
		idle();

		// The service person's name appears only after the card data has loaded.
		waitFor(() -> text(card, R.id.tv_servicer_name).equals("周服务"));
		assertEquals("000000000100002", text(card, R.id.tv_insurance_number));

		click(card, R.id.bt_create);
		// Creating without a signature is refused with this message.
		assertEquals("签名信息为空", dialogMessage());
	}

	/** 签名后应用退到后台再回来: 登记卡仍显示(并将上传)这份签名, 而不是签名占位图 */
	@Test
	public void signatureStaysAfterResume() throws Exception {
		// The test builds its own controller because it must pause and resume the activity.
		ActivityController<RenewalActivity> controller = Robolectric.buildActivity(RenewalActivity.class).setup();
		controller.get().findViewById(R.id.renewal_menu_insurance).performClick();
		idle();
		ElectrationRegCardFragment card = new ElectrationRegCardFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("visitBaseId", 7002L);
		card.setArguments(bundle);
		((BaseUIFragment) shown(controller.get())).setCenterSlideFragment(card);
		waitFor(() -> text(card, R.id.tv_servicer_name).equals("周服务"));

		// Tapping the signature image opens the signing dialog.
		click(card, R.id.iv_1);
		View sign = ShadowDialog.getLatestDialog().findViewById(R.id.cv_sign);
		long now = SystemClock.uptimeMillis();
		// Down, move and up events make one stroke, so the signing view has something to draw
		// before confirming.
		sign.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		sign.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
		sign.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 50, 0));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_sign_sure).performClick();
		idle();
		// Reads the card's private compressed signature through reflection; it must be set once
		// the signature is confirmed.
		Object signature = field(card, "signViewCompressed");
		assertNotNull(signature);

		// Pause then resume stands for leaving the app and coming back.
		controller.pause().resume();
		idle();
		ImageView shownSign = (ImageView) card.getView().findViewById(R.id.iv_1);
		assertTrue(shownSign.getDrawable() instanceof BitmapDrawable);
		// The very same bitmap object must be shown, not a fresh copy or the placeholder image.
		assertSame(signature, ((BitmapDrawable) shownSign.getDrawable()).getBitmap());
	}
}
