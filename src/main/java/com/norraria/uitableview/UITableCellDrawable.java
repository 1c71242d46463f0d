/*
 * Builds pressed and unpressed backgrounds for iOS-style table cells as a state list. The plain
 * constructor uses square gradient rectangles. The grouped constructor picks a cell position from
 * which corner radii are non-zero. It then wraps the gradient in an inner class that layers a
 * translucent shadow, an outer gradient with a fixed grey stroke, and the supplied gradient inset
 * by one pixel. Each bounds change lays out these layers, setting every layer's rectangle and the
 * shadow's corners from the cell position.
 */
package com.norraria.uitableview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class UITableCellDrawable extends StateListDrawable {

	public enum DrawableType {
		DrawableType_Top, DrawableType_Middle, DrawableType_Bottom, DrawableType_Single
	}

	// 仿ios 画表格背景
	private class UITableViewCellDrawable extends GradientDrawable {

		/**
		 * Pixel width of the inset around the inner drawable and of the shadow's stroke.
		 */
		private static final int boardSize = 1;
		GradientDrawable drawable;
		DrawableType drawableType;
		GradientDrawable shadowDrawable = null;

		public UITableViewCellDrawable(Orientation orientation, int[] colors) {
			super(orientation, colors);
		}

		public void setRealDrawable(GradientDrawable drawable,
				DrawableType drawableType) {
			this.drawable = drawable;
			this.drawableType = drawableType;
			// The shadow is created only here, and onBoundsChange uses it without a check, so this
			// must run before bounds are set, as createGroupDrawable does.
			shadowDrawable = new GradientDrawable(Orientation.TOP_BOTTOM,
					new int[] { 0x40000000, 0x40000000 });
			shadowDrawable.setShape(GradientDrawable.RECTANGLE);
			shadowDrawable.setGradientRadius(270.f);
			shadowDrawable.setStroke(boardSize, Color.parseColor("#44000000"));

		}

		@Override
		protected void onBoundsChange(Rect r) {

			// The shadow keeps the full bounds; r is then trimmed in place, leaving the shadow
			// showing along the right edge and, for bottom and single cells, along the bottom
			// edge.
			shadowDrawable.setBounds(r);
			r.right -= 1;
			if (drawableType == DrawableType.DrawableType_Bottom
					|| drawableType == DrawableType.DrawableType_Single)
				r.bottom -= 2;
			super.onBoundsChange(r);
			// Example for a Bottom cell with bounds 0,0,100,50: r becomes 0,0,99,48 and the inner
			// drawable 1,0,98,47. Middle cells get no top or bottom inset, so stacked cells meet
			// edge to edge.
			if (drawableType == DrawableType.DrawableType_Top) {
				// Shadow corners use a fixed radius of 15, whatever radii were passed to the
				// constructor.
				shadowDrawable.setCornerRadii(getRadii(15.0f, 0.0f));
				drawable.setBounds(new Rect(r.left + boardSize, r.top
						+ boardSize, r.right - boardSize, r.bottom));
			} else if (drawableType == DrawableType.DrawableType_Middle) {
				shadowDrawable.setCornerRadii(getRadii(0.0f, 0.0f));
				drawable.setBounds(new Rect(r.left + boardSize, r.top, r.right
						- boardSize, r.bottom));
			} else if (drawableType == DrawableType.DrawableType_Bottom) {
				shadowDrawable.setCornerRadii(getRadii(0.0f, 15.0f));
				drawable.setBounds(new Rect(r.left + boardSize, r.top, r.right
						- boardSize, r.bottom - boardSize));
			} else {
				shadowDrawable.setCornerRadii(getRadii(15.0f, 15.0f));
				drawable.setBounds(new Rect(r.left + boardSize, r.top
						+ boardSize, r.right - boardSize, r.bottom
						- boardSize));
			}
		}

		@Override
		public void draw(Canvas canvas) {
			// Layers are painted back to front: shadow, then this gradient with its grey stroke,
			// then the inner gradient.
			if (shadowDrawable != null)
				shadowDrawable.draw(canvas);

			super.draw(canvas);
			drawable.draw(canvas);
		}

	};

	public UITableCellDrawable(float topCornerRadius, float bottomCornerRadius,
			int[] topColorDefault, int[] topColorPressed, int boardColor) {
		// A negative attribute matches when that state is off, so the two entries split on pressed
		// and never overlap.
		addState(new int[] { -android.R.attr.state_pressed },
				createGroupDrawable(topCornerRadius, bottomCornerRadius,
						topColorDefault, boardColor));

		addState(new int[] { android.R.attr.state_pressed },
				createGroupDrawable(topCornerRadius, bottomCornerRadius,
						topColorPressed, boardColor));
	}

	/**
	 * Plain-style cell with square corners and no shadow layer.
	 */
	public UITableCellDrawable(int[] topColorDefault, int[] topColorPressed,
			int boardColor) {
		addState(
				new int[] { -android.R.attr.state_pressed },
				createPlainDrawable(0.0f, 0.0f, topColorDefault,
						boardColor));

		addState(
				new int[] { android.R.attr.state_pressed },
				createPlainDrawable(0.0f, 0.0f, topColorPressed,
						boardColor));
	}

	private GradientDrawable createPlainDrawable(float topCornerRadius,
			float bottomCornerRadius, int[] topColor, int boardColor) {
		GradientDrawable drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, topColor);
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setGradientRadius(270.f);
		drawable.setStroke(1, boardColor);
		drawable.setCornerRadii(getRadii(topCornerRadius, bottomCornerRadius));
		return drawable;
	}

	private Drawable createGroupDrawable(float topCornerRadius,
			float bottomCornerRadius, int[] topColor, int boardColor) {

		GradientDrawable drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, topColor);
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setGradientRadius(270.f);
		drawable.setStroke(1, boardColor);
		drawable.setCornerRadii(getRadii(topCornerRadius, bottomCornerRadius));

		DrawableType drawableType;
		// Position follows from which radii are positive: (8, 0) gives Top, (0, 8) gives Bottom,
		// both positive gives Single and neither gives Middle; zero or negative radii count as
		// absent.
		if (topCornerRadius > 0.0f && bottomCornerRadius > 0.0f)
			drawableType = DrawableType.DrawableType_Single;
		else if (topCornerRadius > 0.0f)
			drawableType = DrawableType.DrawableType_Top;
		else if (bottomCornerRadius > 0.0f)
			drawableType = DrawableType.DrawableType_Bottom;
		else
			drawableType = DrawableType.DrawableType_Middle;

		UITableViewCellDrawable tableViewCellDrawable = new UITableViewCellDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, topColor);
		tableViewCellDrawable.setShape(GradientDrawable.RECTANGLE);
		// The outer layer's stroke colour is fixed regardless of boardColor, which styles only the
		// inner layer.
		tableViewCellDrawable.setStroke(1, Color.parseColor("#FF90969E"));
		tableViewCellDrawable.setCornerRadii(getRadii(topCornerRadius,
				bottomCornerRadius));
		tableViewCellDrawable.setRealDrawable(drawable, drawableType);

		return tableViewCellDrawable;
	}

	private float[] getRadii(float topCornerRadius, float bottomCornerRadius) {
		// GradientDrawable reads eight values as x/y radius pairs for top-left, top-right,
		// bottom-right and bottom-left, so the first four values set the top corners and the last
		// four the bottom corners.
		return new float[] { topCornerRadius, topCornerRadius,
				topCornerRadius, topCornerRadius, bottomCornerRadius,
				bottomCornerRadius, bottomCornerRadius, bottomCornerRadius };
	}
}
