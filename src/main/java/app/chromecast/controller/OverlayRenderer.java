/*
 * Captures the arguments of PlayerScreenKtKt.playerInfo so the call can be repeated later with a
 * new Composer. invoke replays playerInfo with the stored UI model, the two seek-bar callbacks and
 * the modifier. The changed flags it passes are rebuilt from the value given at construction, not
 * from the int Compose hands to invoke.
 */
package app.chromecast.controller;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final /* synthetic */ class OverlayRenderer implements Function2 {
    public final /* synthetic */ Function1 onSeekBarValueChange;
    public final /* synthetic */ Function1 onSeekBarValueChangeFinished;
    /**
     * Changed flags of the original call; every replay derives its flags from this value.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ ChromecastControllerUiModel uiState;

    public /* synthetic */ OverlayRenderer(ChromecastControllerUiModel uIModel, Function1 onSeekBarValueChange, Function1 onSeekBarValueChangeFinished, androidx.compose.ui.Modifier modifier, int changedParam) {
        this.uiState = uIModel;
        this.onSeekBarValueChange = onSeekBarValueChange;
        this.onSeekBarValueChangeFinished = onSeekBarValueChangeFinished;
        this.modifier = modifier;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // OR-ing in 1 sets bit 0, which makes playerInfo run instead of skipping when it is
        // replayed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1);
        Function1 onSeekBarValueChangeFinished = this.onSeekBarValueChangeFinished;
        androidx.compose.ui.Modifier modifier = this.modifier;
        PlayerScreenKtKt.playerInfo(this.uiState, this.onSeekBarValueChange, onSeekBarValueChangeFinished, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
