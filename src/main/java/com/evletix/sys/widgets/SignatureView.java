/*
 * Collects all finger strokes into one Path and redraws it in round-capped black on a white
 * background. Every stroke is kept until clear() resets the path. isDraw turns true as soon as a
 * touch adds a segment, and it stays true until clear() or setIsDraw(false).
 */
package com.evletix.sys.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板: 手指划过的轨迹画成黑色笔画
 * isDrawed()表示自上次setIsDraw(false)或clear()以来是否写过
 */
public class SignatureView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	/**
	 * Both move and up events set this, so a bare tap, whose up event adds a zero-length segment,
	 * also counts as drawn.
	 */
	private boolean isDraw = false;

	public SignatureView(Context context) {
		this(context, null);
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6f);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		setBackgroundColor(Color.WHITE);
	}

	public boolean isDrawed() {
		return isDraw;
	}

	public void setIsDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	/** 清除笔画 */
	public void clear() {
		path.reset();
		isDraw = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// moveTo starts a new sub-path, so separate strokes are not joined to the previous
			// one.
			path.moveTo(x, y);
			// Returning true on down is what makes the view receive the following move and up
			// events.
			return true;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			isDraw = true;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			isDraw = true;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
