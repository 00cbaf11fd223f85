/*
 * Picks one of five jobs by kind and casts target to the type that job needs. The jobs are: read a
 * number as Float, return a created cache directory, flip the player UI state, run a Function0, or
 * call login. A target that does not match its kind throws ClassCastException.
 */
package app.plugs;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import devicecode.DeviceCodeViewModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.player.viewmodel.PlayerUiState;
import app.player.viewmodel.PlayerViewModel;

public final class FileCacheSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public FileCacheSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The value returned by d() must be a Number, and it is converted to float
                // whatever its subtype.
                return Float.valueOf(((Number) ((z.b_2) target).d()).floatValue());
            case 1: {
                Bitmap.Config[] configArr = c5.h_2.a;
                File cacheDir = ((Context) target).getCacheDir();
                // A null directory becomes an IllegalStateException. Otherwise mkdirs is called
                // and its result ignored, so a directory that already exists is returned
                // unchanged.
                if (cacheDir != null) {
                    cacheDir.mkdirs();
                    return cacheDir;
                }
                throw new IllegalStateException("cacheDir == null");
            }
            case 2: {
                PlayerViewModel playerViewModel = (PlayerViewModel) target;
                MutableStateFlow mutableStateFlow;
                Object value;
                Object nextState;
                // Toggles between the controls and nothing until the state flow accepts the update
                do {
                    mutableStateFlow = playerViewModel.uiState;
                    // compareAndSet succeeds only if uiState still holds the value read here. If
                    // another writer changed it in between, the loop rereads and recomputes, and
                    // handleStateChange runs again on every attempt.
                    value = mutableStateFlow.getValue();
                    PlayerUiState playerUiState = (PlayerUiState) value;
                    playerViewModel.handleStateChange(playerUiState);
                    // Controls and the three listed overlays map to Nothing, and
                    // TransitioningBetweenMediaItems maps to itself. Nothing maps to Controls, and
                    // any other state throws NoWhenBranchMatchedException.
                    if (!(playerUiState instanceof PlayerUiState.Controls) && !(playerUiState instanceof PlayerUiState.Overlay.BingeButton)
                            && !(playerUiState instanceof PlayerUiState.Overlay.SkipButton) && !(playerUiState instanceof PlayerUiState.Overlay.Credits)) {
                        if (playerUiState instanceof PlayerUiState.TransitioningBetweenMediaItems) {
                            nextState = PlayerUiState.TransitioningBetweenMediaItems.INSTANCE;
                        } else {
                            if (!(playerUiState instanceof PlayerUiState.Nothing)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            nextState = PlayerUiState.Controls.INSTANCE;
                        }
                    } else {
                        nextState = PlayerUiState.Nothing.INSTANCE;
                    }
                } while (!mutableStateFlow.compareAndSet(value, nextState));
                return Unit.INSTANCE;
            }
            case 3:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 calls login on the target and returns Unit.
            default:
                ((DeviceCodeViewModel) target).login();
                return Unit.INSTANCE;
        }
    }
}
