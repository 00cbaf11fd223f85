package app.navigation.tv

import androidx.compose.runtime.Composable
import analytics.snowplow.TextList

/**
 * Composable content that renders TextList with no parameters.
 */
private val contentLambda: @Composable () -> Unit = { TextList() }
