/*
 * Base for a three-pane sliding screen: onCreate sets a fixed layout, sets up the SlideMenuLayout
 * and its containers, and lets the subclass create the fragments. It then attaches only the panes
 * that were filled and registers pane-change callbacks.
 */
package com.evletix.sys.base.activity;

import android.graphics.Canvas;
import android.os.Bundle;

import com.evletix.sys.base.fragment.slide.BaseSlideFragment;
import com.evletix.sys.widgets.layout.SlideMenuLayout;
import com.valbelor.renewal.R;

/**
 * 左中右通用 基类Activity
 */
public abstract class LCRSlideFragmentActivity extends BaseFragmentActivity {
	protected SlideMenuLayout mSlideMenuLayout;

	protected BaseSlideFragment leftFragment;
	protected BaseSlideFragment centerFragment;
	protected BaseSlideFragment rightFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_ac_basic_crl_slide_layout);
		initWidgets();
		// The subclass must assign leftFragment, centerFragment and/or rightFragment here; any
		// pane left null is not set on the layout.
		fillFramelayoutByFragment();
		if (centerFragment != null) {
			mSlideMenuLayout.setCenterSlideFragment(centerFragment);
		}

		if (leftFragment != null) {
			mSlideMenuLayout.setLeftSlideFragment(leftFragment);
		}

		if (rightFragment != null) {
			mSlideMenuLayout.setRightSlideFragment(rightFragment);
		}
		initWidgetsEvent();
	}

	/**
	 * 初始化组件
	 */
	protected void initWidgets() {
		mSlideMenuLayout = (SlideMenuLayout) findViewById(R.id.slideMenuLayout);
		mSlideMenuLayout.setFragmentManager(getSupportFragmentManager());
		mSlideMenuLayout.setContainer(R.id.leftContainer, R.id.centerContainer, R.id.rightContainer);
		mSlideMenuLayout.setCenterCanvasTransformer(new SlideMenuLayout.CanvasTransformer() {
			@Override
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// Shrinks the center pane as a side opens: percentOpen 0 gives scale 1.0, 0.5
				// gives 0.9 and 1 gives 0.8, always around the canvas centre.
				float scale = (float) ((1 - percentOpen) * 0.2 + 0.8);
				canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
			}
		});
	}

	/**
	 * 初始化事件
	 */
	protected void initWidgetsEvent() {
		// All three callbacks are empty here; subclasses override initWidgetsEvent to react to
		// pane changes.
		mSlideMenuLayout.setOnIsCenterListener(new SlideMenuLayout.OnIsCenterListener() {

			@Override
			public void isRight() {

			}

			@Override
			public void isLeft() {

			}

			@Override
			public void isCenter() {

			}
		});
	}

	public SlideMenuLayout getSlideMenuLayout() {
		return mSlideMenuLayout;
	}

	protected abstract void fillFramelayoutByFragment();
}
