/*
 * Calls PlayerScreenPortableKt.PlayerScreen with the captured view model, player state, UI model
 * and state, settings model, navigation model, close callback and sheet state, each time Compose
 * invokes it with a Composer.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import app.player.viewmodel.PlayerUiState;
import app.player.viewmodel.PlayerViewModel;
import app.player.ui2.PlayerUiModel;
import app.player2.PlayerSettingsUiModel;
import app.ui.compose.SheetState;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;
import player.ExoPlayerState;

public final class PlayerScreenRenderer implements Function2 {

    public final PlayerViewModel viewModel;

    public final ExoPlayerState playerState;

    public final PlayerUiModel uiModel;

    public final PlayerUiState uiState;

    public final PlayerSettingsUiModel settingsUiModel;

    public final PlayerNavigationModel navigationModel;

    public final Function0 onClose;

    public final SheetState sheetState;

    public final int changed;

    public PlayerScreenRenderer(PlayerViewModel viewModel, ExoPlayerState playerState, PlayerUiModel uiModel, PlayerUiState uiState, PlayerSettingsUiModel settingsUiModel, PlayerNavigationModel navigationModel, Function0 onClose, SheetState sheetState, int changed) {
        this.viewModel = viewModel;
        this.playerState = playerState;
        this.uiModel = uiModel;
        this.uiState = uiState;
        this.settingsUiModel = settingsUiModel;
        this.navigationModel = navigationModel;
        this.onClose = onClose;
        this.sheetState = sheetState;
        // This value is later ORed with 1 and passed through updateChangedFlags on every
        // invocation.
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Composer is cast from the first argument. The second argument must be an Integer, or
        // the cast above throws before PlayerScreen runs.
        PlayerScreenPortableKt.PlayerScreen(this.viewModel, this.playerState, this.uiModel, this.uiState, this.settingsUiModel, this.navigationModel, this.onClose, this.sheetState, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
