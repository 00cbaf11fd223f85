/*
 * Defines a serializable route for one profile's avatar choice, carrying an optional next target
 * and a flag, plus a NavType that lets navigation pass that nullable target as JSON. put and get
 * keep the JSON in a Bundle, while serializeAsValue URI-encodes it into the route string that
 * navigation decodes before parseValue reads it.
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

@Serializable
data class AvatarNavigationModelPortable(
    val profileId: String,
    val navigationTargetAfterSelection: NavigationModelPortable? = null,
    val showBranoTec: Boolean = false,
) : NavigationModelPortable {
    companion object {
        // Navigation argument type for a nullable navigation target, stored as JSON
        val typeMap: Map<KType, NavType<NavigationModelPortable?>> = mapOf(
            typeOf<NavigationModelPortable?>() to object : NavType<NavigationModelPortable?>(isNullableAllowed = true) {
                // A missing key gives null, and a stored JSON null also decodes to null through
                // the nullable serializer.
                override fun get(bundle: Bundle, key: String): NavigationModelPortable? {
                    val string = bundle.getString(key) ?: return null
                    return Json.decodeFromString(NavigationModelPortable.serializer().nullable, string)
                }

                // Navigation has URI-decoded what serializeAsValue encoded, so it is parsed as it is. The JSON text null
                // gives a null target.
                override fun parseValue(value: String): NavigationModelPortable? =
                    Json.decodeFromString(NavigationModelPortable.serializer().nullable, value)

                // A null target is written as the JSON text null rather than left out, so get
                // returns null for it.
                override fun put(bundle: Bundle, key: String, value: NavigationModelPortable?) {
                    bundle.putString(key, Json.encodeToString(NavigationModelPortable.serializer().nullable, value))
                }

                // Encoding keeps JSON quotes, braces and slashes from breaking the route's path or
                // query syntax.
                override fun serializeAsValue(value: NavigationModelPortable?): String =
                    Uri.encode(Json.encodeToString(NavigationModelPortable.serializer().nullable, value))
            },
        )
    }
}
