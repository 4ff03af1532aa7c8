/*
 * Runtime, inherited annotation naming the presenter class for a view;
 * PresenterMvpFactoryImpl.createFactory reads it reflectively.
 */
package com.renlemex.base.factory;

import com.renlemex.base.mvp.BaseContract;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设置Presenter注解, 被此注解的类将自动关联Presenter
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter
{
	Class<? extends BaseContract.BasePresenter> value();
}
