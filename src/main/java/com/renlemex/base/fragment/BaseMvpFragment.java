/*
 * Base fragment that wires a presenter into the fragment lifecycle through a BaseMvpProxy.
 * onViewCreated builds the proxy from the factory found on getFragmentClass(), restores any saved
 * presenter state and then calls onResume. onSaveInstanceState stores the proxy's bundle under
 * PRESENTER_SAVE_KEY before calling the subclass hook, and onDestroyView and onDestroy forward to
 * the proxy. The fragment itself serves as the view, with empty default callbacks, and login
 * results that arrive through onActivityResult trigger passPortCallBack.
 */
package com.renlemex.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.renlemex.base.factory.BaseMvpProxy;
import com.renlemex.base.factory.PresenterMvpFactory;
import com.renlemex.base.factory.PresenterMvpFactoryImpl;
import com.renlemex.base.factory.PresenterProxyInterface;
import com.renlemex.base.mvp.BaseContract;

import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * 需要实现一个子类，继承这个类，
 * 其中第一个参数V为实现 BaseView的泛型，需要实现一个子类实现主要代码，
 * 第二个参数P为用于控制V的代理对象，实现数据获取的过程
 * 强烈建议采用mvp的模式进行编写，不要把数据获取，或者其他你认为不是 视图层该做的事，放在Fragment里面，造成项目臃肿
 *
 */
@Keep
public abstract class BaseMvpFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends RxFragment
		implements PresenterProxyInterface<V, P>, BaseContract.BaseView
{
	public static final int PASSPORT_FRAGMENT = 0x1111;
	public static final int PASSPORT_LOGIN_FRAGMENT = 0x2222;

	public static final String PRESENTER_SAVE_KEY = "presenter_save_key";

	/**
	 * Null until onViewCreated; a new proxy is made each time the view is created.
	 */
	public BaseMvpProxy<V, P> mProxy;

	public Context mContext;

	public Context getApplicationContext()
	{
		// Prefers the context captured in onViewCreated, falls back to the host activity, and
		// yields null when neither is available.
		return mContext == null ? (getActivity() == null ? null : getActivity().getApplicationContext()) : mContext.getApplicationContext();
	}

	@Override
	public void setPresenterFactory(PresenterMvpFactory<V, P> presenterMvpFactory)
	{
		// mProxy is only set in onViewCreated, so this must be called after it.
		mProxy.setPresenterFactory(presenterMvpFactory);
	}

	@Override
	public PresenterMvpFactory<V, P> getPresenterFactory()
	{
		return mProxy.getPresenterFactory();
	}

	@Override
	public P getPresenter()
	{
		// Returns null until onViewCreated has built the proxy.
		if(mProxy == null)
		{
			return null;
		}
		return mProxy.getPresenter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes act the same: only RESULT_OK with a true "status" extra calls
		// passPortCallBack, and a null intent is ignored.
		if(resultCode == Activity.RESULT_OK)
		{
			if (requestCode == PASSPORT_FRAGMENT)
			{
				if(data == null)
				{
					return;
				}
				if(data.getBooleanExtra("status",false))
				{
					passPortCallBack();
				}
			}
			else if (requestCode == PASSPORT_LOGIN_FRAGMENT)
			{
				if(data == null)
				{
					return;
				}
				if(data.getBooleanExtra("status",false))
				{
					passPortCallBack();
				}
			}
		}
	}

	/**
	 * Empty hook for subclasses, run after a successful login result.
	 */
	public void passPortCallBack()
	{

	}

	@Override
	public void showError(String errorMsg)
	{

	}

	@Override
	public void complete()
	{

	}

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//设置屏幕方向
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mProxy != null)
		{
			mProxy.onDestroy();
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (mProxy != null)
		{
			mProxy.onDestroyView();
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (mProxy != null)
		{
			// Saved under PRESENTER_SAVE_KEY so that onViewCreated can hand it back to the proxy.
			outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
		}
		onSaveInstance(outState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mContext = getContext();

		mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getFragmentClass()), getActivity(), this);

		if (savedInstanceState != null)
		{
			// getBundle returns null if no presenter state was saved under the key.
			mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
		}

		mProxy.onResume(this);
	}

	public abstract void onSaveInstance(Bundle outState);

	/**
	 * 返回带有CreatePresenter注解的类，用于创建Presenter
	 */
	public abstract Class getFragmentClass();
}
