/*
 * Kind 0 sets a MutableState flag to FALSE and returns Unit. Every other kind treats target as
 * DeviceCodeScreenData and returns the route that ScreenRoutes.routeOf builds for it.
 */
package app.channelselector.ui;

import base.Unit;
import functions.Function0;
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData;
import routes.ScreenRoutes;
import runtime.MutableState;

public final class SetFalseOrNavigateAction implements Function0 {
    public final int kind;
    public final Object target;

    public SetFalseOrNavigateAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Copied once into a local, so each branch casts the same reference.
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((MutableState)target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            default:
                return ScreenRoutes.routeOf((DeviceCodeScreenData)target);

        }
    }

}
