/*
 * An Application subclass that holds process-wide state through a static instance, which onCreate
 * assigns before running the global setup. That setup registers Hessian models, sets the minimum
 * heap, loads config and screen metrics, and loads two fonts. It keeps session data in memory: the
 * login user, the agent, two search maps, and the current module, menu, policy and image path.
 * Several getters return a fresh empty object when a field is null. It also caches the network
 * type and tracks the activities that call addActivity, so they can all be finished together.
 * clearGlobalData resets most of this session state.
 */
package com.evletix.renewal.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caucho.hessian.util.ClassReflex;
import com.evletix.intserv.basic.auth.employee.ISAgentAgent;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.sys.base.BaseApplication;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.config.SysConfigConstantKit;
import com.evletix.sys.util.adr.AdrToolkit;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.util.adr.NetWorkUtils;
import com.evletix.sys.util.adr.ViewSet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RenewalApplication extends BaseApplication {


    private static RenewalApplication instance;
    private Typeface FounderLantingPavilion; // Typeface是定义字体的类
    private Typeface FounderLantingPavilionBlack;

    private String selectedImageViewPath;// 选择的图片路径

    private String currentModule;

    private String currentPolicyNum; // 当前选择保单

    private String currentMenu;
    private ISUser loginUser;
    private Map searchCondition;
    private Map policySearchCondition;

    /**
     * These five module names are constants that setCurrentModule can be given; nothing here
     * checks the value passed in.
     */
    public final static String insuranceModuleName = "insurance";
    public final static String paymentModuleName = "payment";
    public final static String tocashModuleName = "tocash";
    public final static String agentModuleName = "agent";
    public final static String secureModuleName = "secure";

    /**
     * The list stays null until the first addActivity call, so finishAllActity, removeActivity and
     * isExistActivity need at least one earlier registration.
     */
    private List<Activity> activityList = null;

    /**
     * This caches the result of the last getAPNType call; getNetWorkState reuses it and never
     * refreshes it on its own.
     */
    private NetWorkUtils.NetWorkType networkState = null;

    private boolean isHomeClick = false;

    /**
     * 获取当前选择保单
     *
     * @return
     */
    public String getCurrentPolicyNum() {
        return currentPolicyNum;
    }

    /**
     * 设置当前选择保单
     */
    public void setCurrentPolicyNum(String currentPolicyNum) {
        this.currentPolicyNum = currentPolicyNum;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so the initialisers below can reach getInstance. Before onCreate runs,
        // getInstance returns null.
        instance = this;

        ClassReflex.setClassReflexXML(this, "hessian_models_register");// 注册hessian序列化模型

        // 100 * 1024 * 1024L = 104,857,600 bytes, computed as a long so it cannot overflow int.
        AdrToolkit.setMinHeapSize(100 * 1024 * 1024L);

        // 初始化系统配置常量
        SysConfigConstantKit.getInstance();

        // 初始化屏幕分辨率
        ViewSet.getScreen(this.getApplicationContext());

        // 导入字体
        FounderLantingPavilion = Typeface.createFromAsset(getAssets(), "fonts/FounderLantingPavilion.TTF");
        FounderLantingPavilionBlack = Typeface.createFromAsset(getAssets(), "fonts/FounderLantingPavilionBlack.TTF");

    }

    /**
     * 获取RenewalApplication实例对象
     *
     * @return
     */
    public static RenewalApplication getInstance() {
        return instance;
    }

    /**
     * 获取当前应用正在浏览的模块
     *
     * @return
     */
    public String getCurrentModule() {
        return currentModule;
    }

    /**
     * 设置当前应用正在浏览的模块
     *
     * @param currentModule
     */
    public void setCurrentModule(String currentModule) {
        this.currentModule = currentModule;
    }

    public String getCurrentMenu() {
        return currentMenu;
    }

    public void setCurrentMenu(String currentMenu) {
        this.currentMenu = currentMenu;
    }

    private ISAgentAgent iSAgentAgent;

    public ISAgentAgent getiSAgentAgent() {
        if (iSAgentAgent == null) {
            // The new object is not stored, so changes made to it are lost and each call returns a
            // different instance until setiSAgentAgent is called.
            return new ISAgentAgent();
        } else {
            return iSAgentAgent;
        }
    }

    public void setiSAgentAgent(ISAgentAgent iSAgentAgent) {
        this.iSAgentAgent = iSAgentAgent;
    }

    public ISUser getLoginUser() {
        if (loginUser == null) {
            // As with the agent, a blank ISUser is returned without being kept, so callers never
            // get null but cannot persist anything through it.
            return new ISUser();
        }else {
            return loginUser;
        }
    }

    public Typeface getFounderLantingPavilion() {
        return FounderLantingPavilion;
    }
    public Typeface getFounderLantingPavilionBlack() {
        return FounderLantingPavilionBlack;
    }

    public void setLoginUser(ISUser loginUser) {
        this.loginUser = loginUser;
    }

    public Map getSearchCondition() {
        // Returns a new, unstored HashMap when the field is null; putting entries into it does not
        // save them.
        return searchCondition == null ? new HashMap() : searchCondition;
    }

    public void setSearchCondition(Map searchCondition) {
        this.searchCondition = searchCondition;
    }

    public Map getPolicySearchCondition() {
        return policySearchCondition == null ? new HashMap() : policySearchCondition;
    }

    public void setPolicySearchCondition(Map searchCondition) {
        this.policySearchCondition = searchCondition;
    }

    /**
     * 获取当前APN类型
     *
     * @param context
     * @return
     */
    public NetWorkUtils.NetWorkType getAPNType(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            networkState = NetWorkUtils.NetWorkType.NoNet;
            return networkState;
        }
        int nType = networkInfo.getType();
        LogUtils.d("networkInfo.getExtraInfo() is " + networkInfo.getExtraInfo());
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            // Only a mobile APN whose extra info equals "cmnet", ignoring case, counts as CMNET.
            // Any other mobile case, including null extra info, becomes CMWAP, and every
            // non-mobile type becomes WIFI.
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                networkState = NetWorkUtils.NetWorkType.CMNET;
            } else {
                networkState = NetWorkUtils.NetWorkType.CMWAP;
            }
        } else {
            networkState = NetWorkUtils.NetWorkType.WIFI;
        }
        return networkState;
    }

    /**
     * 获取当前网络类型
     *
     * @return
     */
    public NetWorkUtils.NetWorkType getNetWorkState() {
        if (networkState != null) {
            return networkState;
        } else {
            // The application itself serves as the Context, so this works from anywhere once
            // onCreate has set the instance.
            networkState = getAPNType(getInstance());
            return networkState;
        }
    }

    public void finishAllActity() {
        // Activities are finished but left in the list; they leave it only if they call
        // removeActivity.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void removeActivity(Activity activity) {
        for (Activity ac : activityList) {
            if (ac.equals(activity)) {
                // The loop stops right after the removal, because continuing to iterate the
                // LinkedList after changing it would throw ConcurrentModificationException.
                activityList.remove(ac);
                break;
            }
        }
    }

    public void addActivity(Activity activity) {
        if (activityList == null) {
            activityList = new LinkedList<Activity>();
        }
        activityList.add(activity);
    }

    public boolean isExistActivity(Class<? extends Activity> classz) {
        boolean exist = false;
        for (Activity ac : activityList) {
            // The comparison uses the exact runtime class, so subclasses of classz do not match.
            if (classz.equals(ac.getClass())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    public boolean isAppUse() {
        return activityList != null && activityList.size() > 0;
    }

    public int getAppSize() {
        // Returns 0 both for a list that was never created and for an empty one.
        return activityList != null && activityList.size() > 0 ? activityList.size() : 0;
    }

    public void clearGlobalData() {
        // recViewAttrs already clears isHomeClick, and setHomeClick(false) below repeats that.
        // policySearchCondition, currentPolicyNum and the selected image path are left as they
        // are.
        recViewAttrs();
        getInstance().setiSAgentAgent(null);
        getInstance().setLoginUser(null);
        getInstance().setSearchCondition(null);
        getInstance().setHomeClick(false);
        getInstance().setCurrentMenu(null);
        getInstance().setCurrentModule(null);
        // This resets the stored count of gesture-unlock failures to zero.
        SharedSettingKit.getInstance().setGestrueNumber(0);// 重置手势密码解锁失败次数
    }

    private void recViewAttrs() {
        isHomeClick = false;
    }

    /**
     * 获取是否主页标志位
     *
     * @return
     */
    public boolean isHomeClick() {
        return isHomeClick;
    }

    /**
     * 设置主页位标志位
     *
     * @param isHomeClick
     */
    public void setHomeClick(boolean isHomeClick) {
        this.isHomeClick = isHomeClick;
    }

    /**
     * 记录选择图片的路径地址
     */
    public void setSelectPicPath(String selectedImageViewPath) {
        this.selectedImageViewPath = selectedImageViewPath;
    }

    /**
     * 读取路径地址
     */
    public String getSelectPicPath() {
        return selectedImageViewPath;
    }

}
