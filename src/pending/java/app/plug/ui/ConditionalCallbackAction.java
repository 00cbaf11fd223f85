package app.plug.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.compose.LiveOverlayUiModel;
import app.ui.compose.OverlayComposables;
import app.section.CinematicHeroSection;

/**
 * Forwards the hero plug to onClick only while the overlay reports empty.
 */
public final class ConditionalCallbackAction implements Function0 {
    public final LiveOverlayUiModel $overlay;
    public final Function1 $onClick;
    public final CinematicHeroSection.CinematicHeroPlug $plug;

    public ConditionalCallbackAction(LiveOverlayUiModel overlay, Function1 onClick, CinematicHeroSection.CinematicHeroPlug plug) {
        this.$overlay = overlay;
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        // A non-empty overlay makes the click do nothing.
        if (OverlayComposables.isEmpty(this.$overlay)) {
            this.$onClick.invoke(this.$plug);
        }
        return Unit.INSTANCE;
    }
}
