package app.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Fills the element's bounds with one colour. */
fun Modifier.solidBackground(color: Color): Modifier = background(color)
