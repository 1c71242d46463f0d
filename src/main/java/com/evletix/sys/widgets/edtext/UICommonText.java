/*
 * A form row widget that shows a title, a left icon, a content text, a right tip icon and a split
 * line. With an AttributeSet, the constructors run four steps in order. initDefStyle reads the XML
 * attributes into fields, initWidgets inflates the layout and finds the child views, the parent
 * sets up events, and initWidgetsData pushes the stored values into those views. The setters used
 * in that last step touch the child views, so they only work after initWidgets. Enabled state,
 * ellipsizing and a required-field marker, which appears while the content is blank, are all
 * applied to the content TextView.
 */
package com.evletix.sys.widgets.edtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.sys.util.StringUtils;
import com.valbelor.renewal.R;

/**
 * 文本展示类公用控件。
 */
public class UICommonText extends UICommonAbstractText {
    /**
     * Set in initWidgets and null before it; most methods below use it without a null check.
     */
    private TextView   mContentTextView = null;    // content text
    /**
     * Ellipsize code "1" to "4" taken from txtellipsize; applied once by setEllipsize during
     * initWidgetsData.
     */
    private String     mEllipsize       = null;
    /**
     * When true, initWidgetsData installs the watcher that shows the required-field icon while the
     * content is blank.
     */
    private boolean    mTextNotEmpty    = false;   //文本为空时监听

    /* 构造函数 */
    public UICommonText(Context context) {
        // With no AttributeSet, no attributes are parsed and initWidgetsData is not called, so the
        // views keep their layout defaults.
        super(context);
        initWidgets(context);
        initWidgetsEvent();
    }

    public UICommonText(Context context, AttributeSet attr) {
        super(context, attr);
        initDefStyle(context, attr);
        this.initWidgets(context);
        this.initWidgetsEvent();
        // Runs last because it reads fields filled by initDefStyle and calls setters that use
        // views found by initWidgets.
        this.initWidgetsData(context, attr);
    }

