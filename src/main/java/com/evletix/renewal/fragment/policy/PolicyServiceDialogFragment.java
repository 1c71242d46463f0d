/*
 * Shows a service person's details, read from the fragment arguments, in a dialog and lets the
 * user open the dialer with the listed mobile number. initWidgetsData fills the text views from
 * the argument keys and reveals the phone icon only when a mobile number is present. The icon's
 * click listener reads the number back from its text view.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.StringUtils;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PolicyServiceDialogFragment extends
		BaseDialogFragment {
	private LayoutInflater inflater;
	private TextView serviceName;
	
	private TextView serviceOrgname;
	
	private TextView serviceParentOrgname;
	
	private TextView serviceDeptname;
	
	private TextView auxAgent;
	
	private TextView mobileno;
	
	private ImageView img_mobile;

	
	
	@Override
	protected void initTitle() {
		titleTv.setText("服务人员信息");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initStyle() {
	}

	@Override
	protected void initWidgets() {
		serviceName=(TextView)fgView.findViewById(R.id.tv_serviceName);
		
		serviceOrgname=(TextView)fgView.findViewById(R.id.tv_serviceOrgname);
		
		serviceParentOrgname=(TextView)fgView.findViewById(R.id.tv_serviceParentOrgname);
		
		serviceDeptname=(TextView)fgView.findViewById(R.id.tv_serviceDeptname);
		
		auxAgent=(TextView)fgView.findViewById(R.id.tv_auxAgent);
		
		mobileno=(TextView)fgView.findViewById(R.id.tv_mobileno);
		
		img_mobile=(ImageView)fgView.findViewById(R.id.img_mobile);

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		img_mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call. The number is read from the text view, so it matches what the dialog
				// shows.
				Intent intentlinkTel = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + mobileno.getText().toString()));
				intentlinkTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentlinkTel);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		// Expects arguments to be set, since a missing Bundle would fail on the first getString.
		// An absent key returns null and leaves its view empty.
		Bundle bundle = getArguments() ;
		serviceName.setText(bundle.getString("serviceName"));
		serviceOrgname.setText(bundle.getString("serviceOrgname"));
		serviceParentOrgname.setText(bundle.getString("serviceParentOrgname"));
		serviceDeptname.setText(bundle.getString("serviceDeptname"));
		auxAgent.setText(bundle.getString("auxAgent"));
		mobileno.setText(bundle.getString("mobileno"));
		// Nothing here hides the icon, so with a blank or whitespace-only number the icon keeps
		// the visibility the layout gives it.
		if(!StringUtils.isBlank(bundle.getString("mobileno"))){
			img_mobile.setVisibility(View.VISIBLE);
		}
	}

	/* (non-Javadoc)
	 * @see com.evletix.sys.base.fragment.dialog.BaseDialogFragment#oninitCenterView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's params are not resolved against the
		// container.
		this.inflater = inflater;
		fgView = this.inflater
				.inflate(R.layout.renewal_policy_detail_service, null);
		return fgView;
	}
}
