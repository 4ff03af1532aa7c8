package com.pelsavo.novel.precenter.classify;

import com.renlemex.base.mvp.BasePresenter;

import app.novel.core.contract.classify.ClassifyChannelContract;
import com.pelsavo.novel.view.classify.ClassifyChannelContruct;

/**
 * 最新分类频道
 */
public class ClassifyChannelPrecenter extends BasePresenter<ClassifyChannelContruct.View> implements ClassifyChannelContract<ClassifyChannelContruct.View> {
}
