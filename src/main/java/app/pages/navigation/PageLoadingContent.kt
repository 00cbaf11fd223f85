package app.pages.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Padding the live-update host puts around a page: none, since the sheet and the page list apply
 * the top and bottom insets themselves.
 */
val PageLoadingContent: @Composable () -> PaddingValues = { PaddingValues() }
