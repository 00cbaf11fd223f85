package app.series.tv;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopMoodImage;
import app.episode.item.ContentTopUiModel;
import app.mycontent.favorites.FavoriteUiModel;
import app.player.ui.TrailerTransitionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

/**
 * Captures every argument of ContentHeader so the header can be replayed as a composable lambda.
 * The field names do not match the parameter order, so follow the constructor and the call, not
 * the field declarations.
 */
public final class ScreenContentBlock implements Function2 {
    public final ContentTopUiModel stateHolder;
    public final androidx.compose.ui.focus.FocusRequester primaryStyle;
    public final androidx.compose.ui.focus.FocusRequester secondaryStyle;
    public final androidx.compose.ui.focus.FocusRequester tertiaryStyle;
    public final androidx.compose.ui.focus.FocusRequester accentStyle;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final FavoriteUiModel dataSource;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final TrailerTransitionState config;
    public final ExoPlayerState repository;
    public final boolean isLoading;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final int changedFlags;
    public final ContentTopMoodImage eventHandler;
    public final androidx.compose.ui.unit.Density layoutState;

    /**
     * Constructor order is the order ContentHeader receives the values. Swapping two parameters of
     * the same type, such as the four s0.D_2 styles or the Function0/Function1 callbacks, would
     * still compile but would wire them wrongly.
     */
    public ScreenContentBlock(ContentTopUiModel stateHolder, ContentTopMoodImage eventHandler, androidx.compose.ui.unit.Density layoutState, androidx.compose.ui.focus.FocusRequester primaryStyle, androidx.compose.ui.focus.FocusRequester secondaryStyle, androidx.compose.ui.focus.FocusRequester tertiaryStyle, androidx.compose.ui.focus.FocusRequester accentStyle, androidx.compose.ui.Modifier modifier, boolean enabled, FavoriteUiModel dataSource, TrailerTransitionState config, ExoPlayerState repository, boolean isLoading, Function0 onRetry, Function1 onSelect, Function1 onChange, Function0 onDismiss, int changedFlags) {
        this.stateHolder = stateHolder;
        this.eventHandler = eventHandler;
        this.layoutState = layoutState;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.tertiaryStyle = tertiaryStyle;
        this.accentStyle = accentStyle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.dataSource = dataSource;
        this.config = config;
        this.repository = repository;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit is forced on before conversion. For example, 0 becomes 1 and 4 becomes 5.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DetailsHeaderKt.ContentHeader(this.stateHolder, this.eventHandler, this.layoutState, this.primaryStyle, this.secondaryStyle, this.tertiaryStyle, this.accentStyle, this.modifier, this.enabled, this.dataSource, this.config, this.repository, this.isLoading, this.onRetry, this.onSelect, this.onChange, this.onDismiss, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
