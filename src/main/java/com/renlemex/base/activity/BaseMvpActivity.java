/*
 * Base activity that binds an MVP view to its presenter through a BaseMvpProxy built in onCreate,
 * using a factory derived from the subclass's getActivityClass. Presenter state travels as a
 * nested bundle under PRESENTER_SAVE_KEY: onSaveInstanceState writes it and onCreate hands it back
 * to the proxy. The presenter accessors delegate to the proxy, and getResources pins the font
 * scale to 1.
 */
package com.renlemex.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renlemex.base.factory.BaseMvpProxy;
import com.renlemex.base.factory.PresenterMvpFactory;
import com.renlemex.base.factory.PresenterMvpFactoryImpl;
import com.renlemex.base.factory.PresenterProxyInterface;
import com.renlemex.base.mvp.BaseContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

@SuppressLint("Registered")
@Keep
public abstract class BaseMvpActivity<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>>
        extends RxAppCompatActivity implements PresenterProxyInterface<V, P>, BaseContract.BaseView {

    /**
     * Key under which the proxy's bundle is nested inside the activity's own saved state.
     */
    public static final String PRESENTER_SAVE_KEY = "presenter_save_key";
    @Keep
    public BaseMvpProxy<V, P> mProxy;

    @Override
    public P getPresenter() {
        return mProxy.getPresenter();
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mProxy.setPresenterFactory(presenterFactory);
    }

    /**
     * showError and complete are empty defaults for subclasses to override.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }

    /**
     * Keeps text sizes independent of the system font setting: for example a fontScale of 1.3 is
     * rewritten to 1 and pushed back into the resources, and the check skips the update once the
     * scale is already 1.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();

        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    @Keep
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first, then the proxy is created, restored and resumed in that
        // order.
        super.onCreate(savedInstanceState);

        // 创建代理类，并把V、P创建好，绑定起来
        mProxy = new BaseMvpProxy<>(this, PresenterMvpFactoryImpl.createFactory(getActivityClass()), this);
        //恢复Presenter数据
        if (savedInstanceState != null) {
            // getBundle gives null when the key is absent, and that null is passed on as is.
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        // 调用代理类的onResume()
        mProxy.onResume(this);
    }

    /**
     * The returned class is what createFactory builds the presenter factory from.
     */
    public abstract Class getActivityClass();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // 调用代理类的onDestroy()
        mProxy.onDestroy();
        // The proxy is torn down before the activity's own destroy handling runs.
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nesting keeps presenter entries apart from the framework's own keys in outState.
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }
}
