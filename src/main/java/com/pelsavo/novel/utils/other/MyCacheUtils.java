/*
 * Saves several home-page and classification lists as JSON strings through AppReadFiled and reads
 * them back. Each save method serializes with Gson under a fixed key, sometimes with a position
 * string appended, and its matching get method must use the same key and element type. Every
 * method catches its own exceptions: a failed save does nothing, the list getters fall back to an
 * empty list, and getClassTag falls back to null.
 */
package com.pelsavo.novel.utils.other;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.home.HomeBannerBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyCacheUtils {

    /**
     * Stores the list under the key zhuicailist, replacing whatever was there; getGuessData reads
     * the same key.
     */
    public static void saveGuessData(final ArrayList<BookItemBean> list) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            AppReadFiled.getInstance().saveString(MyApplication.getInstance(), "zhuicailist", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a new empty list, so the method returns a list and never null, even when reading
     * or parsing fails.
     */
    public static ArrayList<BookItemBean> getGuessData() {
        ArrayList<BookItemBean> list = new ArrayList<>();
        try {
            String json = AppReadFiled.getInstance().getString(MyApplication.getInstance(), "zhuicailist");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BookItemBean objects rather than untyped maps.
            Type listType = new TypeToken<ArrayList<BookItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            // If Gson yields null here, addAll throws NullPointerException, and the catch then
            // returns the same empty list the other getters give.
            ArrayList<BookItemBean> mlist = gson.fromJson(json, listType);
            list.clear();
            list.addAll(mlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same pattern as saveGuessData, under the key bannerlist.
     */
    public static void saveBannerData(final ArrayList<HomeBannerBean> list) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            AppReadFiled.getInstance().saveString(MyApplication.getInstance(), "bannerlist", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<HomeBannerBean> getBannerData() {
        ArrayList<HomeBannerBean> list = new ArrayList<>();
        try {
            String json = AppReadFiled.getInstance().getString(MyApplication.getInstance(), "bannerlist");
            Type listType = new TypeToken<ArrayList<HomeBannerBean>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<HomeBannerBean> mlist = gson.fromJson(json, listType);
            list.clear();
            // Gson returns null for a null or empty JSON string, so this guard keeps the list
            // empty instead of throwing.
            if (mlist != null) {
                list.addAll(mlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The position string is appended to homeclasslist to form the key, so each position keeps its
     * own list; for example, position 3 is stored under homeclasslist3.
     */
    public static void saveHomeClassListData(final ArrayList<BookItemBean> list, String position) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            AppReadFiled.getInstance().saveString(MyApplication.getInstance(), "homeclasslist" + position, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must receive the same position string that was used when saving; any other value reads a
     * different key.
     */
    public static ArrayList<BookItemBean> getHomeClassListData(String position) {
        ArrayList<BookItemBean> list = new ArrayList<>();
        try {
            String json = AppReadFiled.getInstance().getString(MyApplication.getInstance(), "homeclasslist" + position);
            Type listType = new TypeToken<ArrayList<BookItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<BookItemBean> mlist = gson.fromJson(json, listType);
            if (mlist != null) {
                list.clear();
                list.addAll(mlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the prefix homeclasstype, which is separate from homeclasslist, so the type list and
     * the book list for one position do not overwrite each other.
     */
    public static void saveHomeClassData(final ArrayList<HomeClassTypeBean> list, String position) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            AppReadFiled.getInstance().saveString(MyApplication.getInstance(), "homeclasstype" + position, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<HomeClassTypeBean> getHomeClassData(String position) {
        ArrayList<HomeClassTypeBean> list = new ArrayList<>();
        try {
            String json = AppReadFiled.getInstance().getString(MyApplication.getInstance(), "homeclasstype" + position);
            Type listType = new TypeToken<ArrayList<HomeClassTypeBean>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<HomeClassTypeBean> mlist = gson.fromJson(json, listType);
            if (mlist != null) {
                list.clear();
                list.addAll(mlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Stores a single object, not a list, under classtagjson, so getClassTag can parse with the
     * plain class and needs no TypeToken.
     */
    public static void saveClassTag(final ClassifyBean bean) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            AppReadFiled.getInstance().saveString(MyApplication.getInstance(), "classtagjson", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty object, when nothing parseable is stored or when any exception is
     * caught, so callers must check for null.
     */
    public static ClassifyBean getClassTag() {
        ClassifyBean bean = null;
        try {
            String json = AppReadFiled.getInstance().getString(MyApplication.getInstance(), "classtagjson");
            Gson gson = new Gson();
            bean = gson.fromJson(json, ClassifyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
