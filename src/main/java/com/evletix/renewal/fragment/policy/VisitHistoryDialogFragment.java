/*
 * Shows one policy's contact history in a dialog as three collapsible groups: visit records,
 * verification records and work-order service records. They are loaded by one remote request keyed
 * on the policy code from the fragment arguments, plus optional date and pay-month filters. Every
 * reply arrives in onResponsSuccess, which routes it by action tag. The registration reply fills
 * three lists and rebuilds convertList, the flat row model that VisitHistoryAdapter draws with
 * five view types. Header and collapse rows edit convertList in place through addHistoryData and
 * removeHistoryData, using title positions saved while binding. Photo, voice and PDF taps start
 * further requests whose bytes are saved to disk.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.AttachBO;
import bo.OrderVisitBO;
import bo.PolicyInfoBO;
import bo.PolicyRegistrationBO;
import bo.PolicyVerificationBO;
import bo.PolicyVisitInfoBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.activity.DisaplayPDFActivity;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.policy.ConvertBo;
import com.evletix.renewal.bo.policy.MyPolicyVisitInfoBO;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.insurance.ElectrationRegCardPicSelectFragment;
import com.evletix.renewal.fragment.insurance.Util.HistoryDetailPhoto;
import com.evletix.renewal.fragment.insurance.Util.HistoryDetailVoice;
import com.evletix.renewal.fragment.insurance.Util.TimerMinuteSelect;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.SdCardCacheDirUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class callbacks build the dialog. oninitCenterView inflates and injects the views, and
 * initWidgets needs the fgview and inflater it stores. initWidgetsData sends the first, unfiltered
 * request and wires the detail dialogs. Every hessianRequest here names this fragment as the
 * handler, so replies are routed in onResponsSuccess.
 */
public class VisitHistoryDialogFragment extends BaseDialogFragment {

	/**
	 * Captured in oninitCenterView and reused for the calendar popup and for inflating every
	 * VisitHistoryAdapter row, so it is null until the view is created.
	 */
	private LayoutInflater inflater;
	/**
	 * Holds the error of the most recent photo or voice download reply; both download cases
	 * overwrite it before checking for error code "3".
	 */
	private com.evletix.mobile.basic.Error error;
	/**
	 * Created in initWidgets and shared by the start and end date pickers; each tap shows it
	 * anchored to the tapped text view.
	 */
	private CalendarPopwin calender;
	private PageInfo pageInfo;

	/**
	 * Root of the inflated layout; iniData refreshes the title flag only once this is non-null.
	 */
	private View fgview;
	/**
	 * Adapter behind the list view; it reads convertList on every call, so it is notified after
	 * each rebuild, expand or collapse.
	 */
	private VisitHistoryAdapter visitHistoryAdapter;
	@ViewInject(R.id.visit_histroy_start_date)
	private TextView visit_histroy_start_date;
	@ViewInject(R.id.visit_histroy_end_date)
	private TextView visit_histroy_end_date;
	@ViewInject(R.id.visit_histroy_pay_month)
	private TextView visit_histroy_pay_month;
	/**
	 * Source of the type-2 verification rows, replaced by each registration reply;
	 * removeHistoryData uses its size to know how many rows to delete when the group closes.
	 */
	private List<PolicyVerificationBO> policyVerificationList;
	private PolicyRegistrationBO policyDetail;
	private PolicyInfoBO policyInfo;
	/**
	 * Action tags are passed to hessianRequest and matched by the switch in onResponsSuccess, so
	 * each request kind needs a value different from every other tag here.
	 */
	private static final int getPolicyRegistrations = 2011;
	private static final int getVisitHistory = 805;
	/**
	 * Last ResultBO taken from a reply; onResponsSuccess reads its error and result object for the
	 * current action tag.
	 */
	private ResultBO resultBo;
	/**
	 * Detail dialogs for a visit's photos and recordings, created in initWidgetsData; their
	 * download callbacks send requests whose replies refresh the same dialogs.
	 */
	private HistoryDetailPhoto mHistoryDetailPhoto;
	private HistoryDetailVoice mHistoryDetailVoice;
	private ListView listview_demo;

	/**
	 * Tags for photo list, voice list, photo download and voice download replies; they share the
	 * switch with getPolicyRegistrations and DOWN_ELETRATION_REGCARD, so none may repeat another
	 * tag.
	 */
	private final int DETAIL_PHOTO_TAG = 4097;
	private final int DETAIL_VOICE_TAG = 4098;
	private final int DOWNFILR_PHOTO_TAG = 4099;
	private final int DOWNFILR_VOICE_TAG = 4100;
	protected static final int DOWN_ELETRATION_REGCARD = 4101;// 下载电子面访登记卡pdf文件
	/**
	 * Latest photo or voice attachment list from the server; each list reply replaces it, and
	 * download replies set it on the open dialog again so the dialog refreshes.
	 */
	private List<AttachBO> attachList = new ArrayList<AttachBO>();
	/**
	 * Year and month picker whose two strings are joined into the pay-month filter.
	 */
	private TimerMinuteSelect mTimerMinuteSelect;
	
	@ViewInject(R.id.clear_visit_history)
	private ImageView clear_visit_history;
	/**
	 * Read once when the fragment object is built, so a login user must exist by then. It is sent
	 * with the registration request, while the attachment and PDF requests read the name again at
	 * call time.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	/**
	 * policyCode, taskId, queryType and renewalType are overwritten from the arguments on every
	 * iniData call, so their initial values last only until the first request.
	 */
	private String policyCode = "";

	private Long taskId = null;
	/**
	 * The 4 is replaced in iniData, where Bundle.getInt gives 0 if the argument is absent.
	 */
	private int queryType = 4;
	/**
	 * Stays empty unless the arguments carry renewalType; getTittleKind reads it to choose the
	 * visit group title and isFrontFlag.
	 */
	private String renewalType = "";
	private ArrayList<MyPolicyVisitInfoBO> myPolicyVisitInfoBOList = null;
	
	/**
	 * Taken from the voice dialog's "isDown" bundle value. When a voice download finishes, false
	 * hands the downloaded attachment to the dialog and true hands it null. A callback without
	 * that key keeps the previous value.
	 */
	private boolean isDownFlag = false;
	/**
	 * Flat row model for VisitHistoryAdapter; each ConvertBo carries a payload, a view type from 0
	 * to 4 and a show flag. Titles are type 0, visit, check and order records types 1 to 3, and
	 * collapse markers type 4. An open group's rows sit directly after its title and before its
	 * marker.
	 */
	private List<ConvertBo> convertList;
	
	/**
	 * Source of the type-3 order rows, replaced by each registration reply; its size fixes how
	 * many rows a collapse of the order group removes.
	 */
	private List<OrderVisitBO> orderVisitList;

	/**
	 * Source of the type-1 visit rows, replaced by each registration reply and copied into
	 * convertList by initHistoryData.
	 */
	private List<PolicyVisitInfoBO> policyVisitInfoList;
	/**
	 * Positions of the three title rows, saved when VisitHistoryAdapter binds each title.
	 * removeHistoryData deletes a group's rows starting just after the saved position, so it
	 * depends on the title having been bound since the list last changed.
	 */
	private int firstTitlePosition;
	private int secendTitlePosition;
	private int thirdTitlePosition;

	/**
	 * Folder for downloaded registration card PDFs, each stored as <fileId>.pdf. isPDFDown,
	 * saveToLocal and the row click handlers all build the same name, which lets a second tap open
	 * the cached copy without a request.
	 */
	private File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/renewal_taiping1/pdf");

	/**
	 * The chosen Date is kept in startDate as well as shown, because endDate compares against the
	 * Date, not the text.
	 */
	@OnClick(R.id.visit_histroy_start_date)
	public void startDate(View view) {
		calender.showCalendar(visit_histroy_start_date, new CalendarPopwin.CalenderClick() {

			@Override
			public void onCalenderClick(Date date) {
				startDate = date;
				visit_histroy_start_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
			}
		});
	}

	/**
	 * Null until a start date is picked, and null again after clearDate; while null, every end
	 * date is rejected.
	 */
	private Date startDate = null;

