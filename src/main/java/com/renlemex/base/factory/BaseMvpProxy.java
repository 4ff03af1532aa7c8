/*
 * Owns one presenter for an Activity or Fragment view. getPresenter builds it lazily from the
 * factory, onResume attaches it to the view once with the matching lifecycle provider, and
 * onDestroy detaches and destroys it. onSaveInstanceState nests the presenter's state under
 * PRESENTER_KEY. onRestoreInstanceState stores that bundle for the next creation to read.
 */
package com.renlemex.base.factory;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.renlemex.base.mvp.BaseContract;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

/**
 * 代理实现类，用来管理Presenter的生命周期，还有和view之间的关联
 * An Activity hands in its ActivityEvent provider, a Fragment its FragmentEvent provider; the
 * presenter is made by the factory on first use and attached to the view in onResume.
 */
public class BaseMvpProxy<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> implements PresenterProxyInterface<V, P>
{
	private static final String PRESENTER_KEY = "presenter_key";

	private PresenterMvpFactory<V, P> mFactory;
	private P mPresenter;
	private Bundle mBundle;
	private boolean mIsAttachedView;
	private final Context mContext;
	private LifecycleProvider<ActivityEvent> mActivityProvider;
	private LifecycleProvider<FragmentEvent> mFragmentProvider;

	/**
	 * The two generic LifecycleProvider parameters erase to the same type, so the Activity and
	 * Fragment constructors differ only by argument order. This one leaves mFragmentProvider null.
	 */
	public BaseMvpProxy(Context context, PresenterMvpFactory<V, P> presenterMvpFactory, LifecycleProvider<ActivityEvent> provider)
	{
		mContext = context;
		mFactory = presenterMvpFactory;
		mActivityProvider = provider;
	}

	public BaseMvpProxy(PresenterMvpFactory<V, P> presenterMvpFactory, Context context, LifecycleProvider<FragmentEvent> provider)
	{
		mContext = context;
		mFactory = presenterMvpFactory;
		mFragmentProvider = provider;
	}

	@Override
	public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory)
	{
		// Once a presenter exists the factory can no longer change, so the call throws.
		if (mPresenter != null)
		{
			throw new IllegalArgumentException("这个方法只能在getPresenter()之前调用，如果Presenter已经创建则不能再修改");
		}
		mFactory = presenterFactory;
	}

	@Override
	public PresenterMvpFactory<V, P> getPresenterFactory()
	{
		return mFactory;
	}

	@Override
	public P getPresenter()
	{
		// With no factory nothing is created and null is returned. The other methods here check
		// for that.
		if (mFactory != null && mPresenter == null)
		{
			mPresenter = mFactory.createPresenter();
			// Gets the presenter's own bundle from the state passed to onRestoreInstanceState, or
			// null on a fresh start. Restored state only reaches a presenter created after that
			// call.
			mPresenter.onCreatePresenter(mBundle == null ? null : mBundle.getBundle(PRESENTER_KEY));
		}
		return mPresenter;
	}

	/**
	 * 绑定Presenter和view
	 */
	@SuppressWarnings("unchecked")
	public void onResume(BaseContract.BaseView view)
	{
		getPresenter();
		// The flag makes repeated resumes attach only once until onDestroy detaches.
		if (mPresenter != null && !mIsAttachedView)
		{
			if (mFragmentProvider != null)
			{
				mPresenter.attachViewFragment((V) view, mContext, mFragmentProvider);
			}
			else
			{
				mPresenter.attachViewActivity((V) view, mContext, mActivityProvider);
			}
			// The presenter also observes the provider's Lifecycle when the provider is a
			// LifecycleOwner and the presenter a LifecycleObserver. Otherwise this step is
			// skipped.
			Object owner = mFragmentProvider != null ? mFragmentProvider : mActivityProvider;
			if (owner instanceof LifecycleOwner && mPresenter instanceof LifecycleObserver)
			{
				((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleObserver) mPresenter);
			}
			mIsAttachedView = true;
		}
	}

	private void onDetachView()
	{
		if (mPresenter != null && mIsAttachedView)
		{
			mPresenter.detachView();
			mIsAttachedView = false;
		}
	}

	public void onDestroyView()
	{
		// Tells the presenter its view is gone but keeps it attached and alive. Only onDestroy
		// detaches it and clears the reference.
		if (mPresenter != null)
		{
			mPresenter.onDestroyViewPresenter();
		}
	}

	/**
	 * 销毁Presenter
	 */
	public void onDestroy()
	{
		if (mPresenter != null)
		{
			onDetachView();
			mPresenter.onDestroyPresenter();
			// Dropping the reference lets a later getPresenter build a fresh presenter.
			mPresenter = null;
		}
	}

	/**
	 * 意外销毁的时候调用
	 */
	public Bundle onSaveInstanceState()
	{
		Bundle bundle = new Bundle();
		// Saving builds the presenter if none exists yet, so whenever a factory is set its state
		// is stored under PRESENTER_KEY.
		getPresenter();
		if (mPresenter != null)
		{
			Bundle presenterBundle = new Bundle();
			mPresenter.onSaveInstanceState(presenterBundle);
			bundle.putBundle(PRESENTER_KEY, presenterBundle);
		}
		return bundle;
	}

	/**
	 * 意外关闭恢复Presenter
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		mBundle = savedInstanceState;
	}
}
