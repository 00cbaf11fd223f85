package app.layout

import androidx.compose.ui.Modifier

/**
 * Adds the modifier that [modifier] builds only while [condition] holds.
 */
fun Modifier.thenIf(condition: Boolean, modifier: () -> Modifier): Modifier =
    if (condition) this.then(modifier()) else this
