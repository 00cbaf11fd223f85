/*
 * Defines a navigation argument type for nullable kotlin.time.Duration values, which are stored in
 * a Bundle as the Duration's string form.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavType
import kotlin.time.Duration

@Suppress("DEPRECATION")
object NavTypes {

    val durationNavType = object : NavType<Duration?>(isNullableAllowed = true) {
        override fun put(bundle: Bundle, key: String, value: Duration?) =
            bundle.putString(key, value?.toString().orEmpty())

        // A missing key or a string that Duration.parseOrNull rejects reads back as null, unlike
        // parseValue, which throws on bad input.
        override fun get(bundle: Bundle, key: String): Duration? =
            bundle.getString(key)?.let { Duration.parseOrNull(it) }

        override fun parseValue(value: String): Duration =
            Duration.parse(value)

        override fun serializeAsValue(value: Duration?): String =
            value?.toString().orEmpty()
    }
}
