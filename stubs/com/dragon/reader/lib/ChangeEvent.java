/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** Events that make the pages be cut again. */
public class ChangeEvent {
    public enum Type { TYPE_CHAPTER_CHANGE, TYPE_PAGE_CHANGE, TYPE_TEXT_SIZE_CHANGE }
}
