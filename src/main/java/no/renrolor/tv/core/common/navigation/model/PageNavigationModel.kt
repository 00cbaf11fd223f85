/*
 * Declares the page destinations as serializable navigation models usable as both portable and TV
 * models. Destinations whose arguments are custom types expose a typeMap that pairs each
 * argument's KType with a NavType, which navigation uses to write those arguments into routes and
 * bundles and read them back. Frontpage also builds its deep link from that map.
 */
package no.renrolor.tv.core.common.navigation.model

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navDeepLink
import epg.PageIdentifier
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.navigation2.PageIdentifierNavType

/**
 * Navigation model for pages.
 */
@Serializable
public sealed interface PageNavigationModel : NavigationModelPortable, NavigationModelTv {
    /**
     * Only the page identifier is required; title defaults to an empty string.
     */
    @Serializable
    public data class Page(
        public val title: String = "",
        public val page: PageIdentifier,
    ) : PageNavigationModel {
        public companion object {
            /**
             * Keyed by the non-null PageIdentifier type so that it matches the page property.
             */
            public val typeMap: Map<KType, NavType<PageIdentifier?>> = mapOf(
                typeOf<PageIdentifier>() to PageIdentifierNavType(false),
            )
        }
    }

    /** Frontpage, also reachable through the `nrktv://frontpage` deep link */
    @Serializable
    public data class Frontpage(
        public val logoAnimationType: LogoAnimationType = LogoAnimationType.NoAnimation()
    ) : PageNavigationModel {
        public companion object {
            // Navigation argument type storing the animation type as JSON
            public val typeMap: Map<KType, NavType<LogoAnimationType>> = mapOf(
                typeOf<LogoAnimationType>() to object : NavType<LogoAnimationType>(false) {
                    // A missing key yields null, and the nullable serializer lets a stored JSON
                    // null decode to null instead of throwing.
                    override fun get(bundle: Bundle, key: String): LogoAnimationType? {
                        val string = bundle.getString(key) ?: return null
                        return Json.decodeFromString(LogoAnimationType.serializer().nullable, string)
                    }

                    override fun parseValue(value: String): LogoAnimationType {
                        // Navigation has URI-decoded the route value that serializeAsValue encoded,
                        // so it is parsed as it is.
                        return Json.decodeFromString(LogoAnimationType.serializer(), value)
                    }

                    override fun put(bundle: Bundle, key: String, value: LogoAnimationType) {
                        bundle.putString(key, Json.encodeToString(LogoAnimationType.serializer(), value))
                    }

                    // The JSON is URI-encoded because its quotes and braces would break the route;
                    // parseValue relies on navigation undoing this encoding.
                    override fun serializeAsValue(value: LogoAnimationType): String {
                        return Uri.encode(Json.encodeToString(LogoAnimationType.serializer(), value))
                    }
                },
            )

            /**
             * The deep link carries no animation argument, so opening it falls back to the
             * NoAnimation default.
             */
            public val deepLinks: List<NavDeepLink> = listOf(
                navDeepLink<Frontpage>("nrktv://frontpage", typeMap),
            )
        }
    }

    /** Overview of categories */
    @Serializable
    public object CategoriesOverview : PageNavigationModel

    public companion object
}
