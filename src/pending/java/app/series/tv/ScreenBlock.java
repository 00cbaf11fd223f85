/*
 * Stores the ten inputs of ModifierConstants.screen and replays that call with a Composer when
 * invoked, returning Unit. The changed mask is built from changedFlags with bit 0 set. The Integer
 * given to invoke is unboxed, but its value is not used.
 */
package app.series.tv;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenBlock implements Function2 {
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int changedFlags;
    public final a0.n1_2 navigator;
    public final ContentTopUiModel stateHolder;
    public final s0.D_2 primaryStyle;
    public final s0.D_2 secondaryStyle;
    public final s0.D_2 tertiaryStyle;
    public final T9.l_2 sizing;
    public final E.k theme;

    /**
     * Three s0.D_2 arguments and two Function1 callbacks share types, so their order here must
     * match screen's; a swap would still compile.
     */
    public ScreenBlock(a0.n1_2 navigator, ContentTopUiModel stateHolder, s0.D_2 primaryStyle, s0.D_2 secondaryStyle, s0.D_2 tertiaryStyle, T9.l_2 sizing, E.k theme, Function1 onClick, Function1 onLongClick, int changedFlags) {
        this.navigator = navigator;
        this.stateHolder = stateHolder;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.tertiaryStyle = tertiaryStyle;
        this.sizing = sizing;
        this.theme = theme;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = Hb.m_2.q(this.changedFlags | 1);
        // Arguments keep the constructor order, and the composer and the mask from changedFlags |
        // 1 (for example 0 becomes 1) are appended.
        ModifierConstants.screen(this.navigator, this.stateHolder, this.primaryStyle, this.secondaryStyle, this.tertiaryStyle, this.sizing, this.theme, this.onClick, this.onLongClick, composer, changed);
        return Unit.INSTANCE;
    }
}
