/*
 * Holds a composable lambda that renders TextList with no arguments.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import analytics.snowplow.TextList

object ActivityComposables {
    val contentLambda: @Composable () -> Unit = { TextList() }
}
