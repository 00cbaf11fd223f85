package app.compose3

import app.ui.text.UiText
import kotlinx.collections.immutable.persistentListOf

/**
 * Wraps the text as a single plain part, without highlighting.
 */
fun UiText.toSelrilixString(): SelrilixString = SelrilixString(persistentListOf(SelrilixString.Part(subString = this)))
