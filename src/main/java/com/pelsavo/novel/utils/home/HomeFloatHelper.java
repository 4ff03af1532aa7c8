/*
 * Shows a floating dialog for the current bottom tab, driven by a per-tag config from
 * RecommendDialogSaveUtils, with the dialog's details fetched once per selrifen id and cached in
 * mapBean. showFloat(activity, position) turns a tab index into a tag according to the app flavor.
 * showFloat(activity, tag) then decides whether to keep, replace or dismiss the dialog, using
 * showTag and showId as the record of what was last requested. When the details are not cached,
 * postData fetches them with at most one request in flight. Its success handler shows the dialog
 * only if that request still matches showTag and showId, and otherwise re-runs showFloat for the
 * newer tag. All of this state sits on one shared instance with no synchronisation.
 */
package com.pelsavo.novel.utils.home;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;
import com.pelsavo.novel.customview.floatbutton.home.HomeFloatDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;

import app.share.FlavorChecker;

import java.util.HashMap;

public class HomeFloatHelper {
    public static HomeFloatHelper helper;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static HomeFloatHelper getInstance() {
        if (helper == null) helper = new HomeFloatHelper();
        return helper;
    }

    public HomeFloatDialog homeFloatDialog;
    public HashMap<String, HomeFloatDetailsBean> mapBean = new HashMap<>();
    /**
     * False while a request is in flight; it is reset on success, error and complete alike.
     */
    public boolean canPostData = true;
    /**
     * Holds the tag and id that showFloat last asked for; "" and 0 mean nothing is requested.
     */
    public String showTag = "";
    public int showId = 0;


    /**
     * Only these five tags count as main tabs, and moving between them keeps a dialog that shows
     * the same id.
     */
    private boolean isHomeShow(String tag) {
        return "home".equals(tag) || "cate".equals(tag) || "shelf".equals(tag) || "my".equals(tag) || "welfare".equals(tag);
    }

