/*
 * Calls PlayerScreenPortableKt.Controls with the captured UI state, click callback and modifier
 * whenever Compose invokes it with a Composer.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.player.viewmodel.PlayerUiState;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsRenderer implements Function2 {

    public final PlayerUiState uiState;

    public final Function0 onClick;

    public final Modifier modifier;

    public final int changed;

    public ControlsRenderer(PlayerUiState uiState, Function0 onClick, Modifier modifier, int changed) {
        this.uiState = uiState;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The caller's changed bits are ORed with 1 and passed through updateChangedFlags, and the
        // Composer comes from the first argument.
        PlayerScreenPortableKt.Controls(this.uiState, this.onClick, this.modifier, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
