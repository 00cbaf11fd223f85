/*
 * Compose content lambda that holds one set of ImageAndPlayability arguments. When invoked with a
 * Composer, it calls that composable with them and returns Unit.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import playability.PlayabilityState;
import ui.episode.ProgramUiModel;

public final class ModelScreenLambda implements Function2 {
    public final ProgramUiModel programUiModel;
    public final PlayabilityState playabilityState;
    public final Function1 callback;
    /**
     * Changed bitmask supplied by the caller and kept for invoke. It is not read from p2.
     */
    public final int flags;

    public ModelScreenLambda(ProgramUiModel programUiModel, PlayabilityState playabilityState,
                             Function1 callback, int flags) {
        this.programUiModel = programUiModel;
        this.playabilityState = playabilityState;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // flags | 1 sets the lowest bit before the value goes through updateChangedFlags. For
        // example, flags 0 gives 1 and flags 6 gives 7.
        ProgramImageSectionKt.ImageAndPlayability(programUiModel, playabilityState, callback, composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
