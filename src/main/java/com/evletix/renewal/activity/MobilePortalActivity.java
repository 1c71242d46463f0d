package com.evletix.renewal.activity;

import com.evletix.sys.base.activity.BaseFragmentActivity;

/**
 * 移动门户(由后续功能补充)
 */
public class MobilePortalActivity extends BaseFragmentActivity {
}
