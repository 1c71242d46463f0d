/*
 * Shows a policy's visit, verification and work-order service history as one sectioned,
 * collapsible list, with date and pay-month filters that feed a remote query. iniData reads the
 * fragment arguments and the captured filter strings and sends a hessianRequest tagged
 * getPolicyRegistrations. onResponsSuccess stores the three returned lists, flattens them into
 * convertList and refreshes VisitHistoryAdapter. Row icons send further tagged requests for
 * attachment lists, recordings, file downloads and registration-card PDFs, and every reply comes
 * back through onResponsSuccess, routed by its tag. Expanding or collapsing a section edits
 * convertList in place, using title positions recorded while rows are bound.
 */
package com.evletix.renewal.fragment.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.evletix.renewal.fragment.insurance.Util.HistoryDetailPhoto;
import com.evletix.renewal.fragment.insurance.Util.HistoryDetailVoice;
import com.evletix.renewal.fragment.insurance.Util.TimerMinuteSelect;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.SdCardCacheDirUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPToolkit;
import com.evletix.sys.widgets.MeetingEditList;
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
 * 拜访登记信息列表
 */
@SuppressLint({ "ShowToast", "ShowToast", "ShowToast", "ShowToast","ShowToast" })
public class VisitHistoryListFragment extends BaseUIControlFragment {
	// Filter inputs: the start and end fields show yyyy-MM-dd text and the pay-month field shows
	// year and month joined together. requestData reads all three only as text when a query is
	// sent.
	@ViewInject(R.id.visit_histroy_start_date)
	private TextView visit_histroy_start_date;
	@ViewInject(R.id.visit_histroy_end_date)
	private TextView visit_histroy_end_date;
	@ViewInject(R.id.visit_histroy_pay_month)
	private TextView visit_histroy_pay_month;
	// Despite its name, this control is wired by submitButton to rerun the query; emptying the
	// filters is done by clearDate.
	@ViewInject(R.id.clear_visit_history)
	private ImageView clear_visit_history;

	// Root view inflated in oninitCenterView. iniData calls getTittleKind only once this is set,
	// that is, after the view has been inflated.
	private View fgview;
	private LayoutInflater inflater;
	// Read once when the fragment is constructed and sent with every registrations query. The
	// attachment and download helpers read the login user name again at call time instead.
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	private ResultBO resultBo;
	private com.evletix.mobile.basic.Error error;
	private PageInfo pageInfo;
	// policyCode, taskId, queryType and renewalType are refilled from the fragment arguments on
	// each iniData call. Bundle.getInt returns 0 for a missing key, so the initial 4 here is
	// replaced even when no queryType argument exists.
	private String policyCode = "";
	private Long taskId = null;
	private int queryType = 4;
	// Changes only when the arguments contain a renewalType key, and drives the title text and
	// isFrontFlag through getTittleKind.
	private String renewalType = "";

	// Set from the voice dialog's download callback. When it is true, the downloaded recording is
	// not handed to the voice dialog and null is passed in its place.
	private boolean isDownFlag = false;

	private PolicyInfoBO policyInfo;
	private PolicyRegistrationBO policyDetail;
	// The three history sections from the registrations reply, replaced as a whole on each
	// successful reply. They supply the section rows, and their sizes decide how many rows
	// removeHistoryData deletes.
	private List<OrderVisitBO> orderVisitList;
	private List<PolicyVerificationBO> policyVerificationList;
	private List<PolicyVisitInfoBO> policyVisitInfoList;

	// These tags evaluate to 4097 to 4100 and route the photo-list, voice-list, photo-download and
	// voice-download replies. They must stay distinct from each other and from 2011, 805 and 4101,
	// because onResponsSuccess switches on the tag.
	private final int DETAIL_PHOTO_TAG = 1024 * 4 + 1;
	private final int DETAIL_VOICE_TAG = 1024 * 4 + 2;
	private final int DOWNFILR_PHOTO_TAG = 1024 * 4 + 3;
	private final int DOWNFILR_VOICE_TAG = 1024 * 4 + 4;
	// Most recent attachment list received. The download replies hand it back to the open dialog
	// so the dialog can refresh its entries.
	private List<AttachBO> attachList = new ArrayList<AttachBO>();
	private static final int getPolicyRegistrations = 2011;
	private static final int getVisitHistory = 805;
	protected static final int DOWN_ELETRATION_REGCARD = 4101;

	// The calendar is created in initWidgets and the picker and dialogs in initWidgetsData. The
	// click handlers and callbacks assume those setup methods ran first.
	private CalendarPopwin calender;
	private TimerMinuteSelect mTimerMinuteSelect;
	// Start date picked by the user. endDate compares new picks against it, and clearDate resets
	// it to null.
	private Date startDate = null;
	private HistoryDetailPhoto mHistoryDetailPhoto;
	private HistoryDetailVoice mHistoryDetailVoice;
	// Set by getTittleKind. While true, four detail layouts are hidden on every visit row.
	private boolean isFrontFlag = false;
	private MeetingEditList order_visitList_ListUiTabView;
	private MeetingEditList check_record_ListUiTabView;

	/**
	 * 历史记录
	 */
	private VisitHistoryAdapter visitHistoryAdapter;
	private ListView listview_visit_history;
	private PopupWindow popupWindow;
	// Data source for VisitRecordListAdapter. Each element wraps a PolicyVisitInfoBO together with
	// its own expanded flag.
	private List<MyPolicyVisitInfoBO> myPolicyVisitInfoBOList;
	private MeetingEditList order_service_history_ListUiTabView;
	// Indexes of the three section titles in convertList, recorded each time a title row is bound
	// in getView. removeHistoryData deletes rows that follow these indexes, so they must match the
	// current list layout.
	private int firstTitlePosition;
	private int secendTitlePosition;
	private int thirdTitlePosition;
	// Flat rows behind VisitHistoryAdapter. Each ConvertBo holds an object, a view type (0 title,
	// 1 visit, 2 verification, 3 service order, 4 collapse icon) and a show flag whose meaning
	// depends on the type.
	private List<ConvertBo> convertList;

	// Opens the calendar anchored on the start field. The picked date is both stored and shown,
	// with no check against any end date already chosen.
	@OnClick(R.id.visit_histroy_start_date)
	public void startDate(View view) {
		calender.showCalendar(visit_histroy_start_date,
				new CalendarPopwin.CalenderClick() {

					@Override
					public void onCalenderClick(Date date) {
						startDate = date;
						visit_histroy_start_date.setText(DateUtils.getFormatDate(
								"yyyy-MM-dd", date));
					}
				});
	}

	// Only a date strictly after startDate is accepted. A pick on the same day, an earlier pick,
	// or a pick made before any start date shows a prompt and leaves the end field unchanged.
	@OnClick(R.id.visit_histroy_end_date)
	public void endDate(View view) {
		calender.showCalendar(visit_histroy_end_date,
				new CalendarPopwin.CalenderClick() {

					@Override
					public void onCalenderClick(Date date) {
						// 结束时间 应在开始时间后面
						if(startDate!=null&&startDate.before(date)){
							visit_histroy_end_date.setText(DateUtils.getFormatDate(
									"yyyy-MM-dd", date));
						}else{
							DialogHelper.showConfirmDialog(getActivity(), "提示信息", "结束时间应晚于开始时间"); 
						}
					}
				});
	}

	// Shows the year-month picker and then attaches the listener. The picked year and month are
	// concatenated with no separator into the pay-month field.
	@OnClick(R.id.visit_histroy_pay_month)
	public void onInputDate(View view) {
		mTimerMinuteSelect.show();
		mTimerMinuteSelect
				.setOnGetTimerMinute(new TimerMinuteSelect.onGetTimerMinute() {

					@Override
					public void onTimerMinute(String Year, String Month) {
						visit_histroy_pay_month.setText(Year + Month);
					}
				});
	}

	@OnClick(R.id.clear_visit_history)
	public void submitButton(View view) {
		// Captures the current filter text and reruns the registrations query.
		requestData();
	}

	// Empties the three displayed filters and startDate. The cached filter strings keep their old
	// values until requestData reads the emptied fields, so a load triggered by visibility alone
	// still sends the old filters.
	@OnClick(R.id.visit_histroy_clear_date)
	public void clearDate(View view) {
		visit_histroy_start_date.setText("");
		visit_histroy_end_date.setText("");
		visit_histroy_pay_month.setText("");
		startDate = null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the page becomes visible, the query is sent again using whatever filter
		// strings requestData last captured. These are empty before the first search.
		if (isVisibleToUser) {
			iniData();
		}
	}

	// Copies the filter text into the string fields before calling iniData, because iniData builds
	// the request from those fields and not from the views.
	private void requestData() {
		startDateStr = Tools.toString(visit_histroy_start_date.getText());
		endtDateStr = Tools.toString(visit_histroy_end_date.getText());
		payMonthStr = Tools.toString(visit_histroy_pay_month.getText());
		iniData();
	}

