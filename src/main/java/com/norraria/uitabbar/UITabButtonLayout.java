/*
 * A tab button that highlights its background, text colour and icon. The owning tab bar calls
 * select and deSelect. While the button is not selected, touches preview the same highlight on
 * press and revert it on release, cancel or outside touch. The text and icon views are optional
 * and change only once registered. registerTabBar must be called before any touch arrives, since
 * onTouch asks the bar whether this button is selected.
 */
package com.norraria.uitabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norraria.R;

public class UITabButtonLayout extends RelativeLayout implements
		View.OnTouchListener {

	private TextView text = null;

	private ImageView icon = null;

	/**
	 * Background shown while highlighted; resource 0 clears the background in the default state.
	 */
	private int background = R.drawable.bg_tab_button;

	private int textColorDefault = 0;
	private int textColorHighlighted = 0;

	private Drawable iconDrawableDefault = null;
	private Drawable iconDrawableHighlighted = null;

	private UITabBarLayout tabBar;

	public UITabButtonLayout(Context context) {
		super(context);
	}

	public UITabButtonLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UITabButtonLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void registerTabBar(UITabBarLayout rb) {
		tabBar = rb;
	}

	/**
	 * 请注意index的指定是否正确
	 * 
	 * @param index
	 */
	public void registerTextView(int index) {
		View v = getChildAt(index);
		if (v != null) {
			// The child at index must be a TextView or the cast fails; an index with no child
			// leaves the text unregistered.
			text = (TextView) getChildAt(index);
			textColorDefault = text.getCurrentTextColor();
			// The highlight colour is fixed from the colour at registration time; later
			// setTextColor calls on the view don't update it.
			textColorHighlighted = brighten(textColorDefault);
		}
	}

	public void registerTextView(TextView textv) {
		text = textv;
		textColorDefault = text.getCurrentTextColor();
		textColorHighlighted = brighten(textColorDefault);
	}

	private static int brighten(int color) {
		// Doubles each RGB channel, capped at 255, and keeps alpha: 0xFF406080 becomes 0xFF80C0FF,
		// since 0x80 doubles to 0x100 and is capped to 0xFF.
		return Color.argb(Color.alpha(color),
				Math.min(255, Color.red(color) * 2),
				Math.min(255, Color.green(color) * 2),
				Math.min(255, Color.blue(color) * 2));
	}

	public void registerIconView(ImageView iconView, int highlightedDrawable) {
		icon = iconView;
		iconDrawableDefault = iconView.getDrawable();
		iconDrawableHighlighted = this.getResources().getDrawable(
				highlightedDrawable);
	}

	private void changeTextColor(int color) {
		if (text != null) {
			text.setTextColor(color);
		}
	}

	private void changeIconDrawable(Drawable drawable) {
		// A null drawable leaves the current image as it is.
		if (icon != null && drawable != null) {
			icon.setImageDrawable(drawable);
		}
	}

	public void deSelect() {
		this.setBackgroundResource(0);
		changeTextColor(textColorDefault);
		changeIconDrawable(iconDrawableDefault);
	}

	public void select() {
		this.setBackgroundResource(background);
		changeTextColor(textColorHighlighted);
		changeIconDrawable(iconDrawableHighlighted);
	}

	private void onTouchChangeBackground(MotionEvent event) {
		final int motion = event.getAction();
		// A press shows the selected look, while release, cancel or an outside touch restore the
		// default; moves and other actions leave the look unchanged.
		if (motion == MotionEvent.ACTION_DOWN) {
			this.setBackgroundResource(background);
			changeTextColor(textColorHighlighted);
			changeIconDrawable(iconDrawableHighlighted);
		} else if (motion == MotionEvent.ACTION_UP
				|| motion == MotionEvent.ACTION_CANCEL
				|| motion == MotionEvent.ACTION_OUTSIDE) {
			this.setBackgroundResource(0);
			changeTextColor(textColorDefault);
			changeIconDrawable(iconDrawableDefault);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 如果当前是被选中的情况，不发生改变
		if (!tabBar.isSelected(this)) {
			onTouchChangeBackground(event);
		}

		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}

}