	/**
	 * Date.before is strict, so an end date on the same instant as the start is rejected, and with
	 * no start picked the error dialog always shows. Only the end view's text is updated; the end
	 * Date itself is not kept, since requestData reads the text.
	 */
	@OnClick(R.id.visit_histroy_end_date)
	public void endDate(View view) {
		calender.showCalendar(visit_histroy_end_date, new CalendarPopwin.CalenderClick() {
			@Override
			public void onCalenderClick(Date date) {

				if (startDate != null && startDate.before(date)) {
					visit_histroy_end_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
				} else {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "结束时间应晚于开始时间");
				}

			}
		});
	}

	/**
	 * Shows the picker and replaces its listener on each tap; the result is year followed by month
	 * with no separator, sent unchanged as payMonth.
	 */
	@OnClick(R.id.visit_histroy_pay_month)
	public void onInputDate(View v) {
		mTimerMinuteSelect.show();
		mTimerMinuteSelect.setOnGetTimerMinute(new TimerMinuteSelect.onGetTimerMinute() {
			
			@Override
			public void onTimerMinute(String year, String month) {
				visit_histroy_pay_month.setText(year + month);
			}
		});
	}

	/**
	 * Re-queries with whatever the three filter views show at this moment.
	 */
	@OnClick(R.id.submit_date)
	public void submitButton(View view) {
		requestData();
	}

	/**
	 * Clears the filters without querying; the next submit sends empty strings for all three.
	 */
	@OnClick(R.id.clear_visit_history)
	public void clearDate(View view) {

		visit_histroy_start_date.setText("");
		visit_histroy_end_date.setText("");
		visit_histroy_pay_month.setText("");
		startDate = null;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	/**
	 * Copies the view texts into the string fields first, because iniData reads those fields
	 * rather than the views; on the first call from initWidgetsData they are still empty.
	 */
	private void requestData() {
		startDateStr = Tools.toString(visit_histroy_start_date.getText());
		endtDateStr = Tools.toString(visit_histroy_end_date.getText());
		payMonthStr = Tools.toString(visit_histroy_pay_month.getText());

		iniData();
	}

	/**
	 * Filter values as text; empty until the first submit, and emptied again only by a submit
	 * after clearDate.
	 */
	String startDateStr = "", endtDateStr = "", payMonthStr = "";

	/**
	 * Needs fragment arguments, since getArguments() is dereferenced directly. Builds the query
	 * map from the arguments and the saved filter strings, then sends one registration request;
	 * the rows change only when the reply arrives.
	 */
	private void iniData() {
		Bundle args = getArguments();
		policyCode = args.getString("policyCode");
		taskId = args.getLong("taskId");
		queryType = args.getInt("queryType");
		if(args.containsKey("renewalType")){
			renewalType = args.getString("renewalType");
		}
		
		// Recomputes isFrontFlag from the renewalType just read, once the view exists.
		if(fgview != null){
			getTittleKind();
		}
		Map<String,Object> visitRequestParams = new HashMap<String,Object>();
		visitRequestParams.put("policyCode", policyCode);
		visitRequestParams.put("queryType", queryType);
		visitRequestParams.put("payMonth", payMonthStr);
		// Dates are parsed from the yyyy-MM-dd text the calendars wrote; what an empty string
		// yields is left to DateUtils.
		visitRequestParams.put("startTime", DateUtils.StringToDateParse( startDateStr,"yyyy-MM-dd"));
		visitRequestParams.put("endTime", DateUtils.StringToDateParse( endtDateStr,"yyyy-MM-dd"));
		// The reply comes back with tag getPolicyRegistrations and fills the three lists.
		hessianRequest(this, getPolicyRegistrations, "拜访登记信息",
				new Object[] { visitRequestParams,userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	/**
	 * Requests a visit's photo attachment list; callers pass the visitId and DETAIL_PHOTO_TAG, so
	 * the reply opens the photo dialog.
	 */
	private void getfileList(int TAG,Map<String,Object> params) {
		hessianRequest(this, TAG, "历史明细附件列表", new Object[] { params,
				RenewalApplication.getInstance().getLoginUser().getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	/**
	 * Requests a visit's recording list; callers use DETAIL_VOICE_TAG, so the reply opens the
	 * voice dialog.
	 */
	private void getRegList(int TAG,Map<String,Object> params) {
		hessianRequest(this, TAG, "历史明细录音列表", new Object[]{params,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	
	/**
	 * Requests one file's bytes by fileId and type; the tag decides whether the reply is saved
	 * under the photo or the voice path.
	 */
	private void getDownFileList(int TAG, Map<String,Object> params) {
		hessianRequest(this, TAG, "历史明细附件下载", new Object[] { params,
				RenewalApplication.getInstance().getLoginUser().getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected void initStyle() {

	}

	/**
	 * Depends on inflater and fgview from oninitCenterView. The adapter starts with convertList
	 * null, so the list is empty until the first registration reply.
	 */
	@Override
	protected void initWidgets() {
		calender = new CalendarPopwin(inflater, getActivity());
		listview_demo = (ListView) fgview.findViewById(R.id.listview_demo);
		visitHistoryAdapter = new VisitHistoryAdapter();
		listview_demo.setAdapter(visitHistoryAdapter);

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

	}

	/**
	 * Sends the first query with empty filters and refreshes the title flag. Then it builds the
	 * month picker and the photo and voice dialogs and wires their download callbacks to
	 * getDownFileList.
	 */
	@Override
	protected void initWidgetsData() {

		iniData();
		getTittleKind();
	
		mTimerMinuteSelect = new TimerMinuteSelect(getActivity());

		// 照片
		mHistoryDetailPhoto = new HistoryDetailPhoto();
		mHistoryDetailVoice = new HistoryDetailVoice();

		// A photo download is keyed by the file id the dialog passes, with type "file"; the reply
		// arrives under DOWNFILR_PHOTO_TAG.
		mHistoryDetailPhoto.setOnDownPhoto(new HistoryDetailPhoto.OnDownPhoto() {
			@Override
			public void onDownPhoto(Object fileId) {
				Map<String,Object> params = new HashMap<String, Object>();
				params.put("fileId", fileId);
				params.put("type", "file");
				getDownFileList(DOWNFILR_PHOTO_TAG,params);
			}
		});

		// msg.obj must be a Bundle. A missing "FileId" sends 0 as the id, and the request uses
		// type "call" with DOWNFILR_VOICE_TAG.
		mHistoryDetailVoice.setOnDownVoice(new HistoryDetailVoice.OnDownVoice() {

			@Override
			public void onDownVoice(Message msg) {
				Bundle bundle = (Bundle) msg.obj;
				Long fileId = 0l;
				if (bundle.containsKey("FileId")) {
					fileId = bundle.getLong("FileId");
				}
				if (bundle.containsKey("isDown")) {
					isDownFlag = bundle.getBoolean("isDown");
				}

				Map<String,Object> params = new HashMap<String, Object>();
				params.put("fileId", fileId);
				params.put("type", "call");
				
				getDownFileList(DOWNFILR_VOICE_TAG,params);
			}
		});
	}
	/**
	 * True only for renewalType "3" or "4"; while true, visit rows hide the re_insu_sex,
	 * re_insu_nation, re_bank_code and re_check_number sections.
	 */
	private boolean isFrontFlag = false;
	/**
	 * Returns the visit group title and sets isFrontFlag as a side effect. The returned text is
	 * also the key that identifies the visit title row in addHistoryData and getView, so it must
	 * match the text stored when convertList was built. With a blank renewalType the flag keeps
	 * its previous value.
	 */
	private String getTittleKind(){
		String tittleName = "拜访历史记录";
		if(!StringUtils.isBlank(renewalType)){
			if(renewalType.equals("3")||renewalType.equals("4")){
				isFrontFlag = true;
				tittleName = "回访历史记录";
			}else{
				isFrontFlag = false;
			}
		}
		return tittleName;
	}

	/**
	 * titleTv, backBtn and dialogClose come from the base class; the back button is hidden and the
	 * close button shown.
	 */
	@Override
	protected void initTitle() {
		titleTv.setText("拜访历史");
		backBtn.setVisibility(View.GONE);
		dialogClose.setVisibility(View.VISIBLE);
		// The title is 48 pixels at any screen density.
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
	}

	/**
	 * Rebuilds the rows from scratch, discarding any expand or collapse state. The visit group
	 * starts open: its title's arrow is hidden, its rows follow, and a shown marker "1" closes it.
	 * The check and order groups start closed with their arrows shown. Example: two visit records
	 * give [title, visit, visit, marker, check title, order title], six rows.
	 */
	private void initHistoryData(){
		convertList = new ArrayList<ConvertBo>();
		convertList.add(new ConvertBo(getTittleKind(), 0, false));
		if(policyVisitInfoList!=null&&policyVisitInfoList.size()>0){
			for (int i = 0; i < policyVisitInfoList.size(); i++) {
				convertList.add(new ConvertBo(policyVisitInfoList.get(i), 1, false));
			}
		}
		// Marker "1" closes the visit group; removeHistoryData reads this payload to find which
		// group to collapse.
		convertList.add(new ConvertBo("1", 4, true));
		// Titles of the closed groups; their text must match the strings compared in
		// addHistoryData and getView.
		convertList.add(new ConvertBo("核查历史记录", 0, true));
		convertList.add(new ConvertBo("工单服务历史记录", 0, true));
	}
	
	/**
	 * 把指定分组类型的数据转换为 ConvertBo 列表，未知类型返回 null
	 * @param type
	 * @return
	 */
	private List<ConvertBo> getListFromPolicyVisitInfoBO(int type){
		// Wraps each record of the chosen group with its type as view type and the detail flag
		// off. A null or empty source gives an empty list; any type other than 1, 2 or 3 gives
		// null, which addHistoryData never asks for.
		List<ConvertBo> convertBos = new ArrayList<ConvertBo>();
		if (type==1) {
			for (int i = 0; policyVisitInfoList != null && i < policyVisitInfoList.size(); i++) {
				convertBos.add(new ConvertBo(policyVisitInfoList.get(i), type, false));
			}
		}else if (type==2) {
			if (policyVerificationList!=null&&policyVerificationList.size()>0) {
				for (int i = 0; i < policyVerificationList.size(); i++) {
					convertBos.add(new ConvertBo(policyVerificationList.get(i), type, false));
				}
			}
		}else if (type==3) {
			if (orderVisitList!=null&&orderVisitList.size()>0) {
				for (int i = 0; i < orderVisitList.size(); i++) {
					convertBos.add(new ConvertBo(orderVisitList.get(i), type, false));
				}
			}
		}else {
			convertBos = null;
		}
		return convertBos;
	}
	
	/**
	 * 展开分组：隐藏标题的展开按钮，在标题后插入该组数据和收起按钮
	 * @param position
	 * @param convertBo
	 */
	private void addHistoryData(int position,ConvertBo convertBo){
		// Acts only while the title's arrow is shown, that is, while the group is closed. The
		// marker is inserted first at position+1, then the rows are inserted at the same index,
		// pushing the marker after them. Example: a check title at 4 with three records puts the
		// rows at 5 to 7 and the marker at 8.
		if (convertBo.isShow()) {
			convertList.get(position).setShow(false);
			if (convertBo.getObj().toString().equals(getTittleKind())) {
				convertList.add(position+1,new ConvertBo("1", 4, true));
				List<ConvertBo> convertBos = getListFromPolicyVisitInfoBO(1);
				convertList.addAll(position+1,convertBos);
			}else if (convertBo.getObj().toString().equals("核查历史记录")) {
				convertList.add(position+1,new ConvertBo("2", 4, true));
				List<ConvertBo> convertBos = getListFromPolicyVisitInfoBO(2);
				convertList.addAll(position+1,convertBos);
			}else if (convertBo.getObj().toString().equals("工单服务历史记录")) {
				convertList.add(position+1,new ConvertBo("3", 4, true));
				List<ConvertBo> convertBos = getListFromPolicyVisitInfoBO(3);
				convertList.addAll(position+1,convertBos);
			}
		}
	}
	
	/**
	 * 收起分组：恢复标题的展开按钮，移除收起按钮和该组数据
	 * @param position
	 * @param convertBo
	 */
	private void removeHistoryData(int position,ConvertBo convertBo){
			// The marker's payload names its group. Each branch shows the title's arrow again at
			// the saved title position and removes the marker. It then removes as many rows as the
			// group's list holds, always at title+1, so each removal pulls the next row forward.
			// Example: check title at 4, rows 5 to 7, marker at 8: remove(8), then remove(5) three
			// times.
			if (convertList.get(position).getObj().equals("3")) {
				convertList.get( thirdTitlePosition).setShow(true);
				// With no records only the marker was inserted, so only the marker is removed.
				if (orderVisitList==null||orderVisitList.size()==0) {
					convertList.remove(position);
				}else {
					
				convertList.remove(position);
				for (int i = 0; i < orderVisitList.size(); i++) {
					convertList.remove(thirdTitlePosition+1);
				}
				}
			}else if (convertList.get(position).getObj().equals("2")) {
				convertList.get(secendTitlePosition).setShow(true);
				if (policyVerificationList==null||policyVerificationList.size()==0) {
					convertList.remove(position);
				}else {
					
				convertList.remove(position);
				for (int i = 0; i < policyVerificationList.size(); i++) {
					convertList.remove(secendTitlePosition+1);
				}
				}
			}else if (convertList.get(position).getObj().equals("1")) {
				convertList.get(firstTitlePosition).setShow(true);
				if (policyVisitInfoList==null||policyVisitInfoList.size()==0) {
					convertList.remove(position);
				}else {
					
				convertList.remove(position);
				for (int i = 0; i < policyVisitInfoList.size(); i++) {
					convertList.remove(firstTitlePosition+1);
				}
				}
			}
			
		
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		fgview = this.inflater.inflate(
				R.layout.renewal_insurance_visit_history_list_demo, null);
		ViewUtils.inject(this, fgview);
		return fgview;
	}

	/**
	 * Ignores a null reply. An error code "2" shows its message and stops for every tag; other
	 * error codes fall through to the tag handling below.
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {

		if (resData == null) {
			return;
		}
		if (resData instanceof ResultBO) {
			resultBo = (ResultBO) resData;
		}
		if (resultBo.getError() != null && resultBo.getError().getErrCode().equals("2")) {
			DialogHelper.showConfirmDialog(getActivity(), "提示信息", resultBo.getError()
					.getMessage());
			return;
		}
		switch (actionTag) {
		// A null result leaves the lists and rows as they were; otherwise all three lists are
		// replaced and the rows are rebuilt and redrawn.
		case getPolicyRegistrations:
			PolicyRegistrationBO policyRegistrationBO =  (PolicyRegistrationBO) resultBo
			.getResultObj();			
			if (policyRegistrationBO!=null) {
				orderVisitList = policyRegistrationBO.getOrderVisitList();
				policyVerificationList = policyRegistrationBO.getPolicyVerificationList();
				policyVisitInfoList = policyRegistrationBO.getPolicyVisitInfoLsit();
				initHistoryData();
				visitHistoryAdapter.notifyDataSetChanged();
			}
			
			break;
		// The old list is cleared, then the field is pointed at the reply's list before the photo
		// dialog is shown with it.
		case DETAIL_PHOTO_TAG:
			if (attachList != null && attachList.size() != 0) {
				attachList.clear();
			}

			attachList = (List<AttachBO>) resultBo.getResultObj();
			mHistoryDetailPhoto.show(getFragmentManager(), "");
			mHistoryDetailPhoto.setDetailList(attachList);
			break;

		// Same as the photo case, but the voice dialog gets null as its second argument, the same
		// value a voice download passes when isDownFlag is true.
		case DETAIL_VOICE_TAG:
			if (attachList != null && attachList.size() != 0) {
				attachList.clear();
			}
			AttachBO mattachBO = null;
			attachList = (List<AttachBO>) resultBo.getResultObj();
			mHistoryDetailVoice.show(getFragmentManager(), "");

			mHistoryDetailVoice.setDetailList(attachList, mattachBO);
			break;

		// On success the bytes are saved under SdCardCacheDirUtils.photoPath with the attachment's
		// name, and the current attachList is set on the photo dialog again. A reply with no bytes
		// saves and sets nothing.
		case DOWNFILR_PHOTO_TAG:
			error = resultBo.getError();
			// Error code "3" is shown and nothing is saved.
			if (error != null && error.getErrCode().equals("3")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息"
						, error.getMessage());
			} else {
				AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
				if (mAttachBO.getAttStream() != null) {
					getFile(mAttachBO.getAttStream(), SdCardCacheDirUtils.photoPath,
							mAttachBO.getAttName());
					mHistoryDetailPhoto.setDetailList(attachList);
				}

			}
			break;

		// Mirrors the photo download but saves under the voice path, then passes the downloaded
		// attachment to the voice dialog unless isDownFlag is set.
		case DOWNFILR_VOICE_TAG:
			error = resultBo.getError();
			if (error != null && error.getErrCode().equals("3")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息"
						, error.getMessage());
			} else {
				AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
				if (mAttachBO.getAttStream() != null) {
					getFile(mAttachBO.getAttStream(), SdCardCacheDirUtils.voicePath,
							mAttachBO.getAttName());
					if (!isDownFlag) {
						mHistoryDetailVoice.setDetailList(attachList, mAttachBO);
					} else {
						mHistoryDetailVoice.setDetailList(attachList, null);
					}

				}

			}
			break;
		// A non-null attachment is saved and opened. Otherwise the server's error message is shown
		// when there is one, and nothing happens when there is not.
		case DOWN_ELETRATION_REGCARD://下载电子面访登记卡pdf文件
			AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
			if (mAttachBO != null) {
				saveToLocal(mAttachBO);
			} else if (resultBo.getError() != null) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", resultBo.getError().getMessage());
			}
			break;
		}
	}
	
	/**
	 * Creates the PDF folder if it is missing, skips empty payloads, and writes the bytes to
	 * <fileId>.pdf. The stream is closed before the viewer opens, so the viewer starts only after
	 * a complete write. An IOException prints the trace and shows a save-failed dialog instead.
	 */
	private void saveToLocal(AttachBO mAttachBO){
		if (!dir.exists()){  
		      dir.mkdir();  
		}  
		if(mAttachBO.getAttStream().length==0){
			return;
		}
		try {  
		    // The name must match what isPDFDown and the row handlers build, or the cache check
		    // never finds this file.
		    File file = new File( dir, "/" + mAttachBO.getFileId() +".pdf");  
		    
		    FileOutputStream fos = new FileOutputStream(file);  
		    try {
		        fos.write(mAttachBO.getAttStream(), 0, mAttachBO.getAttStream().length);  
		        fos.flush();  
		    } finally {
		        fos.close();  
		    }
		    goToPdf(file.getAbsolutePath());  
		} catch (IOException e) {  
		    e.printStackTrace();  
		    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "PDF文件保存失败");
		}  
	}
	
	/**
	 * Sets the static isCameraOpen flag on ElectrationRegCardPicSelectFragment before starting
	 * DisaplayPDFActivity with the path in the "PDFPath" extra.
	 */
	private void goToPdf(String filePath){
	 ElectrationRegCardPicSelectFragment.isCameraOpen = true;
		Intent pdfIntent = new Intent(getActivity(), DisaplayPDFActivity.class);
		pdfIntent.putExtra("PDFPath", filePath);
		startActivity(pdfIntent);
	}

	/**
	 * Writes bfile to filePath + fileName and does nothing when the bytes are null or either
	 * string is blank. The two strings are joined directly, so filePath must end with a separator:
	 * "/a/voice" plus "x.amr" gives "/a/voicex.amr", which fails the folder check. Exceptions are
	 * printed and not rethrown, so the download cases refresh their dialog either way.
	 */
	public static void getFile(byte[] bfile, String filePath, String fileName) {

		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		if (bfile != null && !StringUtils.isBlank(filePath)
				&& !StringUtils.isBlank(fileName)) {
			try {
				File dir = new File(filePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				file = new File(filePath + fileName);
				String dirPath = dir.getCanonicalPath();
				if (!dirPath.endsWith(File.separator)) {
					dirPath = dirPath + File.separator;
				}
				// Rejects names that resolve outside the folder once canonicalized, such as
				// "../x", by throwing into the catch below; nothing is written then.
				if (!file.getCanonicalPath().startsWith(dirPath)) {
					throw new IOException("Invalid file name: " + fileName);
				}
				fos = new FileOutputStream(file);
				bos = new BufferedOutputStream(fos);
				bos.write(bfile);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				// Closes the buffered stream first, so its buffer is flushed into fos before fos
				// is closed.
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

			}

		}
	}

	/**
	 * Single-type list adapter for visit records. Its count comes from policyVisitInfoList, but
	 * each row's data comes from myPolicyVisitInfoBOList at the same position, so both lists must
	 * line up.
	 */
	private class VisitRecordListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return policyVisitInfoList == null ? 0 : policyVisitInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return policyVisitInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHold();
				convertView = LayoutInflater
						.from(getActivity())
						.inflate(
								R.layout.renewal_insurance_visit_history_list_visit_record_item_dialog,
								null);
				viewHold.visit_record_linkTime = (TextViewEllipsize) convertView
						.findViewById(R.id.visit_record_linkTime);
				viewHold.visit_record_memo = (TextViewEllipsize) convertView
						.findViewById(R.id.visit_record_memo);
				viewHold.visit_record_isSign = (TextViewEllipsize) convertView
						.findViewById(R.id.visit_record_isSign);
				viewHold.visit_record_payDate = (TextViewEllipsize) convertView.
						findViewById(R.id.visit_record_payDate);
				viewHold.visit_record_isXyb = (TextViewEllipsize) convertView.
						findViewById(R.id.visit_record_isXyb);
				viewHold.visit_record_linkType = (TextViewEllipsize) convertView.
						findViewById(R.id.visit_record_linkType);
				viewHold.visit_record_prePay = (TextViewEllipsize) convertView.
						findViewById(R.id.visit_record_prePay);
				viewHold.visit_record_nextLinkTime = (TextViewEllipsize) convertView
						.findViewById(R.id.visit_record_nextLinkTime);
				viewHold.visit_record_nextLinkType = (TextViewEllipsize) convertView.
						findViewById(R.id.visit_record_nextLinkType);
				viewHold.img_record_attachment = (ImageView) convertView.
						findViewById(R.id.img_record_attachment);
				viewHold.img_record_voice = (ImageView) convertView.
						findViewById(R.id.img_record_voice);
				viewHold.iv_eletration_regcard_pdf = (ImageView) convertView.
						findViewById(R.id.iv_eletration_regcard_pdf);
				viewHold.visit_record_category = (TextViewEllipsize) convertView.
						findViewById(R.id.visit_record_category);
				viewHold.re_insu_sex = (LinearLayout) convertView.findViewById(R.id.re_insu_sex);
				viewHold.re_insu_nation = (LinearLayout) convertView.findViewById(R.id.re_insu_nation);
				viewHold.re_bank_code = (LinearLayout) convertView.findViewById(R.id.re_bank_code);
				viewHold.re_check_number = (LinearLayout) convertView.findViewById(R.id.re_check_number);
				viewHold.tv_eletration_regcard_pdf = (TextViewEllipsize) convertView.findViewById(R.id.tv_eletration_regcard_pdf);
				viewHold.re_dialog_body = (LinearLayout) convertView.findViewById(R.id.re_dialog_body);
				viewHold.rl_attachment = (RelativeLayout) convertView.findViewById(R.id.rl_attachment);//附件
				viewHold.return_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.return_visit_result);//回访结果
				viewHold.islink_successful=(TextViewEllipsize) convertView.findViewById(R.id.islink_successful);//是否联系成功
				viewHold.iv_show = (ImageView) convertView.findViewById(R.id.iv_show);//展开收起
				viewHold.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
				viewHold.ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);
				viewHold.is_sign_quality = (TextViewEllipsize) convertView.findViewById(R.id.is_sign_quality);
				viewHold.pre_pay_date = (TextViewEllipsize) convertView.findViewById(R.id.pre_pay_date);
				viewHold.pre_revival_date = (TextViewEllipsize) convertView.findViewById(R.id.pre_revival_date);
				viewHold.return_visit_false_reason = (TextViewEllipsize) convertView.findViewById(R.id.return_visit_false_reason);
				viewHold.create_date = (TextViewEllipsize) convertView.findViewById(R.id.create_date);
				viewHold.no_pay_reason = (TextViewEllipsize) convertView.findViewById(R.id.no_pay_reason);
				viewHold.is_need_preserve = (TextViewEllipsize) convertView.findViewById(R.id.is_need_preserve);
				viewHold.face_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.face_visit_result); 
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			
			// Even rows get color_8 and odd rows white, the reverse of the visit rows in
			// VisitHistoryAdapter.
			if(position%2==0){
				viewHold.re_dialog_body.setBackgroundColor(getResources().getColor(R.color.color_8));
			}else{
				viewHold.re_dialog_body.setBackgroundColor(Color.WHITE);
			}
			
			if(isFrontFlag){
				viewHold.re_insu_sex.setVisibility(View.GONE);
				viewHold.re_insu_nation.setVisibility(View.GONE);
				viewHold.re_bank_code.setVisibility(View.GONE);
				viewHold.re_check_number.setVisibility(View.GONE);
			}else{
				viewHold.re_insu_sex.setVisibility(View.VISIBLE);
				viewHold.re_insu_nation.setVisibility(View.VISIBLE);
				viewHold.re_bank_code.setVisibility(View.VISIBLE);
				viewHold.re_check_number.setVisibility(View.VISIBLE);
			}
			
			// 获取电子面访登记卡pdf文件路径
			Long fileId = myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId();
			// A file id of 0 shows the text placeholder and hides the PDF icon; any other id shows
			// the icon and wires the open-or-download action.
			if(fileId == 0){
				viewHold.tv_eletration_regcard_pdf.setVisibility(View.VISIBLE);
				viewHold.iv_eletration_regcard_pdf.setVisibility(View.GONE);
			}else{
				viewHold.tv_eletration_regcard_pdf.setVisibility(View.GONE);
				viewHold.iv_eletration_regcard_pdf.setVisibility(View.VISIBLE); 
				viewHold.iv_eletration_regcard_pdf.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the cached file when <fileId>.pdf exists; otherwise it asks the
						// server, and the DOWN_ELETRATION_REGCARD reply saves and opens it.
						if(isPDFDown(myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId()+"")){
							String filePath = dir.getAbsolutePath() + "/" + myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId() + ".pdf";
							goToPdf(filePath);
						}else{
							Map<String, String> reqMap = new HashMap<>();
							reqMap.put("fileId", "" + myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId());
							reqMap.put("type", "file");
							hessianRequest(VisitHistoryDialogFragment.this, DOWN_ELETRATION_REGCARD, "电子面访登记卡PDF下载", new Object[] { reqMap,
									RenewalApplication.getInstance().getLoginUser().getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);	
						}
					}
				});
			}
			if (myPolicyVisitInfoBOList != null
					&& myPolicyVisitInfoBOList.size() > 0) {
				
				final PolicyVisitInfoBO visitInfoBo = myPolicyVisitInfoBOList
						.get(position).getPolicyVisitInfoBO();
				viewHold.face_visit_result.setText(convertCallResult(Tools.toString(visitInfoBo.getCallResult())));//面访登记结果
				viewHold.return_visit_result.setText(convertReturnVisitResult(Tools.toString(visitInfoBo.getLinkResult())));//回访结果
				viewHold.islink_successful.setText(convertYesOrNo(Tools.toString(visitInfoBo.getIsLinkSuccessful())));//是否联系成功
				viewHold.is_sign_quality.setText(convertIsSignReverse(Tools.toString(visitInfoBo.getIssignPromise())));//是否签报质优承诺
				viewHold.pre_pay_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getPayDateType())));//拟缴费日
				viewHold.pre_revival_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getRecoverDate())));//拟复效日
				viewHold.return_visit_false_reason.setText(convertReturnVisitFailureReason(Tools.toString(visitInfoBo.getVisitFailReason())));//回访失败原因
				viewHold.create_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getCreateTime())));//提交时间
				viewHold.no_pay_reason.setText(convertNoPayReason(Tools.toString(visitInfoBo.getNotPayReason())));//不缴费原因
				viewHold.is_need_preserve.setText(convertYesOrNo(Tools.toString(visitInfoBo.getIsChange())));//是否需要保全
				// The per-row show flag decides whether the left and right detail blocks are
				// visible and which arrow drawable is set.
				if (!myPolicyVisitInfoBOList.get(position).isShow()) {
					viewHold.ll_left.setVisibility(View.GONE);
					viewHold.ll_right.setVisibility(View.GONE);
					viewHold.iv_show.setBackgroundResource(R.drawable.show_main1);
				}else{
					viewHold.ll_left.setVisibility(View.VISIBLE);
					viewHold.ll_right.setVisibility(View.VISIBLE);
					viewHold.iv_show.setBackgroundResource(R.drawable.show_main);
				}
				viewHold.iv_show.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The flipped flag shows only when this row is next bound.
						myPolicyVisitInfoBOList.get(position).setShow(!myPolicyVisitInfoBOList.get(position).isShow());
					}
				});
				
				// 附件、录音
				if (!StringUtils.isBlank(visitInfoBo.getIsAttachment())) {
					if (visitInfoBo.getIsAttachment().equals("不包含")) {
						viewHold.img_record_attachment.setVisibility(View.GONE);
					} else {
						viewHold.img_record_attachment.setVisibility(View.VISIBLE);
					}
				}
				if (!StringUtils.isBlank(visitInfoBo.getIsCall())) {
					if (visitInfoBo.getIsCall().equals("不包含")) {
						viewHold.img_record_voice.setVisibility(View.GONE);
					} else {
						viewHold.img_record_voice.setVisibility(View.VISIBLE);
					}
				}
				
				if ("不包含".equals(visitInfoBo.getIsAttachment())
						&& "不包含".equals(visitInfoBo.getIsCall())) {
					viewHold.rl_attachment.setVisibility(View.GONE);
				} else {
					viewHold.rl_attachment.setVisibility(View.VISIBLE);
				}
				
				if (!StringUtils.isBlank(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getLinkTime()))) {
					viewHold.visit_record_linkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getLinkTime()));
				} else {
					viewHold.visit_record_linkTime.setText("");
				}

				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getPrePay()))) {
					viewHold.visit_record_prePay.setText(getPrePayStr(Tools.toString(visitInfoBo.getPrePay())));
				} else {
					viewHold.visit_record_prePay.setText("");
				}
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getIsSign()))) {
					// Any value other than 0 shows "是"; Integer.valueOf throws if the value is not
					// a number.
					viewHold.visit_record_isSign.setText(Integer.valueOf(visitInfoBo.getIsSign())==0?"否":"是");
				} else {
					viewHold.visit_record_isSign.setText("");
				}
				
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getNextLinkType()))) {
					viewHold.visit_record_nextLinkType.setText(getLinkTypeStr(Tools.toString(visitInfoBo.getNextLinkType())));
				} else {
					viewHold.visit_record_nextLinkType.setText("");
				}
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getIsXyb()))) {
					viewHold.visit_record_isXyb.setText(Tools.toString(visitInfoBo.getIsXyb()));
				} else {
					viewHold.visit_record_isXyb.setText("");
				}

				String category = StringUtils.getString(visitInfoBo.getRenewType());
				if (category.equals("b")) {
					viewHold.visit_record_category.setText("低代预收前");
				} else if (category.equals("c")) {
					viewHold.visit_record_category.setText("低代犹豫期内");
				} else {
					viewHold.visit_record_category.setText("");
				}
				
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getLinkType()))) {
					viewHold.visit_record_linkType.setText(getLinkTypeStr(Tools.toString(visitInfoBo.getLinkType())));
				} else {
					viewHold.visit_record_linkType.setText("");
				}
				
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getRemark()))) {
					viewHold.visit_record_memo.setText(Tools.toString(visitInfoBo.getRemark()));
				} else {
					viewHold.visit_record_memo.setText("");
				}
				
				if (visitInfoBo.getNextLinkTime() != null) {
					viewHold.visit_record_nextLinkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getNextLinkTime()));
				}else{
					viewHold.visit_record_nextLinkTime.setText("");
				}
				
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getDueMonth()))) {
					viewHold.visit_record_payDate.setText(Tools.toString(visitInfoBo.getDueMonth()));
				} else {
					viewHold.visit_record_payDate.setText("");
				}

				// Listeners are set on every bind, so a recycled view always requests lists for
				// the record it now shows, keyed by its visit id.
				viewHold.img_record_voice.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Map<String,Object> params = new HashMap<String, Object>();
						params.put("visitId", visitInfoBo.getVisitBaseId());
						getRegList(DETAIL_VOICE_TAG,params);

					}
				});
				viewHold.img_record_attachment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Map<String,Object> params = new HashMap<String, Object>();
						params.put("visitId", visitInfoBo.getVisitBaseId());
						getfileList(DETAIL_PHOTO_TAG, params);
					}
				});

			}

			return convertView;
		}

		class ViewHold {
			TextViewEllipsize visit_record_linkTime;
			TextViewEllipsize visit_record_linkType;
			TextViewEllipsize visit_record_isSign;
			TextViewEllipsize visit_record_isXyb;
			TextViewEllipsize visit_record_prePay;
			ImageView img_record_attachment;
			ImageView img_record_voice;
			TextViewEllipsize visit_record_memo;
			TextViewEllipsize visit_record_nextLinkTime;
			TextViewEllipsize visit_record_nextLinkType;
			TextViewEllipsize visit_record_payDate;
			TextViewEllipsize visit_record_category;
			ImageView iv_eletration_regcard_pdf;
			LinearLayout re_insu_sex;
			LinearLayout re_insu_nation;
			LinearLayout re_bank_code;
			LinearLayout re_check_number;
			TextViewEllipsize tv_eletration_regcard_pdf;
			LinearLayout re_dialog_body;
			RelativeLayout rl_attachment;
			TextViewEllipsize return_visit_result,islink_successful,is_sign_quality,pre_pay_date,pre_revival_date,
			 						return_visit_false_reason,create_date,no_pay_reason,is_need_preserve,face_visit_result;
			ImageView iv_show;
			LinearLayout ll_left,ll_right;
		}
	}

	/**
	 * Single-type adapter over policyVerificationList that fills name, abbreviation, message and
	 * check date for each row, reusing views through their ViewHold tag.
	 */
	private class CheckRecordListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return policyVerificationList == null ? 0 : policyVerificationList
					.size();
		}

		@Override
		public Object getItem(int position) {
			return policyVerificationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewhold = null;
			if (convertView == null) {
				viewhold = new ViewHold();
				convertView = LayoutInflater
						.from(getActivity())
						.inflate(
								R.layout.renewal_insurance_visit_history_list_check_record_item,
								null);
				viewhold.check_record_checkDate = (TextView) convertView
						.findViewById(R.id.check_record_checkDate);
				viewhold.check_record_name = (TextView) convertView
						.findViewById(R.id.check_record_name);
				viewhold.check_record_abbrName = (TextView) convertView
						.findViewById(R.id.check_record_abbrName);
				viewhold.check_record_message = (TextView) convertView
						.findViewById(R.id.check_record_message);
				convertView.setTag(viewhold);
			} else {
				viewhold = (ViewHold) convertView.getTag();
			}

			if (policyVerificationList != null
					&& policyVerificationList.size() > 0) {
				PolicyVerificationBO verificationBo = policyVerificationList
						.get(position);

				viewhold.check_record_name.setText(Tools.toString(verificationBo
						.getName()));
				viewhold.check_record_abbrName.setText(Tools.toString(verificationBo
						.getAbbrName()));
				viewhold.check_record_message.setText(Tools.toString(verificationBo
						.getMessage()));
				viewhold.check_record_checkDate.setText(DateUtils.getFormatDate(
						"yyyy-MM-dd", verificationBo.getCheckDate()));

			}
			return convertView;
		}

		class ViewHold {
			TextView check_record_name;
			TextView check_record_abbrName;
			TextView check_record_message;
			TextView check_record_checkDate;
		}

	}

	/**
	 * Single-type adapter over orderVisitList; service ways go through selectorServiceType.
	 */
	private class ServiceHistoryRecordListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orderVisitList == null ? 0 : orderVisitList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderVisitList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewhold = null;
			if (convertView == null) {
				viewhold = new ViewHold();
				convertView = LayoutInflater
						.from(getActivity())
						.inflate(
								R.layout.renewal_insurance_visit_history_list_order_service_record_item,
								null);
				viewhold.service_record_dealName = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_dealName);
				viewhold.service_record_service_type = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_service_type);
				viewhold.service_record_service_time = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_service_time);
				viewhold.service_record_service_remark = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_service_remark);
				viewhold.service_record_next_service_type = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_next_service_type);
				viewhold.service_record_nextLinkTime = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_nextLinkTime);
				viewhold.service_record_serviceAddress = (TextViewEllipsize) convertView
						.findViewById(R.id.service_record_serviceAddress);

				convertView.setTag(viewhold);
			} else {
				viewhold = (ViewHold) convertView.getTag();
			}
			if (orderVisitList != null && orderVisitList.size() > 0) {

				OrderVisitBO orderVisit = orderVisitList.get(position);
				// Each text field falls back to empty when blank or null, so a recycled view never
				// keeps another record's text.
				if (!StringUtils.isBlank(orderVisit.getServiceName())) {
					viewhold.service_record_dealName.setText(orderVisit
							.getServiceName());
				} else {
					viewhold.service_record_dealName.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getServiceWay())) {
					viewhold.service_record_service_type
							.setText(selectorServiceType(orderVisit.getServiceWay()));
				} else {
					viewhold.service_record_service_type.setText("");
				}
				if (orderVisit.getServiceDate() != null) {
					viewhold.service_record_service_time.setText(DateUtils
							.getFormatDate("yyyy-MM-dd",
									orderVisit.getServiceDate()));
				} else {
					viewhold.service_record_service_time.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getServiceResult())) {
					viewhold.service_record_service_remark.setText(orderVisit
							.getServiceResult());
				} else {
					viewhold.service_record_service_remark.setText("");
				}

				if (!StringUtils.isBlank(orderVisit.getNextServiceWay())) {
					viewhold.service_record_next_service_type
							.setText(selectorServiceType(orderVisit.getNextServiceWay()));
				} else {
					viewhold.service_record_next_service_type.setText("");
				}
				if (orderVisit.getNextLinkTime() != null) {
					viewhold.service_record_nextLinkTime.setText(DateUtils
							.getFormatDate("yyyy-MM-dd",
									orderVisit.getNextLinkTime()));
				} else {
					viewhold.service_record_nextLinkTime.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getServiceAddress())) {
					viewhold.service_record_serviceAddress.setText(orderVisit
							.getServiceAddress());
				} else {
					viewhold.service_record_serviceAddress.setText("");
				}

			}

			return convertView;
		}

		class ViewHold {
			TextViewEllipsize service_record_dealName;
			TextViewEllipsize service_record_service_type;
			TextViewEllipsize service_record_service_time;
			TextViewEllipsize service_record_service_remark;
			TextViewEllipsize service_record_next_service_type;
			TextViewEllipsize service_record_nextLinkTime;
			TextViewEllipsize service_record_serviceAddress;

		}

	}
	
	/**
	 * Only checks that <fileId>.pdf exists in dir; the name must match the one saveToLocal writes.
	 */
	protected Boolean isPDFDown(String fileName){
		File file_pdf =new File(dir + "/" + fileName + ".pdf"); 
		return file_pdf.exists();
	}

	/**
	 * 回访历史记录
	 *
	 */
	public class VisitHistoryAdapter extends BaseAdapter{
		/**
		 * Holders are fields reassigned in each getView before use, so only the holder for the
		 * current row's type is valid within one call.
		 */
		private Viewholder1 viewholder1;
		private Viewholder2 viewholder2;
		private Viewholder3 viewholder3;
		private Viewholder4 viewholder4;
		private Viewholder5 viewholder5;

		@Override
		public int getCount() {
			// Zero until the first registration reply builds convertList.
			return convertList==null?0:convertList.size();
		}

		@Override
		public Object getItem(int position) {
			return convertList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * The ConvertBo type is used directly as the view type, so it must lie from 0 to 4 to stay
		 * within getViewTypeCount; ListView then recycles a view only into a row of the same type.
		 */
		@Override   
	    public int getItemViewType(int position) {  
	       return convertList.get(position).getType();
	    }  
	     
	    @Override   
	    public int getViewTypeCount() {  
	        return 5;   
	    }
		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// convertBo is final so the click listeners below act on this row's object.
			final ConvertBo convertBo = convertList.get(position);
			if (convertView==null) {
				// Inflates the layout for the row's type and stores its holder as the tag; a type
				// outside 0 to 4 leaves convertView null.
				switch (getItemViewType(position)) {
				case 0:
					viewholder1 = new Viewholder1();
					convertView = inflater.inflate(R.layout.visit_history_title, null);
					viewholder1.tx_visit_record = (TextView) convertView.findViewById(R.id.tx_visit_record);
					viewholder1.img_visit_record_showDetail = (ImageView) convertView.findViewById(R.id.img_visit_record_showDetail);
					convertView.setTag(viewholder1);
					break;
				case 1:
					viewholder2 = new Viewholder2();
					convertView = inflater.inflate(R.layout.renewal_insurance_visit_history_list_visit_record_item_dialog, null);
					viewholder2.visit_record_linkTime = (TextViewEllipsize) convertView
								.findViewById(R.id.visit_record_linkTime);
					viewholder2.visit_record_memo = (TextViewEllipsize) convertView
									.findViewById(R.id.visit_record_memo);
					viewholder2.visit_record_isSign = (TextViewEllipsize) convertView
									.findViewById(R.id.visit_record_isSign);
					viewholder2.visit_record_payDate = (TextViewEllipsize) convertView.
									findViewById(R.id.visit_record_payDate);
					viewholder2.visit_record_isXyb = (TextViewEllipsize) convertView.
									findViewById(R.id.visit_record_isXyb);
					viewholder2.visit_record_linkType = (TextViewEllipsize) convertView.
									findViewById(R.id.visit_record_linkType);
					viewholder2.visit_record_prePay = (TextViewEllipsize) convertView.
									findViewById(R.id.visit_record_prePay);
					viewholder2.visit_record_nextLinkTime = (TextViewEllipsize) convertView
									.findViewById(R.id.visit_record_nextLinkTime);
					viewholder2.visit_record_nextLinkType = (TextViewEllipsize) convertView.
									findViewById(R.id.visit_record_nextLinkType);
					viewholder2.img_record_attachment = (ImageView) convertView.
									findViewById(R.id.img_record_attachment);
					viewholder2.img_record_voice = (ImageView) convertView.
									findViewById(R.id.img_record_voice);
					viewholder2.iv_eletration_regcard_pdf = (ImageView) convertView.
									findViewById(R.id.iv_eletration_regcard_pdf);
					viewholder2.visit_record_category = (TextViewEllipsize) convertView.
									findViewById(R.id.visit_record_category);
					viewholder2.re_insu_sex = (LinearLayout) convertView.findViewById(R.id.re_insu_sex);
					viewholder2.re_insu_nation = (LinearLayout) convertView.findViewById(R.id.re_insu_nation);
					viewholder2.re_bank_code = (LinearLayout) convertView.findViewById(R.id.re_bank_code);
					viewholder2.re_check_number = (LinearLayout) convertView.findViewById(R.id.re_check_number);
					viewholder2.tv_eletration_regcard_pdf = (TextViewEllipsize) convertView.findViewById(R.id.tv_eletration_regcard_pdf);
					viewholder2.re_dialog_body = (LinearLayout) convertView.findViewById(R.id.re_dialog_body);
					viewholder2.rl_attachment = (RelativeLayout) convertView.findViewById(R.id.rl_attachment);//附件
					viewholder2.return_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.return_visit_result);//回访结果
					viewholder2.islink_successful=(TextViewEllipsize) convertView.findViewById(R.id.islink_successful);//是否联系成功
					viewholder2.iv_show = (ImageView) convertView.findViewById(R.id.iv_show);//展开收起
					viewholder2.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
					viewholder2.ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);
					viewholder2.is_sign_quality = (TextViewEllipsize) convertView.findViewById(R.id.is_sign_quality);
					viewholder2.pre_pay_date = (TextViewEllipsize) convertView.findViewById(R.id.pre_pay_date);
					viewholder2.pre_revival_date = (TextViewEllipsize) convertView.findViewById(R.id.pre_revival_date);
					viewholder2.return_visit_false_reason = (TextViewEllipsize) convertView.findViewById(R.id.return_visit_false_reason);
					viewholder2.create_date = (TextViewEllipsize) convertView.findViewById(R.id.create_date);
					viewholder2.no_pay_reason = (TextViewEllipsize) convertView.findViewById(R.id.no_pay_reason);
					viewholder2.is_need_preserve = (TextViewEllipsize) convertView.findViewById(R.id.is_need_preserve);
					viewholder2.face_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.face_visit_result); 
					convertView.setTag(viewholder2);
					break;
				case 2:
					viewholder3 = new Viewholder3();
					convertView = inflater.inflate(R.layout.renewal_insurance_visit_history_list_check_record_item, null);
					viewholder3.check_record_checkDate  = (TextView) convertView
							.findViewById(R.id.check_record_checkDate);
					viewholder3.check_record_name = (TextView) convertView
							.findViewById(R.id.check_record_name);
					viewholder3.check_record_abbrName = (TextView) convertView
							.findViewById(R.id.check_record_abbrName);
					viewholder3.check_record_message = (TextView) convertView
							.findViewById(R.id.check_record_message);
					convertView.setTag(viewholder3);
					break;
				case 3:
					viewholder4 = new Viewholder4();
					convertView = inflater.inflate(R.layout.renewal_insurance_visit_history_list_order_service_record_item, null);
					viewholder4.service_record_dealName = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_dealName);
					viewholder4.service_record_service_type = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_service_type);
					viewholder4.service_record_service_time = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_service_time);
					viewholder4.service_record_service_remark = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_service_remark);
					viewholder4.service_record_next_service_type = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_next_service_type);
					viewholder4.service_record_nextLinkTime = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_nextLinkTime);
					viewholder4.service_record_serviceAddress = (TextViewEllipsize) convertView
							.findViewById(R.id.service_record_serviceAddress);
					convertView.setTag(viewholder4);
					break;
				case 4:
					viewholder5 = new Viewholder5();
					convertView = inflater.inflate(R.layout.visit_history_back_img, null);
					viewholder5.img_visit_no_showdetail = (ImageView) convertView.findViewById(R.id.img_visit_no_showdetail);
					convertView.setTag(viewholder5);
					break;

				default:
					break;
				}
			}else {
				// A recycled view has the same type, so its tag is the matching holder.
				switch (getItemViewType(position)) {
				case 0:
					viewholder1 = (Viewholder1) convertView.getTag();
					break;
				case 1:
					viewholder2 = (Viewholder2) convertView.getTag();
					break;
				case 2:
					viewholder3 = (Viewholder3) convertView.getTag();
					break;
				case 3:
					viewholder4 = (Viewholder4) convertView.getTag();
					break;
				case 4:
					viewholder5 = (Viewholder5) convertView.getTag();
					break;
				default:
					break;
				}
			}
			
			// Binds the row by type: types 0 and 4 wire expand and collapse, and types 1 to 3 fill
			// one record.
			switch (getItemViewType(position)) {
			case 0:
				
				viewholder1.tx_visit_record.setText(convertBo.getObj().toString());
				// The title text decides which saved position to update; removeHistoryData later
				// deletes rows right after these positions.
				if (convertBo.getObj().toString().equals(getTittleKind())) {
					firstTitlePosition = position;
				}else if (convertBo.getObj().toString().equals("核查历史记录")) {
					secendTitlePosition = position;
				}else if (convertBo.getObj().toString().equals("工单服务历史记录")) {
					thirdTitlePosition = position;
				}
				// A shown arrow means the group is closed; an open group keeps the arrow
				// INVISIBLE, so the row keeps its layout space.
				if (convertBo.isShow()) {
					viewholder1.img_visit_record_showDetail.setVisibility(View.VISIBLE);
				}else {
					viewholder1.img_visit_record_showDetail.setVisibility(View.INVISIBLE);
				}
				// The listener captures this bind's position, which holds only while no row is
				// inserted above it before the next bind.
				viewholder1.img_visit_record_showDetail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//展开该分组的数据
						addHistoryData(position, convertBo);
						visitHistoryAdapter.notifyDataSetChanged();
						
					}
				});
				break;
			case 4:
				// The marker's arrow is shown while the group is open; tapping it collapses the
				// group and redraws.
				if (convertBo.isShow()) {
					viewholder5.img_visit_no_showdetail.setVisibility(View.VISIBLE);
				}else {
					viewholder5.img_visit_no_showdetail.setVisibility(View.INVISIBLE);
				}
				viewholder5.img_visit_no_showdetail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//收起该分组的数据
						removeHistoryData(position, convertBo);
						visitHistoryAdapter.notifyDataSetChanged();
					}
				});
				break;
			case 1:
				// Even positions are white and odd ones color_8, counted over the whole row list,
				// including titles and markers.
				if(position%2==0){
					viewholder2.re_dialog_body.setBackgroundColor(Color.WHITE);
				}else{
					viewholder2.re_dialog_body.setBackgroundColor(getResources().getColor(R.color.color_8));
				}
				
				if(isFrontFlag){
					viewholder2.re_insu_sex.setVisibility(View.GONE);
					viewholder2.re_insu_nation.setVisibility(View.GONE);
					viewholder2.re_bank_code.setVisibility(View.GONE);
					viewholder2.re_check_number.setVisibility(View.GONE);
				}else{
					viewholder2.re_insu_sex.setVisibility(View.VISIBLE);
					viewholder2.re_insu_nation.setVisibility(View.VISIBLE);
					viewholder2.re_bank_code.setVisibility(View.VISIBLE);
					viewholder2.re_check_number.setVisibility(View.VISIBLE);
				}
				
				// 获取电子面访登记卡pdf文件路径
				final PolicyVisitInfoBO visitInfoBo = (PolicyVisitInfoBO)convertBo.getObj();
				// The Long is unboxed for the comparison with 0; id 0 shows the placeholder text
				// instead of the PDF icon.
				Long fileId = visitInfoBo.getInterviewRCFileId();
				if(fileId == 0){
					viewholder2.tv_eletration_regcard_pdf.setVisibility(View.VISIBLE);
					viewholder2.iv_eletration_regcard_pdf.setVisibility(View.GONE);
				}else{
					viewholder2.tv_eletration_regcard_pdf.setVisibility(View.GONE);
					viewholder2.iv_eletration_regcard_pdf.setVisibility(View.VISIBLE); 
					viewholder2.iv_eletration_regcard_pdf.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the cached <fileId>.pdf if present; otherwise it requests the
							// file, and the DOWN_ELETRATION_REGCARD reply saves and opens it.
							if(isPDFDown(visitInfoBo.getInterviewRCFileId()+"")){
								String filePath = dir.getAbsolutePath() + "/" + visitInfoBo.getInterviewRCFileId() + ".pdf";
								goToPdf(filePath);
							}else{
								Map<String, String> reqMap = new HashMap<>();
								reqMap.put("fileId", "" + visitInfoBo.getInterviewRCFileId());
								reqMap.put("type", "file");
								hessianRequest(VisitHistoryDialogFragment.this, DOWN_ELETRATION_REGCARD, "电子面访登记卡PDF下载", new Object[] { reqMap,
										RenewalApplication.getInstance().getLoginUser().getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);	
							}
						}
					});
				}
				if (visitInfoBo!=null) {
					viewholder2.face_visit_result.setText(convertCallResult(Tools.toString(visitInfoBo.getCallResult())));//面访登记结果
					viewholder2.return_visit_result.setText(convertReturnVisitResult(Tools.toString(visitInfoBo.getLinkResult())));//回访结果
					viewholder2.islink_successful.setText(convertYesOrNo(Tools.toString(visitInfoBo.getIsLinkSuccessful())));//是否联系成功
					viewholder2.is_sign_quality.setText(convertIsSignReverse(Tools.toString(visitInfoBo.getIssignPromise())));//是否签报质优承诺
					viewholder2.pre_pay_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getPayDateType())));//拟缴费日
					viewholder2.pre_revival_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getRecoverDate())));//拟复效日
					viewholder2.return_visit_false_reason.setText(convertReturnVisitFailureReason(Tools.toString(visitInfoBo.getVisitFailReason())));//回访失败原因
					viewholder2.create_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getCreateTime())));//提交时间
					viewholder2.no_pay_reason.setText(convertNoPayReason(Tools.toString(visitInfoBo.getNotPayReason())));//不缴费原因
					viewholder2.is_need_preserve.setText(convertYesOrNo(Tools.toString(visitInfoBo.getIsChange())));//是否需要保全
					// Records are created with the flag off, so their left and right detail blocks
					// start hidden; the arrow toggles the flag and redraws the list at once.
					if (!convertBo.isShow()) {
						viewholder2.ll_left.setVisibility(View.GONE);
						viewholder2.ll_right.setVisibility(View.GONE);
						viewholder2.iv_show.setBackgroundResource(R.drawable.show_main1);
					}else{
						viewholder2.ll_left.setVisibility(View.VISIBLE);
						viewholder2.ll_right.setVisibility(View.VISIBLE);
						viewholder2.iv_show.setBackgroundResource(R.drawable.show_main);
					}
					viewholder2.iv_show.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							convertBo.setShow(!convertBo.isShow());
							notifyDataSetChanged();
						}
					});
					
					// 附件、录音
					if (!StringUtils.isBlank(visitInfoBo.getIsAttachment())) {
						if (visitInfoBo.getIsAttachment().equals("不包含")) {
							viewholder2.img_record_attachment.setVisibility(View.GONE);
						} else {
							viewholder2.img_record_attachment.setVisibility(View.VISIBLE);
						}
					}
					if (!StringUtils.isBlank(visitInfoBo.getIsCall())) {
						if (visitInfoBo.getIsCall().equals("不包含")) {
							viewholder2.img_record_voice.setVisibility(View.GONE);
						} else {
							viewholder2.img_record_voice.setVisibility(View.VISIBLE);
						}
					}
					
					// The whole attachment area hides only when both are exactly "不包含".
					if ("不包含".equals(visitInfoBo.getIsAttachment())
							&& "不包含".equals(visitInfoBo.getIsCall())) {
						viewholder2.rl_attachment.setVisibility(View.GONE);
					} else {
						viewholder2.rl_attachment.setVisibility(View.VISIBLE);
					}
					
					// The link time is formatted first and checked for blank, so a date that
					// formats to nothing shows empty text.
					if (!StringUtils.isBlank(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getLinkTime()))) {
						viewholder2.visit_record_linkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getLinkTime()));
					} else {
						viewholder2.visit_record_linkTime.setText("");
					}

					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getPrePay()))) {
						viewholder2.visit_record_prePay.setText(getPrePayStr(Tools.toString(visitInfoBo.getPrePay())));
					} else {
						viewholder2.visit_record_prePay.setText("");
					}
					// Any numeric value other than 0 shows "是"; Integer.valueOf throws if the
					// value is not a number.
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getIsSign()))) {
						viewholder2.visit_record_isSign.setText(Integer.valueOf(visitInfoBo.getIsSign())==0?"否":"是");
					} else {
						viewholder2.visit_record_isSign.setText("");
					}
					
					// Next link type and link type share getLinkTypeStr, so codes 1 to 5 map to
					// labels and anything else shows empty.
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getNextLinkType()))) {
						viewholder2.visit_record_nextLinkType.setText(getLinkTypeStr(Tools.toString(visitInfoBo.getNextLinkType())));
					} else {
						viewholder2.visit_record_nextLinkType.setText("");
					}
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getIsXyb()))) {
						viewholder2.visit_record_isXyb.setText(Tools.toString(visitInfoBo.getIsXyb()));
					} else {
						viewholder2.visit_record_isXyb.setText("");
					}

					// Only renew types "b" and "c" set the category text; other values clear the
					// view's text.
					String category = StringUtils.getString(visitInfoBo.getRenewType());
					if (category.equals("b")) {
						viewholder2.visit_record_category.setText("低代预收前");
					} else if (category.equals("c")) {
						viewholder2.visit_record_category.setText("低代犹豫期内");
					} else {
						viewholder2.visit_record_category.setText("");
					}
					
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getLinkType()))) {
						viewholder2.visit_record_linkType.setText(getLinkTypeStr(Tools.toString(visitInfoBo.getLinkType())));
					} else {
						viewholder2.visit_record_linkType.setText("");
					}
					
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getRemark()))) {
						viewholder2.visit_record_memo.setText(Tools.toString(visitInfoBo.getRemark()));
					} else {
						viewholder2.visit_record_memo.setText("");
					}
					
					if (visitInfoBo.getNextLinkTime() != null) {
						viewholder2.visit_record_nextLinkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getNextLinkTime()));
					}else{
						viewholder2.visit_record_nextLinkTime.setText("");
					}
					
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getDueMonth()))) {
						viewholder2.visit_record_payDate.setText(Tools.toString(visitInfoBo.getDueMonth()));
					} else {
						viewholder2.visit_record_payDate.setText("");
					}

					// Both icons request lists keyed by this record's visit id; the replies open
					// the voice or photo dialog.
					viewholder2.img_record_voice.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Map<String,Object> params = new HashMap<String, Object>();
							params.put("visitId", visitInfoBo.getVisitBaseId());
							getRegList(DETAIL_VOICE_TAG,params);

						}
					});
					viewholder2.img_record_attachment.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Map<String,Object> params = new HashMap<String, Object>();
							params.put("visitId", visitInfoBo.getVisitBaseId());
							getfileList(DETAIL_PHOTO_TAG, params);
						}
					});
				}
				break;
			case 2:
				
				// Type-2 payloads are PolicyVerificationBO, as getListFromPolicyVisitInfoBO(2)
				// builds them; a null payload leaves the recycled texts unchanged.
				PolicyVerificationBO verificationBo = (PolicyVerificationBO) convertBo
				.getObj();
		
				if (verificationBo!=null) {
					viewholder3.check_record_name.setText(Tools.toString(verificationBo
							.getName()));
					viewholder3.check_record_abbrName.setText(Tools.toString(verificationBo
							.getAbbrName()));
					viewholder3.check_record_message.setText(Tools.toString(verificationBo
							.getMessage()));
					viewholder3.check_record_checkDate.setText(DateUtils.getFormatDate(
							"yyyy-MM-dd", verificationBo.getCheckDate()));
				}
				break;
			case 3:
				
				// Type-3 payloads are OrderVisitBO; blank strings and null dates show as empty
				// text.
				OrderVisitBO orderVisit = (OrderVisitBO)convertBo
				.getObj();
				
				if (orderVisit!=null) {
					viewholder4.service_record_dealName.setText(!StringUtils.isBlank(orderVisit.getServiceName())?orderVisit.getServiceName():"");
					viewholder4.service_record_service_type.setText(!StringUtils.isBlank(orderVisit.getServiceWay())?selectorServiceType(orderVisit.getServiceWay()):"");
					viewholder4.service_record_service_time.setText(orderVisit.getServiceDate()!=null?DateUtils.getFormatDate("yyyy-MM-dd", orderVisit.getServiceDate()):"");
					viewholder4.service_record_service_remark.setText(!StringUtils.isBlank(orderVisit.getServiceResult())?orderVisit.getServiceResult():"");
					viewholder4.service_record_next_service_type.setText(!StringUtils.isBlank(orderVisit.getNextServiceWay())?selectorServiceType(orderVisit.getNextServiceWay()):"");
					viewholder4.service_record_nextLinkTime.setText(orderVisit.getNextLinkTime()!=null?DateUtils.getFormatDate("yyyy-MM-dd", orderVisit.getNextLinkTime()):"");
					viewholder4.service_record_serviceAddress.setText(!StringUtils.isBlank(orderVisit.getServiceAddress())?orderVisit.getServiceAddress():"");
				}
				break;

			default:
				break;
			}
			
			
			return convertView;
		}
		
		public class Viewholder1{
			TextView tx_visit_record;
			ImageView img_visit_record_showDetail;
		}
		public class Viewholder2{
			TextViewEllipsize visit_record_linkTime;
			TextViewEllipsize visit_record_linkType;
			TextViewEllipsize visit_record_isSign;
			TextViewEllipsize visit_record_isXyb;
			TextViewEllipsize visit_record_prePay;
			ImageView img_record_attachment;
			ImageView img_record_voice;
			TextViewEllipsize visit_record_memo;
			TextViewEllipsize visit_record_nextLinkTime;
			TextViewEllipsize visit_record_nextLinkType;
			TextViewEllipsize visit_record_payDate;
			TextViewEllipsize visit_record_category;
			ImageView iv_eletration_regcard_pdf;
			LinearLayout re_insu_sex;
			LinearLayout re_insu_nation;
			LinearLayout re_bank_code;
			LinearLayout re_check_number;
			TextViewEllipsize tv_eletration_regcard_pdf;
			LinearLayout re_dialog_body;
			RelativeLayout rl_attachment;
			TextViewEllipsize return_visit_result,islink_successful,is_sign_quality,pre_pay_date,pre_revival_date,
			 						return_visit_false_reason,create_date,no_pay_reason,is_need_preserve,face_visit_result;
			ImageView iv_show;
			LinearLayout ll_left,ll_right;
		}
		public class Viewholder3{
			TextView check_record_name;
			TextView check_record_abbrName;
			TextView check_record_message;
			TextView check_record_checkDate;
		}
		public class Viewholder4{
			TextViewEllipsize service_record_dealName;
			TextViewEllipsize service_record_service_type;
			TextViewEllipsize service_record_service_time;
			TextViewEllipsize service_record_service_remark;
			TextViewEllipsize service_record_next_service_type;
			TextViewEllipsize service_record_nextLinkTime;
			TextViewEllipsize service_record_serviceAddress;
		}
		public class Viewholder5{
			ImageView img_visit_no_showdetail;
		}
	}
	
	/**
	 * Maps prepay codes "1" to "7" to labels; blank or unknown codes give an empty string.
	 */
	private String getPrePayStr(String value) {
		String prePayStr = "";
		if (StringUtils.isBlank(value)) {
			return prePayStr;
		}
		if (value.equals("1")) {
			prePayStr = "当月缴费";
		} else if (value.equals("2")) {
			prePayStr = "30天缴费";
		} else if (value.equals("3")) {
			prePayStr = "宽末缴费";
		} else if (value.equals("4")) {
			prePayStr = "不确定";
		} else if (value.equals("5")) {
			prePayStr = "不缴";
		} else if (value.equals("6")) {
			prePayStr = "当周缴费";
		} else if (value.equals("7")) {
			prePayStr = "后期复效";
		}
		return prePayStr;
	}

	/**
	 * Maps codes "1" to "5" to contact-type labels; anything else gives an empty string.
	 */
	private String getLinkTypeStr(String value) {
		String linkTypeStr = "";
		if (StringUtils.isBlank(value)) {
			return linkTypeStr;
		}
		if (value.equals("1")) {
			linkTypeStr = "面访客户";
		} else if (value.equals("2")) {
			linkTypeStr = "陪同拜访";
		} else if (value.equals("3")) {
			linkTypeStr = "电访客户";
		} else if (value.equals("4")) {
			linkTypeStr = "代理人面访客户";
		} else if (value.equals("5")) {
			linkTypeStr = "代理人电访客户";
		}
		
		return linkTypeStr;
	}

	/**
	 * "1" gives "电访", and any other non-blank code gives "面访", so "2" and "x" both show the
	 * latter; blank gives empty.
	 */
	private String selectorServiceType(String code) {
		String serviceTypeName = "";
		if (StringUtils.isBlank(code))
			return serviceTypeName;
		if (code.equals("1")) {
			serviceTypeName = "电访";
		} else {
			serviceTypeName = "面访";
		}
		return serviceTypeName;
	}

	// 转换是否
	private String convertYesOrNo(String str) {
		// Only "0" and "1" map; every other value gives an empty string.
		String result = "";
		if(StringUtils.isBlank(str)) return result;
		if(str.equals("0")){
			result = "否";
		}else if(str.equals("1")){
			result = "是";
		}
		return result;
	}
	
	/**
	 * Codes "1" to "3" map to labels; anything else is empty.
	 */
	private String convertCallResult(String str){
		String result = "";
		if(StringUtils.isBlank(str)) return result;
		if(str.equals("1")){
			result = "回访正常保单";
		}else if(str.equals("2")){
			result = "问题保单契撤";
		}else if(str.equals("3")){
			result = "问题保留保单";
		}
		return result;
	}
	/**
	 * Unlike convertYesOrNo, this also maps "2", to its own third label.
	 */
	private String convertIsSignReverse(String str){
		String result = "";
		if(StringUtils.isBlank(str)) return result;
		if(str.equals("1")){
			result = "是";
		}else if(str.equals("0")){
			result = "否";
		}else if(str.equals("2")){
			result = "不需签署类";
		}
		return result;
	}
	
	/**
	 * Codes "2" and "5" both map to "客户拒访"; codes outside 1 to 10 give empty.
	 */
	private String convertReturnVisitFailureReason(String str){
		String result = "";
		if(StringUtils.isBlank(str)) return result;
		if(str.equals("1")){
			result = "无人接听";
		}else if(str.equals("2")){
			result = "客户拒访";
		}else if(str.equals("3")){
			result = "其他";
		}else if(str.equals("4")){
			result = "客户选择电话回访";
		}else if(str.equals("5")){
			result = "客户拒访";
		}else if(str.equals("6")){
			result = "银保签情况说明不同意面访";
		}else if(str.equals("7")){
			result = "银行不同意面访";
		}else if(str.equals("8")){
			result = "客户在外地";
		}else if(str.equals("9")){
			result = "约访中";
		}else if(str.equals("10")){
			result = "申请免面访";
		}
		return result;
	}
	
	/**
	 * Only codes 1 to 5, 8, 21 and 22 map; others, such as "6", give an empty string.
	 */
	private String convertNoPayReason(String str){
		String result = "";
		if(StringUtils.isBlank(str)) return result;
		if(str.equals("1")){
			result = "经济恶化";
		}else if(str.equals("2")){
			result = "自保件";
		}else if(str.equals("3")){
			result = "捆绑件";
		}else if(str.equals("4")){
			result = "无缴费能力";
		}else if(str.equals("5")){
			result = "对产品或收益不满";
		}else if(str.equals("8")){
			result = "无法联系客户";
		}else if(str.equals("21")){
			result = "销售误导";
		}else if(str.equals("22")){
			result = "其他";
		}
		return result;
	}
	
	/**
	 * Uses the same labels as getPrePayStr for "1" to "6" but has no entry for "7", which shows
	 * empty here.
	 */
	private String convertReturnVisitResult(String str){
		String result = "";
		if(StringUtils.isBlank(str)) return result;
		if(str.equals("1")){
			result = "当月缴费";
		}else if(str.equals("2")){
			result = "30天缴费";
		}else if(str.equals("3")){
			result = "宽末缴费";
		}else if(str.equals("4")){
			result = "不确定";
		}else if(str.equals("5")){
			result = "不缴";
		}else if(str.equals("6")){
			result = "当周缴费";
		}
		return result;
	}
	
}
