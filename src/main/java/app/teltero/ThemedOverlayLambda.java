/*
 * The class is immutable. invoke casts its first argument to a Composer, makes exactly one
 * RegionOptions call and returns Unit, and nothing is cached between calls.
 */
package app.teltero;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs RegionOptions with the captured state, spacing and callback.
 */
public final class ThemedOverlayLambda implements Function2 {
    public final TelteRoUiState.TelteRoListState.Success state;
    public final float spacing;
    public final Function1 onRegionSelected;

    /**
     * Constructor order differs from field order because spacing comes first. The int argument is
     * discarded.
     */
    public ThemedOverlayLambda(float spacing, int i, TelteRoUiState.TelteRoListState.Success state, Function1 onRegionSelected) {
        this.state = state;
        this.spacing = spacing;
        this.onRegionSelected = onRegionSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask comes from the constant 49 rather than a stored value, so every invocation
        // passes the same flags however the object was built.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        float spacing = this.spacing;
        Function1 onRegionSelected = this.onRegionSelected;
        TelteRoSelectorTvKt.RegionOptions(this.state, spacing, onRegionSelected, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
