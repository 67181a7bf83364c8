/*
 * Service that, while it exists, listens for the "LATEST_ORDER_SETTING_MSG" broadcast. It switches
 * its Timer on or off from the broadcast's "latestOrderSetting" boolean extra. The receiver is
 * registered in onCreate and unregistered in onDestroy, which also turns the timer off.
 */
package com.zenrenix.ppassas.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import tool.common.jtool.LogJ;

public class MyService extends Service {

    private final Logger logger = Logger.getLogger(MyService.class.getName());
    private final int interval = 5* 60 * 1000; // 5min
    private Boolean notifyEnabled = Boolean.TRUE;
    public Timer timer;
    public TimerTask timerTask;
    public class LatestOrderTimerTask extends java.util.TimerTask{
        @Override
        public void run() {
        }
    }

    public BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("LATEST_ORDER_SETTING_MSG".equals(action)) {
                // When the extra is absent it defaults to true, so the timer is switched on.
                Boolean latestOrderListNoti = intent.getBooleanExtra("latestOrderSetting", true);
                if(latestOrderListNoti){
                    LogJ.e("notify on");
                    try {
                        toggleTimer(true);
                    } catch (Exception e){
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                } else {
                    LogJ.e("notify off");
                    toggleTimer(false);
                }
            }
        }

    };

    /**
     * true assigns a new Timer and LatestOrderTimerTask to the fields. false cancels whichever
     * exist and nulls both fields, so a second false call does nothing.
     */
    public void toggleTimer(Boolean isOn){
        if(isOn){
            timer = new Timer();
            timerTask = new LatestOrderTimerTask();
        } else {
            if(timer!=null){
                timer.cancel();
            }
            if(timerTask!=null) {
                timerTask.cancel();
            }
            timer = null;
            timerTask = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter("LATEST_ORDER_SETTING_MSG");
        registerReceiver(orderReceiver, filter);

        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // If unregisterReceiver throws, control jumps to the catch, which also skips
        // toggleTimer(false).
        try {
            unregisterReceiver(orderReceiver);
            toggleTimer(false);
        }catch (Exception e){
            LogJ.e("關閉datebaselocal",e.toString());
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogJ.e(toString(),"啟動Service");
        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed.
        return START_REDELIVER_INTENT;
    }
}
