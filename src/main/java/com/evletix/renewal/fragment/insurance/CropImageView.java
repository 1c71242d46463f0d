/*
 * Shows an image scaled to fit and centered, with a fixed-size white frame that the user drags
 * across it; getCropImage maps the frame back to source pixels. computeRects works out the image
 * area and the frame lazily, because the view size is only known after layout. setDrawable empties
 * the image area, which forces a recompute and a frame reset.
 */
package com.evletix.renewal.fragment.insurance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片裁剪控件：图片按比例居中显示，上面一个可拖动的裁剪框，getCropImage 取框内的图片
 */
public class CropImageView extends View {

	private Drawable mDrawable;
	private int mDrawableWidth;
	private int mDrawableHeight;
	/** 图片在控件中的显示区域 */
	private final Rect mImageRect = new Rect();
	/** 裁剪框 */
	private final Rect mCropRect = new Rect();
	private final Paint mFramePaint = new Paint();
	private float mLastX;
	private float mLastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setColor(Color.WHITE);
		mFramePaint.setStrokeWidth(3);
	}

	/** 设置要裁剪的图片及其原始宽高 */
	public void setDrawable(Drawable drawable, int width, int height) {
		mDrawable = drawable;
		mDrawableWidth = width;
		mDrawableHeight = height;
		mImageRect.setEmpty();
		invalidate();
	}

	/**
	 * Runs at most once per image: it returns early while the size is unknown or once the image
	 * area is set. Example: a 1000x800 view and a 2000x1000 image give scale 0.5, image area
	 * (0,150,1000,650) and frame (100,200,900,600).
	 */
	private void computeRects() {
		if (mDrawable == null || getWidth() == 0 || getHeight() == 0 || !mImageRect.isEmpty()) {
			return;
		}
		float scale = Math.min((float) getWidth() / mDrawableWidth, (float) getHeight() / mDrawableHeight);
		int w = (int) (mDrawableWidth * scale);
		int h = (int) (mDrawableHeight * scale);
		int left = (getWidth() - w) / 2;
		int top = (getHeight() - h) / 2;
		mImageRect.set(left, top, left + w, top + h);
		// 裁剪框初始为图片区域中间的 4/5
		mCropRect.set(left + w / 10, top + h / 10, left + w - w / 10, top + h - h / 10);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawable == null) {
			return;
		}
		computeRects();
		mDrawable.setBounds(mImageRect);
		mDrawable.draw(canvas);
		canvas.drawRect(mCropRect, mFramePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getX() - mLastX);
			int dy = (int) (event.getY() - mLastY);
			// 裁剪框只在图片区域内移动
			dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
			dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
			mCropRect.offset(dx, dy);
			mLastX = event.getX();
			mLastY = event.getY();
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** 取裁剪框内的图片（原图分辨率） */
	public Bitmap getCropImage() {
		if (mDrawable == null) {
			return null;
		}
		Bitmap full = Bitmap.createBitmap(mDrawableWidth, mDrawableHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(full);
		mDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
		mDrawable.draw(canvas);
		// Recomputing here covers a call made before the first draw; if the view still has no
		// size, the whole image is returned.
		computeRects();
		if (mImageRect.isEmpty()) {
			return full;
		}
		// Source pixels per screen pixel. In the example above this is 2000/1000 = 2, so frame
		// (100,200,900,600) maps to x 200, y 100, width 1600 and height 800. Math.min keeps the
		// region inside the bitmap and Math.max keeps it at least one pixel.
		float scale = (float) mDrawableWidth / mImageRect.width();
		int x = (int) ((mCropRect.left - mImageRect.left) * scale);
		int y = (int) ((mCropRect.top - mImageRect.top) * scale);
		int w = Math.min(mDrawableWidth - x, (int) (mCropRect.width() * scale));
		int h = Math.min(mDrawableHeight - y, (int) (mCropRect.height() * scale));
		return Bitmap.createBitmap(full, x, y, Math.max(1, w), Math.max(1, h));
	}
}
