/*
 * Lets a user remove a stored gesture password by redrawing it. initWidgetsEvent sets up a 3 by 3
 * grid that allows 4 to 9 nodes, loads the stored pattern for the current user and gives it to the
 * pattern view as the expected answer. initWidgetsData then registers the callbacks the view uses
 * to report a drawing. A matching drawing deletes the user's rows from EIS_AGN_GENERATOR, clears
 * the gesture flag and swaps the screen to a success message whose close button pops this
 * fragment. The count field and setViewProgress keep the step image in line with these calls.
 */
package com.evletix.renewal.fragment.setting;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.TPLData;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.gesturelock.LockPatternView;
import com.evletix.sys.widgets.gesturelock.PatternGenerator;
import com.evletix.sys.widgets.gesturelock.external.Point;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CancelSettingPassWordGestures extends BaseUIControlFragment
		implements View.OnClickListener {

	private LockPatternView mPatternView;  //手势绘制控件
	private View view;  //视图
	/**
	 * Filled in initWidgetsEvent and never null after it; cleared once the stored pattern has been
	 * deleted.
	 */
	private List<Point> mExpectedPattern = new ArrayList<Point>();  //默认的密码
	private PatternGenerator mGenerator; // 图案生成器

	private ImageView gesturelock_tip_progress;  // 设置手势密码的进度提示
	/**
	 * Starts at 1 and goes up once per successful drawing. setViewProgress only changes the image
	 * for the values 1 and 2.
	 */
	private int count = 1;  //游标
	private TextView tipTextview; //手势操作提示
	private Button gesturelock_recSetting;  //重设手势密码
	private Button gesturelock_save; //保存手势密码
	private LinearLayout gesturelock_settingView;  //重设手势密码
	private RelativeLayout login_gesture; //重设手势密码
	private Button gesture_pwd_WinBtn; //手势提示界面  关闭
	private TextView gesture_pwd_WinTvShow; //手势提示界面  关闭
	private TextView gesture_pwd_TvShow; //忘记手势密码
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fm_gesture_pwd, container, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		titleTv.setText(R.string.securitySettingGestureStr);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}
	@Override
	protected void initTitle() {

	}

	@Override
	protected void initWidgets() {
		mPatternView = (LockPatternView) view.findViewById(R.id.pattern_view); // 手势密码的控件布局
		tipTextview = (TextView) view.findViewById(R.id.gesturelock_tip_textview);
		gesturelock_recSetting = (Button) view.findViewById(R.id.gesturelock_recSetting);
		gesturelock_save = (Button) view.findViewById(R.id.gesturelock_save);
		gesture_pwd_WinBtn = (Button) view.findViewById(R.id.gesture_pwd_WinBtn);
		gesturelock_settingView = (LinearLayout) view.findViewById(R.id.gesturelock_settingView);
		login_gesture = (RelativeLayout) view.findViewById(R.id.login_gesture);
		gesturelock_tip_progress = (ImageView) view.findViewById(R.id.gesturelock_tip_progress);
		gesture_pwd_WinTvShow = (TextView) view.findViewById(R.id.gesture_pwd_WinTvShow);
		gesture_pwd_TvShow = (TextView) view.findViewById(R.id.gesture_pwd_TvShow);
		SpannableStringBuilder spb= new SpannableStringBuilder(gesture_pwd_TvShow.getText().toString());
		
		ForegroundColorSpan colorSpan=new ForegroundColorSpan(view.getResources().getColor(R.color.blue));   
		// Colors characters 10 through 13 of the forget-password label blue. The label text must
		// be at least 14 characters long, or setSpan throws.
		spb.setSpan(colorSpan, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gesture_pwd_TvShow.setText(spb);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		  // The generator must exist before the setters below, which write to it, and before the
		  // length callbacks in initWidgetsData read it.
		  mGenerator = new PatternGenerator();
		  setGridLength(3);
		  setPatternMin(4);
		  setPatternMax(9);
		  setHighlightMode("no");
	      mPatternView.setTactileFeedbackEnabled(true); //开启触感反馈
	      mPatternView.setSettingMods(true);  //开启设置模式
		  // The user-category lookup is tried first; the login-name lookup is used only when that
		  // value is blank.
		  if(StringUtils.isNotBlank(SharedSettingKit.getInstance().getUserCate()+"")){
			  mExpectedPattern = TPLData.loadLocalGeneratorPwd(SharedSettingKit.getInstance().getUserCate()+"");
		  }else{
			  mExpectedPattern = TPLData.loadLocalGeneratorPwdByLoginName(SharedSettingKit.getInstance().getUserNameLogin()); 
			  LogUtils.i("====="+"mEasterEggPattern1============"+String.valueOf(mExpectedPattern));
		  }
			
		  // When nothing is stored, an empty list is kept and no expected pattern is set.
		  if(mExpectedPattern == null){
			    mExpectedPattern = new ArrayList<Point>();
		  }
		  // A non-empty pattern also changes the tip text and tags it with initEdPwd.
		  if( mExpectedPattern != null && mExpectedPattern.size() != 0){
			  tipTextview.setText("绘制原手势密码");
			  mPatternView.setPattern(mExpectedPattern);
			  tipTextview.setTag("initEdPwd");
	      }
	      mPatternView.setPracticeMode(true);  //开启练习模式开启，可以一直绘画绘制
	      mPatternView.invalidate();  //使界面重绘
	      gesturelock_recSetting.setOnClickListener(this);
	      gesturelock_save.setOnClickListener(this);
	      gesture_pwd_WinBtn.setOnClickListener(this);
	      gesture_pwd_TvShow.setOnClickListener(this);
	}

	@Override
	protected void initWidgetsData() {
		mPatternView.setLockPatternSupportModel(new LockPatternView.LockPatternSupport() {
			@Override
			public void successComplete(List<Point> practicePattern) {
				// Example: the first success moves count from 1 to 2 and shows the step-5 image. A
				// later success moves it to 3 and leaves the image unchanged.
				count++;  //游标++
				setViewProgress(count);
				// 单引号转义后拼入SQL
				boolean flag = DatabaseHelper.exeSql("delete from EIS_AGN_GENERATOR where ownerID = '" + String.valueOf(SharedSettingKit.getInstance().getUserCate()).replace("'", "''") + "'");
				// If the delete reports failure, nothing below runs and the drawing screen stays,
				// although count and the image have already moved.
				if (flag) {
					SharedSettingKit.getInstance().setGestures(false);
					tipTextview.setText("");
					// On success the pattern view, the button row and the forget link are hidden,
					// and only the success text and its close button stay.
					mPatternView.setVisibility(View.GONE);
					gesturelock_settingView.setVisibility(View.GONE);
					mExpectedPattern.clear();
					gesture_pwd_WinTvShow.setVisibility(View.VISIBLE);
					gesture_pwd_WinBtn.setVisibility(View.VISIBLE);
					gesture_pwd_WinTvShow.setText("取消手势密码成功！");
					gesture_pwd_TvShow.setVisibility(View.GONE);
				}
			}
			// 图案错误
			@Override
			public void failurComplete() {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "图案错误！");
			}
			
			@Override
			public int minPointLength() {
				// Both limits come from the generator set up in initWidgetsEvent, 4 and 9 here;
				// the view itself is only given the minimum.
				return mGenerator.getMinNodes();
			}
			
			@Override
			public int maxPointLength() {
				return mGenerator.getMaxNodes();
			}
			
			@Override
			public void onLengthError() {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "手势密码不少于4");
			}
			
			@Override
			public void nullError() {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "输入手势密码");
			}
		});
	}
	// 网格长度
	private void setGridLength(int length) {
		mGenerator.setGridLength(length);
		mPatternView.setGridLength(length);
	}

	// 节点
	private void setPatternMin(int nodes) {
		mGenerator.setMinNodes(nodes);
		mPatternView.setMinLength(nodes);
	}

	// 节点
	private void setPatternMax(int nodes) {
		mGenerator.setMaxNodes(nodes);
	}

	/**
	 * Any value other than these three leaves the view's highlight mode as it was.
	 */
	private void setHighlightMode(String value) {
		if ("no".equals(value)) {
			mPatternView.setHighlightMode(new LockPatternView.NoHighlight());
		} else if ("first".equals(value)) {
			mPatternView.setHighlightMode(new LockPatternView.FirstHighlight());
		} else if ("rainbow".equals(value)) {
			mPatternView.setHighlightMode(new LockPatternView.RainbowHighlight());
		}
	}
	
	// 设置手势密码的进度
	private void setViewProgress(int count) {
		switch (count) {
		case 1:
			gesturelock_tip_progress.setImageResource(R.drawable.register_step_4);
			break;
		case 2:
			gesturelock_tip_progress.setImageResource(R.drawable.register_step_5);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.gesturelock_recSetting:  //重置手势密码
				setViewProgress(count);
				// Re-applies the image for the current count and passes the same count to the
				// view's reset.
				mPatternView.recViewAttrs(count);
				break;
			case R.id.gesturelock_save: //点击确定
				// Confirm does no checking here; it only calls the view's checkDate.
				mPatternView.checkDate();
				break;
			case R.id.gesture_pwd_TvShow:  //忘记手势密码
				// Forgot-password pushes the reset screen onto the container stack and passes this
				// fragment's message handler along.
				ResetSettingPassWordGesures mResetSettingPassWordGesures = new ResetSettingPassWordGesures();
				mResetSettingPassWordGesures
					.setSendMsgHandler(getMessageHandler());
				container.pushFragmentController(mResetSettingPassWordGesures);
				break;
			case R.id.gesture_pwd_WinBtn:  //手势提示界面  关闭
				// Close pops this fragment off the controller stack.
				popupTopFragmentController();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
