package com.norraria.uitableview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.norraria.R;

/**
 * 
 * 描述:可侧滑的列表单元
 * 注意事项:左侧为单元内容,右侧为侧滑后露出的To-Do视图,滑动由UITableView转交的触屏事件驱动
 *
 */
public class SlideView extends LinearLayout {

	/** 横向位移须超过纵向位移的倍数才视为侧滑 */
	private static final int TAN = 2;

	/** To-Do视图尚未测量时使用的宽度(dip) */
	private static final int DEFAULT_HOLDER_WIDTH_DP = 120;

	private LinearLayout mViewContent;
	private LinearLayout mHolder;
	private View mToDoView;
	private Scroller mScroller;
	private OnSlideListener mOnSlideListener;

	private int mLastX = 0;
	private int mLastY = 0;

	public interface OnSlideListener {
		/** 已收起 */
		public static final int SLIDE_STATUS_OFF = 0;
		/** 开始滑动 */
		public static final int SLIDE_STATUS_START_SCROLL = 1;
		/** 已划出 */
		public static final int SLIDE_STATUS_ON = 2;

		public void onSlide(View view, int status);
	}

	/**
	 * @param context
	 * @param toDoLayoutId 侧滑后露出的To-Do视图布局
	 */
	public SlideView(Context context, int toDoLayoutId) {
		super(context);
		mScroller = new Scroller(context);
		setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
		mHolder = (LinearLayout) findViewById(R.id.holder);
		mToDoView = inflater.inflate(toDoLayoutId, mHolder, false);
		mHolder.addView(mToDoView);
	}

	public void setContentView(View view) {
		mViewContent.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public View getToDoView() {
		return mToDoView;
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/**
	 * 收起To-Do视图
	 */
	public void shrink() {
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
	}

	/**
	 * 处理UITableView转交的触屏事件
	 * @param event
	 */
	public void onRequireTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		int holderWidth = getHolderWidth();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - mLastX;
			int deltaY = y - mLastY;
			if (Math.abs(deltaX) < Math.abs(deltaY) * TAN) {
				break;
			}
			if (deltaX != 0) {
				int newScrollX = scrollX - deltaX;
				if (newScrollX < 0) {
					newScrollX = 0;
				} else if (newScrollX > holderWidth) {
					newScrollX = holderWidth;
				}
				scrollTo(newScrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 划出超过To-Do视图宽度的3/4时展开,否则收起
			int destX = 0;
			if (scrollX - holderWidth * 0.75 > 0) {
				destX = holderWidth;
			}
			smoothScrollTo(destX);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, destX == 0 ? OnSlideListener.SLIDE_STATUS_OFF
						: OnSlideListener.SLIDE_STATUS_ON);
			}
			break;
		}

		mLastX = x;
		mLastY = y;
	}

	private int getHolderWidth() {
		int width = mHolder.getWidth();
		if (width <= 0) {
			width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					DEFAULT_HOLDER_WIDTH_DP, getResources().getDisplayMetrics()));
		}
		return width;
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
