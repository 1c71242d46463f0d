package com.evletix.renewal.fragment.information;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class MessageInfoDialogFragament extends BaseDialogFragment{

	private LayoutInflater inflateres;
	
	private TextView messageinfo_context;
	
	@ViewInject(R.id.messageinfo_title)
	private TextViewEllipsize messageinfo_title;
	
	private TextViewEllipsize messageinfo_time;
	
	private View inView;
	
	private String isRead;
	
	private String noticeType;
	
	private final int messageClassificationFragament=110;
	
	private final int saveRmPcNoticEO=111;
	
	private String parentTag;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflateres=inflater;
		inView = inflateres.inflate(R.layout.renewal_messageinfo_dialog, null);
		ViewUtils.inject(MessageInfoDialogFragament.this, inView);
		return inView;
	}

	@Override
	protected void initTitle() {
		titleTv = (TextView) fgCenterView.findViewById(R.id.common_title);
		titleTv.setText("公告详情");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgets() {		
		messageinfo_time = (TextViewEllipsize) inView.findViewById(R.id.messageinfo_time);
		messageinfo_context = (TextView) inView.findViewById(R.id.messageinfo_context);
		Typeface typeface= RenewalApplication.getInstance().getFounderLantingPavilion();
		messageinfo_context.setTypeface(typeface);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		
	}

	@Override
	protected void initWidgetsData() {
		Bundle bun=getArguments();
		String title= bun.getString("title");
		String context= bun.getString("context");
		String time=bun.getString("time");
		isRead=bun.getString("isRead");
		String id=bun.getString("id");
		noticeType = bun.getString("noticeType");
		messageinfo_title.setText(title);
		messageinfo_context.setText(context);
		messageinfo_time.setText(time);
		parentTag=(String)bun.getSerializable("parentTag");
		if (isRead.equals("0")) {
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("id", Integer.parseInt(id));
			map.put("isRead", isRead);
			String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
			hessianRequest(MessageInfoDialogFragament.this, saveRmPcNoticEO, "公告信息状态改变", new Object[]{userName,map}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		if (resData==null) {
			return;
		}
		switch (actionTag) {
		case saveRmPcNoticEO:
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// 只在对话框关闭时通知公告列表刷新; 界面销毁(状态已保存)时公告列表已不在, 也不能再提交事务
		if (isRemoving()) {
			Message msg=new Message();
			msg.obj = noticeType;
			msg.what=messageClassificationFragament;
			MessageClassificationFragament classificationFragament=(MessageClassificationFragament)getFragmentManager().findFragmentByTag(parentTag);
			classificationFragament.getMessageHandler().sendMessage(msg);
			dismiss();
		}
		super.onDestroy();
	}
}
