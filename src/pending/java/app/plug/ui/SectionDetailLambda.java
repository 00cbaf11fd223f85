/*
 * Replays a CinematicHeroContent.HeroInfo call as a two-argument composable body with the stored
 * hero value, overlay, padding, spacing, modifier and enabled flag, plus the received h_2.
 */
package app.plug.ui;

import E.k;
import G.r0_2;
import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.p_2;
import app.ui.compose.LiveOverlayUiModel;
import app.section.CinematicHeroSection;

public final class SectionDetailLambda implements p_2 {
    public final CinematicHeroSection.CinematicHeroPlug.CinematicHeroValue $value;
    public final LiveOverlayUiModel $overlay;
    public final r0_2 $padding;
    public final k $spacing;
    public final Modifier $modifier;
    public final boolean $enabled;

    public SectionDetailLambda(CinematicHeroSection.CinematicHeroPlug.CinematicHeroValue value, LiveOverlayUiModel overlay, r0_2 padding, k spacing, Modifier modifier, boolean enabled, int i) {
        this.$value = value;
        this.$overlay = overlay;
        this.$padding = padding;
        this.$spacing = spacing;
        this.$modifier = modifier;
        this.$enabled = enabled;
    }

    /**
     * The second argument must be an Integer; its value is unboxed and then ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Flags come from the fixed 27649 rather than from any stored value, so every invoke gives
        // m_2.q the same input.
        int flags = m_2.q(27649);
        CinematicHeroContent.HeroInfo(this.$value, this.$overlay, this.$padding, this.$spacing, this.$modifier, this.$enabled, (h_2) obj, flags);
        return B_2.a;
    }
}
