/*
 * Abstract view base typed by its presenter; it adds nothing to MvpPresenterHolder.
 */
package com.bytedance.novel.proguard;

import com.bytedance.frameworks.base.mvp.MvpPresenter;

public abstract class BaseMvpView<P extends MvpPresenter> extends MvpPresenterHolder<P> {}
