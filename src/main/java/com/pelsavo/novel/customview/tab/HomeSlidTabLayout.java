/*
 * A horizontal strip of text tabs that can drive a ViewPager2. The two attribute-taking
 * constructors call init, which inflates the layout, reads the two colours and attaches a
 * TabTextAdapterV2 to the RecyclerView. The adapter shares this class's titles list. When a tab is
 * tapped, the adapter calls selected, which moves the pager, scrolls the strip and then tells the
 * adapter which tab to highlight. The single-argument constructor skips init, so recyclerView1 and
 * textAdapter exist only after one of the other constructors has run.
 */
package com.pelsavo.novel.customview.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.tab.adapter.TabTextAdapterV2;

import java.util.ArrayList;

public class HomeSlidTabLayout extends LinearLayout implements TabTextAdapterV2.OnTabSelectListener {
    public RecyclerView recyclerView1;
    public TabTextAdapterV2 textAdapter;

    public int selectColor;
    public int unSelectColor;
    /**
     * Created once per constructor and handed to the adapter as its data, so it is only ever
     * mutated in place and never replaced.
     */
    public ArrayList<String> titles;
    /**
     * These defaults stay local to this view. The adapter keeps its own sizes until setTextSize
     * forwards new ones.
     */
    public int selectSize = 20;
    public int unSelectSize = 16;
    public Context context;
    public ViewPager2 viewPager;

    public HomeSlidTabLayout(Context context) {
        super(context);
        this.context = context;
        titles = new ArrayList<>();
    }

    /**
     * The colours read here are stored only in this view's fields. The adapter resolves the same
     * default colours itself, so a different colour reaches the tabs only through setColor.
     */
    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.slid_tab_layout, this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabTxtLayout);
            selectColor = typedArray.getColor(R.styleable.TabTxtLayout_txtSelectColor, getResources().getColor(R.color.c2b3138));
            unSelectColor = typedArray.getColor(R.styleable.TabTxtLayout_txtUnSelectColor, getResources().getColor(R.color.c989fa6));
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        recyclerView1 = (RecyclerView) findViewById(R.id.recylerview_slid_tablay1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(layoutManager2);
        // Passing the same list instance is what lets setTitles refill the tabs with a plain
        // notifyDataSetChanged.
        textAdapter = new TabTextAdapterV2(context, titles);
        textAdapter.setOnTabSelectListener(this);
        recyclerView1.setAdapter(textAdapter);

    }

    @Override
    public void selected(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Positions from 3 up scroll the tapped tab into view, for example 5 gives
        // scrollToPosition(5). Positions 0 to 2 scroll back to the start of the strip.
        if (position >= 3) {
            recyclerView1.scrollToPosition(position);
        } else if (position < 3) {
            recyclerView1.scrollToPosition(0);
        }
        textAdapter.setSelectPosition(position);
    }

    public void setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        textAdapter.setColor(selectColor, unSelectColor);

    }

    public void setTextSize(int selectSize, int unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        textAdapter.setTextSize(selectSize, unSelectSize);

    }

    /**
     * Copies the given titles into the shared list and rebinds every tab. The highlighted index is
     * kept, so it may point past a shorter new list.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        textAdapter.notifyDataSetChanged();
    }

   /**
    * The link runs one way only. Taps move the pager, but nothing here listens for page changes,
    * so swiping does not update the highlighted tab.
    */
   public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }



    public HomeSlidTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        titles = new ArrayList<>();
        init(attrs);
    }

    public HomeSlidTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        titles = new ArrayList<>();

        init(attrs);
    }


}
