/*
 * Defines the portable counterpart of the TV route, pairing a mobile deep-link model with a logo
 * animation type. The companion map registers one JSON-backed NavType per property type, keyed by
 * typeOf, so that Navigation's type-safe routes can store these fields. Values go into Bundles as
 * plain JSON strings through put and get. Inside route strings they travel as URI-encoded JSON,
 * produced by serializeAsValue and decoded again by parseValue.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
data class SafeForUserScreenRequestPortable(
    val navigationModel: DeepLinkNavigationModelMobile,
    val logoAnimationType: LogoAnimationType,
) : NavigationModelPortable {
    companion object {
        // Nav argument types that pass the fields as JSON strings
        val typeMap = mapOf(
            typeOf<DeepLinkNavigationModelMobile>() to object : NavType<DeepLinkNavigationModelMobile>(isNullableAllowed = false) {
                // Returns null when the key is absent. The nullable serializer also maps a stored
                // JSON null to null.
                override fun get(bundle: Bundle, key: String): DeepLinkNavigationModelMobile? =
                    bundle.getString(key)?.let { Json.decodeFromString(DeepLinkNavigationModelMobile.serializer().nullable, it) }

                // Any JSON that does not match DeepLinkNavigationModelMobile's serialized form
                // throws rather than returning a partial object.
                override fun parseValue(value: String): DeepLinkNavigationModelMobile =
                    Json.decodeFromString(DeepLinkNavigationModelMobile.serializer(), value)

                // Stores unencoded JSON, since Bundle values never pass through a route string.
                override fun put(bundle: Bundle, key: String, value: DeepLinkNavigationModelMobile) {
                    bundle.putString(key, Json.encodeToString(DeepLinkNavigationModelMobile.serializer(), value))
                }

                // Uri.encode keeps JSON punctuation from breaking the route string. Navigation
                // reverses it before parseValue.
                override fun serializeAsValue(value: DeepLinkNavigationModelMobile): String =
                    Uri.encode(Json.encodeToString(DeepLinkNavigationModelMobile.serializer(), value))
            },
            typeOf<LogoAnimationType>() to object : NavType<LogoAnimationType>(isNullableAllowed = false) {
                // Mirrors the deep-link entry's Bundle read, including the null result for a
                // missing key.
                override fun get(bundle: Bundle, key: String): LogoAnimationType? =
                    bundle.getString(key)?.let { Json.decodeFromString(LogoAnimationType.serializer().nullable, it) }

                override fun parseValue(value: String): LogoAnimationType =
                    Json.decodeFromString(LogoAnimationType.serializer(), value)

                override fun put(bundle: Bundle, key: String, value: LogoAnimationType) {
                    bundle.putString(key, Json.encodeToString(LogoAnimationType.serializer(), value))
                }

                // Must stay consistent with parseValue, which expects the string after Navigation
                // has URI-decoded it.
                override fun serializeAsValue(value: LogoAnimationType): String =
                    Uri.encode(Json.encodeToString(LogoAnimationType.serializer(), value))
            }
        )
    }
}