	private void iniData() {
		// getArguments is used without a null check, so the fragment must be created with
		// arguments. Missing taskId or queryType keys read as 0. taskId is read here but never
		// placed in the request.
		Bundle bundle = getArguments();
		policyCode = bundle.getString("policyCode");
		taskId = bundle.getLong("taskId");
		queryType = bundle.getInt("queryType");
		if (bundle.containsKey("renewalType")) {
			renewalType = bundle.getString("renewalType");
		}
		// Called for its side effect on isFrontFlag, which visit rows read while binding.
		if (fgview != null) {
			getTittleKind();
		}
		// The request map carries policyCode, queryType, the raw pay-month text and both dates
		// parsed from yyyy-MM-dd text. It is sent together with the user name captured at
		// construction.
		Map<String, Object> visitRequestParams = new HashMap<String, Object>();
		visitRequestParams.put("policyCode", policyCode);
		visitRequestParams.put("queryType", queryType);
		visitRequestParams.put("payMonth", payMonthStr);
		visitRequestParams.put("startTime",
				DateUtils.StringToDateParse(startDateStr, "yyyy-MM-dd"));
		visitRequestParams.put("endTime",
				DateUtils.StringToDateParse(endtDateStr, "yyyy-MM-dd"));
		// The reply arrives in onResponsSuccess under the getPolicyRegistrations tag.
		hessianRequest(this, getPolicyRegistrations, "拜访登记信息",
				new Object[] { visitRequestParams, userName },
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	// getfileList, getRegList and getDownFileList differ only in the tag and label they pass. Each
	// sends the param map plus the current login user name, and the reply is routed by tag in
	// onResponsSuccess.
	private void getfileList(int actionTag, Map<String, Object> params) {
		hessianRequest(this, actionTag, "历史明细附件列表",
				new Object[] { params,
						RenewalApplication.getInstance().getLoginUser()
								.getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	// Called with DETAIL_VOICE_TAG and a visitId, so its reply opens the voice dialog.
	private void getRegList(int actionTag, Map<String, Object> params) {
		hessianRequest(this, actionTag, "历史明细录音列表",
				new Object[] { params,
						RenewalApplication.getInstance().getLoginUser()
								.getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	// Serves both photo and recording downloads. The params carry a fileId and a type of file or
	// call.
	private void getDownFileList(int actionTag, Map<String, Object> params) {
		hessianRequest(
				this,
				actionTag,
				"历史明细附件下载",
				new Object[] { params,
						RenewalApplication.getInstance().getLoginUser()
								.getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Injects the @ViewInject fields and @OnClick handlers into the inflated view. The filter
		// fields stay null until this runs.
		fgview = this.inflater.inflate(
				R.layout.renewal_insurance_visit_history_list, null);
		ViewUtils.inject(this, fgview);// 注释模块
		return fgview;
	}

	@Override
	protected void initTitle() {
		// The base class title bar is hidden for this page.
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets() {
		// Creates the calendar popup and binds VisitHistoryAdapter to the list. The adapter
		// reports zero rows until a registrations reply builds convertList.
		calender = new CalendarPopwin(inflater, getActivity());
		listview_visit_history = (ListView) fgview.findViewById(R.id.listview_visit_history);
		visitHistoryAdapter = new VisitHistoryAdapter();
		listview_visit_history.setAdapter(visitHistoryAdapter);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsData() {
		// Creates the picker and both detail dialogs and registers their download callbacks. Each
		// callback turns a file id into a download request, and the reply updates the same dialog.
		getTittleKind();
		mTimerMinuteSelect = new TimerMinuteSelect(getActivity());
		mHistoryDetailPhoto = new HistoryDetailPhoto();
		mHistoryDetailVoice = new HistoryDetailVoice();

		mHistoryDetailPhoto
				.setOnDownPhoto(new HistoryDetailPhoto.OnDownPhoto() {

					@Override
					public void onDownPhoto(Object fileId) {
						// The photo dialog passes an untyped file id, which is sent unchanged with
						// the type file.
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("fileId", fileId);
						params.put("type", "file");
						getDownFileList(DOWNFILR_PHOTO_TAG, params);

					}
				});
		mHistoryDetailVoice.setOnDownVoice(new HistoryDetailVoice.OnDownVoice() {

			@Override
			public void onDownVoice(Message msg) {
				// The voice dialog passes a Bundle in msg.obj. A missing FileId falls back to 0,
				// and a missing isDown key keeps the previous isDownFlag.
				Bundle bundle = (Bundle) msg.obj;
				Long FileId = 0l;
				if (bundle.containsKey("FileId")) {
					FileId = bundle.getLong("FileId");
				}
				if (bundle.containsKey("isDown")) {
					isDownFlag = bundle.getBoolean("isDown");
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("fileId", FileId);
				params.put("type", "call");
				getDownFileList(DOWNFILR_VOICE_TAG, params);
			}
		});

	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// Null replies are ignored. resultBo is reassigned only for ResultBO replies, so a reply
		// of any other type is handled with the previous result. Error code 2 shows the server
		// message and skips every tag branch; other error codes fall through to the switch.
		if (resData != null) {
			if (resData instanceof ResultBO) {
				resultBo = (ResultBO) resData;
			}
			if (resultBo.getError() != null && resultBo.getError().getErrCode().equals("2")) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", resultBo
						.getError().getMessage());
			} else {
				switch (actionTag) {
				case getPolicyRegistrations:
					// Replaces the three section lists and rebuilds convertList from scratch,
					// which resets every expanded or collapsed state, then redraws. A null result
					// object leaves the list as it was.
					PolicyRegistrationBO policyRegistrationBO = (PolicyRegistrationBO) resultBo.getResultObj();
					if (policyRegistrationBO != null) {
						orderVisitList = policyRegistrationBO.getOrderVisitList();
						policyVerificationList = policyRegistrationBO.getPolicyVerificationList();
						policyVisitInfoList =  policyRegistrationBO.getPolicyVisitInfoLsit();
						initHistoryData();
						visitHistoryAdapter.notifyDataSetChanged();
					}
					break;
				case DETAIL_PHOTO_TAG:
					// Empties the previous list object before the field points at the new result,
					// then shows the photo dialog and passes it the list.
					if (attachList != null && attachList.size() != 0) {
						attachList.clear();
					}
					attachList = (List<AttachBO>) resultBo.getResultObj();
					mHistoryDetailPhoto.show(getFragmentManager(), "");
					mHistoryDetailPhoto.setDetailList(attachList);

					break;
				case DETAIL_VOICE_TAG:
					// Same as the photo case but for the voice dialog, with no attachment selected
					// for playback.
					if (attachList != null && attachList.size() != 0) {
						attachList.clear();
					}
					attachList = (List<AttachBO>) resultBo.getResultObj();
					mHistoryDetailVoice.show(getFragmentManager(), "");
					mHistoryDetailVoice.setDetailList(attachList, null);
					break;

				case DOWNFILR_PHOTO_TAG:
					// Error code 3 only shows its message. Otherwise the bytes are written into
					// the photo cache directory under the attachment's name, and the dialog
					// receives the current list again so it can refresh. A null stream writes
					// nothing.
					error = resultBo.getError();
					if (error != null && error.getErrCode().equals("3")) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", error.getMessage());
					} else {
						AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
						if (mAttachBO.getAttStream() != null) {
							getFile(mAttachBO.getAttStream(),SdCardCacheDirUtils.photoPath,mAttachBO.getAttName());
							mHistoryDetailPhoto.setDetailList(attachList);
						}
					}
					break;
				case DOWNFILR_VOICE_TAG:
					// Works like the photo download but writes into the voice directory. The
					// downloaded attachment is passed to the dialog only when isDownFlag is false.
					error = resultBo.getError();
					if (error != null && error.getErrCode().equals("3")) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息",
								error.getMessage());
					} else {
						AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
						if (mAttachBO.getAttStream() != null) {
							
							getFile(mAttachBO.getAttStream(),SdCardCacheDirUtils.voicePath,mAttachBO.getAttName());
							if (!isDownFlag) {
								mHistoryDetailVoice.setDetailList(attachList,mAttachBO);
							} else {
								mHistoryDetailVoice.setDetailList(attachList, null);
							}
						}
					}
					break;
				case DOWN_ELETRATION_REGCARD:
					// A returned attachment is saved and opened as a PDF. A null result that
					// carries an error shows the error message instead.
					AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
					if (mAttachBO != null) {
						saveToLocal(mAttachBO);
					} else if (resultBo.getError() != null) {
						DialogHelper.showConfirmDialog(getActivity(), "提示信息", resultBo.getError().getMessage());
					}
					break;
				}
			}
		}
	}

	// Writes the PDF bytes to dir as fileId.pdf, the same name isPDFDown checks, so a later tap
	// opens the local copy without sending a request. An empty stream writes and opens nothing. An
	// IOException is printed and the viewer is not opened.
	private void saveToLocal(AttachBO mAttachBO) {
		if (!dir.exists()) {
			dir.mkdir();
		}
		if (mAttachBO.getAttStream().length != 0) {
			File file = null;
			try {
				file = new File(dir, "/" + mAttachBO.getFileId() + ".pdf");
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(mAttachBO.getAttStream(), 0,
						mAttachBO.getAttStream().length);
				fos.flush();
				fos.close();
				goToPdf(file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void goToPdf(String filePath) {
		// Sets the static isCameraOpen flag on ElectrationRegCardPicSelectFragment, then starts
		// DisaplayPDFActivity with the file path in the PDFPath extra.
		ElectrationRegCardPicSelectFragment.isCameraOpen = true;
		Intent intent = new Intent(getActivity(), DisaplayPDFActivity.class);
		intent.putExtra("PDFPath", filePath);
		startActivity(intent);
	}

	// PDF cache directory on external storage, shared by saveToLocal, isPDFDown and the
	// registration-card click handlers.
	private File dir = new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/renewal_taiping1/pdf");

	// 初始化历史记录列表：标题、拜访记录及其收起图标，其余两个标题
	private void initHistoryData() {
		// Builds the first section expanded: its title icon is hidden and a collapse row follows
		// its records. The verification and service titles are added collapsed, with their expand
		// icons shown. Example: two visit records give six rows: the title, two visits, the
		// collapse row and two titles. Rows for the other two sections are inserted only later by
		// addHistoryData.
		convertList = new ArrayList<ConvertBo>();
		convertList.add(new ConvertBo(getTittleKind(), 0, false));
		if (policyVisitInfoList != null && policyVisitInfoList.size() > 0) {
			for (int i = 0; i < policyVisitInfoList.size(); i++) {
				convertList.add(new ConvertBo(policyVisitInfoList.get(i), 1, false));
			}
		}
		// The object "1" tells removeHistoryData that this collapse row belongs to the first
		// section.
		convertList.add(new ConvertBo("1", 4, true));
		convertList.add(new ConvertBo("核查历史记录", 0, true));
		convertList.add(new ConvertBo("工单服务历史记录", 0, true));
	}

	// 判断pdf文件是否已下载
	public Boolean isPDFDown(String name) {
		// Looks for dir/name.pdf, the same file name that saveToLocal writes.
		File file = new File(dir + "/" + name + ".pdf");
		return file.exists();
	}

	// Renders convertList with one layout per row type. The five holder fields are scratch
	// references that every getView call overwrites.
	public class VisitHistoryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 until the first registrations reply creates convertList, so the list can
			// be attached to the adapter before any data exists.
			return convertList == null ? 0 : convertList.size();
		}

		@Override
		public Object getItem(int position) {
			return convertList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Must cover every type value stored in a ConvertBo, 0 through 4, because that type is
			// returned directly as the view type.
			return 5;
		}

		@Override
		public int getItemViewType(int position) {
			return convertList.get(position).getType();
		}
		private Viewholder1 viewholder1;
		private Viewholder2 viewholder2;
		private Viewholder3 viewholder3;
		private Viewholder4 viewholder4;
		private Viewholder5 viewholder5;

		public class Viewholder1 {
			TextView tx_visit_record;//标题
			ImageView img_visit_record_showDetail;
		}

		public class Viewholder2 {
			TextViewEllipsize create_date;
			ImageView img_record_attachment;
			ImageView img_record_voice;
			TextViewEllipsize visit_record_isSign;
			TextViewEllipsize visit_record_payDate;
			TextViewEllipsize visit_record_isXyb;
			TextViewEllipsize visit_record_category;
			TextViewEllipsize visit_record_linkType;
			TextViewEllipsize visit_record_prePay;
			TextViewEllipsize visit_record_linkTime;
			TextViewEllipsize visit_record_nextLinkType;
			TextViewEllipsize visit_record_nextLinkTime;
			TextViewEllipsize visit_record_memo;
			TextViewEllipsize islink_successful;
			TextViewEllipsize return_visit_result;
			TextViewEllipsize face_visit_result;
			TextViewEllipsize is_sign_quality;
			TextViewEllipsize pre_pay_date;
			TextViewEllipsize pre_revival_date;
			TextViewEllipsize return_visit_false_reason;
			TextViewEllipsize no_pay_reason;
			TextViewEllipsize is_need_preserve;
			ImageView iv_eletration_regcard_pdf;
			LinearLayout re_insu_sex;
			LinearLayout re_insu_nation;
			LinearLayout re_bank_code;
			LinearLayout re_check_number;
			TextViewEllipsize tv_eletration_regcard_pdf;
			LinearLayout re_dialog_body;// 一条完整的数据
			RelativeLayout rl_attachment; //附件
			ImageView iv_show; //显示详情图标
			LinearLayout ll_left; //左侧详情信息
			LinearLayout ll_right;//右侧详情信息
		}
		public class Viewholder3 {
			TextView check_record_checkDate;
			TextView check_record_name;
			TextView check_record_abbrName;
			TextView check_record_message;
		}
		public class Viewholder4 {
			TextViewEllipsize service_record_dealName;
			TextViewEllipsize service_record_service_type;
			TextViewEllipsize service_record_service_time;
			TextViewEllipsize service_record_service_remark;
			TextViewEllipsize service_record_next_service_type;
			TextViewEllipsize service_record_nextLinkTime;
			TextViewEllipsize service_record_serviceAddress;
		}
		public class Viewholder5 {
			ImageView img_visit_no_showdetail;
		}
		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a new view and tags it with a fresh holder, or takes the tagged holder from
			// a recycled view, then binds the row by its type. Click listeners are attached again
			// on every bind so that they capture this row's position and ConvertBo.
			final ConvertBo convertBo = convertList.get(position);
			if (convertView == null) {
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
					convertView = inflater.inflate(R.layout.renewal_insurance_visit_history_list_visit_record_item,null);
					viewholder2.visit_record_linkTime = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_linkTime);
					viewholder2.visit_record_memo = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_memo);
					viewholder2.visit_record_isSign = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_isSign);
					viewholder2.visit_record_payDate = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_payDate);
					viewholder2.visit_record_isXyb = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_isXyb);
					viewholder2.visit_record_linkType = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_linkType);
					viewholder2.visit_record_prePay = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_prePay);
					viewholder2.visit_record_nextLinkTime = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_nextLinkTime);
					viewholder2.visit_record_nextLinkType = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_nextLinkType);
					viewholder2.img_record_attachment = (ImageView) convertView.findViewById(R.id.img_record_attachment);
					viewholder2.img_record_voice = (ImageView) convertView.findViewById(R.id.img_record_voice);
					viewholder2.iv_eletration_regcard_pdf = (ImageView)convertView.findViewById(R.id.iv_eletration_regcard_pdf);
					viewholder2.visit_record_category = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_category);
					viewholder2.re_insu_sex = (LinearLayout) convertView.findViewById(R.id.re_insu_sex);
					viewholder2.re_insu_nation = (LinearLayout) convertView.findViewById(R.id.re_insu_nation);
					viewholder2.re_bank_code = (LinearLayout) convertView.findViewById(R.id.re_bank_code);
					viewholder2.re_check_number = (LinearLayout) convertView.findViewById(R.id.re_check_number);
					viewholder2.tv_eletration_regcard_pdf = (TextViewEllipsize)convertView.findViewById(R.id.tv_eletration_regcard_pdf);
					viewholder2.re_dialog_body = (LinearLayout)convertView.findViewById(R.id.re_dialog_body);
					viewholder2.rl_attachment = (RelativeLayout) convertView.findViewById(R.id.rl_attachment);
					viewholder2.return_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.return_visit_result);
					viewholder2.islink_successful = (TextViewEllipsize) convertView.findViewById(R.id.islink_successful);
					viewholder2.iv_show=(ImageView)convertView.findViewById(R.id.iv_show);
					viewholder2.ll_left=(LinearLayout)convertView.findViewById(R.id.ll_left);
					viewholder2.ll_right=(LinearLayout)convertView.findViewById(R.id.ll_right);
					viewholder2.is_sign_quality=(TextViewEllipsize)convertView.findViewById(R.id.is_sign_quality);
					viewholder2.pre_pay_date=(TextViewEllipsize)convertView.findViewById(R.id.pre_pay_date);
					viewholder2.pre_revival_date=(TextViewEllipsize)convertView.findViewById(R.id.pre_revival_date);
					viewholder2.return_visit_false_reason=(TextViewEllipsize)convertView.findViewById(R.id.return_visit_false_reason);
					viewholder2.create_date=(TextViewEllipsize)convertView.findViewById(R.id.create_date);
					viewholder2.no_pay_reason=(TextViewEllipsize)convertView.findViewById(R.id.no_pay_reason);
					viewholder2.is_need_preserve=(TextViewEllipsize)convertView.findViewById(R.id.is_need_preserve);
					viewholder2.face_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.face_visit_result);
					convertView.setTag(viewholder2);
					break;
				case 2:
					viewholder3 = new Viewholder3();
					convertView = inflater.inflate(R.layout.renewal_insurance_visit_history_list_check_record_item, null);
					viewholder3.check_record_checkDate = (TextView) convertView.findViewById(R.id.check_record_checkDate);
					viewholder3.check_record_name = (TextView) convertView.findViewById(R.id.check_record_name);
					viewholder3.check_record_abbrName = (TextView) convertView.findViewById(R.id.check_record_abbrName);
					viewholder3.check_record_message = (TextView) convertView.findViewById(R.id.check_record_message);
					convertView.setTag(viewholder3);
					break;

