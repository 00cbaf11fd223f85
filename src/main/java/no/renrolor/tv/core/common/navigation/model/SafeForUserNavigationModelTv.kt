/*
 * Defines a serializable TV navigation route that carries a deep-link model and a logo animation
 * type. Its companion map gives Navigation's type-safe routes a NavType for each of those two
 * property types, keyed by typeOf. Each NavType keeps the value as a JSON string. put and get move
 * it through a Bundle. serializeAsValue writes URI-encoded JSON into the route, and parseValue
 * decodes the string that Navigation hands back.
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
data class SafeForUserNavigationModelTv(
    val navigationModel: DeepLinkNavigationModelTv,
    val logoAnimationType: LogoAnimationType,
) : NavigationModelTv {
    companion object {
        // Nav argument types that pass the fields as JSON strings
        val typeMap = mapOf(
            typeOf<DeepLinkNavigationModelTv>() to object : NavType<DeepLinkNavigationModelTv>(isNullableAllowed = false) {
                // A missing key gives null. Decoding with the nullable serializer also turns a
                // stored JSON null into null instead of throwing.
                override fun get(bundle: Bundle, key: String): DeepLinkNavigationModelTv? =
                    bundle.getString(key)?.let { Json.decodeFromString(DeepLinkNavigationModelTv.serializer().nullable, it) }

                // Malformed or mismatched JSON makes decodeFromString throw, so a corrupted route
                // argument fails here.
                override fun parseValue(value: String): DeepLinkNavigationModelTv =
                    Json.decodeFromString(DeepLinkNavigationModelTv.serializer(), value)

                // Writes the same JSON shape that get reads back, so the two must keep using the
                // same serializer.
                override fun put(bundle: Bundle, key: String, value: DeepLinkNavigationModelTv) {
                    bundle.putString(key, Json.encodeToString(DeepLinkNavigationModelTv.serializer(), value))
                }

                // The JSON is URI-encoded so braces, quotes and slashes survive inside a route
                // string. Navigation undoes this before parseValue.
                override fun serializeAsValue(value: DeepLinkNavigationModelTv): String =
                    Uri.encode(Json.encodeToString(DeepLinkNavigationModelTv.serializer(), value))
            },
            typeOf<LogoAnimationType>() to object : NavType<LogoAnimationType>(isNullableAllowed = false) {
                // Uses the same Bundle-string scheme as the deep-link entry, with
                // LogoAnimationType's own serializer.
                override fun get(bundle: Bundle, key: String): LogoAnimationType? =
                    bundle.getString(key)?.let { Json.decodeFromString(LogoAnimationType.serializer().nullable, it) }

                override fun parseValue(value: String): LogoAnimationType =
                    Json.decodeFromString(LogoAnimationType.serializer(), value)

                override fun put(bundle: Bundle, key: String, value: LogoAnimationType) {
                    bundle.putString(key, Json.encodeToString(LogoAnimationType.serializer(), value))
                }

                // Encoding here keeps the JSON intact inside the route, matching the deep-link
                // entry above.
                override fun serializeAsValue(value: LogoAnimationType): String =
                    Uri.encode(Json.encodeToString(LogoAnimationType.serializer(), value))
            }
        )
    }
}
