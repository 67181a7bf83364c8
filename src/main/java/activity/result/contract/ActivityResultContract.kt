package activity.result.contract

import android.content.Context
import android.content.Intent

/**
 * An [Intent] based contract for requesting data.
 *
 * @param <I> input type
 * @param <O> output type
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create the intent to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result code and returned intent to [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method to provide a [SynchronousResult]; returns null by default.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * A parameter class that wraps the return value of [getSynchronousResult].
     */
    class SynchronousResult<T>(val value: T)
}
