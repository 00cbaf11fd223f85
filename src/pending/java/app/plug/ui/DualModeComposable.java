/*
 * Serves two composables through one Function2, chosen by which constructor ran. The first
 * constructor sets kind 0 and redraws CategoryOverviewKt.categoryContainer. The second sets kind 1
 * and redraws CategoryButtonsKt.CategoryButtonRow. The payload, extra and shape fields are typed
 * Object and hold different types per mode, and invoke casts them back to the types that mode's
 * constructor accepted.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.feature.category.CategoryButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualModeComposable implements Function2 {
    /**
     * Only 0 and 1 are ever assigned, and the field is final, so the default branch handles kind
     * 1.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;
    public final Object shape;
    public final u0.m0_2 style;
    public final int changed;

    public DualModeComposable(Cb.b_2 payload, Function1 extra, u0.m0_2 style, Modifier.Companion shape, int changed) {
        this.kind = 0;
        this.payload = payload;
        this.extra = extra;
        this.style = style;
        this.shape = shape;
        this.changed = changed;
    }

    /**
     * In this mode extra carries the Modifier and shape carries the i0.b_2 value, while payload
     * holds a Function0.
     */
    public DualModeComposable(u0.m0_2 style, Function0 payload, Modifier extra, i0.b_2 shape, int changed) {
        this.kind = 1;
        this.style = style;
        this.payload = payload;
        this.extra = extra;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        switch (this.kind) {
            case 0:
                // Both branches set bit 0 on changed before updateChangedFlags, so the redraw is
                // not skipped.
                int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                u0.m0_2 style = this.style;
                CategoryOverviewKt.categoryContainer((Cb.b_2) this.payload, (Function1) this.extra, style, (Modifier.Companion) this.shape, _composer, _changed);
                return Unit.INSTANCE;
            default:
                int _changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                i0.b_2 body = (i0.b_2) this.shape;
                CategoryButtonsKt.CategoryButtonRow(this.style, (Function0) this.payload, (Modifier) this.extra, body, _composer, _changed2);
                return Unit.INSTANCE;
        }
    }
}
