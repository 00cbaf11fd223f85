/*
 * Renders PromotionButtonKt.PromotionButton for a floating promotion when invoked with a Composer,
 * passing the stored visibility flag, click callback and modifier.
 */
package app.home.page;

import app.syteto.FloatingPromotionUiModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final FloatingPromotionUiModel promotion;
    public final boolean visible;
    public final Function0 onClick;
    public final Modifier modifier;

    public ToggleContent(FloatingPromotionUiModel floatingPromotionUiModel, boolean visible, Function0 onClick, Modifier modifier, int changed) {
        promotion = floatingPromotionUiModel;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The flags come from the constant 1 through updateChangedFlags, so each replay uses the
        // same value; the Integer argument is only checked by its cast and then ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FloatingPromotionUiModel floatingPromotionUiModel = promotion;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        PromotionButtonKt.PromotionButton(floatingPromotionUiModel, visible, onClick, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
