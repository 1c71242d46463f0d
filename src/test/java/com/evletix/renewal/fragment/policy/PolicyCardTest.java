/*
 * Drives the policy screens through the face-visit registration card flow, using the support base
 * class helpers openMenu, shown, waitFor, row and count to navigate and wait. The before-method
 * opens the policy menu at index 0 and keeps the activity in a field that both tests use. The
 * first test saves a full visit form, signs the card shown in the same fragment and creates it. It
 * then checks the server attachment table, the card icon in the visit history and the file header
 * of the started PDF viewer. The second test reaches the same signing steps from a two-policy
 * batch through the card list, and the private sign method feeds one touch stroke to a signature
 * pad.
 */
package com.evletix.renewal.fragment.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.DisaplayPDFActivity;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.valbelor.renewal.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 电子面访登记卡: 面访登记保存后在同一界面签名生成登记卡(PDF); 拜访历史列出该次拜访, 打开登记卡PDF
 */
@RunWith(RenewalTestRunner.class)
public class PolicyCardTest extends AppTestSupport {

	/**
	 * Reassigned by the before-method for each test, so no activity carries over from one test to
	 * the next.
	 */
	private RenewalActivity activity;

	@Before
	public void openPolicyMenu() {
		activity = openMenu(R.id.renewal_menu_policy, 0);
	}

