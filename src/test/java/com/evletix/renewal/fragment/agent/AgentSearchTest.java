/*
 * Exercises the agent query flow started from the menu. The test fills in a name or code, submits,
 * reads the resulting AgentListFragment's myAgentQuerylist and opens a profile from a row. One
 * test counts text changes on the code field to prove the code is padded exactly once. Another
 * shows that an empty query only raises a dialog.
 */
package com.evletix.renewal.fragment.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.evletix.renewal.bo.agent.MyAgentQueryBO;
import com.evletix.renewal.application.RenewalApplication;
import com.norraria.uitableview.UITableView;
import com.valbelor.renewal.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * 业务员查询: 主界面代理人菜单 → 查询条件 → 分页结果列表 → 业务员资料
 */
@RunWith(RenewalTestRunner.class)
public class AgentSearchTest extends AppTestSupport {

	/** 按姓名查询: 结果列表只含姓名包含所填文字的业务员; 点工号打开来源类型为1的业务员资料 */
	@Test
	public void searchByNameListsMatchingAgentsAndOpensProfile() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		// Opening the agent menu must also switch the application's current module to the agent
		// module.
		assertEquals(RenewalApplication.agentModuleName, RenewalApplication.getInstance().getCurrentModule());
		Fragment query = shown(activity);
		assertTrue(query instanceof AgentQueryFragment);
		((EditText) query.getView().findViewById(R.id.ed_agent_name)).setText("张");
		query.getView().findViewById(R.id.bt_submit).performClick();

		waitFor(() -> shown(activity) instanceof AgentListFragment
				&& ((List<?>) field(shown(activity), "myAgentQuerylist")) != null);
		AgentListFragment list = (AgentListFragment) shown(activity);
		List<MyAgentQueryBO> rows = field(list, "myAgentQuerylist");
		// The name fragment "张" matches two agents, expected in this order.
		assertEquals(2, rows.size());
		assertEquals("张伟", rows.get(0).getAgentQuery().getName());
		assertEquals("张敏", rows.get(1).getAgentQuery().getName());

		UITableView table = (UITableView) list.getView().findViewById(R.id.agent_ListUiTabView);
		ListAdapter adapter = table.getAdapter();
		// The row view is built straight from the adapter, so the click reaches a real row view
		// without the table having laid it out.
		TextView id = (TextView) adapter.getView(0, null, table).findViewById(R.id.agent_id);
		assertEquals("00000000001", id.getText().toString());
		id.performClick();
		waitFor(() -> shown(activity) instanceof AgentFragment
				&& "张伟".equals(((TextView) shown(activity).getView().findViewById(R.id.agnet_name)).getText().toString()));
	}

	/** 按工号查询: 键盘收起时所填工号补零到11位, 只设一次(此后的布局不再改写); 结果只含该工号的业务员 */
	@Test
	public void searchByCodePadsTheCodeOnce() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		Fragment query = shown(activity);
		EditText code = (EditText) query.getView().findViewById(R.id.ed_agent_code);
		// A one-element array lets the anonymous watcher increment a count. A plain local could
		// not be changed, because captured locals must be effectively final.
		int[] changes = { 0 };
		code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 填写一次, 补零一次; 再多即每次布局都在改写
				assertTrue("code set again at a layout pass", ++changes[0] <= 2);
			}
		});
		code.setText("1");
		// Idling the main looper for a second runs the posted work and the layout passes. The
		// field then holds "1" padded with ten zeros to 11 digits, and the watcher fails the test
		// if any later pass writes it again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00000000001", code.getText().toString());

		query.getView().findViewById(R.id.bt_submit).performClick();
		waitFor(() -> shown(activity) instanceof AgentListFragment
				&& ((List<?>) field(shown(activity), "myAgentQuerylist")) != null);
		List<MyAgentQueryBO> rows = field(shown(activity), "myAgentQuerylist");
		// Searching by the padded code returns exactly one agent.
		assertEquals(1, rows.size());
		assertEquals("张伟", rows.get(0).getAgentQuery().getName());
	}

	/** 两个条件都不填: 提示至少输入一个查询条件, 停在查询界面 */
	@Test
	public void emptyCriteriaAreRefused() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_agent);
		Fragment query = shown(activity);
		query.getView().findViewById(R.id.bt_submit).performClick();

		// The refusal is shown as a dialog, and the check after it proves no navigation happened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shown(activity) instanceof AgentQueryFragment);
	}
}
