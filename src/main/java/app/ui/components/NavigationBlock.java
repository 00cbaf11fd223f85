package app.ui.components;

import androidx.compose.runtime.Composer;

import epg.ContextMenuModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays ContextMenuContent with its captured model and four callbacks.
 */
public final class NavigationBlock implements Function2 {
    public final ContextMenuModel drawerState;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * flags is discarded. invoke always passes 1 as the changed value.
     */
    public NavigationBlock(ContextMenuModel drawerState, Function0 onOpen, Function0 onClose, Function0 onConfirm, Function0 onCancel, int flags) {
        this.drawerState = drawerState;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ContextMenuModel drawerState = this.drawerState;
        Function0 onConfirm = this.onConfirm;
        Function0 onCancel = this.onCancel;
        // The four Function0 callbacks share one type, so their order here must match the drawer's
        // parameter order or taps will fire the wrong handler.
        ContextMenuContentKt.ContextMenuContent(drawerState, this.onOpen, this.onClose, onConfirm, onCancel, composer, changed);
        return Unit.INSTANCE;
    }
}
