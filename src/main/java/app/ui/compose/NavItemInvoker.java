/*
 * Holds the arguments of one SheetContent call and repeats that call on invoke: sheet state, drag
 * handler, slide flag, size callback, two modifiers and content. The mask comes from the fixed
 * value 3073 rather than from a captured field.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavItemInvoker implements Function2 {
    public final SheetState sheetState;
    public final ModalSheetDragHandler2 dragState;
    public final boolean slideVertically;
    /**
     * Forwarded untouched to SheetContent; never called here.
     */
    public final Function1 onSheetSizeChanged;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Modifier sheetModifier;
    /**
     * Held as ComposableLambda and cast to Function2 only when SheetContent is called.
     */
    public final androidx.compose.runtime.internal.ComposableLambda state;

    public NavItemInvoker(SheetState sheetState, ModalSheetDragHandler2 dragState, boolean slideVertically, Function1 onSheetSizeChanged, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier sheetModifier, androidx.compose.runtime.internal.ComposableLambda function2, int flags) {
        this.sheetState = sheetState;
        this.dragState = dragState;
        this.slideVertically = slideVertically;
        this.onSheetSizeChanged = onSheetSizeChanged;
        this.modifier = modifier;
        this.sheetModifier = sheetModifier;
        this.state = function2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // 3073 is odd, so its lowest bit is already set before updateChangedFlags, just as the
        // captured masks get it by ORing in 1 elsewhere.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        ModalSheetDragHandler2 dragState = this.dragState;
        androidx.compose.runtime.internal.ComposableLambda function2 = this.state;
        // modifier and sheetModifier share a type, so swapping them would compile; keep this order.
        ModalSheetKt2Kt.SheetContent(this.sheetState, dragState, this.slideVertically, this.onSheetSizeChanged, this.modifier, this.sheetModifier, (Function2) function2, raw, changed);
        return Unit.INSTANCE;
    }
}
