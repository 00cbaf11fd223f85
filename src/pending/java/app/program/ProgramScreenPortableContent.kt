package app.program

import X.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import app.player.controls.ResolvableText
import app.theme.LocalAppTypography

@OptIn(InternalComposeApi::class)
class ProgramScreenPortableContent(
    private val kind: Int,
    private val captured: Any?,
) : (Any?, Any?) -> Any {
    /**
     * kind 0 renders the captured composable lambda; any other kind renders the captured
     * ResolvableText as text.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (kind) {
            0 -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            // Low two bits equal to 2 mean no argument changed; the body is skipped only when the
            // composer is also skipping.
            if ((changed and 3) != 2 || !composer.skipping) {
            (captured as ComposableLambda).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
            return Unit
        }
            else -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            if ((changed and 3) != 2 || !composer.skipping) {
            // The trailing 65534 marks every parameter except the first as defaulted, so only the
            // text and style are used.
            v3_2.b(
            (captured as ResolvableText).resolve(composer).value as String,
            null,
            0L,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            K.h_2.h(composer.consume(LocalAppTypography).style),
            composer,
            0,
            0,
            65534,
        )
        } else {
            composer.skipToGroupEnd()
        }
            return Unit
        }
        }
    }
}
