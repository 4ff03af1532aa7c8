package com.pelsavo.novel.utils.other;

import java.util.List;

/**
 * 字符串工具
 */
public class AppStringUtils {

    /**
     * Joins at most the first two tags: ["A","B","C"] gives "A · B"; null or empty gives "".
     */
    public static String getTagString(List<String> tags) {
        if (tags == null) {
            return "";
        }
        String tag = "";
        if (tags.size() > 0) {
            tag = tags.get(0);
        }
        if (tags.size() > 1) {
            tag = tag + " · " + tags.get(1);
        }
        return tag;
    }
}
