/*
 * An EditText that, when inflated from XML, sets its typeface from the setFonts attribute of the
 * CopyEllipsizeView styleable; the code-only constructor never calls initParam, so it keeps the
 * platform default typeface.
 */
package com.evletix.sys.widgets.edtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;

public class EditextViewEllipsize extends EditText {

    private String setFonts = "FZLTXH";
    private Context context;

    public EditextViewEllipsize(Context context) {
        super(context);
        this.context = context;
    }

    public EditextViewEllipsize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initParam(context, attrs);
    }

    private void initParam(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CopyEllipsizeView);
        // getString returns null when the attribute is absent, replacing the field's initial
        // value, so the empty branch below gives that case the same typeface as "FZLTXH"; any
        // other value leaves the typeface unchanged.
        setFonts = typedArray.getString(R.styleable.CopyEllipsizeView_setFonts);
        typedArray.recycle();

        // In the layout editor preview, no typeface is looked up from the application instance.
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

}
