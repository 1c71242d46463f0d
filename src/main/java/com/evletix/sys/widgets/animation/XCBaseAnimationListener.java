/*
 * Leaves only onAnimationEnd for subclasses by giving start and repeat empty bodies.
 */
package com.evletix.sys.widgets.animation;

import android.view.animation.Animation;

/**
 * 动画监听的基类，onAnimationStart和onAnimationRepeat默认为空实现
 * 
 */
public abstract class XCBaseAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
