// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: a
// horizontal, snapping list of pages with a dot indicator and timed turning; its methods keep the
// shrunk names the app calls them by (a(...) setters, b() start turning, c() stop turning).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import d.b.a.c.a_2;
import d.b.a.c.b_2;

public class ConvenientBanner<T> extends RelativeLayout {
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> pages = new ArrayList<>();
    private a_2 creator;
    private d.b.a.d.c_2 pageListener;
    private d.b.a.d.b_2 clickListener;
    private int[] indicatorRes;
    private long turningTime = 3000L;
    private boolean turning;
    private int current;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            // After the last page, the next turn scrolls back to page 0 through every page in
            // between. The ConvenientBanner library, which loops by default, moves straight on to
            // the first page instead.
            if (turning && pages.size() > 1) {
                a((current + 1) % pages.size(), true);
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new PageAdapter());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, lp);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (pos >= 0 && pos != current) {
                        select(pos);
                    }
                }
                if (pageListener != null) {
                    pageListener.a(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (pageListener != null) {
                    pageListener.a(recyclerView, dx, dy);
                }
            }
        });
    }

    /** Sets the pages and how each is drawn. */
    public ConvenientBanner<T> a(a_2 creator, List<T> pages) {
        this.creator = creator;
        this.pages = pages;
        a();
        return this;
    }

    /** Indicator dots: [0] for the other pages, [1] for the page shown. */
    public ConvenientBanner<T> a(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> a(d.b.a.d.c_2 listener) {
        this.pageListener = listener;
        return this;
    }

    public ConvenientBanner<T> a(d.b.a.d.b_2 listener) {
        this.clickListener = listener;
        return this;
    }

    /** Turns the pages every turningTime milliseconds. */
    public ConvenientBanner<T> a(long turningTime) {
        this.turningTime = turningTime;
        return b();
    }

    /** Starts turning the pages. */
    public ConvenientBanner<T> b() {
        handler.removeCallbacks(turner);
        turning = true;
        handler.postDelayed(turner, turningTime);
        return this;
    }

    /** Stops turning the pages. */
    public void c() {
        turning = false;
        handler.removeCallbacks(turner);
    }

    /** The pages changed: redraws them and the indicator. */
    public void a() {
        if (current >= pages.size()) {
            current = 0;
        }
        pager.getAdapter().notifyDataSetChanged();
        updateIndicator();
    }

    public ConvenientBanner<T> a(int position) {
        return a(position, false);
    }

    public ConvenientBanner<T> a(int position, boolean smooth) {
        if (position < 0 || position >= pages.size()) {
            return this;
        }
        if (smooth) {
            pager.smoothScrollToPosition(position);
        } else {
            pager.scrollToPosition(position);
        }
        select(position);
        return this;
    }

    public int getCurrentItem() {
        return current;
    }

    private void select(int position) {
        current = position;
        updateIndicator();
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        if (indicatorRes == null || indicatorRes.length < 2 || pages.size() < 2) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dot.setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
            indicator.addView(dot);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<b_2> {
        @NonNull
        @Override
        public b_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.a(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.a(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull b_2 holder, final int position) {
            holder.updateUI(pages.get(position));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return creator == null ? 0 : pages.size();
        }
    }
}
