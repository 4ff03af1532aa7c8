/*
 * Builds presenters reflectively from the class named in a @CreatePresenter annotation.
 * createFactory reads the annotation from a given class, and createPresenter instantiates the
 * stored class through its no-argument constructor.
 */
package com.renlemex.base.factory;

import com.renlemex.base.mvp.BaseContract;

public class PresenterMvpFactoryImpl<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> implements PresenterMvpFactory<V, P>
{
	// Presenter的运行时类型
	public final Class<P> mPresenterClass;

	public PresenterMvpFactoryImpl(Class<P> presenterClass)
	{
		mPresenterClass = presenterClass;
	}

	@Override
	public P createPresenter()
	{
		try
		{
			// Needs an accessible no-argument constructor; any reflection failure is wrapped in a
			// RuntimeException.
			return mPresenterClass.newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException("Presenter创建失败!，检查是否声明了@CreatePresenter(xx.class)注解");
		}
	}

	/**
	 * 创建Presenter工厂,传入的类必须要带有CreatePresenter注解
	 */
	public static <V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> PresenterMvpFactoryImpl<V, P> createFactory(Class<?> clazz)
	{
		CreatePresenter annotation = clazz.getAnnotation(CreatePresenter.class);
		Class<P> presenterClass = null;
		if (annotation != null)
		{
			presenterClass = (Class<P>) annotation.value();
		}
		// Returns null when the class lacks the annotation, so callers must handle a missing
		// factory.
		if (presenterClass == null)
		{
			return null;
		}
		return new PresenterMvpFactoryImpl<V, P>(presenterClass);
	}
}
