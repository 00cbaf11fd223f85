package app.series.tv;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

/**
 * Replays ModifierConstants.screen with its captured arguments. Argument order in the call has to
 * match the constructor order exactly.
 */
public final class ScreenBlock implements Function2 {
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int changedFlags;
    public final androidx.compose.runtime.State navigator;
    public final ContentTopUiModel stateHolder;
    public final androidx.compose.ui.focus.FocusRequester primaryStyle;
    public final androidx.compose.ui.focus.FocusRequester secondaryStyle;
    public final androidx.compose.ui.focus.FocusRequester tertiaryStyle;
    public final Pair sizing;
    public final androidx.compose.foundation.interaction.MutableInteractionSource theme;

    public ScreenBlock(androidx.compose.runtime.State navigator, ContentTopUiModel stateHolder, androidx.compose.ui.focus.FocusRequester primaryStyle, androidx.compose.ui.focus.FocusRequester secondaryStyle, androidx.compose.ui.focus.FocusRequester tertiaryStyle, Pair sizing, androidx.compose.foundation.interaction.MutableInteractionSource theme, Function1 onClick, Function1 onLongClick, int changedFlags) {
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
        // changedFlags is ORed with 1 before conversion, so an even value gains its low bit. For
        // example, 2 becomes 3.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ModifierConstants.screen(this.navigator, this.stateHolder, this.primaryStyle, this.secondaryStyle, this.tertiaryStyle, this.sizing, this.theme, this.onClick, this.onLongClick, composer, changed);
        return Unit.INSTANCE;
    }
}
