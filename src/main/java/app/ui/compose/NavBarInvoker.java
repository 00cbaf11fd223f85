package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Restart lambda for ModalSheet; maxWidth is stored as range and anchors as level.
 */
public final class NavBarInvoker implements Function2 {
    public final SheetState item;
    public final Function0 onClick;
    public final PaddingValues range;
    public final boolean enabled;
    public final boolean selected;
    public final int level;
    public final androidx.compose.runtime.internal.ComposableLambda state;
    public final int flags;
    public final int defaultFlags;

    public NavBarInvoker(SheetState item, Function0 onClick, PaddingValues maxWidth, boolean enabled, boolean selected, int anchors, androidx.compose.runtime.internal.ComposableLambda function2, int flags, int defaultFlags) {
        this.item = item;
        this.onClick = onClick;
        this.range = maxWidth;
        this.enabled = enabled;
        this.selected = selected;
        this.level = anchors;
        this.state = function2;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The low bit is forced on; defaultFlags passes through unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.runtime.internal.ComposableLambda function2 = this.state;
        int defaults = this.defaultFlags;
        // enabled comes before selected; both are booleans, so the compiler cannot catch a swap.
        ModalSheetKt2Kt.ModalSheet(this.item, this.onClick, this.range, this.enabled, this.selected, this.level, (Function2) function2, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
