/*
 * Forwards each call to android.util.Log only while LOG_ENABLED is true. When it is false, every
 * method skips the platform call and returns a neutral value: 0 for the int methods, false for
 * isLoggable and an empty string for getStackTraceString. The private constructor leaves the class
 * with static use only.
 */
package de.ralnelin.android.logger;

/**
 * Wrapper around android.util.Log that only logs when LOG_ENABLED is set.
 */
public final class Log {
    /**
     * The flag is read on every call, so changing it at runtime affects all later logging through
     * this wrapper, including FileLog's failure report.
     */
    public static boolean LOG_ENABLED = false;

    private Log() {
    }
    /**
     * Logs the throwable at error level under the fixed tag "Log" instead of printing it to
     * standard error.
     */
    public static void printStacktrace(Throwable throwable) {
        if(LOG_ENABLED)
            android.util.Log.e("Log","printStacktrace",throwable);
    }
    public static int d(String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.d(tag,msg) : 0;
    }
    public static int e(String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.e(tag,msg) : 0;
    }
    public static int e(String tag, String msg, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.e(tag,msg,throwable) : 0;
    }
    public static String getStackTraceString(Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.getStackTraceString(throwable) : "";
    }
    public static int i(String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.i(tag,msg) : 0;
    }
    public static int i(String tag, String msg, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.i(tag,msg,throwable) : 0;
    }
    public static boolean isLoggable(String tag, int level) {
        // With logging off, this answers false for every tag and level, so callers that guard
        // costly messages on it skip them too.
        return LOG_ENABLED ? android.util.Log.isLoggable(tag,level) : false;
    }
    public static int println(int priority, String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.println(priority,tag,msg) : 0;
    }
    public static int v(String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.v(tag,msg) : 0;
    }
    public static int v(String tag, String msg, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.v(tag,msg,throwable) : 0;
    }
    public static int w(String tag, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.w(tag,throwable) : 0;
    }
    public static int w(String tag, String msg, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.w(tag,msg,throwable) : 0;
    }
    public static int w(String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.w(tag,msg) : 0;
    }
    public static int wtf(String tag, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.wtf(tag,throwable) : 0;
    }
    public static int wtf(String tag, String msg) {
        return LOG_ENABLED ? android.util.Log.wtf(tag,msg) : 0;
    }
    public static int wtf(String tag, String msg, Throwable throwable) {
        return LOG_ENABLED ? android.util.Log.wtf(tag,msg,throwable) : 0;
    }
}
