/*
 * Runs one of six actions on a single captured target, picked by variant. It triggers a helper,
 * clears a boolean state, tests a value for zero, reloads a film, wraps pinch-to-zoom state, or
 * reads entry animation progress. Only variants 0, 1 and 3 return Unit.
 */
package profile.tv;

import a0.MutableState;
import app.animation.EntryAnimation;
import app.common.AppHelper;
import app.compose4.PinchToZoomModifier;
import app.compose4.PinchToZoomState;
import app.film.tv.FilmViewModel;
import I.L_2;
import N0.j1_2;
import T9.Unit;
import ia.Function0;

public final class ViewModelActionLambda implements Function0 {
    public final int variant;
    public final Object target;

    public ViewModelActionLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((AppHelper) this.target).trigger();
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Returns TRUE exactly when the target's h() result is zero.
                return Boolean.valueOf(((L_2) this.target).h() == 0);
            case 3:
                ((FilmViewModel) this.target).reload();
                return Unit.INSTANCE;
            case 4:
                // Each call wraps the state in a new PinchToZoomModifier.
                return new androidx.compose.ui.b_2(j1_2.a_5, new PinchToZoomModifier((PinchToZoomState) this.target));
            default:
                // Any variant above 4 reads progress through d() and boxes the Number as a Float.
                return Float.valueOf(((Number) ((EntryAnimation) this.target).progress.d()).floatValue());
        }
    }
}
