/*
 * A Material TabLayout whose tabs each carry a custom text view built from a list of titles. The
 * listener registered in init restyles a tab's text when it is selected or unselected. On
 * selection it also reports the tab's index in titles to the optional MyTabLayoutSelectLinster.
 * The index is found by matching the tab's text rather than by tab position.
 */
package com.pelsavo.novel.customview.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelsavo.novel.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayout extends TabLayout {
    public List<String> titles;
    public MyTabLayoutSelectLinster layoutSelectLinster;

    public void setLayoutSelectLinster(MyTabLayoutSelectLinster layoutSelectLinster) {
        this.layoutSelectLinster = layoutSelectLinster;
    }
    /**
     * Keeps the caller's list by reference and appends one tab per title. Existing tabs are not
     * removed, so a second call adds more tabs while titles holds only the newest list.
     */
    public void setTitle(List<String> tabTitles){
        titles = tabTitles;
        for (String title : titles) {
            Tab tab = newTab();
            tab.setCustomView(R.layout.tablayout_item);
            if (tab.getCustomView() != null) {
                TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                tabText.setText(title);
            }
            // TabLayout selects the first tab added to an empty layout, so the select listener
            // fires here. The index callback only reaches a listener that was set before setTitle.
            addTab(tab);
        }
    }

    public interface MyTabLayoutSelectLinster{
        public void selectre(int pos);

    }

    public MyTabLayout(Context context) {
        super(context);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so titles is non-null and the restyling listener is attached
     * before any tab can be added.
     */
    private void init(){
        titles = new ArrayList<>();
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if(tab!=null) {
                    if(tab.getCustomView()!=null) {
                        TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                        tabText.getPaint().setFakeBoldText(true);
                        tabText.setTextColor(Color.WHITE);
                        tabText.setBackgroundResource(R.drawable.home_hotatb_selected_shape);
                        if(titles!=null&&layoutSelectLinster!=null) {
                            // Duplicate titles report the first match: with titles [A, B, A],
                            // selecting the third tab reports 0. Text that is missing from titles
                            // reports -1.
                            layoutSelectLinster.selectre(titles.indexOf(tabText.getText().toString()));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if(tab!=null) {
                    if(tab.getCustomView()!=null) {
                        TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                        tabText.setTextColor(getResources().getColor(R.color.c989fa6));
                        tabText.getPaint().setFakeBoldText(false);
                        tabText.setBackgroundColor(getResources().getColor(R.color.ffffff));
                    }
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }
}
