/*
 * Reads and writes string values by tag in the private "parmarstr" preferences file, which is
 * opened lazily on first use. The static preferences field is shared by every caller.
 */
package com.pelsavo.novel.utils.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsavo.novel.app.MyApplication;

/**
 * 参数存储工具
 */
public class ParmarSaveUtils {
    public static SharedPreferences preferences;

    public static ParmarSaveUtils parmarSaveUtils;

    public static ParmarSaveUtils getInstance() {
        if (parmarSaveUtils == null) {
            parmarSaveUtils = new ParmarSaveUtils();
        }
        return parmarSaveUtils;
    }

    public String getStringTag(String strTag) {
        if (preferences == null) {
            preferences = MyApplication.getInstance().getSharedPreferences("parmarstr", Context.MODE_PRIVATE);
        }
        // A tag that was never saved returns "-1".
        return preferences.getString(strTag, "-1");
    }

    public void saveStringTag(String strTag, String value) {
        if (preferences == null) {
            preferences = MyApplication.getInstance().getSharedPreferences("parmarstr", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();//sp.edit()为获得SharedPreferences的编辑器。
        editor.putString(strTag, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();//保存
    }
}
