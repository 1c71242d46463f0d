/*
 * Builds the shared text-row widget, a RelativeLayout whose child views a subclass inflates and
 * then fills from stored field values. UICommonEditText's constructors call initDefStyle to read
 * XML attributes into the protected fields. They then call initWidgets to inflate and bind
 * mBgView, mEditTextLayout, the icon, title, tip and divider views, then initWidgetsData to apply
 * the fields, then initWidgetsEvent to attach the click handler. Every setter here dereferences
 * those views, so none can run before initWidgets. setSite picks a background and divider by
 * position in a grouped list, and background clicks go through bgViewClick to the listener given
 * to setmBgClickListener.
 */
package com.evletix.sys.widgets.edtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPToolkit;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 通用的文本抽象框
 * 
 */
public abstract class UICommonAbstractText extends RelativeLayout {
    /**
     * Position codes shared by setSite and setContextGravity; they are compared with equals, so
     * any other string, such as "2", falls to the default branch.
     */
    public static final String SITE_TOP    = "-1";
    public static final String SITE_MIDDLE = "0";
    public static final String SITE_BOOTOM = "1";

    protected LayoutInflater   mInflater   = null;
    protected RelativeLayout   mBgView     = null;
    protected RelativeLayout   mEditTextLayout     = null;
    protected ImageView        mIconImageView = null; // 图标
    protected TextView         mTitleTextView   = null; // 标题
    protected ImageView        mTipImageView   = null; // 箭头图标
    protected TextView         mSplitText     = null; //分隔符

    protected Drawable         mIconDrawable    = null; //图标
    /**
     * -1 means no resource id was read; initWidgetsData treats any negative id as unset.
     */
    protected int              mIconResourceID  = -1;
    protected String           mTitle           = null; //标题
    protected String           mContent         = null; //内容
    protected String				   mContentGravity  = null; // 内容的位置
    protected Drawable         mTipDrawable      = null; // 提示图标
    protected int              mTipResourceID    = -1;
    /**
     * Holds a View visibility constant as a string; a string matching none of VISIBLE, INVISIBLE
     * or GONE leaves the tip as setTip left it.
     */
    protected String           mTipVis           = null; // 提示图标是否可见
    protected boolean          mSplit           = false; // 是否显示底部分隔符
    protected boolean          mTxtClickable           = false;
    protected String           mSite            = null; // 凸显显示的位置
    /**
     * Applied through setHeight, which ignores 0 and below, so -1 keeps the layout's own height.
     */
    protected int              mHeight          = -1; // 高度
    protected boolean          mSingleLine      = true; // 是否单行显示
    protected boolean          mTxtenabled      = true; // 是否可用
    /**
     * Size codes for setIconSize and setTipSize: -1 leaves the size alone, 1 means 32dp square,
     * any other value 15dp square.
     */
    protected int              mIconSize        = -1;
    protected int              mTipSize        = -1;
    /**
     * Read only by bgViewClick; while null, background clicks do nothing.
     */
    private OnClickListener mBgClickListener;

