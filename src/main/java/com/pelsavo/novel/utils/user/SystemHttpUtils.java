/*
 * Static helpers that call the app's book and user HTTP endpoints and pass the results to
 * callbacks, plus background tasks that download book text files. Each request builds a parameter
 * map and names a base URL and an endpoint. It also passes a TypeToken so that HttpCall parses the
 * reply into ComBaseBean. The listener's success, errorMsg and complete methods then update the UI
 * (loading dialog, toasts), local flags and EventBus. addBookShelf chains into finishTask and
 * updataBookShelf, so adding a book can also complete a task and upload reading progress. A
 * download runs a task on ThreadManager; the task builds a FileDownloadManager with a listener
 * that holds the task for its callback, path and notification title.
 */
package com.pelsavo.novel.utils.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sm.lib.download.FileDownloadManager;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.dialog.bean.RewardDialogData;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.shelf.RewardBean;
import com.pelsavo.novel.customview.dialog.ShelfAdReawDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.file.MyNotificationUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import app.model.RequestParams;
import app.sign.RewardDialogQueue;
import app.reader.core.callback.CallBack;
import app.novel.main.callback.DownloadCallBack;
import app.reader.core.callback.TxtDownloadCallBack;
import app.reader.core.callback.request.BookDetailCallBack;
import app.reader.core.callback.request.RewardCallBack;
import module.novel.app.event.BookListEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

public class SystemHttpUtils {

    /**
     * Fetches a book's details and resets the reading-state fields before handing over the bean.
     * The error branch is empty, so callBack is never called when the request fails.
     */
    public static void getBookDeatial(String bookId, BookDetailCallBack callBack) {
        HashMap map = new HashMap();
        map.put("book_id", bookId);
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.BOOKDEATIAL_URL, new TypeToken<ComBaseBean<CollBookBean>>() {
        }, new HttpCallLinster<ComBaseBean<CollBookBean>>() {
            @Override
            public void complete() {

            }

            @Override
            public void success(ComBaseBean<CollBookBean> data) {
                CollBookBean collBookBean = data.getData();
                // Shelf state starts at 0 and becomes 1 only when the server's is_bookrack is
                // exactly 1. Open state 3, last-read time now, read number "0" and last chapter
                // "1" always overwrite whatever the server sent.
                collBookBean.setShelfstate(0);
                collBookBean.setOpenread(3);
                collBookBean.setLastRead(System.currentTimeMillis());
                collBookBean.setHanveReadNumber("0");
                collBookBean.setLastChapter("1");
                if (collBookBean.getIs_bookrack() == 1) {//是否是书架中的
                    collBookBean.setShelfstate(1);
                }
                if (TextUtils.isEmpty(collBookBean.getRead_words())) {
                    collBookBean.setRead_words("0");
                }
                callBack.call(collBookBean);
            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });

    }

    //下载txt文件
    public static void downBookFile(String url, String bookName, DownloadCallBack callBack) {
        // The file name comes from the CRC32 of the url plus the book name, so the same url and
        // name always map to the same path.
        String filePath = FileUtils.getDownTxtFilePath(MyMd5Utils.crc32(url), bookName);

        File file = new File(filePath);
        String title = "《" + bookName + "》下载";
        // The notification is set up under this title before the task starts.
        // BookFileDownloadListener later updates and cancels it using the same title string.
        MyNotificationUtils.get().init(MyApplication.getInstance(), title);
        ThreadManager.getInstance().execute(new BookFileDownloadTask(title, callBack, filePath, url, file));
    }
    //下载txt文件
    public static void downBookFile2(String url, String bookName, TxtDownloadCallBack callBack) {
        String filePath = FileUtils.getDownTxtFilePath(MyMd5Utils.crc32(url), bookName);

        File file = new File(filePath);
        ThreadManager.getInstance().execute(new TxtFileDownloadTask(callBack, filePath, url, file));
    }

