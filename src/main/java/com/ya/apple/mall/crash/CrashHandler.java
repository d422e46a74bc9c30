/*
 * Installs itself as the default uncaught-exception handler the first time getInstance runs,
 * keeping the handler it replaces. Each uncaught exception is logged with the thread's name and
 * then passed on to that earlier handler.
 */
package com.ya.apple.mall.crash;

import android.util.Log;

/**
 * Logs an uncaught exception before handing it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "Uncaught in " + thread.getName(), ex);
        // With no previous handler, the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
