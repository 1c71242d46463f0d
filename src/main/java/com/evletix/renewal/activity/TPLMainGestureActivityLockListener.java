/*
 * A callback for LockPatternView that reports gesture-lock outcomes back to TPLMainGestureActivity
 * by reading and writing its fields. A match finishes the activity with result 241. Each mismatch
 * counts up activity.failur and either shows the remaining tries or finishes with result 240. It
 * also takes the allowed pattern length from the activity's generator.
 */
package com.evletix.renewal.activity;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.gesturelock.LockPatternView;
import com.evletix.sys.widgets.gesturelock.external.Point;
import com.valbelor.renewal.R;

import java.util.List;

class TPLMainGestureActivityLockListener implements LockPatternView.LockPatternSupport {
    final TPLMainGestureActivity activity;

    TPLMainGestureActivityLockListener(TPLMainGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successComplete(List<Point> practicePoint) {
        // The home flag is cleared before the activity closes with 241, so the caller sees a clean
        // flag when it handles the result.
        RenewalApplication.getInstance().setHomeClick(false);
        activity.setResult(241);
        this.activity.finish();
        activity.overridePendingTransition(0, R.anim.exit);
    }

    @Override
    public void nullError() {
    }

    @Override
    public void failurComplete() {
        activity.failur++;
        // The counter is incremented before the test, and only the exact value 4 ends the
        // activity. For example, with failur at 1 after a miss, the tip reads 4 - 1 = 3 remaining
        // chances.
        if (activity.failur == 4) {
            // 失败次数用尽,返回登录
            activity.setResult(240);
            this.activity.finish();
            activity.overridePendingTransition(0, R.anim.exit);

        } else {
            activity.tipTextView.setText("您还有" + (4 - activity.failur) + "次机会");
        }
    }

    @Override
    public void onLengthError() {
        // The dialog text states a minimum of 4, but the limits themselves come from
        // minPointLength below.
        DialogHelper.showConfirmDialog(activity, "提示信息", "手势密码长度不少于4");
    }

    @Override
    public int minPointLength() {
        // Both limits delegate to activity.mGenerator, so that field must be set before the lock
        // view asks for them.
        return this.activity.mGenerator.getMinNodes();
    }

    @Override
    public int maxPointLength() {
        return this.activity.mGenerator.getMaxNodes();
    }
}
