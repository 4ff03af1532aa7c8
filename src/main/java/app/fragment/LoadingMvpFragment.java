package app.fragment;

import android.view.View;

import com.renlemex.base.mvp.BaseContract;

/**
 * A BaseLoadingFragment whose pages build their content in initContent and load their data in
 * lazyLoad, the first time they are shown; an overlay can be shown with a click action.
 */
public abstract class LoadingMvpFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends BaseLoadingFragment<V, P> {

    public abstract void initContent();

    public void lazyLoad() {
    }

    @Override
    public void initViews() {
        initContent();
    }

    @Override
    public void onLazyLoad() {
        lazyLoad();
    }

    public void showOverlayWithClick(View overlayView, View.OnClickListener listener) {
        showOverlay(overlayView);
        overlayView.setOnClickListener(listener);
    }
}
