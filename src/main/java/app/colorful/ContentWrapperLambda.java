/*
 * Replays ColorfulButtonsKt.ColorfulButtonPanel with the captured promotion model and action when
 * invoked with a Composer and an Integer. The Integer is only unboxed, so null fails with
 * NullPointerException. The mask sent on is the stored changed value with bit 0 set, so 0 becomes
 * 1 before updateChangedFlags.
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import channelselector.TelteRoPromotionUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapperLambda implements Function2 {
    public final Function0 action;
    public final int changed;
    public final TelteRoPromotionUiModel promotion;

    public ContentWrapperLambda(TelteRoPromotionUiModel telteRoPromotion, Function0 action, int changed) {
        this.promotion = telteRoPromotion;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ColorfulButtonsKt.ColorfulButtonPanel(this.promotion, this.action, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
