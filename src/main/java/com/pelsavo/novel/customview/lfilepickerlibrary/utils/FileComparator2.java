/*
 * Orders list items by type, putting type 1 (files, as FileUtils sets it) before type 2
 * (directories), then by name ignoring case.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.utils;

import com.pelsavo.novel.bean.importbook.LocalFileItemBean;

import java.util.Comparator;

public class FileComparator2 implements Comparator<LocalFileItemBean> {

    @Override
    public int compare(LocalFileItemBean file1, LocalFileItemBean file2) {
        int type1 = file1.type;
        int type2 = file2.type;
        // Items of the same type sort by name: "b.txt" against "A.txt" gives a positive value, so
        // "A.txt" comes first.
        if (type1 == type2) {
            return file1.getName().compareToIgnoreCase(file2.getName());
        }else{
            if (type1 == 1 && type2 == 2) {
                //表示file1 排在 file2 前面.
                return -1;
            } else if (file1.type == 2 && file2.type == 1) {
                return 1;
            } else {
                return file1.getName().compareToIgnoreCase(file2.getName());
            }
        }
    }
}
