/*
 * Supplies a static composition local whose default value is ProgramDimensions().
 */
package app.program.tv

import androidx.compose.runtime.staticCompositionLocalOf

object ProgramDimensionsCache {
    val cache = staticCompositionLocalOf { ProgramDimensions() }
}
