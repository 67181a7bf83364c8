/*
 * Shows card terms as HTML in a WebView inside a dialog about 90% of the screen wide. onCreate
 * inflates the layout and sizes the window, and showRegulation loads the HTML after that. When the
 * page finishes loading, the WebViewClient caps the scroll container's height, so long text
 * scrolls instead of stretching the dialog.
 */
package com.zenrenix.ppassas.member

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintSet
import com.zenrenix.ppassas.databinding.CreditCardDescriptionDialogBinding
import com.zenrenix.ppassas.util.FnToolViewScreen
import java.util.logging.Level
import java.util.logging.Logger
import tool.common.jtool.LocalUtils

class CreditCardDescriptionDialog(context: Activity) : Dialog(
    context
) {
    private val logger: Logger =
        Logger.getLogger(CreditCardDescriptionDialog::class.java.getName())
    private val tag: String = "CreditCardDescriptionDialog"
    private lateinit var binding: CreditCardDescriptionDialogBinding

    /**
     * The binding exists only after onCreate, so the dialog must be created (shown) before the
     * posted load runs. The HTML is wrapped in a body with no margin or padding and 32px of bottom
     * space, then loaded with no base URL.
     */
    fun showRegulation(regulation: String) {
        try {
            LocalUtils.runOnUiThread(
                Runnable {
                    binding.web.loadDataWithBaseURL(
                        null,
                        "<body style=\"margin: 0; padding: 0; margin-bottom: 32px;\">"
                                + regulation + "</body>", "text/html", "UTF-8", null
                    )
                })
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            CreditCardDescriptionDialogBinding.inflate(
                getLayoutInflater()
            )
        setContentView(binding.getRoot())


        val window = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(getWindow()?.getAttributes())
        // This width replaces the MATCH_PARENT width set above. On a screen 1080 pixels wide it
        // comes to 972 pixels.
        layoutParams.width = (getContext().getResources().getDisplayMetrics().widthPixels * 0.9).toInt()
        window?.setAttributes(layoutParams)
        // The window's default background is replaced with a transparent one, so only the inflated
        // layout draws.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.imgClose.setOnClickListener { v: View? -> dismiss() }
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(getWindow()?.getAttributes())
                // 計算目標高度
                val maxHeight = FnToolViewScreen.getScaledHeight(context, false, 0.8f)

                val constraintSet = ConstraintSet().apply {
                    // Cloning the current constraints keeps every other rule of rootLayout when
                    // the set is applied back.
                    clone(binding.rootLayout)
                }
                // Caps the NestedScrollView at the height computed above, so content taller than
                // that scrolls inside it.
                constraintSet.constrainMaxHeight(binding.nestedScrollView.id, maxHeight)

                // 套用修改後的約束到 ConstraintLayout
                constraintSet.applyTo(binding.rootLayout)




                binding.web.scrollTo(0, 1)
            }
        }
    }
}
