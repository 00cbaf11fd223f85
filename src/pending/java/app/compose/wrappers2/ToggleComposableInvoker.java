/*
 * Calls PremiereComposables.HeroTextBlock again with its captured page event, click action,
 * enabled and selected flags, and modifier, whenever Compose calls this Function2 with a Composer
 * and a changed-flags Integer.
 */
package app.compose.wrappers2;

import runtime.Composer;
import app.section.PageEvent;

public final class ToggleComposableInvoker implements functions.Function2 {
    public final PageEvent state;
    public final functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ToggleComposableInvoker(PageEvent pageEvent, functions.Function0 function0, boolean z, boolean z2, androidx.compose.ui.Modifier modifier, int i) {
        this.state = pageEvent;
        this.onClick = function0;
        this.enabled = z;
        this.selected = z2;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        // Unlike the fixed masks in the sibling invokers, this mask starts from the stored
        // changedFlags with the lowest bit set; for example, 4 becomes 5.
        int $dirty = coroutines.LazyKt.updateChangedFlags(this.changedFlags | 1);
        PremiereComposables.HeroTextBlock(this.state, this.onClick, this.enabled, this.selected, this.modifier, (Composer) it, $dirty);
        return unit.Unit.INSTANCE;
    }
}
