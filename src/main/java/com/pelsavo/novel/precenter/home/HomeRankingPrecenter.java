package com.pelsavo.novel.precenter.home;

import com.renlemex.base.mvp.BasePresenter;

import app.novel.ui.contract.home.HomeRankingPresenterContract;

/**
 * Presenter with no behaviour of its own, typed on Object.
 */
public class HomeRankingPrecenter extends BasePresenter<Object> implements HomeRankingPresenterContract<Object> {

}
