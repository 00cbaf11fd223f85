package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SheetContent. The constructor's flags parameter is ignored.
 */
public final class NavItemInvoker implements Function2 {
    public final SheetState item;
    public final ModalSheetDragHandler2 navState;
    public final boolean selected;
    public final Function1 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Modifier iconModifier;
    public final androidx.compose.runtime.internal.ComposableLambda state;

    public NavItemInvoker(SheetState item, ModalSheetDragHandler2 navState, boolean selected, Function1 onClick, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier iconModifier, androidx.compose.runtime.internal.ComposableLambda function2, int flags) {
        this.item = item;
        this.navState = navState;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.iconModifier = iconModifier;
        this.state = function2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The changed mask is the fixed value 3073, independent of any captured flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        ModalSheetDragHandler2 navState = this.navState;
        androidx.compose.runtime.internal.ComposableLambda function2 = this.state;
        // modifier and iconModifier share a type, so swapping them would compile; keep this order.
        ModalSheetKt2Kt.SheetContent(this.item, navState, this.selected, this.onClick, this.modifier, this.iconModifier, (Function2) function2, raw, changed);
        return Unit.INSTANCE;
    }
}
