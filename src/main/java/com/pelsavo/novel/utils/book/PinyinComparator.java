/*
 * Sorts LocalFileItemBean entries by pinyin key and places every "@" or "#" key after all other
 * keys.
 */
package com.pelsavo.novel.utils.book;

import com.pelsavo.novel.bean.importbook.LocalFileItemBean;

import java.util.Comparator;

//创建一个用来比较排序的类，实现Comparator接口，重写compare方法：
public class PinyinComparator implements Comparator<LocalFileItemBean> {

    @Override
    public int compare(LocalFileItemBean o1, LocalFileItemBean o2) {
        // 这里主要是用来对数据根据ABCDEFG...来排序
        boolean special1 = o1.pinyin.equals("@") || o1.pinyin.equals("#");
        boolean special2 = o2.pinyin.equals("@") || o2.pinyin.equals("#");
        // Two special keys fall through to compareTo, so "#" sorts before "@".
        if (special1 != special2) {
            return special1 ? 1 : -1;
        } else {
            // 按首字母排序
            return o1.pinyin.compareTo(o2.pinyin);
        }

    }

}
