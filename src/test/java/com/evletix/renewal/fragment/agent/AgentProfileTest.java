/*
 * Tests the agent profile screen and the agent dialog against a live backend. openProfile pushes
 * an AgentFragment for a given code and is reused by other test classes. The tests check displayed
 * fields and upload an avatar, confirming the server row changes. They also open the info dialog
 * and switch the dialog's tabs. Server state is read with ServerTestSupport SQL queries, so the
 * assertions cover both the screen and what the backend stored.
 */
package com.evletix.renewal.fragment.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.sys.base.fragment.uicontrol.BaseUIFragment;
import com.evletix.sys.widgets.LineGraph.MyChartView;
import com.valbelor.renewal.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 业务员资料: 基本信息与头像上传、个人信息弹窗、非代理人类型业务员的三页弹窗(信息、名下保单、继续率轨迹)
 */
@RunWith(RenewalTestRunner.class)
public class AgentProfileTest extends AppTestSupport {

	/** 打开工号00000000001的资料 */
	static AgentFragment openProfile(RenewalActivity activity, String code) throws Exception {
		// Takes any agent code and passes it under the argument key "agent_code". The fragment is
		// returned only once it is on top and its agentMessageBO has loaded, so callers can read
		// its views straight away.
		AgentFragment profile = new AgentFragment();
		Bundle args = new Bundle();
		args.putString("agent_code", code);
		profile.setArguments(args);
		((BaseUIFragment) shown(activity)).pushFragmentController(profile);
		waitFor(() -> shown(activity) == profile && field(profile, "agentMessageBO") != null);
		return profile;
	}

	/** 资料显示业务员信息; 从相册选图后上传为该业务员头像, 再次打开资料时取回 */
	@Test
	public void profileShowsAgentAndUploadsAvatar() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentFragment profile = openProfile(activity, "00000000001");
		assertEquals("张伟", ((TextView) profile.getView().findViewById(R.id.agnet_name)).getText().toString());
		assertEquals("NO:00000000001", ((TextView) profile.getView().findViewById(R.id.agent_personid)).getText().toString());
		// HEAD_NAME is null before the upload, so the non-null value awaited later can only come
		// from this upload.
		assertNull(ServerTestSupport.value("select HEAD_NAME from PF_AGENT_INFO where EMP_NO = ?", "00000000001"));

		profile.getView().findViewById(R.id.agent_headportrait).performClick();
		File picture = new File(Environment.getExternalStorageDirectory(), "agent-head.jpg");
		// A real 4x4 JPEG is written to external storage so the upload has a decodable file to
		// read.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
				picture);
		// Delivers the picture as the gallery's RESULT_OK answer, with request code 4 and the
		// file's Uri as the intent data.
		profile.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor(() -> ServerTestSupport.value("select HEAD_NAME from PF_AGENT_INFO where EMP_NO = ?", "00000000001") != null);

		// A new fragment for the same code must fetch the stored avatar, and headBytes turning
		// non-null shows that it came back.
		AgentFragment again = openProfile(activity, "00000000001");
		waitFor(() -> field(again, "headBytes") != null);
	}

	/** 个人信息: 弹窗显示业务员详情 */
	@Test
	public void infoDialogShowsDetails() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentFragment profile = openProfile(activity, "00000000003");
		profile.getView().findViewById(R.id.btn_info).performClick();
		waitFor(() -> {
			Fragment f = activity.getSupportFragmentManager().findFragmentByTag("");
			return f instanceof AgentDialogInfoFragment && f.getView() != null
					&& "张敏".equals(((TextView) f.getView().findViewById(R.id.agent_name)).getText().toString());
		});
		Fragment info = activity.getSupportFragmentManager().findFragmentByTag("");
		assertEquals("2020-12-31", ((TextView) info.getView().findViewById(R.id.agent_quitDate)).getText().toString());
	}

	/** 业务员弹窗: 信息页, 名下保单页(按工号), 继续率轨迹页(13月为实收/应收) */
	@Test
	public void agentDialogShowsInfoPoliciesAndRates() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentDialogFragment dialog = showAgentDialog(activity);
		waitFor(() -> dialog.getView() != null
				&& "李娜".equals(((TextView) dialog.getView().findViewById(R.id.agent_name)).getText().toString()));

		dialog.getView().findViewById(R.id.agent_dialog_centor_btn).performClick();
		// The centre tab loads policies by the agent's code, and this agent has 2.
		waitFor(() -> ((List<?>) field(dialog, "clientPloicys")).size() == 2);

		dialog.getView().findViewById(R.id.agent_dialog_right_btn).performClick();
		// The right tab shows the rate charts, and the 13-month chart's map stays null until its
		// data has arrived.
		MyChartView thirteen = (MyChartView) dialog.getView().findViewById(R.id.mychartview_thirteen);
		waitFor(() -> thirteen.getMap() != null);
		// 上月13月全部实收(100%), 本月未收(0%): 点值为减去纵轴下限(0)后的数值
		assertEquals(100.0, thirteen.getMap().get(0.0), 0.001);
		assertEquals(0.0, thirteen.getMap().get(1.0), 0.001);
	}

	/**
	 * Shows the dialog for code 00000000002 without waiting, so each caller decides whether to
	 * wait for its view or act before data arrives.
	 */
	private static AgentDialogFragment showAgentDialog(RenewalActivity activity) {
		AgentDialogFragment dialog = new AgentDialogFragment();
		Bundle args = new Bundle();
		args.putString("agentCode", "00000000002");
		dialog.setArguments(args);
		dialog.show(activity.getSupportFragmentManager(), "");
		return dialog;
	}

	/** 业务员弹窗: 业务员信息到达之前就点页签, 弹窗不崩溃, 信息随后照常显示 */
	@Test
	public void agentDialogTabTappedBeforeInfoArrives() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		AgentDialogFragment dialog = showAgentDialog(activity);
		// Running pending transactions creates the dialog's view immediately, so the left tab is
		// tapped before the agent info can have arrived.
		activity.getSupportFragmentManager().executePendingTransactions();
		dialog.getView().findViewById(R.id.agent_dialog_left_btn).performClick();
		waitFor(() -> "李娜".equals(((TextView) dialog.getView().findViewById(R.id.agent_name)).getText().toString()));
	}
}
