/*
 * Emits a primary button's content: a headline text coloured by value.a, a call to E.g_2.f with a
 * modifier from scope.a, then a box clipped to the medium shape with a mediumLight10 background
 * holding a subhead1 text. primaryButtonLambda wraps this body. The body first adds bits to flags
 * and may skip all content through composer.w(); the box comes from a fixed run of composer calls,
 * closed by composer.I().
 */
package app.episode2

import G.z0_2
import X.v3_2
import a0.q1_2
import app.theme.SelrilixComposeColors
import app.theme.LocalNrkShapes
import app.theme.NrkShapes
import app.theme.NrkTypography
import app.theme.StringResources
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

object ButtonComposableHolder {
    /**
     * Built once, on first access to the holder, from a fixed integer, PrimaryButtonContent and
     * false.
     */
    val primaryButtonLambda: i0.b_2 =
        i0.b_2(
            584917057,
            PrimaryButtonContent,
            false,
        )

    object PrimaryButtonContent :
        (z0_2, u0.I_2, a0.h_2, Int) -> Unit {
        override fun invoke(
            scope: z0_2,
            value: u0.I_2,
            composer: a0.h_2,
            flags: Int,
        ) {
            // flags is copied so bits can be added locally: mask 6 tracks scope and mask 48 tracks
            // value.a, each kept as given when already non-zero.
            var flags = flags
            val color = value.a
            if (flags and 6 == 0) {
                flags = flags or if (composer.J(scope)) 4 else 2
            }
            if (flags and 48 == 0) {
                flags = flags or if (composer.k(color)) 32 else 16
            }
            // Example: flags 146 gives 146 and 147 = 146, so with composer.u() true only
            // composer.w() runs; flags 20 gives 16, so content is emitted.
            if (flags and 147 == 146 && composer.u()) {
                composer.w()
            } else {
                // flags shl 3 and 896 carries the value.a bits: 16, 32 or 64 become 128, 256 or
                // 512, while 4 is dropped.
                v3_2.b(
                    StringResources.stringResource(2131886563, composer),
                    null,
                    color,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.i(TypographyStyles.cache) as NrkTypography).headline,
                    composer,
                    flags shl 3 and 896,
                    0,
                    65530,
                )
                E.g_2.f(
                    composer,
                    scope.a(
                        androidx.compose.ui.d_2.a_2.w,
                        1f,
                        true,
                    ),
                )
                val clipped = A4.b_2.d(
                    androidx.compose.ui.d_2.a_2.w,
                    (composer.i(LocalNrkShapes) as NrkShapes).medium,
                )
                composer.K(1849434622)
                var valueCache2 = composer.g()
                if (valueCache2 ==
                    a0.h_2.a_2.a
                ) {
                    // BackgroundColorMapper is stored only when composer.g() equals a0.h_2.a_2.a,
                    // so later passes reuse the stored function.
                    valueCache2 = BackgroundColorMapper
                    composer.C(valueCache2)
                }
                composer.B()
                // The stored BackgroundColorMapper satisfies this cast, so the box background
                // resolves to mediumLight10.
                val modifierChain = valueCache2 as (SelrilixComposeColors) -> u0.I_2
                val boxModifier = androidx.compose.foundation.layout.f_2.f(
                    clipped.selrilixBackground(
                        0,
                        modifierChain,
                    ),
                    8,
                )
                // Box node emitted inline around the secondary text
                val measurePolicy = G.h_2.d(n0.c_2.a_2.a, false)
                val compositeKeyHash = composer.E()
                val localMap = composer.y()
                val materialized = androidx.compose.ui.c_2.c(composer, boxModifier)
                val createInstanceRef = M0.g_2.a_2.b_5
                if (composer.v() == null) {
                    D.g_2.m()
                }
                composer.t()
                // composer.n() picks D(createInstanceRef) or z(), and is checked again before
                // K0.G_2.i.
                if (composer.n()) {
                    composer.D(createInstanceRef)
                } else {
                    composer.z()
                }
                q1_2.b(composer, M0.g_2.a_2.f, measurePolicy)
                q1_2.b(composer, M0.g_2.a_2.e_4, localMap)
                val setCompositeKeyHash = M0.g_2.a_2.g
                if (composer.n() || composer.g() != compositeKeyHash) {
                    K0.G_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                q1_2.b(composer, M0.g_2.a_2.d_4, materialized)
                // The box's text uses subhead1, with 0L where the first text passed color and 0 in
                // place of shifted flags.
                v3_2.b(
                    StringResources.stringResource(2131886560, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.i(TypographyStyles.cache) as NrkTypography).subhead1,
                    composer,
                    0,
                    0,
                    65534,
                )
                composer.I()
            }
        }
    }
}
