/*
 * Hosts a subclass's layout inside a shared frame, stacks state, overlay and loading views on top
 * of it, and runs a lazy-load hook once when the fragment is first shown to the user. onCreateView
 * inflates the shared frame and the subclass layout only once, and on later calls reuses rootView
 * after detaching it from its old parent. onViewCreated then runs onInitData, binds ButterKnife
 * against rootView and calls initViews. If the fragment is already visible at that point, it also
 * fires onLazyLoad and onUserVisibleChanged. setUserVisibleHint drives the same hooks for
 * fragments whose visibility changes later, sharing the needLazyLoad and loaded flags, which
 * onDestroy resets. Activity results for the two passport request codes call passPortCallBack when
 * the returned status extra is true.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renlemex.base.factory.BaseMvpProxy;
import com.renlemex.base.fragment.BaseMvpFragment;
import com.renlemex.base.mvp.BaseContract;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.R;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.common.widget.LoadingView;

public abstract class BaseLoadingFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends BaseMvpFragment {

  /**
   * True until onLazyLoad has run for the current lifecycle; cleared after the first visible call
   * and set back by resetLazyLoadState.
   */
  public boolean needLazyLoad = true;

  /**
   * Non-null after the first onCreateView; a later onCreateView returns this same view instead of
   * inflating again.
   */
  public View rootView;

  /**
   * The subclass layout is its first child; state, overlay and loading views are added after it,
   * so a FrameLayout draws them above the content.
   */
  public FrameLayout contentLayout;
  /**
   * Guards against adding a second state view; only hideStateView clears it.
   */
  public boolean stateViewShown = false;

  /**
   * True while the fragment has reported itself visible, so onUserVisibleChanged(false) fires only
   * after a matching true.
   */
  public boolean loaded;

  /**
   * Created by the first showLoading call and afterwards only shown or hidden, never removed.
   */
  public LoadingView loadingView;
  public Unbinder unbinder;
  /**
   * Set in onAttach and onCreateView, and cleared in onDetach.
   */
  public Activity hostActivity;

  /**
   * 展示全局统一的状态view
   */
  public void showStateView(View stateView, View.OnClickListener listener) {
    // While one state view is shown, further calls are ignored even with a different view; the
    // first view stays until hideStateView runs.
    if (!stateViewShown) {
      stateViewShown = true;
      this.stateView = stateView;
      contentLayout.addView(stateView);
      stateView.setOnClickListener(listener);
    }
  }

  /**
   * Same as showStateView, but sets no click listener on the added view.
   */
  public void showStateViewWithoutClick(View stateView) {
    if (!stateViewShown) {
      stateViewShown = true;
      this.stateView = stateView;
      contentLayout.addView(stateView);
    }
  }

  /**
   * Runs from onViewCreated before ButterKnife binding and initViews, so bound fields are not yet
   * set here.
   */
  public void onInitData(@Nullable Bundle savedInstanceState) {

  }

  /**
   * Makes the next created view fire onLazyLoad again on its first visible moment.
   */
  public final void resetLazyLoadState() {
    needLazyLoad = true;
    loaded = false;
  }

  public void applyStatusBarPadding() {
    // Top padding is the status bar height plus 8 dp converted by BaseUiUtils; left, right and
    // bottom padding are set to zero.
    rootView.setPadding(0, BaseUiUtils.getBarHeight(getActivity()) + BaseUiUtils.dpToPx(getContext(), 8), 0, 0);
  }

  public View stateView;

  /**
   * Returns null until onCreateView has inflated the root; the search covers the content and any
   * state or overlay views added to it.
   */
  public <T extends View> T findViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  /**
   * 当用户切换时回调，可用于判断页面可见并且正常加载后的一些数据请求
   *
   * @param visible 当前Fragment是否可见
   */
  public void onUserVisibleChanged(boolean visible) {

  }

  /**
   * 只有在用户可见时，会回调一次，用于加载数据
   */
  public void onLazyLoad() {
  }

  /**
   * 隐藏占位view
   */
  public void hideStateView() {
    // Does nothing until a state view has been shown once; stateView itself is kept after removal.
    if (stateView != null) {
      stateViewShown = false;
      contentLayout.removeView(stateView);
    }
  }

  /**
   * 显示无状态view
   */
  public void showOverlay(View overlayView) {
    // Tracked separately from the state view, so an overlay and a state view can both be shown,
    // with the later one drawn on top.
    if (!overlayShown) {
      this.overlayView = overlayView;
      overlayShown = true;
      contentLayout.addView(overlayView);
    }
  }

  public View overlayView;
  public boolean overlayShown = false;

  /**
   * 隐藏无状态view
   */
  public void hideOverlay() {
    // The shown flag is cleared only when there is a view to remove.
    if (overlayShown) {
      if (overlayView != null) {
        contentLayout.removeView(overlayView);
        overlayShown = false;
      }
    }
  }

  public void showDialog(String message) {
    // Shown against the current activity through the DialogHelper singleton; dismissDialog closes
    // it through the same instance.
    DialogHelper.getInstance().show(getActivity(), message);
  }

  public void dismissDialog() {
    DialogHelper.getInstance().dismiss();
  }

  public abstract @LayoutRes
  int getLayoutId();

  public abstract void initViews();

  @Override
  public Context getApplicationContext() {
    // Prefers the context stored in onAttach and otherwise falls back to the activity, returning
    // null when neither exists.
    if (mContext != null) {
      return mContext.getApplicationContext();
    } else {
      return getActivity() == null ? null : getActivity().getApplicationContext();
    }
  }

  @Override
  public P getPresenter() {
    // Null until the proxy is set up; the cast to P is unchecked.
    if (mProxy == null) {
      return null;
    }
    mProxy.getPresenter();
    return (P) mProxy.getPresenter();
  }

  @Override
  public void showError(String errorMsg) {

  }

  @Override
  public void complete() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled; both passport codes read the boolean "status" extra,
    // defaulting to false, and return early when no intent came back.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case PASSPORT_FRAGMENT:

          if (data == null) {
            return;
          }
          boolean status = data.getBooleanExtra("status", false);
          if (status) {
            passPortCallBack();
          }
          break;
        case PASSPORT_LOGIN_FRAGMENT:
          if (data == null) {
            return;
          }
          boolean bindstatus = data.getBooleanExtra("status", false);
          if (bindstatus) {
            passPortCallBack();
          }
          break;
        default:
      }
    }
  }

  @Override
  public void passPortCallBack() {

  }

  @Override
  public void onAttach(Context ctx) {
    // The host context must be an Activity; any other Context makes this cast throw.
    hostActivity = (Activity) ctx;
    mContext = ctx;
    super.onAttach(ctx);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    // A retained root view may still be attached to its previous container, and adding a view that
    // already has a parent throws, so it is detached first.
    if (rootView != null) {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    } else {
      rootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
      contentLayout = rootView.findViewById(R.id.base_fragment_content_layout);
      // The subclass layout is inflated with contentLayout only for its layout params
      // (attachToRoot false) and added by hand on the next line.
      View content = LayoutInflater.from(getContext()).inflate(getLayoutId(), contentLayout, false);

      contentLayout.addView(content);
      mContext = getActivity();
      hostActivity = getActivity();
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The order matters: onInitData runs first, then binding, then initViews, which may use the
    // bound fields.
    onInitData(savedInstanceState);

    //注意：这里使用rootView去bind
    unbinder = ButterKnife.bind(this, rootView);

    initViews();

    //优化懒加载：仅让onLazyLoad()在真正展示给用户时才回调，即只回调一次应用在用户可见时的网络请求和一些加载数据行为
    if (getUserVisibleHint()) {
      if (needLazyLoad) {
        onLazyLoad();
        needLazyLoad = false;
      }
      onUserVisibleChanged(true);
      loaded = true;
    }
  }

  @Override
  public void onSaveInstance(Bundle outState) {

  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A pager may call this before the view exists; returning early leaves the first load to
    // onViewCreated.
    if (rootView == null) {
      //view未被初始化时直接返回
      return;
    }

    //view变为可见并且是第一次加载的情况，会在用户第一次可见的时候进行数据加载
    if (needLazyLoad && isVisibleToUser) {
      onLazyLoad();
      needLazyLoad = false;
    }

    //当用户切换到可见状态的时候，走到这里
    if (isVisibleToUser) {
      // Every visible call reports true again, even if the fragment was already marked loaded.
      loaded = true;
      onUserVisibleChanged(true);
    } else {
      //当用户切换到不可见状态的时候，走到这里
      if (loaded) {
        loaded = false;
        onUserVisibleChanged(false);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The presenter proxy learns of view teardown here; the ButterKnife binding is released later,
    // in onDestroy.
    if (mProxy != null) {
      mProxy.onDestroyView();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (mProxy != null) {
      mProxy.onDestroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Clears the lazy-load flags so a fragment instance reused later loads again.
    resetLazyLoadState();
  }

  @Override
  public void onDetach() {
    this.hostActivity = null;
    super.onDetach();
  }

  public void showLoading() {
    try {
      // The loading view is created once and reused; any exception here, such as calling before
      // contentLayout exists, is printed and ignored.
      if (contentLayout != null && loadingView == null) {
        loadingView = new LoadingView(getContext());
        contentLayout.addView(loadingView);
      }
      loadingView.setVisibility(View.VISIBLE);
      loadingView.playAnimation();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideLoading() {
    try {
      // Only stops the animation and hides the view; it stays in contentLayout so showLoading can
      // reuse it.
      if (loadingView != null) {
        loadingView.stopAnimation();
        loadingView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
