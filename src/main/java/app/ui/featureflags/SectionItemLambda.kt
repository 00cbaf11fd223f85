/*
 * One callable serving two roles chosen by kind. For 0 it returns the content type of the item at
 * an index. Otherwise it stores source minus the given window insets into a holder. The file
 * suppression lets it reference material3's internal MutableWindowInsets.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.featureflags
import androidx.compose.foundation.layout.exclude

class SectionItemLambda(
    val kind: Int,
    val holder: Any,
    val source: Any,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val index = p1 as Int
            // Content type of the item at the index, as given by the holder lambda
            (holder as NullKeyLambda).invoke((source as List<*>)[index])
        }
        else -> {
            val insets = p1 as androidx.compose.foundation.layout.WindowInsets
            val localHostReference = holder as androidx.compose.material3.internal.MutableWindowInsets
            localHostReference.insets = (source as androidx.compose.foundation.layout.WindowInsets).exclude(insets)
            Unit
        }
    }
}
