/*
 * Draws an image as a centered circle. Each setImage call keeps a Bitmap form of the new image in
 * mBitmap, and onDraw paints an optional fill circle, then the bitmap through a scaled shader,
 * then an optional border ring. The styled attributes are read only by the constructors that take
 * an AttributeSet, so the context-only constructor keeps the defaults.
 */
package com.evletix.renewal.fragment.personal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valbelor.renewal.R;

/**
 * 圆形头像: 把图片按中心裁成圆形, 可带边框(civ_border_width/civ_border_color)和底色(civ_fill_color)
 */
public class CircleImageView extends ImageView {

	private static final int DEFAULT_BORDER_WIDTH = 0;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
	private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;

	private final Matrix mShaderMatrix = new Matrix();
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int mBorderColor = DEFAULT_BORDER_COLOR;
	private int mBorderWidth = DEFAULT_BORDER_WIDTH;
	private int mFillColor = DEFAULT_FILL_COLOR;
	// 边框是否压在图片上
	private boolean mBorderOverlay;

	private Bitmap mBitmap;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, DEFAULT_BORDER_WIDTH);
		mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, DEFAULT_BORDER_COLOR);
		mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
		mFillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, DEFAULT_FILL_COLOR);
		a.recycle();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		mBitmap = bm;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		mBitmap = getBitmapFromDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		mBitmap = getBitmapFromDrawable(getDrawable());
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		mBitmap = getBitmapFromDrawable(getDrawable());
	}

	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A ColorDrawable is rendered at 2x2, and other drawables at their intrinsic size but at
		// least 2 each way, since intrinsic sizes can be -1 and createBitmap needs positive
		// dimensions.
		int w = drawable instanceof ColorDrawable ? 2 : Math.max(drawable.getIntrinsicWidth(), 2);
		int h = drawable instanceof ColorDrawable ? 2 : Math.max(drawable.getIntrinsicHeight(), 2);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Does not call super, so ImageView's own drawing and scale type are bypassed.
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The border stroke is centered on borderRadius. Example: a 100x100 view with a 10px
		// border gives borderRadius 45, so the ring covers 40 to 50. The image radius is then 40,
		// inside the ring, or 50 with overlay, reaching under the ring to the edge.
		float borderRadius = (Math.min(getWidth(), getHeight()) - mBorderWidth) / 2f;
		float drawableRadius = mBorderOverlay ? borderRadius + mBorderWidth / 2f : borderRadius - mBorderWidth / 2f;
		// Transparent, the default, skips the fill.
		if (mFillColor != Color.TRANSPARENT) {
			mFillPaint.setColor(mFillColor);
			canvas.drawCircle(cx, cy, drawableRadius, mFillPaint);
		}
		if (mBitmap != null) {
			// A new shader is built on every draw, so a changed bitmap or size takes effect on the
			// next draw without extra setup.
			BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// 按短边缩放并居中
			float size = drawableRadius * 2;
			// Scaling by the short side fills the circle's square. Example: image radius 40 gives
			// size 80, and a 200x100 bitmap scales by 0.8 to 160x80. It then shifts by cx-80 and
			// cy-40, so its center lands on the view center and the circle cuts off the wider
			// sides.
			float scale = size / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
			mShaderMatrix.setScale(scale, scale);
			mShaderMatrix.postTranslate(cx - mBitmap.getWidth() * scale / 2f, cy - mBitmap.getHeight() * scale / 2f);
			shader.setLocalMatrix(mShaderMatrix);
			mBitmapPaint.setShader(shader);
			canvas.drawCircle(cx, cy, drawableRadius, mBitmapPaint);
		}
		if (mBorderWidth > 0) {
			mBorderPaint.setStyle(Paint.Style.STROKE);
			mBorderPaint.setColor(mBorderColor);
			mBorderPaint.setStrokeWidth(mBorderWidth);
			canvas.drawCircle(cx, cy, borderRadius, mBorderPaint);
		}
	}
}
