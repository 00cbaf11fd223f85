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
        // Only the bottom padding is set, from the current dimensions. The mask 7 leaves start,
        // top and end at their defaults.
        val padding: PaddingValues = androidx.compose.foundation.layout.f_2.b(
            0.0f,
            0.0f,
            0.0f,
            (composer.consume(LocalNrkDimensions) as NrkDimensions).bottomPadding,
            7
        )
        composer.endReplaceGroup()
        return padding
    }
}
