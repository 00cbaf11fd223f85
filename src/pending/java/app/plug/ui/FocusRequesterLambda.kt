/*
 * Builds a focus modifier for the given requester: conditional gets !captured and
 * RequesterModifierBlock kind 0, and c_2.a then gets that result together with the requester.
 */
package app.plug.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import modifiers.conditional

class FocusRequesterLambda(val captured: Boolean) : (FocusRequester) -> Modifier {
        override fun invoke(nonNullFocusRequester: FocusRequester): Modifier {
            val conditionalModifier = Modifier.conditional(!captured, RequesterModifierBlock(0, nonNullFocusRequester))
            return androidx.compose.ui.focus.c_2.a(conditionalModifier, nonNullFocusRequester)
        }
    }