	@Test
	public void faceVisitIsSignedIntoACardThatTheHistoryOpens() throws Exception {
		// With no typein argument the add fragment shows the full layout, as the asserts after the
		// wait check; PolicyVisitTest passes typein 2 to get the short form instead.
		PolicyVisitAddFragment add = new PolicyVisitAddFragment();
		Bundle args = new Bundle();
		args.putString("policyCode", "000000000100003");
		args.putString("renewalType", "1");
		args.putString("liabilityState", "有效");
		add.setArguments(args);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(add);
		final View form = shown(activity).getView();
		// The policy code text is filled only once the fragment has loaded its data, so without
		// this wait the visibility checks would run against an unfilled form.
		waitFor(() -> "000000000100003".equals(((TextView) form.findViewById(R.id.tv_policyCode)).getText().toString()));
		// 只显示完整录入表, 简表的项目不出现
		assertTrue(form.findViewById(R.id.tv_linkType).isShown());
		assertFalse(form.findViewById(R.id.tv_linkType_dd).isShown());
		assertFalse(form.findViewById(R.id.btn_save_visit_dd).isShown());

		((TextView) form.findViewById(R.id.tv_linkType)).setText("面访客户");
		((TextView) form.findViewById(R.id.tv_prePay)).setText("当月缴费");
		((EditText) form.findViewById(R.id.ed_memo)).setText("面访, 客户签名确认当月缴费");
		// Save opens a confirmation dialog, and its positive button must be pressed before the
		// card fields below can fill.
		form.findViewById(R.id.savebtn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// 保存后同一界面显示登记卡, 内容由平台按保单和刚存的拜访给出
		waitFor(() -> "000000000100003".equals(((TextView) form.findViewById(R.id.tv_insurance_number)).getText().toString()));
		// The servicer name comes from server data for this policy, not from anything the test
		// typed.
		assertEquals("吴服务", ((TextView) form.findViewById(R.id.tv_servicer_name)).getText().toString());

		// The first image view opens the signature dialog; idling the main looper lets that dialog
		// show before it is looked up as the latest alert dialog.
		form.findViewById(R.id.iv_1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View pad = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cv_sign);
		sign(pad);
		// The signature is confirmed before create is clicked, the same order a user follows on
		// the card.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sign_sure).performClick();
		form.findViewById(R.id.bt_create).performClick();
		waitFor(() -> "生成电子登记卡成功".equals(dialogMessage()));
		// The card attachment is looked up by ATT_ID 7003 and type card; MAX(FILE_ID) picks the
		// newest file, and null would mean no card was stored.
		String fileId = ServerTestSupport.value("SELECT MAX(FILE_ID) FROM PF_POLICY_ATTACH WHERE ATT_ID = 7003 AND ATT_TYPE = 'card'");
		assertNotNull(fileId);

		VisitHistoryDialogFragment history = new VisitHistoryDialogFragment();
		Bundle h = new Bundle();
		h.putString("policyCode", "000000000100003");
		history.setArguments(h);
		history.show(activity.getSupportFragmentManager(), "");
		shadowOf(Looper.getMainLooper()).idle();
		final ListView list = (ListView) history.getView().findViewById(R.id.listview_demo);
		// Waiting for more than one row lets index 1 be read below as the visit just saved;
		// position 0 is not checked.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		View newest = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_eletration_regcard_pdf).getVisibility());
		// Each call removes one queued intent, so the loop empties the queue and the next intent
		// read belongs to the card icon click.
		while (shadowOf(activity).getNextStartedActivity() != null) {
			// 登录时打开的界面
		}
		newest.findViewById(R.id.iv_eletration_regcard_pdf).performClick();
		// peek waits without consuming the intent, so getNextStartedActivity below still returns
		// it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pdf = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisaplayPDFActivity.class.getName(), pdf.getComponent().getClassName());
		// The PDFPath extra names a local file; its first five bytes, decoded as ISO-8859-1, must
		// begin with the %PDF marker, which checks the format and not the content.
		byte[] head = Files.readAllBytes(new File(pdf.getStringExtra("PDFPath")).toPath());
		assertTrue(new String(head, 0, 5, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	/** 批量面访两张保单后打开登记卡列表, 为第一张签名生成登记卡 */
	@Test
	public void batchFaceVisitCardIsMadeFromTheCardList() throws Exception {
		// Applicant 5006 is expected to have 11 rows in the visit table before any row is checked.
		PolicyVisitListFragment visits = new PolicyVisitListFragment();
		Bundle args = new Bundle();
		args.putString("policyCode", "000000000200001");
		args.putString("applicantid", "5006");
		visits.setArguments(args);
		((BaseUIFragment) shown(activity)).setCenterSlideFragment(visits);
		final ListView table = (ListView) shown(activity).getView().findViewById(R.id.policy_visit_ListUiTabView);
		waitFor(() -> count(table) == 11);
		// Checks rows 0 and 1, so exactly two policies go into the batch that tv_all_set opens.
		for (int row = 0; row < 2; row++) {
			((android.widget.CheckBox) row(table, row).findViewById(R.id.cb_item)).setChecked(true);
		}
		shown(activity).getView().findViewById(R.id.tv_all_set).performClick();
		View form = shown(activity).getView();
		((TextView) form.findViewById(R.id.tv_linkType)).setText("面访客户");
		((TextView) form.findViewById(R.id.tv_prePay)).setText("当月缴费");
		((EditText) form.findViewById(R.id.ed_memo)).setText("批量面访");
		form.findViewById(R.id.savebtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// After the batch face visit is saved, the card list replaces the form with one row per
		// checked policy, hence the count of 2.
		waitFor(() -> shown(activity) instanceof ElectronicRegCardListFragment);
		ListView cards = (ListView) shown(activity).getView().findViewById(R.id.electronic_reg_card_ListUiTabView);
		assertEquals(2, count(cards));
		row(cards, 0).findViewById(R.id.tv_electronic_reg_card).performClick();

		assertTrue(shown(activity) instanceof ElectronicRegCardFragment);
		final View card = shown(activity).getView();
		waitFor(() -> "000000000200001".equals(((TextView) card.findViewById(R.id.tv_insurance_number)).getText().toString()));
		card.findViewById(R.id.iv_1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		sign(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cv_sign));
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sign_sure).performClick();
		card.findViewById(R.id.bt_create).performClick();
		// Waits until a card attachment with ATT_ID 7101 exists, since creation finishes after the
		// click returns.
		waitFor(() -> ServerTestSupport.value("SELECT MAX(FILE_ID) FROM PF_POLICY_ATTACH WHERE ATT_ID = 7101 AND ATT_TYPE = 'card'") != null);
		// The newest visit under base id 7102 must carry the batch memo, which ties the card back
		// to the saved batch visit.
		assertEquals("批量面访", ServerTestSupport.value(
				"SELECT MEMO FROM PF_POLICY_VISIT WHERE VISIT_BASE_ID = 7102 ORDER BY VISIT_ID DESC LIMIT 1"));
	}

	/** 在签名板上画一笔 */
	private static void sign(View pad) {
		// All three events share the down time t and are 10 ms apart, moving from (10,10) through
		// (60,40) to (90,50), so the pad gets one down-move-up stroke.
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
	}
}
