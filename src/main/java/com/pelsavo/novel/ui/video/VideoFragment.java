/*
 * Shows a grid of short videos from a content SDK widget inside a pull-to-refresh layout.
 * initViews builds the widget through DPHolder, shows the loading view and puts the widget's
 * fragment into the lay_video container. It then routes pull-down refresh to the widget's own
 * refresh. The listener callbacks drive the rest of the screen: they hide loading on success, show
 * a retryable network error view on failure, stop the refresh spinner when a refresh finishes, and
 * send an event for every video play. lastPlayTime and refreshFinished are state shared between
 * these callbacks.
 */
package com.pelsavo.novel.ui.video;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.EventHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.utils.DPHolder;

import app.fragment.BaseLoadingFragment;

import java.util.List;
import java.util.Map;

public class VideoFragment extends BaseLoadingFragment {
    public FragmentManager childFragmentManager;
    public IDPWidget gridWidget;
    @BindView(R.id.home_hot_refreshLayout)
    public SmartRefreshLayout refreshLayout;
    //时间的计算的标签。
    public long lastPlayTime = 0;
    /**
     * Set to true in onDPRefreshFinish and reset to false on each successful request.
     */
    public boolean refreshFinished;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initViews() {
        applyStatusBarPadding();
        // Must run before the transaction below, because gridWidget stays null until
        // initGridWidget assigns it.
        initGridWidget();
        showLoading();
        childFragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets the replace go through even after the fragment state has
        // been saved, where commit() would throw IllegalStateException.
        childFragmentManager.beginTransaction().replace(R.id.lay_video, gridWidget.getFragment()).commitAllowingStateLoss();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only starts the widget's reload. The spinner is stopped later in
                // onDPRefreshFinish, not here.
                gridWidget.refresh();
            }
        });
        // Only pull-down refresh is offered. Paging is left to the widget itself.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public Class getFragmentClass() {
        return VideoFragment.class;
    }

    //创建DPWidgetGridParams对象
    public final void initGridWidget() {
        gridWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                //数据开始请求时的回调
                SmLog.info("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                // Loading is hidden before the null check, so the loading view shown in initViews
                // goes away even when list is null.
                refreshFinished = false;
                hideLoading();
                if (list == null) {
                    return;
                }
                //数据加载成功时的回调，list：数据列表
                for (int i = 0; i < list.size(); i++) {
                    SmLog.info("onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
                }
            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                // getContext() is null once the fragment is detached, so the error view is skipped
                // then. Tapping retry removes the error view first and then asks the widget to
                // reload.
                if (getContext() != null && gridWidget != null) {
                    showStateView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideStateView();
                            gridWidget.refresh();
                        }
                    });
                }
                //数据加载失败时的回调，code：失败code,msg:失败信息
                if (map == null) {
                    SmLog.info("onDPRequestFail code = " + code + ", msg = " + msg);
                } else {
                    SmLog.info("onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map.toString());
                }
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                //点击作者头像回调，map：视频数据
                SmLog.info("onDPClickAvatar map = " + map.toString());
            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                //点击作者名称回调，map：视频数据
                SmLog.info("onDPClickAuthorName map = " + map.toString());
            }

            @Override
            public void onDPClickLike(boolean like, Map<String, Object> map) {
                SmLog.info("onDPClickLike isLike = " + like + ", map = " + map.toString());
            }

            @Override
            public void onDPRefreshFinish() {
                //数据刷新完成回调
                SmLog.info("onDPRefreshFinish");
                // refreshLayout is null after VideoFragment_ViewBinding.unbind clears it, so the
                // guard keeps a late callback from failing.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshFinished = true;
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                //视频列表item点击回调，map：视频数据
                SmLog.info("onDPGridItemClick map = " + map.toString());
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                //点击评论回调
                SmLog.info("onDPClickComment map = " + map.toString());
            }

            @Override
            public void onDPReportResult(boolean isSuccess, Map<String, Object> extraValue) {
                //举报成功失败回调
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                //视频播放完成回调，map：视频数据
                SmLog.info("onDPVideoCompletion map = " + map.toString());
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                //滑动到屏幕外销毁播放器
                SmLog.info("onDPVideoOver map = " + map.toString());
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                //暂停视频播放回调，map：视频数据
                SmLog.info("onDPVideoPause map = " + map.toString());
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                //继续播放回调，map：视频数据
                SmLog.info("onDPVideoContinue map = " + map.toString());
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                //开始播放回调，map：视频数据
                SmLog.info("onDPVideoPlay map = " + map);
                // Falls back to an empty title when map is null or its "title" entry is missing or
                // empty.
                String title = "";
                if (map != null && !TextUtils.isEmpty((String) map.get("title"))) {
                    title = (String) map.get("title");
                }
                // Sends the current time and the previous play time as strings. For example, with
                // a previous play at 1000 and now 5000, it sends "5000" and "1000", and the next
                // line stores 5000 for the next play.
                EventHelper.eventFlipMiniVideo(getContext(),title,""+System.currentTimeMillis(),""+lastPlayTime);
                lastPlayTime = System.currentTimeMillis();
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {
                //页面显示时的回调
                SmLog.info("onDPClientShow");
            }
        }));
    }
}
