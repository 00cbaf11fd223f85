/*
 * Contract for sending event maps to GA, personal analytics and e-commerce tracking.
 */
package no.renrolor.android_analytics.network

interface NrkLogger {
    suspend fun logGaEvent(event: Map<String, String>, showToast: Boolean = false)
    suspend fun logPersonalEvent(event: Map<String, String>)
    suspend fun logECommerceEvent(event: Map<String, String>)
}
