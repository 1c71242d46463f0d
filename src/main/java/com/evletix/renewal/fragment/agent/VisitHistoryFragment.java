/*
 * Shows the visit history of one insurance application as a list, filterable by renew type, with
 * per-row buttons that open photo and voice attachment dialogs. The history query is sent each
 * time the fragment becomes visible, using the "applyCode" argument. Every reply, whether the
 * history list, an attachment list or a download, comes back through onResponsSuccess and is
 * routed by its action tag. requestList keeps the last full result, while policyVisitHistoryList
 * is the filtered copy the adapter draws, so filter changes rebuild it in place. The dialogs are
 * created once in initWidgetsData; their download callbacks send requests whose replies refresh
 * those same dialogs.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import bo.AttachBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.Util.HistoryDetailPhoto;
import com.evletix.renewal.fragment.insurance.Util.HistoryDetailVoice;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.SdCardCacheDirUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitHistoryFragment extends TPBaseListFragment{
	private RadioGroup rg_category;
	
	/**
	 * The adapter keeps this exact list object (see setTableViewAdapter), so it is only ever
	 * cleared and refilled, never reassigned; a new list would no longer be drawn.
	 */
	private List<Map> policyVisitHistoryList = new ArrayList<Map>();
	private HashMap<String,Object> requestMap;
	private String applyCode;
	private LayoutInflater inflater;
	
	private ResultBO resultBo;
	private PageInfo pageInfo;
	
	private PageInfo pageInfoes;
	
	private com.evletix.mobile.basic.Error error;
	
	/**
	 * Action tags that onResponsSuccess switches on to tell replies apart, so each value must stay
	 * distinct from the others.
	 */
	private static final int getCastPolicyRegistrations = 0x323;
	private final int DETAIL_PHOTO_TAG = 0x1001;		//点击查看照片
	private final int DETAIL_VOICE_TAG = 0x1002;		//点击查看录音
	private final int DOWNFILR_PHOTO_TAG = 0x1003;		//下载照片
	private final int DOWNFILR_VOICE_TAG = 0x1004;		//下载录音
	
	/**
	 * Set from the voice dialog's "isDown" bundle entry. When false, the downloaded AttachBO is
	 * handed back to the voice dialog; when true, null is passed instead.
	 */
	private boolean isDownFlag;
	private View inView;
	
	private HistoryDetailPhoto mHistoryDetailPhoto;
	private HistoryDetailVoice mHistoryDetailVoice;
	private List<AttachBO> attachList = new ArrayList<>();
	/**
	 * Last complete history result from the server, kept as the source that every radio filter
	 * rebuilds the displayed list from.
	 */
	private List<Map> requestList;
	private int pageSize = 999999;
	private int size = 0;
	/**
	 * Read once when the fragment instance is created, so userName belongs to whoever was logged
	 * in then; the attachment requests below read the login user again on each call.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();
	
	
	@Override
	protected void initTitle() {
		titleBarLayout.setVisibility(View.GONE);
	}
	@Override
	protected void initWidgets() {
		// inView must already be set by oninitCenterView before the base class calls this, or
		// findViewById runs on null.
		rg_category  = (RadioGroup) inView.findViewById(R.id.rg_category);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible, the displayed rows are cleared and the history is
		// queried again. The adapter is only notified when the reply arrives.
		if(isVisibleToUser){
			policyVisitHistoryList.clear();
			applyCode = getArguments().getString("applyCode");
			requestMap = new HashMap<String,Object>();
			requestMap.put("applyCode", applyCode);
			pageInfoes=new PageInfo(1, maxPageSize, pageSize);
			// The remote call receives the map holding applyCode, the cached user name and a null
			// third argument; the reply arrives under getCastPolicyRegistrations.
			hessianRequest(this, getCastPolicyRegistrations, "投保单拜访历史查询", new Object[]{requestMap,userName,null}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		// If resData is not a ResultBO, resultBo keeps whatever value it held before.
		if(resData != null){
			if(resData instanceof ResultBO){
				resultBo = (ResultBO)resData;
			}
			// Error code "2" shows the server message and stops, whichever request the reply
			// belongs to.
			if(resultBo.getError() != null && resultBo.getError().getErrCode().equals("2")){
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", resultBo.getError().getMessage());
				return;
			}
			switch (actionTag) {
			/**
			 * 拜访历史查询
			 */
			case getCastPolicyRegistrations:
				resultBo =(ResultBO)resData;
				pageInfo = resultBo.getPageInfo();
				requestList = (List<Map>) resultBo.getResultObj();
				// Rows are appended unfiltered, whatever radio button is checked; the list was
				// emptied in setUserVisibleHint, so it holds only this result.
				policyVisitHistoryList.addAll(requestList);
				
				if(policyVisitHistoryList != null){
					policyVisitHistoryList.size();
				}
				adapter.notifyDataSetChanged();
				super.onMoreItemManagement();
				break;
			
			// attachList is kept after the dialog opens because the download responses pass it back
			// to the same dialog to refresh its rows.
			case DETAIL_PHOTO_TAG:
				//查看照片列表
				if(attachList != null && attachList.size() != 0 ){
					attachList.clear();
				}
				// attachList is replaced by the server's list, and the dialog is shown before its
				// rows are set.
				attachList = (List<AttachBO>) resultBo.getResultObj();
				mHistoryDetailPhoto.show(getFragmentManager(), "");
				mHistoryDetailPhoto.setDetailList(attachList);
				break;
			case DETAIL_VOICE_TAG:
				//查看录音列表
				if(attachList != null && attachList.size() != 0 ){
					attachList.clear();
				}
				attachList = (List<AttachBO>) resultBo.getResultObj();
				mHistoryDetailVoice.show(getFragmentManager(), "");
				mHistoryDetailVoice.setDetailList(attachList, null);
				break;
			case DOWNFILR_PHOTO_TAG:
				//下载照片
				error = resultBo.getError();
				// Only error code "3" is shown as a message. No error, or any other code, goes on
				// to read the attachment; for example, code "3" shows a dialog and writes no file.
				if(error == null || !error.getErrCode().equals("3")){
					AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
					if(mAttachBO.getAttStream() != null){
						// The bytes are written under the photo cache path with the attachment's
						// own name, then the dialog is redrawn from the same attachList.
						getFile(mAttachBO.getAttStream(),SdCardCacheDirUtils.photoPath, mAttachBO.getAttName());
						mHistoryDetailPhoto.setDetailList(attachList);
					}
				}else{
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", error.getMessage());
				}
				break;
			case DOWNFILR_VOICE_TAG:
				//下载录音
				error = resultBo.getError();
				if(error == null || !error.getErrCode().equals("3")){
					AttachBO mAttachBO = (AttachBO) resultBo.getResultObj();
					if(mAttachBO.getAttStream() != null){
						getFile(mAttachBO.getAttStream(),SdCardCacheDirUtils.voicePath, mAttachBO.getAttName());
						// With isDownFlag false the downloaded AttachBO is passed along; with it
						// true only the list is refreshed.
						if(!isDownFlag){
							mHistoryDetailVoice.setDetailList(attachList, mAttachBO);
						}else{
							mHistoryDetailVoice.setDetailList(attachList, null);
						}
					}
				}else{
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", error.getMessage());
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void initWidgetsBackground() {
		
	}
	
	@Override
	protected void initWidgetsEvent() {
		// Checked before the listener is attached, so this initial selection fires no filter
		// callback.
		rg_category.check(R.id.rb_all);
		rg_category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// When requestList is null or empty the displayed list is left empty and the
				// adapter is not notified.
				policyVisitHistoryList.clear();
				if(requestList != null && requestList.size() > 0){
					switch(checkedId) {    
				    case R.id.rb_all:
				    	policyVisitHistoryList.addAll(requestList);
				    	if(policyVisitHistoryList != null){
							adapter.notifyDataSetChanged();
						}
				        break;   
				    // Only rows whose renewType is "b" are kept; the rb_hesitate case below keeps
				    // "c".
				    case R.id.rb_receivable:
				    	for(int i = 0; i < requestList.size(); i++){
				    		Map map = requestList.get(i);
				    		if(Tools.toString(map.get("renewType")).equals("b")){
				    			policyVisitHistoryList.add(map);
				    		}
				    	}
				    	adapter.notifyDataSetChanged();
				        break;  
					case R.id.rb_hesitate:
						for(int i = 0; i < requestList.size(); i++){
				    		Map map = requestList.get(i);
				    		if(Tools.toString(map.get("renewType")).equals("c")){
				    			policyVisitHistoryList.add(map);
				    		}
				    	}
						adapter.notifyDataSetChanged();
				        break;  
				    }
				}
			}
		});
	}
	@Override
	protected void initWidgetsData() {
		// One instance of each dialog is shared by every row and reused on every click.
		mHistoryDetailPhoto = new HistoryDetailPhoto();
		mHistoryDetailVoice = new HistoryDetailVoice();
		
		mHistoryDetailPhoto.setOnDownPhoto(new HistoryDetailPhoto.OnDownPhoto() {
			
			@Override
			public void onDownPhoto(Object obj) {
				// Photo downloads send the id object as given, with type "file"; voice downloads
				// below send type "call".
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("fileId", obj);
				params.put("type", "file");
				getDownFileList(DOWNFILR_PHOTO_TAG, params);
			}
		});
		
		mHistoryDetailVoice.setOnDownVoice(new HistoryDetailVoice.OnDownVoice() {
			
			@Override
			public void onDownVoice(Message msg) {
				// fileId defaults to 0 when the bundle has no "FileId". isDownFlag keeps its
				// previous value when "isDown" is absent.
				Bundle bundle = (Bundle) msg.obj;
				Long fileId = 0L;
				if(bundle.containsKey("FileId")){
					fileId = bundle.getLong("FileId");
				}
				if(bundle.containsKey("isDown")){
					isDownFlag = bundle.getBoolean("isDown");
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("fileId", fileId);
				params.put("type", "call");
				getDownFileList(DOWNFILR_VOICE_TAG, params);
			}
		});
	}
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with no parent and kept in inView, which initWidgets and setTableView search
		// for their views.
		inView = inflater.inflate(R.layout.renewal_visit_history,null);
		return inView;
	}
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// The adapter is given the shared displayed list, not a copy, which is why filtering and
		// reloads show up after notifyDataSetChanged.
		adapter = new VisitHistoryAdapter(inflater, policyVisitHistoryList);
		return adapter;
	}
	
	@Override
	protected void setTableView() {
		tableView = ((UITableView) inView.findViewById(R.id.hesitate_ListUiTabView));
	}
	
	
	/**
	 * Draws one row layout per history map, with a single view type and no action when a row is
	 * selected.
	 */
	private class VisitHistoryAdapter extends UITableViewAdapter{
		private LayoutInflater inflater;
		private List<Map> list;
		
		public VisitHistoryAdapter(LayoutInflater inflater,List<Map> list) {
			super();
			this.inflater = inflater;
			this.list = list;
		}
		
		@Override
		public int rowsInSection(int section) {
			return list != null ? list.size() : 0;
		}
		
		@Override
		public int viewTypeCount() {
			return 1;
		}
		
		@Override
		public int getItemViewType(IndexPath indexPath) {
			return 0;
		}
		
		@Override
		public View viewWithType(int type) {
			return inflater.inflate(R.layout.renewal_visit_history_list_item, null);
		}
		
		@Override
		public void initViewHolder(int type, View view, ViewHolder viewHolder) {
			// Each view is registered with the holder so that the binding below can look it up by
			// id on recycled rows.
			viewHolder.holderView(view);
			viewHolder.holderView(view.findViewById(R.id.ll_visithistory));
			viewHolder.holderView(view.findViewById(R.id.ll_file_btn));
			viewHolder.holderView(view.findViewById(R.id.audioFilebtn));
			viewHolder.holderView(view.findViewById(R.id.orderFilebtn));
			
			viewHolder.holderView(view.findViewById(R.id.category));
			viewHolder.holderView(view.findViewById(R.id.contact_date));
			viewHolder.holderView(view.findViewById(R.id.contact_way));
			viewHolder.holderView(view.findViewById(R.id.is_contact_success));
			viewHolder.holderView(view.findViewById(R.id.return_visit_false_result));
			viewHolder.holderView(view.findViewById(R.id.is_customer_self));
			viewHolder.holderView(view.findViewById(R.id.customer_year_income));
			
			viewHolder.holderView(view.findViewById(R.id.customer_agent_relationship));
			viewHolder.holderView(view.findViewById(R.id.is_customer_rights_clear));
			viewHolder.holderView(view.findViewById(R.id.is_insure_wish_true));
			viewHolder.holderView(view.findViewById(R.id.return_visit_result));
			viewHolder.holderView(view.findViewById(R.id.other_situation));
			viewHolder.holderView(view.findViewById(R.id.is_sign_quality_undertaking));
			viewHolder.holderView(view.findViewById(R.id.is_hesitate_return_visit));
			viewHolder.holderView(view.findViewById(R.id.create_name));
			viewHolder.holderView(view.findViewById(R.id.create_date));
		}
		
		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder viewHolder) {
			LinearLayout ll_visithistory = (LinearLayout) viewHolder.findViewById(R.id.ll_visithistory);
			LinearLayout ll_file_btn = (LinearLayout) viewHolder.findViewById(R.id.ll_file_btn);
			
			ImageView audioFilebtn = (ImageView) viewHolder.findViewById(R.id.audioFilebtn);
			ImageView orderFilebtn = (ImageView) viewHolder.findViewById(R.id.orderFilebtn);
			
			TextViewEllipsize category = (TextViewEllipsize) viewHolder.findViewById(R.id.category);
			TextViewEllipsize contact_date = (TextViewEllipsize) viewHolder.findViewById(R.id.contact_date);
			TextViewEllipsize contact_way = (TextViewEllipsize) viewHolder.findViewById(R.id.contact_way);
			TextViewEllipsize is_contact_success = (TextViewEllipsize) viewHolder.findViewById(R.id.is_contact_success);
			TextViewEllipsize return_visit_false_result = (TextViewEllipsize) viewHolder.findViewById(R.id.return_visit_false_result);
			TextViewEllipsize is_customer_self = (TextViewEllipsize) viewHolder.findViewById(R.id.is_customer_self);
			TextViewEllipsize customer_year_income = (TextViewEllipsize) viewHolder.findViewById(R.id.customer_year_income);
			TextViewEllipsize customer_agent_relationship = (TextViewEllipsize) viewHolder.findViewById(R.id.customer_agent_relationship);
			TextViewEllipsize is_customer_rights_clear = (TextViewEllipsize) viewHolder.findViewById(R.id.is_customer_rights_clear);
			TextViewEllipsize is_insure_wish_true = (TextViewEllipsize) viewHolder.findViewById(R.id.is_insure_wish_true);
			TextViewEllipsize return_visit_result = (TextViewEllipsize) viewHolder.findViewById(R.id.return_visit_result);
			TextViewEllipsize other_situation = (TextViewEllipsize) viewHolder.findViewById(R.id.other_situation);
			TextViewEllipsize is_sign_quality_undertaking = (TextViewEllipsize) viewHolder.findViewById(R.id.is_sign_quality_undertaking);
			TextViewEllipsize is_hesitate_return_visit = (TextViewEllipsize) viewHolder.findViewById(R.id.is_hesitate_return_visit);
			TextViewEllipsize create_name = (TextViewEllipsize) viewHolder.findViewById(R.id.create_name);
			TextViewEllipsize create_date = (TextViewEllipsize) viewHolder.findViewById(R.id.create_date);
			
			// Final so that the click listeners created further down capture this row's map.
			final Map map = list.get(indexPath.row);
			
			// Rows alternate in color: row 0 is white, row 1 uses color_8, row 2 is white again,
			// and so on.
			if(indexPath.row % 2 == 0 ){
				ll_visithistory.setBackgroundColor(Color.WHITE);
			}else{
				ll_visithistory.setBackgroundColor(VisitHistoryFragment.this.getResources().getColor(R.color.color_8));
			}
			
			// renewType "b" and "c" get the same labels as the filter buttons' categories; any
			// other value gives an empty label.
			if(Tools.toString(map.get("renewType")).equals("b")){
								
				category.setText("预收前");
			}else if(Tools.toString(map.get("renewType")).equals("c")){
				category.setText("犹豫期内");
			}else{
				category.setText("");
			}
			// The casts require linkTime and createTime to be Date values; any other type throws
			// ClassCastException.
			contact_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", (Date)map.get("linkTime")));
			contact_way.setText(convertLinkWayReverse(Tools.toString(map.get("linkType"))));
			is_contact_success.setText(convertIsLinkSuccessReverse(Tools.toString(map.get("isLinkSuccessful"))));
			return_visit_false_result.setText(convertReturnVisitFailReverse(Tools.toString(map.get("visitFailReason"))));
			is_customer_self.setText(convertIsHesitateVisitReverse(Tools.toString(map.get("isCustomer"))));
			customer_year_income.setText(convertCustomerYearIncomeReverse(Tools.toString(map.get("annualincome"))));
			customer_agent_relationship.setText(convertRelationshipReverse(Tools.toString(map.get("relationship"))));
			is_customer_rights_clear.setText(convertIsHesitateVisitReverse(Tools.toString(map.get("isUnderstandRights"))));
			is_insure_wish_true.setText(convertIsHesitateVisitReverse(Tools.toString(map.get("isReal"))));
			return_visit_result.setText(convertReturnVisitResultReverse(Tools.toString(map.get("callResult"))));
			other_situation.setText(Tools.toString(map.get("otherSituations")));
			is_sign_quality_undertaking.setText(convertIsSignReverse(Tools.toString(map.get("isSignPromise"))));
			is_hesitate_return_visit.setText(convertIsHesitateVisitReverse(Tools.toString(map.get("isDueanotherVisit"))));
			create_name.setText(Tools.toString(map.get("creator")));
			create_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", (Date)map.get("createTime")));
			boolean fileFlag = false;
			// The cast requires fileStatus to be a BigDecimal. The photo button shows only when
			// its text is non-blank and its int value is above zero; for example, 2 shows the
			// button and 0 hides it.
			BigDecimal fileStatus = (BigDecimal) map.get("fileStatus");
			if(!StringUtils.isBlank(Tools.toString(map.get("fileStatus"))) && fileStatus.intValue() > 0){
				orderFilebtn.setVisibility(View.VISIBLE);
				fileFlag = true;
			}else{
				orderFilebtn.setVisibility(View.GONE);
				
			}
			boolean recodeFlag = false;
			// The voice button needs a non-blank recordId and a recodeStatus whose text is not
			// "0".
			if(!StringUtils.isBlank(Tools.toString(map.get("recordId"))) && !Tools.toString(map.get("recodeStatus")).equals("0")){
				audioFilebtn.setVisibility(View.VISIBLE);
				recodeFlag = true;
			}else{
				audioFilebtn.setVisibility(View.GONE);
			}
			// The button strip is hidden only when neither button is shown.
			if(fileFlag | recodeFlag){
				ll_file_btn.setVisibility(View.VISIBLE);
			}else{
				ll_file_btn.setVisibility(View.GONE);
				
			}
			// Listeners are reset on every bind because holders are recycled, so each click always
			// uses the current row's visitBaseId.
			audioFilebtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("visitId", Tools.toString(map.get("visitBaseId")));
					getRegList(DETAIL_VOICE_TAG, params);
				}
			});
			
			orderFilebtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("visitId", Tools.toString(map.get("visitBaseId")));
					getfileList(DETAIL_PHOTO_TAG, params);
				}
			});
		}
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			
		}
	}
	
	/**
	 * 获取放音列表
	 * @param tag
	 * @param params
	 */
	private void getRegList(int tag, Map<String, Object> params){
		// The request sends the params and the current login user's name, and its reply comes back
		// under the given tag.
		hessianRequest(this, tag, "历史明细录音列表", new Object[]{params,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	/**
	 * 下载录音/照片
	 * @param tag
	 * @param params
	 */
	private void getDownFileList(int tag, Map<String, Object> params){
		hessianRequest(this, tag, "历史明细附件下载", new Object[]{params,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	
	/**
	 * 获取文件列表
	 * @param tag
	 * @param params
	 */
	private void getfileList(int tag, Map<String, Object> params){
		hessianRequest(this, tag, "历史明细附件列表", new Object[]{params,RenewalApplication.getInstance().getLoginUser().getUserName()}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	
	/**
	 * byte[]生成file
	 * @param bfile
	 * @param filePath
	 * @param fileName
	 */
	@SuppressWarnings("resource")
	public static void getFile(byte[] bfile, String filePath, String fileName) {  
	    BufferedOutputStream bos = null;
	    FileOutputStream fos = null;
	    File file = null;
	    // Returns without writing when there are no bytes or the path or the name is blank.
	    if (bfile == null ||  StringUtils.isBlank(filePath)  ||  StringUtils.isBlank(fileName)) return;
	    try {  
	        File dir = new File(filePath);
	        if(!dir.exists()){//判断文件目录是否存在
	            dir.mkdirs();
	        }
	        // The path is built by plain concatenation, so filePath must end with a separator. For
	        // example, "/cache/photo/" with "a.jpg" gives "/cache/photo/a.jpg", but "/cache/photo"
	        // gives "/cache/photoa.jpg", which the check below rejects.
	        file = new File(filePath + fileName);  
	        String dirPath = dir.getCanonicalPath();
	        // Writes only when the resolved file lies inside the resolved directory; a name such
	        // as "../x.jpg" resolves outside it and is skipped.
	        if (!file.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
	            return;
	        }
	        fos = new FileOutputStream(file);
	        bos = new BufferedOutputStream(fos);  
	        bos.write(bfile);
	    } catch (Exception e) {  
	        // Failures are printed and swallowed, so the callers in onResponsSuccess go on to
	        // refresh their dialogs either way.
	        e.printStackTrace();
	    } finally {  
	        // Closing bos flushes the buffered bytes and closes fos beneath it; the later
	        // fos.close is then a second close.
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

	/**
	 * Matches on the value's ending: a value ending in "1" gives the face-visit label and one
	 * ending in "3" gives the phone label, so "11" also reads as face visit. Any other value gives
	 * an empty string.
	 */
	private String convertLinkWayReverse(String value) {
		String val = "";
		if(value.endsWith("1")){
			val = "面访";
		}else if(value.endsWith("3")){
			val = "电访";
		}
		return val;
	}
	/**
	 * "1" maps to yes and "0" to no, both by suffix; anything else gives an empty string.
	 */
	private String convertIsLinkSuccessReverse(String value) {
		String val = "";
		if(value.endsWith("1")){
			val = "是";
		}else if(value.endsWith("0")){
			val = "否";
		}
		return val;
	}
	/**
	 * Here "2", not "0", means no. The same mapping serves several yes/no fields of a row.
	 */
	private String convertIsHesitateVisitReverse(String value) {
		String val = "";
		if(value.endsWith("1")){
			val = "是";
		}else if(value.endsWith("2")){
			val = "否";
		}
		return val;
	}
	/**
	 * 转换回访结果 
	 * callResult 
	 * 
	 * 回访正常保单 1
	 * 回访不成功保单 13
	 * 问题保留保单 3
	 * 待犹豫期内回访 14
	 * 客户表示终止投保 10
	 * 代理人表示重新投保 11
	 * 代理人表示客户终止投保 12
	 * 申请免面访大单 15
	 *
	 * @param value
	 * @return
	 */
	private String convertReturnVisitResultReverse(String value) {
		String val = "";
	
		// Order matters because matching is by suffix. "1" is caught here, but "11" is excluded
		// and falls through to its own branch; "21" would still read as the first label. "3" and
		// "13" are split the same way.
		if(value.endsWith("1") && !value.endsWith("11")){
			val = "回访正常保单";
		}else if(value.endsWith("3") && !value.endsWith("13")){
			val = "问题保留保单";
		}else if(value.endsWith("10")){
			val = "客户表示终止投保";
		}else if(value.endsWith("11")){
			val = "代理人表示重新投保";
		}else if(value.endsWith("12")){
			val = "代理人表示客户终止投保";
		}else if(value.endsWith("13")){
			val = "回访不成功保单";
		}else if(value.endsWith("14")){
			val = "待犹豫期内回访";
		}else if(value.endsWith("15")){
			val = "申请免面访大单";
		}
		return val;
	}
	/**
	 *  1-电话无人接  2-客户拒访 8-客户在外地 9-约访中 3-其他
	 * @param value
	 * @return
	 */
	private String convertReturnVisitFailReverse(String value) {
		// Codes are matched on their ending, so "13" would give the same label as "3".
		String val = "";
		if(value.endsWith("1")){
			val = "电话无人接";
		}else if(value.endsWith("2")){
			val = "客户拒访";
		}else if(value.endsWith("3")){
			val = "其他";
		}else if(value.endsWith("8")){
			val = "客户在外地";
		}else if(value.endsWith("9")){
			val = "约访中";
		}
		return val;
		
	}
	/**
	 * 与被访人关系
	 * @param value
	 * @return
	 */
	private String convertRelationshipReverse(String value) {
		// Relationship codes 1 to 6, matched by suffix; other values give an empty string.
		String val = "";
		if(value.endsWith("1")){
			val = "亲戚";
		}else if(value.endsWith("2")){
			val = "朋友";
		}else if(value.endsWith("3")){
			val = "缘故";
		}else if(value.endsWith("4")){
			val = "转介绍";
		}else if(value.endsWith("5")){
			val = "陌生拜访";
		}else if(value.endsWith("6")){
			val = "其他";
		}
		return val;
	}
	/**
	 * "1" is yes, "0" is no and "2" is the not-required label; other values give an empty string.
	 */
	private String convertIsSignReverse(String value) {
		String val = "";
		if(value.endsWith("1")){
			val = "是";
		}else if(value.endsWith("0")){
			val = "否";
		}else if(value.endsWith("2")){
			val = "不需签署类";
		}
		return val;
	}
	/**
	 * 年收入
	 * @param value
	 * @return
	 */
	private String convertCustomerYearIncomeReverse(String value) {
		// Unlike the other converters this uses exact equality, so "10" or "18" give an empty
		// string instead of matching by their last digit.
		String val = "";
		if(value.equals("1")){
			val = "<5万";
		}else if(value.equals("2")){
			val = "5-10万";
		}else if(value.equals("3")){
			val = "10-20万";
		}else if(value.equals("4")){
			val = "20-30万";
		}else if(value.equals("5")){
			val = "30-50万";
		}else if(value.equals("6")){
			val = "50-100万";
		}else if(value.equals("7")){
			val = "100-500万";
		}else if(value.equals("8")){
			val = ">500万";
		}
		return val;
	}
	
}
