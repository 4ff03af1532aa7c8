package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

@Keep
public class ListenChapterDetailApi$Params {


    /**
     * 书籍ID
     */
    public String book_id;
    /**
     * 章节号
     */
    public String chapter_num;
}
