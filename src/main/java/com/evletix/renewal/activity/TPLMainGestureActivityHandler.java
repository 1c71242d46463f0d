/*
 * A Handler that drives a three-second quit window on TPLMainGestureActivity by writing directly
 * to the activity's isQuit field. Message 1 opens the window and schedules message 2 through the
 * activity's handler field, and message 2 closes it.
 */
package com.evletix.renewal.activity;

import android.os.Handler;
import android.os.Message;

class TPLMainGestureActivityHandler extends Handler {
    final TPLMainGestureActivity activity;

    TPLMainGestureActivityHandler(TPLMainGestureActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 3秒后复位退出标志
                activity.isQuit = true;
                // The reset message goes through activity.handler, so that field must be set
                // before message 1 arrives; any other what value does nothing.
                activity.handler.sendMessageDelayed(Message.obtain(activity.handler, 2), 3000L);
                break;
            case 2:
                activity.isQuit = false;
                break;
        }
        super.handleMessage(msg);
    }
}
