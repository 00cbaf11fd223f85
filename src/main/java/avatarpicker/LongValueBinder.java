/*
 * Replays SwooshUpwards on a stored ProfilePickerParticles with a stored long value, as a
 * two-argument function that takes the composer and an integer.
 */
package avatarpicker;

import androidx.compose.runtime.Composer;

public final class LongValueBinder implements kotlin.jvm.functions.Function2 {
    public final ProfilePickerParticles profilePickerParticles;
    public final long value;

    public LongValueBinder(ProfilePickerParticles profilePickerParticles, long value, int i) {
        this.profilePickerParticles = profilePickerParticles;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The integer argument is only cast; the changed flags always come from
        // updateChangedFlags(1), whatever the caller passes.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The stored long value is passed to SwooshUpwards on every recomposition call.
        this.profilePickerParticles.SwooshUpwards(this.value, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
