/*
 * Logs any uncaught exception and then ends the process. getInstance creates one instance on its
 * first call, and the constructor registers it as the default handler for all threads, so crash
 * handling is active from that first call; later calls ignore their Context and return the same
 * instance. On a crash, handleException builds a banner, appends the stack trace of the throwable
 * and of each cause, writes it all at error level under TAG, and exits after a short wait.
 */
package com.project.huanlegoufang.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 自定捕获异常信息
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getSimpleName();

    private static CrashHandler instance;
    private Context context;

    private CrashHandler(Context context) {
        this.context = context;
        // Registering here replaces any default handler set before; this class never passes the
        // exception on to that earlier handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Synchronized, so two threads calling first at once still create only one instance and
     * register only once.
     */
    public synchronized static CrashHandler getInstance(Context c) {
        if (null == instance) {
            instance = new CrashHandler(c);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        handleException(ex);
    }


    private void handleException(Throwable ex) {
        // A null throwable returns without logging or exiting, so uncaughtException then returns
        // normally.
        if (ex == null) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("  \u2503\uFF3C\u256D\u256D\u256D\u256D\u256D\uFF0F\u2503\n" +
                "  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2503 \u3000\n" +
                "  \u2503\u3000\u3000\u3000\u2501\u3000\u3000\u3000\u2503\n" +
                "  \u2503\u3000\u2533\u251B\u3000\u2517\u2533\u3000\u2503\u7CDF\u7CD5\uFF0C\u618B\u4E0D\u4F4F\u62C9\u51FA\u6765\u4E86\u5566\uFF5E\n" +
                "  \u2503\u3000          \u2503\n " +
                "  \u2503  \u2570\u252C\u252C\u252C\u256F  \u2503\n " +
                "  \u2503\u3000\u3000 \u2570\u2014\u256F\u3000  \u2503 \n " +
                "  \u2517\u2501\u2513\u3000\u3000\u3000\u250F\u2501\u251B\n" +
                "\u3000\u3000  \u2503\u3000\u3000\u3000\u2503\u3000\u3000\n " +
                "\u3000   \u2503\u3000\u3000\u3000\u2503 \n" +
                "\u3000\u3000  \u2503\u3000\u3000\u3000\u2517\u2501\u2501\u2501\u2513 \n" +
                "\u3000\u3000  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2523\u2501\u2501\u2501\u2501\u251B \n" +
                "\u3000\u3000  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u250F\u2501\u2501\u2501\u2501\u2513 \u3000 \u25E2\u25E3\n " +
                "\u3000\u3000 \u2517\u2513\u2513\u250F\u2501\u2533\u2513\u250F\u251B \u3000\u3000\u3000\u3000\u3000\u3000\u25E2\u25E4\u25E2\u25E3\n" +
                "\u3000\u3000 \u3000  \u2503\u252B\u252B\u3000\u2503\u252B\u252B \u3000\u3000\u3000\u3000\u3000\u25E2\u25E3\u25E2\u25E4\u2588\u25E3\n " +
                "\u3000\u3000 \u3000\u2517\u253B\u251B\u3000\u2517\u253B\u251B \u3000\u3000\u3000\u3000\u3000\u25E2\u2588\u25E2\u25E3\u25E5\u25E3\u2588\u25E3\n ");

        sb.append("*********************************************************************************************************************\n ");

        String str = sb.toString();
        // The fixed text line goes before the banner, and the stack traces are appended after it.
        StringBuffer sb2 = new StringBuffer("What fuck !!!!!!!!!!!!! " + "\n" + str);

        final StringWriter info = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        // Walks the cause chain to its end, printing each cause into the same writer after the
        // top-level trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        final String result = info.toString();
        sb2.append(result);
        // The whole report goes out as one error-level log entry rather than one entry per line.
        Log.e(TAG, sb2.toString());

        // Starts a separate thread that prepares and runs its own Looper; Looper.loop() keeps that
        // thread alive until the process exits.
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }).start();
        try {
            // Waits 500 ms before exiting; if interrupted, the trace is printed and exit still
            // follows.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Ends the whole process with status 0, so the crashed thread never returns to its caller.
        System.exit(0);

    }

}
