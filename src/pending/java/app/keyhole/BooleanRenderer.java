/*
 * Replays VelviBexUi.PromotionTexts with a new Composer. It passes the stored button style and
 * boolean flag, along with the original changed flags with bit 0 set, so the call runs instead of
 * skipping.
 */
package app.keyhole;

import coroutines.LazyKt;
import functions.Function2;
import runtime.Composer;
import stdlib.Unit;

public final /* synthetic */ class BooleanRenderer implements Function2 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ promotion.ButtonStyle state;

    public /* synthetic */ BooleanRenderer(promotion.ButtonStyle unlocked, boolean z, int changedParam) {
        this.state = unlocked;
        this.enabled = z;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = LazyKt.updateChangedFlags(
                this.changedFlags | 1);
        VelviBexUi.PromotionTexts(this.state, this.enabled, lVar, changed);
        return Unit.INSTANCE;
    }
}
