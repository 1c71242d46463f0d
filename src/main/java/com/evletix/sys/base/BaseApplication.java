/*
 * Application subclass that, on start, logs, records the screen dimensions through ViewSet,
 * registers the crash handler with the application context, and then publishes itself as the
 * static instance.
 */
package com.evletix.sys.base;

import android.app.Application;

import com.evletix.sys.exception.CrashHandler;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.util.adr.ViewSet;

public class BaseApplication extends Application  {
	private static BaseApplication instance;
	
	//100M 分配限制
    public static final int CWJ_HEAP_SIZE = 100 * 1024 * 1024;

	public static BaseApplication getInstance(){return instance;}
	
	@Override
	public void onCreate() {
		LogUtils.d("BaseApplication onCreate");
		super.onCreate();
	
		//屏幕尺寸
		ViewSet.getScreen(this);
		
		CrashHandler handler = CrashHandler.getInstance();    
        // 注册crashHandler    
        handler.init(getApplicationContext()); 
		// Assigned last, so getInstance returns null until onCreate has finished.
		instance = this;
	}
}
