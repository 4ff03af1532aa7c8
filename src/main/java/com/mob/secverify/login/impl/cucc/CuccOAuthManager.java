/*
 * Keeps one shared manager that lets only one authorization page be open at a time, and holds that
 * page along with its custom views and click listener. openOAuthPage builds the page from the
 * configured access code's security phone and hands it the notifier. When the page finishes, the
 * notifier clears all three fields and resets the page view state, which lets the next open call
 * go ahead. hidePage and closePage forward to the page only while one is held.
 */
package com.mob.secverify.login.impl.cucc;

import android.content.Context;
import android.view.View;

import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.core.PageViewState;
import com.mob.secverify.core.VerifyConfig;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.log.VerifyLog;

import java.util.List;

/**
 * 单例管理类：管理当前页面、自定义控件、自定义控件监听、回掉通知。
 * 关闭页面时同时清空
 */
public class CuccOAuthManager {

    public AuthPage authPage;
    public List<View> customViews;
    public CustomViewClickListener clickListener;

    public static volatile CuccOAuthManager instance;

    public static CuccOAuthManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating a
        // manager.
        if (instance == null) {
            synchronized (CuccOAuthManager.class) {
                if (instance == null) {
                    instance = new CuccOAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passed to each AuthPage; clearing authPage here is what allows openOAuthPage to open a new
     * page.
     */
    public ActionNotifier notifier = new ActionNotifier() {
        @Override
        public void onPageFinished() {
            authPage = null;
            customViews = null;
            clickListener = null;
            PageViewState.getInstance().reset();
        }
    };

    /**
     * 打开授权页面
     */
    public void openOAuthPage(Context context, final int timeOut, boolean needStopGetAuthPageInfo, boolean isFinish, final InternalCallback<VerifyResult> callback) {
        // While a page is held, a second call is ignored and its callback is never invoked.
        if (null != authPage) {
            return;
        }
        AccessCode accessCode = VerifyConfig.getInstance().getAccessCode();
        // With no access code configured, the page is built with this empty value.
        String fakeNumber = "";
        if (null != accessCode) {
            fakeNumber = accessCode.getSecurityPhone();
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "openOAuthActivity fakeNumber:" + fakeNumber);
        }

        authPage = new AuthPage(timeOut, needStopGetAuthPageInfo, isFinish, callback, notifier, fakeNumber);
        authPage.show(context, null);
    }

    /**
     * Each static setter assigns the field and returns the value passed in.
     */
    public static AuthPage setAuthPage(CuccOAuthManager manager, AuthPage authPage) {
        manager.authPage = authPage;
        return authPage;
    }

    public static List setCustomViews(CuccOAuthManager manager, List customViews) {
        manager.customViews = customViews;
        return customViews;
    }

    public static CustomViewClickListener setClickListener(CuccOAuthManager manager, CustomViewClickListener clickListener) {
        manager.clickListener = clickListener;
        return clickListener;
    }

    /**
     * 隐藏页面
     */
    public void hidePage() {
        if (null != authPage) {
            authPage.hide();
        }
    }

    /**
     * 关闭页面
     */
    public void closePage() {
        if (null != authPage) {
            authPage.close();
        }
    }

    /**
     * 对外提供一个关闭类通知的接口
     */
    public interface ActionNotifier {
        void onPageFinished();

    }
}
