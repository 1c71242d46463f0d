package com.norraria.activities;

import android.app.Activity;

/**
 * Base activity of the app's activities (through BaseActivity); it adds nothing to Activity that
 * its subclasses use.
 */
public class BetterDefaultActivity extends Activity {
}
