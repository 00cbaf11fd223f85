/*
 * Describes navigation to a single program, carrying its ID, an origin screen type, a
 * previous-playback-error flag and an optional seek time. The companion's serializersByType gives
 * navigation the NavTypes for the ProgramId and nullable Duration arguments. The class writes
 * equals, hashCode and toString by hand over all four properties, so instances compare by value.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import epg.ProgramId
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration
import kotlinx.serialization.Serializable
import app.navigation2.NavTypes
import no.renrolor.tv.core.common.navigation.legacy.ScreenType

@Serializable
public class ProgramNavigationModel(
    public val programId: ProgramId,
    public val navigatedFrom: ScreenType = ScreenType.OTHER,
    public val hasPreviousPlaybackError: Boolean = false,
    public val seekTime: Duration? = null,
) : NavigationModelPortable, NavigationModelTv {
    /**
     * Shorthand for opening a program at a seek time, with the OTHER origin and no previous error.
     */
    public constructor(
        programId: ProgramId,
        seekTime: Duration?,
    ) : this(programId, ScreenType.OTHER, false, seekTime)

    public companion object {
        public val serializersByType: Map<KType, NavType<*>> = mapOf(
            // An empty program ID is left out of the bundle
            typeOf<ProgramId>() to object : NavType<ProgramId>(false) {
                // A missing key returns null, and an empty ID stored through put also reads back
                // as null, because put skips it.
                override fun get(bundle: Bundle, key: String): ProgramId? {
                    val string = bundle.getString(key) ?: return null
                    return ProgramId(string)
                }

                override fun parseValue(value: String): ProgramId {
                    // Route values are URI-encoded by serializeAsValue and decoded by navigation,
                    // so they are wrapped as they are.
                    return ProgramId(value)
                }

                override fun put(bundle: Bundle, key: String, value: ProgramId) {
                    if (value.id.isNotEmpty()) {
                        bundle.putString(key, value.id)
                    }
                }

                // Encodes the ID so that characters such as slashes or question marks cannot split
                // the route; parseValue receives the value already decoded.
                override fun serializeAsValue(value: ProgramId): String {
                    return Uri.encode(value.id)
                }
            },
            typeOf<Duration?>() to NavTypes.durationNavType,
        )
    }

    /**
     * Compares the same four properties that hashCode uses, so models that are equal also hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramNavigationModel) return false
        if (programId != other.programId) return false
        if (navigatedFrom != other.navigatedFrom) return false
        if (hasPreviousPlaybackError != other.hasPreviousPlaybackError) return false
        if (seekTime != other.seekTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + navigatedFrom.hashCode()
        result = 31 * result + hasPreviousPlaybackError.hashCode()
        // Each field is folded in with the usual multiply-by-31 step, and a null seekTime adds 0.
        result = 31 * result + (seekTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProgramNavigationModel(" +
            "programId=$programId, " +
            "navigatedFrom=$navigatedFrom, " +
            "hasPreviousPlaybackError=$hasPreviousPlaybackError, " +
            "seekTime=$seekTime" +
            ")"
    }
}
