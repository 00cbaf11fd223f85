/*
 * Forwards the stored CinematicHeroPlug to the click callback only when OverlayComposables.isEmpty
 * reports the overlay as empty; otherwise invoke does nothing. Either way it returns B_2.a.
 */
package app.plug.ui;

import T9.B_2;
import ia.a_2;
import ia.l_2;
import app.ui.compose.LiveOverlayUiModel;
import app.ui.compose.OverlayComposables;
import app.section.CinematicHeroSection;

public final class ConditionalCallbackAction implements a_2 {
    public final LiveOverlayUiModel $overlay;
    public final l_2 $onClick;
    public final CinematicHeroSection.CinematicHeroPlug $plug;

    public ConditionalCallbackAction(LiveOverlayUiModel overlay, l_2 onClick, CinematicHeroSection.CinematicHeroPlug plug) {
        this.$overlay = overlay;
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        // The overlay is checked at each invoke, not at construction.
        if (OverlayComposables.isEmpty(this.$overlay)) {
            this.$onClick.invoke(this.$plug);
        }
        return B_2.a;
    }
}
