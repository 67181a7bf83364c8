/*
 * Base SingleObserver that keeps the subscription handle, passes a success value to onValue and
 * releases the handle after either outcome. Errors are only logged, so a subclass that needs to
 * react to failure must override onError.
 */
package com.zenrenix.ppassas.room

import android.util.Log
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

abstract class RxSingleObserver<T : Any> : SingleObserver<T> {
    private var disposable: Disposable? = null

    companion object {

    }


    protected abstract fun onValue(t: T)

    private fun disposeCurrent() {
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }


    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    override fun onSuccess(t: T) {
        onValue(t)
        // Runs after onValue returns, so a throw from onValue skips the dispose.
        disposeCurrent()
    }

    override fun onError(e: Throwable) {
        logFailure(e.toString())
        disposeCurrent()
    }

    protected fun logFailure(msg: String) {
        Log.d("RxSingleObserver", "onFailed：$msg")
    }

}
