package avatarpicker;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose lambda that re-invokes SelectedAvatarAnimation with the captured items, callback, modifier,
 * origin and completion delay.
 */
public final class AvatarElevatedComposable implements Function2 {
    public final ImmutableList items;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final float dimension;
    public final long colorValue;
    public final int changed;

    public AvatarElevatedComposable(ImmutableList immutableList, Function0 function0, Modifier modifier, float f, long j, int i) {
        this.items = immutableList;
        this.onRetry = function0;
        this.modifier = modifier;
        this.dimension = f;
        // The completion delay arrives as a long (milliseconds) and is passed on unchanged.
        this.colorValue = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        // Bit 1 is combined with the captured flags; for example, changed 0 gives 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.dimension;
        long j = this.colorValue;
        AvatarPickerKtKt.SelectedAvatarAnimation(this.items, this.onRetry, this.modifier, f, j, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
