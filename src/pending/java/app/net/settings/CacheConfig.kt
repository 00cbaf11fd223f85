/*
 * Resolves cache settings from the parent chain, where the root supplies the defaults: 1800
 * seconds for both durations, false for the flags and null for the store. getDuration serves
 * DurationSource, and getCacheDuration is a separate lookup.
 */
package app.net.settings

import app.cache.DurationSource
import app.events.CacheEvent
import app.model.TimeAmount
import java.util.concurrent.TimeUnit

class CacheConfig : DurationSource, ConfigNode {
    var parent: CacheConfig? = null

    override fun getDuration(): TimeAmount {
        return parent?.getDuration() ?: TimeAmount(1800L, TimeUnit.SECONDS)
    }

    fun getCacheDuration(): TimeAmount {
        return parent?.getCacheDuration() ?: TimeAmount(1800L, TimeUnit.SECONDS)
    }

    fun isCacheEnabled(): Boolean {
        return parent?.isCacheEnabled() ?: false
    }

    fun getStore(): L1.a_2<CacheEvent>? {
        return parent?.getStore()
    }

    fun isCompressed(): Boolean {
        return parent?.isCompressed() ?: false
    }
}
