/*
 * Builds a form input row: the base row's icon, title, tip and divider around an EditText,
 * configured from XML attributes. The two- and three-argument constructors read attributes into
 * fields, inflate el_ui_edittext into this view, push the fields onto the views and attach
 * listeners, in that order because each step uses what the one before it set. The one-argument
 * constructor skips the attribute and data steps. The icon view doubles as a validation marker:
 * its tag holds the drawable id of the last marker set, and isLegal reads that tag. The watcher
 * chosen for each input type receives the icon view and the required flag.
 */
package com.evletix.sys.widgets.edtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.sys.util.StringUtils;
import com.valbelor.renewal.R;

/**
 * 通用的输入文本框控件
 * 
 */
public class UICommonEditText extends UICommonAbstractText {

    private EditText mEditText      = null;
    private String   mEditTextHint = null; // 提示信息，输入框为空时显示
    /**
     * From the notEmpty attribute; when true, a BlankTextWatcher is attached and an empty field
     * shows the must1 marker.
     */
    private boolean  mEditTextNotEmpty;      // 是否不可为空
    /**
     * setEditTextInputType stores a value here only while it is empty, so a value read from XML
     * stays; initWidgetsEvent picks a watcher from it only at construction.
     */
    private String   mEditTextInputType;     // 输入方式：1：数字; 2.数字及小数点; 3.电话号码; 4.email; 5.手机号码; 6.邮政编码; 9.QQ号; 11:车牌号
    /**
     * Remembered so that setEnabled(true) can restore the focusability that setEnabled(false)
     * cleared.
     */
    private boolean  mEditTextEditable = true;

    /**
     * @param context
     */
    public UICommonEditText(Context context) {
        // Without attributes no fields are pushed onto the views, and since mTxtClickable is still
        // false here, no background listener is attached.
        super(context);
        this.initWidgets(context);
        this.initWidgetsEvent();
    }

