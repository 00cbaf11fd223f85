/*
 * Wraps text that is either a literal string or an Android string resource, so it can be passed
 * around and turned into a String later. asString does this inside a composition through the
 * Compose resource helpers, while resolve does the same from a Context outside Compose; both
 * branch over the same four cases.
 */
package app.ui.text

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

sealed interface UiText {
    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> text
        is StringResource -> stringResource(resId)
        is PluralResource -> pluralStringResource(resId, count, count)
        is StringResourceWithArguments -> stringResource(resId, *formatArgs.toTypedArray())
    }

    fun resolve(context: Context): String = when (this) {
        is DynamicString -> text
        is StringResource -> context.resources.getString(resId)
        is PluralResource -> context.resources.getQuantityString(resId, count, count)
        is StringResourceWithArguments -> context.resources.getString(resId, *formatArgs.toTypedArray())
    }

    data class DynamicString(val text: String) : UiText

    data class StringResource(@StringRes val resId: Int) : UiText

    data class StringResourceWithArguments(@StringRes val resId: Int, val formatArgs: List<String>) : UiText

    /**
     * The count is passed twice, once to pick the plural form and once as the format argument, so
     * a count of 3 fills the quantity placeholder with 3.
     */
    data class PluralResource(val resId: Int, val count: Int) : UiText
}
