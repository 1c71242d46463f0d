package com.norraria.activities;

import android.app.Activity;

/**
 * 应用Activity的公共父类
 */
public class BetterDefaultActivity extends Activity {
}
