/*
 * Shows the gesture unlock screen. A 3×3 LockPatternView in practice mode is loaded with the
 * pattern stored for the current user category, and TPLMainGestureActivityLockListener handles
 * drawn patterns. A back press is routed through TPLMainGestureActivityHandler so that two presses
 * quit the app. The class comment gives result codes 241 for success and 240 for exhausted
 * attempts, matching the failure code RenewalActivity checks.
 */
package com.evletix.renewal.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.activity.BaseActivity;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.shared.sqlite.TPLData;
import com.evletix.sys.widgets.gesturelock.LockPatternView;
import com.evletix.sys.widgets.gesturelock.PatternGenerator;
import com.valbelor.renewal.R;

/**
 * 手势密码解锁
 * 结果码241为解锁成功, 240为失败次数用尽(返回登录)
 */
public class TPLMainGestureActivity extends BaseActivity {
	/** 由拍照等返回时置为true, 本次不再弹出手势解锁 */
	public static boolean isShow = false;

	/**
	 * Read by onKeyDown: while false a back press shows the toast and messages the handler, and
	 * while true it quits; this class itself never sets it.
	 */
	boolean isQuit = false;
	final Handler handler = new TPLMainGestureActivityHandler(this);
	int failur = 0;
	TextView tipTextView;
	PatternGenerator mGenerator;
	private LockPatternView mPatternView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_gesture_unlock);
	}

	@Override
	protected void initWidgets() {
		mPatternView = (LockPatternView) findViewById(R.id.pattern_view);
		tipTextView = (TextView) findViewById(R.id.gesturelock_tip_textview);
	}

	@Override
	protected void initWidgetsEvent() {
		// Generator and view share a grid side of 3 and a minimum of 4 nodes; the generator's
		// maximum of 9 covers the whole 3×3 grid.
		mGenerator = new PatternGenerator();
		mGenerator.setGridLength(3);
		mGenerator.setMinNodes(4);
		mGenerator.setMaxNodes(9);
		mPatternView.setGridLength(3);
		mPatternView.setMinLength(4);
		mPatternView.setHighlightMode(new LockPatternView.NoHighlight());
		mPatternView.setTactileFeedbackEnabled(true);
		mPatternView.setPracticeMode(true);
		mPatternView.setLockPatternSupportModel(new TPLMainGestureActivityLockListener(this));
	}

	@Override
	protected void initWidgetsData() {
		// 与设置界面一致, 以用户类别为所有者读取手势密码
		mPatternView.setPattern(TPLData.loadLocalGeneratorPwd(SharedSettingKit.getInstance().getUserCate() + ""));
		tipTextView.setText("请绘制手势密码");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 3秒内连按两次返回键退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed by returning true, so this screen can't simply be closed;
			// pressing it twice quits every activity.
			if (isQuit) {
				RenewalApplication.getInstance().finishAllActity();
			} else {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessage(1);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
