/*
 * Replays VelviBexFocusable.VelviBexWithFocus with a new Composer. invoke passes, in this order,
 * the stored kind, the original changed flags with bit 0 set, the button style, the Composer, the
 * modifier and the content callback.
 */
package app.keyhole;

import coroutines.LazyKt;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import stdlib.Unit;

/**
 * kind is passed through to VelviBexWithFocus as its first argument, alongside the captured
 * style, modifier and content.
 */
public final /* synthetic */ class PanelRenderer implements Function2 {
    public final /* synthetic */ Function0 content;
    /**
     * Flags of the original call; every replay re-derives its flags from this value.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int kind;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ promotion.ButtonStyle state;

    public /* synthetic */ PanelRenderer(int i, int changedParam, promotion.ButtonStyle unlocked, androidx.compose.ui.Modifier modifier, Function0 function0) {
        this.kind = i;
        this.content = function0;
        this.state = unlocked;
        this.modifier = modifier;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set so VelviBexWithFocus runs instead of skipping.
        int changed = LazyKt.updateChangedFlags(
                this.changedFlags | 1);
        promotion.ButtonStyle style = this.state;
        androidx.compose.ui.Modifier modifiers = this.modifier;
        VelviBexFocusable.VelviBexWithFocus(this.kind, changed, style, lVar, modifiers, this.content);
        return Unit.INSTANCE;
    }
}
