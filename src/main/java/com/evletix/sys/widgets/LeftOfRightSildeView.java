/*
 * A three-position slider inflates a layout holding one SeekBar. When a drag ends, the thumb snaps
 * to left (0), middle (50) or right (100), and the listener registered for that position is
 * called. setSeekDate and getSeekDate translate positions 0, 1 and 2 to and from those progress
 * values. A drawable thumb marks each range while dragging.
 */
package com.evletix.sys.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.valbelor.renewal.R;

public class LeftOfRightSildeView extends LinearLayout {

	private Context context;
	private SeekBar mSeekBar;
	private View view;
	private OnLeftSilde mLeftSilde;
	private OnRightSilde mRightSilde;
	private OnInSilde mOnInSilde;
	private boolean isClickable = true;//true：可以拉 false：不可以点击
	
	public boolean getIsClickable() {
		return isClickable;
	}
	
	/**
	 * Needs mSeekBar, which every constructor sets through init before this can be called.
	 */
	public void setIsClickable(boolean isClickable) {
		this.isClickable = isClickable;
		mSeekBar.setEnabled(isClickable);
	}
	
	public LeftOfRightSildeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LeftOfRightSildeView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LeftOfRightSildeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater
				.inflate(R.layout.left_of_right_silde_view_layout, this, true);
		findViews(view);
		iniWidgets();
	}

	private void findViews(View view) {
		mSeekBar = (SeekBar) view.findViewById(R.id.left_of_right_seekBar);
	}

	private void iniWidgets() {
		mSeekBar.setOnSeekBarChangeListener(new mSeekBarChangeListener());
		// Runs from the constructor, so isClickable still holds its initial true here;
		// setIsClickable later applies the setting to the seek bar.
		if(!isClickable){ 
			mSeekBar.setClickable(false);
		}
	}

	class mSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Holds the snap target picked by the latest progress change; starts at the middle.
		 */
		private int mProgress = 50;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Ranges are 0–33 → 0, 34–66 → 50 and 67–100 → 100; for example, progress 70 sets
			// target 100 and the third thumb drawable.
			if (progress > 33 && progress <= 66) {
				mProgress = 50;
				seekBar.setThumb(getResources().getDrawable(R.drawable.seekback_02));
			} else if (progress > 66 && progress <= 100) {
				mProgress = 100;
				seekBar.setThumb(getResources().getDrawable(R.drawable.seekback_03));
			}

			if (progress >= 0 && progress <= 33) {
				mProgress = 0;
				seekBar.setThumb(getResources().getDrawable(R.drawable.seekback_01));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Snaps before notifying; this setProgress fires onProgressChanged again with 0, 50 or
			// 100, which map back to the same target.
			seekBar.setProgress(mProgress);
			switch (mProgress) {
			case 0:
				if (null != mLeftSilde) {
					mLeftSilde.onLeftSilde();
				}
				break;
			case 50:
				if (null != mOnInSilde) {
					mOnInSilde.onInSilde();
				}
				break;
			case 100:
				if (null != mRightSilde) {
					mRightSilde.onRightSilde();
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Counts other than 0, 1 or 2 are ignored. A changed progress updates the thumb through
	 * onProgressChanged, but no position listener is called, since no drag ended.
	 */
	public void setSeekDate(int count) {
		switch (count) {
		case 0:
			mSeekBar.setProgress(0);
			break;
		case 1:
			mSeekBar.setProgress(50);
			break;
		case 2:
			mSeekBar.setProgress(100);
			break;
		default:
			break;
		}
	}

	/**
	 * Any other progress, such as 40 during a drag, is reported as 1, the middle.
	 */
	public Integer getSeekDate() {
		switch (mSeekBar.getProgress()) {
		case 0:
			return 0;
		case 50:
			return 1;
		case 100:
			return 2;
		default:
			break;
		}
		return 1;
	}

	/**
	 * @description 设置OnLeftSilde
	 */
	public void setOnLeftSilde(OnLeftSilde onLeftSilde) {
		this.mLeftSilde = onLeftSilde;
	}

	/**
	 * @description 设置OnInSilde接口对象
	 */
	public void setOnInSilde(OnInSilde mOnInSilde) {
		this.mOnInSilde = mOnInSilde;
	}

	/**
	 * @description 设置OnRightSilde接口对象
	 */
	public void setOnRightSilde(OnRightSilde onRightSilde) {
		this.mRightSilde = onRightSilde;
	}

	public interface OnLeftSilde {
		void onLeftSilde();
	}

	public interface OnRightSilde {
		void onRightSilde();
	}

	public interface OnInSilde {
		void onInSilde();
	}

}
