/*
 * Reads the avatar set that AvatarRepository writes as JSON under avatarsKey, taking the first
 * DataStore snapshot. It returns null when there is no snapshot, the key is absent, or Moshi
 * throws while parsing.
 */
package app.ui.avatar

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.KoinHolder
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.firstOrNull
import no.renrolor.tv.core.profiles.AvatarSet
import org.koin.core.component.get

class AvatarStorage(public val context: Context) {
    val avatarsKey = stringPreferencesKey("avatars_key")

    suspend fun getAvatars() = context.avatarsDataStore.data.firstOrNull()
        ?.get(avatarsKey)
        ?.let {
            try {
                KoinHolder.get<Moshi>().adapter(AvatarSet::class.java)
                    .fromJson(it)
            } catch (exception: Exception) {
                null
            }
        }
}
