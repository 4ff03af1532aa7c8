/*
 * Wraps every subclass screen in a shared frame layout and adds loading, error-view and
 * slide-transition behaviour on top of the MVP base. onCreate locks orientation, then builds the
 * window through initWindow: the base layout first, then the subclass layout from getLayoutId
 * inflated into the frame. It then binds ButterKnife views and calls initData last, so subclasses
 * can use their views there. showLoading/hideLoading and setErrorView/removeErrorView share the
 * frame held in contentLayout and stack overlays above the content. The lifecycle hooks pause and
 * resume the listening manager and the floating dialog, and onResume routes to the splash page
 * after a background timeout.
 */
package com.renlemex.common.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renlemex.base.activity.BaseMvpActivity;
import com.renlemex.base.mvp.BaseContract;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.R;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.common.widget.LoadingView;

import ad.popup.FloatDialogManager;
import app.share.BackstageManager;
import app.share.ListenBookManager;
import ui.statusbar.StatusBarHelper;

/**
 * 需要初始化的 Activity
 * {@link BaseMvpActivity}
 */
public abstract class BaseAppActivity<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends BaseMvpActivity<V, P>
{

	/**
	 * Set by ButterKnife.bind in onCreate and released in onDestroy.
	 */
	public Unbinder unbinder;
	/**
	 * Frame inside the base layout that holds the subclass content plus any loading or error
	 * overlay; null until initContentLayout runs.
	 */
	public FrameLayout contentLayout;
	/**
	 * Current loading overlay, replaced on each showLoading call.
	 */
	public LoadingView loadingView;
	/**
	 * Last view passed to setErrorView, so removeErrorView knows what to take out.
	 */
	public View pendingView;

