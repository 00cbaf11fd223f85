/*
 * Sealed root type for analytics events, such as Chromecast events.
 */
package no.renrolor.android_analytics.model

public sealed class AnalyticsEvent
