/*
 * Sends each message to the log server on a new thread, and only the message text goes out, not
 * the priority or tag.
 */
package com.miterio.loggercore.printer.logserver;

import com.miterio.loggercore.printer.LogPrinter;

import java.io.IOException;

/**
 * LogServerPrinter
 *
 * Printing the log to server.
 *
 */
public class LogServerPrinter implements LogPrinter {

    private boolean logInOrder = false;

    @Override
    public synchronized void log(int priority, String tag, final String msg) {
        try{
            Thread sendLogThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogServerConnecter.getInstance().sendLog(msg);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            });
            sendLogThread.start();
            // With logInOrder set, the synchronized log waits for each send to finish, so sends go
            // out one at a time in call order; otherwise they can overlap and arrive in any order.
            if(logInOrder){
                sendLogThread.join();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setLogInOrder(boolean logInOrder){
        this.logInOrder = logInOrder;
    }
}
