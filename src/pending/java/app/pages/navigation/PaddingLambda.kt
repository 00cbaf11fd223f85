/*
 * Returns a padding value with zeros for three sides and the bottomPadding of the current
 * LocalDimensions, read through the composer each time it runs.
 */
package app.pages.navigation

import G.r0_2

import a0.h_2

import designsystem.Dimensions
import designsystem.LocalDimensions

object PaddingLambda : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h_2
        (p2 as Number).toInt()
        composer.K(919438668)
        val padding: r0_2 = androidx.compose.foundation.layout.f_2.b(
            0.0f,
            0.0f,
            0.0f,
            (composer.i(LocalDimensions) as Dimensions).bottomPadding,
            7
        )
        composer.B()
        return padding
    }
}
