/*
 * Picks skin-specific drawables by joining a base name, an underscore and the current skin code
 * into a field name, then reading that field's resource id from R.drawable by reflection. Callers
 * get the lazily created single instance and pass a view with a base name. When no matching field
 * exists, the view is left unchanged.
 */
package com.evletix.sys.util.adr;

import android.view.View;
import android.widget.ImageView;

import com.valbelor.renewal.R;

import java.lang.reflect.Field;

/**
 * 算法：多套皮肤图片按 "名称_皮肤code" 命名，运行时按当前皮肤code取对应的drawable资源。
 * 注意：每次改变皮肤时，均须重新设置setImageViewRes,setViewBackground。
 * 
 */
public class AppDermaKit {

    private static AppDermaKit appDermaKit = null;
    /** 当前皮肤code */
    private String path = "1";

    /**
     * Besides being called by getInstance, the constructor stores itself in the static field, so
     * every later getInstance call returns this object.
     */
    private AppDermaKit() {
        appDermaKit = this;
    }

    public static AppDermaKit getInstance() {
        if (appDermaKit == null) {
            appDermaKit = new AppDermaKit();
        }
        return appDermaKit;
    }

    /**
     * description:设置Background
     * @param file_name
     *            ：drawable资源名称(不含皮肤code后缀)
     * @param view
     *            ：需要设置的控件
     * @return void
     */
    public void setViewBackground(View view, String file_name) {
        int resId = getResourceID(file_name);
        // -1 is the value getResourceID returns when no drawable matched, so the current
        // background is kept.
        if (resId != -1) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * description:设置图片资源
     * @param file_name
     *            ：drawable资源名称(不含皮肤code后缀)
     * @param imageView
     *            ：需要设置的控件
     * @return void
     */
    public void setImageViewRes(ImageView imageView, String file_name) {
        int resId = getResourceID(file_name);
        if (resId != -1) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * With the default code "1", a base name "btn_bg" looks up field "btn_bg_1". Any lookup
     * failure is logged and returns -1. getInt ignores its object argument because R.drawable
     * fields are static.
     */
    private int getResourceID(String file_name) {
        int resId = -1;
        Field field;
        try {
            field = R.drawable.class.getField(file_name + "_" + path);
            resId = field.getInt(field);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return resId;
    }
}
