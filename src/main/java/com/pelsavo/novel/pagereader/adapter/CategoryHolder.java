/*
 * Binds a chapter title into the category item layout. onBind always resets the row to unselected
 * in the c989fa6 colour, so a recycled view never keeps its highlight. setSelectedChapter applies
 * the fe7033 colour and the selected state.
 */
package com.pelsavo.novel.pagereader.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.view.TxtChapter;

public class CategoryHolder extends ViewHolderImpl<TxtChapter> {

    public TextView mTvChapter;

    @Override
    public void initView() {
        mTvChapter = findById(R.id.category_tv_chapter);
    }

    public void setSelectedChapter() {
        //已读变红色
        // 且设置title滚动效果
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.fe7033));
        mTvChapter.setSelected(true);
    }

    @Override
    public void onBind(TxtChapter value, int pos) {
        // The cache lookup is skipped when the chapter has no book id.
        if (value.getBookId() != null)
            BookManager.isChapterCached(value.getBookId(), value.getTime(), value.getTitle());
        mTvChapter.setSelected(false);
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.c989fa6));
        mTvChapter.setText(value.getTitle());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_category;
    }

}
