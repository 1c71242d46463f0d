/*
 * A dialog base that sets itself non-cancelable, so the back key and outside touches do not
 * dismiss it.
 */
package com.evletix.sys.base.fragment.dialog;

import android.os.Bundle;

/**
 * 返回键不关闭的对话框基类, 只能由关闭按钮或选择结果关闭
 */
public abstract class BaseDialogNoBackFragment extends BaseDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}
}
