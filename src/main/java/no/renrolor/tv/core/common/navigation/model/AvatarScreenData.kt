/*
 * Holds what the avatar screen needs (the profile, start and removal flags, an optional next
 * target, login origin and transition info) and a NavType that passes it all as one JSON
 * navigation argument. put and get keep the JSON in a Bundle; serializeAsValue URI-encodes it for
 * the route, and parseValue reads the text navigation has already decoded.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

@Serializable
data class AvatarScreenData(
    /**
     * User id to set selected avatar for.
     */
    val profileId: String,
    val wasStartedDueToPlaceholderAvatar: Boolean,
    val removeWhenNavigatingToDeviceCode: Boolean,
    val navigationTargetAfterSelection: NavigationModelTv?,
    val showBranoTec: Boolean,
    val navigatingToDeviceCodeLoginFrom: NavigatingToDeviceCodeLoginFrom?,
    val avatarKeyTransitionInfo: AvatarKeyTransitionInfo?,
) {
    companion object {
        // Navigation argument type for the screen data, stored as JSON
        val typeMap: Map<KType, NavType<AvatarScreenData>> = mapOf(
            typeOf<AvatarScreenData>() to object : NavType<AvatarScreenData>(isNullableAllowed = false) {
                // Although the type forbids null, get decodes with the nullable serializer, so a
                // missing key or a stored JSON null yields null instead of throwing.
                override fun get(bundle: Bundle, key: String): AvatarScreenData? {
                    val string = bundle.getString(key) ?: return null
                    return Json.decodeFromString(AvatarScreenData.serializer().nullable, string)
                }

                // Expects the JSON that serializeAsValue writes, URI-decoded by navigation. Malformed or plain
                // text throws a serialization error.
                override fun parseValue(value: String): AvatarScreenData =
                    Json.decodeFromString(AvatarScreenData.serializer(), value)

                // Nested values such as the next target and transition info are written by their
                // own serializers inside this one JSON object.
                override fun put(bundle: Bundle, key: String, value: AvatarScreenData) {
                    bundle.putString(key, Json.encodeToString(AvatarScreenData.serializer(), value))
                }

                // Encoding keeps the JSON's quotes, braces and any slashes in profileId from
                // breaking the route string.
                override fun serializeAsValue(value: AvatarScreenData): String =
                    Uri.encode(Json.encodeToString(AvatarScreenData.serializer(), value))
            },
        )
    }
}
