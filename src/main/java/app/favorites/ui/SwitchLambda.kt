/*
 * One function type whose behaviour is fixed by the variant given at construction. Each branch
 * casts its argument to the type it expects, so a mismatched argument throws ClassCastException.
 * Variant 0 hides a semantics node from accessibility, 1 only checks the type, 2 builds a button
 * click modifier, and 3 returns the medium shape. Any other variant returns a requirement's value.
 */
package app.favorites.ui

import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.Requirement
import app.theme.NrkShapes
import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.Modifier
import epg.SelrilixIdentifier

class SwitchLambda(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(invokeArg: Any?): Any? {
        // Any variant outside 0–3, for example 7, falls through to the Requirement branch.
        when (variant) {
            0 -> {
                invokeArg as SemanticsPropertyReceiver
                invokeArg.hideFromAccessibility()
                return Unit
            }
            1 -> {
                invokeArg as SelrilixIdentifier
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val pressAction = invokeArg as () -> Unit
                // A null indication means a press draws no ripple; the Button role is still
                // reported to accessibility services.
                return Modifier.clickable(
                    interactionSource = null,
                    indication = null,
                    role = Role.Button,
                    onClick = pressAction,
                )
            }
            3 -> {
                invokeArg as NrkShapes
                return invokeArg.medium
            }
            else -> {
                invokeArg as Requirement
                return invokeArg.value
            }
        }
    }
}
