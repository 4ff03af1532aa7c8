package com.renlemex.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * MVP框架接口
 */

public interface BaseContract {

  /**
   * MVP View:视图 基本操作
   */
  @Keep
  interface BaseView {
    /**
     * 加载执行完成
     */
    void complete();

    /**
     * 加载出现异常，展示异常界面
     * @param message 异常信息
     */
    void showError(String message);

  }

  /**
   * MVP Presenter:关联视图的操作
   * 绑定周期
   * @param <T> 视图对象
   */
  @Keep
  interface BasePresenter<T> {
    /**
     * 绑定Activity的View
     * @param view  BaseView
     * @param context   Context
     */
    void attachViewActivity(T view, Context context,
      LifecycleProvider<ActivityEvent> lifecycleProvider);

    /**
     * Binds a Fragment view; the provider it receives emits FragmentEvent instead of
     * ActivityEvent.
     */
    void attachViewFragment(T view, Context context,
      LifecycleProvider<FragmentEvent> lifecycleProvider);

    /**
     * Binds a dialog view, which takes no lifecycle event provider, so both provider fields stay
     * as they were.
     */
    void attachViewDialog(T view, Context context);

    /**
     * 解绑 View BaseActivity Fragment onDestroy
     */
    void detachView();

    /**
     * Called when a Fragment's view is destroyed, as distinct from the presenter itself being
     * destroyed.
     */
    void onDestroyViewPresenter();

    /**
     * 销毁View BaseActivity Fragment onDestroy
     */
    void onDestroyPresenter();

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    void onCreatePresenter(@Nullable Bundle savedInstanceState);

    /**
     * Receives the host's outgoing state bundle so the presenter can store its own values in it.
     */
    void onSaveInstanceState(Bundle outState);
  }
}