    public UICommonText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initDefStyle(context, attr);
        this.initWidgets(context);
        this.initWidgetsEvent();
        this.initWidgetsData(context, attr);
    }

    /*
     * 获取配置
     */
    @Override
    public void initDefStyle(Context context, AttributeSet attr) {
        // getIndexCount and getIndex cover only attributes actually given, so an unset attribute
        // leaves its field untouched. The default arguments passed to the getters below are not
        // what an absent attribute produces.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.UICommonTextStyleable);
        if (typedArray != null) {
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attValue = typedArray.getIndex(i);
                switch (attValue) {
                    case R.styleable.UICommonTextStyleable_txttitle: // title
                        mTitle = typedArray.getString(attValue);
                        break;
                    case R.styleable.UICommonTextStyleable_txticon: // left icon
                        mIconDrawable = typedArray.getDrawable(attValue);
                        // The drawable and its resource id are both kept; the id is -1 when the
                        // value is not a resource reference.
                        mIconResourceID = typedArray.getResourceId(attValue, -1);
                        break;
                    case R.styleable.UICommonTextStyleable_txtcontent: // content
                        mContent = typedArray.getString(attValue);
                        break;
                    case R.styleable.UICommonTextStyleable_textcontextgravity: // content 的对齐方式
                        mContentGravity = typedArray.getString(attValue);
                        break;
                    case R.styleable.UICommonTextStyleable_txttip: // right icon
                        mTipDrawable = typedArray.getDrawable(attValue);
                        mTipResourceID = typedArray.getResourceId(attValue, -1);
                        break;
                    case R.styleable.UICommonTextStyleable_txttipvis: // show right icon or not
                        mTipVis = typedArray.getString(attValue);
                        break;
                    case R.styleable.UICommonTextStyleable_txtsplit: // split or not
                        mSplit = typedArray.getBoolean(attValue, false);
                        break;
                    case R.styleable.UICommonTextStyleable_txtclickable: // content 是否可点击
                        mTxtClickable = typedArray.getBoolean(attValue, false);
                        break;
                    case R.styleable.UICommonTextStyleable_txtsite: // UI layout postion
                        mSite = typedArray.getString(attValue);
                        break;
                    case R.styleable.UICommonTextStyleable_txtheight: // Height
                        mHeight = typedArray.getInt(attValue, -1);
                        break;
                    case R.styleable.UICommonTextStyleable_txtsingleLine:// content是否是单行（true：单行，false：多行）
                        mSingleLine = typedArray.getBoolean(attValue, true);
                        break;
                    case R.styleable.UICommonTextStyleable_txtenabled:// uiEnabled是否可用（true可用，false不可用）
                        mTxtenabled = typedArray.getBoolean(attValue, true);
                        break;
                    case R.styleable.UICommonTextStyleable_iconSize:// 左边提示图标的大小
                        mIconSize = typedArray.getInt(attValue, -1);
                        break;
                    case R.styleable.UICommonTextStyleable_tipSize:// 右边提示图标的大小
                        mTipSize = typedArray.getInt(attValue, -1);
                        break;
                    case R.styleable.UICommonTextStyleable_txtellipsize:// content是否可用省略号
                        mEllipsize = typedArray.getString(attValue);
                        break;
                    case R.styleable.UICommonTextStyleable_txtNotEmpty:// 文本内容为空检测
                        mTextNotEmpty = typedArray.getBoolean(attValue, false);
                        break;
                }
            }
        }
        // recycle releases the array, so it must follow every read in the loop.
        typedArray.recycle();
    }

    /*
     * 初始化控件-在解析xml之后执行。
     */
    @Override
    public void initWidgets(Context context) {
        // 加载布局
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, this widget, so mBgView is the control
        // itself with the layout's children added to it.
        mBgView = (RelativeLayout) mInflater.inflate(R.layout.el_ui_textlist, this, true);
        mContentTextView = (TextView) mBgView.findViewById(R.id.ui_textcontent);
        mEditTextLayout = (RelativeLayout) mBgView.findViewById(R.id.ui_text_layout);
        mIconImageView = (ImageView) mBgView.findViewById(R.id.ui_text_icon);
        mTitleTextView = (TextView) mBgView.findViewById(R.id.ui_text_title);
        mTipImageView = (ImageView) mBgView.findViewById(R.id.ui_text_tip);
        mSplitText = (TextView) mBgView.findViewById(R.id.ui_text_split);
    }

    /*
     * 设置控件数据
     */
    @Override
    public void initWidgetsData(Context context, AttributeSet attr) {
        // The calls below then apply the parsed fields to the content view and icons, overriding
        // layout defaults.
        super.initWidgetsData(context, attr);
        setContent(mContent);
        setTextSingleLine(mSingleLine);
        setEllipsize(mEllipsize);
        // Runs the overridden setEnabled; true applies txtclickable and the site background, false
        // the disabled background.
        setEnabled(mTxtenabled);
        setIconSize(mIconSize);
        setTipSize(mTipSize);
        setContextGravity(mContentTextView, mContentGravity);
        // Called after setContent, so the initial blank check sees the XML content. For example,
        // blank txtcontent shows the must1 icon at once.
        setTextNotEmptyListener(mTextNotEmpty);
    }

    /*
     * 设置控件事件
     */
    @Override
    public void initWidgetsEvent() {
        super.initWidgetsEvent();
    }

    /**
     * 增加文本改变监听
     * @param watchr 文本监听器
     */
    public void addEditTextWatcher(TextWatcher watchr) {
        // A null watcher is ignored. Watchers accumulate, so calling this twice with the same
        // watcher adds it twice.
        if (watchr != null) {
            //直接监听内容文本框的变化
            mContentTextView.addTextChangedListener(watchr);
        }
    }

    /**
     * 公用控件方法-设置文本内容
     */
    @Override
    public void setContent(String content) {
        // Blank content clears the text and uses GONE, so the view takes no space and getContent
        // returns "". Clearing also fires any text watchers, including the required-field one.
        if (StringUtils.isNotBlank(content)) {
            mContentTextView.setText(content);
            mContentTextView.setVisibility(View.VISIBLE);
        } else {
            mContentTextView.setText("");
            mContentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 公用控件方法-设置文本标题
     */
    @Override
    public void setTitle(String title) {
        if (StringUtils.isNotBlank(title)) {
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(View.VISIBLE);
        } else {
            mTitleTextView.setText("");
            mTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 公用控件方法-获取文本内容
     */
    @Override
    public String getContent() {
        // Returns exactly what the view holds, so after a blank setContent this is "".
        return mContentTextView.getText().toString();
    }

    /**
     * 公用控件方法-设置文本内容为单行显示
     */
    public void setTextSingleLine(boolean singleLine) {

        if (singleLine) {
            mContentTextView.setSingleLine(true);
        } else {
            mContentTextView.setSingleLine(false);
        }
    }

    /**
     * 公用控件方法-文本太长处理省略号 START = "1" MIDDLE = "2" END = "3" MARQUEE =
     * "4"
     */
    public void setEllipsize(String ellipsize) {
        // Null, blank or unknown codes leave the current ellipsize unchanged. For example, "3"
        // truncates at the end and "5" does nothing.
        if (StringUtils.isNotBlank(ellipsize)) {
            if ("1".equals(ellipsize)) {
                mContentTextView.setEllipsize(TextUtils.TruncateAt.START);
            } else if ("2".equals(ellipsize)) {
                mContentTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else if ("3".equals(ellipsize)) {
                mContentTextView.setEllipsize(TextUtils.TruncateAt.END);
            } else if ("4".equals(ellipsize)) {
                mContentTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }
    }

    /**
     * 公用控件方法-设置文本框是否可用
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        // True restores what false changed: the clickability and background that txtclickable and
        // mSite give. The disabled background follows mSite: "-1" top, "0"
        // middle, "1" bottom, and null or any other value the plain one.
        if (isEnabled) {
            setTxtClickable(mTxtClickable);
            setSite(mSite);
        } else {
            // Both the whole row and the content view stop taking clicks, and the content view
            // cannot take focus.
            this.setClickable(false);
            mContentTextView.setFocusable(false);
            mContentTextView.setClickable(false);

            if (mSite == null) {
                mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled);
            } else {
                if ("-1".equals(mSite)) {
                    mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled_top);
                } else if ("0".equals(mSite)) {
                    mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled_mid);
                } else if ("1".equals(mSite)) {
                    mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled_bottom);
                } else {
                    mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled);
                }
            }
        }
    }

    /**
     * simple方法设置是否可点击，背景不变色
     *
     */
    public void setSimpleEnabled(boolean isEnabled) {
        // Unlike setEnabled, the background is never changed. The tip uses INVISIBLE, not GONE, so
        // it keeps its space and the row does not shift.
        if (!isEnabled) {
            this.setClickable(false);
            mContentTextView.setFocusable(false);
            mContentTextView.setClickable(false);
            mTipImageView.setVisibility(View.INVISIBLE);
        } else {
            this.setClickable(true);
            mContentTextView.setFocusable(true);
            mContentTextView.setClickable(true);
            mTipImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 公用控件方法-监听文本内容是否为空
     */
    public void setTextNotEmptyListener(boolean textNotEmpty) {
        if (textNotEmpty) {
            // Checks once at install time; a null content view counts as blank, so the icon shows.
            if (mIconImageView != null && (mContentTextView == null
                    || StringUtils.isBlank(mContentTextView.getText().toString()))) {
                setIconSize(0);
                mIconImageView.setVisibility(View.VISIBLE);
                mIconImageView.setImageResource(R.drawable.must1);
            }

            //直接监听内容变化，为空时显示必填图标
            if (mContentTextView != null) {
                // Each call with true adds another watcher, and a call with false removes none.
                mContentTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A null Editable falls into the else branch and hides the icon.
                        if (s != null && StringUtils.isBlank(s.toString())) {
                            setIconSize(0);
                            mIconImageView.setVisibility(View.VISIBLE);
                            mIconImageView.setImageResource(R.drawable.must1);
                        } else {
                            // Clearing the drawable means a txticon image set earlier is not
                            // brought back once content is non-blank.
                            mIconImageView.setVisibility(View.GONE);
                            mIconImageView.setImageDrawable(null);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置Content对齐方式
     */
    public void setContentGravity(int gravity) {
        // Takes a Gravity int directly, unlike the string form read from textcontextgravity in
        // initWidgetsData.
        mContentTextView.setGravity(gravity);
    }

    /**
     * 返回行数
     */
    public int getContentLine() {
        // TextView reports 0 lines until it has been laid out, so calling this right after
        // setContent can return 0.
        return this.mContentTextView.getLineCount();
    }

    /**
     * 获取contentTextView
     */
    public TextView getContentTextView() {
        // Text set through this reference skips setContent's rule that hides the view when blank.
        return this.mContentTextView;
    }

    /**
     * 设置UICommonText显示
     * @param visibility visibility
     */
    public void setUICommonTextVisibility(int visibility) {
        // mBgView is this control, so this hides or shows the whole row, not only its content.
        this.mBgView.setVisibility(visibility);
    }

}
