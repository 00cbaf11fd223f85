/*
 * Defines a navigation argument type for PageIdentifier. It is written to a Bundle and to routes
 * in its encoded string form, and read back by splitting on a plus sign.
 */
package app.navigation2

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import epg.PageIdentifier

internal class PageIdentifierNavType(isNullableAllowed: Boolean) : NavType<PageIdentifier?>(isNullableAllowed = isNullableAllowed) {
    override fun put(bundle: Bundle, key: String, value: PageIdentifier?) =
        bundle.putString(key, value?.toEncodedString().orEmpty())

    override fun get(bundle: Bundle, key: String): PageIdentifier? =
        bundle.getString(key)
            ?.let { parseValue(it) }

    override fun parseValue(value: String): PageIdentifier {
        val path = Uri.decode(value)
        // A value without "+" carries no subpage id.
        val split = path.split("+")
        val mainId = split[0]
        // After decoding, a path "abc+def" gives pageId "abc" and subpageId "def", while "abc" or
        // "abc+" gives a null subpageId; any part after a second plus sign is ignored.
        val subId = split.getOrElse(1) { "" }

        return PageIdentifier(
            pageId = mainId,
            subpageId = subId.takeIf { it.isNotEmpty() }
        )
    }

    override fun serializeAsValue(value: PageIdentifier?): String {
        return value?.toEncodedString().orEmpty()
    }
}
