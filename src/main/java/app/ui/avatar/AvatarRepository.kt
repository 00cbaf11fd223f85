/*
 * Keeps an in-memory map of avatars keyed by href, plus a placeholder, filled either from the
 * stored set or from AvatarService. A fetch first writes the set as JSON into the avatars
 * DataStore and then caches it, so AvatarStorage can return it on a later start.
 */
package app.ui.avatar

import androidx.datastore.preferences.core.edit
import app.common.KoinHolder
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.tv.core.profiles.Avatar
import no.renrolor.tv.core.profiles.AvatarSet
import org.koin.core.component.get

class AvatarRepository(
    private val avatarStorage: AvatarStorage,
    private val avatarService: AvatarService,
) {

    private var placeholder: Avatar? = null
    private var avatars = emptyMap<String, Avatar>()
    /**
     * Despite its name, this is an exception handler that silently drops any error thrown by a
     * background load started from loadAvatars.
     */
    private val scope = CoroutineExceptionHandler { _, _ -> }

    suspend fun getAvatarForIdentity(identity: Identity?): Avatar? {

        if (this.avatars.isEmpty()) {
            loadAvatarsFromStore()
        }

        // A missing identity or avatar, or an href that is not in the map, gives the placeholder;
        // before any set has been cached the placeholder is null too, so the result is null.
        return identity?.avatar?.let { this.avatars.getOrDefault(it, placeholder) } ?: placeholder
    }

    fun getAvatars(): Collection<Avatar> {
        // The load runs in the background and is not awaited, so a first call returns an empty
        // collection.
        if (this.avatars.isEmpty()) {
            loadAvatars()
        }

        return this.avatars.values
    }

    suspend fun awaitAvatars(): Collection<Avatar> {
        if (this.avatars.isEmpty()) {
            loadAvatarsSynchronously()
        }
        return this.avatars.values
    }

    fun loadAvatars() {
        CoroutineScope(Dispatchers.IO).launch(scope) {
            loadAvatarsSynchronously()
        }
    }

    /**
     * When nothing is stored, this only starts a background fetch, so the caller still sees an
     * empty map on return.
     */
    private suspend fun loadAvatarsFromStore() {
        avatarStorage.getAvatars()?.let {
            cacheAvatars(it)
        } ?: loadAvatars()
    }

    private suspend fun loadAvatarsSynchronously() {
        val avatars = avatarService.fetchAvatars()

        avatarStorage.context.avatarsDataStore.edit { prefs ->
            prefs[avatarStorage.avatarsKey] = avatars?.let {
                KoinHolder.get<Moshi>().adapter(AvatarSet::class.java).toJson(it)
            } ?: ""
        }
        cacheAvatars(avatars)
    }

    private fun cacheAvatars(avatarSet: AvatarSet) {
        // Keying by href lets identity.avatar look up an avatar directly; if two avatars share an
        // href, the later one wins.
        this.avatars = avatarSet.avatars.map { it.href to it }.toMap()
        this.placeholder = avatarSet.placeholder
    }
}
