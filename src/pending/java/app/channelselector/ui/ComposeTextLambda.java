/*
 * Stores a text and two booleans. When invoked with a Composer, it passes them to
 * ProgramCardScreen.drawColoredText with a bitmask from updateChangedFlags(1) and returns Unit.
 */
package app.channelselector.ui;

import async.LazyKt;
import base.Unit;
import functions.Function2;
import runtime.Composer;

public final class ComposeTextLambda implements Function2 {

    public final String text;
    public final boolean            enabled;
    public final boolean visible;

    /**
     * enabled and visible are both booleans, so callers must keep them in this order, which is the
     * order drawColoredText receives them.
     */
    public ComposeTextLambda(int flags, String text, boolean enabled, boolean visible) {
        this.text  = text;
        this.enabled = enabled;
        this.visible  = visible;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int updatedFlags = LazyKt.updateChangedFlags(1);
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        ProgramCardScreen.drawColoredText(
    text,
    enabled,
    visible,
    composer,
                updatedFlags
        );

        return Unit.INSTANCE;
    }

}
