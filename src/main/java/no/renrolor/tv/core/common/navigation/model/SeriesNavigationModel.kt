/*
 * Serializable route for a series screen, with an optional season and highlighted episode, plus
 * the NavType table that tells Navigation how to carry the custom id classes. Each NavType writes
 * a non-empty id as a Bundle string and reads it back by wrapping the string. In routes,
 * serializeAsValue URI-encodes the values and parseValue rebuilds them. The map keys must match
 * the declared property types exactly, including nullability, so SeasonId? and ProgramId? are
 * keyed as nullable types while SeriesId is not.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import epg.ProgramId
import epg.SeasonId
import epg.SeriesId
import kotlinx.serialization.Serializable
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
data class SeriesNavigationModel(
    val seriesId: SeriesId,
    val seasonId: SeasonId? = null,
    val highlightedEpisodeId: ProgramId? = null,
) : NavigationModelPortable, NavigationModelTv {
    companion object {
        // Navigation argument types for the id value classes of this route; empty ids are not stored
        val navTypes = mapOf<KType, NavType<*>>(
            typeOf<SeriesId>() to object : NavType<SeriesId>(isNullableAllowed = false) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: SeriesId,
                ) {
                    if (value.id.isNotEmpty()) bundle.putString(key, value.id)
                }
                override fun get(
                    bundle: Bundle,
                    key: String,
                ) = bundle.getString(key)?.let(::SeriesId)
                // Navigation decodes the route value that Uri.encode in serializeAsValue encoded,
                // so an id with a slash or space survives the round trip.
                override fun parseValue(value: String) = SeriesId(value)
                override fun serializeAsValue(value: SeriesId) = Uri.encode(value.id)
            },
            typeOf<ProgramId?>() to object : NavType<ProgramId?>(isNullableAllowed = true) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: ProgramId?,
                ) {
                    // A null value and an empty id both end up as "" here, so neither writes a
                    // key, and get later returns null because getString finds no entry.
                    val id = value?.id.orEmpty()
                    if (id.isNotEmpty()) bundle.putString(key, id)
                }
                override fun get(
                    bundle: Bundle,
                    key: String,
                ) = bundle.getString(key)?.let(::ProgramId)
                override fun parseValue(value: String) = ProgramId(value)
                // A null id serializes as an empty string; for example, null becomes "" while "a
                // b" becomes "a%20b".
                override fun serializeAsValue(value: ProgramId?) = Uri.encode(value?.id.orEmpty())
            },
            typeOf<SeasonId?>() to object : NavType<SeasonId?>(isNullableAllowed = true) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: SeasonId?,
                ) {
                    val id = value?.id.orEmpty()
                    if (id.isNotEmpty()) bundle.putString(key, id)
                }
                override fun get(
                    bundle: Bundle,
                    key: String,
                ) = bundle.getString(key)?.let(::SeasonId)
                override fun parseValue(value: String) = SeasonId(value)
                override fun serializeAsValue(value: SeasonId?) = Uri.encode(value?.id.orEmpty())
            },
        )
    }
}
