/*
 * Appends a LiftOnFocusElement carrying the given focus offset amount.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier

fun Modifier.liftOnFocus(focusOffsetAmount: Float): Modifier = this then LiftOnFocusElement("", focusOffsetAmount)
