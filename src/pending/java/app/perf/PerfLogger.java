/*
 * Gives the whole process one logger for performance tracing that writes to Android Log under one
 * fixed tag, but only while debugEnabled is set. That flag starts false, so every method stays
 * silent until a caller turns it on. The single instance is created lazily with double-checked
 * locking, and its constructor creates or reuses the shared LogDelegate under a lock on that
 * class.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance once
     * another thread has stored it.
     */
    public static volatile PerfLogger instance;

    public final LogDelegate logger;

    /**
     * Every log method checks this flag before formatting, so while it is false no String.format
     * work is done.
     */
    public boolean debugEnabled = false;

    public PerfLogger() {
        LogDelegate delegate;
        // Locking on LogDelegate.class ensures that two PerfLogger constructions running at once
        // share one delegate.
        synchronized (LogDelegate.class) {
            if (LogDelegate.instance == null) {
                LogDelegate.instance = new LogDelegate();
            }
            delegate = LogDelegate.instance;
        }
        logger = delegate;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String message) {
        if (debugEnabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * Locale.ENGLISH keeps number formatting fixed whatever the device locale, e.g. "%.2f" of 1.5
     * gives "1.50", never "1,50".
     */
    public final void debugFormat(String format, Object... args) {
        if (debugEnabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void infoFormat(String format, Object... args) {
        if (debugEnabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void warn(String message) {
        if (debugEnabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (debugEnabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void errorFormat(String format, Object... args) {
        if (debugEnabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

}
