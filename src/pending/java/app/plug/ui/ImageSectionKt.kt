/*
 * Draws a section's logo. showImage builds a full-width box node from the given modifier and
 * places one image in it, loaded from section.logo.iconRes and sized 76 through g_2.p. It then
 * stores a LogoSectionRestart holding changed, section and modifier in the scope returned by V(),
 * so the call can be repeated with the same arguments.
 */
package app.plug.ui

import androidx.compose.ui.Modifier
import app.model.LogoSection

fun showImage(
    section: LogoSection,
    modifier: Modifier,
    composer: a0.h_2,
    changed: Int
) {
    val composerImpl = composer.q(-1615549524)
    // section adds 4 or 2 and modifier adds 32 or 16, and only bits 0x13 (19) are kept. The
    // drawing is skipped through w() only when the result is 18, meaning bits 0x10 and 0x02 are
    // set and 0x01 is clear, and u() also returns true.
    if ((((if (composerImpl.J(section)) 4 else 2) or changed or (if (composerImpl.J(modifier)) 32 else 16)) and 0x13) == 18 &&
        composerImpl.u()
    ) {
        composerImpl.w()
    } else {
        val fullWidth = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
        val boxPolicy = G.h_2.d(n0.c_2.a_2.c, false)
        val keyHash = composerImpl.P
        val locals = composerImpl.P()
        val boxModifier = androidx.compose.ui.c_2.c(composerImpl, fullWidth)
        val nodeFactory = M0.g_2.a_2.b_5
        if (!P.h_2.b(composerImpl.a)) {
            D.g_2.m()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.O) {
            composerImpl.D(nodeFactory)
        } else {
            composerImpl.z()
        }
        a0.q1_2.b(composerImpl, M0.g_2.a_2.f, boxPolicy)
        a0.q1_2.b(composerImpl, M0.g_2.a_2.e_4, locals)
        val setKeyHash = M0.g_2.a_2.g
        if (composerImpl.O || composerImpl.g() != keyHash) {
            A.N_2.d(keyHash, composerImpl, keyHash, setKeyHash)
        }
        a0.q1_2.b(composerImpl, M0.g_2.a_2.d_4, boxModifier)
        A.t0_2.a(
            S0.c_2.a(section.logo.iconRes, 0, composerImpl),
            null,
            androidx.compose.foundation.layout.g_2.p(Modifier, 76f),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            432,
            120
        )
        composerImpl.T(true)
    }
    val scope = composerImpl.V()
    if (scope != null) {
        scope.d = LogoSectionRestart(changed, 0, section, modifier)
    }
}
