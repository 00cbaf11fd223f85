package app.modifiers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * Lets a full-screen page fill the screen, so every state of the page keeps the same frame.
 */
fun Modifier.screenContainer(): Modifier = this.fillMaxSize()
