package app.sign;

import android.app.Activity;
import android.content.Context;

import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.dialog.api.configure.RecommendConfigApi;
import com.renlemex.dialog.api.configure.SelrifenDetailsApi;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import java.util.HashMap;

import app.selrifen.dialog.SelrifenDialog;
import d.k.b.callback.ResultCallback;

/**
 * 悬浮窗管理: shows the floating entry (selrifen) that the popup config names for a page, loading
 * its details once per selrifen id, keeps its task progress current, and opens what it links to.
 */
public class SelrifenManager {

    private static SelrifenManager instance;

    private final HashMap<Integer, SelrifenDetailsApi.Data> cache = new HashMap<>();
    private SelrifenDialog dialog;
    private String showPage = "";
    private int showId = 0;
    private boolean requesting = false;
    private int requestingId = 0;

    public static SelrifenManager getInstance() {
        if (instance == null) {
            instance = new SelrifenManager();
        }
        return instance;
    }

    /** MainActivity's tabs: home, cate, welfare (when the welfare switch is on), shelf, my. */
    public void showTab(Activity activity, int index) {
        String page;
        if (index == 0) {
            page = "home";
        } else if (index == 1) {
            page = "cate";
        } else if (QqjInitInfoHelper.isOpenWelfare(activity)) {
            page = index == 2 ? "welfare" : index == 3 ? "shelf" : "my";
        } else {
            page = index == 2 ? "shelf" : "my";
        }
        showSelrifen(activity, page);
    }

    public void showSelrifen(Activity activity, String page) {
        trackPage(activity, page);
        RecommendConfigApi.Data config = RecommendDialogHelper.getInstance().findDataByPage(activity, page);
        if (config == null || config.selrifenId == 0) {
            dismissDialog();
            showId = 0;
            return;
        }
        // The same float already shown stays in place.
        if (dialog != null && showId == config.selrifenId) {
            return;
        }
        dismissDialog();
        showId = config.selrifenId;
        SelrifenDetailsApi.Data data = cache.get(config.selrifenId);
        if (data != null) {
            show(activity, page, data);
        } else {
            request(activity, page, config);
        }
    }

    /** The page now in front; a details answer for another page is kept but not shown. */
    public void trackPage(Activity activity, String page) {
        showPage = page;
    }

    /** Reading time, chapter ads or listening time changed: the shown float updates its progress. */
    public void recycleDialog() {
        if (dialog != null) {
            dialog.updateProgress();
        }
    }

    /** The popup config was renewed: details are loaded again. */
    public void clearCache() {
        cache.clear();
    }

    /** A task float (link type 10) claims its task's reward; any other opens its link. */
    public static void claimReward(Context context, SelrifenDetailsApi.Data data) {
        if (data.link_type == 10 && data.taskInfo != null) {
            TaskActionHelper.claim(context, data.taskInfo.taskId);
            return;
        }
        HomeFloatDetailsBean bean = new HomeFloatDetailsBean();
        bean.setLink_type(data.link_type);
        bean.setLink_url(data.linkUrl);
        bean.setPath(data.path);
        bean.setLoginTag(data.isLogin);
        bean.setAppName(data.appName);
        bean.setPackageName(data.packageName);
        IntentUtils.floatIntent(context, bean);
    }

    private void request(final Activity activity, final String page, final RecommendConfigApi.Data config) {
        if (requesting && requestingId == config.selrifenId) {
            return;
        }
        requesting = true;
        requestingId = config.selrifenId;
        SelrifenDetailsApi.Params params = new SelrifenDetailsApi.Params();
        params.selrifen_id = "" + config.selrifenId;
        params.position = "" + config.position;
        new SelrifenDetailsApi().request(activity, params, new ResultCallback<SelrifenDetailsApi.Results>() {
            @Override
            public void onSuccess(SelrifenDetailsApi.Results results) {
                if (requestingId == config.selrifenId) {
                    requesting = false;
                }
                if (results == null || results.data == null) {
                    return;
                }
                cache.put(config.selrifenId, results.data);
                if (page.equals(showPage) && showId == config.selrifenId && !activity.isFinishing()) {
                    dismissDialog();
                    show(activity, page, results.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (requestingId == config.selrifenId) {
                    requesting = false;
                }
            }
        });
    }

    private void show(Activity activity, String page, SelrifenDetailsApi.Data data) {
        dialog = new SelrifenDialog(activity);
        dialog.bindData(page, data);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
