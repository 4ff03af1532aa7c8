package com.pelsavo.novel.precenter.home;

import com.renlemex.base.mvp.BasePresenter;

import app.novel.ui.contract.home.HomeRankingPresenterContract;
import com.pelsavo.novel.view.home.HomeRankingListContract;

/**
 * Presenter with no behaviour of its own, typed on the ranking list's view.
 */
public class HomeRankingPrecenter extends BasePresenter<HomeRankingListContract.View> implements HomeRankingPresenterContract<HomeRankingListContract.View> {

}
