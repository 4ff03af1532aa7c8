/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** A picture set inside a chapter's text. This stand-in's pages hold text only, so it makes none. */
public class InlineImageElement extends AbsLine {
}
