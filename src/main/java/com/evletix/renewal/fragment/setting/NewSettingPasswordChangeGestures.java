/*
 * Drives a screen that either sets a first gesture lock pattern or changes an existing one,
 * depending on whether gestures are enabled in SharedSettingKit. initWidgetsEvent loads the user's
 * stored pattern and picks the mode, and initWidgetsData registers the LockPatternView callbacks.
 * Each completed drawing then advances a small state machine held in count, isSetting,
 * mExpectedPattern and the tag string on tipTextview. Change mode verifies the old pattern and
 * then takes a new one twice, while setting mode takes the new one twice; a matched confirmation
 * is saved through TPLData and a success panel replaces the grid. initWidgets must run before
 * initWidgetsEvent, which uses the views it looks up.
 */
package com.evletix.renewal.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.config.SharedSettingKit;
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
public class NewSettingPasswordChangeGestures extends BaseUIControlFragment implements View.OnClickListener {
    public static final int INPUT_FAILED = 0x0000f0;
    public static final int INPUT_RIGHT = 0x0000f1;

    /**
	 * 存储提交的密码
	 */
	private List<Point> mExpectedPattern = new ArrayList<Point>();
	/**
	 * 输入密码的次数，第一次输入或第二次输入次数
	 */
	private int count = 1;
	/**
	 * True for first-time setup; false once initWidgetsEvent finds gestures enabled and switches
	 * to changing the existing pattern. It picks which progress images and which success text are
	 * used.
	 */
	private boolean isSetting = true;

