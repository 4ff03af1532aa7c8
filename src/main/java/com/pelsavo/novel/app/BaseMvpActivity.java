/*
 * Base activity for the app's screens: it wraps each subclass layout in a shared frame, wires an
 * MVP presenter through BaseMvpProxy and adds shared loading, error and dialog helpers. onCreate
 * calls initAppBar to set up the shared frame and inflate the layout from getLayoutId into
 * contentLayout. It then creates and restores the presenter proxy, binds ButterKnife views and
 * only then calls init, so subclasses can use bound views there. Presenter state is saved and
 * restored under PRESENTER_SAVE_KEY. onResume and onPause manage a floating player dialog and
 * relaunch the splash screen after a background timeout, and the start and finish overrides add
 * slide transitions.
 */
package com.pelsavo.novel.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalix.baseapplib.baseview.LoadingView;
import com.renlemex.base.factory.BaseMvpProxy;
import com.renlemex.base.factory.PresenterMvpFactory;
import com.renlemex.base.factory.PresenterMvpFactoryImpl;
import com.renlemex.base.factory.PresenterProxyInterface;
import com.privalix.baseapplib.mp.BaseContract;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.floatbutton.MyFloatDialog;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.ui.splash.SplashActivity;
import com.pelsavo.novel.utils.AppIdContents;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import lib.base.app.manager.AppManager;
import com.pelsavo.novel.pagereader.utils.LogUtils;
import lib.base.app.utils.dialog.DialogUtils;

import app.share.BackstageManager;
import ui.statusbar.StatusBarHelper;

/**
 * <br/>类描述:activity基类
 */
