/*
 * Provides series dimensions through a static composition local that defaults to SeriesDimensions
 * with all default values.
 */
package series.tv

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SeriesDimensionsLocal {
    val LocalSeriesDimensions: ProvidableCompositionLocal<SeriesDimensions> =
        staticCompositionLocalOf { SeriesDimensions() }
}
