/*
 * Four unrelated actions share one class, chosen by kind, and each reads the single payload as a
 * different type. Kind 0 returns a card-shadow Modifier built from a Shape. Kind 1 resets the
 * player's playback speed to 1.0. Kind 2 sends ShareFilm through a callback. Any other kind
 * returns the current float of a State. Callers must know which kind they built, because the
 * return type differs.
 */
package app.ui.actions;

import app.player2.PlayerSettingsViewModel;

import app.film.ui.UiEvent;

import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Shape;

import app.ui.modifiers.ShadowModifiersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiAction implements Function0 {
    public final int kind;
    public final Object payload;

    public MultiAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ShadowModifiersKt.cardShadow(Modifier.Companion, (Shape) payload);
            case 1:
                ((PlayerSettingsViewModel) payload).getPlayerInteractor().setPlaybackSpeed(1.0f);
                return Unit.INSTANCE;
            case 2:
                {
                ((Function1) payload).invoke(UiEvent.ShareFilm.INSTANCE);
                return Unit.INSTANCE;
            }
            default:
                // Any kind above 2 ends here; the State must hold a Number, and its float value is
                // boxed back into a Float.
                return Float.valueOf(((Number) ((State) payload).getValue()).floatValue());
        }
    }
}
