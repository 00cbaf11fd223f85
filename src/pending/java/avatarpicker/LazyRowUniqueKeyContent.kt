/*
 * Emits one lazy-row item per avatar model, giving each a stable key built from the avatar id.
 * Keys are computed in a single pass before any items are emitted, so the key lambda only indexes
 * the precomputed list. Duplicated ids are reported as a non-fatal error but never stop rendering.
 * Each item gets a sine offset tied to its index, forwards clicks to the content callback, and
 * forwards focus to the builder callback.
 */
package avatarpicker

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList
import logging.reportNonFatal
import timber.log.Timber

/**
 * Adds a unique key suffix if the same key/id occurs more than once in the data set.
 */
class LazyRowUniqueKeyContent(
    private val uiModels: ImmutableList<AvatarUiModel>,
    private val itemContent: (AvatarUiModel) -> Unit,
    private val listState: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    private val selectedState: MutableState<ImmutableList<Int>>,
    private val itemBuilder: (AvatarUiModel) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope,
    ) {
        val count = uiModels.count()
        val keyCount = uiModels.count()
        val indicesByKey = LinkedHashMap<String, MutableList<Int>>()
        val keyRecords = ArrayList<String>(keyCount)
        for (index in 0 until keyCount) {
            val uiModel = uiModels[index]
            var key = uiModel.avatar.id
            val existing = indicesByKey.getOrPut(key) { ArrayList() }
            // For ids a, b, a, a the keys become a, b, a-unique1, a-unique2, since the suffix is
            // the count of earlier indices with that id.
            if (existing.isNotEmpty()) {
                // Tag this key with a postfix to indicate it is a duplicate.
                key += "-unique${existing.size}"
            }
            existing += index
            keyRecords += key
        }
        // An id with more than one index is listed with every model that shares it, in the
        // first-seen order kept by the linked map.
        val duplicates = indicesByKey.filter { it.value.size > 1 }
        if (duplicates.isNotEmpty()) {
            val details = duplicates.map { duplicate ->
                duplicate.key + "=" + duplicate.value.map { uiModels[it].toString() }
            }
            reportNonFatal(
                "Found key(s) that weren't unique!",
                "count=${duplicates.count()}, $details",
                null,
                Timber,
            )
        }
        scope.items(
            count = count,
            key = { keyRecords[it] },
            itemContent = { idx ->
                val uiModel = uiModels[idx]
                AvatarItem(
                    uiModel = uiModel,
                    offset = SineWaveOffset(idx, listState, selectedState),
                    onClick = { itemContent(uiModel) },
                    onFocused = { itemBuilder(uiModel) },
                )
            },
        )
    }
}
