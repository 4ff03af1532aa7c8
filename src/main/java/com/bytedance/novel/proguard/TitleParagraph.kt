/*
 * Reader line that draws paragraphs of type 1 in fake bold. Its companion holds two mutable size
 * overrides, -1 by default, shared by all instances and read by TitlePagingProcessor as page
 * margins.
 */
package com.bytedance.novel.proguard

import android.graphics.Paint
import com.dragon.reader.lib.TitleLine
import com.dragon.reader.lib.LineArgs

class TitleParagraph : TitleLine() {
    companion object {
        var titleSizeOverride = -1
        var contentSizeOverride = -1
    }

    override fun setupPaint(paint: Paint?, lineArgs: LineArgs?) {
        super.setupPaint(paint, lineArgs)
        if (this.paragraphType == 1) {
            paint?.isFakeBoldText = true
        }
    }
}
