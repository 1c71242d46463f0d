package com.evletix.renewal.fragment.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统消息
 */
public class SystemMessageFragament extends TPBaseFragment {
    private View sysMessageView;
    private LayoutInflater inflater;
    private Button systemessage_nunber;

    //    菜单item
    private ImageView systemessage_workorder_img_next; //工单
    private ImageView systemessage_journal_img_next; //日志
    private ImageView systemessage_client_birthday_next; //客户生日
    private ImageView systemessage_salesman_birthday_next; //业务员生日
    private ImageView systemessage_telephone_recording_next; //电话录音
    private ImageView systemessage_continued_excellent_treasure_next; //续期优宝
    private ImageView systemessage_supervisoryagent_next; //督导代理人
    private ImageView systemessage_lapsepolicy_next; //失效/失联
    private ImageView systemessage_return_visit_next; //回访即将到期

    private TextViewEllipsize systemessage_workorder_tex;
    private TextViewEllipsize systemessage_journal_tx;
    private TextViewEllipsize systemessage_client_birthday_tx;
    private TextViewEllipsize systemessage_salesman_birthday_tx;
    private TextViewEllipsize systemessage_telephone_recording_tx;
    private TextViewEllipsize systemessage_continued_excellent_treasure_tx;
    private TextViewEllipsize systemessage_supervisoryagent_tx;
    private TextViewEllipsize systemessage_lapsepolicy_tx;
    private TextViewEllipsize systemessage_return_visit_tx;

