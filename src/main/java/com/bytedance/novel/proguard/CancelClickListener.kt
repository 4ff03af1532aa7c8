/*
 * Dialog button listener that runs its task on click, whatever the button.
 */
package com.bytedance.novel.proguard

import android.content.DialogInterface

class CancelClickListener(val task: Runnable) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        task.run()
    }

}
