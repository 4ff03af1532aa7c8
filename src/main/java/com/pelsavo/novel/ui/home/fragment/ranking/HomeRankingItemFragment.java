/*
 * Shows one page of ranking books in a two-column grid. getInstance packs the book list, the page
 * index and the parent index into the fragment's arguments. The base fragment calls init, which
 * runs initView: it reads those values back, builds the adapter over bookItemBeans and only then
 * fills that list from the arguments. rershData lets the parent fragment swap in a new list later.
 */
package com.pelsavo.novel.ui.home.fragment.ranking;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.book.BookListItemAdapter;
import com.pelsavo.novel.app.BaseMvpFragment;
import com.pelsavo.novel.bean.book.BookItemBean;

import support.novel.app.ui.home.fragment.ranking.RankingGridLayoutManager;

import java.util.ArrayList;

/***
 * 排行榜item
 */
@Deprecated
public class HomeRankingItemFragment extends BaseMvpFragment {

    public RecyclerView recyclerView;

    public BookListItemAdapter adapter;

    /**
     * The adapter is built over this list, which is only cleared and refilled in place and never
     * replaced, so initView and rershData both change the same object the adapter was given.
     */
    public ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();

    public int index = 0;

    public int parentindex = 0;

    /***
     * 初始化
     */
    public static HomeRankingItemFragment getInstance(ArrayList<BookItemBean> datas, int indexs, int parentindexs) {
        HomeRankingItemFragment fragment = new HomeRankingItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", datas);
        args.putInt("index", indexs);
        args.putInt("parentindex", parentindexs);
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 初始化控件
     */
    private void initView() {
        recyclerView = mRootView.findViewById(R.id.home_rankinglist_lv);
        index = getArguments().getInt("index");
        parentindex = getArguments().getInt("parentindex");
        adapter = new BookListItemAdapter(getContext(), bookItemBeans,
                index, parentindex);
        RankingGridLayoutManager rankingGridLayoutManager = new RankingGridLayoutManager(this,
                getContext(), 2);
        recyclerView.setLayoutManager(rankingGridLayoutManager);
        recyclerView.setAdapter(adapter);
        if (getArguments() != null) {
            ArrayList<BookItemBean> datas = (ArrayList<BookItemBean>) getArguments().getSerializable("list");
            if (datas != null) {
                // Clearing first means a repeated init shows the argument list once instead of
                // appending it a second time.
                bookItemBeans.clear();
                bookItemBeans.addAll(datas);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void init() {

        initView();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_ranking_item_layout;
    }

    /***
     * 重新数据
     */
    public void rershData(ArrayList<BookItemBean> datas) {
        bookItemBeans.clear();
        bookItemBeans.addAll(datas);
        // adapter stays null until initView runs, so a refresh before then changes only the list,
        // and initView later replaces it with the argument list.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