    /**
     * Action tags route each hessianRequest response through the switch in onResponsSuccess, so
     * they must stay distinct from each other.
     */
    private final int getMessageSum = 110;
    private final int findSysMessageBo = 111;

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // With a null root, the layout_* attributes on the root element of the layout file are not
        // applied.
        sysMessageView = this.inflater.inflate(R.layout.renewal_systemmessage_fragament, null);
        return sysMessageView;
    }

    @Override
    protected void initTitle() {
        titleTv.setText("系统消息");
        backBtn.setVisibility(View.GONE);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
    }

    @Override
    protected void initWidgets() {
        systemessage_workorder_img_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_workorder_img_next);
        systemessage_journal_img_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_journal_img_next);
        systemessage_client_birthday_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_client_birthday_next);
        systemessage_salesman_birthday_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_salesman_birthday_next);
        systemessage_telephone_recording_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_telephone_recording_next);
        systemessage_continued_excellent_treasure_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_continued_excellent_treasure_next);
        systemessage_supervisoryagent_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_supervisoryagent_next);
        systemessage_lapsepolicy_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_lapsepolicy_next);
        systemessage_return_visit_next = (ImageView) sysMessageView.findViewById(R.id.systemessage_return_visit_next);
        systemessage_nunber = (Button) sysMessageView.findViewById(R.id.systemessage_nunber);//未读数量
        systemessage_workorder_tex = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_workorder_tex);//工单已读/所有数量
        systemessage_journal_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_journal_tx);//日志已读/所有数量
        systemessage_client_birthday_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_client_birthday_tx);//客户生日已读/所有数量
        systemessage_salesman_birthday_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_salesman_birthday_tx);//业务员生日已读/所有数量
        systemessage_telephone_recording_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_telephone_recording_tx);//电话录音已读/所有数量
        systemessage_continued_excellent_treasure_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_continued_excellent_treasure_tx);//续期优保已读/所有数量
        systemessage_supervisoryagent_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_supervisoryagent_tx);//督导代理人已读/所有数量
        systemessage_lapsepolicy_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_lapsepolicy_tx);//失效/失联已读/所有数量
        systemessage_return_visit_tx = (TextViewEllipsize) sysMessageView.findViewById(R.id.systemessage_return_visit_tx);//回访已读/所有数量

    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        // 工单监听
        systemessage_workorder_img_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The enter and exit calls wrap each click body for event tracing, so new work in
                // a handler belongs between them.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                WorkOrderFragament workOrder = new WorkOrderFragament();
                container.setCenterSlideFragment(workOrder);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 日志监听
        systemessage_journal_img_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The journal entry goes through toNextFragament. The birthday and recording
                // handlers build the same "number" Bundle inline for their own fragment types.
                String number = "002";
                toNextFragament(number);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //客户生日监听
        systemessage_client_birthday_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                SystemMessageBrthdayFragament brthdayFragament = new SystemMessageBrthdayFragament();
                Bundle bundle = new Bundle();
                // SystemMessageBrthdayFragament is shared by client and salesman birthdays. Only
                // the "number" argument ("005" or "006") tells the two apart.
                bundle.putString("number", "005");
                brthdayFragament.setArguments(bundle);
                container.setCenterSlideFragment(brthdayFragament);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //业务员生日监听
        systemessage_salesman_birthday_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                SystemMessageBrthdayFragament brthdayFragament = new SystemMessageBrthdayFragament();
                Bundle bundle = new Bundle();
                bundle.putString("number", "006");
                brthdayFragament.setArguments(bundle);
                container.setCenterSlideFragment(brthdayFragament);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //电话录音监听
        systemessage_telephone_recording_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                SystemMessageVideoFragament videoFragament = new SystemMessageVideoFragament();
                Bundle bundle = new Bundle();
                bundle.putString("number", "007");
                videoFragament.setArguments(bundle);
                container.setCenterSlideFragment(videoFragament);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //续期优宝监听
        systemessage_continued_excellent_treasure_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ContinuedExcellentFragment continuedExcellent = new ContinuedExcellentFragment();
                container.setCenterSlideFragment(continuedExcellent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //督导代理人监听
        systemessage_supervisoryagent_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                SupervisoryagentFragament supervior = new SupervisoryagentFragament();
                container.setCenterSlideFragment(supervior);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //失效/失联监听
        systemessage_lapsepolicy_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                LapsepolicyFragament lapsepolicy = new LapsepolicyFragament();
                container.setCenterSlideFragment(lapsepolicy);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //回访监听
        systemessage_return_visit_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                TPolicyReturnVisitFragment policyReturnVisit = new TPolicyReturnVisitFragment();
                container.setCenterSlideFragment(policyReturnVisit);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void refershInitWidgetsData() {
        // Each refresh sends only the unread-total request. The per-type counts are requested from
        // its response.
        super.refershInitWidgetsData();
        String userCode = RenewalApplication.getInstance().getLoginUser().getUserName();
        Object[] objects = new Object[]{userCode, "2"};
        // The response comes back in onResponsSuccess under getMessageSum.
        hessianRequest(SystemMessageFragament.this, getMessageSum, "未读条数获取", objects, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    protected void initWidgetsData() {
    }

    @Override
    public void onResponsSuccess(int actionTag, Object response) {
        super.onResponsSuccess(actionTag, response);
        // An empty response is ignored for both tags, so every badge and count text keeps its
        // previous value.
        if (!EmptyUtil.isEmpty(response)) {
            ResultBO resultBO = (ResultBO) response;
            switch (actionTag) {
                case getMessageSum:
                    HashMap hashMap = (HashMap) resultBO.getResultObj();
                    // The badge is shown only when messageSum is present and its string form is
                    // not "0". A zero or missing total hides the badge and skips the per-type
                    // request, so the per-type texts keep their earlier values.
                    if (!EmptyUtil.isEmpty(hashMap) && !EmptyUtil.isEmpty(hashMap.get("messageSum")) && !("" + hashMap.get("messageSum")).equals("0")) {
                        systemessage_nunber.setVisibility(View.VISIBLE);
                        // The cast needs messageSum to be an Integer. The "" branch cannot be
                        // taken here because the condition above already rejected an empty value.
                        int sum = (Integer) (EmptyUtil.isEmpty(hashMap.get("messageSum")) ? "" : hashMap.get("messageSum"));
                        // Counts above 99 are capped for display: 42 shows "42", 150 shows "99+".
                        // The home message icon below gets the same text.
                        systemessage_nunber.setText(sum > 99 ? "99+" : sum + "");

                        //主页其中的消息图标
                        tocash_message_number.setText("" + (sum > 99 ? "99+" : sum + ""));//展示消息总数

                        // The per-type counts are requested only after a nonzero unread total.
                        // That keeps the two requests in this order.
                        String userCode = RenewalApplication.getInstance().getLoginUser().getUserName();
                        HashMap conditionMap = new HashMap();
                        conditionMap.put("flag", "0");//不限类型所有消息
                        Object[] objects = new Object[]{conditionMap, userCode};
                        hessianRequest(SystemMessageFragament.this, findSysMessageBo, "各消息类型条数获取", objects, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);


                    } else {
                        systemessage_nunber.setVisibility(View.GONE);
                    }

                    break;
                case findSysMessageBo:
                    // The list is read by position: index 0 to 8 map to work order, journal,
                    // client birthday, salesman birthday, telephone recording, continued treasure,
                    // supervisory agent, lapse and return visit. It needs at least 9 entries, or
                    // get throws IndexOutOfBoundsException.
                    ArrayList arrayList = (ArrayList) resultBO.getResultObj();

                    // Each entry is an Object[] of at least 4 elements, and [2] and [3] are joined
                    // with "/". For example, an entry {.., .., 3, 10} shows "3/10", and a null
                    // element prints as "null".
                    systemessage_workorder_tex.setText("" + ((Object[]) arrayList.get(0))[2] + "/" + ((Object[]) arrayList.get(0))[3]);
                    systemessage_journal_tx.setText("" + ((Object[]) arrayList.get(1))[2] + "/" + ((Object[]) arrayList.get(1))[3]);
                    systemessage_client_birthday_tx.setText("" + ((Object[]) arrayList.get(2))[2] + "/" + ((Object[]) arrayList.get(2))[3]);
                    systemessage_salesman_birthday_tx.setText("" + ((Object[]) arrayList.get(3))[2] + "/" + ((Object[]) arrayList.get(3))[3]);
                    systemessage_telephone_recording_tx.setText("" + ((Object[]) arrayList.get(4))[2] + "/" + ((Object[]) arrayList.get(4))[3]);
                    systemessage_continued_excellent_treasure_tx.setText("" + ((Object[]) arrayList.get(5))[2] + "/" + ((Object[]) arrayList.get(5))[3]);
                    systemessage_supervisoryagent_tx.setText("" + ((Object[]) arrayList.get(6))[2] + "/" + ((Object[]) arrayList.get(6))[3]);//督导代理人
                    systemessage_lapsepolicy_tx.setText("" + ((Object[]) arrayList.get(7))[2] + "/" + ((Object[]) arrayList.get(7))[3]);
                    systemessage_return_visit_tx.setText("" + ((Object[]) arrayList.get(8))[2] + "/" + ((Object[]) arrayList.get(8))[3]);//回访

                    break;
            }
        }
    }

    /**
     * 通过编号跳转到消息列表界面
     *
     * @param number 消息类型编号
     */
    private void toNextFragament(String number) {
        // The message type code travels as the "number" argument. SystemMessageInfoFragament reads
        // it in initWidgetsData and sends it with every list request.
        SystemMessageInfoFragament infoAgent = new SystemMessageInfoFragament();
        Bundle bundle = new Bundle();
        bundle.putString("number", number);
        infoAgent.setArguments(bundle);
        container.setCenterSlideFragment(infoAgent);

    }

}
