package app.teltero;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs RegionOptions with the captured region, size and callback.
 */
public final class ThemedOverlayLambda implements Function2 {
    public final TelteRoUiState.TelteRoListState.Success region;
    public final float size;
    public final Function1 onRegionSelected;

    /**
     * The int argument is not stored.
     */
    public ThemedOverlayLambda(float size, int i, TelteRoUiState.TelteRoListState.Success region, Function1 onRegionSelected) {
        this.region = region;
        this.size = size;
        this.onRegionSelected = onRegionSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on are fixed at 49 rather than taken from the caller.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        float size = this.size;
        Function1 onRegionSelected = this.onRegionSelected;
        TelteRoSelectorTvKt.RegionOptions(this.region, size, onRegionSelected, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
