/*
 * Runs doInBackground on a newly started thread, then posts onPostExecute to the activity's UI
 * thread; with a null activity the UI callback is skipped.
 */
package com.zenrenix.tool;

import android.app.Activity;

public abstract class BackgroundThread {
    private final Activity activity;

    public BackgroundThread(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    private void postResult() {
        doInBackground();  // 在后台线程执行耗时操作

        // 回到主线程更新UI
        if (activity != null) {
            activity.runOnUiThread(this::onPostExecute);
        }
    }

    public void execute() {
        // Each call starts a new thread.
        new Thread(this::postResult).start();
    }
}
