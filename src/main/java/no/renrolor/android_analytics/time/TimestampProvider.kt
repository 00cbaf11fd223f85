package no.renrolor.android_analytics.time

/**
 * Gives the time at which an analytics body is built, in milliseconds since the epoch.
 */
public class TimestampProvider {
    public val timestamp: Long
        get() = System.currentTimeMillis()
}
