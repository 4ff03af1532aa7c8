/*
 * Holds the view, context and lifecycle provider that an activity, dialog or fragment hands in
 * when attaching, so subclasses can reach them through public fields or getters. Each attach
 * method overwrites the view and context and recomputes the tag. detachView clears only the view
 * and onDestroyPresenter clears only the context, so both must be called to drop both references.
 * As a lifecycle observer it only logs create and destroy, and its other hooks are empty for
 * subclasses to override.
 */
package com.privalix.baseapplib.mp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

public class BasePresenter<T extends BaseContract.BaseView>
    implements BaseContract.BasePresenter<T>, IPresenter{

  public T mView;
  public Context mContext;
  public String volleyTag;
  public LifecycleProvider<ActivityEvent> mActivityEventProvider;
  public LifecycleProvider<FragmentEvent> mFragmentEventProvider;

  public LifecycleProvider<ActivityEvent> getActivityEventProvider() {
    return mActivityEventProvider;
  }

  public LifecycleProvider<FragmentEvent> getFragmentEventProvider() {
    return mFragmentEventProvider;
  }

  public String getVolleyTag() {
    return volleyTag;
  }

  @Override
  public void attachViewActivity(T view, Context context, LifecycleProvider<ActivityEvent> provider) {
    mView = view;
    mContext = context;
    // The tag comes from this presenter's hash code, so repeated attaches of the same presenter
    // produce the same tag.
    volleyTag = String.valueOf(this.hashCode());
    // mFragmentEventProvider is left as it was; only the activity provider is set here.
    mActivityEventProvider = provider;
  }

  @Override
  public void attachViewDialog(T view, Context context) {
    mView = view;
    mContext = context;
    volleyTag = String.valueOf(this.hashCode());
  }

  @Override
  public void attachViewFragment(T view, Context context, LifecycleProvider<FragmentEvent> provider) {
    mView = view;
    mContext = context;
    volleyTag = String.valueOf(this.hashCode());
    mFragmentEventProvider = provider;
  }

  @Override
  public void onCreatePresenter(@Nullable Bundle savedInstanceState) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

  }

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
  public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    Log.d("tag","BasePresenter.onCreate"+this.getClass().toString());
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    Log.d("tag","BasePresenter.onDestroy"+this.getClass().toString());
  }
}
