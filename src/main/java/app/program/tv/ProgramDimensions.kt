/*
 * Holds program screen sizes; the recommendation plug width defaults to 200 dp.
 */
package app.program.tv

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ProgramDimensions(val recommendationPlugWidth: Dp = 200.dp)
