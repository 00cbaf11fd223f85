/*
 * Declares a navigation destination, usable as both a portable and a TV model, whose only argument
 * is a PlayerNavigationModel, along with the non-nullable NavType that carries it. Bundles hold
 * the model as a JSON string, and routes hold the same JSON URI-encoded.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavType
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
@Keep
public data class CheckPlayabilityNavigationModel(
    val playerNavigationModel: PlayerNavigationModel,
) : NavigationModelPortable, NavigationModelTv {
    public companion object {
        // Navigation argument type that carries the player model as JSON.
        @JvmField
        public val typeMap: Map<KType, NavType<PlayerNavigationModel>> = mapOf(
            typeOf<PlayerNavigationModel>() to object : NavType<PlayerNavigationModel>(false) {
                override fun put(bundle: Bundle, key: String, value: PlayerNavigationModel) {
                    bundle.putString(key, Json.encodeToString(PlayerNavigationModel.serializer(), value))
                }

                // A missing key yields null through the safe call, and the nullable serializer
                // also maps a stored JSON null to null.
                override fun get(bundle: Bundle, key: String): PlayerNavigationModel? {
                    return bundle.getString(key)?.let { Json.decodeFromString(PlayerNavigationModel.serializer().nullable, it) }
                }

                override fun parseValue(value: String): PlayerNavigationModel {
                    return Json.decodeFromString(PlayerNavigationModel.serializer(), value)
                }

                // Uri.encode escapes characters such as '/', '?' and '&' in the JSON so the route
                // stays parseable.
                override fun serializeAsValue(value: PlayerNavigationModel): String {
                    return Uri.encode(Json.encodeToString(PlayerNavigationModel.serializer(), value))
                }
            },
        )
    }
}
