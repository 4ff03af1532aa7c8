package com.renlemex.base.factory;

import com.renlemex.base.mvp.BaseContract;

/**
 * 用户代理View，以用来实现View代理给MVP体系实现功能
 *
 */
public interface PresenterProxyInterface<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>>
{

	/**
	 * 设置Presenter创建工厂类
	 */
	void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory);

	/**
	 * 获取Presenter创建工厂类,这个方法必须实现在指定的范型中V和 P中,否者可能 ClassCastException
	 *
	 */
	PresenterMvpFactory<V, P> getPresenterFactory();

	/**
	 * 获取创建的Presenter
	 */
	P getPresenter();
}
