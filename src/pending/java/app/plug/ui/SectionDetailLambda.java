package app.plug.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import app.ui.compose.LiveOverlayUiModel;
import app.section.CinematicHeroSection;

public final class SectionDetailLambda implements Function2 {
    public final CinematicHeroSection.CinematicHeroPlug.CinematicHeroValue $value;
    public final LiveOverlayUiModel $overlay;
    public final PaddingValues $padding;
    public final MutableInteractionSource $spacing;
    public final Modifier $modifier;
    public final boolean $enabled;

    /**
     * The final int argument is not stored.
     */
    public SectionDetailLambda(CinematicHeroSection.CinematicHeroPlug.CinematicHeroValue value, LiveOverlayUiModel overlay, PaddingValues padding, MutableInteractionSource spacing, Modifier modifier, boolean enabled, int i) {
        this.$value = value;
        this.$overlay = overlay;
        this.$padding = padding;
        this.$spacing = spacing;
        this.$modifier = modifier;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Uses the fixed flag value 27649 instead of any captured one.
        int flags = RecomposeScopeImplKt.updateChangedFlags(27649);
        CinematicHeroContentKt.HeroInfo(this.$value, this.$overlay, this.$padding, this.$spacing, this.$modifier, this.$enabled, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
