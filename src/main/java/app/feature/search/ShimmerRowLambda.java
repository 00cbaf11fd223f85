package app.feature.search;

import androidx.compose.ui.Modifier;
import compose.ChangedFlags;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import styled.StyledString;

/**
 * Restart block that re-runs SearchPlugDescription for the captured state and modifier.
 */
public final class ShimmerRowLambda implements Function2 {

    public final StyledString state;

    public final Modifier modifier;

    public ShimmerRowLambda(StyledString state, Modifier modifier, int flags) {
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing bit 1 marks this call as a restart so the captured arguments are not treated as
        // unchanged.
        int flags = ChangedFlags.update(1);
        SearchPlugKt.SearchPlugDescription(this.state, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
