/*
 * Shows the channel fragment full screen: onCreate makes a bare FrameLayout with a generated id
 * its content view and adds NovelSupportFragment into it.
 */
package com.bytedance.novel.channel

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Shows the novel channel (NovelSupportFragment) on its own page. */
class NovelChannelActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(root)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(root.id, NovelSupportFragment()).commit()
        }
    }
}