	private InputMethodManager imm;//输入法
	private LockPatternView mPatternView;
	/**
	 * Holds only the grid size and the node limits; the view reads the minimum and maximum back
	 * from it through the callbacks in initWidgetsData.
	 */
	private PatternGenerator mGenerator;
	private Button gesturelock_recSetting;
    private Button gesturelock_save;
    private Button gesture_pwd_WinBtn;
    private LinearLayout gesturelock_settingView;
    private RelativeLayout login_gesture;
    private LinearLayout GestureMsgTvShow;
    private LinearLayout GestureMsgTvShow_1;
	private TextView tipTextview;
	private View view;
	private TextView gesture_pwd_TvShow;
	private TextView gesture_pwd_WinTvShow;
    private ImageView gesturelock_tip_progress;

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_gesture_pwd, container, false);
        titleTv.setText(R.string.securitySettingGestureStr);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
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
        gesture_pwd_TvShow = (TextView) view.findViewById(R.id.gesture_pwd_TvShow);
        gesture_pwd_WinTvShow = (TextView) view.findViewById(R.id.gesture_pwd_WinTvShow);
        GestureMsgTvShow = (LinearLayout) view.findViewById(R.id.GestureMsgTvShow);
        GestureMsgTvShow_1 = (LinearLayout) view.findViewById(R.id.GestureMsgTvShow_1);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initWidgetsEvent() {
        mGenerator = new PatternGenerator();
		// Grid of 3 and lengths of 4 to 9 nodes are set before the callbacks are registered,
		// because those callbacks read the limits from mGenerator.
		setGridLength(3);
		setPatternMin(4);
		setPatternMax(9);
		setHighlightMode("no");
        mPatternView.setTactileFeedbackEnabled(true);
        mPatternView.setSettingMods(true);
        //加载当前用户已保存的手势密码
        if(StringUtils.isNotBlank(SharedSettingKit.getInstance().getUserCate()+"")){
            mExpectedPattern = TPLData.loadLocalGeneratorPwd(SharedSettingKit.getInstance().getUserCate() + "");
        }else{
            mExpectedPattern = TPLData.loadLocalGeneratorPwdByLoginName(SharedSettingKit.getInstance().getUserNameLogin());
            LogUtils.i("=====mEasterEggPattern1============"+(mExpectedPattern == null ? 0 : mExpectedPattern.size()));
        }
        // Enabled gestures mean a pattern is already in use, so the screen starts in change mode
        // and first asks for the old pattern.
        if(SharedSettingKit.getInstance().getGustures()){
            // If gestures are on but nothing is stored, an empty list is kept and no pattern is
            // saved, so the verify step accepts any drawing.
            if (mExpectedPattern == null || mExpectedPattern.isEmpty() || mExpectedPattern.size() == 0) {
                tipTextview.setTag("notInitPwd");
                if (mExpectedPattern == null) {
                    mExpectedPattern = new ArrayList<Point>();
                }
            }
            isSetting = false;
            viewSetting();
            tipTextview.setText("绘制原手势密码");
            mPatternView.setPattern(mExpectedPattern);
            // This replaces the tag set just above, so change mode always starts at the verify
            // step with tag "initEdPwd".
            tipTextview.setTag("initEdPwd");
            gesture_pwd_TvShow.setVisibility(View.VISIBLE);
        }else{
            // Gestures off and nothing stored: tag "notInitPwd" makes the first drawing become the
            // pattern that must then be confirmed.
            if (mExpectedPattern == null || mExpectedPattern.isEmpty() || mExpectedPattern.size() == 0) {
                tipTextview.setTag("notInitPwd");
                tipTextview.setText("绘制新手势密码");
                gesture_pwd_TvShow.setVisibility(View.GONE);
            }
        }

		mPatternView.setPracticeMode(true);
        mPatternView.invalidate();
        gesturelock_recSetting.setOnClickListener(this);
        gesturelock_save.setOnClickListener(this);
        gesture_pwd_TvShow.setOnClickListener(this);
        gesture_pwd_WinBtn.setOnClickListener(this);
    }

    @Override
    protected void initWidgetsData() {
        mPatternView.setLockPatternSupportModel(new LockPatternView.LockPatternSupport() {

            @Override
            public void successComplete(List<Point> practicePattern) {
                // count is the step number. Starting at 1, each accepted drawing raises it, so
                // change mode goes 1 verify old, 2 new, 3 confirm and reaches 4 on success;
                // setting mode goes 1 new, 2 confirm and reaches 3. Counts past the last case in
                // setSettingViewProgress or setViewProgress leave the image unchanged.
                count++;
                if (!isSetting) {
                    setSettingViewProgress(count);
                } else {
                    setViewProgress(count);
                }
                // Tag "notInitPwd" means a new pattern is being entered; an empty mExpectedPattern
                // marks the first drawing and a filled one marks the confirmation.
                if ("notInitPwd".equals(tipTextview.getTag().toString())) {
                    if (mExpectedPattern == null || mExpectedPattern.isEmpty()) {
                        tipTextview.setText("再次绘制图案进行确认");
                        // The drawing is copied into a fresh list and handed to the view, so the
                        // next drawing is checked against it.
                        mExpectedPattern = new ArrayList<Point>();
                        mExpectedPattern.addAll(practicePattern);
                        mPatternView.setPattern(mExpectedPattern);
                    } else {
                        // Saves under both the user-category key and the login name, matching the
                        // two lookups in initWidgetsEvent. Gestures are then marked enabled, so
                        // the next visit opens in change mode.
                        TPLData.storageGeneratorPwd(practicePattern, SharedSettingKit.getInstance().getUserCate() + "", SharedSettingKit.getInstance().getUserNameLogin());
                        SharedSettingKit.getInstance().setGestures(true);
                        tipTextview.setText("");
                        mPatternView.setVisibility(View.GONE);
                        gesturelock_settingView.setVisibility(View.GONE);
                        mExpectedPattern.clear();
                        gesture_pwd_WinTvShow.setVisibility(View.VISIBLE);
                        gesture_pwd_WinBtn.setVisibility(View.VISIBLE);
                        gesture_pwd_TvShow.setVisibility(View.GONE);
                        // isSetting still records which flow ran and chooses the success text.
                        if(isSetting){
                            gesture_pwd_WinTvShow.setText("设置手势密码成功!");
                        }else{
                            gesture_pwd_WinTvShow.setText("手势密码修改成功！");
                        }
                    }
                } else if ("initEdPwd".equals(tipTextview.getTag().toString())) {
                    // Old pattern verified: clearing mExpectedPattern and switching the tag routes
                    // the next drawing into the first-drawing branch above.
                    tipTextview.setText("绘制新手势密码");
                    tipTextview.setTag("notInitPwd");
                    mExpectedPattern.clear();
                    gesture_pwd_TvShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void failurComplete() {
                // count stays 1 only while no drawing has been accepted, so in change mode this is
                // a wrong old pattern; later failures are mismatched confirmations.
                if (count == 1) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "输入手势密码错误！");
                } else {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "两次输入密码不一致，请重新输入！");
                    tipTextview.setText("绘制新手势密码");
                    // After a mismatched confirmation the new pattern is drawn again: the change
                    // flow restarts at step 2, because the old pattern stays verified, and the
                    // setting flow restarts at step 1.
                    mPatternView.recViewAttrsClear(count);
                    if (!isSetting) {
                        count = 2;
                        setSettingViewProgress(count);
                    } else {
                        count = 1;
                        setViewProgress(count);
                    }
                }
            }

            @Override
            public int maxPointLength() {
                // Limits come from mGenerator, set to 4 and 9 in initWidgetsEvent; the
                // onLengthError text quotes that minimum of 4.
                return mGenerator.getMaxNodes();
            }

            @Override
            public int minPointLength() {
                return mGenerator.getMinNodes();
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
        // Colours characters 10 to 13 of the layout's text blue. setSpan throws
        // IndexOutOfBoundsException if that text is shorter than 14 characters.
        SpannableStringBuilder builder =   new SpannableStringBuilder(gesture_pwd_TvShow.getText().toString());
        ForegroundColorSpan blue =new ForegroundColorSpan(getResources().getColor(R.color.blue));
        builder.setSpan(blue,10,14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        gesture_pwd_TvShow.setText(builder);
    }
    @Override
    protected void initWidgetsBackground() {
    }

    /**
     * Grid size goes to both the generator and the view so that they agree.
     */
    private void setGridLength(int length) {
		mGenerator.setGridLength(length);
		mPatternView.setGridLength(length);
	}

	private void setPatternMin(int nodes) {
		mGenerator.setMinNodes(nodes);
		mPatternView.setMinLength(nodes);
	}

	/**
	 * Only the generator gets the maximum; the view reads it back through maxPointLength.
	 */
	private void setPatternMax(int nodes) {
		mGenerator.setMaxNodes(nodes);
	}

	/**
	 * Any other string leaves the current highlight mode unchanged.
	 */
	private void setHighlightMode(String mode) {
		if ("no".equals(mode)) {
			mPatternView.setHighlightMode(new LockPatternView.NoHighlight());
		} else if ("first".equals(mode)) {
			mPatternView.setHighlightMode(new LockPatternView.FirstHighlight());
		} else if ("rainbow".equals(mode)) {
			mPatternView.setHighlightMode(new LockPatternView.RainbowHighlight());
		}
	}

    @Override
    public void onResume() {
        // Title and title background are set again here as well as in oninitCenterView. Each
        // resume shows the first-step image for the current mode (step_1 for change, step_4 for
        // setting) whatever count is, and shows the matching message panel.
        super.onResume();
        titleTv.setText(R.string.securitySettingGestureStr);
        titleBarLayout.setBackgroundResource(R.drawable.policy_title);
        if(!isSetting){
            gesturelock_tip_progress.setImageResource(R.drawable.register_step_1);
            GestureMsgTvShow.setVisibility(View.VISIBLE);
            GestureMsgTvShow_1.setVisibility(View.GONE);
        }else{
            gesturelock_tip_progress.setImageResource(R.drawable.register_step_4);
            GestureMsgTvShow.setVisibility(View.GONE);
            GestureMsgTvShow_1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Redraw restores the progress image for the current step and lets the view reset its
            // state for that count.
            case R.id.gesturelock_recSetting:
                if (!isSetting) {
                    setSettingViewProgress(count);
                } else {
                    setViewProgress(count);
                }
                mPatternView.recViewAttrs(count);
                break;
            case R.id.gesturelock_save:
                mPatternView.checkDate();
                break;
            case R.id.gesture_pwd_TvShow:
                // Opens the reset screen with this fragment's message handler, so that a message
                // sent back can close this screen through onReceiveMessage.
                ResetSettingPassWordGesures mResetSettingPassWordGesures = new ResetSettingPassWordGesures();
                mResetSettingPassWordGesures.setSendMsgHandler(getMessageHandler());
                container.pushFragmentController(mResetSettingPassWordGesures);
                break;
            case R.id.gesture_pwd_WinBtn:
                popupTopFragmentController();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void viewSetting() {
        // Switches to the drawing grid for change mode, hiding login_gesture and the link to the
        // reset screen. The keyboard is shown and then hidden at once, which leaves it closed.
        login_gesture.setVisibility(View.GONE);
        gesture_pwd_TvShow.setVisibility(View.GONE);
        GestureMsgTvShow.setVisibility(View.VISIBLE);
        GestureMsgTvShow_1.setVisibility(View.GONE);
        mPatternView.setVisibility(View.VISIBLE);
        gesturelock_settingView.setVisibility(View.VISIBLE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Progress images for change mode: step_1 to step_3 by count; any other count keeps the
     * current image.
     */
    private void setSettingViewProgress(int count) {
        switch (count) {
            case 1:
                gesturelock_tip_progress.setImageResource(R.drawable.register_step_1);
                break;
            case 2:
                gesturelock_tip_progress.setImageResource(R.drawable.register_step_2);
                break;
            case 3:
                gesturelock_tip_progress.setImageResource(R.drawable.register_step_3);
                break;
        }
    }

    /**
     * Setting mode uses step_4 and step_5 for counts 1 and 2; any other count keeps the current
     * image.
     */
    private void setViewProgress(int count) {
        switch (count) {
            case 1:
                gesturelock_tip_progress.setImageResource(R.drawable.register_step_4);
                break;
            case 2:
                gesturelock_tip_progress.setImageResource(R.drawable.register_step_5);
                break;
        }
    }

    @Override
    protected void onReceiveMessage(int msgWhat, Object msg) {
        super.onReceiveMessage(msgWhat, msg);
        switch (msgWhat) {
            // Message code 4097 closes this fragment, as the success button does.
            case 4097:
                popupTopFragmentController();
                break;
        }
    }
}
