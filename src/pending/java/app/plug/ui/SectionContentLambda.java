package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.focus.FocusRequester;
import app.section.TopSection;

/**
 * Replays a SectionContent call; the float size and the FocusRequester value are passed through untouched.
 */
public final class SectionContentLambda implements Function2 {
    public final TopSection $section;
    public final int $index;
    public final Function1 $onClick;
    public final float $size;
    public final FocusRequester $focusRequester;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public SectionContentLambda(TopSection section, int index, Function1 onClick, float size, FocusRequester focusRequester, Modifier modifier, int changed, int defaults) {
        this.$section = section;
        this.$index = index;
        this.$onClick = onClick;
        this.$size = size;
        this.$focusRequester = focusRequester;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the changed flags; the defaults mask is passed on unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        SectionLayoutKt.SectionContent(this.$section, this.$index, this.$onClick, this.$size, this.$focusRequester, this.$modifier, (Composer) obj, flags, i);
        return Unit.INSTANCE;
    }
}
