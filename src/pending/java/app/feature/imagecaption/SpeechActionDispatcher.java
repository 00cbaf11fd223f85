/*
 * Dispatches one of three unrelated actions chosen by $switching, using two Object fields whose
 * types depend on the selector. Selector 0 calls a one-argument callback with an EpisodeItem.
 * Selector 1 reports a player screen view to ScreenTracker. Any other value moves the device-code
 * flow to its help screen. The constructor's caller must pair the selector with matching objects,
 * or the casts throw ClassCastException.
 */
package app.feature.imagecaption;

import app.analytics.tracking.PlayerSource;
import app.analytics.tracking.ScreenTracker;
import devicecode.AddChildProfileState;
import devicecode.DeviceCodeUiModel;
import devicecode.DeviceCodeViewModel;
import flows.MutableStateFlow;
import app.player.ui2.PlayerUiModel;
import runtime.MutableState;
import search.model.EpisodeItem;
import snowplow.types.SnowplowContent;

public final class SpeechActionDispatcher implements functions.Function0 {
    public final int $switching;
    public final Object composer;
    public final Object requester;

    public SpeechActionDispatcher(int i, Object composer, Object requester) {
        this.$switching = i;
        this.composer = composer;
        this.requester = requester;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching) {
            case 0:
                functions.Function1 typing = (functions.Function1) this.composer;
                typing.invoke((EpisodeItem) this.requester);
                return unit.Unit.INSTANCE;
            case 1:
                ScreenTracker screenTracker = (ScreenTracker) this.composer;
                PlayerSource typing2 = PlayerSource.Player;
                // The program id is read from the MutableState at call time, so the latest player
                // model is the one tracked. The other two SnowplowContent fields are null.
                SnowplowContent content = new SnowplowContent(((PlayerUiModel) ((MutableState) this.requester).getValue()).programId, null, null);
                screenTracker.trackScreen(typing2, content);
                return unit.Unit.INSTANCE;
            default:
                // requester must be the DeviceCodePage variant; its device-code model is carried
                // over into the new HelpScreen state.
                DeviceCodeUiModel deviceCodeUiModel = ((AddChildProfileState.DeviceCodePage) (AddChildProfileState) this.requester).deviceCodeUiModel;
                DeviceCodeViewModel deviceCodeViewModel = (DeviceCodeViewModel) this.composer;
                AddChildProfileState.HelpScreen helpScreen = new AddChildProfileState.HelpScreen(deviceCodeUiModel);
                MutableStateFlow mutableUiState = deviceCodeViewModel.mutableUiState;
                mutableUiState.updateState(null, helpScreen);
                return unit.Unit.INSTANCE;
        }
    }
}
