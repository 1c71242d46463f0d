/*
 * A search form for agents. Submit passes the agent code and name to a new AgentListFragment, or
 * shows a dialog when both fields are empty. A global layout listener on the window's decor view
 * pads the code field to 11 characters with "0" each time the keyboard looks closed. onDestroy
 * removes that listener.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.valbelor.renewal.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AgentQueryFragment extends BaseUIControlFragment {

	/**
	 * Set in initWidgets; initWidgetsEvent and onDestroy both use it, so initWidgets must run
	 * before initWidgetsEvent or registering the listener dereferences null.
	 */
	private View rootView;
	private View fgView;
	private LayoutInflater inflater;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	@ViewInject(R.id.ed_agent_code)
	private EditText ed_agent_code;

	@ViewInject(R.id.ed_agent_name)
	private EditText ed_agent_name;

	@OnClick(R.id.bt_clear)
	public void clearButton(View v) {
		ed_agent_code.setText("");
		ed_agent_name.setText("");
	}

	@OnClick(R.id.bt_submit)
	public void submitButton(View v) {
		String agent_code = Tools.toString(ed_agent_code.getText());
		String agent_name = Tools.toString(ed_agent_name.getText());
		// The dialog appears only when both fields are exactly empty; one filled field is enough
		// to search, and whitespace-only text passes this check.
		if (agent_code.equals("") && agent_name.equals("")) {
			DialogHelper.showConfirmDialog(getActivity(),"提示信息","请至少输入一个查询条件");
		} else {
			Bundle bundle = new Bundle();
			// Both keys are always stored, even as empty strings, so the list page gets both keys
			// whichever field was used.
			bundle.putString("agent_code", agent_code);
			bundle.putString("agent_name", agent_name);
			// 跳转到查询结果页面
			AgentListFragment f = new AgentListFragment();
			f.setArguments(bundle);
			pushFragmentController(f);
		}
	}

	@Override
	protected void initWidgets() {
		rootView = getActivity().getWindow().getDecorView();
	}

	@Override
	protected void initWidgetsEvent() {

		// This fires on every layout pass; the code is set only when padding changes it, since
		// setting the text asks for another pass.
		layoutListener =
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						rootView.getWindowVisibleDisplayFrame(r);
						// This is the bottom edge of the visible frame. With a decor view 1920
						// high, a closed keyboard gives 1920 >= 1920 and padding runs; an
						// 800-pixel keyboard gives 1120 and it is skipped.
						int screenHeight = r.top + r.height();
						int rootViewHeight = rootView.getHeight();
						if (screenHeight >= rootViewHeight) { // 键盘收起来的时候
							lpadAgentCode();
						}

					}
				};
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void initWidgetsData() {
		// 暫無實現
	}

	@Override
	protected void initWidgetsBackground() {
		// 暫無實現
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_agent_query, null);
		ViewUtils.inject(this, fgView);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("业务员");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
	}

	@Override
	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
	}

	@Override
	public void onResponsFinished(int actionTag) {
		super.onResponsFinished(actionTag);
	}

	@Override
	public void onDestroy() {
		if (rootView != null && layoutListener != null) {
			// Unregistering stops the decor view, which outlives this fragment, from calling back
			// into its destroyed views.
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			layoutListener = null;
		}
		super.onDestroy();
	}

	private void lpadAgentCode() {
		if (ed_agent_code.getText() != null) {
			String agentCode = ed_agent_code.getText().toString();
			// A blank code is left untouched, so clearing the field does not refill it with zeros.
			if (!StringUtils.isBlank(agentCode)) {
				String padded = Tools.lpad(agentCode, 11, "0");
				if (!padded.equals(agentCode)) {
					ed_agent_code.setText(padded);
				}
			}
		}
	}
}
