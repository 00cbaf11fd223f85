package app.modifiers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * A layer over the whole screen, so content aligned in it is placed relative to the screen.
 */
fun overlay(): Modifier = Modifier.fillMaxSize()
