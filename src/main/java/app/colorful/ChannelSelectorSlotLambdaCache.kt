/*
 * Holds a single composable lambda with an empty body; being an object property, it is created
 * once and shared by every caller.
 */
package app.colorful

import androidx.compose.runtime.Composable

internal object ChannelSelectorSlotLambdaCache {
    val composableLambda: @Composable () -> Unit = {}
}
