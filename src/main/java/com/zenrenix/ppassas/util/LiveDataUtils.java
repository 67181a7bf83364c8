/*
 * Sets values on a MutableLiveData from any thread. dispatchValue calls setValue directly on the
 * main thread. On other threads it posts a SetValueRunnable to a Handler bound to the main looper,
 * and the value is set when that runnable runs.
 */
package com.zenrenix.ppassas.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public abstract class LiveDataUtils {

    /**
     * Created on the first postSetValue call and reused afterwards.
     */
    private static Handler mainHandler;

    /**
     * 直接post到main thread執行setValue。
     * @param liveData 被設定值得LiveData
     * @param value 要被設定的值
     */
    public static void postSetValue(MutableLiveData liveData, Object value) {
        if(mainHandler == null){
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(SetValueRunnable.create(liveData, value));
    }

    /**
     * A null liveData is ignored. Each off-thread value gets its own posted runnable, so observers
     * see every value rather than only the latest.
     */
    public static void dispatchValue(MutableLiveData liveData, Object v) {
        if(liveData == null){
            return;
        }
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            liveData.setValue(v);
        }else{
            postSetValue(liveData, v);
        }
    }

    /**
     * Holds the target LiveData and the value captured at post time.
     */
    private static class SetValueRunnable<T> implements Runnable {
        private final MutableLiveData liveData;
        private final Object value;

        private SetValueRunnable(MutableLiveData liveData, Object value) {
            this.liveData = liveData;
            this.value = value;
        }

        public static SetValueRunnable create(MutableLiveData liveData, Object value){
            return new SetValueRunnable(liveData, value);
        }

        @Override
        public void run() {
            liveData.setValue(value);
        }
    }

}
