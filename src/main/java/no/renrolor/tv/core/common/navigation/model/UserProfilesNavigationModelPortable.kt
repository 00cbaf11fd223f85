package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Navigation destination for the profile picker; the target after selection is a polymorphic
 * NavigationModelPortable, so it needs the custom type map below to travel as an argument.
 */
@Serializable
public data class UserProfilesNavigationModelPortable(
    public val navigationTargetAfterSelection: NavigationModelPortable,
    public val isInStartupMode: Boolean = false,
    public val profileLoggedOutText: String? = null,
) : NavigationModelPortable {

    public companion object {
        // Navigation argument type that carries the target model as JSON.
        @JvmField
        public val typeMap: Map<KType, NavType<NavigationModelPortable>> = mapOf(
            typeOf<NavigationModelPortable>() to object : NavType<NavigationModelPortable>(false) {
                // Stored as a JSON string because a bundle has no slot for an arbitrary
                // serializable model.
                override fun put(bundle: Bundle, key: String, value: NavigationModelPortable) {
                    bundle.putString(key, Json.encodeToString(NavigationModelPortable.serializer(), value))
                }

                override fun get(bundle: Bundle, key: String): NavigationModelPortable? {
                    // A missing key yields null rather than an exception; a present but malformed
                    // string still throws on decode.
                    return bundle.getString(key)?.let { Json.decodeFromString(NavigationModelPortable.serializer().nullable, it) }
                }

                // Route values are already URI-decoded by navigation before reaching here, so the
                // JSON is parsed directly; serializeAsValue supplies the encoding.
                override fun parseValue(value: String): NavigationModelPortable {
                    return Json.decodeFromString(NavigationModelPortable.serializer(), value)
                }

                override fun serializeAsValue(value: NavigationModelPortable): String {
                    return Uri.encode(Json.encodeToString(NavigationModelPortable.serializer(), value))
                }
            },
        )
    }
}
