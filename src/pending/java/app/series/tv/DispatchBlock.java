/*
 * A (Composer, Int) function that carries two composable calls chosen by kind, using two untyped
 * slots whose meaning depends on the branch. Kind 0 shows a text overlay from a String and a
 * Function0. Any other kind shows the episode bottom sheet from a success state and a Modifier.
 */
package app.series.tv;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchBlock implements Function2 {
    public final Object first;
    public final Object second;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public DispatchBlock(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // The mask passed on is derived from the constant 49, independent of the
                    // Integer given to invoke.
                    int changed = Hb.m_2.q(49);
                    TextOverlayKt.TextOverlay((String) this.first, (Function0) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The bottom sheet branch derives its mask from the constant 1; first must be
                    // a SuccessState and second a Modifier, or the casts throw.
                    int changed = Hb.m_2.q(1);
                    app.contributors.EpisodeBottomSheetKt.EpisodeBottomSheet((cg.DetailsState.SuccessState) this.first, (androidx.compose.ui.Modifier) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
