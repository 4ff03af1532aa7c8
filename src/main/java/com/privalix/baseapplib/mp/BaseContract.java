/*
 * Defines the presenter and view contracts for the MVP layer, each extending a base contract from
 * another package. A presenter is attached through one of three methods, chosen by whether its
 * host is an activity, dialog or fragment, along with the matching lifecycle provider. It is later
 * detached and destroyed.
 */
package com.privalix.baseapplib.mp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

public interface BaseContract {
  interface BasePresenter<T> extends com.renlemex.base.mvp.BaseContract.BasePresenter<T> {
    
    void attachViewActivity(T view, Context context, LifecycleProvider<ActivityEvent> provider);

    /**
     * A dialog has no lifecycle provider, so only the view and context are passed.
     */
    void attachViewDialog(T view, Context context);

    void attachViewFragment(T view, Context context, LifecycleProvider<FragmentEvent> provider);

    void onCreatePresenter(@Nullable Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void detachView();

    void onDestroyViewPresenter();

    void onDestroyPresenter();
  }

  interface BaseView extends com.renlemex.base.mvp.BaseContract.BaseView {
    void showError(String error);

    void complete();
  }
}
