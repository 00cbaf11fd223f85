/*
 * Exposes the plus and check label composables from their own files under one object.
 */
package app.feature.imagecaption

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SearchButtonStyles {
    val primaryLargeLabelA: @Composable RowScope.(Color) -> Unit = PrimaryLargeButtonStyleA

    val primaryLargeLabelB: @Composable RowScope.(Color) -> Unit = PrimaryLargeButtonStyleB
}
