// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Cumulative CDN and P2P
// statistics of the balancer, as read by BalancerPing; the stand-in balancer never produces any.
package com.npaw.balancer.models.stats

data class BalancerStats(
    val cdnStats: CdnLoader,
    val p2pStats: P2p,
) {

    data class CdnLoader(
        val activeCdnList: List<Cdn>,
        val inactiveCdnList: List<Cdn>,
    )

    data class Cdn(
        val provider: String,
        val name: String,
        val banned: Boolean,
        val lastDownloadedOriginalSegmentURL: String?,
        val bannedCount: Int,
        val unbannedCount: Int,
        val responseTimeMilliseconds: Long,
        val responseBodyBytes: Long,
        val responseCount: Int,
        val videoResponseTimeMilliseconds: Long,
        val videoResponseBodyBytes: Long,
        val videoResponseCount: Int,
        val cacheHitResponseCount: Int,
        val cacheMissResponseCount: Int,
        val errors: Int,
        val minimumBandwidthBitsPerSecond: Double?,
        val maximumBandwidthBitsPerSecond: Double?,
        val minimumLatencyMilliseconds: Long?,
        val averageLatencyMilliseconds: Double?,
        val maximumLatencyMilliseconds: Long?,
    )

    data class P2p(
        val provider: String,
        val name: String,
        val lastDownloadedOriginalSegmentURL: String?,
        val responseTimeMilliseconds: Long,
        val responseBodyBytes: Long,
        val responseCount: Int,
        val videoResponseTimeMilliseconds: Long,
        val videoResponseBodyBytes: Long,
        val videoResponseCount: Int,
        val minimumBandwidthBitsPerSecond: Double?,
        val maximumBandwidthBitsPerSecond: Double?,
        val minimumLatencyMilliseconds: Long?,
        val averageLatencyMilliseconds: Double?,
        val maximumLatencyMilliseconds: Long?,
        val activePeers: Int,
        val totalPeers: Int,
        val uploadedTimeMilliseconds: Long,
        val uploadedBytes: Long,
        val uploadedSegments: Int,
        val failedRequests: FailedRequests,
        val discardedUploadedSegment: Int,
        val discardedUploadedBytes: Long,
        val discardedDownloadedBytes: Long,
    ) {

        data class FailedRequests(
            val total: Int,
            val absent: Int,
            val timeout: Int,
            val error: Int,
        )
    }
}
