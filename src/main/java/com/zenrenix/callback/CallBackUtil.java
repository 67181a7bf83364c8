/*
 * Declares the callbacks a host screen implements, so that a long operation can report a code, its
 * start, its messages, its finish and its dismissal back to that screen.
 */
package com.zenrenix.callback;

import android.content.Context;

public class CallBackUtil {

    /**
     * Callbacks a host screen implements to report progress, messages and dismissal to the user.
     */
    public interface DefaultA_CallBack {

        void onCode(int code);

        void onStart(Context activity);

        void onMessage(String message, Context activity);

        void onFinish(Context activity);

        void onDismiss();
    }
}

