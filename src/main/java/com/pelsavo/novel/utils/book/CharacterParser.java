/*
 * Converts a string to pinyin one char at a time through pinyin4j, using one shared lower-case,
 * toneless output format. Chars that pinyin4j cannot convert are copied through unchanged.
 */
package com.pelsavo.novel.utils.book;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: each Chinese character of a name becomes its lower-case pinyin without tone, other
 * characters stay as they are; used to sort imported files by their initial letter.
 */
public class CharacterParser {
    /**
     * Created lazily by the synchronized getInstance(), so concurrent first calls still yield one
     * instance.
     */
    private static CharacterParser instance;
    /**
     * Configured once in the constructor and reused for every conversion.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * chs must not be null. Example: "书A" gives "shuA".
     */
    public String getSelling(String chs) {
        StringBuilder selling = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns null for a char with no pinyin, such as a Latin letter or a digit, and
                // several readings for a char that has more than one.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Takes only the first reading of a char with several; when there is none, or the call
            // failed, the original char is kept.
            selling.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return selling.toString();
    }
}
