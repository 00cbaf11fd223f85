/*
 * Keeps a single empty composable lambda as a shared object property.
 */
package app.feature.search

import androidx.compose.runtime.Composable

object EmptyStateComposables {

  // Renders nothing.
  val emptyContent: @Composable () -> Unit = {}

}
