/*
 * Base fragment mirroring the activity base: it wraps the subclass layout in a shared frame, wires
 * an MVP presenter through BaseMvpProxy and adds loading, empty, error and dialog helpers.
 * onCreateView inflates the root once and reuses it on later calls. onViewCreated reports
 * visibility, builds and restores the proxy, binds ButterKnife views and then calls init.
 * setUserVisibleHint and onViewCreated track visibility through isFirstEnter and
 * isFragmentVisible, which drive onFragmentFirstVisible and onFragmentVisibleChange.
 * onActivityResult turns a successful passport result into passPortCallBack.
 */
package com.pelsavo.novel.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalix.baseapplib.baseview.LoadingView;
import com.renlemex.base.factory.BaseMvpProxy;
import com.renlemex.base.factory.PresenterMvpFactory;
import com.renlemex.base.factory.PresenterMvpFactoryImpl;
import com.renlemex.base.factory.PresenterProxyInterface;
import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.trello.rxlifecycle4.components.support.RxFragment;

import lib.base.app.utils.dialog.DialogUtils;

/**
 * <br/>类描述: fragemnt 基类
 */

public abstract class BaseMvpFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends RxFragment
    implements PresenterProxyInterface<V, P>, BaseContract.BaseView {

  public static final String PRESENTER_SAVE_KEY = "presenter_save_key";
  /**
   * Null until onViewCreated, which is why getPresenter and the save and destroy callbacks check
   * it first.
   */
  public BaseMvpProxy<V, P> mProxy;
  public Activity mActivity;
  public Context mContext;
  public Unbinder unbinder;
  public View mRootView;
  /**
   * Request codes for passport screens started for a result; onActivityResult handles both in the
   * same way.
   */
  public static final int PASSPORT_FRAGMENT = 0x1111;
  public static final int PASSPORT_LOGIN_FRAGMENT = 0x2222;

  /**
   * Cleared once onFragmentFirstVisible has fired and set back to true in onDestroy.
   */
  public boolean isFirstEnter = true;
  public boolean isReuseView = true;
  public boolean isFragmentVisible;
  public FrameLayout contentLayout;
  public LayoutInflater inflater;
  public LoadingView loadingView; //页面加载
  public NetWorkErrorView netWorkErrorView;
  public EmptyView emptyView;
  /**
   * Guard flags that make addNetErrorView and addEmptyView add at most one view each.
   */
  public boolean isaddNetview = false;
  public boolean isEmptyview = false;


  //初始化
  public abstract void init();

  /**
   * 子类返回布局文件
   *
   * @return
   */
  @LayoutRes public abstract int getLayoutId();

  /**
   * Hook run in onViewCreated after the presenter proxy is set up but before views are bound and
   * init runs.
   */
  public void onViewCreate(Bundle savedInstanceState) {
    //子类实现
  }

  public void onSaveInstance(Bundle outState) {
    //供子类实现
  }

  @SuppressLint("SourceLockedOrientationActivity") @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
  }

  //当fragment第一次见用户时调用此方法
  public void onFragmentFirstVisible() {
    //供子类实现
  }

  //当fragment可见时调用此方法
  public void onFragmentVisibleChange(boolean isVisible) {
    //供子类实现
  }

  //当fragment再见用户时调用此方法
  //隐藏或显示时调用此方法
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Hints that arrive before the root view exists are ignored; onViewCreated reads the hint
    // itself once the view is ready.
    if (mRootView == null) {
      return;
    }
    if (isFirstEnter && isVisibleToUser) {
      onFragmentFirstVisible();
      isFirstEnter = false;
    }
    // Every visible hint reports true, even when the fragment is already visible, while a hidden
    // hint reports false only after a visible one. For example, hints true, true, false, false
    // give onFragmentVisibleChange(true), (true), (false) and no fourth call.
    if (isVisibleToUser) {
      isFragmentVisible = true;
      onFragmentVisibleChange(isFragmentVisible);
      return;
    }
    if (isFragmentVisible) {
      isFragmentVisible = false;
      onFragmentVisibleChange(isFragmentVisible);
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // Handles a fragment that is already visible when its view is created. These callbacks run
    // before the proxy, ButterKnife binding and init, so overrides cannot rely on bound views or
    // the presenter here.
    if (getUserVisibleHint()) {
      if (isFirstEnter) {
        onFragmentFirstVisible();
        isFirstEnter = false;
      }
      onFragmentVisibleChange(true);
      isFragmentVisible = true;
    }
    super.onViewCreated(view, savedInstanceState);
    mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(getClass()), getActivity(), this);
    if (savedInstanceState != null) {
      mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
    }
    mProxy.onResume(this);
    onViewCreate(savedInstanceState);
    // Binds against mRootView, which may be a reused view from an earlier onCreateView.
    unbinder = ButterKnife.bind(this, mRootView);
    init();
  }

  /**
   * Inflates with attachToRoot false so the child takes its layout params from contentLayout, then
   * adds it.
   */
  private void inflatContentView() {
    contentLayout = mRootView.findViewById(R.id.base_fragment_content_layout);
    View childView = LayoutInflater.from(getContext()).inflate(getLayoutId(), contentLayout, false);
    contentLayout.addView(childView);
  }

  /**
   * The title goes to both the constructor and setTxt; dimissEmptyView removes the view and clears
   * the flag, so the next call adds a fresh one.
   */
  public void addEmptyView(String title) {
    if (!isEmptyview) {
      isEmptyview = true;
      emptyView = new EmptyView(getContext(), title);
      contentLayout.addView(emptyView);
      emptyView.setTxt(title);
    }
  }

  public void dimissEmptyView() {
    if (isEmptyview) {
      contentLayout.removeView(emptyView);
      isEmptyview = false;
    }
  }

  public void addNetErrorView() {
    if (!isaddNetview) {
      isaddNetview = true;
      netWorkErrorView = new NetWorkErrorView(getContext());
      contentLayout.addView(netWorkErrorView);
    }
  }

  /**
   * Top padding is the value from UIUtils.getBarHeight plus 8dp converted to pixels.
   */
  public void setBarHeight() {
    mRootView.setPadding(0,
        UIUtils.getBarHeight(getActivity()) + ScreenUtils.dpToPx(8), 0, 0);
  }

  /**
   * Only hides the view; it stays attached to contentLayout.
   */
  public void dimissNetErrorView() {

    if (netWorkErrorView != null) {
      netWorkErrorView.setVisibility(View.GONE);
    }
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // On reuse, the cached root is detached from its old parent, since a view can have only one
    // parent; first-time setup runs only in the else branch.
    if (mRootView != null) {
      ViewGroup parent = (ViewGroup) mRootView.getParent();
      if (parent != null) {
        parent.removeView(mRootView);
      }
    } else {
      mRootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
      inflatContentView();
      mActivity = getActivity();
      mContext = mActivity;
      this.inflater = inflater;
    }
    return mRootView;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The proxy is null if state is saved before onViewCreated, and then no presenter bundle is
    // written; onSaveInstance still runs.
    if (mProxy != null) {
      outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }
    onSaveInstance(outState);

  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (mProxy != null) {
      mProxy.onDestroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Resets the visibility flags so that a later view creation counts as a first visit.
    resetVariavle();
  }

  @Override public void onDetach() {
    // Clears mActivity, while mContext keeps its reference.
    mActivity = null;
    super.onDetach();
  }

  private void resetVariavle() {
    isFirstEnter = true;
    isReuseView = true;
    isFragmentVisible = false;
  }

  public Context getApplicationContext() {
    // Falls back from mContext to the attached activity, and returns null when neither is
    // available.
    return mContext == null ? (getActivity() == null ? null : getActivity().getApplicationContext()) : mContext.getApplicationContext();
  }

  @Override public P getPresenter() {
    if (mProxy == null) {
      return null;
    }
    return mProxy.getPresenter();
  }

  @Override public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
    mProxy.setPresenterFactory(presenterFactory);
  }

  @Override public PresenterMvpFactory<V, P> getPresenterFactory() {
    return mProxy.getPresenterFactory();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mProxy != null) {
      mProxy.onDestroyView();
    }
  }

  @Override public void showError(String errorMsg) {

  }

  @Override public void complete() {

  }

  //加载条
  public void visiableLoad() {
    try {
      // Creates the loading view once and reuses it afterwards; goneLoad only hides it.
      if (contentLayout != null && loadingView == null) {
        loadingView = new LoadingView(getContext());
        contentLayout.addView(loadingView);
      }
      loadingView.setVisibility(View.VISIBLE);
      loadingView.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void goneLoad() {
    try {
      if (loadingView != null) {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //加载对话框
  public Dialog dialog;

  public void showDialog(String text) {
    // Each call creates a new dialog and replaces the reference, so dimmssDialog dismisses only
    // the latest one.
    dialog = DialogUtils.showLoading(getContext(), text);
  }

  public void dimmssDialog() {
    DialogUtils.dismiss(dialog);
  }

  /**
   * 添加错误页面
   */
  public void addNetErrorView(View.OnClickListener onClickListener) {
    // Adds the view and sets its listener only on the first call; while isaddNetview stays set,
    // later calls keep the first listener.
    if (!isaddNetview) {
      isaddNetview = true;
      netWorkErrorView = new NetWorkErrorView(getContext());
      contentLayout.addView(netWorkErrorView);
      netWorkErrorView.setOnClickListener(onClickListener);
    }
  }

  public boolean isFragmentVisible() {
    return isFragmentVisible;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes need RESULT_OK, non-null data and a true status extra before
    // passPortCallBack runs; any other result is ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == PASSPORT_FRAGMENT) {
        if (data == null) {
          return;
        }
        if (data.getBooleanExtra("status", false)) {
          passPortCallBack();
        }
      } else if (requestCode == PASSPORT_LOGIN_FRAGMENT) {
        if (data == null) {
          return;
        }
        if (data.getBooleanExtra("status", false)) {
          passPortCallBack();
        }
      }
    }
  }

  /**
   * activiy 收到后，告诉presenter来处理接下来的问题。
   */
  public void passPortCallBack() {

  }
}
