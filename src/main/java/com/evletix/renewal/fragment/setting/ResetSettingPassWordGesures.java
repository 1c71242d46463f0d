/*
 * Resets the user's gesture password in three steps: check the login password, draw a new pattern,
 * then draw it again to confirm. The widgets are looked up in initWidgets and configured in
 * initWidgetsEvent, and the pattern view's callbacks are set in initWidgetsData. The text view's
 * tag, the saved first pattern and the step counter together decide what each successful drawing
 * does. A confirmed pattern is stored through TPLData for the current user category and login
 * name, and the gestures flag is set.
 */
package com.evletix.renewal.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.secure.XCEncrypUtils;
import com.evletix.sys.shared.sqlite.TPLData;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.gesturelock.LockPatternView;
import com.evletix.sys.widgets.gesturelock.PatternGenerator;
import com.evletix.sys.widgets.gesturelock.external.Point;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ResetSettingPassWordGesures
 * @Description: 重置手势密码
 */
@NBSInstrumented
public class ResetSettingPassWordGesures extends BaseUIControlFragment implements View.OnClickListener {

	// 相关属性
	private LinearLayout GestureMsgTvShow_1;
	private TextView gesture_pwd_WinTvShow;
	private Button gesture_pwd_WinBtn;
	private RelativeLayout login_gesture;// 前期的正常登录
	private LinearLayout GestureMsgTvShow;
	private TextView gesture_pwd_TvShow;// 绘制新图案提示文案
	private EditText editText;// 登录密码
	private Button save;// 登录密码的提交按钮
	private InputMethodManager imm;
	private View view;

	private LockPatternView mPatternView;
	private TextView tipTextview;

	private PatternGenerator mGenerator;
	/**
	 * Holds the first drawing of the new pattern; while it is empty, the next successful drawing
	 * becomes the pattern that must be confirmed.
	 */
	private List<Point> mExpectedPattern = new ArrayList<Point>();

	private Button gesturelock_recSetting;
	private LinearLayout gesturelock_settingView;
	private Button gesturelock_save;

