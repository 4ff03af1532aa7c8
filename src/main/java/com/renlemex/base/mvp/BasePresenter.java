/*
 * Base presenter that keeps the view, context and lifecycle provider passed in by one of three
 * attach methods and releases them in two steps: detachView drops the view, onDestroyPresenter
 * drops the context. Each attach also derives a request tag from the presenter's hash code. Its
 * IPresenter lifecycle callbacks only log, and the remaining hooks are empty for subclasses to
 * fill in. Subclasses read the public fields directly, and these are null before the first attach.
 */
package com.renlemex.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

import com.trello.rxlifecycle4.LifecycleProvider;

@Keep
public class BasePresenter<T extends BaseContract.BaseView>
  implements BaseContract.BasePresenter<T>, IPresenter {

  /**
   * MVP 中的View与上下文
   */
  public T mView;
  /**
   * Set by every attach method and cleared only by onDestroyPresenter, so it stays usable after
   * detachView has dropped mView.
   */
  public Context mContext;


  /*
   * =================================================================
   * LifecycleProvider
   * 传入的生命周期事件提供者
   * =================================================================
   */
  public LifecycleProvider<ActivityEvent> mActivityEventProvider;
  /**
   * Each attach sets at most one provider: Activity attach fills the Activity one, Fragment attach
   * fills this one, and dialog attach leaves both as they were.
   */
  public LifecycleProvider<FragmentEvent> mFragmentEventProvider;

  public LifecycleProvider<FragmentEvent> getFragmentEventProvider() {
    return mFragmentEventProvider;
  }

  public LifecycleProvider<ActivityEvent> getActivityEventProvider() {
    return mActivityEventProvider;
  }

  /*
   * =================================================================
   * Volley Tag
   * 本Presenter中的所有请求共用一个Tag；
   * =================================================================
   */
  public String volleyTag;

  public String getVolleyTag() {
    return volleyTag;
  }


  /**
   * Only the view is dropped here; the context stays until onDestroyPresenter, and the providers
   * and tag are not cleared.
   */
  @Override
  public void detachView() {
    mView = null;
  }

  @Override
  public void onDestroyViewPresenter() {

  }

  @Override
  public void onDestroyPresenter() {
    mContext = null;
  }

  @Override
  public void onCreatePresenter(@Nullable Bundle savedInstanceState) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

  }

  /**
   * Reached through the ON_CREATE annotation in IPresenter once the presenter is added as a
   * lifecycle observer, and only logs the concrete class.
   */
  @Override
  public void onCreate(LifecycleOwner owner) {
    Log.d("tag", "BasePresenter.onCreate" + this.getClass().toString());
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    Log.d("tag", "BasePresenter.onDestroy" + this.getClass().toString());
  }

  @Override
  public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
  }


  @Override
  public void attachViewActivity(T view, Context context,
    LifecycleProvider<ActivityEvent> activityeventProvider) {
    mView = view;
    mContext = context;
    // Example: a hashCode of 12345678 gives the tag "12345678". Re-attaching the same presenter
    // gives the same tag unless hashCode changes.
    volleyTag = String.valueOf(this.hashCode());
    mActivityEventProvider = activityeventProvider;
  }

  @Override
  public void attachViewDialog(T view, Context context) {
    mView = view;
    mContext = context;
    volleyTag = String.valueOf(this.hashCode());
  }

  @Override
  public void attachViewFragment(T view, Context context,
    LifecycleProvider<FragmentEvent> fragmenteventProvider) {
    mView = view;
    mContext = context;
    volleyTag = String.valueOf(this.hashCode());
    mFragmentEventProvider = fragmenteventProvider;

  }
}
