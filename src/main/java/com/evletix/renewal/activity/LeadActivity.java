/*
 * A launch screen that finishes at once when it was only brought to the front of an existing task.
 * Otherwise it starts the monitoring agent, queues a message to itself for three seconds later,
 * and initializes and upgrades the framework SQLite database. When that message comes back through
 * onReceiveMessage, it opens LoginActivity and closes itself. The lifecycle hooks it overrides
 * from BaseActivity only log.
 */
package com.evletix.renewal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.evletix.sys.base.activity.BaseActivity;
import com.evletix.sys.init.InitSQLiteKit;
import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.NBSAppAgent;

public class LeadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher re-enters a task that is already running, this flag is set, and
        // finishing here keeps the existing screens and skips re-running the setup and the timer.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            LogUtils.i("LeadActivity onCreate");

            // The agent starts before the timer and the database setup, so those steps already run
            // with monitoring active.
            NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true)
                    .start(this.getApplicationContext());
            // 3秒后自动跳转的定时器
            postMessageMyself("autoForward", 3 * 1000L);

            // 初始化框架级的数据库
            InitSQLiteKit.initTaipingAppSQLite();
            // 数据库版本号升级问题
            InitSQLiteKit.updateDB();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("LeadActivity onStart");
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_main);
        LogUtils.i("LeadActivity setContentView");
    }

    @Override
    protected void initWidgets() {
        LogUtils.i("LeadActivity initWidgets");
    }

    @Override
    protected void initWidgetsEvent() {
        LogUtils.i("LeadActivity initWidgetsEvent");
    }

    @Override
    protected void initWidgetsData() {
        LogUtils.i("LeadActivity initWidgetsData");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.i("LeadActivity onTouchEvent");
        // The touch is only logged; the return value is whatever BaseActivity decides.
        return super.onTouchEvent(event);
    }

    /**
     * 跳转到登录页
     */
    private void autoForward() {
        LogUtils.i("LeadActivity autoForward 自动跳转");
        // finish() follows so that Back from the login screen does not return to this splash.
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    protected void onReceiveMessage(Object message) {
        super.onReceiveMessage(message);
        LogUtils.i("LeadActivity onReceiveMessage");

        // The literal must match the string posted in onCreate exactly, or the forward never
        // happens; calling equals on the literal also makes a null message simply fall through.
        if ("autoForward".equals(message)) {
            autoForward();
        }
    }

}