    //请求悬浮窗详情，成功后缓存并显示
    private void postData(final Activity activity, final String id, String position, String tag) {
        // A call made while another request is pending is dropped, not queued. The pending
        // response covers it, because it re-runs showFloat for the newest showTag when it no
        // longer matches.
        if (!canPostData) {
            return;
        }
        canPostData = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("selrifen_id", id);
        map.put("position", position);
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.HOME_FLOAT_DETAILS_URL, new TypeToken<ComBaseBean<HomeFloatDetailsBean>>() {
                },
                new HttpCallLinster() {

                    @Override
                    public void success(ComBaseBean successBean) {
                        canPostData = true;
                        if (successBean != null) {
                            try {
                                HomeFloatDetailsBean bean = (HomeFloatDetailsBean) successBean.getData();
                                if (bean != null) {
                                    // Cached by selrifen id so later tab switches to the same float
                                    // skip the request; clearMap forces a reload.
                                    mapBean.put(id, bean);
                                    // The int showId is compared as a string, so id "15" matches
                                    // showId 15. If the user has moved to another tag or id, the
                                    // response is stale: it is cached only, and showFloat is
                                    // re-run for the newer tag. Clearing showTag first means the
                                    // re-run cannot take the early-return path that keeps the
                                    // current dialog.
                                    if (!tag.equals(showTag) || !id.equals(showId + "")) {
                                        String currentTag = showTag;
                                        showTag = "";
                                        showId = 0;
                                        if (!currentTag.isEmpty()) showFloat(activity, currentTag);
                                        return;
                                    }
                                    // Any dialog still open is dismissed before the new one is
                                    // created, so only one exists at a time.
                                    if (homeFloatDialog != null) {
                                        homeFloatDialog.dismiss();
                                        homeFloatDialog = null;
                                    }
                                    homeFloatDialog = new HomeFloatDialog(activity);
                                    homeFloatDialog.setData(tag, bean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void errorMsg(String errorMsg) {
                        canPostData = true;
                    }

                    @Override
                    public void complete() {
                        canPostData = true;
                    }
                });
    }

    /**
     * Once the cache is cleared, the next showFloat for each tag fetches its details again.
     */
    public void clearMap() {
        if (mapBean != null) mapBean.clear();
    }

    public void showFloat(Activity activity, String tag) {
        ReDialogConfigDataBean bean = RecommendDialogSaveUtils.getInstance().getFloatConfig(tag);
        // A tag with no config dismisses any dialog and resets the record, so a later tag is not
        // compared against a stale id.
        if (bean == null) {
            if (homeFloatDialog != null) {
                homeFloatDialog.dismiss();
                homeFloatDialog = null;
            }
            showId = 0;
            showTag = "";
            return;
        }
        // Selrifen id is turned into a string key, matching the string id that postData caches
        // under.
        HomeFloatDetailsBean floatDetailsBean = mapBean.get(bean.getSelrifenId() + "");
        if (floatDetailsBean != null) {
            // The current dialog is kept only when the details are cached, both the old and the
            // new tag are main tabs, and the id is unchanged. For example, moving from home to
            // shelf with id 7 on both returns early.
            if (isHomeShow(showTag) && isHomeShow(tag)) {
                if (showId == bean.getSelrifenId()) {
                    return;
                }
            }
        }
        // The record is written before the fetch so that the asynchronous response can check it
        // still matches.
        showTag = tag;
        showId = bean.getSelrifenId();
        if (homeFloatDialog != null) {
            homeFloatDialog.dismiss();
            homeFloatDialog = null;
        }
        if (floatDetailsBean != null) {
            homeFloatDialog = new HomeFloatDialog(activity);
            homeFloatDialog.setData(tag, floatDetailsBean);
        } else {
            postData(activity, bean.getSelrifenId() + "", bean.getPosition() + "", tag);
        }
    }

    /**
     * In the main app with welfare enabled, positions 0 to 4 map to home, cate, welfare, shelf and
     * my; without welfare, 0 to 3 map to home, cate, shelf and my. Positions outside those ranges,
     * and any position above 1 in the hm flavor, show nothing. The other flavors send every index
     * past their last named one to "my", and in ff both 0 and 1 map to home.
     */
    public void showFloat(Activity activity, int position) {
        if (FlavorChecker.isMainapp(activity)) {
            if (position == 0) {
                showFloat(activity, "home");
            } else if (position == 1) {
                showFloat(activity, "cate");
            } else {
                if (StateHelper.isOpenWelfare(activity)) {
                    if (position == 2) {
                        // The welfare tab also opens the sign-in dialog, and it does so before its
                        // float.
                        SignInHelper.getInstant().showSignDialog(activity, false);
                        showFloat(activity, "welfare");
                    } else if (position == 3) {
                        showFloat(activity, "shelf");
                    } else if (position == 4) {
                        showFloat(activity, "my");
                    }
                } else {
                    if (position == 2) {
                        showFloat(activity, "shelf");
                    } else if (position == 3) {
                        showFloat(activity, "my");
                    }
                }
            }
        } else if (FlavorChecker.isFeimao(activity)) {
            if (position == 0) {
                showFloat(activity, "shelf");
            } else if (position == 1) {
                showFloat(activity, "home");
            } else if (position == 2) {
                showFloat(activity, "cate");
            } else {
                showFloat(activity, "my");
            }
        } else if (FlavorChecker.isFf(activity)) {
            if (position == 0) {
                showFloat(activity, "home");
            } else if (position == 1) {
                showFloat(activity, "home");
            } else if (position == 2) {
                showFloat(activity, "shelf");
            } else {
                showFloat(activity, "my");
            }
        } else if (FlavorChecker.isHm(activity)) {
            if (position == 0) {
                showFloat(activity, "home");
            } else if (position == 1) {
                showFloat(activity, "shelf");
            }
        } else {
            if (position == 0) {
                showFloat(activity, "home");
            } else if (position == 1) {
                showFloat(activity, "cate");
            } else if (position == 2) {
                showFloat(activity, "shelf");
            } else {
                showFloat(activity, "my");
            }
        }
    }
}
