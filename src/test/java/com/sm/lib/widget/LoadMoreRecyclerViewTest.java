/*
 * Robolectric test that gives LoadMoreRecyclerView a real size, scrolls it to its end twice and
 * counts how often the load-more callback runs between pages.
 */
package com.sm.lib.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.lib.adapter.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paged list: scrolling to its end asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {
    /** A page that leaves more to come lets the next scroll to the end ask for the page after it. */
    @Test
    public void aPageWithMoreToComeLetsTheNextOneLoad() {
        Context context = RuntimeEnvironment.getApplication();
        // One-element arrays let the anonymous adapter and the lambda read and change these
        // counts, since the locals they capture must be effectively final.
        int[] rows = {20};
        int[] loads = {0};
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(context);
        list.setAdapter(new BaseAdapter() {
            public int getDataCount() {
                return rows[0];
            }

            public RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 50 px high in a 200 px list, so 20 rows make 1000 px of content and
                // at most 800 px of scroll.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        list.setLayoutManager(manager);
        list.initLoadMore(manager, () -> loads[0]++);
        // Measure and layout must come before scrollBy, because a list with no size has no
        // laid-out rows and the scroll moves nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        // 5000 px is far past the 800 px that exist, so the scroll stops at the last row and
        // triggers one load.
        list.scrollBy(0, 5000);
        assertEquals(1, loads[0]);

        rows[0] = 40; // the page came, and more remain
        list.adapter.notifyDataSetChanged();
        // The count reaching 2 below shows that loadMoreComplete(false) lets a later scroll to the
        // new end (40 rows, 1800 px of scroll) load again.
        list.loadMoreComplete(false);
        list.scrollBy(0, 5000);
        assertEquals(2, loads[0]);
    }
}