	private ImageView gesturelock_tip_progress;
	/**
	 * Step counter shown by the progress image: 1 at start, 2 after the login password matches, 3
	 * after the first drawing and 4 after the confirmation; 4 falls to the default case, so the
	 * step-3 image stays.
	 */
	private int count = 1;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fm_gesture_pwd, container, false);
		return view;
	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initWidgets() {
		mPatternView = (LockPatternView) view.findViewById(R.id.pattern_view);
		tipTextview = (TextView) view.findViewById(R.id.gesturelock_tip_textview);
		gesturelock_recSetting = (Button) view.findViewById(R.id.gesturelock_recSetting);

		gesturelock_save = (Button) view.findViewById(R.id.gesturelock_save);
		gesture_pwd_WinBtn = (Button) view.findViewById(R.id.gesture_pwd_WinBtn);

		gesturelock_settingView = (LinearLayout) view.findViewById(R.id.gesturelock_settingView);
		login_gesture = (RelativeLayout) view.findViewById(R.id.login_gesture);

		gesturelock_tip_progress = (ImageView) view.findViewById(R.id.gesturelock_tip_progress);
		gesture_pwd_WinTvShow = (TextView) view.findViewById(R.id.gesture_pwd_WinTvShow);
		save = (Button) view.findViewById(R.id.sumbit_button);
		GestureMsgTvShow = (LinearLayout) view.findViewById(R.id.GestureMsgTvShow);
		GestureMsgTvShow_1 = (LinearLayout) view.findViewById(R.id.GestureMsgTvShow_1);
		GestureMsgTvShow_1.setVisibility(View.GONE);
		GestureMsgTvShow.setVisibility(View.VISIBLE);

		// These two views are looked up through fgView rather than through the inflated view.
		editText = (EditText) fgView.findViewById(R.id.password_input);
		imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		gesture_pwd_TvShow = (TextView) fgView.findViewById(R.id.gesture_pwd_TvShow);
		gesture_pwd_TvShow.setVisibility(View.GONE);

		gesturelock_tip_progress.setImageResource(R.drawable.register_step_1);

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		// The generator must exist before the setters below, because each setter writes to both
		// mGenerator and mPatternView; mPatternView comes from initWidgets.
		mGenerator = new PatternGenerator();
		setGridLength(3);
		setPatternMin(4);
		setPatternMax(9);
		setHighlightMode("no");

		mPatternView.setTactileFeedbackEnabled(true);
		mPatternView.setSettingMods(true);
		tipTextview.setText("请输入登录密码");
		// The tag, not the visible text, picks the branch in successComplete, so it has to start
		// as "notInitPwd".
		tipTextview.setTag("notInitPwd");
		gesturelock_settingView.setVisibility(View.GONE);
		mPatternView.setVisibility(View.GONE);
		login_gesture.setVisibility(View.VISIBLE);
		mPatternView.setPracticeMode(true);
		mPatternView.invalidate();
		mPatternView.setPracticeMode(true);
		mPatternView.invalidate();
		gesturelock_recSetting.setOnClickListener(this);
		gesturelock_save.setOnClickListener(this);
		gesture_pwd_WinBtn.setOnClickListener(this); // 返回设置手势密码界面

		save.setOnClickListener(this);
	}

	@Override
	protected void initWidgetsData() {
		mPatternView.setLockPatternSupportModel(new LockPatternView.LockPatternSupport() {
			public void successComplete(List<Point> practicePattern) {

				// Counts up on every successful drawing before branching, which moves the progress
				// image from step 2 to step 3 after the first drawing.
				count += 1;
				setSettingViewProgress(count);
				if ("notInitPwd".equals(tipTextview.getTag().toString())) {
					// An empty list means this is the first drawing: it is copied in and handed to
					// the view as the expected pattern for the confirmation.
					if (mExpectedPattern == null || mExpectedPattern.isEmpty()) {
						tipTextview.setText("再次绘制图案进行确认");
						mExpectedPattern = new ArrayList<Point>();
						mExpectedPattern.addAll(practicePattern);
						mPatternView.setPattern(mExpectedPattern);
					} else {
						// A non-empty list means this drawing has just been confirmed: it is saved
						// under the user category and login name, and the list is cleared so
						// another reset would start empty.
						TPLData.storageGeneratorPwd(practicePattern, SharedSettingKit.getInstance().getUserCate() + "",
								SharedSettingKit.getInstance().getUserNameLogin());
						SharedSettingKit.getInstance().setGestures(true);
						tipTextview.setText("");
						mPatternView.setVisibility(View.GONE);
						gesturelock_settingView.setVisibility(View.GONE);
						mExpectedPattern.clear();
						gesture_pwd_WinTvShow.setVisibility(View.VISIBLE);
						gesture_pwd_WinBtn.setVisibility(View.VISIBLE);
						gesture_pwd_WinTvShow.setText("手势密码修改成功");
					}
				} else if ("initEdPwd".equals(tipTextview.getTag().toString())) {
					tipTextview.setText("绘制原手势密码");
					tipTextview.setTag("notInitPwd");
					mExpectedPattern.clear();
				}
			}

			public int minPointLength() {
				return mGenerator.getMinNodes();
			}

			public int maxPointLength() {
				return mGenerator.getMaxNodes();
			}

			public void onLengthError() {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "手势密码不少于4");
			}

			public void failurComplete() {
				// A count above 2 means a first pattern was already taken, so the confirmation
				// failed; the counter goes back to 2 and the view is cleared for that step.
				// Example: count 3 becomes 2 and the image shows step 2 again.
				if (count > 2) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "两次输入密码不一致，请重新输入！");
					tipTextview.setText("绘制新手势密码");
					count = 2;
					setSettingViewProgress(count);
					mPatternView.recViewAttrsClear(count);
				} else {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "图案错误！");
				}
			}

			public void nullError() {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "输入手势密码");
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		titleTv.setText(R.string.securitySettingGestureStr);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.sumbit_button: // 转到手势密码界面
			String password = editText.getText().toString();
			if (StringUtils.isEmpty(password)) {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请输入登录密码");
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// 与登录时保存的加密密码比对(不再依赖本机保存的明文密码)
			String encryptPassword = null;
			try {
				encryptPassword = XCEncrypUtils.Encrypt(SharedSettingKit.getInstance().getUserCate(), password);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Putting the stored value first means a failed encryption (null) just fails the
			// comparison.
			if (SharedSettingKit.getInstance().getEncryptPassWordLogin().equals(encryptPassword)) {
				tipTextview.setText("绘制新手势密码");
				// The counter goes from 1 to 2, so the progress image shows step 2 while the
				// pattern grid is displayed.
				count += 1;
				setSettingViewProgress(count);
				viewSetting();

			} else {
				editText.setText("");
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "输入密码有误,请重新输入");
			}
			break;
		case R.id.gesturelock_recSetting:
			// Redraw clears the pattern view for the current step and keeps the progress image on
			// that step.
			mPatternView.recViewAttrs(count);
			setSettingViewProgress(count);
			mPatternView.recViewAttrs(count);
			break;
		case R.id.gesturelock_save:
			// Save hands the drawing to the pattern view to check, and the view reports the result
			// through the callbacks set in initWidgetsData.
			mPatternView.checkDate();
			break;
		case R.id.gesture_pwd_WinBtn:
			// After a successful reset, message 4097 is posted before this fragment is popped from
			// the controller stack.
			Message msg = new Message();
			msg.what = 4097;
			postMessage(msg);
			popupTopFragmentController();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 设置手势密码网格边长
	 * 
	 * @param lockCount
	 */
	private void setGridLength(int lockCount) {
		mGenerator.setGridLength(lockCount);
		mPatternView.setGridLength(lockCount);
	}

	/**
	 * 设置手势密码最小长度
	 * 
	 * @param min
	 */
	private void setPatternMin(int min) {
		mGenerator.setMinNodes(min);
		mPatternView.setMinLength(min);
	}

	/**
	 * 设置手势密码最大长度
	 * 
	 * @param max
	 */
	private void setPatternMax(int max) {
		mGenerator.setMaxNodes(max);
	}

	/**
	 * 设置手势密码输入高亮方式
	 * 
	 * @param mode
	 */
	private void setHighlightMode(String mode) {
		// Any mode other than these three leaves the view's highlight mode unchanged.
		if ("no".equals(mode)) {
			mPatternView.setHighlightMode(new LockPatternView.NoHighlight());
		} else if ("first".equals(mode)) {
			mPatternView.setHighlightMode(new LockPatternView.FirstHighlight());
		} else if ("rainbow".equals(mode)) {
			mPatternView.setHighlightMode(new LockPatternView.RainbowHighlight());
		}
	}

	/**
	 * 设置手势处理进度
	 * 
	 * @param value
	 */
	private void setSettingViewProgress(int value) {
		// Only steps 1 to 3 have images; any other value keeps the current image.
		switch (value) {
		case 1:
			gesturelock_tip_progress.setImageResource(R.drawable.register_step_1);
			break;
		case 2:
			gesturelock_tip_progress.setImageResource(R.drawable.register_step_2);
			break;
		case 3:
			gesturelock_tip_progress.setImageResource(R.drawable.register_step_3);
			break;
		default:
			break;
		}
	}

	/**
	 * 手势密码设置视图修改
	 * 
	 */
	private void viewSetting() {
		// Swaps the password panel for the pattern grid and its buttons, then hides the soft
		// keyboard that was used to type the password.
		login_gesture.setVisibility(View.GONE);
		mPatternView.setVisibility(View.VISIBLE);
		gesturelock_settingView.setVisibility(View.VISIBLE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);// 显示键盘
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
	}

}
