/*
 * Exposes the cancel button content as a composable lambda instance with a fixed key.
 */
package app.search2

import androidx.compose.runtime.internal.composableLambdaInstance

object TextButtonHolder {
    val buttonContent = composableLambdaInstance(-195544454, false, TextButtonComposable)
}
