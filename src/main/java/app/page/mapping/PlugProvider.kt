/*
 * Loads plugs from the pages API and publishes every loaded one through a single shared map.
 * loadPlug keeps one shared fetcher flow per key, so concurrent callers share a single load. That
 * load pushes its result into plugChannel, and PlugFlowCollector folds the channel into
 * plugFlowState. plugFlowState starts eagerly, so the channel has a collector as soon as the
 * provider exists.
 */
package app.page.mapping

import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.feature.pages.network.PagesApi
import pages.models.PlugRef
import plug2.PlugDto
import retrofit2.HttpException
import kotlinx.serialization.SerializationException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import logging.Logger
import kotlinx.coroutines.CoroutineScope

internal class PlugProvider(
    private val pagesApi: PagesApi,
    private val plugFlowScope: CoroutineScope,
    internal val debugFlags: DebugFlags,
) {

    /**
     * Holds one in-flight load per key. loadPlug adds entries, and LoadPlugCollector removes them
     * when a load finishes.
     */
    internal val plugFetchers = ConcurrentHashMap<PlugRef.Ref, SharedFlow<PlugDto?>>()
    /**
     * Has no replay or buffer, so emit suspends until current collectors take each pair.
     */
    internal val plugChannel = MutableSharedFlow<Pair<PlugRef.Ref, PlugDto>>()
    internal val plugFlowState: StateFlow<Map<PlugRef.Ref, PlugDto>> = flow<PersistentMap<PlugRef.Ref, PlugDto>> {
        PlugFlowCollector(this@PlugProvider).collect(this)
    }.stateIn(plugFlowScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Fetch plug from network
     */
    suspend fun fetchPlug(plugId: PlugRef.Ref): PlugDto? {
        var error: Exception? = null
        var retries = 0
        while (true) {
            val retryAfter = try {
                return pagesApi.getPlug(plugId.ref)
            } catch (e: CancellationException) {
                throw e
            } catch (e: SerializationException) {
                Logger.report(NonFatal("Could not deserialize and fetch plug. Will not re-fetch", plugId.ref, e))
                return null
            } catch (e: HttpException) {
                error = e
                val response = e.response()
                // A missing or non-numeric Retry-After gives null, which stops retrying this HTTP
                // error.
                val retryAfter = response?.headers()?.get("Retry-After")?.toIntOrNull()

                if (response != null && retryAfter != null) {
                    retryAfter.seconds
                } else {
                    null
                }
            } catch (e: Exception) {
                error = e
                // Exponential backoff based on the number of retries so far
                val nextRetryDelayMultiplier = 2.0.pow(retries)
                RETRY_DELAY * nextRetryDelayMultiplier
            }
            retries += 1
            // At most five attempts are made, and the fifth failure ends the loop without waiting.
            if (retryAfter == null || retries >= 5) {
                break
            }

            Logger.log(
                error,
                "Could not fetch plug: ${plugId.ref}. retries: $retries. re-fetch after: $retryAfter",
            )
            delay(retryAfter)
        }

        Logger.log(error, "Could not fetch plug: ${plugId.ref}. Will not re-fetch")

        return null
    }

    /**
     * Load the plug. I.e. fetch it and wait for it to become available in the plug flow.
     * The function returns once the plug is available in the map.
     *
     * Can also be cancelled.
     */
    suspend fun loadPlug(plugId: String) {
        val key = PlugRef.Ref(plugId)
        // A replay of 1 lets a late caller receive the already emitted value. WhileSubscribed
        // stops the load once no caller is waiting.
        val fetcher = plugFetchers.getOrPut(key) {
            flow<PlugDto?> {
                LoadPlugCollector(this@PlugProvider, plugId).collect(this)
            }.shareIn(
                plugFlowScope,
                SharingStarted.WhileSubscribed(),
                1,
            )
        }
        // Waits for the single value, a plug or null, and discards it, because callers read plugs
        // from the state flow.
        fetcher.first()
    }

    /**
     * Get [kotlinx.coroutines.flow.StateFlow] of all plugs loaded
     */
    fun getPlugFlow(): StateFlow<Map<PlugRef.Ref, PlugDto>> =
        if (debugFlags.isEnabled(DebugFlag.IGNORE_PAGE_PLUG_CACHE)) {
            // With the debug flag on, each call builds a new flow that collects plugChannel
            // itself. It starts empty and sees only pairs emitted while it has subscribers.
            flow<PersistentMap<PlugRef.Ref, PlugDto>> { PlugFlowCollector(this@PlugProvider).collect(this) }.stateIn(
                plugFlowScope,
                SharingStarted.WhileSubscribed(),
                emptyMap(),
            )
        } else {
            plugFlowState
        }

    companion object {
        private val RETRY_DELAY = 50.milliseconds
    }
}
