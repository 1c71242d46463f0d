/*
 * Reads the screen height in pixels from the application context's display metrics.
 */
package com.norraria.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ToolKit {
	public static int getScreenHeight(Context context){  
		DisplayMetrics dm;  
		dm = context.getApplicationContext().getResources().getDisplayMetrics();  
		return dm.heightPixels;
	} 
	
}
