package app.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Provides the window insets for bottom sheet content, limited to the bottom edge.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ContentPaddingProvider {
    /**
     * Only the bottom edge reaches the sheet container, while side and top insets are dropped.
     */
    val windowInsets: (@Composable () -> WindowInsets) = {
        BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom)
    }
}
