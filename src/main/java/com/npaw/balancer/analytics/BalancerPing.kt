package com.npaw.balancer.analytics

import com.npaw.balancer.models.stats.BalancerStats
import com.npaw.balancer.utils.extensions.MOSHI
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class represents the JSON of a balancer ping.
 *
 * @property cdns the statistics of each CDN
 * @property p2p the statistics of the downloaded content through the P2P network.
 */
data class BalancerPing(
    val cdns: Map<String, Cdn>,
    val p2p: P2p?
) {

    override fun toString(): String {
        // The JSON text comes from the shared Moshi instance, so logging or concatenating a ping
        // yields its serialized form with Moshi's handling of nulls, not the default data class
        // representation.
        return MOSHI.adapter(BalancerPing::class.java).toJson(this)
    }

    /**
     * Represents the JSON of the statistics of a CDN.
     *
     * @property provider CDN's identification
     * @property name the name of the CDN
     * @property isBanned true if the CDN is banned. False otherwise
     * @property isActive true if the CDN is active. False otherwise
     * @property lastDownloadedVideoOriginalUrl the original url of the last video downloaded.
     * @property bannedCount calculated value since the last ping sent.
     * It represents the number of times the CDN was banned.
     * Note: This field is null if the value is zero.
     * @property unbannedCount calculated value since the last ping sent.
     * It represents the number times the CDN was unbanned.
     * Note: This field is null if the value is zero.
     * @property responseTimeMilliseconds calculated value since the last ping sent.
     * It represents the response time of the requests in milliseconds.
     * Note: This field is null if the value is zero.
     * @property responseBodyBytes calculated value since the last ping sent.
     * It represents the raw number of bytes from the responses.
     * Note: This field is null if the value is zero.
     * @property responseCount calculated value since the last ping sent.
     * It represents the number of responses.
     * Note: This field is null if the value is zero.
     * @property averageResponseTimeMilliseconds calculated value since the last ping sent.
     * It represents the change of the average response time.
     * Note: This field is null if the value is zero.
     * @property videoResponseTimeMilliseconds calculated value since the last ping sent.
     * It represents the response time of the requests in milliseconds that belong to the video content.
     * Note: This field is null if the value is zero.
     * @property videoResponseBodyBytes calculated value since the last ping sent.
     * It represents the raw number of bytes from the responses that belong to the video.
     * Note: This field is null if the value is zero.
     * @property videoResponseCount calculated value since the last ping sent.
     * It represents the number of responses that belong to the video.
     * Note: This field is null if the value is zero.
     * @property cacheHitResponseCount calculated value since the last ping sent.
     * It represents the number of cache hit responses.
     * Note: This field is null if the value is zero.
     * @property cacheMissResponseCount calculated value since the last ping sent.
     * It represents the number of cache miss responses.
     * Note: This field is null if the value is zero.
     * @property errors calculated value since the last ping sent.
     * It represents the number of errors.
     * Note: This field is null if the value is zero.
     * @property minimumBandwidthBitsPerSecond calculated value since the last ping sent.
     * It represents the minimum bandwidth.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property maximumBandwidthBitsPerSecond calculated value since the last ping sent.
     * It represents the maximum bandwidth.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property minimumLatencyMilliseconds calculated value since the last ping sent.
     * It represents the minimum request latency time.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property averageLatencyMilliseconds calculated value since the last ping sent.
     * It represents the average request latency time.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property maximumLatencyMilliseconds calculated value since the last ping sent.
     * It represents the maximum request latency time.
     * Note: This field is null if the value is zero or there is no measurement.
     */
    @JsonClass(generateAdapter = true)
    data class Cdn(
        val provider: String,
        @Json(name = "profile_name") val name: String,
        @Json(name = "is_banned") val isBanned: Boolean,
        @Json(name = "is_active") val isActive: Boolean,
        @Json(name = "resource") val lastDownloadedVideoOriginalUrl: String? = null,
        @Json(name = "banned") val bannedCount: Int? = null,
        @Json(name = "unbanned") val unbannedCount: Int? = null,
        @Json(name = "time") val responseTimeMilliseconds: Long? = null,
        @Json(name = "downloaded_bytes") val responseBodyBytes: Long? = null,
        @Json(name = "downloaded_chunks") val responseCount: Int? = null,
        @Json(name = "response_time") val averageResponseTimeMilliseconds: Double? = null,
        @Json(name = "video_time") val videoResponseTimeMilliseconds: Long? = null,
        @Json(name = "video_downloaded_bytes") val videoResponseBodyBytes: Long? = null,
        @Json(name = "video_downloaded_chunks") val videoResponseCount: Int? = null,
        @Json(name = "cache_hit_chunks") val cacheHitResponseCount: Int? = null,
        @Json(name = "cache_miss_chunks") val cacheMissResponseCount: Int? = null,
        val errors: Int? = null,
        @Json(name = "min_bandwidth") val minimumBandwidthBitsPerSecond: Double? = null,
        @Json(name = "max_bandwidth") val maximumBandwidthBitsPerSecond: Double? = null,
        @Json(name = "min_ping_time") val minimumLatencyMilliseconds: Long? = null,
        @Json(name = "avg_ping_time") val averageLatencyMilliseconds: Double? = null,
        @Json(name = "max_ping_time") val maximumLatencyMilliseconds: Long? = null
    ) {

        companion object Factory {
            /**
             * Builds the per-CDN entries of the ping, keyed by provider. When lastCdnLoaderStats
             * is null, every active CDN reports its full cumulative totals.
             */
            fun fromList(
                lastCdnLoaderStats: BalancerStats.CdnLoader?,
                cdnLoaderStats: BalancerStats.CdnLoader
            ): Map<String, Cdn> {
                // Previous statistics are looked up only among the CDNs that were active at the
                // last ping. A CDN that was inactive then, or that is missing from that list, is
                // treated as having all counters at zero.
                val lastActiveStatsMap =
                    lastCdnLoaderStats?.activeCdnList?.associateBy { it.provider }

                // Inactive CDNs carry only identity and flags. Their counters stay null because no
                // previous values are compared for them.
                val inactiveMap = cdnLoaderStats.inactiveCdnList
                    .map { Cdn(it.provider, it.name, false, false) }
                    .associateBy { it.provider }

                val activeMap = cdnLoaderStats.activeCdnList
                    .associateBy { it.provider }
                    .mapValues { (provider, value) ->
                        val lastStats = lastActiveStatsMap?.get(provider)
                        // Every counter below is the current cumulative value minus the value from
                        // the last ping, and a difference of exactly zero becomes null so that it
                        // is left out of the JSON. Example: bannedCount 5 now and 3 at the last
                        // ping gives 2. With no previous entry for this provider the whole
                        // cumulative value is sent. A counter that went down since the last ping
                        // produces a negative number, which is kept.
                        Cdn(
                            provider = value.provider,
                            name = value.name,
                            isBanned = value.banned,
                            isActive = true,
                            lastDownloadedVideoOriginalUrl = value.lastDownloadedOriginalSegmentURL,
                            bannedCount = (value.bannedCount - (lastStats?.bannedCount ?: 0))
                                .takeUnless { it == 0 },
                            unbannedCount = (value.unbannedCount - (lastStats?.unbannedCount ?: 0))
                                .takeUnless { it == 0 },
                            responseTimeMilliseconds =
                            (value.responseTimeMilliseconds - (lastStats?.responseTimeMilliseconds
                                ?: 0))
                                .takeUnless { it == 0L },
                            responseBodyBytes =
                            (value.responseBodyBytes - (lastStats?.responseBodyBytes ?: 0))
                                .takeUnless { it == 0L },
                            responseCount =
                            (value.responseCount - (lastStats?.responseCount ?: 0))
                                .takeUnless { it == 0 },
                            averageResponseTimeMilliseconds =
                            ((if (value.responseCount == 0) 0.0 else
                                value.responseTimeMilliseconds.toDouble() / value.responseCount)
                                    - (lastStats?.let {
                                // A previous snapshot with zero responses counts as an average of
                                // 0.0 rather than dividing by zero. Example: 1200 ms over 4
                                // responses now and 600 ms over 3 before gives 300.0 - 200.0 =
                                // 100.0, so this field holds the change of the average, not the
                                // average of the new responses alone.
                                if (it.responseCount == 0) 0.0 else
                                    it.responseTimeMilliseconds.toDouble() / it.responseCount
                            } ?: 0.0))
                                .takeUnless { it == 0.0 },
                            videoResponseTimeMilliseconds =
                            (value.videoResponseTimeMilliseconds - (lastStats?.videoResponseTimeMilliseconds
                                ?: 0))
                                .takeUnless { it == 0L },
                            videoResponseBodyBytes =
                            (value.videoResponseBodyBytes - (lastStats?.videoResponseBodyBytes ?: 0))
                                .takeUnless { it == 0L },
                            videoResponseCount =
                            (value.videoResponseCount - (lastStats?.videoResponseCount ?: 0))
                                .takeUnless { it == 0 },
                            cacheHitResponseCount =
                            (value.cacheHitResponseCount - (lastStats?.cacheHitResponseCount
                                ?: 0))
                                .takeUnless { it == 0 },
                            cacheMissResponseCount =
                            (value.cacheMissResponseCount - (lastStats?.cacheMissResponseCount
                                ?: 0))
                                .takeUnless { it == 0 },
                            errors = (value.errors - (lastStats?.errors ?: 0))
                                .takeUnless { it == 0 },
                            minimumBandwidthBitsPerSecond =
                            (value.minimumBandwidthBitsPerSecond?.minus(
                                lastStats?.minimumBandwidthBitsPerSecond ?: 0.0
                            ))?.takeUnless { it == 0.0 },
                            maximumBandwidthBitsPerSecond =
                            (value.maximumBandwidthBitsPerSecond?.minus(
                                lastStats?.maximumBandwidthBitsPerSecond ?: 0.0
                            ))?.takeUnless { it == 0.0 },
                            minimumLatencyMilliseconds =
                            (value.minimumLatencyMilliseconds?.minus(lastStats?.minimumLatencyMilliseconds
                                ?: 0))?.takeUnless { it == 0L },
                            averageLatencyMilliseconds =
                            (value.averageLatencyMilliseconds?.minus(
                                lastStats?.averageLatencyMilliseconds ?: 0.0
                            ))?.takeUnless { it == 0.0 },
                            maximumLatencyMilliseconds =
                            (value.maximumLatencyMilliseconds?.minus(lastStats?.maximumLatencyMilliseconds
                                ?: 0))?.takeUnless { it == 0L },
                        )
                    }

                // Map addition lets the right-hand operand win on duplicate keys, so a provider
                // listed as both inactive and active is reported with its active statistics.
                return inactiveMap + activeMap
            }
        }
    }

    /**
     * Represents the JSON of the statistics of the P2P network.
     *
     * @property provider P2P identification
     * @property name name of the P2P provider
     * @property lastDownloadedVideoOriginalUrl the original url of the last video downloaded.
     * @property responseTimeMilliseconds calculated value since the last ping sent.
     * It represents the response time of the requests in milliseconds.
     * Note: This field is null if the value is zero.
     * @property responseBodyBytes calculated value since the last ping sent.
     * It represents the raw number of bytes from the responses.
     * Note: This field is null if the value is zero.
     * @property responseCount calculated value since the last ping sent.
     * It represents the number of responses.
     * Note: This field is null if the value is zero.
     * @property uploadedTimeMilliseconds calculated value since the last ping sent.
     * It represents the upload time of the data to other peers in milliseconds.
     * Note: This field is null if the value is zero.
     * @property uploadedBytes calculated value since the last ping sent.
     * It represents the raw number of bytes uploaded to other peers.
     * Note: This field is null if the value is zero.
     * @property uploadedCount calculated value since the last ping sent.
     * It represents the number of segments uploaded to other peers.
     * Note: This field is null if the value is zero.
     * @property averageResponseTimeMilliseconds calculated value since the last ping sent.
     * It represents the change of the average response time.
     * Note: This field is null if the value is zero.
     * @property videoResponseTimeMilliseconds calculated value since the last ping sent.
     * It represents the response time of the requests in milliseconds that belong to the video content.
     * Note: This field is null if the value is zero.
     * @property videoResponseBodyBytes calculated value since the last ping sent.
     * It represents the raw number of bytes from the responses that belong to the video.
     * Note: This field is null if the value is zero.
     * @property videoResponseCount calculated value since the last ping sent.
     * It represents the number of responses that belong to the video.
     * Note: This field is null if the value is zero.
     * @property minimumBandwidthBitsPerSecond calculated value since the last ping sent.
     * It represents the minimum bandwidth.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property maximumBandwidthBitsPerSecond calculated value since the last ping sent.
     * It represents the maximum bandwidth.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property minimumLatencyMilliseconds calculated value since the last ping sent.
     * It represents the minimum request latency time.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property averageLatencyMilliseconds calculated value since the last ping sent.
     * It represents the average request latency time.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property maximumLatencyMilliseconds calculated value since the last ping sent.
     * It represents the maximum request latency time.
     * Note: This field is null if the value is zero or there is no measurement.
     * @property activePeers calculated value since the last ping sent.
     * It represents the number of active peers.
     * Note: This field is null if the value is zero.
     * @property peers calculated value since the last ping sent.
     * It represents the total number of peers.
     * Note: This field is null if the value is zero.
     * @property errors calculated value since the last ping sent.
     * It represents the total number of failed requests.
     * Note: This field is null if the value is zero.
     * @property missedDownloadedChunks calculated value since the last ping sent.
     * It represents the number of requests that failed because the segment was absent.
     * Note: This field is null if the value is zero.
     * @property timeoutErrors calculated value since the last ping sent.
     * It represents the number of requests that timed out.
     * Note: This field is null if the value is zero.
     * @property otherErrors calculated value since the last ping sent.
     * It represents the number of requests that failed with an error.
     * Note: This field is null if the value is zero.
     * @property discardedUploadedChunks calculated value since the last ping sent.
     * It represents the number of discarded uploaded segments.
     * Note: This field is null if the value is zero.
     * @property discardedUploadedBytes calculated value since the last ping sent.
     * It represents the number of discarded uploaded bytes.
     * Note: This field is null if the value is zero.
     * @property discardedDownloadedBytes calculated value since the last ping sent.
     * It represents the number of discarded downloaded bytes.
     * Note: This field is null if the value is zero.
     */
    @JsonClass(generateAdapter = true)
    data class P2p(
        val provider: String,
        @Json(name = "profile_name") val name: String,
        @Json(name = "resource") val lastDownloadedVideoOriginalUrl: String? = null,
        @Json(name = "time") val responseTimeMilliseconds: Long? = null,
        @Json(name = "downloaded_bytes") val responseBodyBytes: Long? = null,
        @Json(name = "downloaded_chunks") val responseCount: Int? = null,
        @Json(name = "uploaded_time") val uploadedTimeMilliseconds: Long? = null,
        @Json(name = "uploaded_bytes") val uploadedBytes: Long? = null,
        @Json(name = "uploaded_chunks") val uploadedCount: Int? = null,
        @Json(name = "response_time") val averageResponseTimeMilliseconds: Double? = null,
        @Json(name = "video_time") val videoResponseTimeMilliseconds: Long? = null,
        @Json(name = "video_downloaded_bytes") val videoResponseBodyBytes: Long? = null,
        @Json(name = "video_downloaded_chunks") val videoResponseCount: Int? = null,
        @Json(name = "min_bandwidth") val minimumBandwidthBitsPerSecond: Double? = null,
        @Json(name = "max_bandwidth") val maximumBandwidthBitsPerSecond: Double? = null,
        @Json(name = "min_ping_time") val minimumLatencyMilliseconds: Long? = null,
        @Json(name = "avg_ping_time") val averageLatencyMilliseconds: Double? = null,
        @Json(name = "max_ping_time") val maximumLatencyMilliseconds: Long? = null,
        @Json(name = "active_peers") val activePeers: Int? = null,
        val peers: Int? = null,
        val errors: Int? = null,
        @Json(name = "missed_downloaded_chunks") val missedDownloadedChunks: Int? = null,
        @Json(name = "timeout_errors") val timeoutErrors: Int? = null,
        @Json(name = "other_errors") val otherErrors: Int? = null,
        @Json(name = "late_uploaded_chunks") val discardedUploadedChunks: Int? = null,
        @Json(name = "late_uploaded_bytes") val discardedUploadedBytes: Long? = null,
        @Json(name = "late_downloaded_bytes") val discardedDownloadedBytes: Long? = null
    ) {

        companion object Factory {
            /**
             * Builds the P2P entry as the difference between two snapshots, using the same rules
             * as the CDN entries: each counter is the current value minus the previous one, and a
             * result of exactly zero becomes null. When lastP2pStats is null the cumulative totals
             * are sent. The min, max and average bandwidth and latency values stay null whenever
             * the current measurement is null, whatever the previous snapshot held. The error
             * breakdown is read from failedRequests total, absent, timeout and error.
             */
            fun from(lastP2pStats: BalancerStats.P2p?, p2pStats: BalancerStats.P2p) = P2p(
                provider = p2pStats.provider,
                name = p2pStats.name,
                lastDownloadedVideoOriginalUrl = p2pStats.lastDownloadedOriginalSegmentURL,
                responseTimeMilliseconds =
                (p2pStats.responseTimeMilliseconds - (lastP2pStats?.responseTimeMilliseconds
                    ?: 0)).takeUnless { it == 0L },
                responseBodyBytes =
                (p2pStats.responseBodyBytes - (lastP2pStats?.responseBodyBytes ?: 0))
                    .takeUnless { it == 0L },
                responseCount =
                (p2pStats.responseCount - (lastP2pStats?.responseCount ?: 0))
                    .takeUnless { it == 0 },
                averageResponseTimeMilliseconds =
                ((if (p2pStats.responseCount == 0) 0.0 else
                    p2pStats.responseTimeMilliseconds.toDouble() / p2pStats.responseCount) -
                        (if (lastP2pStats != null && lastP2pStats.responseCount != 0)
                            lastP2pStats.responseTimeMilliseconds.toDouble() / lastP2pStats.responseCount
                        else 0.0))
                    .takeUnless { it == 0.0 },
                videoResponseTimeMilliseconds =
                (p2pStats.videoResponseTimeMilliseconds - (lastP2pStats?.videoResponseTimeMilliseconds
                    ?: 0))
                    .takeUnless { it == 0L },
                videoResponseBodyBytes =
                (p2pStats.videoResponseBodyBytes - (lastP2pStats?.videoResponseBodyBytes ?: 0))
                    .takeUnless { it == 0L },
                videoResponseCount =
                (p2pStats.videoResponseCount - (lastP2pStats?.videoResponseCount ?: 0))
                    .takeUnless { it == 0 },
                minimumBandwidthBitsPerSecond =
                (p2pStats.minimumBandwidthBitsPerSecond?.minus(lastP2pStats?.minimumBandwidthBitsPerSecond
                    ?: 0.0))?.takeUnless { it == 0.0 },
                maximumBandwidthBitsPerSecond =
                (p2pStats.maximumBandwidthBitsPerSecond?.minus(lastP2pStats?.maximumBandwidthBitsPerSecond
                    ?: 0.0))?.takeUnless { it == 0.0 },
                minimumLatencyMilliseconds =
                (p2pStats.minimumLatencyMilliseconds?.minus(lastP2pStats?.minimumLatencyMilliseconds
                    ?: 0))?.takeUnless { it == 0L },
                averageLatencyMilliseconds =
                (p2pStats.averageLatencyMilliseconds?.minus(lastP2pStats?.averageLatencyMilliseconds
                    ?: 0.0))?.takeUnless { it == 0.0 },
                maximumLatencyMilliseconds =
                (p2pStats.maximumLatencyMilliseconds?.minus(
                    lastP2pStats?.maximumLatencyMilliseconds ?: 0
                ))?.takeUnless { it == 0L },
                activePeers = (p2pStats.activePeers - (lastP2pStats?.activePeers ?: 0))
                    .takeUnless { it == 0 },
                peers = (p2pStats.totalPeers - (lastP2pStats?.totalPeers ?: 0))
                    .takeUnless { it == 0 },
                uploadedTimeMilliseconds =
                (p2pStats.uploadedTimeMilliseconds - (lastP2pStats?.uploadedTimeMilliseconds
                    ?: 0)).takeUnless { it == 0L },
                uploadedBytes =
                (p2pStats.uploadedBytes - (lastP2pStats?.uploadedBytes ?: 0))
                    .takeUnless { it == 0L },
                uploadedCount =
                (p2pStats.uploadedSegments - (lastP2pStats?.uploadedSegments ?: 0))
                    .takeUnless { it == 0 },
                errors =
                (p2pStats.failedRequests.total - (lastP2pStats?.failedRequests?.total ?: 0))
                    .takeUnless { it == 0 },
                missedDownloadedChunks =
                (p2pStats.failedRequests.absent - (lastP2pStats?.failedRequests?.absent ?: 0))
                    .takeUnless { it == 0 },
                timeoutErrors =
                (p2pStats.failedRequests.timeout - (lastP2pStats?.failedRequests?.timeout ?: 0))
                    .takeUnless { it == 0 },
                otherErrors =
                (p2pStats.failedRequests.error - (lastP2pStats?.failedRequests?.error ?: 0))
                    .takeUnless { it == 0 },
                discardedUploadedChunks =
                (p2pStats.discardedUploadedSegment - (lastP2pStats?.discardedUploadedSegment ?: 0))
                    .takeUnless { it == 0 },
                discardedUploadedBytes =
                (p2pStats.discardedUploadedBytes - (lastP2pStats?.discardedUploadedBytes ?: 0))
                    .takeUnless { it == 0L },
                discardedDownloadedBytes =
                (p2pStats.discardedDownloadedBytes - (lastP2pStats?.discardedDownloadedBytes ?: 0))
                    .takeUnless { it == 0L }
            )
        }
    }

    companion object Factory {
        /**
         * Combines the CDN and P2P deltas between the snapshot sent in the last ping and the
         * current one. Passing a null previous snapshot makes every field report its full
         * cumulative total.
         */
        fun from(lastBalancerStats: BalancerStats?, balancerStats: BalancerStats) = BalancerPing(
            cdns = Cdn.fromList(lastBalancerStats?.cdnStats, balancerStats.cdnStats),
            // An empty P2P entry carries no data and is left out
            p2p = P2p.from(lastBalancerStats?.p2pStats, balancerStats.p2pStats).takeUnless {
                // The comparison uses data class equality, so the entry is dropped only when the
                // provider and name are both "P2P" and every other field is null. A single nonzero
                // delta, or a last downloaded URL that isn't null, keeps the entry in the ping.
                it == P2p(provider = "P2P", name = "P2P")
            }
        )
    }
}
