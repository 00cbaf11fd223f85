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
 * The target to pop back to is required, so its NavType disallows null.
 */
@Serializable
data class ConfirmEeaNavigationModelTv(
    val popUpToOnClose: NavigationModelTv,
) : NavigationModelTv {
    companion object {
        // Navigation argument type for the target to pop up to, stored as JSON
        val typeMap: Map<KType, NavType<NavigationModelTv>> = mapOf(
            typeOf<NavigationModelTv>() to object : NavType<NavigationModelTv>(isNullableAllowed = false) {
                // Decoding is nullable only so that a missing key yields null. put never stores
                // null.
                override fun get(bundle: Bundle, key: String): NavigationModelTv? {
                    val string = bundle.getString(key) ?: return null
                    return Json.decodeFromString(NavigationModelTv.serializer().nullable, string)
                }

                // Navigation URI-decodes what serializeAsValue encodes, so the value is parsed as it
                // is; decoding it again would garble a "%" in it.
                override fun parseValue(value: String): NavigationModelTv =
                    Json.decodeFromString(NavigationModelTv.serializer(), value)

                override fun put(bundle: Bundle, key: String, value: NavigationModelTv) {
                    bundle.putString(key, Json.encodeToString(NavigationModelTv.serializer(), value))
                }

                override fun serializeAsValue(value: NavigationModelTv): String =
                    Uri.encode(Json.encodeToString(NavigationModelTv.serializer(), value))
            },
        )
    }
}
