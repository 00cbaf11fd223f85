/*
 * Captures the arguments of InfoCardLayout.InfoCard, including its changed and default bit masks,
 * so the card can be composed again. This happens when Compose calls this Function2 with a
 * Composer and a changed-flags Integer.
 */
package app.compose.wrappers2;

import runtime.Composer;

public final class RowComposableInvoker implements functions.Function2 {
    public final String title;
    public final String subtitle;
    public final functions.Function0 onClick;
    public final float elevation;
    public final androidx.compose.ui.Modifier modifier;
    public final String contentDescription;
    public final graphics.Painter textStyle;
    public final int changedFlags;
    public final int defaultFlags;

    public RowComposableInvoker(String str, String str2, functions.Function0 function0, float f, androidx.compose.ui.Modifier modifier, String str3, graphics.Painter painter, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.elevation = f;
        this.modifier = modifier;
        this.contentDescription = str3;
        this.textStyle = painter;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        // The stored changedFlags have their lowest bit set before updateChangedFlags; for
        // example, 48 becomes 49. defaultFlags goes through unchanged as the last argument.
        int $dirty = coroutines.LazyKt.updateChangedFlags(this.changedFlags | 1);
        graphics.Painter painter = this.textStyle;
        androidx.compose.ui.Modifier modifier = this.modifier;
        String contentDescription = this.contentDescription;
        int defaultFlags = this.defaultFlags;
        // The argument order matters: title, subtitle, onClick, elevation, modifier, content
        // description, then the Painter stored in textStyle.
        InfoCardLayout.InfoCard(this.title, this.subtitle, this.onClick, this.elevation, modifier, contentDescription, painter, (Composer) it, $dirty, defaultFlags);
        return unit.Unit.INSTANCE;
    }
}
