/*
 * A horizontal strip of text tabs with an image under the selected one, able to drive a classic
 * ViewPager. The attribute-taking constructors inflate the layout and attach a TabTextAdapter that
 * shares this view's titles list. A tap goes from the adapter to selected, which moves the pager,
 * scrolls the strip and sets the highlight. The class also forwards the indicator image and the
 * start of the adapter's guide sequence. The single-argument constructor skips init, leaving
 * recyclerView1 and textAdapter null.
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
import androidx.viewpager.widget.ViewPager;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.tab.adapter.TabTextAdapter;

import java.util.ArrayList;

public class SlidTabLayout extends LinearLayout implements TabTextAdapter.OnTabSelectListener {
    public RecyclerView recyclerView1;
    public TabTextAdapter textAdapter;

    public int selectColor;
    public int unSelectColor;
    /**
     * The adapter holds this exact list, so it is changed only in place, by setTitles.
     */
    public ArrayList<String> titles;
    /**
     * These values stay local until setTextSize passes them to the adapter, which has its own
     * defaults of 23 and 18.
     */
    public int selectSize = 20;
    public int unSelectSize = 16;
    public Context context;
    public ViewPager viewPager;

    public SlidTabLayout(Context context) {
        super(context);
        this.context = context;
        titles = new ArrayList<>();
    }

    /**
     * The colours read from attributes are kept only in the fields here. The adapter shows its own
     * default colours until setColor is called.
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
        // Sharing the titles instance lets setTitles refresh the tabs with one
        // notifyDataSetChanged.
        textAdapter = new TabTextAdapter(context, titles);
        textAdapter.setOnTabSelectListener(this);
        recyclerView1.setAdapter(textAdapter);

    }

    @Override
    public void selected(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Position 6 gives scrollToPosition(6), and positions 0 to 2 scroll back to the start.
        // Positions 3 and 4 leave the scroll where it is.
        if (position > 4) {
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
     * Refills the shared list and rebinds every tab. selectPosition is left unchanged.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        textAdapter.notifyDataSetChanged();
    }

   /**
    * The pager is only driven from here. Page swipes are not observed, so the highlight follows
    * taps alone.
    */
   public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }



    public SlidTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        titles = new ArrayList<>();
        init(attrs);
    }

    public SlidTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        titles = new ArrayList<>();
        init(attrs);
    }

    /**
     * Sets the drawable shown under the selected tab and rebinds all tabs. It needs init to have
     * run.
     */
    public void setIvRes(int iv){
        textAdapter.setIvRes(iv);
    }


    /**
     * Starts the adapter's chain of guides. It does nothing when the adapter was never created.
     */
    public void showGuide() {
       if(textAdapter!=null){
           textAdapter.showGuide();
       }
    }
}
