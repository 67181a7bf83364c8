/*
 * Builds, but does not show, a cancelable AlertDialog holding an indeterminate spinner beside a
 * message. The layout is made in code rather than inflated, and the caller must show and dismiss
 * the returned dialog.
 */
package com.zenrenix.ppassas.view

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenrenix.ppassas.R

class SetProgressBarDialog {

    fun createProgressDialog(context: Context, message: String): AlertDialog {
        val linearLayout = LinearLayout(context)
        linearLayout.setOrientation(LinearLayout.HORIZONTAL)
        // setPadding takes raw pixels, not dp, so the gap varies with screen density.
        linearLayout.setPadding(30, 30, 30, 30)
        linearLayout.setGravity(Gravity.CENTER)

        var layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        linearLayout.layoutParams = layoutParams

        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        // The 30 px right padding separates the spinner from the text.
        progressBar.setPadding(
            0,
            0,
            30,
            0
        )
        // This params object is shared with linearLayout. It is replaced next, so the text view
        // gets its own instance.
        progressBar.layoutParams = layoutParams

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        val textView = TextView(context)
        textView.text = message
        textView.setTextColor(ContextCompat.getColor(context, R.color.Em_companyFontColor))
        // This setter uses sp units, so the text follows the user's font scale.
        textView.textSize = 20f
        textView.layoutParams = layoutParams

        linearLayout.addView(progressBar)
        linearLayout.addView(textView)

        val builder = android.app.AlertDialog.Builder(context)
        // Because the dialog is cancelable, a back press or outside touch dismisses it.
        builder.setCancelable(true)
        builder.setView(linearLayout)
        val dialog = builder.create()
        // The window can be null. Its attributes are copied, and width and height are set to wrap
        // content so the dialog fits its content rather than the default width.
        if (dialog.window != null) {
            val layoutParam = WindowManager.LayoutParams()
            layoutParam.copyFrom(dialog.window?.attributes)
            layoutParam.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParam
        }
        return dialog
    }
}
