/*
 * A TextView that picks its typeface from the setFonts attribute and can offer a copy popup on
 * long press. On every draw it measures the full text against the width inside the padding and
 * installs a new long-click listener. When the text is wider, a long press also shows the whole
 * text in a centered toast. When isCopy is set, a long press shows a small popup; tapping it puts
 * the text on the clipboard and dismisses the popup. Only the two-argument constructor reads the
 * XML attributes, so the other constructors leave isCopy false and keep the default typeface.
 */
package com.evletix.sys.widgets.edtext;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;

public class TextViewEllipsize extends TextView {

    private Context context;

    /**
     * Holds the most recent copy popup; each long press replaces it, and its click handler
     * dismisses it.
     */
    private PopupWindow popupWindow;
    private boolean isCopy;
    private String setFonts = "FZLTXH";

    public TextViewEllipsize(Context context) {
        super(context);
        this.context = context;
    }

    public TextViewEllipsize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initParam(context,attrs);
    }

    public TextViewEllipsize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initParam(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CopyEllipsizeView);
        // The field's current value, false, is passed as the default, so copying stays off unless
        // the attribute is set.
        isCopy = typedArray.getBoolean(R.styleable.CopyEllipsizeView_isCopy, isCopy);
        setFonts = typedArray.getString(R.styleable.CopyEllipsizeView_setFonts);
        typedArray.recycle();

        if (!isInEditMode()) {
            if (EmptyUtil.isEmpty(setFonts)) {
                this.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
            } else {
                if (setFonts.equals("FZLTXH")) {
                    this.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
                }
                if (setFonts.equals("FZLTH")) {
                    this.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilionBlack());
                }
            }
        }
    }


    /**
     * 获取textview可以容纳字符串的宽度
     */
    private int getAvailableWidth() {
        // Before layout, getWidth() is 0, so the result is zero or negative and any text with a
        // positive measured width is treated as too wide.
        return this.getWidth() - this.getPaddingLeft()
                - this.getPaddingRight();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = getPaint();
        // The text is measured as a single line. Text that wraps onto several lines therefore also
        // counts as too wide: for example, 300 px of text in a view with 200 px available gets the
        // toast listener.
        float textWidth = paint.measureText(getText().toString());//获取字符串所占的实际宽度
        if (textWidth > getAvailableWidth()) {
            // The listener is rebuilt on every draw, so it always follows the latest width
            // comparison. Returning true consumes the long press.
            this.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (isCopy) {
                        getCopy(v, getText().toString());//长按显示复制弹窗
                    }
                    showCustomToast((TextView) v);
                    return true;
                }
            });
        } else {
            this.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (isCopy) {
                        getCopy(v, getText().toString());//长按显示复制弹窗
                    }
                    return true;

                }
            });
        }
    }

    private void clipText() {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole current text is copied as plain text with a null label, whatever copyStr was
        // passed to getCopy.
        cmb.setPrimaryClip(ClipData.newPlainText(null, getText().toString()));
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
        }
    }

    private void showCustomToast(TextView tv) {
        String info = tv.getText().toString();
        // The full text is shown in a long toast centered on the screen, so it can be read even
        // when the view cuts it off.
        Toast toast = Toast.makeText(getContext(), info, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void getCopy(final View v, String copyStr) {

        //显示复制弹窗，点击后复制文本
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_copy, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipText();
                if (popupWindow != null) {
                    popupWindow.dismiss();//点击复制就消失
                }
            }
        });
        // The popup is sized to fit the content of popupwindow_copy.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击弹窗外部区域时关闭
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it on older
        // Android versions, where setOutsideTouchable alone has no effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int pos[] = new int[2] ;
        v.getLocationInWindow(pos);
        int x = pos[0];
        int y = pos[1];
        // The position is in window pixels, shifted 100 px right and 100 px up from the view's
        // top-left corner. For example, a view at (40, 600) gets a popup at (140, 500).
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, x+100,y-100);
        // 动画效果 从半透明到不透明，从小到大
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(200);
        // Scales from half size to full size around the content's left edge and vertical center,
        // running together with the fade-in for 200 ms. AnimationSet(false) lets each animation
        // keep its own interpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        contentView.startAnimation(animationSet);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding to the nearest
     * whole pixel with +0.5 before truncation. For example, 15 dp at density 1.5 gives 22.5 + 0.5,
     * which becomes 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
