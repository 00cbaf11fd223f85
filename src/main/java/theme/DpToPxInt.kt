package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** [dp] density-independent pixels in whole pixels at the current density. */
@Composable
fun dpToPx(dp: Int): Int = with(LocalDensity.current) { dp.dp.roundToPx() }
