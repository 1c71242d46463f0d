/*
 * Shared integer status codes numbered 1 to 4; the class holds no behavior or state.
 */
package com.evletix.renewal.fragment.insurance.hlistviewadapter;

public class Common {
	public static final int STATUS_INIT = 1;//初始状态
	public static final int STATUS_OUT = 2;
	public static final int STATUS_IN = 3;
	public static final int STATUS_MOVE = 4;//移动状态
}