	/**
	 * 改变 Activity 的父类布局
	 */
	public final void initContentLayout()
	{
		// Must run after setContentView of the base layout, otherwise the lookup returns null and
		// addView below throws.
		contentLayout = findViewById(R.id.base_content_layout);
		//根据 Activity 的 layoutId 生成一个 view 布局
		View contentView = LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, false);
		// Inflating against contentLayout with attachToRoot false gives the subclass root
		// FrameLayout layout params; adding it here makes it the first child, so later overlays
		// draw above it.
		contentLayout.addView(contentView);
	}

	/**
	 * 设置状态栏透明化
	 */
	@SuppressWarnings("all")
	public void setTransparentStatusBar()
	{
		try
		{
			// From Lollipop the bar colour is set directly: the translucent flag is cleared,
			// content is laid out under the status bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
			// required for setStatusBarColor to take effect.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				// KitKat only offers the translucent flag; below KitKat nothing is changed.
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//loading-----------------------------------------------------------------------------------------
	public void showLoading()
	{
		// Before initWindow has run there is no frame to host the overlay, so the call does
		// nothing.
		if (contentLayout != null)
		{
			// Each call stops and removes any previous LoadingView before adding a new one, so
			// only one is ever attached and hideLoading removes it.
			hideLoading();
			loadingView = new LoadingView(this);
			// Added as the last child, so in the FrameLayout it draws over the content and any
			// error view.
			contentLayout.addView(loadingView);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.playAnimation();
		}
	}

	public void hideLoading()
	{
		// Does nothing if showLoading never created a view; the field keeps its reference after
		// removal, and removing a view that is no longer a child has no effect.
		if (loadingView != null)
		{
			loadingView.stopAnimation();
			loadingView.setVisibility(View.GONE);
			contentLayout.removeView(loadingView);
		}
	}

	//----------------------------------------------------------------------------------

	@SuppressLint("SourceLockedOrientationActivity")
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//强制竖屏（API 26 除外）
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// initWindow sets the content view, so it must come before ButterKnife.bind, which looks
		// up the annotated views in that hierarchy; initData runs last so subclasses see bound
		// views.
		initWindow();
		unbinder = ButterKnife.bind(this);

		initData(savedInstanceState);
	}

	//----------------------------------------------------------------------------------

	/**
	 * 初始化 Activity 数据
	 */
	public abstract void initData(@Nullable Bundle savedInstanceState);

	/**
	 * Activity 的 Layout ID
	 */
	@LayoutRes
	public abstract int getLayoutId();

	@Override
	public P getPresenter()
	{
		// mProxy comes from BaseMvpActivity; the presenter it returns is typed to this activity's
		// P.
		return mProxy.getPresenter();
	}

	@Override
	public Resources getResources()
	{
		// Pins fontScale to 1.0 on every lookup, so text sized in sp ignores the system font-size
		// setting: a user scale of 1.3 is reset to 1.0 and pushed back into the Resources before
		// returning; at 1.0 nothing is updated.
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		if(config.fontScale != 1.0f)//非默认值
		{
			config.fontScale = 1.0f;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return res;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (unbinder != null)
		{
			unbinder.unbind();
		}
	}

	@Override
	public void onPause()
	{
		// Listening is released and the floating dialog dismissed whenever the screen leaves the
		// foreground; onResume restores both for whichever activity comes forward.
		super.onPause();
		ListenBookManager.getInstance().release();
		FloatDialogManager.getInstance().dismissDialog();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Listening restarts only when the manager reports it enabled for this activity.
		if(ListenBookManager.getInstance().isListenEnabled(this))
		{
			ListenBookManager.getInstance().startListening(this);
		}
		//判断是否要跳转到启动页
		if(BackstageManager.getInstance().isBackstageTimeout(this))
		{
			// On timeout the state is cleared before routing to the splash page with the tag
			// "Backstage".
			BackstageManager.getInstance().resetState();
			RouteHelper.jumpPage("/home/splash", "Backstage");
		}

		// Cleared again on every resume, so the next check starts from a reset state whether or
		// not a timeout occurred.
		BackstageManager.getInstance().resetState();
		// Re-shows the floating dialog on this activity, pairing with dismissDialog in onPause.
		FloatDialogManager.getInstance().showDialog(this);
	}

	public void showLoadDialog(String text)
	{
		// Both loading-dialog methods go through the DialogHelper singleton; dismissLoadDialog
		// passes no activity, so it closes whatever dialog the helper holds.
		DialogHelper.getInstance().show(this, text);
	}

	public void dismissLoadDialog()
	{
		DialogHelper.getInstance().dismiss();
	}

	/**
	 * 初始化页面，page 如果继承了 BaseAppActivity，这初始化页面的代码不需要再写了，方法中会自动完成页面初始化工作
	 *
	 * 1: 添加父布局，父布局中实现了一个 loading 布局，子类布局直接添加进父布局中，正常情况下不需要再添加涨 loading 逻辑
	 * 2: 初始化状态栏的颜色
	 */
	public void initWindow()
	{
		// Checked first because themes without an action bar return null here.
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().hide();//隐藏掉整个ActionBar
		}

		//加载父 Activity 布局
		setContentView(R.layout.activity_base_layout);
		//改变父ActivityLayout 的 View 为子 Activity 的 Layout ID
		initContentLayout();

		//背景色
		StatusBarHelper.setColor(this, getResources().getColor(R.color.ffffff));
		// Paints the status bar white and switches it to light mode; setTransparentStatusBar would
		// change this again if a subclass calls it later.
		StatusBarHelper.setLightMode(this);
	}

	@Override
	public void finish()
	{
		// The exit animation is set right after super.finish; an activity embedded in a parent
		// sets it on that parent, whose window runs the transition.
		super.finish();
		//在 finish 的时候添加左右切换动画
		if (getParent() != null)
		{
			getParent().overridePendingTransition(R.anim.base_slide_in_left, R.anim.base_out_right);
		} else
		{
			overridePendingTransition(R.anim.base_slide_in_left, R.anim.base_out_right);
		}
	}

	/*
	 * 开启页面的时候加上左右切换的动画，注意：在需要启动 Activity 的地方调用 startActivityWithoutAnim 方法来启动不带左右切换动画的 Activity
	 * */
	public void startActivityWithoutAnim(Intent mIntent)
	{
		// Calls super directly, bypassing the override below, so no slide transition is requested.
		super.startActivity(mIntent);
	}

	@Override
	public void startActivity(Intent intent)
	{
		// The new screen slides in from the right while this one slides out left; finish uses the
		// reverse pair.
		super.startActivity(intent);
		//在 startActivity 的时候添加左右切换动画
		if (null != getParent())
		{
			getParent().overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
		} else
		{
			overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// Same slide pair as startActivity, applied to launches that return a result.
		super.startActivityForResult(intent, requestCode);
		//在 startActivityForResult 的时候添加左右切换动画
		if (null != getParent())
		{
			getParent().overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
		} else
		{
			overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
		}
	}

	public void setErrorView(View view, View.OnClickListener listener)
	{
		try
		{
			pendingView = view;
			// Removing first lets the same view be passed again: it moves to the top of the frame
			// instead of addView throwing for an existing child. A view whose parent is another
			// container still makes addView throw, which the catch swallows.
			contentLayout.removeView(view);
			contentLayout.addView(view);
			view.setOnClickListener(listener);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public void removeErrorView()
	{
		if (pendingView != null)
		{
			try
			{
				// Only the most recent error view is tracked; earlier views passed to setErrorView
				// stay attached.
				contentLayout.removeView(pendingView);
			} catch (Exception e)
			{
				SmLog.info(e.toString());
				e.printStackTrace();
			}
		}
	}
}
