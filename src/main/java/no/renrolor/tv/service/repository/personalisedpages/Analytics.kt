/*
 * Groups the e-commerce analytics and Snowplow data into one value.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
data class Analytics(
    val eCommerce: ECommerceAnalytics,
    val snowplow: Snowplow
)