    /**
     * @param context
     */
    public UICommonAbstractText(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param attrs
     */
    public UICommonAbstractText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     */
    public UICommonAbstractText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化定义的Styles
     * 
     * @param context
     * @param attrs
     */
    protected abstract void initDefStyle(Context context, AttributeSet attrs);

    /**
     * 初始化抽象控件
     * 
     * @param context
     */
    protected abstract void initWidgets(Context context);

    /**
     * 
     * @param context
     * @param attrs
     */
    protected void initWidgetsData(Context context, AttributeSet attrs) {
        // With neither a drawable nor a non-negative id the icon is hidden; when both were read,
        // the drawable wins.
        if (this.mIconDrawable == null && this.mIconResourceID < 0) {
            this.setIConVisibility(View.GONE);
        } else {
            if (this.mIconDrawable != null) {
                this.setICon(this.mIconDrawable);
                this.setIConVisibility(View.VISIBLE);
            }
            else {
                // An id of 0 reaches this branch; setICon(int) ignores it, and the next line still
                // makes the view visible.
                this.setICon(this.mIconResourceID);
                this.setIConVisibility(View.VISIBLE);
            }

        }
        // setTitle hides the title view when mTitle is blank.
        this.setTitle(this.mTitle);

        // With no tip configured the open_arrow_1 arrow is loaded, but when mTipVis is also null
        // the branch below hides it again.
        if (this.mTipDrawable == null && this.mTipResourceID < 0) {
            this.setTip(R.drawable.open_arrow_1);
        } else {
            if (this.mTipDrawable != null) {
                this.setTip(this.mTipDrawable);
            }
            else {
                this.setTip(this.mTipResourceID);
            }

        }
        // Example: mTipVis "4" equals String.valueOf(View.INVISIBLE), so the tip keeps its space
        // but is not drawn.
        if(this.mTipVis != null){
            if(String.valueOf(View.VISIBLE).equals(this.mTipVis)){
                setTipVisibility(View.VISIBLE);
            }
            else if(String.valueOf(View.INVISIBLE).equals(this.mTipVis)){
                setTipVisibility(View.INVISIBLE);
            }
            else if(String.valueOf(View.GONE).equals(this.mTipVis)){
                setTipVisibility(View.GONE);
            }
        }else {
            this.setTipVisibility(View.GONE);
        }
        // setSite always calls setSplit itself, so the site decides the divider; for example, site
        // "-1" shows it even when mSplit is false.
        this.setSplit(this.mSplit);
        this.setTxtClickable(this.mTxtClickable);
        this.setSite(this.mSite);
        this.setHeight(this.mHeight);
    }

    /**
     * 初始化事件
     */
    protected void initWidgetsEvent() {
        // Attached only when mTxtClickable is true at this point; a later setTxtClickable(true)
        // changes clickability but adds no listener.
        if (mTxtClickable) {
            this.mBgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the delegation so the tracing library
                    // records the click; subclasses can override bgViewClick.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    bgViewClick(v);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * 设置图标（Drawable）
     * 
     * @param resDrawable
     */
    public void setICon(Drawable resDrawable) {
        // A null drawable is ignored, leaving the previous image and visibility.
        if (resDrawable != null) {
            mIconImageView.setVisibility(View.VISIBLE);
            mIconImageView.setImageDrawable(resDrawable);
        }
    }

    /**
     * 设置图标（ResourceID）
     * 
     * @param resourceID
     */
    public void setICon(int resourceID) {
        // Ids of 0 or below are ignored, leaving the image as it was.
        if (resourceID > 0) {
            mIconImageView.setVisibility(View.VISIBLE);
            mIconImageView.setImageResource(resourceID);
        }
    }

    /**
     * 设置图标是否显示
     * 
     * @param visibility
     */
    public void setIConVisibility(int visibility) {
        mIconImageView.setVisibility(visibility);
    }

    /**
     * 设置标题
     * 
     * @param title
     */
    public void setTitle(String title) {
        // A title that StringUtils reports as blank hides the view instead of showing empty text.
        if (StringUtils.isNotBlank(title)) {
            this.mTitleTextView.setText(title);
            this.mTitleTextView.setVisibility(View.VISIBLE);
        } else {
            this.mTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提示指示（Drawable）
     * 
     * @param resDrawable
     */
    public void setTip(Drawable resDrawable) {
    	// Delegates with size type 0, so a tip set from a drawable is always 15dp square.
    	setTip(resDrawable,0);
    }


    public void setTip(Drawable resDrawable,int sizeType) {
    	// LayoutParams here resolves to RelativeLayout.LayoutParams through this class, so the
    	// cast expects the tip's parent to be a RelativeLayout.
    	LayoutParams laParams = (LayoutParams) mTipImageView.getLayoutParams();
    	if(sizeType ==1){
    		// TPToolkit.dip2px converts dp to pixels; size type 1 gives 32dp, every other value
    		// 15dp.
    		laParams.height = TPToolkit.dip2px(32);
        	laParams.width = TPToolkit.dip2px(32);
    	}else {
    		laParams.height = TPToolkit.dip2px(15);
        	laParams.width = TPToolkit.dip2px(15);
		}
    	// Setting the params back requests a new layout, so the size change is applied.
    	mTipImageView.setLayoutParams(laParams);
        mTipImageView.setImageDrawable(resDrawable);
        // A null drawable clears the image and hides the tip; a non-null one forces it visible,
        // overriding an earlier setTipVisibility.
        if(resDrawable == null){
        	mTipImageView.setVisibility(View.GONE);
        }else {
			mTipImageView.setVisibility(View.VISIBLE);
		}
    }

    public void setIconSize(int sizeType) {
    	// -1 means no iconSize attribute; otherwise the size is written into the icon's existing
    	// params object.
    	if(-1 != sizeType){
    		LayoutParams laParams = (LayoutParams) mIconImageView.getLayoutParams();
    		if(sizeType == 1){
    			laParams.height =TPToolkit.dip2px(32);
    			laParams.width =TPToolkit.dip2px(32);
    		}else {
    			laParams.height =TPToolkit.dip2px(15);
    			laParams.width =TPToolkit.dip2px(15);
    		}
    	}
    }

    public void setTipSize(int sizeType) {
    	if(-1 != sizeType){
    		LayoutParams laParams = (LayoutParams) mTipImageView.getLayoutParams();
    		if(sizeType == 1){
    			// Unlike setIconSize, any code other than -1 also makes the tip visible, so a
    			// tipSize attribute shows a tip that mTipVis null had hidden.
    			mTipImageView.setVisibility(View.VISIBLE);
    			laParams.height =TPToolkit.dip2px(32);
    			laParams.width =TPToolkit.dip2px(32);
    		}else {
    			mTipImageView.setVisibility(View.VISIBLE);
    			laParams.height =TPToolkit.dip2px(15);
    			laParams.width =TPToolkit.dip2px(15);
    		}
    	}
    }

    /**
     * 设置提示指示（ResourceID）
     * 
     * @param resourceID
     */
    public void setTip(int resourceID) {
        // The id is not checked, unlike setICon(int); the tip always becomes visible and keeps the
        // size its params already had.
        mTipImageView.setImageResource(resourceID);
        mTipImageView.setVisibility(View.VISIBLE);
    }

    public Drawable getTip(){
        return mTipImageView.getDrawable();
    }

    /**
     * 设置提示箭头是否显示
     * 
     * @param visibility
     */
    public void setTipVisibility(int visibility) {
        mTipImageView.setVisibility(visibility);
    }

    /**设置分隔符是否显示
     *
     * @param split
     */
    public void setSplit(boolean split) {
        if (split) {
            mSplitText.setVisibility(View.VISIBLE);
        } else {
            mSplitText.setVisibility(View.GONE);
        }

    }

    /**设置背景是否可点击
     *
     * @param clickable
     */
    public void setTxtClickable(boolean clickable){
        // Only clickability changes here; the click listener itself is attached in
        // initWidgetsEvent.
        if(clickable) {
            mBgView.setClickable(true);
        } else {
            mBgView.setClickable(false);
        }
    }

    /**设置控件背景
     *
     * @param backgroundResID
     */
    public void setBackground(int backgroundResID) {
        mBgView.setBackgroundResource(backgroundResID);
    }

    /**
     * 设置控件显示类型 -1表示为一个组件的上部 0表示为组件的中间 1表示为组件的下部 null或其它表示为无凸显
     * 
     * @param site
     */
    public void setSite(String site) {
        // Top and middle rows show the divider and bottom and single rows hide it, each with its
        // own background drawable; null and unknown codes get the default background.
        if (site == null) {
            this.setSplit(false);
            this.setBackground(R.drawable.ui_textlist_def_item);
        } else if (SITE_TOP.equals(site)) {
            this.setSplit(true);
            this.setBackground(R.drawable.ui_textlist_top_item);
        } else if (SITE_MIDDLE.equals(site)) {
            this.setSplit(true);
            this.setBackground(R.drawable.ui_textlist_middle_item);
        } else if (SITE_BOOTOM.equals(site)) {
            this.setSplit(false);
            this.setBackground(R.drawable.ui_textlist_bottom_item);
        } else {
            this.setSplit(false);
            this.setBackground(R.drawable.ui_textlist_def_item);
        }
    }

    /**
     * 设置控件高度
     * 
     * @param height
     */
    public void setHeight(int height) {
        // Values of 0 or below are ignored; the value is a pixel height written into
        // mEditTextLayout's params.
        if (height > 0) {
            LayoutParams layoutParams = (LayoutParams) mEditTextLayout.getLayoutParams();
            layoutParams.height = height;

        }
    }

    /**
     * 设置内容
     * 
     * @param content
     */
    public abstract void setContent(String content);

    /**
     * 获取内容
     * 
     * @return
     */
    public abstract String getContent();

    /**
     * 设置内容控件的对齐方式：-1 左侧垂直居中，0 顶部，1 右侧垂直居中
     * 
     * @param contextView
     * @param gravity
     */
    public void setContextGravity(TextView contextView, String gravity) {
    	// Reuses the site codes: "-1" left and vertically centred, "0" top-left, "1" right and
    	// vertically centred; blank or other strings keep the view's gravity.
    	if(StringUtils.isNotBlank(gravity)){
	        if (SITE_TOP.equals(gravity)) {
	        	contextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	        } else if (SITE_MIDDLE.equals(gravity)) {
	        	contextView.setGravity(Gravity.LEFT|Gravity.TOP);
	        } else if (SITE_BOOTOM.equals(gravity)) {
	        	contextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
	        }
    	}
    }

    public void setmBgClickListener(OnClickListener mBgClickListener) {
        this.mBgClickListener = mBgClickListener;
    }

    /**
     * 点击事件(如果有需要,则重写)
     * 
     * @param v
     */
    public void bgViewClick(View v) {
        // With no listener set, the click is dropped.
        if (mBgClickListener != null) {
            mBgClickListener.onClick(v);
        }

    }

    /**
     * 是否可用
     * 
     * @param enabled
     */
    @Override
    public abstract void setEnabled(boolean enabled);

    /**
     * @return the mIconImageView
     */
    public ImageView getmIconImageView() {
        return mIconImageView;
    }

    public void addIconOnClickListener(OnClickListener listener){
        // Adding a listener forces the icon visible and clickable, so an icon hidden by
        // initWidgetsData reappears.
        if(mIconImageView != null){
            mIconImageView.setClickable(true);
            mIconImageView.setVisibility(VISIBLE);
            mIconImageView.setOnClickListener(listener);
        }
    }

    public void addTipOnClickListener(OnClickListener listener){
        // Same as for the icon: the tip is forced visible even if mTipVis had set it to GONE.
        if(mTipImageView != null){
            mTipImageView.setClickable(true);
            mTipImageView.setVisibility(VISIBLE);
            mTipImageView.setOnClickListener(listener);
        }
    }

}
