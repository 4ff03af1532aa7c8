/*
 * A filter panel with five horizontal option rows: tags, chapter count, words, status and sort.
 * Each row has its own adapter and an "all" label that clears that row. Whenever a row's selection
 * changes, its adapter calls call(i) with the row index; call restyles that row's label and sends
 * the non-empty selected keys of all rows to the callback as a query map. Tapping the collapsed
 * bar toggles the panel, which animates its option area between its measured height and zero.
 * While collapsed, the bar shows the selected values of every row joined by "·". setData refills
 * the five lists in place and refreshes the adapters.
 */
package com.pelsavo.novel.customview.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.ClassTypeTagBean;
import com.pelsavo.novel.bean.home.ClasstypeSelectItemBean;

import com.pelsavo.novel.adapter.home.ClassTypeSelectItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassTypeSelectView extends LinearLayout implements ClassTypeSelectItemAdapter.ClasstypeSleectCallback, View.OnClickListener {

    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public RecyclerView recyclerView3;
    public RecyclerView recyclerView4;
    public RecyclerView recyclerView5;
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView selectTv;
    public LinearLayout typeLayout1;
    public LinearLayout typeLayout2;

    public ClassTypeSelectItemAdapter selectItemAdapter1;
    public ClassTypeSelectItemAdapter selectItemAdapter2;
    public ClassTypeSelectItemAdapter selectItemAdapter3;
    public ClassTypeSelectItemAdapter selectItemAdapter4;
    public ClassTypeSelectItemAdapter selectItemAdapter5;

    /**
     * These lists are handed to the adapters in init, so setData must clear and refill them in
     * place rather than assign new lists, or the adapters would keep showing stale data.
     */
    public ArrayList<ClasstypeSelectItemBean> list1 = new ArrayList<>();
    public ArrayList<ClasstypeSelectItemBean> list2 = new ArrayList<>();
    public ArrayList<ClasstypeSelectItemBean> list3 = new ArrayList<>();
    public ArrayList<ClasstypeSelectItemBean> list4 = new ArrayList<>();
    public ArrayList<ClasstypeSelectItemBean> list5 = new ArrayList<>();

    public Context context;

    /**
     * openView and closeView each return early when the panel is already in their target state, so
     * repeated calls do not restart the animation.
     */
    public int opentype = 1;//1代表未收缩状态，2代表收缩状态

    /**
     * Option area height measured by closeView and used by openView as the expand target; it stays
     * 0 until the first collapse.
     */
    public int height = 0;

    /**
     * With no callback set, call only restyles the labels and builds no query map.
     */
    public ClasstypeSelectCallback classtypeSelectCallback;

    public ClassTypeSelectView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ClassTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.class_type_select_layout, this);
        recyclerView1 = findViewById(R.id.classtype_select_recycleview1);
        recyclerView2 = findViewById(R.id.classtype_select_recycleview2);
        recyclerView3 = findViewById(R.id.classtype_select_recycleview3);
        recyclerView4 = findViewById(R.id.classtype_select_recycleview4);
        recyclerView5 = findViewById(R.id.classtype_select_recycleview5);

        tv1 = findViewById(R.id.classtype_select_all_tv1);
        tv2 = findViewById(R.id.classtype_select_all_tv2);
        tv3 = findViewById(R.id.classtype_select_all_tv3);
        tv4 = findViewById(R.id.classtype_select_all_tv4);
        tv5 = findViewById(R.id.classtype_select_all_tv5);
        selectTv = findViewById(R.id.classtype_select_tv);
        typeLayout1 = findViewById(R.id.classtype_can_layout);
        typeLayout2 = findViewById(R.id.classtype_layout2);

        setMyLayoutManager(recyclerView1);
        setMyLayoutManager(recyclerView2);
        setMyLayoutManager(recyclerView3);
        setMyLayoutManager(recyclerView4);
        setMyLayoutManager(recyclerView5);

        // The index given to each adapter is what it passes back to call(i), so it must match the
        // 1 to 5 chain in call and the row of each label.
        selectItemAdapter1 = new ClassTypeSelectItemAdapter(context, list1, 1, true);
        selectItemAdapter2 = new ClassTypeSelectItemAdapter(context, list2, 2, true);
        selectItemAdapter3 = new ClassTypeSelectItemAdapter(context, list3, 3, true);
        selectItemAdapter4 = new ClassTypeSelectItemAdapter(context, list4, 4, false);
        selectItemAdapter5 = new ClassTypeSelectItemAdapter(context, list5, 5, false);

        recyclerView1.setAdapter(selectItemAdapter1);
        recyclerView2.setAdapter(selectItemAdapter2);
        recyclerView3.setAdapter(selectItemAdapter3);
        recyclerView4.setAdapter(selectItemAdapter4);
        recyclerView5.setAdapter(selectItemAdapter5);

        selectItemAdapter1.setCallback(this);
        selectItemAdapter2.setCallback(this);
        selectItemAdapter3.setCallback(this);
        selectItemAdapter4.setCallback(this);
        selectItemAdapter5.setCallback(this);

        // Only the collapsed bar is routed to onClick; the "all" labels have their own listeners.
        typeLayout2.setOnClickListener(this);

        tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAdapter1.clearSelection();
            }
        });
        tv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAdapter2.clearSelection();
            }
        });
        tv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAdapter3.clearSelection();
            }
        });
        tv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAdapter4.clearSelection();
            }
        });
        tv5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemAdapter5.clearSelection();
            }
        });
    }

    /**
     * Every row scrolls horizontally.
     */
    private void setMyLayoutManager(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    public void setData(ClassTypeTagBean bean) {
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        list5.clear();

        list1.addAll(bean.getTag_opt());
        list2.addAll(bean.getChapter_count());
        list3.addAll(bean.getWords());
        list4.addAll(bean.getStatus());
        list5.addAll(bean.getSort());
        // The first sort option is preselected, and tv5 is given the selected-row style by hand,
        // the same style setTextBg uses for a non-empty selection, because setting the flag here
        // does not go through call(5).
        if (list5.size() != 0) {
            list5.get(0).setSelectTag(true);
            tv5.setBackgroundColor(context.getResources().getColor(R.color.ffffff));
            tv5.setTextColor(context.getResources().getColor(R.color.c2b3138));
        }

        selectItemAdapter1.notifyDataSetChanged();
        selectItemAdapter2.notifyDataSetChanged();
        selectItemAdapter3.notifyDataSetChanged();
        selectItemAdapter4.notifyDataSetChanged();
        selectItemAdapter5.notifyDataSetChanged();
    }


    /**
     * An index outside 1 to 5 restyles no label but still sends the query map.
     */
    @Override
    public void call(int i) {
        if (i == 1) setTextBg(tv1, selectItemAdapter1.getSelectedKeys());
        else if (i == 2) setTextBg(tv2, selectItemAdapter2.getSelectedKeys());
        else if (i == 3) setTextBg(tv3, selectItemAdapter3.getSelectedKeys());
        else if (i == 4) setTextBg(tv4, selectItemAdapter4.getSelectedKeys());
        else if (i == 5) setTextBg(tv5, selectItemAdapter5.getSelectedKeys());

        //将当前已选条件回调出去
        if (classtypeSelectCallback != null) {
            // A row with no selection leaves its key out of the map rather than sending an empty
            // value; if only the tag row has a selection, the map holds just "tag_opt".
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(selectItemAdapter1.getSelectedKeys()))
                map.put("tag_opt", selectItemAdapter1.getSelectedKeys());
            if (!TextUtils.isEmpty(selectItemAdapter2.getSelectedKeys()))
                map.put("chapter_count", selectItemAdapter2.getSelectedKeys());
            if (!TextUtils.isEmpty(selectItemAdapter3.getSelectedKeys()))
                map.put("words", selectItemAdapter3.getSelectedKeys());
            if (!TextUtils.isEmpty(selectItemAdapter4.getSelectedKeys()))
                map.put("status", selectItemAdapter4.getSelectedKeys());
            if (!TextUtils.isEmpty(selectItemAdapter5.getSelectedKeys()))
                map.put("sort", selectItemAdapter5.getSelectedKeys());
            classtypeSelectCallback.call(map);
        }
    }


    /**
     * An empty selection gives the label the highlighted "all" look (the fff1eb shape and fe7033
     * text); any selection gives it a plain white background with dark text.
     */
    private void setTextBg(TextView tv, String selStr) {
        if (TextUtils.isEmpty(selStr)) {
            tv.setBackgroundResource(R.drawable.fff1eb_shape_14);
            tv.setTextColor(context.getResources().getColor(R.color.fe7033));
        } else {
            tv.setBackgroundColor(context.getResources().getColor(R.color.ffffff));
            tv.setTextColor(context.getResources().getColor(R.color.c2b3138));
        }
    }


    @Override
    public void onClick(View v) {
        // This view only registers itself on the collapsed bar, but the id check keeps other views
        // from toggling the panel.
        if (v.getId() == R.id.classtype_layout2) {
            if (opentype == 1) {//执行close收缩操作
                closeView();
            } else {
                openView();
            }
        }
    }

    public void openView() {
        if (opentype == 1) return;
        opentype = 1;
        // opentype can only be 2 after closeView has stored the measured height, so the expand
        // animation runs from 0 back to that height.
        createValueAnimate(typeLayout1, 0, height).start();
        typeLayout2.setVisibility(GONE);
    }

    public void closeView() {
        if (opentype == 2) return;
        opentype = 2;
        // Measuring with 0, 0 passes unspecified specs, which gives the layout's natural content
        // height as the start of the collapse animation.
        typeLayout1.measure(0, 0);
        height = typeLayout1.getMeasuredHeight();
        createValueAnimate(typeLayout1, typeLayout1.getMeasuredHeight(), 0).start();
        typeLayout2.setVisibility(View.VISIBLE);
        String tempS = selectItemAdapter1.getSelectedKeys() + "·"
                + selectItemAdapter2.getSelectedKeys() + "·"
                + selectItemAdapter3.getSelectedKeys() + "·"
                + selectItemAdapter4.getSelectedKeys() + "·"
                + selectItemAdapter5.getSelectedKeys();
        // The summary text changes only when some value is selected; with no selection the bar
        // keeps whatever text it showed before. Commas inside a row's values also become "·", so
        // row 1 values "A,B" with sort "C" read "A·B·C".
        if (!TextUtils.isEmpty(setSelStr())) {
            selectTv.setText(setSelStr().replaceAll(",", "·"));
        }
    }


    /**
     * Joins the non-empty selected values in row order, adding a "·" only between parts, so empty
     * rows never leave a leading or doubled separator.
     */
    private String setSelStr() {
        String result = "";
        if (!TextUtils.isEmpty(selectItemAdapter1.getSelectedVals()))
            result = selectItemAdapter1.getSelectedVals();
        if (!TextUtils.isEmpty(selectItemAdapter2.getSelectedVals())) {
            if (TextUtils.isEmpty(result)) result = selectItemAdapter2.getSelectedVals();
            else result = result + "·" + selectItemAdapter2.getSelectedVals();
        }

        if (!TextUtils.isEmpty(selectItemAdapter3.getSelectedVals())) {
            if (TextUtils.isEmpty(result)) result = selectItemAdapter3.getSelectedVals();
            else result = result + "·" + selectItemAdapter3.getSelectedVals();
        }

        if (!TextUtils.isEmpty(selectItemAdapter4.getSelectedVals())) {
            if (TextUtils.isEmpty(result)) result = selectItemAdapter4.getSelectedVals();
            else result = result + "·" + selectItemAdapter4.getSelectedVals();
        }

        if (!TextUtils.isEmpty(selectItemAdapter5.getSelectedVals())) {
            if (TextUtils.isEmpty(result)) result = selectItemAdapter5.getSelectedVals();
            else result = result + "·" + selectItemAdapter5.getSelectedVals();
        }
        return result;
    }


    /**
     * Runs a 300ms integer animation from start to end and writes each frame's value into the
     * view's height. The cast requires the view's layout params to be LinearLayout.LayoutParams;
     * any other type throws ClassCastException.
     */
    private ValueAnimator createValueAnimate(final LinearLayout view, int start, int end) {
        ValueAnimator ValueAnimator = android.animation.ValueAnimator.ofInt(start, end);
        ValueAnimator.setDuration(300);
        ValueAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);

            }
        });
        return ValueAnimator;
    }


    public void setClasstypeSelectCallback(ClasstypeSelectCallback classtypeSelectCallback) {
        this.classtypeSelectCallback = classtypeSelectCallback;
    }

    /**
     * Receives the current filter as a map from query key to the selected keys of that row.
     */
    public interface ClasstypeSelectCallback {

        void call(HashMap<String, Object> queryMap);

    }


}
