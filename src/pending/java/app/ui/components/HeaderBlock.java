/*
 * Keeps the arguments of FavoriteControls.favoriteBar, which are a FavoriteKind, two booleans and
 * two callbacks. It replays the call when invoked with a Composer and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.mycontent.contextmenu.FavoriteKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderBlock implements Function2 {
    public final FavoriteKind config;
    public final boolean isExpanded;
    public final boolean isVisible;
    public final Function0 onAction;
    public final Function0 onSecondary;
    public final int changedFlags;

    /**
     * isExpanded and isVisible are both boolean and both callbacks are Function0, so their order
     * must match favoriteBar's; a swap would compile silently.
     */
    public HeaderBlock(FavoriteKind config, boolean isExpanded, boolean isVisible, Function0 onAction, Function0 onSecondary, int changedFlags) {
        this.config = config;
        this.isExpanded = isExpanded;
        this.isVisible = isVisible;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask comes from changedFlags with bit 0 set, so 2 becomes 3, and it is passed after
        // the composer. The invoke argument is only type-checked.
        int changed = Hb.m_2.q(this.changedFlags | 1);
        FavoriteKind config = this.config;
        Function0 onAction = this.onAction;
        Function0 onSecondary = this.onSecondary;
        FavoriteControls.favoriteBar(config, this.isExpanded, this.isVisible, onAction, onSecondary, composer, changed);
        return Unit.INSTANCE;
    }
}
