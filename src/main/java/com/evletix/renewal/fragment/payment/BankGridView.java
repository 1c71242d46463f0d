/*
 * A GridView whose touches can be switched off. While setNoTouch(true) is in effect, each down
 * event is consumed here and never reaches the grid's own handling, so the grid never sees the
 * start of a gesture; all other events pass through unchanged.
 */
package com.evletix.renewal.fragment.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class BankGridView extends GridView {

	private boolean noTouch = false;
	public BankGridView(Context context) {
		super(context);
	}

	public BankGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BankGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setNoTouch(boolean noTouch){
		this.noTouch=noTouch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN && noTouch){
			return true; 
		}
		return super.dispatchTouchEvent(ev);
	}
	
}
