/*
 * Film route shared by portable and TV navigation, keyed by a ProgramId. The companion's custom
 * NavType moves that id between the route string, where it is URI-encoded, and the Bundle, where
 * it is stored as its raw string.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import epg.ProgramId
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable

@Serializable
data class FilmNavigationModel(
    val programId: ProgramId,
) : NavigationModelPortable, NavigationModelTv {
    companion object {
        val argumentSerializers = mapOf<KType, NavType<ProgramId>>(
            typeOf<ProgramId>() to object : NavType<ProgramId>(false) {
                override fun get(bundle: Bundle, key: String): ProgramId? {
                    // A missing key yields null rather than a ProgramId, so an empty id skipped by
                    // put reads back as null.
                    val string = bundle.getString(key) ?: return null
                    return ProgramId(string)
                }

                // Navigation decodes the encoding of serializeAsValue, so ids with reserved URI
                // characters survive the route string.
                override fun parseValue(value: String): ProgramId = ProgramId(value)

                override fun put(bundle: Bundle, key: String, value: ProgramId) {
                    // An empty id is not stored in the bundle
                    if (value.id.isNotEmpty()) {
                        bundle.putString(key, value.id)
                    }
                }

                override fun serializeAsValue(value: ProgramId): String = Uri.encode(value.id)
            },
        )
    }
}
