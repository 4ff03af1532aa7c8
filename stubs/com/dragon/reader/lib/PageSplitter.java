/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.graphics.Rect;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;

import java.util.ArrayList;
import java.util.List;

/** Cuts a chapter's lines into pages of at most PAGE_CHARS characters. */
public class PageSplitter {
    public static final int PAGE_CHARS = 600;

    public static List<AdjacentPage> split(String bookId, String chapterId, List<? extends AbsLine> lines) {
        List<AdjacentPage> pages = new ArrayList<>();
        List<AbsLine> current = new ArrayList<>();
        int count = 0;
        for (AbsLine line : lines) {
            int len = line.getText().length();
            if (count > 0 && count + len > PAGE_CHARS) {
                pages.add(new AdjacentPage(bookId, pages.size(), chapterId, current));
                current = new ArrayList<>();
                count = 0;
            }
            current.add(line);
            count += len;
        }
        if (!current.isEmpty()) {
            pages.add(new AdjacentPage(bookId, pages.size(), chapterId, current));
        }
        return pages;
    }

    /**
     * Cuts a chapter's lines into its pages again, after lines were added or moved (the stand-in cuts
     * by characters, so the page rect and the paging args change nothing).
     */
    public static List<AdjacentPage> splitLines(List<? extends AbsLine> lines, Rect rect, NovelChapterDetailInfo chapter, Object args) {
        List<AdjacentPage> pages = split(chapter.getNovelData().getGroupId(), chapter.getItemId(), lines);
        for (AdjacentPage page : pages) {
            page.setChapterName(chapter.getTitle());
        }
        return pages;
    }
}
