package app.tracking

import androidx.compose.ui.Modifier

/**
 * Adds an item's impression tracking: [trackingModifier] builds the modifier that reports the
 * item to [onImpression] once it is shown (the search lists' rows, `ClickableModifier`).
 */
fun <T> Modifier.withImpressionTracking(
    onImpression: (T) -> Unit,
    trackingModifier: ((T) -> Unit) -> Modifier,
): Modifier = then(trackingModifier(onImpression))
