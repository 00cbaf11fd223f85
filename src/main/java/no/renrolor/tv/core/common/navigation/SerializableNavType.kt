package no.renrolor.tv.core.common.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import time.serializers.DurationSerializer

/**
 * The JSON of navigation arguments: the models' @Contextual java.time.Duration fields (DurationWrapper)
 * are written in their ISO-8601 form.
 */
val navigationJson = Json { serializersModule = SerializersModule { contextual(Duration::class, DurationSerializer()) } }

/**
 * Navigation argument type that carries a serializable value as JSON: plain in the bundle,
 * URI-encoded in the route. Nullable when T is.
 */
inline fun <reified T> serializableNavType(): NavType<T> = object : NavType<T>(isNullableAllowed = null is T) {
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { navigationJson.decodeFromString(serializer<T>(), it) }

    override fun parseValue(value: String): T = navigationJson.decodeFromString(serializer<T>(), value)

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, navigationJson.encodeToString(serializer<T>(), value))
    }

    override fun serializeAsValue(value: T): String = Uri.encode(navigationJson.encodeToString(serializer<T>(), value))
}
