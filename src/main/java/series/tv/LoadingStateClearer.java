/*
 * Callback that writes false into the shared isLoading MutableState; calling it repeatedly has the
 * same effect as calling it once.
 */
package series.tv;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LoadingStateClearer implements Function0 {
    public final MutableState isLoading;

    public LoadingStateClearer(MutableState mutableState) {
        this.isLoading = mutableState;
    }

    @Override
    public final Object invoke() {
        this.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
