package no.renrolor.tv.core.common.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Navigation argument type that carries a serializable value as JSON: plain in the bundle,
 * URI-encoded in the route. Nullable when T is.
 */
inline fun <reified T> serializableNavType(): NavType<T> = object : NavType<T>(isNullableAllowed = null is T) {
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { Json.decodeFromString(serializer<T>(), it) }

    override fun parseValue(value: String): T = Json.decodeFromString(serializer<T>(), Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, Json.encodeToString(serializer<T>(), value))
    }

    override fun serializeAsValue(value: T): String = Uri.encode(Json.encodeToString(serializer<T>(), value))
}
