package com.bytedance.novel.proguard;

import com.bytedance.frameworks.base.mvp.MvpPresenter;

/**
 * The base of the SDK's MVP views, typed by their presenter.
 */
public abstract class MvpPresenterHolder<P extends MvpPresenter> {
}
