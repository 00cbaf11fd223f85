/*
 * Bundles what opening the player needs (an id, a metadata link, playback extras, an origin link
 * and an orientation flag) as a parcelable, serializable navigation model for both portable and
 * TV. typeMap tells Navigation to carry PlaybackExtras as a JSON string in bundles and as
 * URI-encoded JSON in routes, and merges in SimpleLinkDto's own mappings. withSeekTime and
 * toNrkPlayable build a modified copy or a Playable from the same fields.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.navigation.NavType
import epg.PlayerSeekTime
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import no.renrolor.tv.core.common.SimpleLinkDto
import app.navigation.legacy.PlaybackExtras
import app.common.Playable

@Keep
@Serializable
@Parcelize
data class PlayerNavigationModel(
    val id: String,
    val metadataHalLink: SimpleLinkDto,
    val playbackExtras: PlaybackExtras,
    val playerScopeId: String? = null,
    val isChannel: Boolean,
    val navigatedFrom: SimpleLinkDto? = null,
    val forceInitialOrientationToLandscape: Boolean = false
) : NavigationModelPortable, NavigationModelTv, Parcelable {

    /**
     * Replaces only the seek time inside a copied PlaybackExtras; a null argument becomes
     * NormalSeekTime(null) instead of keeping the previous seek time.
     */
    fun withSeekTime(seekTime: PlayerSeekTime?): PlayerNavigationModel = this.copy(
        playbackExtras = playbackExtras.copy(
            seekTime = seekTime ?: PlayerSeekTime.NormalSeekTime(null)
        )
    )

    companion object {
        // Navigation argument types: PlaybackExtras is passed as JSON
        @JvmField
        val typeMap: Map<KType, NavType<out Parcelable?>> = mapOf(
            typeOf<PlaybackExtras>() to object : NavType<PlaybackExtras>(isNullableAllowed = false) {
                override fun get(bundle: Bundle, key: String): PlaybackExtras? {
                    // Reads the JSON string that put() stored; a missing key yields null, and the
                    // nullable serializer also accepts a stored JSON null.
                    val value = bundle.getString(key) ?: return null
                    return Json.decodeFromString(PlaybackExtras.serializer().nullable, value)
                }

                // Navigation URI-decodes the route string that serializeAsValue encodes, so the
                // JSON is parsed as it is.
                override fun parseValue(value: String): PlaybackExtras =
                    Json.decodeFromString(PlaybackExtras.serializer(), value)

                override fun put(bundle: Bundle, key: String, value: PlaybackExtras) {
                    bundle.putString(key, Json.encodeToString(PlaybackExtras.serializer(), value))
                }

                // Percent-encodes the JSON so braces, quotes, slashes and '&' stay inside one
                // route segment or query value.
                override fun serializeAsValue(value: PlaybackExtras): String =
                    Uri.encode(Json.encodeToString(PlaybackExtras.serializer(), value))
            }
        ) + SimpleLinkDto.typeMap
    }

    /**
     * Passes the id, the link and the extras' fields positionally; the final argument is always
     * false.
     */
    fun toNrkPlayable(): Playable = Playable(
        id,
        metadataHalLink,
        playbackExtras.streamType,
        playbackExtras.seekTime,
        playbackExtras.autoPlay,
        false
    )
}
