/*
 * Runs one of three actions chosen by the mode fixed at construction; the argument must be the
 * type that mode casts to, or a ClassCastException is thrown.
 */
package app.navigation.callbacks

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import app.ui.modifiers.SemanticsProperties
import app.ui.modifiers.selrilixFocus
import epg.SelrilixIdentifier
import ui.icons.NrkIcons

internal class MultiModeLambda(private val mode: Int) : (Any) -> Any {
    override fun invoke(arg: Any): Any = when (mode) {
        0 -> { (arg as NavOptionsBuilder).popUpTo(0) { inclusive = true }; Unit }
        1 -> selrilixFocus(arg as SelrilixIdentifier)
        else -> {
            arg as SemanticsPropertyReceiver
            with(SemanticsProperties) { arg.nrkIconProperty = NrkIcons.partTwentyFour }
            Unit
        }
    }
}
