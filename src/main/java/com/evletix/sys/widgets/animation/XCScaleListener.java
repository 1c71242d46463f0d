/*
 * One-method callback interface; implementers are notified through beginScaleAnimation.
 */
package com.evletix.sys.widgets.animation;

public interface XCScaleListener {

	/**
	 * 输出事件因缩放完成后开始监听事件
	 */
	public void beginScaleAnimation();
}
