/*
 * A (Composer, Int) function for a context menu. It stores the menu model along with a dismiss
 * callback and three favorite callbacks. Each invoke passes them, the composer and a fixed mask to
 * ContextMenuContent.
 */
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
    public final ContextMenuModel contextMenu;
    public final Function0 onDismiss;
    public final Function0 addFavorite;
    public final Function0 deleteFavorite;
    public final Function0 downgradeFavorite;

    public NavigationBlock(ContextMenuModel contextMenu, Function0 onDismiss, Function0 addFavorite, Function0 deleteFavorite, Function0 downgradeFavorite, int flags) {
        this.contextMenu = contextMenu;
        this.onDismiss = onDismiss;
        this.addFavorite = addFavorite;
        this.deleteFavorite = deleteFavorite;
        this.downgradeFavorite = downgradeFavorite;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument throws ClassCastException; a null or non-Integer second
        // argument fails on the check below.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // No changed flags are kept by this block, so the mask is always updateChangedFlags(1),
        // meaning only the force bit is set.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ContextMenuModel contextMenu = this.contextMenu;
        Function0 deleteFavorite = this.deleteFavorite;
        Function0 downgradeFavorite = this.downgradeFavorite;
        // Callbacks go in the order dismiss, add, delete, downgrade. All are Function0, so
        // swapping two at construction would compile but wire the wrong action.
        ContextMenuContentKt.ContextMenuContent(contextMenu, this.onDismiss, this.addFavorite, deleteFavorite, downgradeFavorite, composer, changed);
        return Unit.INSTANCE;
    }
}
