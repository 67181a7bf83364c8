/*
 * Derives dialog heights from the current display metrics.
 */
package com.zenrenix.ppassas.util

import android.content.Context

/**
 * Screen measures for sizing dialogs.
 */
object FnToolViewScreen {
    /**
     * The screen height in pixels times ratio; with excludeStatusBar the status bar's height is
     * taken off first.
     */
    @JvmStatic
    fun getScaledHeight(context: Context, excludeStatusBar: Boolean, ratio: Float): Int {
        var height = context.resources.displayMetrics.heightPixels
        if (excludeStatusBar) {
            // Looks up the platform's status_bar_height dimen by name. When it is missing (id 0),
            // the full height is used. Example: 2400 px minus a 96 px bar, at ratio 0.5, gives
            // 1152.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) height -= context.resources.getDimensionPixelSize(id)
        }
        // The conversion to Int truncates toward zero.
        return (height * ratio).toInt()
    }
}
