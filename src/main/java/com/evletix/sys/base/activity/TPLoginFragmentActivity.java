/*
 * Login screen base: after the parent setup, it sets the sys_ac_main layout and then binds the
 * widget events.
 */
package com.evletix.sys.base.activity;

import android.os.Bundle;

import com.valbelor.renewal.R;

/**
 * 登录主界面基类
 */
public abstract class TPLoginFragmentActivity extends TPBaseFragmentActivty {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_ac_main);
		initWidgetsEvent();
	}
}
