/*
 * Lifecycle observer contract whose annotated methods run when the owner is created, when it is
 * destroyed, and on every event.
 */
package com.renlemex.base.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface IPresenter extends LifecycleObserver {
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreate(LifecycleOwner owner);

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void onDestroy(LifecycleOwner owner);

  /**
   * ON_ANY also matches create and destroy, so those events reach both this method and the
   * specific handler.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
  void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);
}
