/*
 * Shows the server's mobile app download page in a WebView under a title bar whose back button
 * finishes the activity.
 */
package com.evletix.renewal.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evletix.sys.base.activity.BaseFragmentActivity;
import com.evletix.sys.config.SharedSettingKit;
import com.valbelor.renewal.R;

/**
 * 移动门户: 显示服务器的移动应用下载页(各应用及其版本)
 */
public class MobilePortalActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_portal);
		((TextView) findViewById(R.id.common_title)).setText(R.string.mobile_portal);
		findViewById(R.id.common_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView portal = (WebView) findViewById(R.id.mobile_portal_web);
		portal.setWebViewClient(new WebViewClient()); // 页面内的链接在本界面打开
		// The address is the server base URL from SharedSettingKit with "/mobile/version"
		// appended, so base B becomes B + "/mobile/version".
		portal.loadUrl(SharedSettingKit.getInstance().getInsertURL() + "/mobile/version");
	}
}