public abstract class BaseMvpActivity<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends RxAppCompatActivity
    implements PresenterProxyInterface<V, P>, BaseContract.BaseView {

  /**
   * Created anew by each showLoadingView call; hideLoadingView removes it from the layout but does
   * not clear this reference.
   */
  public LoadingView loadingView; //页面加载
  public Dialog dialog;

  /**
   * Bundle key under which the proxy's presenter state is written in onSaveInstanceState and read
   * back in onCreate.
   */
  public static final String PRESENTER_SAVE_KEY = "presenter_save_key";
  /**
   * Created in onCreate before init runs; the presenter accessors below all delegate to it, so
   * they need onCreate to have run first.
   */
  public BaseMvpProxy<V, P> mProxy;

  /**
   * These four SDK handles stay null until a subclass calls initThreeLogin.
   */
  public SsoHandler mSsoHandler;//微博登录 Handler
  public WbShareHandler wbShareHandler;//微博分享 Handler
  public Tencent mTencent;//qq 登录的辅助类
  public IWXAPI api;//微信登录

  public Unbinder unbinder;

  public Context context;

  public FrameLayout contentLayout;

  public NetWorkErrorView netWorkErrorView;

  public Oauth2AccessToken mAccessToken;

  /**
   * Floating player dialog, shown in onResume while audio plays and dropped in onPause.
   */
  public MyFloatDialog floatDialog;

  /**
   * Inflates with attachToRoot false so the child gets layout params from contentLayout, then adds
   * it explicitly; contentLayout must already exist, so setContentView has to run first.
   */
  private void inflateContentLayout() {
    contentLayout = findViewById(R.id.base_content_layout);
    View childView = LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, false);
    contentLayout.addView(childView);
  }

  /**
   * 添加错误页面
   */
  public void addNetErrorView(View.OnClickListener onClickListener) {
    // The error view is created once and reused. It is added only when it is not already
    // attached, because a view can have only one parent; the listener is always updated.
    try {
      if (netWorkErrorView == null) {
        netWorkErrorView = new NetWorkErrorView(this);
      }
      if (netWorkErrorView.getParent() == null) {
        contentLayout.addView(netWorkErrorView);
      }
      netWorkErrorView.setVisibility(View.VISIBLE);
      netWorkErrorView.setOnClickListener(onClickListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 取消显示错误页面
   */

  public void dimissNetErrorView() {

    if (netWorkErrorView != null) {
      try {
        // Removing detaches the view, so a later addNetErrorView sees no parent and adds it back.
        contentLayout.removeView(netWorkErrorView);
        netWorkErrorView.setVisibility(View.GONE);
      } catch (Exception e) {
        LogUtils.e(e.toString());

        e.printStackTrace();

      }

    }
  }


  /**
   * 子类返回布局文件
   *
   * @return
   */
  @LayoutRes public abstract int getLayoutId();

  /**
   * 返回加载布局
   */
  public void showLoadingView() {
    // Each call stops and removes any previous LoadingView before creating a new one, so only
    // one is ever attached and hideLoadingView removes it.
    if (contentLayout != null) {
      hideLoadingView();
      loadingView = new LoadingView(this);
      contentLayout.addView(loadingView);
      loadingView.setVisibility(View.VISIBLE);
      loadingView.start();
    }
  }

  /**
   * 取消布局
   */
  public void hideLoadingView() {
    // Does nothing when no loading view has been shown yet.
    if (loadingView != null) {
      loadingView.stop();
      loadingView.setVisibility(View.GONE);
      contentLayout.removeView(loadingView);
    }
  }

  /**
   * Pins fontScale to 1 on every resource lookup, so sp-sized text ignores the system font-size
   * setting; for example, a scale of 1.3 is reset to 1 before the resources are returned.
   */
  @Override public Resources getResources() {
    Resources res = super.getResources();
    Configuration config = res.getConfiguration();
    if (config.fontScale != 1f)//非默认值
    {
      config.fontScale = 1f;
      res.updateConfiguration(config, res.getDisplayMetrics());
    }
    return res;
  }

  /**
   * 初始化控件和监听.
   */
  public abstract void init(Bundle savedInstanceState);

  @SuppressLint("SourceLockedOrientationActivity") @RequiresApi(api = Build.VERSION_CODES.M)
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    context = this;
    // initAppBar must run before ButterKnife.bind and init, because it sets the content view and
    // inflates the subclass layout those calls look up views in.
    initAppBar();
    // The factory is derived from the concrete subclass through getClass, so each subclass gets
    // its own presenter type.
    mProxy = new BaseMvpProxy<>(this, PresenterMvpFactoryImpl.createFactory(getClass()), this);
    if (savedInstanceState != null) {
      // Restores presenter state only on recreation; on a fresh start the proxy begins empty.
      mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
    }
    // 添加到栈中管理
    AppManager.getAppManager().addActivity(this);
    // Called with this activity as the view before init, so whatever setup the proxy does is done
    // by the time subclasses run init.
    mProxy.onResume(this);
    unbinder = ButterKnife.bind(this);
    init(savedInstanceState);
  }

  @Override public void onDestroy() {
    // The proxy is torn down before super.onDestroy; the activity is then unbound and removed from
    // AppManager's stack, mirroring the registration in onCreate.
    mProxy.onDestroy();
    super.onDestroy();
    // 解绑.
    if (unbinder != null) {
      unbinder.unbind();
    }
    // 从栈中移除
    AppManager.getAppManager().removeActivity(this);
  }

  public void initAppBar() {
    if (getSupportActionBar() != null) {
      // 隐藏默认ActionBar
      getSupportActionBar().hide();
    }
    // Every activity uses the shared base layout, and the subclass layout goes inside its
    // base_content_layout frame.
    setContentView(R.layout.activity_com_base_layout);
    inflateContentLayout();
    // Every screen starts with its status bar colored from R.color.ffffff in light mode;
    // setTransparentStatusBar can change this afterwards.
    StatusBarHelper.setColor(this, getResources().getColor(R.color.ffffff));
    StatusBarHelper.setLightMode(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Adds the proxy's presenter bundle alongside the framework state so onCreate can restore it
    // after recreation.
    outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
  }

  @Override public P getPresenter() {
    return mProxy.getPresenter();
  }

  @Override public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
    mProxy.setPresenterFactory(presenterFactory);
  }

  @Override public PresenterMvpFactory<V, P> getPresenterFactory() {
    return mProxy.getPresenterFactory();
  }

  @Override public void startActivity(Intent intent) {
    super.startActivity(intent);

    // When hosted inside a parent activity, the transition is applied to the parent, which owns
    // the window; otherwise it is applied to this activity. New screens slide in from the right.
    if (this.getParent() != null) {
      this.getParent().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    } else {
      this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }

  /**
   * Skips the slide transition of the overridden startActivity; onResume uses it to relaunch the
   * splash screen.
   */
  public void startActivityDirect(Intent intent) {
    super.startActivity(intent);
  }

  @Override public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    if (this.getParent() != null) {
      this.getParent().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    } else {
      this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }

  /**
   * Closing runs the reverse slide, with the screen underneath entering from the left.
   */
  @Override public void finish() {
    super.finish();
    if (this.getParent() != null) {
      this.getParent().overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    } else {
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }
  }

  /**
   * Discards every orientation request, including the portrait call in onCreate, so the activity
   * keeps whatever orientation the platform otherwise applies.
   */
  @Override public void setRequestedOrientation(int requestedOrientation) {
    // 忽略所有方向设置请求
  }

  /**
   * 初始化3方第三方登录3方SDK
   */
  public void initThreeLogin() {
    //微信
    api = WXAPIFactory.createWXAPI(this, AppIdContents.WX_APP_ID, false);

    //微博
    // 创建微博实例
    WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    // A subclass has to call initThreeLogin before using any of the login or share handles;
    // calling it again replaces them.
    mSsoHandler = new SsoHandler(this);
    //初始化微博的分享SDK
    wbShareHandler = new WbShareHandler(this);
    wbShareHandler.registerApp();

    // A failure while creating the Tencent instance is only printed, which leaves mTencent null,
    // so callers should check it.
    try {
      //qq
      mTencent = Tencent.createInstance(AppIdContents.QQ_APP_ID, getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Empty defaults for the BaseView callbacks; subclasses override them to react to presenter
   * results.
   */
  @Override public void showError(String mess) {

  }

  @Override public void complete() {

  }

  /**
   * 隐藏虚拟按键
   *
   * @param window
   */
  public void setHideVirtualKey(Window window) {
    //保持布局状态
    int uiOptions;
    // From API 19 the sticky immersive flag keeps the bars hidden even after a swipe briefly
    // reveals them; older versions fall back to low-profile dimming.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |    // 0x00000100
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |  // 0x00000200
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |    // 0x00000400
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |      // 0x00000002
          View.SYSTEM_UI_FLAG_FULLSCREEN |        // 0x00000004
          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;       // 0x00001000
    } else {
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |    // 0x00000100
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |  // 0x00000200
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |    // 0x00000400
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |      // 0x00000002
          View.SYSTEM_UI_FLAG_FULLSCREEN |        // 0x00000004
          View.SYSTEM_UI_FLAG_LOW_PROFILE;         // 0x00000001
    }
    window.getDecorView()
        .setSystemUiVisibility(uiOptions);
  }

  /**
   * 设置状态栏背景透明
   */
  public void setTransparentStatusBar() {
    try {
      // On API 21 and above, the layout extends under a status bar painted transparent; on 19 and
      // 20 the translucent-status flag is used instead, and below 19 nothing changes.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { // sdk 大于等于21
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView()
            .setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 设置透明状态栏,这样才能让 ContentView 向上
        window.setStatusBarColor(Color.TRANSPARENT);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // sdk 等于19 4.4版本
        Window window = this.getWindow();
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏这应该是 5.0 以下的版本
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showLoadDialog(String title) {
    // Repeated calls while a dialog is visible return early, so a single dismissLoadDialog closes
    // it.
    if (dialog != null && dialog.isShowing()) {
      return;
    }
    dialog = DialogUtils.showLoading(this, title);
  }

  public void dismissLoadDialog() {
    DialogUtils.dismiss(dialog);
  }

  @Override public void onResume() {
    super.onResume();
    // While playback is active, the floating player appears on every resumed screen except
    // ListenBookActivity.
    if (PlayAppHelper.get()
        .getPlayService() != null && PlayAppHelper.get()
        .getPlayService()
        .isPlaying()) {
      if (!(context instanceof ListenBookActivity)) {
        initFloatView();
      }
    }
    // After a background timeout the splash screen is relaunched without the slide transition;
    // resetState runs on every resume, whether or not the timeout fired.
    if (BackstageManager.getInstance()
        .isBackstageTimeout(this)) {
      BackstageManager.getInstance()
          .resetState();
      Intent intent = new Intent(this, SplashActivity.class);
      intent.putExtra("splataggg", 2);
      this.startActivityDirect(intent);
    }
    BackstageManager.getInstance()
        .resetState();
  }

  private void initFloatView() {
    // Reuses the dialog while it exists, but onPause clears it, so each resume normally builds a
    // new one.
    if (floatDialog == null) {
      floatDialog = new MyFloatDialog(BaseMvpActivity.this);
    }
    floatDialog.show();
  }

  @Override public void onPause() {
    super.onPause();
    // Dismissing and clearing here keeps the dialog from outliving the paused screen.
    if (floatDialog != null) {
      floatDialog.dismiss();
      floatDialog = null;
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

}
