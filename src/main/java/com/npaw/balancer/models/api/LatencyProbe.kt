/*
 * Latency probe timings in milliseconds; any field missing from the JSON takes its default.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatencyProbe(
    val callTimeoutMilliseconds: Long = 500L,
    val timeBetweenCallsMilliseconds: Long = 1000L,
    val timeBetweenBurstsMilliseconds: Long = 5000L
)
