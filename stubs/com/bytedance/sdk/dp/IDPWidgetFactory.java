// Stand-in for the content platform SDK's widget factory (com.bytedance.sdk.dp), which no registry
// serves: once DPSdk.init has run, its grid loads the platform's feed (from the stub server,
// through the app's server setting) and lists each video's title; a tap tells the grid listener and opens the draw
// (full-screen video) page on the tapped video, with the feed as its list.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.model.DrawSource;
import com.bytedance.sdk.dp.proguard.model.VideoInfo;
import com.renlemex.base.http.ServerAddress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a grid widget whose fragment, on its first resume, fetches a JSON feed on a background
 * thread and then, back on the main thread, lists each entry as a plain text row of title and
 * author, unlike the library's grid of video covers; a tap reports that item to the grid listener
 * and opens the draw page at the tapped index, with every loaded entry as its list.
 */
public class IDPWidgetFactory {
    static final String FEED_URL = "https://content.platform.example/dp/feed";
    /** The draw page's launch variant for a grid: from code 3. */
    static final int GRID_VARIANT = 1;

    public IDPWidget createGrid(final DPWidgetGridParams params) {
        final GridFragment fragment = new GridFragment(params);
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void refresh() {
                fragment.load(true);
            }
        };
    }

    public static class GridFragment extends Fragment {
        private final DPWidgetGridParams params;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Map<String, Object>> items = new ArrayList<>();
        private final List<DrawSource> sources = new ArrayList<>();
        private LinearLayout list;
        private boolean loaded;

        public GridFragment() {
            this(DPWidgetGridParams.obtain());
        }

        GridFragment(DPWidgetGridParams params) {
            this.params = params;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(inflater.getContext());
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            show();
            return scroll;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            list = null;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!loaded) {
                loaded = true;
                if (params.mListener != null) {
                    params.mListener.onDPClientShow(null);
                }
                load(false);
            }
        }

        void load(final boolean refresh) {
            final IDPGridListener listener = params.mListener;
            if (listener != null) {
                listener.onDPRequestStart(null);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int code = -1;
                    String msg;
                    JSONArray feed = null;
                    try {
                        if (AppContextProvider.getContext() == null) {
                            throw new IllegalStateException("DPSdk.init was not called");
                        }
                        JSONObject answer = new JSONObject(get(ServerAddress.resolve(FEED_URL)));
                        code = answer.optInt("code", -1);
                        msg = answer.optString("msg");
                        feed = code == 0 ? answer.getJSONArray("data") : null;
                    } catch (Exception e) {
                        msg = String.valueOf(e.getMessage());
                    }
                    final JSONArray got = feed;
                    final int failCode = code;
                    final String failMsg = msg;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (got != null) {
                                fill(got);
                                if (listener != null) {
                                    listener.onDPRequestSuccess(new ArrayList<>(items));
                                }
                            } else if (listener != null) {
                                listener.onDPRequestFail(failCode, failMsg, null);
                            }
                            if (refresh && listener != null) {
                                listener.onDPRefreshFinish();
                            }
                        }
                    });
                }
            }, "dp-feed").start();
        }

        private static String get(String url) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return buf.toString(StandardCharsets.UTF_8.name());
            } finally {
                conn.disconnect();
            }
        }

        private void fill(JSONArray feed) {
            items.clear();
            sources.clear();
            for (int i = 0; i < feed.length(); i++) {
                JSONObject video = feed.optJSONObject(i);
                Map<String, Object> item = new HashMap<>();
                for (Iterator<String> keys = video.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    item.put(key, video.opt(key));
                }
                items.add(item);
                DrawSource source = new DrawSource();
                source.groupId = video.optLong("group_id");
                source.video = true;
                source.videoId = video.optString("video_id");
                source.videoInfo = new VideoInfo();
                source.videoInfo.json = video;
                sources.add(source);
            }
            show();
        }

        private void show() {
            if (list == null) {
                return;
            }
            list.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView cell = new TextView(list.getContext());
                cell.setText(items.get(i).get("title") + "\n" + items.get(i).get("author"));
                cell.setTextColor(Color.WHITE);
                cell.setBackgroundColor(0xFF37474F);
                cell.setPadding(24, 48, 24, 48);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(index);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 0);
                list.addView(cell, lp);
            }
        }

        private void open(int index) {
            if (params.mListener != null) {
                params.mListener.onDPGridItemClick(items.get(index));
            }
            DPDrawPlayActivity.startFromVariant(new ArrayList<>(sources), null, null, index, null,
                    params.mListener, null, 0, GRID_VARIANT);
        }
    }
}
