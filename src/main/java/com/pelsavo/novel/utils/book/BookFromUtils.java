/*
 * Stores a text value per book id in the "book_search_from" preferences file through
 * SharedPreferencesUtils, and reads it back with an empty default. The static methods take any
 * Context and switch to its application context. A lazily created shared instance also holds a
 * list of names.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.text.TextUtils;

import com.renlemex.base.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class BookFromUtils {
    public static BookFromUtils fromUtils;
    public static final String FILE_NAME = "book_search_from";
    public static final String BOOK_FROM_KEY = "book_from_key";
    public static BookFromUtils getInstance() {
        if(fromUtils==null){
            fromUtils=new BookFromUtils();
        }
        return fromUtils;
    }
    /**
     * False when nothing is stored for the book or when the context is null, since getFrom then
     * returns an empty string.
     */
    public static boolean isShowFrom(Context mActivity,String bookId){
        return !TextUtils.isEmpty(getFrom(mActivity,bookId));
    }
    public static String  getFrom(Context mActivity,String bookId){
        if(mActivity==null){
            return "";
        }
        String json= SharedPreferencesUtils.getInstance().getString(mActivity.getApplicationContext(),FILE_NAME,bookId,"");
        return json;
    }
    public static void saveString(Context mActivity,String bookId,String json){
        if(mActivity==null){
            return ;
        }
        SharedPreferencesUtils.getInstance().saveString(mActivity.getApplicationContext(),FILE_NAME,bookId,json);
    }
    /**
     * setNames replaces this list with the caller's list rather than copying its entries.
     */
    public ArrayList<String> names=new ArrayList<>();

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }
}
