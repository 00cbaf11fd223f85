/*
 * Holds one composable lambda that emits nothing; as an object property it is created once and
 * reused on every access.
 */
package app.colorful

import androidx.compose.runtime.Composable

internal object ChannelSelectorLambdaCache {
    val composableLambda: @Composable () -> Unit = {}
}
