/*
 * Replays SectionsScreenKt.FavoritesScreen with a new Composer. It forwards the stored immutable
 * list, two boolean flags, six callbacks, padding, modifier and list state, in the constructor's
 * order. The constructor does not keep changedParam; invoke builds the changed flags from a fixed
 * constant with bit 0 set.
 */
package app.keyhole;

import coroutines.LazyKt;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import layout.PaddingValues;
import runtime.Composer;
import stdlib.Unit;

public final /* synthetic */ class ContentRenderer implements Function2 {
    public final /* synthetic */ collections.ImmutableList state;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function1 onClick;
    public final /* synthetic */ Function1 onLongClick;
    public final /* synthetic */ Function1 onDismiss;
    public final /* synthetic */ Function0 onRetry;
    public final /* synthetic */ Function1 onBack;
    public final /* synthetic */ Function0 onSave;
    public final /* synthetic */ PaddingValues colors;
    public final /* synthetic */ boolean visible;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ lazy.LazyListState content;

    public /* synthetic */ ContentRenderer(collections.ImmutableList immutableList, boolean z, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function1 function14, Function0 function02, PaddingValues paddingValues, boolean z2, androidx.compose.ui.Modifier widthGauge, lazy.LazyListState enableSafeVerify, int changedParam) {
        this.state = immutableList;
        this.enabled = z;
        this.onClick = function1;
        this.onLongClick = function12;
        this.onDismiss = function13;
        this.onRetry = function0;
        this.onBack = function14;
        this.onSave = function02;
        // Holds the PaddingValues argument, which is passed as FavoritesScreen's ninth argument.
        this.colors = paddingValues;
        this.visible = z2;
        this.modifier = widthGauge;
        // Holds the LazyListState, which is passed last before the Composer and the flags.
        this.content = enableSafeVerify;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a constant, so every replay passes the same value whatever the
        // original call passed.
        int state = LazyKt.updateChangedFlags(100663296 | 1);
        PaddingValues paddingValues = this.colors;
        androidx.compose.ui.Modifier modifiers = this.modifier;
        lazy.LazyListState rVar = this.content;
        SectionsScreenKt.FavoritesScreen(this.state, this.enabled, this.onClick, this.onLongClick, this.onDismiss, this.onRetry, this.onBack, this.onSave, paddingValues, this.visible, modifiers, rVar, lVar, state);
        return Unit.INSTANCE;
    }
}
