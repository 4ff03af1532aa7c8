/*
 * Finds local .txt files for import and arranges them into lists with section headers. Files come
 * either from the MediaStore files table or from a recursive directory walk, and both keep only
 * files over 300 KB. The sort methods first strip old header rows (type 2) with clearother and
 * then reorder the items in place. The date and letter sorts also insert a new type 2 header
 * before each run of equal timestr or pinyin, so the same list can be sorted again without headers
 * piling up.
 */
package com.pelsavo.novel.utils.book;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.customview.lfilepickerlibrary.filter.LFileFilter;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.utils.time.TimeUtil;

import app.model.text.Label;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class QueryFileListUtils {

    /**
     * Sorts the list in place with a bubble sort on time, newest first. Equal times are never
     * swapped, so they keep their order.
     */
    public static void sortList1(ArrayList<LocalFileItemBean> list) {
        clearother(list);
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                if (list.get(j).time < list.get(j + 1).time) {
                    LocalFileItemBean temp = list.get(j);
                    LocalFileItemBean temp2 = list.get(j + 1);
                    // The four calls swap positions j and j+1: [A, B] becomes [B], then [B, B],
                    // then [B], then [B, A].
                    list.remove(j);
                    list.add(j, temp2);
                    list.remove(j + 1);
                    list.add(j + 1, temp);
                }
            }
        }
        if (list.size() > 0) {
            String dateText = list.get(0).timestr;
            LocalFileItemBean firstHeader = new LocalFileItemBean();
            firstHeader.type = 2;
            firstHeader._id = "0_" + System.currentTimeMillis();
            firstHeader.name = dateText;
            list.add(0, firstHeader);
            // The loop reads size() on every pass, so it also visits the rows it inserts. After a
            // header is added at i, the next pass compares the moved item, which now matches
            // dateText. Example: timestr [T1, T1, T2] ends as [H(T1), a, b, H(T2), c]. Items with
            // an empty timestr get no header. If the first item's timestr is empty, dateText stays
            // empty and no later headers are added.
            for (int i = 1; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).timestr)
                        && !TextUtils.isEmpty(dateText)) {
                    if (!list.get(i).timestr.equals(dateText)) {
                        dateText = list.get(i).timestr;
                        LocalFileItemBean header = new LocalFileItemBean();
                        header.name = dateText;
                        header.type = 2;
                        header._id = i + "_" + System.currentTimeMillis();
                        list.add(i, header);
                    }
                }
            }
        }
    }

    /**
     * Same in-place bubble sort as sortList1, but by size with the largest first, and no header
     * rows are added.
     */
    public static void sortList2(ArrayList<LocalFileItemBean> list) {
        clearother(list);
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                if (list.get(j).size < list.get(j + 1).size) {
                    LocalFileItemBean temp = list.get(j);
                    LocalFileItemBean temp2 = list.get(j + 1);
                    list.remove(j);
                    list.add(j, temp2);
                    list.remove(j + 1);
                    list.add(j + 1, temp);
                }
            }
        }
    }

    /**
     * i-- makes the loop check the index again, since the next item shifts into it after a
     * removal. remove(Object) drops the first element equal to the header.
     */
    public static void clearother(ArrayList<LocalFileItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 2) {
                list.remove(list.get(i));
                i--;
            }
        }
    }


    /**
     * Each item's pinyin becomes the upper-case first letter of the spelling of its name, or "#"
     * when that is not A to Z. The list is then sorted with pinyinComparator and a letter header
     * is inserted before each run, as sortList1 does for dates. An empty spelling makes
     * substring(0, 1) throw.
     */
    public static void filledData(CharacterParser characterParser, PinyinComparator pinyinComparator,
                                  ArrayList<LocalFileItemBean> SourceDateList) {
        clearother(SourceDateList);
        for (int i = 0; i < SourceDateList.size(); i++) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(SourceDateList.get(i).name);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                SourceDateList.get(i).pinyin = sortString.toUpperCase();
            } else {
                SourceDateList.get(i).pinyin = "#";
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        if (SourceDateList.size() > 0) {
            String letter = SourceDateList.get(0).pinyin;
            LocalFileItemBean firstHeader = new LocalFileItemBean();
            firstHeader.type = 2;
            firstHeader._id = "0_" + System.currentTimeMillis();
            firstHeader.name = letter;
            SourceDateList.add(0, firstHeader);
            for (int i = 1; i < SourceDateList.size(); i++) {

                if (!TextUtils.isEmpty(SourceDateList.get(i).pinyin)
                        && !TextUtils.isEmpty(letter)) {
                    if (!SourceDateList.get(i).pinyin.equals(letter)) {
                        letter = SourceDateList.get(i).pinyin;
                        LocalFileItemBean header = new LocalFileItemBean();
                        header.name = letter;
                        header.type = 2;
                        header._id = i + "_" + System.currentTimeMillis();
                        SourceDateList.add(i, header);
                    }
                }
            }
        }
    }


    /**
     * Rows whose path contains the app root path from FileUtils.createRootPath are excluded by the
     * first "not like" argument, and the results are ordered by path in descending text order.
     * DATE_ADDED is in seconds, so it is multiplied by 1000 only for TimeUtil.getTimeTxt, and time
     * keeps the seconds.
     */
    public static ArrayList<LocalFileItemBean> getFileList(Activity activity, int typr) {
        ArrayList<LocalFileItemBean> localFileItemBeanList = new ArrayList<LocalFileItemBean>();
        String[] columns = {MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED};
        String rootPath = FileUtils.createRootPath(MyApplication.getInstance());
        localFileItemBeanList.clear();
        if (activity == null) {
            return localFileItemBeanList;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        Uri filesUri = Uri.parse("content://media/external/file");
        String selection = "_data not like ? and (_data like ? or _data like ? or _data like ? or _data like ? )";
        Cursor cursor = contentResolver.query(filesUri, columns, selection, new String[]{"%" + rootPath + "%", "%.txt"}, MediaStore.Files.FileColumns.DATA + " desc");

        // A null cursor or an empty result returns the empty list. moveToFirst also places the
        // do/while loop on the first row.
        if (null == cursor || !cursor.moveToFirst()) {
            return localFileItemBeanList;
        }

        int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
        int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
        int addDate = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);

        do {
            String path = cursor.getString(pathIndex);
            cursor.getString(idIndex);

            Long addtime = cursor.getLong(addDate);
            String timestr = TimeUtil.getTimeTxt(addtime * 1000);

            // Every row posts a Label with its path on the default EventBus, including rows that
            // are later skipped.
            org.greenrobot.eventbus.EventBus.getDefault().post(new Label(path));

            long size = cursor.getLong(sizeIndex);
            String filename=path.substring(path.lastIndexOf("/") + 1);
            // The class type is the text after the last dot, so "a.b.txt" gives "txt". A name with
            // no dot, or one that starts with its only dot, gets the fallback label.
            String classtpye = filename.lastIndexOf(".") > 0 ? filename.substring(filename.lastIndexOf(".")) : "未知";
            classtpye = classtpye.replace(".", "");
            // The limit is 300 * 1024 = 307200 bytes; a file of exactly that size is left out.
            if (size > 1024*300) {
                 LocalFileItemBean localFileItem = new LocalFileItemBean();
                localFileItem._id = path;
                localFileItem.path = path;
                localFileItem.name = path.substring(path.lastIndexOf("/") + 1);
                localFileItem.time = addtime;
                localFileItem.timestr = timestr;
                localFileItem.classtype = classtpye;
                localFileItem.size = size;
                if (new File(path).exists()) {
                    localFileItemBeanList.add(localFileItem);
                }
            }
        } while (cursor.moveToNext());
        cursor.close();
        return localFileItemBeanList;
    }

    /**
     * Walks path recursively and appends each file accepted by LFileFilter that is over 300 KB to
     * list as a type 1 item. It descends into every other entry unless its lower-cased name is
     * movies, dcim, backups, backucup or system. It returns list itself, or a new empty list when
     * path cannot be listed.
     */
    public static ArrayList<LocalFileItemBean> getFileList2(String path, final ArrayList<LocalFileItemBean> list) {
        LFileFilter filter = new LFileFilter(new String[]{".txt"});
        File file = new File(path);
        File[] listfile = file.listFiles(filter);
        if (listfile == null) {
            return new ArrayList<LocalFileItemBean>();
        }
        for (int i = 0; i < listfile.length; i++) {
            File f = listfile[i];
            if (f.isFile()) {
                if (f.length() > 1024*300) {
                    LocalFileItemBean localFileItem = new LocalFileItemBean();
                    localFileItem._id = f.getAbsolutePath();
                    localFileItem.path = f.getAbsolutePath();
                    localFileItem.name = f.getName();
                    localFileItem.time = com.pelsavo.novel.customview.lfilepickerlibrary.utils.FileUtils.getFileLastModifiedTime(f);
                    localFileItem.timestr = TimeUtil.getTimeTxt(localFileItem.time);
                    localFileItem.type = 1;
                    localFileItem.classtype = localFileItem.name.lastIndexOf(".")>0 ? localFileItem.name.substring(localFileItem.name.lastIndexOf(".")+1) : "未知";
                    localFileItem.size = f.length();
                    list.add(localFileItem);
                }
            } else {
                String foldername = f.getName();
                String fileNameLowerCase = foldername.toLowerCase();
                if(!fileNameLowerCase.equals("movies")&&
                        !fileNameLowerCase.equals("dcim")&&
                        !fileNameLowerCase.equals("backups")&&
                        !fileNameLowerCase.equals("backucup")&&
                        !fileNameLowerCase.equals("system")) {
                    // The recursive call fills the same list, so its return value is not needed.
                    getFileList2(f.getPath(), list);
                }
            }
        }
        return list;
    }

}
