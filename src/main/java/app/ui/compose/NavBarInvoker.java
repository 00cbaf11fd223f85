/*
 * Keeps every argument of one ModalSheet call and repeats it when invoked with a Composer: state,
 * dismiss callback, padding, two booleans, animation length and content. The first mask gets its
 * lowest bit set and goes through updateChangedFlags. The default mask is passed untouched as the
 * last argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Restart lambda for ModalSheet.
 */
public final class NavBarInvoker implements Function2 {
    public final SheetState sheetState;
    /**
     * Forwarded as is; this class never calls it.
     */
    public final Function0 onDismissRequest;
    public final PaddingValues sheetPadding;
    public final boolean slideVertically;
    public final boolean dismissOnBack;
    /**
     * Passed through as an int; no range is checked here.
     */
    public final int animationDurationMillis;
    /**
     * Stored as ComposableLambda and cast to Function2 only at the ModalSheet call.
     */
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int flags;
    public final int defaultFlags;

    public NavBarInvoker(SheetState sheetState, Function0 onDismissRequest, PaddingValues sheetPadding, boolean slideVertically, boolean dismissOnBack, int animationDurationMillis, androidx.compose.runtime.internal.ComposableLambda content, int flags, int defaultFlags) {
        this.sheetState = sheetState;
        this.onDismissRequest = onDismissRequest;
        this.sheetPadding = sheetPadding;
        this.slideVertically = slideVertically;
        this.dismissOnBack = dismissOnBack;
        this.animationDurationMillis = animationDurationMillis;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The Integer given to invoke is not used; with flags = 0x10 the value handed on is 0x11.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        int defaults = this.defaultFlags;
        // slideVertically comes before dismissOnBack; both are booleans, so the compiler cannot
        // catch a swap.
        ModalSheetKt2Kt.ModalSheet(this.sheetState, this.onDismissRequest, this.sheetPadding, this.slideVertically, this.dismissOnBack, this.animationDurationMillis, (Function2) content, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
