/*
 * Presenter for the home featured page. Three loaders fetch paged featured books, class types and
 * a "guess you like" list, and pass each result to the view behind an mView null check. setChannel
 * sends the user's channel choice. On success it updates the cached user info and the reader page
 * style, posts EventBus events and saves the choice locally per uid. Each request's complete
 * callback ends in the view's complete(). Errors go to showError, except in setChannel, which
 * shows them as a toast.
 */
package com.pelsavo.novel.precenter.home;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;

import app.novel.main.event.MessageEvent;
import app.model.Offset;
import app.novel.core.contract.home.HomeHotContract;
import app.novel.core.contract.home.HomeHotView;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页-精选预处理页面
 */
public class HomeHotPrecenter extends BasePresenter<HomeHotView> implements HomeHotContract<HomeHotView> {
    //首页精选数据
    @Override
    public void loadJingxuanBooks(int channel, int jx) {
        // jx is sent as the page number, with 10 books per page.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tab", channel);
        paramsMap.put("page", jx);
        paramsMap.put("size", 10);
        // Unlike the other loaders here, the book list arrives wrapped in ComOutData, so the token
        // nests three generic levels.
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.HOME_JINGXUAN_URL,
                new TypeToken<ComBaseBean<ComOutData<ArrayList<BookItemBean>>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            // The list is read from the ComOutData wrapper. A null data field
                            // shows an empty list.
                            ComOutData outData = (ComOutData) data.getData();
                            mView.showHotBooks(outData != null ? outData.getList() : new ArrayList<BookItemBean>());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                            // showLoadingHeader runs after showError so the view can roll back its
                            // paging state for this channel.
                            mView.showLoadingHeader();
                        }
                    }
                });
    }

    /**
     * Sends only the tab, with no paging. The list is passed to showClassTypes unchecked, so it
     * may be null.
     */
    @Override
    public void loadClassTypes(String channel) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tab", channel);
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.HOME_BOOKCLASSTYPE_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeClassTypeBean>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            mView.showClassTypes((ArrayList<HomeClassTypeBean>) data.getData());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                        }
                    }
                });
    }

    /**
     * Always asks for the first page of 18 books. The parsed list is passed on unchecked, so it
     * may be null.
     */
    @Override
    public void loadGuessLike(int channel) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tab", channel);
        paramsMap.put("page", 1);
        paramsMap.put("size", 18);
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.GUSSLIKE_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            ArrayList<BookItemBean> LikeBeanList = (ArrayList<BookItemBean>) data.getData();
                            mView.showGuessBooks(LikeBeanList);
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                        }
                    }
                });
    }

    /**
     * channel is final so the listener can read it after the response arrives. It is sent as a
     * string under "attribution".
     */
    @Override
    public void setChannel(final int channel) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("attribution", "" + channel);
        // The raw ComBaseBean token means only the success or failure of the call is used, and the
        // payload is ignored.
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.SET_CHANNEL_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                MyApplication.getInstance().showToast("已设置，在我的页面可改");
                // Only a logged-in user has cached info to update. The attribution is written back
                // through saveInfoObj so later reads of the user info return the new channel.
                if (UserInfoHelper.getInstance().isLogin(mContext)) {
                    UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(mContext);
                    userInfoBean.setAttribution(channel);
                    UserInfoHelper.getInstance().saveInfoObj(mContext, userInfoBean);
                }
                EventBus.getDefault().post(new Offset(10));
                ReadSettingManager readSettingManager = ReadSettingManager.getInstance();
                // Channel 1 picks page style 0 and posts "homechanneltype1". Every other value,
                // such as 2, picks style 6 and posts "homechanneltype2".
                if (channel == 1) {
                    readSettingManager.setPageStyle(0);
                    EventBus.getDefault().post(new MessageEvent("homechanneltype1", new Object()));
                } else { //设置背景
                    readSettingManager.setPageStyle(6);
                    EventBus.getDefault().post(new MessageEvent("homechanneltype2", new Object()));
                }
                // The key is the current uid joined with a fixed suffix, so each user on the
                // device keeps their own saved channel.
                AppReadFiled.getInstance().saveInt(mContext, UserInfoHelper.getInstance().getUid(mContext) + "yukepianhao", channel);
                // The channel layout is hidden only on success. On error the message is shown as a
                // toast and the layout stays.
                mView.hideChannelLayout();
            }

            @Override
            public void complete() {
                mView.complete();
            }

            @Override
            public void errorMsg(String msg) {
                MyApplication.getInstance().showToast(msg);
            }
        });
    }
}
