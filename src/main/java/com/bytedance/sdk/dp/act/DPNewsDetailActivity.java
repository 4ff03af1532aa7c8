/*
 * Shows a news detail page for a NewsDetailParams that launch parks in a static slot before
 * starting the activity. onCreate takes that slot, clears it and validates it, then sets window
 * flags. It then follows one of two paths. In push mode it shows a close button and lets
 * NewsDetailPresenter load the feed, building the page in onFeedLoaded. Otherwise it builds the
 * page at once from the feed already in the params. Building picks a video or text widget
 * fragment, colors the status bar and installs secondary views. Lifecycle callbacks forward page
 * states to the params' listener, and finish dispatches a DetailEvent before closing.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsTextDetailWidget;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsVideoDetailWidget;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.proguard.bus.EventDispatcher;
import com.bytedance.sdk.dp.proguard.detail.NewsDetailPresenter;
import com.bytedance.sdk.dp.proguard.events.DetailEvent;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.global.LuckHelper;
import com.bytedance.sdk.dp.proguard.model.DrawSource;
import com.bytedance.sdk.dp.proguard.preload.ProgressPreloadManager;
import com.bytedance.sdk.dp.proguard.utils.DPLogger;
import com.bytedance.sdk.dp.proguard.utils.DimenUtils;
import com.bytedance.sdk.dp.proguard.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class DPNewsDetailActivity extends BaseActivity
        implements NewsDetailPresenter.Callback {

    public ImageView closeButton;
    public DPSwipeBackLayout swipeBackLayout;
    public NewsDetailParams detailData;
    public IDPWidget detailWidget;
    public DPNewsStatusView statusView;
    public NewsDetailPresenter presenter;
    /**
     * Copied from the params' push-mode flag in onCreate; it decides between presenter loading and
     * immediate setup, and whether the close button starts visible.
     */
    public boolean isPresenterMode = false;

    // Handed over to the new activity instance in onCreate
    public static NewsDetailParams pendingDetail;
    /**
     * Null until onCreate copies the params' feed, or until onFeedLoaded delivers it in push mode;
     * setupContent and initFragment dereference it.
     */
    @Nullable
    public DrawSource newsItem;

    /**
     * The data goes into the static slot before startActivity because no intent extra carries it.
     * NEW_TASK is added since the start comes from the app context, not from an activity.
     */
    public static void launch(@NonNull NewsDetailParams data) {
        pendingDetail = data;
        Intent intent = new Intent(AppContextProvider.getContext(), DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextProvider.getContext().startActivity(intent);
    }

    /**
     * The presenter gets this activity as its callback, so a finished load comes back through
     * onFeedLoaded.
     */
    private void initPresenter() {
        presenter = new NewsDetailPresenter(detailData, this);
        presenter.load();
    }

    /**
     * Needs newsItem set. Video pages get light status icons on black, text pages dark icons on
     * white. The close button is hidden here even in push mode once content exists.
     */
    private void setupContent() {
        closeButton.setVisibility(View.GONE);
        if (newsItem.isVideo()) {
            StatusBarUtils.useLightIcons(this);
        } else {
            StatusBarUtils.useDarkIcons(this);
        }
        StatusBarUtils.setColor(this, newsItem.isVideo() ? Color.BLACK : Color.WHITE);

        initFragment();
        View secondaryView = LuckHelper.createLuckView(this, newsItem.isVideo() ?
                DPLuck.SCENE_NEWS_DETAIL_VIDEO : DPLuck.SCENE_NEWS_DETAIL_TEXT);
        setSecondaryPage(secondaryView);

        // Runs after the luck view is set, so a host-supplied view, when one is returned, is set
        // after it.
        addSecondaryView();
    }

    /**
     * Fails for missing params or params without detail; onCreate then finishes at once.
     */
    private boolean isDataValid() {
        if (detailData == null) {
            DPLogger.error("DPNewsDetailActivity", "check error: feed=null");
            return false;
        }
        if (!detailData.hasDetail()) {
            DPLogger.error("DPNewsDetailActivity", "check error: detail=null");
            return false;
        }
        return true;
    }

    /**
     * The close button is visible only in push mode, with its touch area widened by 15 dp
     * converted to pixels. The status view stays hidden until a failed load shows the error.
     */
    private void initViews() {
        closeButton = findViewById(R.id.ttdp_news_detail_close);
        closeButton.setVisibility(isPresenterMode ? View.VISIBLE : View.GONE);
        DimenUtils.expandTouchArea(closeButton, DimenUtils.dp2px(15.0F));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        statusView = findViewById(R.id.ttdp_news_detail_status_view);
        statusView.hide();
    }

    /**
     * Returns early without an item, without a listener, or when the preload manager disables
     * other views. Otherwise it asks the host for a view keyed by page type, group id and category
     * name; a null answer leaves the current secondary page unchanged.
     */
    private void addSecondaryView() {
        if (newsItem == null) {
            return;
        }
        if (detailData.getListener() == null) {
            return;
        }
        if (!ProgressPreloadManager.getInstance().isOtherViewEnabled()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("group_id", newsItem.getGroupId());
        params.put("category_name", detailData.categoryName);
        View secondaryView = detailData.getListener().onDPOtherView(newsItem.isVideo() ?
                DPSecondaryPageType.NEWS_VIDEO_DETAIL_PAGE :
                DPSecondaryPageType.NEWS_TEXT_DETAIL_PAGE, params);
        if (secondaryView != null) {
            setSecondaryPage(secondaryView);
        }

    }

    /**
     * commitAllowingStateLoss lets the replace go through even if it runs after the activity state
     * was saved, as can happen when onFeedLoaded arrives late.
     */
    private void initFragment() {
        if (newsItem.isVideo()) {
            detailWidget = new NewsVideoDetailWidget(detailData);
        } else {
            detailWidget = new NewsTextDetailWidget(detailData);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_news_detail_frame, detailWidget.getFragment())
                .commitAllowingStateLoss();
    }

    /**
     * The DetailEvent is dispatched before the activity closes, and the right-out animation must
     * follow super.finish to take effect. This also runs when onCreate rejects the data.
     */
    @Override
    public void finish() {
        EventDispatcher.getInstance().dispatch(DetailEvent.create());
        super.finish();
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
        if (LuckHelper.luckListener != null) {
            LuckHelper.luckListener.onDPNewsDetailExit2();
        }
    }

    /**
     * The current widget may veto the back press. Any exception thrown while asking is swallowed
     * and falls through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            if (detailWidget instanceof NewsVideoDetailWidget) {
                if (!((NewsVideoDetailWidget) detailWidget).canBackPress()) {
                    return;
                }
            } else if (detailWidget instanceof NewsTextDetailWidget) {
                if (!((NewsTextDetailWidget) detailWidget).canBackPress()) {
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate so it applies to this opening
        // transition.
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);

        // If the slot was empty, reading feed throws NullPointerException, which is caught.
        // detailData then stays null and isDataValid rejects it.
        try {
            detailData = pendingDetail;
            newsItem = detailData.feed;
            isPresenterMode = detailData.isPushMode();
        } catch (Throwable ignored) {
        }
        // Cleared right after the handoff so the static field does not keep the params alive or
        // feed them to a later instance.
        pendingDetail = null;

        if (!isDataValid()) {
            finish();
            return;
        }

        // Without newsParams the defaults keep the screen on and do not show the page over the
        // lock screen.
        boolean allowDetailScreenOn = true;
        boolean allowDetailShowLock = false;
        DPWidgetNewsParams params = detailData.newsParams;
        if (params != null) {
            allowDetailScreenOn = params.mAllowDetailScreenOn;
            allowDetailShowLock = params.mAllowDetailShowLock;
        }
        if (allowDetailScreenOn) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Throwable ignored) {
            }
        }
        if (allowDetailShowLock) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } catch (Throwable ignored) {
            }
        }

        initViews();
        if (isPresenterMode) {
            initPresenter();
        } else {
            setupContent();
        }
        // The listener hears ON_CREATE only after the views and content or presenter are set up.
        if (detailData.getListener() != null) {
            detailData.getListener().onDPPageStateChanged(DPPageState.ON_CREATE);
        }

    }

    /**
     * detailData is null-checked because onCreate may have finished early. A null detailWidget
     * means content was never built, as with rejected data or a failed or pending load. In that
     * case the listener gets a one-off exit call with an empty map before ON_DESTROY.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (detailData != null) {
            if (detailData.getListener() != null) {
                if (detailWidget == null) {
                    detailData.getListener().onDPNewsDetailExitOnce(new HashMap<String, Object>());
                }
                detailData.getListener().onDPPageStateChanged(DPPageState.ON_DESTROY);
            }
        }
    }

    /**
     * Like onStart, onResume and onStop, this calls super first, then forwards the matching page
     * state when a listener is registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (detailData.getListener() != null) {
            detailData.getListener().onDPPageStateChanged(DPPageState.ON_PAUSE);
        }
    }

    /**
     * The swipe-back layout is attached only after creation completes; before that,
     * setSwipeGestureEnabled does nothing.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout = new DPSwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailData.getListener() != null) {
            detailData.getListener().onDPPageStateChanged(DPPageState.ON_RESUME);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (detailData.getListener() != null) {
            detailData.getListener().onDPPageStateChanged(DPPageState.ON_START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (detailData.getListener() != null) {
            detailData.getListener().onDPPageStateChanged(DPPageState.ON_STOP);
        }
    }

    /**
     * Ignores the window argument and uses getWindow(), making the background transparent and
     * clearing the decor background; failures are ignored.
     */
    @Override
    public void setWindowTransparent(@Nullable Window window) {
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Throwable e) {
            // just ignore
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_act_news_detail;
    }

    /**
     * Null-safe because swipeBackLayout exists only after onPostCreate.
     */
    public void setSwipeGestureEnabled(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
    }

    @Override
    public void onFeedLoaded(DrawSource item) {
        // A null item means the push-mode load failed, so the error tip is shown and the page
        // stays on the status view.
        if (item == null) {
            statusView.getErrorView().setTipText(getString(R.string.ttdp_str_error_tip1));
            statusView.showError();
            return;
        }
        // The item is stored before setupContent, which reads it. The feed and a "push_vid" or
        // "push_news" source are written back into the params for the widget. addSecondaryView
        // also runs again inside setupContent.
        newsItem = item;
        addSecondaryView();
        detailData.setFeed(item);
        if (item.isVideo()) {
            detailData.setFrom("push_vid");
        } else {
            detailData.setFrom("push_news");
        }
        setupContent();
        statusView.hide();
    }
}
