/*
 * Stores a label, a one-argument content function, a modifier, a color, an enabled flag and two
 * flag words. On invoke it calls ShowText with them and the supplied Composer, then returns Unit.
 */
package app.widgets;

import runtime.LazyKt;

import core.Unit;

import composition.Composer;

import androidx.compose.ui.Modifier;

import functions.Function1;
import functions.Function2;

public final class ContentUpdater implements Function2 {
    public final long $color;
    public final Function1 $content;
    public final boolean $enabled;
    public final String $label;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public ContentUpdater(String str, Function1 function1, Modifier modifier, long j, boolean z, int i, int i2) {
        this.$label = str;
        this.$content = function1;
        this.$modifier = modifier;
        this.$color = j;
        this.$enabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only $$changed gets its lowest bit set and goes through updateChangedFlags. $$default is
        // passed as stored, as the final argument after the normalized flags.
        TextFitKt.ShowText(this.$label, this.$content, this.$modifier, this.$color, this.$enabled, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
