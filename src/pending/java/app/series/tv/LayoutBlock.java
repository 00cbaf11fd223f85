package app.series.tv;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopUiModel;
import app.mycontent.favorites.FavoriteUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays ModifierConstants.layout with its captured arguments and two separate flag words.
 */
public final class LayoutBlock implements Function2 {
    public final ContentTopUiModel stateHolder;
    public final androidx.compose.ui.focus.FocusRequester primaryStyle;
    public final androidx.compose.ui.focus.FocusRequester secondaryStyle;
    public final int changedFlags;
    public final FavoriteUiModel dataSource;
    public final Function0 onRetry;
    public final androidx.compose.ui.focus.FocusRequester tertiaryStyle;
    public final androidx.compose.ui.focus.FocusRequester accentStyle;
    public final androidx.compose.ui.focus.FocusRequester surfaceStyle;
    public final int extraFlags;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final androidx.compose.ui.Modifier.Companion slotContent;

    public LayoutBlock(ContentTopUiModel stateHolder, androidx.compose.ui.focus.FocusRequester primaryStyle, androidx.compose.ui.focus.FocusRequester secondaryStyle, FavoriteUiModel dataSource, Function0 onRetry, androidx.compose.ui.focus.FocusRequester tertiaryStyle, androidx.compose.ui.focus.FocusRequester accentStyle, androidx.compose.ui.focus.FocusRequester surfaceStyle, Function0 onDismiss, Function1 onSelect, Function1 onChange, androidx.compose.ui.Modifier.Companion slotContent, int changedFlags, int extraFlags) {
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
        // Only the first flag word has its low bit forced on. extraFlags is passed on as it is.
        // For example, changedFlags 8 becomes 9, while extraFlags 8 stays 8.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        Function1 onChange = this.onChange;
        androidx.compose.ui.Modifier.Companion slotContent = this.slotContent;
        // The argument order follows the constructor. Several parameters share the types FocusRequester,
        // Function0 and Function1, so reordering them would compile but silently miswire them.
        ModifierConstants.layout(this.stateHolder, this.primaryStyle, this.secondaryStyle, this.dataSource, this.onRetry, this.tertiaryStyle, this.accentStyle, this.surfaceStyle, this.onDismiss, this.onSelect, onChange, slotContent, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
