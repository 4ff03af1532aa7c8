/*
 * Inflates the web error layout and forwards taps on its web_error_container either to a plain
 * click listener or to a retry callback. Both setters install a listener on that same container,
 * so whichever setter is called last wins.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bytedance.novel.pangolin.R

class WebErrorView(context: Context) : FrameLayout(context),
    RetryCallbackHost {
    var retryCallback: RetryCallbackHost.RetryCallback? = null
    /**
     * Overrides the frame's own click listener, so clicks register only on the inner container,
     * and the call does nothing if that container is absent.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<RelativeLayout>(R.id.web_error_container)?.let {
            it.setOnClickListener(l)
        }
    }

    override fun setRetryCallBack(cb: RetryCallbackHost.RetryCallback) {
        retryCallback = cb
        findViewById<RelativeLayout>(R.id.web_error_container)?.let {
            it.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    retryCallback?.onRetry()
                }
            })
        }
    }

    init {
        View.inflate(context, R.layout.tomato_web_error_layout, this)
    }
}
