/*
 * Wraps UserProfilesScreenDataTv as a TV navigation destination and supplies the NavType that lets
 * that data class travel as a route argument. The data is written as JSON with its generated
 * serializer, plain in Bundles and URI-encoded in routes, and decoding reverses this. The type is
 * declared non-nullable.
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
public data class UserProfilesNavigationModelTv(
    public val screenData: UserProfilesScreenDataTv,
) : NavigationModelTv {
    public companion object {
        // Navigation argument type that carries the screen data as JSON.
        @JvmField
        public val typeMap: Map<KType, NavType<UserProfilesScreenDataTv>> = mapOf(
            typeOf<UserProfilesScreenDataTv>() to object : NavType<UserProfilesScreenDataTv>(false) {
                override fun put(bundle: Bundle, key: String, value: UserProfilesScreenDataTv) {
                    bundle.putString(key, Json.encodeToString(UserProfilesScreenDataTv.serializer(), value))
                }

                // Returns null when the key is missing, and the nullable serializer also maps a
                // stored JSON null to null.
                override fun get(bundle: Bundle, key: String): UserProfilesScreenDataTv? {
                    return bundle.getString(key)?.let { Json.decodeFromString(UserProfilesScreenDataTv.serializer().nullable, it) }
                }

                // Malformed JSON makes decodeFromString throw a SerializationException rather than
                // return null.
                override fun parseValue(value: String): UserProfilesScreenDataTv {
                    return Json.decodeFromString(UserProfilesScreenDataTv.serializer(), value)
                }

                override fun serializeAsValue(value: UserProfilesScreenDataTv): String {
                    return Uri.encode(Json.encodeToString(UserProfilesScreenDataTv.serializer(), value))
                }
            },
        )
    }
}
