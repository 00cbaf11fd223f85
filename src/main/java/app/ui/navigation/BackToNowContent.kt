/*
 * Private wrapper that invokes its content composable directly, adding no layout or state.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable

@Composable
private fun BackToNowContent(
  content: @Composable (() -> Unit),
) {
  content()
}
