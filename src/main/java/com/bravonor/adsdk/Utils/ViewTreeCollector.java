/*
 * Flattens a view hierarchy and turns each view into a Record holding its class name, its own and
 * its parent's identifiers, its bounds and the window size from GlobalConstants. Records go one at
 * a time to a RecordListener. collectChildViews builds the list first, and reportViewRecords ends
 * with an extra call that carries a null record.
 */
package com.bravonor.adsdk.Utils;

import android.view.View;
import android.view.ViewGroup;

import com.bravonor.adsdk.bean.NativeElementData;
import com.bravonor.adsdk.bean.Record;
import com.bravonor.adsdk.global.GlobalConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 遍历给定 root View 下的所有子 View 并生成 Record 并上报
 */
public class ViewTreeCollector {

    /**
     * 递归收集子 View 节点
     */
    public static List<View> collectChildViews(View view) {
        List<View> list = new ArrayList<>();
        // Input that is not a ViewGroup yields an empty list. The root itself is never included,
        // only its descendants, in depth-first pre-order.
        if (!(view instanceof ViewGroup)) return list;

        ViewGroup parent = (ViewGroup) view;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            list.add(child);
            list.addAll(collectChildViews(child));
        }
        return list;
    }

    /**
     * 遍历列表，生成 Record 并回调
     */
    public static void reportViewRecords(List<View> views, NativeElementData.RecordListener listener) {
        for (int i = 0; i < views.size(); i++) {
            Record record = new Record();
            View v = views.get(i);

            String viewStr = v.toString();
            // Each view needs a non-null parent here, which holds for views returned by
            // collectChildViews.
            String parentStr = v.getParent().toString();

            // 解析控件名、父控件 ID 和控件 ID
            record.setWidgetName(viewStr.substring(0, viewStr.indexOf("{")));
            // Parsing depends on View.toString() giving the class name, '{', a hex identifier and
            // then a space, so the text between '{' and the first space is taken as the ID.
            record.setParentID(parentStr.substring(parentStr.indexOf("{") + 1, parentStr.indexOf(" ")));
            record.setWidgetID(viewStr.substring(viewStr.indexOf("{") + 1, viewStr.indexOf(" ")));

            record.setWindowH(GlobalConstants.Height);
            record.setWindowW(GlobalConstants.Width);
            record.setLeft(v.getLeft());
            record.setTop(v.getTop());
            record.setRight(v.getRight());
            record.setBottom(v.getBottom());

            record.setWidth(v.getRight() - v.getLeft());
            record.setHeight(v.getBottom() - v.getTop());

            // 上报每个 Record
            listener.record(record, i, views.size());

            // 上报结束回调（最后一条）
            if (i == views.size() - 1) {
                // The end marker has a null record and index equal to size. An empty list produces
                // no listener calls at all.
                listener.record(null, views.size(), views.size());
            }
        }
    }

}