    /**
     * 日历提醒添加成功后上报 (popup/setCalendarNotice): the popup's id and the reminder's day.
     */
    public static void notifySetDay(String id, String dueDate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("due_date", dueDate);
        // All listener methods are empty, so the outcome of this report is discarded.
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.HOME_NOTICE_SET_DAY_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster() {

            @Override
            public void complete() {

            }

            @Override
            public void success(ComBaseBean data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    /**
     * Does nothing for a logged-out user. On success it stores the current uid under "addbooktask"
     * whatever task_id was sent; addBookShelf compares against that value. It then posts a
     * "welfare_refresh" event.
     */
    public static void finishTask(Context context, String task_id) {
        if (UserInfoHelper.getInstance().isLogin(context)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("task_id", task_id);
            HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.JING_BOOK_READTASK_URL, new TypeToken<ComBaseBean>() {
            }, new HttpCallLinster() {

                @Override
                public void complete() {

                }

                @Override
                public void success(ComBaseBean data) {
                    AppReadFiled.getInstance().saveString(context, "addbooktask", UserInfoHelper.getInstance().getUid(context));
                    //此时回调刷新福利中心的数据
                    EventBus.getDefault().post(new RequestParams("welfare_refresh"));
                }

                @Override
                public void errorMsg(String errorMsg) {

                }
            });
        }
    }

    /**
     * Adds a book to the server-side shelf; position is sent to the server and also selects the
     * download toast. Callback code 1 means success and 2 means failure.
     */
    public static void addBookShelf(Context context, String book_id,String position , AddBookCallBack callBack) {
        HashMap map = new HashMap();
        map.put("book_id", book_id);
        map.put("position", position);

        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.ADD_BOOK_SHELF_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster<ComBaseBean>() {

            @Override
            public void complete() {

            }

            @Override
            public void success(ComBaseBean data) {
                try {
                    if (callBack != null) {
                        // Success is reported to the caller before the follow-up steps run.
                        // Exceptions from those later steps are caught below and never reach the
                        // callback.
                        callBack.call(1);
                    }
                    // Example: the stored value is uid "A" and user "B" adds a book, so the values
                    // differ and task "16" is reported. Once that report succeeds it stores "B",
                    // and B's later adds skip this step.
                    if (AppReadFiled.getInstance().getString(context, "addbooktask").equals(UserInfoHelper.getInstance().getUid(context))) {
                        //已经完成过加入书架任务
                    } else {
                        finishTask(context, "16");
                    }
                    // position must be non-null; a null here throws, is caught below, and also
                    // skips the progress upload.
                    if(position.equals("down")){
                        ToastUtils.getInstance().show(context,"下载完成，已加入书架");
                    }

                    //加入书架后上传当前阅读进度
                    CollBookBean collBookBean = BookRepository.getInstance().getCollBook(book_id);
                    // Progress comes from the locally stored bean. If the repository has no bean
                    // for book_id, the resulting exception is caught below and no progress is
                    // uploaded.
                    updataBookShelf(collBookBean, collBookBean.getRead_words(), null, collBookBean.getRead_chapter());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void errorMsg(String errorMsg) {
                // Unlike updataBookShelf, this method shows the error toast and reports code 2
                // even when no further steps run.
                MyApplication.getInstance().showToast(errorMsg);
                if (callBack != null)
                    callBack.call(2);
            }
        });
    }

    /**
     * Uploads reading progress for a book. read_words and read_last_chapter come from the caller,
     * while the page and read_prop come from the bean. It returns without calling callBack when
     * the book is not on the local shelf or read_prop is empty, so callers must not wait on the
     * callback in those cases.
     */
    public static void updataBookShelf(CollBookBean collBookBean, String read_words, AddBookCallBack callBack, int read_last_chapter) {
        if(!BookShelfSaveUtils.isAddShelf(collBookBean.get_id())){
            return;
        }
        //增加本地存储判断  如果没有read_pro  不提交书架
        if(TextUtils.isEmpty(collBookBean.getRead_prop())){
            return;
        }
        HashMap map = new HashMap();
        map.put("book_id", collBookBean.get_id());
        map.put("read_words", ""+read_words);//在读单词数
        map.put("read_last_chapter", ""+read_last_chapter);//最后读到的是第几章
        map.put("read_last_chapter_page", collBookBean.getRead_last_chapter_page());//当前章第几页
        map.put("read_prop", collBookBean.getRead_prop());//阅读进度
        if (map.get("read_prop") == null) {
            return;
        }
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.UPDATA_BOOK_SHELF_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster<ComBaseBean>() {
            @Override
            public void complete() {

            }

            @Override
            public void success(ComBaseBean data) {
                // Posted on every success, even when callBack is null.
                EventBus.getDefault().post(new BookListEvent(1));
                if (callBack != null) {
                    try {
                        callBack.call(1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                // Failures are shown and reported only when a callback was given. addBookShelf
                // passes null, so a failed progress upload there stays silent.
                if (callBack != null) {
                    MyApplication.getInstance().showToast(errorMsg);
                    callBack.call(2);
                }
            }
        });

    }

    /**
     * Used by addBookShelf, updataBookShelf and loginOut; loginOut only ever passes 1.
     */
    public interface AddBookCallBack {
        void call(int code);//1,成功，2,失败
    }

    /**
     * Sends an empty parameter map to the user base URL. The dialog shown here is dismissed in
     * complete. callBack is called without a null check, and on failure only a toast appears, with
     * no callback.
     */
    public static void loginOut(Context context, AddBookCallBack callBack) {
        DialogHelper.getInstance().show(context, "正在退出登录...");
        HashMap map = new HashMap();

        HttpCall.create().get(map, HttpContents.USER_BASE_URL, HttpContents.LOGINOUT_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster<ComBaseBean>() {

            @Override
            public void complete() {
                DialogHelper.getInstance().dismiss();
            }

            @Override
            public void success(ComBaseBean data) {
                callBack.call(1);
            }

            @Override
            public void errorMsg(String errorMsg) {
                MyApplication.getInstance().showToast(errorMsg);

            }
        });
    }


    public static void getCuigeng(Context context, String book_id, String chapter, CallBack callBack) {
        HashMap map = new HashMap();
        map.put("book_id", book_id);
        map.put("chapter_num", chapter);
        DialogHelper.getInstance().show(context, "正在催更...");

        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.CUIGENG_URL, new TypeToken<ComBaseBean<Object>>() {
        }, new HttpCallLinster<ComBaseBean<Object>>() {

            @Override
            public void complete() {
                DialogHelper.getInstance().dismiss();
            }

            @Override
            public void success(ComBaseBean data) {
                DialogHelper.getInstance().dismiss();
                // The saved key is book_id and chapter joined with no separator: book "12" and
                // chapter "3" give "123".
                BookShelfSaveUtils.saveUrgeMoreDay(book_id + chapter);
                MyApplication.getInstance().showToast("催更成功");
                if (callBack != null) {
                    callBack.call(1);
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                DialogHelper.getInstance().dismiss();
                MyApplication.getInstance().showToast(errorMsg);

            }
        });
    }

    /**
     * type picks the endpoint: 1 is gold, 2 is video gold, 3 is double video gold and 4 is the
     * read-task URL. Any other value leaves url as the empty string, and the request is still
     * sent.
     */
    public static void rewardGold(Activity activity, String task_id, int type, RewardCallBack callBack) {
        try {
            DialogHelper.getInstance().show(activity, "奖励发放中...");
            HashMap map = new HashMap();
            map.put("task_id", task_id);
            String url = "";
            if (type == 1) {
                url = HttpContents.REWARD_GOLD_URL;
            } else if (type == 3) {
                url = HttpContents.REWARD_VIDEO_DOUBLE_GOLD_URL;//双倍
            } else if (type == 2) {
                url = HttpContents.REWARD_VIDEO_GOLD_URL;
            }else if (type == 4) {
                url = HttpContents.JING_BOOK_READTASK_URL;
            }
            HttpCall.create().get(map, HttpContents.BASE_URL, url, new TypeToken<ComBaseBean<RewardBean>>() {
            }, new HttpCallLinster<ComBaseBean<RewardBean>>() {
                @Override
                public void complete() {
                    DialogHelper.getInstance().dismiss();
                }

                @Override
                public void success(ComBaseBean<RewardBean> data) {
                    DialogHelper.getInstance().dismiss();
                    // Nothing is shown when the data or the activity is null. For type 1,
                    // callBack.success runs before ShelfAdReawDialog shows the award. Types 2 to 4
                    // enqueue a RewardDialogData: the award for type 2, the reward coin for type
                    // 3, and the reward gold for type 4, which also calls callBack.success.
                    if (data != null) {
                        try {
                            if (data.getData() != null && activity != null) {
                                RewardBean rewardBean = data.getData();
                                if (type == 1) {
                                    if (callBack != null)
                                        callBack.success();
                                    new ShelfAdReawDialog(activity, task_id, rewardBean.getAward()).show();
                                } else {
                                    String award = rewardBean.getAward();
                                    if (type == 3) {
                                        award = rewardBean.getRewardCoin();
                                    }
                                    if(type==4){
                                        award = rewardBean.getRewardGold();
                                        if (callBack != null)
                                            callBack.success();
                                    }
                                    new RewardDialogQueue(activity).enqueue(new RewardDialogData(award, 1));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SmLog.info(e.toString());
                        }
                    }
                }

                @Override
                public void errorMsg(String errorMsg) {
                    DialogHelper.getInstance().dismiss();
                    MyApplication.getInstance().showToast(errorMsg);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request; the network
            // callbacks have their own handling.
            e.printStackTrace();
        }
    }

    /**
     * Carries everything BookFileDownloadListener needs; filePath and file name the same path.
     */
    public static final class BookFileDownloadTask implements Runnable {
        public final String title;
        public final DownloadCallBack callBack;
        public final String filePath;
        public final String url;
        public final File file;

        public BookFileDownloadTask(String title, DownloadCallBack callBack, String filePath, String url, File file) {
            this.title = title;
            this.callBack = callBack;
            this.filePath = filePath;
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            FileDownloadManager fileDownloadManager;
            FileDownloadManager.FileDownloadListener downloadListener = new BookFileDownloadListener(this);
            fileDownloadManager = new FileDownloadManager(MyApplication.getInstance(), downloadListener);
            // The target path is split into its parent directory and file name, which are passed
            // to the download call.
            fileDownloadManager.download(url, file.getParent(), file.getName());
        }
    }

    public static final class TxtFileDownloadTask implements Runnable {

        public final TxtDownloadCallBack callBack;
        public final String filePath;
        public final String url;
        public final File file;

        public TxtFileDownloadTask(TxtDownloadCallBack callBack, String filePath, String url, File file) {
            this.callBack = callBack;
            this.filePath = filePath;
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            FileDownloadManager fileDownloadManager;
            FileDownloadManager.FileDownloadListener downloadListener = new TxtFileDownloadListener(this);
            fileDownloadManager = new FileDownloadManager(MyApplication.getInstance(), downloadListener);
            fileDownloadManager.download(url, file.getParent(), file.getName());
        }
    }

    /**
     * Both outcomes cancel the notification by title and pass the task's filePath rather than the
     * path reported by the download. Code 1 means success and 2 means failure, and each reports
     * progress 100.0f.
     */
    public static class BookFileDownloadListener implements FileDownloadManager.FileDownloadListener {
        public final BookFileDownloadTask task;

        public BookFileDownloadListener(BookFileDownloadTask task) {
            this.task = task;
        }

        @Override
        public void onSucceed(String s, String fileName, String filePath) {
            MyNotificationUtils.get().cancelAll(task.title);
            task.callBack.call(1, 100.0f, task.filePath);
        }

        @Override
        public void onFail(String error) {
            MyNotificationUtils.get().cancelAll(task.title);
            MyApplication.getInstance().showToast("文件下载失败");
            SmLog.info("xutil====onError=-=" + error);
            task.callBack.call(2, 100.0f, task.filePath);
        }

        @Override
        public void onProgressChange(String sUrl, String progress) {
            // The progress string is parsed and truncated: "42.7" becomes 42. A non-numeric string
            // throws NumberFormatException.
            float progressF = Float.parseFloat(progress);
            MyNotificationUtils.get().updateProgress(MyApplication.getInstance(), task.title, (int) progressF, null);
            SmLog.info("xutil====onLoading==" + progressF);
        }
    }

    /**
     * Codes passed to the callback: 1 is success and 2 is failure, both with "100" and the task's
     * path. Code 3 carries the raw progress string with an empty path.
     */
    public static class TxtFileDownloadListener implements FileDownloadManager.FileDownloadListener {
        public final TxtFileDownloadTask task;

        public TxtFileDownloadListener(TxtFileDownloadTask task) {
            this.task = task;
        }

        @Override
        public void onSucceed(String url, String fileName, String filePath) {
            task.callBack.call(1, "100", task.filePath);

        }

        @Override
        public void onFail(String error) {
            MyApplication.getInstance().showToast("解析失败，请重试");
            SmLog.warn("xutil====onError=-=" + error);
            task.callBack.call(2, "100", task.filePath);

        }

        @Override
        public void onProgressChange(String url, String progress) {
            task.callBack.call(3,progress,"" );
        }
    }
}
