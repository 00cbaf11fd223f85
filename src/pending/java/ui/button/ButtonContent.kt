/*
 * Wraps content so it composes with the given ButtonStyle provided as LocalButtonStyle.
 */
package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal fun buttonContent(style: ButtonStyle, content: @Composable () -> Unit): @Composable () -> Unit = {
    CompositionLocalProvider(LocalButtonStyle provides style, content = content)
}
