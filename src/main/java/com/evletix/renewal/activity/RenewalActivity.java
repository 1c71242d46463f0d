package com.evletix.renewal.activity;

import com.evletix.sys.base.activity.BaseFragmentActivity;

/**
 * 登录成功后的主界面(模块菜单由后续功能补充)
 */
public class RenewalActivity extends BaseFragmentActivity {
}
