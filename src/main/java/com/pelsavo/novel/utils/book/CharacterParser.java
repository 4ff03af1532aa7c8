package com.pelsavo.novel.utils.book;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音: turns a name into lower-case pinyin without tones (other letters kept), for sorting
 * imported files by their initial letter.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        return transliterator.transliterate(chs);
    }
}
