/*
 * Factory contract that produces a presenter for view type V.
 */
package com.renlemex.base.factory;

import com.renlemex.base.mvp.BaseContract;

/**
 * Presenter工厂
 *
 */
public interface PresenterMvpFactory<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>>
{
	P createPresenter();
}
