package app.pages.navigation

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.runtime.Composer

import app.theme.NrkDimensions
import app.theme.LocalNrkDimensions

object PaddingLambda : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        composer.startReplaceGroup(919438668)
        // Only the bottom padding is set, from the current dimensions. Start, top and end are
        // left at their defaults.
        val padding: PaddingValues = PaddingValues(
            bottom = (composer.consume(LocalNrkDimensions) as NrkDimensions).bottomPadding
        )
        composer.endReplaceGroup()
        return padding
    }
}
