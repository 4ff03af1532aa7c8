/*
 * Orders list items with type 1 before type 2 and, within a type, by newest modification time
 * first.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.utils;

import com.pelsavo.novel.bean.importbook.LocalFileItemBean;

import java.util.Comparator;

public class FileComparator3 implements Comparator<LocalFileItemBean> {

    @Override
    public int compare(LocalFileItemBean file1, LocalFileItemBean file2) {
        int type1 = file1.type;
        int type2 = file2.type;
       if(  type1==type2){
           // Times are compared in whole seconds: file1.time 3000 and file2.time 5000 give 5 - 3 =
           // 2, which places the newer file2 first.
           return (int) ((file2.time/1000)-(file1.time/1000));
       }else{
           if (type1 == 1 && type2 == 2) {
               //表示file1 排在 file2 前面.
               return -1;
           } else if (file1.type == 2 && file2.type == 1) {
               return 1;
           } else {
               return (int) ((file2.time/1000)-(file1.time/1000));
           }
       }

    }
}
