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
 * NavigationModel, so it needs the custom type map below to travel as an argument.
 */
@Serializable
public data class UserProfilesNavigationModelPortable(
    public val navigationTargetAfterSelection: NavigationModel,
    public val isInStartupMode: Boolean = false,
    public val profileLoggedOutText: String? = null,
) : NavigationModel {

    public companion object {
        // Navigation argument type that carries the target model as JSON.
        @JvmField
        public val typeMap: Map<KType, NavType<NavigationModel>> = mapOf(
            typeOf<NavigationModel>() to object : NavType<NavigationModel>(false) {
                // Stored as a JSON string because a bundle has no slot for an arbitrary
                // serializable model.
                override fun put(bundle: Bundle, key: String, value: NavigationModel) {
                    bundle.putString(key, Json.encodeToString(NavigationModel.serializer(), value))
                }

                override fun get(bundle: Bundle, key: String): NavigationModel? {
                    // A missing key yields null rather than an exception; a present but malformed
                    // string still throws on decode.
                    return bundle.getString(key)?.let { Json.decodeFromString(NavigationModel.serializer().nullable, it) }
                }

                // Route values arrive URI-encoded, so they are decoded before JSON parsing; this
                // must mirror serializeAsValue.
                override fun parseValue(value: String): NavigationModel {
                    return Json.decodeFromString(NavigationModel.serializer(), Uri.decode(value))
                }

                override fun serializeAsValue(value: NavigationModel): String {
                    return Uri.encode(Json.encodeToString(NavigationModel.serializer(), value))
                }
            },
        )
    }
}
