/*
 * Renders a toolbar title as a composable function of a composer and change flags. A Text title
 * emits a layout node carrying appended semantics, shows the title in the subhead1 style and, when
 * present, the subtitle in the caption2 style. A Logo title draws its icon resource at 82 by 36
 * with a fixed tint. Any other variant throws.
 */
package app.chromecast.controller

import X.q0_2
import X.v3_2
import a0.h_2
import a0.q1_2
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.theme.AppTypography
import app.theme.TypographyStyles
import branches.BranchErrors
import groups.GroupRemember

class ContentItemRenderer(@JvmField val item: ToolbarTitle) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.u() is
        // true, e.g. changed = 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.u()) {
            composer.w()
        } else {
            val title = item
            if (title is ToolbarTitle.Text) {
                // Remembered semantics block, created once per composition
                var semanticsBlock: Any? = GroupRemember.rememberedInGroups(849799777, 1849434622, composer)
                // Only when the remembered value is identical to h_2.a_2.a is a new
                // ToolbarTitleSemantics built and stored, so later passes reuse the same instance.
                if (semanticsBlock === h_2.a_2.a) {
                    semanticsBlock = ToolbarTitleSemantics()
                    composer.C(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val properties = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
                composer.B()
                // Passing true merges the descendants' semantics, so title and subtitle form one
                // semantics node.
                val element = AppendedSemanticsElement(properties, true)
                val measurePolicy = G.p_2.a(G.b_2.c, n0.c_2.a_2.m, composer, 0)
                val compositeKeyHash = composer.E()
                val localMap = composer.y()
                val modifier = androidx.compose.ui.c_2.c(composer, element)
                val factory = M0.g_2.a_2.b_5
                if (composer.v() == null) {
                    D.g_2.m()
                }
                // Emit the layout node and apply its measure policy, locals and modifier
                composer.t()
                if (composer.n()) {
                    composer.D(factory)
                } else {
                    composer.z()
                }
                q1_2.b(composer, M0.g_2.a_2.f, measurePolicy)
                q1_2.b(composer, M0.g_2.a_2.e_4, localMap)
                val setKeyHash = M0.g_2.a_2.g
                // The key hash is written when composer.n() is true or the stored hash differs, so
                // an unchanged hash is not rewritten.
                if (composer.n() || composer.g() != compositeKeyHash) {
                    K0.G_2.i(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                q1_2.b(composer, M0.g_2.a_2.d_4, modifier)
                val typographyLocal = TypographyStyles.localTypography
                // Both text lines read AppTypography from the same local and differ only in their
                // string and style.
                v3_2.b(title.title, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                        (composer.i(typographyLocal) as AppTypography).subhead1, composer, 0, 3120, 55294)
                composer.K(1397839220)
                val subtitle = title.subtitle
                // With a null subtitle only the title is shown, but the group opened just above is
                // still closed.
                if (subtitle != null) {
                    v3_2.b(subtitle, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                            (composer.i(typographyLocal) as AppTypography).caption2, composer, 0, 3120, 55294)
                }
                composer.B()
                composer.I()
                composer.B()
            } else {
                // A title that is neither Text nor Logo reaches the throw.
                if (title !is ToolbarTitle.Logo) {
                    throw BranchErrors.unmatchedBranch(1135789349, composer)
                }
                composer.K(850730459)
                val painter = S0.c_2.a(title.iconRes, 0, composer)
                val tint = u0.I_2.g
                q0_2.b(painter, null, androidx.compose.foundation.layout.g_2.m(androidx.compose.ui.d_2.a_2.w, 82f, 36f), tint,
                        composer, 3504, 0)
                composer.B()
            }
        }
    }
}
