/*
 * Chooses one of two composables by kind. Kind 0 draws a title string through
 * ProgramCardScreen.drawTitle, and any other kind draws ChannelsScreens.ChannelsContent. target
 * and extra are typed Object and cast in each branch, so the caller must pair each kind with
 * matching types or invoke throws ClassCastException.
 */
package app.channelselector.ui;

import app.ui.navigation.ChannelsScreens;
import async.LazyKt;
import base.Unit;
import channels.ChannelsState;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

public final class ComposeStringLambda implements Function2 {
    public final int kind;

    public final Object target;
    public final boolean selected;
    public final Object extra;

    public ComposeStringLambda(Object target, boolean selected, Object extra, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.selected = selected;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;

        int updatedFlags;
        switch (this.kind) {
            case 0:
                updatedFlags = LazyKt.updateChangedFlags(1);
                // Kind 0 needs target to be a String and extra to be the modifier type cast here.
                ProgramCardScreen.drawTitle((String)this.target, this.selected, (androidx.compose.ui.d_2.a_2)this.extra, composer, updatedFlags);
                return Unit.INSTANCE;

            default:
                updatedFlags = LazyKt.updateChangedFlags(1);
                ChannelsScreens.ChannelsContent((ChannelsState.Success2)this.target, this.selected, (Function1)this.extra, composer, updatedFlags);
                return Unit.INSTANCE;

        }
    }

}
