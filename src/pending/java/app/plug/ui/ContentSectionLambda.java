package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.home.page.PromoPosition;
import app.section.CinematicHeroSection;

/**
 * Captures all the arguments of one CinematicHero call so the call can be replayed through invoke.
 */
public final class ContentSectionLambda implements Function2 {
    public final CinematicHeroSection $section;
    public final int $index;
    public final boolean $enabled;
    public final PromoPosition $position;
    public final Function1 $onClick;
    public final Function1 $onFocus;
    public final Function0 $onAction;
    public final Function1 $onSelect;
    public final boolean $visible;
    public final Modifier $modifier;
    public final int $$changed;

    public ContentSectionLambda(CinematicHeroSection section, int index, boolean enabled, PromoPosition position, Function1 onClick, Function1 onFocus, Function0 onAction, Function1 onSelect, boolean visible, Modifier modifier, int changed) {
        this.$section = section;
        this.$index = index;
        this.$enabled = enabled;
        this.$position = position;
        this.$onClick = onClick;
        this.$onFocus = onFocus;
        this.$onAction = onAction;
        this.$onSelect = onSelect;
        this.$visible = visible;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured flags; there is no defaults mask here.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The argument order must match CinematicHero exactly, since several parameters share the
        // type Function1 or boolean.
        CinematicHeroContentKt.CinematicHero(this.$section, this.$index, this.$enabled, this.$position, this.$onClick, this.$onFocus, this.$onAction, this.$onSelect, this.$visible, this.$modifier, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
