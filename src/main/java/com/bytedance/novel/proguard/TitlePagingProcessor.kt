/*
 * Paging step for reader lines. Each line it creates is a TitleParagraph, and lines of type 1 get
 * extra spacing. After the base layout, the first and last lines of a page get margins when they
 * are type-1 TitleLines; the sizes come from TitleParagraph's static overrides, which stay -1
 * until set.
 */
package com.bytedance.novel.proguard
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.TitleLine
import com.dragon.reader.lib.PagingProcessor
import com.dragon.reader.lib.ReaderConfig

class TitlePagingProcessor : PagingProcessor() {
    override fun createLine(): TitleLine {
        return TitleParagraph()
    }

    override fun processLine(line: TitleLine?) {
        super.processLine(line)
        line?.let {
            if (it.getType() == 1) {
                // Spacing is a third of the converted text size, so a converted size of 48 gives
                // 16.
                it.setExtraSpacing(convertSize(it.getTextSize().toFloat()) / 3)
            }
        }
    }

    override fun processLines(list: MutableList<AdLine>?, config: ReaderConfig?) {
        super.processLines(list, config)
        list?.let {
            // Holds the size. When the list has one line, that line is both first and last and
            // gets both margins.
            val lastIndex = it.size
            if (lastIndex > 0) {
                val lastLine = it[lastIndex - 1]
                val firstLine = it[0]
                firstLine.let {
                    if (it is TitleLine && it.getType() == 1) {
                        // The top margin uses contentSizeOverride and the bottom margin uses
                        // titleSizeOverride.
                        it.setTopMargin(TitleParagraph.contentSizeOverride)
                    }
                }
                lastLine.let {
                    if (it is TitleLine && it.getType() == 1) {
                        it.setBottomMargin(TitleParagraph.titleSizeOverride)
                    }
                }
            }
        }
    }
}
