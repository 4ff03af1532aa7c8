/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.ArrayList;
import java.util.List;

/** The book's catalog, as the app's data provider hands it, and the chapter being read. */
public class IndexProvider {
    private List<Object> list = new ArrayList<>();
    private int current;

    public void setIndexList(List<?> items) {
        list = new ArrayList<>(items);
    }

    /** The catalogue's entries, each naming its chapter. */
    public List<IndexData> getIndexList() {
        List<IndexData> out = new ArrayList<>();
        for (Object item : list) {
            out.add(item instanceof IndexData ? (IndexData) item : () -> String.valueOf(item));
        }
        return out;
    }

    public List<Object> getCatalog() {
        return list;
    }

    public void updateCatalog(List<?> items) {
        setIndexList(items);
    }

    public int getChapterCount() {
        return list.size();
    }

    public int chapterCount() {
        return getChapterCount();
    }

    public int indexOf(String chapterId) {
        for (int i = 0; i < list.size(); i++) {
            if (idOf(list.get(i)).equals(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    public int getIndexOf(String chapterId) {
        return indexOf(chapterId);
    }

    public int getChapterIndex(String chapterId) {
        return indexOf(chapterId);
    }

    public Object getIndexData(String chapterId) {
        return getItem(indexOf(chapterId));
    }

    public Object getItem(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public Object getItem(String chapterId) {
        return getIndexData(chapterId);
    }

    public String getChapterId(int index) {
        Object item = getItem(index);
        return item == null ? null : idOf(item);
    }

    /** The chapter id of an item id: in this stand-in the catalogue lists chapters by item id. */
    public String getChapterId(String itemId) {
        return itemId;
    }

    public String getNextId(String chapterId) {
        return getChapterId(indexOf(chapterId) + 1);
    }

    public void setCurrentIndex(int index) {
        current = index;
    }

    public int getCurrentIndex() {
        return current;
    }

    private static String idOf(Object item) {
        return item instanceof IndexData ? ((IndexData) item).getChapterId() : String.valueOf(item);
    }

    /** A catalog entry that names its chapter. */
    public interface IndexData {
        String getChapterId();
    }
}
