/*
 * Packs five no-argument actions into one Function0, selected by variant. The actions build a
 * program route, read two different held values as a Float, set a boolean state to false, and
 * cancel a device-code login job. Each variant expects target to be of one particular type.
 */
package app.program;

import coroutines.CoroutineJob;
import base.Unit;
import routes.ProgramRouteFactory;
import runtime.ComposeLocalProvider;
import runtime.MutableState;
import devicecode.DeviceCodeViewModel;
import functions.Function0;
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel;
import animation.AnimationState;

public final class ZeroArgAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object target;

    public ZeroArgAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ProgramRouteFactory.create((ProgramNavigationModel) this.target);
            case 1:
                // Unboxes through Number, so an Int, Double or any other numeric value held by the
                // animation state comes back as a boxed Float.
                return Float.valueOf(((Number) ((AnimationState) this.target).getValue()).floatValue());
            case 2:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // A null loginJob is skipped, so the action does nothing in that case but still
                // returns Unit.
                CoroutineJob coroutineJob = ((DeviceCodeViewModel) this.target).loginJob;
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                return Unit.INSTANCE;
            // Every variant above 3 lands here and expects a ComposeLocalProvider whose value is
            // numeric.
            default:
                return Float.valueOf(((Number) ((ComposeLocalProvider) this.target).getValue()).floatValue());
        }
    }
}
