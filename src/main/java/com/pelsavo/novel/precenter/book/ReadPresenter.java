/*
 * Drives the reading screen's server calls for a book and chapter: ad configuration, coupons,
 * envelopes, reading tasks and their rewards, ad-free time, and the download of chapter content.
 * Most methods send book_id and chapter_num as GET parameters through HttpCall and pass the parsed
 * payload to a ReadView method; many ignore errors entirely. getReadTask is the shared refresh
 * point. getAllPrice, postReadTask and postJingpinReadTask call it after success, so their
 * refreshes obey the same welfare switch. loadChapter works apart from HttpCall and hands a batch
 * of chapters to ReadContentLoads.
 */
package com.pelsavo.novel.precenter.book;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.bean.shelf.RewardBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.ReadContentLoads;

import app.callback.event.FileCallback;
import reader.mvp.contract.ReadPresenter2;
import reader.mvp.contract.ReadView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadPresenter extends BasePresenter<ReadView> implements ReadPresenter2<ReadView> {


    /**
     * Assigns mView directly. Every callback below reads this field, so replacing or clearing it
     * changes where later responses go.
     */
    @Override
    public void setView(ReadView cvView) {
        this.mView = cvView;
    }

    @Override
    public void loadReadConfig(String book_id, String chapter_num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.GUANGGAOCONFIG_URL, new TypeToken<ComBaseBean<AdvertisementName>>(){},
                new HttpCallLinster() {
            // Errors and completion are ignored here, so the view hears nothing when the config
            // request fails.
            @Override
            public void success(ComBaseBean bean) {
                if (mView != null) {
                    AdvertisementName data = (AdvertisementName) bean.getData();
                    mView.showAdvertisement(data);
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    @Override
    public void checkNewPeople(String book_id, String chapter_num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        // Calls the CHECK_NEW_PEPLE_URL endpoint and expects a GiveCouponBean payload.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.CHECK_NEW_PEPLE_URL, new TypeToken<ComBaseBean<GiveCouponBean>>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // The try block catches a failed cast or any exception thrown by the view's
                // handler and only prints it. A null payload is skipped.
                if (mView != null)
                    try {
                        if (bean.getData() != null) {
                            mView.showCouponReceived((GiveCouponBean) bean.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void giveEnvelopes(String book_id, String chapter_num, String good_type, String redbag_id, String type, String read_time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        params.put("good_type", good_type);
        // type is sent whenever it is non-null, even if empty, while redbag_id needs a non-empty
        // value. read_time is tied to redbag_id as well, so a read_time passed without a redbag_id
        // is not sent.
        if (type != null)
            params.put("type", type);
        if (!TextUtils.isEmpty(redbag_id))
            params.put("redbag_id", redbag_id);
        if (!TextUtils.isEmpty(redbag_id)) {
            params.put("read_time", read_time);
        }

        // A non-null payload goes to showNoAdCoupon as a GiveCouponBean; any failure is ignored.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.REDBAG_GIVE_URL, new TypeToken<ComBaseBean<GiveCouponBean>>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                if (mView != null)
                    try {
                        if (bean.getData() != null) {
                            SmLog.info("成功，刷新广告配置");
                            mView.showNoAdCoupon((GiveCouponBean) bean.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void complete() {

            }
        });
    }


    @Override
    public void giveNewPeople(String book_id, String chapter_num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        // Uses the same two parameters as checkNewPeople, but the payload is parsed as a plain
        // Object and handed to showReward uncast.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.GIVE_NEW_PEPLE_URL, new TypeToken<ComBaseBean<Object>>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                if (mView != null)
                    try {
                        if (bean.getData() != null) {
                            mView.showReward(bean.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void getReadTask(String book_id, String chapter_num) {
        // Returns without a request when the welfare feature is off for this context. That also
        // silences the task-list refreshes triggered by other methods.
        if (!StateHelper.isOpenWelfare(mContext)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.GET_READTASK_URL, new TypeToken<ComBaseBean<ArrayList<ReadTaskItemBean>>>(){},
                new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean bean) {
                        // Unlike most success handlers here, this one also tolerates a null bean.
                        if (mView != null && bean != null && bean.getData() != null)
                            mView.showReadTask((ArrayList<ReadTaskItemBean>) bean.getData());
                    }

                    @Override
                    public void errorMsg(String msg) {
                        SmLog.info(msg);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    @Override
    public void getAllPrice(final String book_id, final String chapter_num) {
        // book_id and chapter_num are final because the success callback reuses them for
        // getReadTask.
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.GET_ALL_PRICE_URL, new TypeToken<ComBaseBean<RewardBean>>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // The task-list refresh and complete() run only while a view is attached. The
                // reward is shown only when the payload is non-null.
                if (mView != null) {
                    getReadTask(book_id, chapter_num);
                    mView.complete();
                    try {
                        if (bean.getData() != null) {
                            mView.showDoubleReward((RewardBean) bean.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
                // Here the toast is shown even with no view attached, unlike getList in
                // AuthorPrecenter.
                MyApplication.getInstance().showToast(msg);
                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }
        });
    }

    @Override
    public void refshAd(String book_id, String chapter_num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        // The raw ComBaseBean token means the payload is never read. Success alone triggers
        // onNoAdReward.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.GIVENO_ADTIME_URL, new TypeToken<ComBaseBean>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                SmLog.info("成功，刷新广告配置");
                if (mView != null)
                    mView.onNoAdReward();
            }

            @Override
            public void errorMsg(String msg) {
                SmLog.info(msg);
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void postReadTask(String book_id, String chapter_num, String read_time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        params.put("read_time", read_time);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.POSTREADTASK_URL, new TypeToken<ComBaseBean>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // A success reports the reading-time reward and reloads the task list with the
                // outer arguments. A failure calls onReadTaskReady instead and drops the message.
                if (mView != null) {
                    mView.onReadTaskReward();
                    SmLog.info("更新时间奖励");
                    getReadTask(book_id, chapter_num);
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.onReadTaskReady();
                }
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void postJingpinReadTask(String book_id, String chapter_num, String task_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        params.put("chapter_num", chapter_num);
        params.put("task_id", task_id);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.JING_BOOK_READTASK_URL, new TypeToken<ComBaseBean>(){},
                new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // The reward signal and the task-list refresh follow success; errors are ignored.
                if (mView != null) {
                    mView.showJingpinReward();
                    getReadTask(book_id, chapter_num);
                }
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void loadChapter(String book_id, List<TxtChapter> chapters, String nowpage) {
        // chapters must be non-empty, because the log line reads element 0. ReadContentLoads is
        // constructed with the chapter count.
        ReadContentLoads loads = new ReadContentLoads(chapters.size());
        SmLog.info("loadbook===" + chapters.size() + "======name=" + chapters.get(0).getChapter_num() + "===" + chapters.get(0).getTitle() + "==nowpage==" + nowpage);
        // nowpage is passed last to loadContent2. onFile reports the finished batch through
        // onChapterLoadFinish; onPath reports a failure through onChapterLoadError, and its
        // message is only logged.
        loads.loadContent2(book_id, chapters, new FileCallback() {
            @Override
            public void onFile(File file) {
                if (mView != null) {
                    SmLog.info("loadbook=tag=======完成回调");
                    mView.onChapterLoadFinish();
                }
            }

            @Override
            public void onPath(String msg) {
                SmLog.info("loadbook=tag=======sss==" + msg);
                if (mView != null)
                    mView.onChapterLoadError();
            }
        }, nowpage);
    }
}
