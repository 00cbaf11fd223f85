/*
 * Adds profiles to a LazyListScope, one ProfileListItem per profile. Before adding them it builds
 * one key per position from the profile ids and adds a suffix to repeated ids so the keys differ.
 * Any id that occurs more than once is logged as a non-fatal error.
 */
package profile.tv

import androidx.compose.foundation.lazy.LazyListScope
import app.contributors.Logger
import feature.login.profile.Profile
import feature.login.profile.ProfilesUiModel

internal class ContentLambda(
    private val items: ProfilesUiModel,
    private val onItemClick: (Profile) -> Unit,
    private val onItemSelected: (Profile) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        val profiles = items.profiles
        val count = profiles.size
        // Keys have to be unique in a lazy list, so repeated ids get a "-unique<n>" suffix.
        val duplicated = LinkedHashMap<String, MutableList<Int>>()
        val uniqueKeys = ArrayList<String>(profiles.size)
        for (j in profiles.indices) {
            val cacheItem = profiles[j]
            val profileId = cacheItem.profile.profileId
            // For each id the map holds the indices seen so far, and their count before this index
            // is added picks the suffix. For ids a, b, a, a the keys are a, b, a-unique1,
            // a-unique2: the third item finds [0] and the fourth finds [0, 2].
            val sameKeyItems = duplicated.getOrPut(profileId) { ArrayList() }
            uniqueKeys
                .add(if (sameKeyItems.isNotEmpty()) "$profileId-unique${sameKeyItems.size}" else profileId)

            sameKeyItems.add(j)
        }
        val duplicatedMap =
            duplicated
                .filterValues { it.size > 1 }
        duplicatedMap.takeIf { it.isNotEmpty() }
            ?.let {
                Logger.nonFatal(
                    msg = "Found key(s) that weren't unique!",
                    cause = "count=${it.size}, ${
                        it.entries.map {
                            "${it.key}=${it.value.map { i ->
                                "${profiles[i]}"
                            }}"
                        }
                    }"
                )
            }

        // Keys are looked up by index in the list built above, which lines up with count because
        // both come from the same profiles list.
        listScope.items(count = count, key = { index -> uniqueKeys[index] }) { index ->
            ProfileListItem(
                profile = profiles[index],
                onItemClick = onItemClick,
                onItemSelected = onItemSelected
            )
        }
    }
}