    /**
     * @param context
     * @param attrs
     */
    public UICommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDefStyle(context, attrs);
        this.initWidgets(context);
        this.initWidgetsData(context, attrs);
        this.initWidgetsEvent();
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     */
    public UICommonEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initDefStyle(context, attrs);
        this.initWidgets(context);
        this.initWidgetsData(context, attrs);
        this.initWidgetsEvent();
    }

    @Override
    public void initDefStyle(Context context, AttributeSet attrs) {
        // getIndex visits only attributes present in the XML, so every field not read keeps its
        // declared default; for example, mSingleLine stays true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UICommonEditTextStyleable);
        if (typedArray != null) {
            for (int i = 0, indexCount = typedArray.getIndexCount(); i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                switch (index) {
                    case R.styleable.UICommonEditTextStyleable_txttitle: {// 标题
                        this.mTitle = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txticon: {// 图标
                        // Both are read so that initWidgetsData can prefer the drawable;
                        // getResourceId returns -1 when the value is not a resource reference.
                        this.mIconDrawable = typedArray.getDrawable(index);
                        this.mIconResourceID = typedArray.getResourceId(index, -1);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtcontent: {// 输入内容
                        this.mContent = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_textcontextgravity: {// 内容的位置
                        this.mContentGravity = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txttip: {// 提示图标
                        this.mTipDrawable = typedArray.getDrawable(index);
                        this.mTipResourceID = typedArray.getResourceId(index, -1);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txttipvis: {// 是否可见 Visible：0 Invisible：4 gone：8
                        this.mTipVis = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtsplit: {// 是否显示下划线
                        this.mSplit = typedArray.getBoolean(index, false);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtclickable: {// 是否可点击，true：可点击 ,false:不可点击，缺省值为false
                        this.mTxtClickable = typedArray.getBoolean(index, false);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtsite: {// 位置：-1：top,0:middle,1:bottom
                        this.mSite = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtheight: {// 输入框高度，必须是整型，不能是dip
                        // getInt reads a plain integer, which setHeight applies as pixels; 0 or a
                        // negative value leaves the height unchanged.
                        this.mHeight = typedArray.getInt(index, -1);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtsingleLine: {// 内容是否单行显示：null,单行显示;true:单行；  false：多行
                        this.mSingleLine = typedArray.getBoolean(index, true);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_txtenabled: {// 该输入框的内容是否可用，false:不可用 true:可用,缺省值为true
                        this.mTxtenabled = typedArray.getBoolean(index, true);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_iconSize: {// 图片大小
                    	this.mIconSize = typedArray.getInt(index, -1);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_tipSize: {// 图片大小
                    	this.mTipSize = typedArray.getInt(index, -1);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_hint: {// 提示信息，输入框为空时显示
                        this.mEditTextHint = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_notEmpty: {// 是否不可为空
                        this.mEditTextNotEmpty = typedArray.getBoolean(index, false);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_inputType: {// 输入方式：1：数字; 2.数字及小数点; 3.电话号码; 4.email; 5.手机号码; 6.邮政编码
                        this.mEditTextInputType = typedArray.getString(index);
                        break;
                    }
                    case R.styleable.UICommonEditTextStyleable_editable: {// 是否可编辑
                        this.mEditTextEditable = typedArray.getBoolean(index, true);
                        break;
                    }
                }
            }
        }
        // After recycle the array must not be read again, which is why every value is first copied
        // into fields.
        typedArray.recycle();
    }
    
    public void setEditSelection(int x) {
        // EditText.setSelection throws IndexOutOfBoundsException when x lies beyond the current
        // text length.
        this.mEditText.setSelection(x);
    }

    @Override
    public void initWidgets(Context context) {
        this.mInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so mBgView is this row, and
        // its background and click listener are set on the row.
        this.mBgView = (RelativeLayout) this.mInflater.inflate(R.layout.el_ui_edittext, this, true);
        this.mEditTextLayout = (RelativeLayout) this.mBgView.findViewById(R.id.ui_edittext_layout);
        this.mIconImageView = (ImageView) this.mBgView.findViewById(R.id.ui_edittext_icon);
        this.mTitleTextView = (TextView) this.mBgView.findViewById(R.id.ui_edittext_title);
        this.mEditText = (EditText) this.mBgView.findViewById(R.id.ui_edittext);
        // The layout's id is replaced with this view's id times 13, for example 7 becomes 91; with
        // no id set (View.NO_ID, -1) the product is -13, and the check below falls back to -1.
        if(R.id.ui_edittext == this.mEditText.getId()){
            this.mEditText.setId(this.getId() * 13);
        }
        
       if(this.mEditText.getId() < 0){
           mEditText.setId(this.getId());
        }

        this.mTipImageView = (ImageView) this.mBgView.findViewById(R.id.ui_edittext_tip);

        this.mSplitText = (TextView) this.mBgView.findViewById(R.id.ui_edittext_split);
    }
    
    @Override
    public void initWidgetsData(Context context, AttributeSet attrs) {
    	// The base call runs first, so the icon and tip are in place before setEditTextNotEmpty
    	// may swap in the must1 marker and setTipSize may resize the tip.
    	super.initWidgetsData(context, attrs);

        // Content is set first, because setEditTextNotEmpty shows the marker only while the text
        // is blank.
        this.setEditTextContent(this.mContent);
        this.setEditTextHint(this.mEditTextHint);
        this.setEditTextNotEmpty(this.mEditTextNotEmpty);
        this.setEditTextInputType(this.mEditTextInputType);
        this.setEditTextSingleLine(this.mSingleLine);
        this.setEditTextEditable(this.mEditTextEditable);
        // Here setEnabled(true) reapplies editability, clickability and site; setEnabled(false)
        // swaps the background for a disabled variant.
        this.setEnabled(this.mTxtenabled);
        this.setIconSize(this.mIconSize);
        this.setTipSize(this.mTipSize);
        // Runs after setEditTextHint, so a contextgravity attribute overrides the left alignment
        // that the hint set.
        this.setContextGravity(mEditText, mContentGravity);
    }
    
    @Override
    public void initWidgetsEvent() {
    	super.initWidgetsEvent();
        // Watchers are added only here; changing the required flag or the input type later neither
        // adds nor removes any.
        if (this.mEditTextNotEmpty) {
            this.mEditText.addTextChangedListener(new FormatEditText.BlankTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        }
        // Codes with no watcher, such as "0", "1" and "2", only change the keyboard type in
        // setEditTextInputType.
        if ("3".equals(this.mEditTextInputType)) { // 电话号码
            this.mEditText.addTextChangedListener(new FormatEditText.TelPhoneTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        } else if ("4".equals(this.mEditTextInputType)) { // email
            this.mEditText.addTextChangedListener(new FormatEditText.EmailTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        } else if ("5".equals(this.mEditTextInputType)) { // 手机号码
            this.mEditText.addTextChangedListener(new FormatEditText.MobilePhoneTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        } else if ("6".equals(this.mEditTextInputType)) { // 邮政编码
            this.mEditText.addTextChangedListener(new FormatEditText.PostcodeTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        } else if ("9".equals(this.mEditTextInputType)) { // QQ号
            this.mEditText.addTextChangedListener(new FormatEditText.WebQQTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        } else if ("10".equals(this.mEditTextInputType)) {
            this.mEditText.addTextChangedListener(new FormatEditText.TeleNumberTextWatcher(this.mIconImageView,			mEditTextNotEmpty));
        } else if ("11".equals(this.mEditTextInputType)) { // 车牌号
            this.mEditText.addTextChangedListener(new FormatEditText.PlateTextWatcher(this.mIconImageView, this.mEditTextNotEmpty));
        }
    }

    /**
     * 添加文本改变事件TextWatcher
     * 
     * @param textWatcher
     */
    public void addEditTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            mEditText.addTextChangedListener(textWatcher);
        }
    }
    
    /**
     * mEditText设置最大字符
     * 
     * @param maxTextLength
     */
    public void setFilter(int maxTextLength) {
    	// setFilters replaces the whole filter array, so any filter set earlier is dropped.
    	InputFilter[] filters = {new InputFilter.LengthFilter(maxTextLength)};
        mEditText.setFilters(filters);
    }

    /**
     * 获取输入框实际的内容
     * 
     * @return
     */
    public String getEditTextContent() {
        // Returns the text untrimmed, unlike getContent.
        return mEditText.getText() == null ? null : mEditText.getText().toString();
    }

    /**
     * 获取输入框实际的内容(去掉前后空格串)
     * 
     * @return
     */
    @Override
    public String getContent() {
        return mEditText.getText() == null ? null : mEditText.getText().toString().trim();
    }

    /**
     *  设置输入框实际的内容
     * 
     * @param content
     */
    public void setEditTextContent(String content) {
        mEditText.setText(content);
    }

    /**
     * 获取EditText
     * 
     */
    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 设置内容
     * 
     * @param content
     */
    @Override
    public void setContent(String content) {
        this.mEditText.setText(content);
        
    }

    /**
     * 设置输入框的提示语，仅在标题为空时设置，提示左对齐
     * 
     * @param hint
     */
    public void setEditTextHint(String hint) {
        // The hint is applied only when mTitle is blank; with a title, the hint attribute has no
        // effect.
        if (StringUtils.isNotBlank(hint) && StringUtils.isBlank(mTitle)) {
            this.mEditText.setHint(hint);
            this.mEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 文本是否为必输项
     * 
     * @param notEmpty
     */
    public void setEditTextNotEmpty(boolean notEmpty) {
        if (notEmpty) {
            // A field already filled, as from the layout's content, gets no required marker.
            if (StringUtils.isBlank(this.mEditText.getText().toString())) {
                this.mIconImageView.setVisibility(View.VISIBLE);
                this.mIconImageView.setImageResource(R.drawable.must1);
                this.mIconImageView.setTag(R.drawable.must1);
            }
        } else {
            // Only the required marker is removed; a configured icon and the tip are left alone.
            if (Integer.valueOf(R.drawable.must1).equals(this.mIconImageView.getTag())) {
                FormatEditText.setVerRight(this.mIconImageView);
            }
        }
    }

    public void setEditTextInputType(String inputType) {
        // The field is filled only while empty, so the watcher choice keeps the XML code, while
        // the keyboard type below follows the argument.
        if(StringUtils.isEmpty(mEditTextInputType)) {
            this.mEditTextInputType = inputType;
        }
        
        // "0" forces a single line with password masking; 5, 6 and 9 reuse the number class; 4, 7,
        // 8 and 90 use plain text; 11 capitalises every character; null or unknown codes leave the
        // input type unchanged.
        if ("0".equals(inputType)) {
            this.mEditText.setSingleLine(true);
            this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("1".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("2".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("3".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("4".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("5".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("6".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("7".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("8".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("9".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("10".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("11".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }  else if ("90".equals(inputType)) {
            this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 设置输入内容是否是单行
     * 
     * @param singleLine
     */
    public void setEditTextSingleLine(boolean singleLine) {
        // Called after setEditTextInputType in initWidgetsData, so mSingleLine decides the final
        // line mode, even for code "0".
        if (singleLine) {
            this.mEditText.setSingleLine(true);
        } else {
            this.mEditText.setSingleLine(false);
        }
    }

    /**
     * 是否可编辑
     * 
     * @param editable
     */
    public void setEditTextEditable(boolean editable) {
        if (editable) {
            // setFocusable(true) does not restore touch-mode focus on its own, so it is set
            // explicitly; setFocusable(false) clears both.
            this.mEditText.setFocusable(true);
            this.mEditText.setFocusableInTouchMode(true);
        } else {
            this.mEditText.setFocusable(false);
        }
    }

    /**
     * @param enabled the enabled to set
     */
    @Override
    public void setEnabled(boolean enabled) {
        // True restores what false changed: the editability, clickability and background that
        // the attributes give.
        if (enabled) {
            this.setEditTextEditable(this.mEditTextEditable);
            this.mEditText.setClickable(true);
            this.setTxtClickable(this.mTxtClickable);
            this.setSite(this.mSite);
        } else {
            // super.setEnabled is not called, so isEnabled() keeps its value; only focus,
            // clickability and background change.
            this.mEditText.setFocusable(false);
            // mBgView is this row, so this also makes the background unclickable, though its
            // listener stays attached.
            this.setClickable(false);
            this.mEditText.setClickable(false);

            // The disabled background is chosen with the same site codes as setSite, one variant
            // per position.
            if(this.mSite == null) {
                this.mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled); //一般单个
            }else if(SITE_TOP.equals(this.mSite)) {
                this.mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled_top);// main 上
            }else if(SITE_MIDDLE.equals(this.mSite)) {
                this.mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled_mid);//main 中间
            }else if( SITE_BOOTOM.equals(this.mSite)) {
                this.mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled_bottom);// main下
            }else {
                this.mBgView.setBackgroundResource(R.drawable.ui_commtext_notenabled); //一般单个
            }
        }
    }

    /**
     * 校验状态
     */
    public boolean isLegal() {
        // The tag is the drawable id of the last marker: error or must1 means illegal, while any
        // other Integer, a missing tag or a non-Integer tag means legal. Example: a required field
        // left empty keeps the must1 tag, so this returns false until the tag is replaced.
        if (null == mIconImageView.getTag() || !(mIconImageView.getTag() instanceof Integer)) {
            return true;
        } else if (R.drawable.error == (Integer) (mIconImageView.getTag())) {
            return false;
        } else if (R.drawable.must1 == (Integer) (mIconImageView.getTag())) {
            return false;
        } else {
            return true;
        }
    }

}
