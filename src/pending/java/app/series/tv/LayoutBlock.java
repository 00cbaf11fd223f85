/*
 * Captures every argument of ModifierConstants.layout, including five s0.D_2 values, several
 * callbacks and two separate flag words. It replays the call when invoked with a Composer and
 * returns Unit. invoke derives two masks: one from changedFlags with bit 0 set, and one from
 * extraFlags as stored. Both are passed after the composer.
 */
package app.series.tv;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopUiModel;
import app.mycontent.favorites.FavoriteUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutBlock implements Function2 {
    public final ContentTopUiModel stateHolder;
    public final s0.D_2 primaryStyle;
    public final s0.D_2 secondaryStyle;
    /**
     * First flag word. invoke ORs 1 into it before passing it to Hb.m_2.q, so 8 becomes 9.
     */
    public final int changedFlags;
    public final FavoriteUiModel dataSource;
    public final Function0 onRetry;
    public final s0.D_2 tertiaryStyle;
    public final s0.D_2 accentStyle;
    public final s0.D_2 surfaceStyle;
    /**
     * Second flag word, passed to Hb.m_2.q without the extra bit, so its value goes in as stored.
     */
    public final int extraFlags;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    /**
     * Typed as Modifier.Companion, so the only non-null value this can hold is that single
     * companion object.
     */
    public final androidx.compose.ui.Modifier.Companion slotContent;

    /**
     * Parameters follow layout's argument order, except that both flag words come last. Several
     * parameters share a type (s0.D_2, Function0, Function1), so a reordering would compile but
     * send values to the wrong slots.
     */
    public LayoutBlock(ContentTopUiModel stateHolder, s0.D_2 primaryStyle, s0.D_2 secondaryStyle, FavoriteUiModel dataSource, Function0 onRetry, s0.D_2 tertiaryStyle, s0.D_2 accentStyle, s0.D_2 surfaceStyle, Function0 onDismiss, Function1 onSelect, Function1 onChange, androidx.compose.ui.Modifier.Companion slotContent, int changedFlags, int extraFlags) {
        this.stateHolder = stateHolder;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.dataSource = dataSource;
        this.onRetry = onRetry;
        this.tertiaryStyle = tertiaryStyle;
        this.accentStyle = accentStyle;
        this.surfaceStyle = surfaceStyle;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.slotContent = slotContent;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = Hb.m_2.q(this.changedFlags | 1);
        int changed1 = Hb.m_2.q(this.extraFlags);
        Function1 onChange = this.onChange;
        androidx.compose.ui.Modifier.Companion slotContent = this.slotContent;
        // The twelve stored values go first in constructor order, followed by the composer and
        // then the two masks in the order changed, changed1.
        ModifierConstants.layout(this.stateHolder, this.primaryStyle, this.secondaryStyle, this.dataSource, this.onRetry, this.tertiaryStyle, this.accentStyle, this.surfaceStyle, this.onDismiss, this.onSelect, onChange, slotContent, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
