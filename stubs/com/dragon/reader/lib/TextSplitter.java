/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.ArrayList;
import java.util.List;

/** Splits a chapter's text into its paragraphs. */
public class TextSplitter {
    public List<String> split(String content, BaseReaderClient client) {
        List<String> out = new ArrayList<>();
        for (String para : content.split("\n")) {
            String p = para.trim();
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }
}
