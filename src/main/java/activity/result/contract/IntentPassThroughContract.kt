/*
 * Launches a caller-supplied Intent unchanged and wraps the returned result code and data Intent
 * into an ActivityResult.
 */
package activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentPassThroughContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * Ignores the context and returns the same Intent object it was given.
     */
    fun passThrough(context: Context, input: Intent): Intent = input
    override fun createIntent(context: Context, input: Intent): Intent = passThrough(context, input)
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)

    companion object
}
