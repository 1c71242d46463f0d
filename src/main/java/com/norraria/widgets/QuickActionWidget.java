package com.norraria.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norraria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup anchored to a view that shows a list of QuickActions. Subclasses fill the content view
 * (populateQuickActions) and say where the popup goes (onMeasureAndLayout, which must call
 * setWidgetSpecs); show1 then shows it with the arrow pointing at the anchor.
 */
public abstract class QuickActionWidget extends PopupWindow {

	private static final int MEASURE_AND_LAYOUT_DONE = 1 << 1;

	private final int[] mLocation = new int[2];
	private final Rect mRect = new Rect();

	private int mPrivateFlags;

	private Context mContext;

	private boolean mDismissOnClick;
	private int mArrowOffsetY;

	private int mPopupY;
	private boolean mIsOnTop;

	private int mScreenHeight;
	private int mScreenWidth;
	private boolean mIsDirty;

	private OnQuickActionClickListener mOnQuickActionClickListener;
	private ArrayList<QuickAction> mQuickActions = new ArrayList<QuickAction>();

	/**
	 * 快捷菜单项点击事件
	 */
	public static interface OnQuickActionClickListener {
		void onQuickActionClicked(QuickActionWidget widget, int position);
	}

	public QuickActionWidget(Context context) {
		super(context);
		mContext = context;

		mDismissOnClick = true;
		mArrowOffsetY = context.getResources().getDimensionPixelSize(R.dimen.gd_arrow_offset);

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
	}

	public void setContentView(int layoutId) {
		setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
	}

	public int getArrowOffsetY() {
		return mArrowOffsetY;
	}

	protected int getScreenWidth() {
		return mScreenWidth;
	}

	protected int getScreenHeight() {
		return mScreenHeight;
	}

	public boolean getDismissOnClick() {
		return mDismissOnClick;
	}

	public void setOnQuickActionClickListener(OnQuickActionClickListener listener) {
		mOnQuickActionClickListener = listener;
	}

	protected OnQuickActionClickListener getOnQuickActionClickListener() {
		return mOnQuickActionClickListener;
	}

	public void addQuickAction(QuickAction action) {
		if (action != null) {
			mQuickActions.add(action);
			mIsDirty = true;
		}
	}

	protected Context getContext() {
		return mContext;
	}

	/**
	 * 在anchor的上方或下方显示,弹出框水平居中于anchor(不超出屏幕)
	 * @param anchor
	 */
	public void show1(View anchor) {
		final View contentView = getContentView();
		if (contentView == null) {
			throw new IllegalStateException("You need to set the content view using the setContentView method");
		}

		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final int[] loc = mLocation;
		anchor.getLocationOnScreen(loc);
		mRect.set(loc[0], loc[1], loc[0] + anchor.getWidth(), loc[1] + anchor.getHeight());

		if (mIsDirty) {
			populateQuickActions(mQuickActions);
			mIsDirty = false;
		}

		onMeasureAndLayout(mRect, contentView);

		if ((mPrivateFlags & MEASURE_AND_LAYOUT_DONE) != MEASURE_AND_LAYOUT_DONE) {
			throw new IllegalStateException("onMeasureAndLayout() did not set the widget specification by calling setWidgetSpecs()");
		}

		int popupWidth = getWidth() > 0 ? getWidth() : contentView.getMeasuredWidth();
		int popupX = mRect.centerX() - popupWidth / 2;
		if (popupX + popupWidth > mScreenWidth) {
			popupX = mScreenWidth - popupWidth;
		}
		if (popupX < 0) {
			popupX = 0;
		}

		showArrow(popupX);
		prepareAnimationStyle();
		showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, mPopupY);
	}

	protected abstract void populateQuickActions(List<QuickAction> quickActions);

	protected abstract void onMeasureAndLayout(Rect anchorRect, View contentView);

	protected void setWidgetSpecs(int popupY, boolean isOnTop) {
		mPopupY = popupY;
		mIsOnTop = isOnTop;

		mPrivateFlags |= MEASURE_AND_LAYOUT_DONE;
	}

	/**
	 * 弹出框在anchor上方时显示向下的箭头,否则显示向上的箭头,箭头对准anchor的中点
	 */
	private void showArrow(int popupX) {
		final View contentView = getContentView();
		final View arrowUp = contentView.findViewById(R.id.gdi_arrow_up);
		final View arrowDown = contentView.findViewById(R.id.gdi_arrow_down);
		final View arrow = mIsOnTop ? arrowDown : arrowUp;
		arrowUp.setVisibility(mIsOnTop ? View.INVISIBLE : View.VISIBLE);
		arrowDown.setVisibility(mIsOnTop ? View.VISIBLE : View.INVISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
		param.leftMargin = mRect.centerX() - popupX - arrow.getMeasuredWidth() / 2;
	}

	private void prepareAnimationStyle() {
		final int screenWidth = mScreenWidth;
		final boolean onTop = mIsOnTop;
		final int arrowPointX = mRect.centerX();

		if (arrowPointX <= screenWidth / 4) {
			setAnimationStyle(onTop ? R.style.DroidFu_Animation_PopUp_Left
					: R.style.DroidFu_Animation_PopDown_Left);
		} else if (arrowPointX >= 3 * screenWidth / 4) {
			setAnimationStyle(onTop ? R.style.DroidFu_Animation_PopUp_Right
					: R.style.DroidFu_Animation_PopDown_Right);
		} else {
			setAnimationStyle(onTop ? R.style.DroidFu_Animation_PopUp_Center
					: R.style.DroidFu_Animation_PopDown_Center);
		}
	}
}
