package com.pelsavo.novel.precenter.classify;

import com.renlemex.base.mvp.BasePresenter;

import app.novel.core.contract.classify.ClassifyChannelContract;

/**
 * 最新分类频道
 */
public class ClassifyChannelPrecenter extends BasePresenter<Object> implements ClassifyChannelContract<Object> {
}
