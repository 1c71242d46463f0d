package com.norraria.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ToolKit {
	public static int getScreenHeight(Context mContext){  
		DisplayMetrics dm;  
		// Returns the full display height in raw pixels, not dip.
		dm = mContext.getApplicationContext().getResources().getDisplayMetrics();  
		int height = dm.heightPixels;  
		return height;
	} 
	
}
