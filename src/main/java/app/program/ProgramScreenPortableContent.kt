/*
 * Composable content that either renders a captured composable lambda or shows captured text in
 * the app body style, chosen by kind.
 */
package app.program

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.text.UiText as ResolvableText
import app.theme.TypographyStyles.cache as LocalAppTypography

@OptIn(InternalComposeApi::class)
class ProgramScreenPortableContent(
    private val kind: Int,
    private val captured: Any?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 treats captured as a ComposableLambda; every other kind expects a ResolvableText,
        // so a mismatched captured value fails with ClassCastException.
        when (kind) {
            0 -> {
            (captured as ComposableLambda).invoke(currentComposer, 0)
            return Unit
        }
            else -> {
            Text((captured as ResolvableText).asString(), style = LocalAppTypography.current.body)
            return Unit
        }
        }
    }
}