				case 3:
					viewholder4 = new Viewholder4();
					convertView = inflater.inflate(R.layout.renewal_insurance_visit_history_list_order_service_record_item,null);
					viewholder4.service_record_dealName = (TextViewEllipsize) convertView.findViewById(R.id.service_record_dealName);
					viewholder4.service_record_service_type = (TextViewEllipsize) convertView.findViewById(R.id.service_record_service_type);
					viewholder4.service_record_service_time = (TextViewEllipsize) convertView.findViewById(R.id.service_record_service_time);
					viewholder4.service_record_service_remark = (TextViewEllipsize) convertView.findViewById(R.id.service_record_service_remark);
					viewholder4.service_record_next_service_type = (TextViewEllipsize) convertView.findViewById(R.id.service_record_next_service_type);
					viewholder4.service_record_nextLinkTime = (TextViewEllipsize) convertView.findViewById(R.id.service_record_nextLinkTime);
					viewholder4.service_record_serviceAddress = (TextViewEllipsize) convertView.findViewById(R.id.service_record_serviceAddress);
					convertView.setTag(viewholder4);
					break;
				case 4://历史记录下标题栏上面的返回图标
					viewholder5 = new Viewholder5();
					convertView = inflater.inflate(R.layout.visit_history_back_img,null);
					viewholder5.img_visit_no_showdetail = (ImageView) convertView.findViewById(R.id.img_visit_no_showdetail);
					convertView.setTag(viewholder5);
					break;
				}
			} else {
				// ListView recycles a view only into a row of the same view type, so the tag
				// always casts to the holder class for that type.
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
				}
			}
			switch (getItemViewType(position)) {
			case 0:
				// Title row: the text is compared with the current title kind and the two fixed
				// section names to record which section sits at this position. The icon is visible
				// only while the section is collapsed (show is true), and tapping it expands the
				// section through addHistoryData.
				viewholder1.tx_visit_record.setText(convertBo.getObj().toString());
				if (convertBo.getObj().toString().equals(getTittleKind())) {
					firstTitlePosition = position;
				} else if (convertBo.getObj().toString().equals("核查历史记录")) {
					secendTitlePosition = position;
				} else if (convertBo.getObj().toString().equals("工单服务历史记录")) {
					thirdTitlePosition = position;
				}
				if (convertBo.isShow() == true) { //该标题是否显示图标
					viewholder1.img_visit_record_showDetail.setVisibility(View.VISIBLE);
				} else {
					viewholder1.img_visit_record_showDetail.setVisibility(View.INVISIBLE);
				}
				viewholder1.img_visit_record_showDetail.setOnClickListener(new View.OnClickListener() {//显示下面详情数据

					@Override
					public void onClick(View v) {
						addHistoryData(position,convertBo);
						visitHistoryAdapter.notifyDataSetChanged();
					}
				});
				break;
			case 1:
				// Visit row. Backgrounds alternate by absolute list position, so even positions
				// are white and odd positions use color_8, counting title and other rows.
				if ((position % 2) == 0) {
					viewholder2.re_dialog_body.setBackgroundColor(Color.WHITE);
				} else {
					viewholder2.re_dialog_body.setBackgroundColor(getResources().getColor(R.color.color_8));
				}
				if (isFrontFlag) {
					viewholder2.re_insu_sex.setVisibility(View.GONE);
					viewholder2.re_insu_nation.setVisibility(View.GONE);
					viewholder2.re_bank_code.setVisibility(View.GONE);
					viewholder2.re_check_number.setVisibility(View.GONE);
				} else {
					viewholder2.re_insu_sex.setVisibility(View.VISIBLE);
					viewholder2.re_insu_nation.setVisibility(View.VISIBLE);
					viewholder2.re_bank_code.setVisibility(View.VISIBLE);
					viewholder2.re_check_number.setVisibility(View.VISIBLE);
				}
				// Type 1 rows always carry a PolicyVisitInfoBO. A registration-card file id of 0
				// shows the text label in place of the PDF icon.
				final PolicyVisitInfoBO visitInfoBo = (PolicyVisitInfoBO) convertBo.getObj();
				final Long fileId = visitInfoBo.getInterviewRCFileId();
				if (fileId == 0) {
					viewholder2.tv_eletration_regcard_pdf.setVisibility(View.VISIBLE);
					viewholder2.iv_eletration_regcard_pdf.setVisibility(View.GONE);
				} else {
					viewholder2.tv_eletration_regcard_pdf.setVisibility(View.GONE);
					viewholder2.iv_eletration_regcard_pdf.setVisibility(View.VISIBLE);
					viewholder2.iv_eletration_regcard_pdf.setOnClickListener(new View.OnClickListener() {
						// 点击查看电子面签登记卡pdf
						@Override
						public void onClick(View v) {
							// 点击图标后弹出pdf文件
							boolean isDown = isPDFDown("" + visitInfoBo.getInterviewRCFileId());
							// A cached file is opened directly. Otherwise the card is requested
							// under DOWN_ELETRATION_REGCARD, and saveToLocal opens it when the
							// reply arrives.
							if (isDown) {
								String filePath = dir.getAbsolutePath()+ "/" + visitInfoBo.getInterviewRCFileId() + ".pdf";
								goToPdf(filePath);
							} else {
								// 没有下载则下载
								HashMap<String, String> reqMap = new HashMap<String, String>();
								reqMap.put("fileId", "" + visitInfoBo.getInterviewRCFileId());
								reqMap.put("type", "file");
								hessianRequest(
										VisitHistoryListFragment.this,
										DOWN_ELETRATION_REGCARD,
										"电子面访登记卡PDF下载",
										new Object[] {
												reqMap,
												RenewalApplication
														.getInstance()
														.getLoginUser()
														.getUserName() },
										RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
							}
						}
					});
				}
				if (visitInfoBo != null) {
					// The convert helpers turn code fields into labels, and any code they do not
					// know shows as empty text.
					viewholder2.face_visit_result.setText(convertCallResult(Tools.toString(visitInfoBo.getCallResult())));
					viewholder2.return_visit_result.setText(convertReturnVisitResult(Tools.toString(visitInfoBo.getLinkResult())));
					viewholder2.islink_successful.setText(convertYesOrNo (Tools.toString(visitInfoBo.getIsLinkSuccessful())));
					viewholder2.is_sign_quality.setText(convertIsSignReverse(Tools.toString(visitInfoBo.getIssignPromise())));
					viewholder2.pre_pay_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getPayDateType())));
					viewholder2.pre_revival_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getRecoverDate())));
					viewholder2.return_visit_false_reason.setText(convertReturnVisitFailureReason(Tools.toString(visitInfoBo.getVisitFailReason())));
					viewholder2.create_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getCreateTime())));
					viewholder2.no_pay_reason.setText(convertNoPayReason(Tools.toString(visitInfoBo.getNotPayReason())));
					viewholder2.is_need_preserve.setText(convertYesOrNo(Tools.toString(visitInfoBo.getIsChange())));
					// In a visit row, the show flag controls the two detail panels, which start
					// hidden. The toggle flips the flag on the shared ConvertBo and redraws the
					// list.
					if(convertBo.isShow()==false){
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
							visitHistoryAdapter.notifyDataSetChanged();
						}
					});
					// A value of 不包含 hides the matching icon and any other non-blank value shows
					// it. A blank value leaves whatever visibility the recycled view already had.
					// The whole attachment area is hidden only when both values are 不包含.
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
					if ("不包含".equals(visitInfoBo.getIsAttachment())&& "不包含".equals(visitInfoBo.getIsCall())) {
						viewholder2.rl_attachment.setVisibility(View.GONE);
					} else {
						viewholder2.rl_attachment.setVisibility(View.VISIBLE);
					}
					if (!StringUtils.isBlank(DateUtils.getFormatDate("yyyy-MM-dd",visitInfoBo.getLinkTime()))) {
						viewholder2.visit_record_linkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd",visitInfoBo.getLinkTime()));
					} else {
						viewholder2.visit_record_linkTime.setText("");
					}
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getPrePay()))) {
						viewholder2.visit_record_prePay.setText(getPrePayStr(Tools.toString(visitInfoBo.getPrePay())));
					} else {
						viewholder2.visit_record_prePay.setText("");
					}
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getIsSign()))) {
						// Any non-zero isSign value shows 是, and zero shows 否.
						viewholder2.visit_record_isSign.setText(Integer.valueOf(visitInfoBo.getIsSign()) == 0 ? "否" : "是");
					} else {
						viewholder2.visit_record_isSign.setText("");
					}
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
					// This local renewalType shadows the field. Only renew types b and c get a
					// category label.
					String renewalType = StringUtils.getString(visitInfoBo.getRenewType());
					if (renewalType.equals("b")) {
						viewholder2.visit_record_category.setText("低代预收前");
					} else if (renewalType.equals("c")) {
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
					} else {
						viewholder2.visit_record_nextLinkTime.setText("");
					}
					if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getDueMonth()))) {
						viewholder2.visit_record_payDate.setText(Tools.toString(visitInfoBo.getDueMonth()));
					} else {
						viewholder2.visit_record_payDate.setText("");
					}
					// Tapping the voice or attachment icon requests the lists for this visit's
					// visitBaseId, and the replies open the voice or photo dialog.
					viewholder2.img_record_voice.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("visitId", visitInfoBo.getVisitBaseId());
							getRegList(DETAIL_VOICE_TAG, params);
						}
					});
					viewholder2.img_record_attachment.setOnClickListener(new View.OnClickListener() {

						@SuppressWarnings("unused")
						@Override
						public void onClick(View v) {
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("visitId", visitInfoBo.getVisitBaseId());
							getfileList(DETAIL_PHOTO_TAG, params);
						}
					});
				}
				break;
			case 2:
				// Verification and service-order rows exist only after addHistoryData has inserted
				// them. They bind straight from their object, and service ways are mapped through
				// selectorServiceType.
				PolicyVerificationBO verificationBo = (PolicyVerificationBO) convertBo.getObj();
				if (verificationBo != null) {
					viewholder3.check_record_name.setText(Tools.toString(verificationBo.getName()));
					viewholder3.check_record_abbrName.setText(Tools.toString(verificationBo.getAbbrName()));
					viewholder3.check_record_message.setText(Tools.toString(verificationBo.getMessage()));
					viewholder3.check_record_checkDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",verificationBo.getCheckDate()));
				}
				break;
			case 3:
				OrderVisitBO orderVisit = (OrderVisitBO) convertBo.getObj();
				if (orderVisit != null) { 	    
					viewholder4.service_record_dealName.setText(!StringUtils.isBlank(orderVisit.getServiceName()) ? orderVisit.getServiceName() : "");
					viewholder4.service_record_service_type.setText(!StringUtils.isBlank(orderVisit.getServiceWay()) ? selectorServiceType(orderVisit .getServiceWay()): "");
					viewholder4.service_record_service_time.setText(orderVisit.getServiceDate() != null? DateUtils.getFormatDate("yyyy-MM-dd",orderVisit.getServiceDate()): "");
					viewholder4.service_record_service_remark.setText(!StringUtils.isBlank(orderVisit.getServiceResult()) ? orderVisit.getServiceResult() : "");
					viewholder4.service_record_next_service_type.setText(!StringUtils.isBlank(orderVisit.getNextServiceWay()) ? selectorServiceType(orderVisit.getNextServiceWay()) : "");
					viewholder4.service_record_nextLinkTime.setText(orderVisit.getNextLinkTime() != null ? DateUtils.getFormatDate("yyyy-MM-dd", orderVisit.getNextLinkTime()) : "");
					viewholder4.service_record_serviceAddress.setText(!StringUtils.isBlank(orderVisit.getServiceAddress()) ? orderVisit.getServiceAddress(): "");
				}
				break;
			case 4:
				// Collapse row: the icon is visible while its show flag is true, which every
				// collapse row created in this class has. Tapping it calls removeHistoryData for
				// the section named by the row's object.
				if (convertBo.isShow() == true) {
					viewholder5.img_visit_no_showdetail.setVisibility(View.VISIBLE);
				} else {
					viewholder5.img_visit_no_showdetail.setVisibility(View.INVISIBLE);
				}
				viewholder5.img_visit_no_showdetail.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						removeHistoryData(position,convertBo);
						visitHistoryAdapter.notifyDataSetChanged();


					}
				});
				break;
			}
			return convertView;
		}
	}

	// Wraps one section's records as rows whose view type equals the section number: 1 for visits,
	// 2 for verifications, 3 for service orders, all starting with details collapsed. A null
	// source list gives an empty list. Any other section number returns null, and callers here
	// pass only 1 to 3.
	private List<ConvertBo> getListFromPolicyVisitInfoBO(int section) {
		List<ConvertBo> sectionRows = new ArrayList<ConvertBo>();
		if (section == 1) {
			if (policyVisitInfoList != null) {
				for (int i = 0; i < policyVisitInfoList.size(); i++) {
					sectionRows.add(new ConvertBo(policyVisitInfoList.get(i),section, false));
				}
			}
			return sectionRows;
		} else if (section == 2) {
			if (policyVerificationList != null && policyVerificationList.size() > 0) {
				for (int i = 0; i < policyVerificationList.size(); i++) {
					sectionRows.add(new ConvertBo(policyVerificationList.get(i), section, false));
				}
			}
		} else if (section == 3) {
			if (orderVisitList != null && orderVisitList.size() > 0) {
				for (int i = 0; i < orderVisitList.size(); i++) {
					sectionRows.add(new ConvertBo(orderVisitList.get(i),section, false));
				}
			}
		} else {
			sectionRows = null;
		}

		return sectionRows;
	}

	private void addHistoryData(int position ,ConvertBo convertBo) {
		// Expands a collapsed section. Right after its title it inserts the collapse row, then
		// inserts the records in front of it, giving the order title, records, collapse row.
		// Example: a verification title at 4 with three records puts the records at 5 to 7 and the
		// collapse row at 8. The title's flag goes false, which hides its icon. A title that is
		// already expanded is left unchanged.
		if (convertBo.isShow() == true) {
			convertList.get(position).setShow(false);
			if (convertBo.getObj().toString().equals(getTittleKind())) {
				convertList.add(position + 1, new ConvertBo("1", 4, true));
				convertList.addAll(position + 1, getListFromPolicyVisitInfoBO(1));
			} else if (convertBo.getObj().toString().equals("核查历史记录")) {
				convertList.add(position + 1, new ConvertBo("2", 4, true));
				convertList.addAll(position + 1,getListFromPolicyVisitInfoBO(2));
			} else if (convertBo.getObj().toString().equals("工单服务历史记录")) {
				convertList.add(position + 1, new ConvertBo("3", 4, true));
				convertList.addAll(position + 1, getListFromPolicyVisitInfoBO(3));
			}			
		}
	}

	private void removeHistoryData(int position, ConvertBo convertBo) {
		// Collapses a section from its collapse row. The row's object 1, 2 or 3 selects the title
		// position recorded in getView, and that title's icon is shown again. The collapse row is
		// removed first, then one row after the title is removed for each record in the section's
		// current list. Continuing the example above: removing position 8 and then index 5 three
		// times puts the service title directly after title 4.
		if (convertList.get(position).getObj().equals("3")) {
			convertList.get(thirdTitlePosition).setShow(true);
			if (orderVisitList == null || orderVisitList.size() == 0) {
				convertList.remove(position);
			} else {
				convertList.remove(position);
				for (int i = 0; i < orderVisitList.size(); i++) {
					convertList.remove(thirdTitlePosition + 1);
				}
			}
		} else if (convertList.get(position).getObj().equals("2")) {
			convertList.get(secendTitlePosition).setShow(true);
			if ( policyVerificationList == null || policyVerificationList.size() == 0) {
				convertList.remove(position);
			} else {
				convertList.remove(position);
				for (int i = 0; i < policyVerificationList.size(); i++) {
					convertList.remove(secendTitlePosition + 1);
				}
			}
		} else if (convertList.get(position).getObj().equals("1")) {
			convertList.get(firstTitlePosition).setShow(true);
			if (policyVisitInfoList == null || policyVisitInfoList.size() == 0) {
				convertList.remove(position);
			} else {
				convertList.remove(position);
				for (int i = 0; i < policyVisitInfoList.size(); i++) {
					convertList.remove(firstTitlePosition + 1);
				}
			}
		}
	}

	// Binds myPolicyVisitInfoBOList, one visit per row, into the same item layout that the
	// sectioned list uses for visit rows. Here even positions get color_8 and odd positions white.
	// The isXyb field shows getXybStatusSec. The detail toggle flips the element's flag without
	// calling notifyDataSetChanged, so the change appears on the next redraw.
	private class VisitRecordListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return myPolicyVisitInfoBOList == null ? 0 : myPolicyVisitInfoBOList.size();
		}

		@Override
		public Object getItem(int position) {
			return myPolicyVisitInfoBOList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHold {
			TextViewEllipsize create_date;
			ImageView img_record_attachment;
			TextViewEllipsize visit_record_linkTime;
			TextViewEllipsize visit_record_memo;
			TextViewEllipsize visit_record_isSign;
			TextViewEllipsize visit_record_payDate;
			TextViewEllipsize visit_record_isXyb;
			TextViewEllipsize visit_record_category;
			TextViewEllipsize visit_record_linkType;
			TextViewEllipsize visit_record_prePay;
			TextViewEllipsize visit_record_nextLinkTime;
			ImageView img_record_voice;
			TextViewEllipsize visit_record_nextLinkType;
			ImageView iv_eletration_regcard_pdf;
			LinearLayout re_insu_sex;
			LinearLayout re_insu_nation;
			LinearLayout re_bank_code;
			LinearLayout re_check_number;
			TextViewEllipsize tv_eletration_regcard_pdf;
			LinearLayout re_dialog_body;// 一条完整的数据
			RelativeLayout rl_attachment;
			TextViewEllipsize return_visit_result;
			TextViewEllipsize face_visit_result;
			TextViewEllipsize islink_successful;
			ImageView iv_show; //显示详情图标
			LinearLayout ll_left; //左侧详情信息
			LinearLayout ll_right;//右侧详情信息
			TextViewEllipsize is_sign_quality;
			TextViewEllipsize pre_pay_date;
			TextViewEllipsize pre_revival_date;
			TextViewEllipsize return_visit_false_reason;
			TextViewEllipsize no_pay_reason;
			TextViewEllipsize is_need_preserve;

		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHold();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.renewal_insurance_visit_history_list_visit_record_item,null);  //显示的几条详细的信息
				viewHold.visit_record_linkTime = (com.evletix.sys.widgets.edtext.TextViewEllipsize) convertView.findViewById(R.id.visit_record_linkTime);
				viewHold.visit_record_memo = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_memo);
				viewHold.visit_record_isSign = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_isSign);
				viewHold.visit_record_payDate = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_payDate);
				viewHold.visit_record_isXyb = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_isXyb);
				viewHold.visit_record_linkType = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_linkType);
				viewHold.visit_record_prePay = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_prePay);
				viewHold.visit_record_nextLinkTime = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_nextLinkTime);
				viewHold.visit_record_nextLinkType = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_nextLinkType);
				viewHold.img_record_attachment = (ImageView) convertView.findViewById(R.id.img_record_attachment);
				viewHold.img_record_voice = (ImageView) convertView.findViewById(R.id.img_record_voice);
				viewHold.iv_eletration_regcard_pdf = (ImageView)convertView.findViewById(R.id.iv_eletration_regcard_pdf);
				viewHold.visit_record_category = (TextViewEllipsize) convertView.findViewById(R.id.visit_record_category);
				viewHold.re_insu_sex = (LinearLayout) convertView.findViewById(R.id.re_insu_sex);
				viewHold.re_insu_nation = (LinearLayout) convertView.findViewById(R.id.re_insu_nation);
				viewHold.re_bank_code = (LinearLayout) convertView.findViewById(R.id.re_bank_code);
				viewHold.re_check_number = (LinearLayout) convertView.findViewById(R.id.re_check_number);
				viewHold.tv_eletration_regcard_pdf = (TextViewEllipsize)convertView.findViewById(R.id.tv_eletration_regcard_pdf);
				viewHold.re_dialog_body = (LinearLayout)convertView.findViewById(R.id.re_dialog_body);
				viewHold.rl_attachment = (RelativeLayout) convertView.findViewById(R.id.rl_attachment);
				viewHold.return_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.return_visit_result);
				viewHold.islink_successful = (TextViewEllipsize) convertView.findViewById(R.id.islink_successful);
				viewHold.iv_show=(ImageView)convertView.findViewById(R.id.iv_show);
				viewHold.ll_left=(LinearLayout)convertView.findViewById(R.id.ll_left);
				viewHold.ll_right=(LinearLayout)convertView.findViewById(R.id.ll_right);
				viewHold.is_sign_quality=(TextViewEllipsize)convertView.findViewById(R.id.is_sign_quality);
				viewHold.pre_pay_date=(TextViewEllipsize)convertView.findViewById(R.id.pre_pay_date);
				viewHold.pre_revival_date=(TextViewEllipsize)convertView.findViewById(R.id.pre_revival_date);
				viewHold.return_visit_false_reason=(TextViewEllipsize)convertView.findViewById(R.id.return_visit_false_reason);
				viewHold.create_date=(TextViewEllipsize)convertView.findViewById(R.id.create_date);
				viewHold.no_pay_reason=(TextViewEllipsize)convertView.findViewById(R.id.no_pay_reason);
				viewHold.is_need_preserve=(TextViewEllipsize)convertView.findViewById(R.id.is_need_preserve);
				viewHold.face_visit_result = (TextViewEllipsize) convertView.findViewById(R.id.face_visit_result);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			if (position % 2 == 0) {
				viewHold.re_dialog_body.setBackgroundColor(getResources().getColor(R.color.color_8));
			} else {
				viewHold.re_dialog_body.setBackgroundColor(Color.WHITE);
			}
			if (isFrontFlag) {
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
			// A file id of 0 means no registration card, so the text label is shown in place of
			// the PDF icon.
			final Long fileId = myPolicyVisitInfoBOList.get(position)
					.getPolicyVisitInfoBO().getInterviewRCFileId();
			if (fileId == 0) {
				viewHold.tv_eletration_regcard_pdf.setVisibility(View.VISIBLE);
				viewHold.iv_eletration_regcard_pdf.setVisibility(View.GONE);
			}else{
				viewHold.tv_eletration_regcard_pdf.setVisibility(View.GONE);
				viewHold.iv_eletration_regcard_pdf.setVisibility(View.VISIBLE);
				viewHold.iv_eletration_regcard_pdf.setOnClickListener(new View.OnClickListener() {
					//点击查看电子面签登记卡pdf
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// The click handler looks up the element by position when tapped, so it
						// reads whatever the list holds at that moment.
						String name = myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId()+"";
						boolean isDown = isPDFDown(name);
						if (isDown) {
							String filePath = dir.getAbsolutePath()+ "/"+ myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId() + ".pdf";
							goToPdf(filePath);
						}else{
							//没有下载则下载
							HashMap<String, String> reqMap = new HashMap<String, String>();
							reqMap.put("fileId", ""+myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO().getInterviewRCFileId());
							reqMap.put("type", "file");
							hessianRequest(VisitHistoryListFragment.this, DOWN_ELETRATION_REGCARD, "电子面访登记卡PDF下载",new Object[] {reqMap, RenewalApplication.getInstance().getLoginUser().getUserName() }, RemoteHttpHeader.RemoteInterfaceTypeOther, true,null);
						}
					}
				});
			}
			// Every field below is filled only when the list is non-empty. getCount already keeps
			// positions within the list's size.
			if (myPolicyVisitInfoBOList != null && myPolicyVisitInfoBOList.size() > 0) {
				final PolicyVisitInfoBO visitInfoBo = myPolicyVisitInfoBOList.get(position).getPolicyVisitInfoBO();
				viewHold.face_visit_result.setText(convertCallResult(Tools.toString(visitInfoBo.getCallResult())));//面访结果
				viewHold.return_visit_result.setText(convertReturnVisitResult(Tools.toString(visitInfoBo.getLinkResult())));
				viewHold.islink_successful.setText(convertYesOrNo (Tools.toString(visitInfoBo.getIsLinkSuccessful())));
				viewHold.is_sign_quality.setText(convertIsSignReverse(Tools.toString(visitInfoBo.getIssignPromise())));
				viewHold.pre_pay_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getPayDateType())));
				viewHold.pre_revival_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getRecoverDate())));
				viewHold.return_visit_false_reason.setText(convertReturnVisitFailureReason(Tools.toString(visitInfoBo.getVisitFailReason())));
				viewHold.create_date.setText(Tools.toString(DateUtils.getFormatDate("yyyy-MM-dd", visitInfoBo.getCreateTime())));
				viewHold.no_pay_reason.setText(convertNoPayReason(Tools.toString(visitInfoBo.getNotPayReason())));
				viewHold.is_need_preserve.setText(convertYesOrNo(Tools.toString(visitInfoBo.getIsChange())));

				if(myPolicyVisitInfoBOList.get(position).isShow()==false){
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
						myPolicyVisitInfoBOList.get(position).setShow(!myPolicyVisitInfoBOList.get(position).isShow());
					}
				});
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
				if ("不包含".equals(visitInfoBo.getIsAttachment())&& "不包含".equals(visitInfoBo.getIsCall())) {
					viewHold.rl_attachment.setVisibility(View.GONE);
				}else{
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
					viewHold.visit_record_isSign.setText(Integer.valueOf(visitInfoBo.getIsSign()) == 0 ? "否" : "是");
				} else {
					viewHold.visit_record_isSign.setText("");
				}
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getNextLinkType()))) {
					viewHold.visit_record_nextLinkType.setText(getLinkTypeStr(Tools.toString(visitInfoBo.getNextLinkType())));
				} else {
					viewHold.visit_record_nextLinkType.setText("");
				}
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getIsXyb()))) {
					// The non-blank check uses isXyb, but the text shown comes from
					// getXybStatusSec.
					viewHold.visit_record_isXyb.setText(Tools.toString(visitInfoBo.getXybStatusSec()));
				} else {
					viewHold.visit_record_isXyb.setText("");
				}
				String renewalType = StringUtils.getString(visitInfoBo.getRenewType());
				if (renewalType.equals("b")) {
					viewHold.visit_record_category.setText("低代预收前");
				} else if (renewalType.equals("c")) {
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
				} else {
					viewHold.visit_record_nextLinkTime.setText("");
				}
				if (!StringUtils.isBlank(Tools.toString(visitInfoBo.getDueMonth()))) {
					viewHold.visit_record_payDate.setText(Tools.toString(visitInfoBo.getDueMonth()));
				} else {
					viewHold.visit_record_payDate.setText("");
				}

				// 点击查看录音
				viewHold.img_record_voice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("visitId", visitInfoBo.getVisitBaseId());
						getRegList(DETAIL_VOICE_TAG, params);
					}
				});
				// 点击查看附件
				viewHold.img_record_attachment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("visitId", visitInfoBo.getVisitBaseId());
						getfileList(DETAIL_PHOTO_TAG, params);
					}
				});
			}
			return convertView;
		}

	}

	// Binds policyVerificationList directly, one verification per row, with the check date
	// formatted as yyyy-MM-dd.
	private class CheckRecordListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return policyVerificationList == null ? 0 : policyVerificationList.size();
		}

		@Override
		public Object getItem(int position) {
			return policyVerificationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHold {
			TextView check_record_checkDate;
			TextView check_record_name;
			TextView check_record_abbrName;
			TextView check_record_message;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewhold = null;
			if (convertView == null) {
				viewhold = new ViewHold();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.renewal_insurance_visit_history_list_check_record_item, null);
				viewhold.check_record_checkDate = (TextView) convertView.findViewById(R.id.check_record_checkDate);
				viewhold.check_record_name = (TextView) convertView.findViewById(R.id.check_record_name);
				viewhold.check_record_abbrName = (TextView) convertView.findViewById(R.id.check_record_abbrName);
				viewhold.check_record_message = (TextView) convertView.findViewById(R.id.check_record_message);
				convertView.setTag(viewhold);
			} else {
				viewhold = (ViewHold) convertView.getTag();
			}
			// The guard leaves a recycled row's old text when the list is empty, but getCount
			// returns 0 in that case, so no row is bound.
			if (policyVerificationList != null && policyVerificationList.size() > 0) {
				PolicyVerificationBO verificationBo = policyVerificationList.get(position);
				viewhold.check_record_name.setText(Tools.toString(verificationBo.getName()));// 核查结果
				viewhold.check_record_abbrName.setText(Tools.toString(verificationBo.getAbbrName()));// 核查项
				viewhold.check_record_message.setText(Tools.toString(verificationBo.getMessage()));// 核查留痕
				viewhold.check_record_checkDate.setText(DateUtils.getFormatDate("yyyy-MM-dd",verificationBo.getCheckDate()));// 核查时间
			}
			return convertView;
		}
	}

	// Binds orderVisitList directly, one service order per row. Blank names, ways, results and
	// addresses and null dates all show as empty text.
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

		class ViewHold {
			TextViewEllipsize service_record_dealName;
			TextViewEllipsize service_record_service_type;
			TextViewEllipsize service_record_service_time;
			TextViewEllipsize service_record_service_remark;
			TextViewEllipsize service_record_next_service_type;
			TextViewEllipsize service_record_nextLinkTime;
			TextViewEllipsize service_record_serviceAddress;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewhold = null;
			if (convertView == null) {
				viewhold = new ViewHold();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.renewal_insurance_visit_history_list_order_service_record_item,null);
				viewhold.service_record_dealName = (TextViewEllipsize) convertView.findViewById(R.id.service_record_dealName);
				viewhold.service_record_service_type = (TextViewEllipsize) convertView.findViewById(R.id.service_record_service_type);
				viewhold.service_record_service_time = (TextViewEllipsize) convertView.findViewById(R.id.service_record_service_time);
				viewhold.service_record_service_remark = (TextViewEllipsize) convertView.findViewById(R.id.service_record_service_remark);
				viewhold.service_record_next_service_type = (TextViewEllipsize) convertView.findViewById(R.id.service_record_next_service_type);
				viewhold.service_record_nextLinkTime = (TextViewEllipsize) convertView.findViewById(R.id.service_record_nextLinkTime);
				viewhold.service_record_serviceAddress = (TextViewEllipsize) convertView.findViewById(R.id.service_record_serviceAddress);
				convertView.setTag(viewhold);
			} else {
				viewhold = (ViewHold) convertView.getTag();
			}
			if (orderVisitList != null && orderVisitList.size() > 0) {
				OrderVisitBO orderVisit = orderVisitList.get(position);
				if (!StringUtils.isBlank(orderVisit.getServiceName())) {
					viewhold.service_record_dealName.setText(orderVisit.getServiceName());// 处置人
				} else {
					viewhold.service_record_dealName.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getServiceWay())) {
					viewhold.service_record_service_type.setText(selectorServiceType(orderVisit .getServiceWay()));
				} else {
					viewhold.service_record_service_type.setText("");
				}
				if (orderVisit.getServiceDate() != null) {
					viewhold.service_record_service_time.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderVisit.getServiceDate()));// 服务时间
				} else {
					viewhold.service_record_service_time.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getServiceResult())) {
					viewhold.service_record_service_remark.setText(orderVisit.getServiceResult());// 服务备注
				} else {
					viewhold.service_record_service_remark.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getNextServiceWay())) {
					viewhold.service_record_next_service_type.setText(selectorServiceType(orderVisit.getNextServiceWay()));
				} else {
					viewhold.service_record_next_service_type.setText("");
				}
				if (orderVisit.getNextLinkTime() != null) {
					viewhold.service_record_nextLinkTime.setText(DateUtils.getFormatDate("yyyy-MM-dd", orderVisit.getNextLinkTime()));
				} else {
					viewhold.service_record_nextLinkTime.setText("");
				}
				if (!StringUtils.isBlank(orderVisit.getServiceAddress())) {
					viewhold.service_record_serviceAddress.setText(orderVisit.getServiceAddress());
				} else {
					viewhold.service_record_serviceAddress.setText("");
				}
			}
			return convertView;
		}
	}

	// 选择服务类型（电访 面访）
	private String selectorServiceType(String serviceWay) {
		// Maps a service way code: 1 gives 电访, blank gives empty text, and every other value,
		// known or not, gives 面访.
		if (StringUtils.isBlank(serviceWay)) {
			return "";
		} else if (serviceWay.equals("1")) { // 1-电话
			return "电访";
		}
		return "面访";
	}

	// Filter strings captured by requestData and read by iniData. They start empty, so the first
	// load sends no filter text.
	String startDateStr = "";
	String endtDateStr = "";
	String payMonthStr = "";

	// 将字节数据写入本地文件
	public static void getFile(byte[] bfile, String filePath, String fileName) {
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		// Null bytes or a blank path or name return without writing. Exceptions are printed and
		// swallowed, so callers cannot tell whether anything was written.
		if (bfile == null || StringUtils.isBlank(filePath) || StringUtils.isBlank(fileName)) {
			return;
		}
		try {
			File dir = new File(filePath);
			if (!dir.exists()) {// 判断文件目录是否存在
				dir.mkdirs();
			}
			// The file path is built by plain concatenation, so filePath needs its trailing
			// separator to land inside the directory. The check then requires the canonical target
			// to lie under base: the directory itself when filePath ends with a separator,
			// otherwise its parent.
			file = new File(filePath + fileName);
			File base = (filePath.endsWith("/") || filePath.endsWith(File.separator))
					? dir : dir.getAbsoluteFile().getParentFile();
			// Example: /a/voice/ with x.amr writes /a/voice/x.amr. /a/voice with x.amr yields
			// /a/voicex.amr under base /a, which is also written. A name of ../x.amr resolves to
			// /a/x.amr, outside /a/voice/, so nothing is written.
			if (base == null || !file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
				return;
			}
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the buffered stream flushes its buffer into the file and also closes fos.
			// The later close of fos finds the stream already closed and has no effect.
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
	
	// Builds a popup from renewal_policy_history_more and fills its eight fields with the fixed
	// texts 1 to 8. The popup is full width and 100dp high, focusable and dismissed by outside
	// touches. It is shown below v and shifted 110dp left and 110dp up.
	private void showMorePop(View v, PolicyVisitInfoBO policyVisitInfoBO) {

		View view = inflater
				.inflate(R.layout.renewal_policy_history_more, null);
		TextViewEllipsize is_sign_quality = (TextViewEllipsize) view.findViewById(R.id.is_sign_quality);
		TextViewEllipsize pre_pay_date = (TextViewEllipsize) view.findViewById(R.id.pre_pay_date);
		TextViewEllipsize pre_revival_date = (TextViewEllipsize) view.findViewById(R.id.pre_revival_date);
		TextViewEllipsize return_visit_false_reason = (TextViewEllipsize) view.findViewById(R.id.return_visit_false_reason);
		TextViewEllipsize create_date = (TextViewEllipsize) view.findViewById(R.id.create_date);
		TextViewEllipsize no_pay_reason = (TextViewEllipsize) view.findViewById(R.id.no_pay_reason);
		TextViewEllipsize is_need_preserve = (TextViewEllipsize) view.findViewById(R.id.is_need_preserve);
		TextViewEllipsize return_visit_result = (TextViewEllipsize) view.findViewById(R.id.return_visit_result);
		PopupWindow pop = new PopupWindow(v);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(TPToolkit.dip2px(100f));
		pop.setBackgroundDrawable(new ColorDrawable(
				android.R.color.transparent));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		is_sign_quality.setText("1");
		pre_pay_date.setText("2");
		pre_revival_date.setText("3");
		return_visit_false_reason.setText("4");
		create_date.setText("5");
		no_pay_reason.setText("6");
		is_need_preserve.setText("7");
		return_visit_result.setText("8");
		
		pop.setContentView(view);
		pop.showAsDropDown(v, -TPToolkit.dip2px(110f), -TPToolkit.dip2px(110f));

	}

	// 预计缴费 时间
	private String getPrePayStr(String prePay) {
		// Codes 1 to 7 map to expected-payment labels, and blank or unknown codes give empty text.
		// convertReturnVisitResult uses the same labels for 1 to 6 but has no 7.
		if (StringUtils.isBlank(prePay)) {
			return "";
		} else if (prePay.equals("1")) {
			return "当月缴费";
		} else if (prePay.equals("2")) {
			return "30天缴费";
		} else if (prePay.equals("3")) {
			return "宽末缴费";
		} else if (prePay.equals("4")) {
			return "不确定";
		} else if (prePay.equals("5")) {
			return "不缴";
		} else if (prePay.equals("6")) {
			return "当周缴费";
		} else if (prePay.equals("7")) {
			return "后期复效";
		}
		return "";
	}

	// 联系方式
	private String getLinkTypeStr(String linkTypeStr) {
		// Codes 1 to 5 map to contact-method labels. The same mapping serves both the current and
		// the next link type, and anything else gives empty text.
		if (StringUtils.isBlank(linkTypeStr)) {
			return "";
		} else if (linkTypeStr.equals("1")) {
			return "面访客户";
		} else if (linkTypeStr.equals("2")) {
			return "陪同拜访";
		} else if (linkTypeStr.equals("3")) {
			return "电访客户";
		} else if (linkTypeStr.equals("4")) {
			return "代理人面访客户";
		} else if (linkTypeStr.equals("5")) {
			return "代理人电访客户";
		} else {
			return "";
		}
	}
 
	   // 0/1 转为 否/是
    private String convertYesOrNo (String inputStr){
    	// Only 0 and 1 are mapped. A blank value or any other value gives empty text.
    	if(StringUtils.isBlank(inputStr)){
    		return "";
    	} else if(inputStr.equals("0")){
    		return "否";
    	} else if(inputStr.equals("1")){
    		return "是";
    	}else {
    		return "";
    	}
    }
    
    // 面访结果
  	private String convertCallResult(String inputStr) {
  		// Face-visit result codes 1 to 3 are mapped, and everything else gives empty text.
  		if(StringUtils.isBlank(inputStr)){
  			return "";
  		} else if(inputStr.equals("1")){
  			return "回访正常保单";
  		} else if(inputStr.equals("2")){
  			return "问题保单契撤";
  		} else if(inputStr.equals("3")){
  			return "问题保留保单";
  		} else {
  			return "";
  		}
  	}
    
    
    //是否有签单质量问题
    private String convertIsSignReverse (String inputStr){
    	// Unlike convertYesOrNo, this also maps 2 to 不需签署类, and 1 comes before 0 in the checks.
    	if(StringUtils.isBlank(inputStr)){
    		return "";
    	}else if(inputStr.equals("1")){
    		return "是";
    	} else if(inputStr.equals("0")){
    		return "否";
    	} else if(inputStr.equals("2")){
    		return "不需签署类";
    	} else {
    		return "";
    	}
    }
    //回访失败原因
    private String convertReturnVisitFailureReason(String inputStr){
    	// Maps codes 1 to 10. Codes 2 and 5 both produce 客户拒访, so the label alone cannot tell them
    	// apart.
    	if(StringUtils.isBlank(inputStr)) {
    		return "";
    	} else if(inputStr.equals("1")){
    		return "无人接听";
    	} else if(inputStr.equals("2")){
    		return "客户拒访";
    	} else if(inputStr.equals("3")){
    		return "其他";
    	} else if(inputStr.equals("4")){
    		return "客户选择电话回访";
    	} else if(inputStr.equals("5")){
    		return "客户拒访";
    	} else if(inputStr.equals("6")){
    		return "银保签情况说明不同意面访";
    	} else if(inputStr.equals("7")){
    		return "银行不同意面访";
    	} else if(inputStr.equals("8")){
    		return "客户在外地";
    	} else if(inputStr.equals("9")){
    		return "约访中";
    	} else if(inputStr.equals("10")){
    		return "申请免面访";
    	} else {
    		return "";
    	}
    }
    
    //未缴费原因
    private String convertNoPayReason(String inputStr){
    	// Only codes 1 to 5, 8, 21 and 22 are mapped. Other numbers, such as 6, show as empty
    	// text.
    	if(StringUtils.isBlank(inputStr)){
    		return "";
    	} else if(inputStr.equals("1")){
    		return "经济恶化";
    	} else if(inputStr.equals("2")){
    		return "自保件";
    	} else if(inputStr.equals("3")){
    		return "捆绑件";
    	} else if(inputStr.equals("4")){
    		return "无缴费能力";
    	} else if(inputStr.equals("5")){
    		return "对产品或收益不满";
    	} else if(inputStr.equals("8")){
    		return "无法联系客户";
    	} else if(inputStr.equals("21")){
    		return "销售误导";
    	} else if(inputStr.equals("22")){
    		return "其他";
    	} else {
    		return "";
    	}
    }
    //回访结果
    private String convertReturnVisitResult(String inputStr) {
    	// Uses the same labels as getPrePayStr for codes 1 to 6, and 7 gives empty text here.
    	if(StringUtils.isBlank(inputStr)){
    		return "";
    	} else if(inputStr.equals("1")){
    		return "当月缴费";
    	} else if(inputStr.equals("2")){
    		return "30天缴费";
    	} else if(inputStr.equals("3")){
    		return "宽末缴费";
    	} else if(inputStr.equals("4")){
    		return "不确定";
    	} else if(inputStr.equals("5")){
    		return "不缴";
    	} else if(inputStr.equals("6")){
    		return "当周缴费";
    	} else {
    		return "";
    	}
    }
    
    //获取标题的种类
    private String getTittleKind(){
    	// Renewal types 3 and 4 give 回访历史记录 and set isFrontFlag. Any other non-blank type gives
    	// 拜访历史记录 and clears the flag, while a blank type gives 拜访历史记录 and leaves the flag as it
    	// was. The returned text is also the key that identifies the first section in getView and
    	// addHistoryData, so the first title row is recognized only while renewalType stays
    	// unchanged.
    	String TittleKind ;
    	if(!StringUtils.isBlank(renewalType)){
    		if(renewalType.equals("3")||renewalType.equals("4")){
    			TittleKind = "回访历史记录";
    			isFrontFlag = true;
    		}else{
    			TittleKind = "拜访历史记录";
    			isFrontFlag = false;
    		}
    	}else{
    		TittleKind = "拜访历史记录";
    	}
    	return TittleKind;
    }
}
