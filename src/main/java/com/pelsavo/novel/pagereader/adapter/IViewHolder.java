package com.pelsavo.novel.pagereader.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item contract: createItemView, then initView, then onBind for each data item.
 */
public interface IViewHolder <T>{
    /**
     * 创建Item的View
     *
     * @return Item的View
     */
    View createItemView(ViewGroup parent);

    /**
     * 绑定控件
     */
    void initView();

    /**
     * 触发条目点击
     */
    void onClick();

    /**
     * 绑定数据
     *
     * @param value    数据
     * @param position 位置
     */
    void onBind(T value, int position);
}
