/*
 * Passes the stored boolean and Modifier to ChannelLogoKt.ChannelLogo each time it is invoked with
 * a Composer.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for ChannelLogo; the changed argument is dropped and a fixed mask used
 * instead.
 */
public final class ModifiedContent implements Function2 {
    public final boolean isBumCluster;
    public final Modifier modifier;

    public ModifiedContent(boolean isBumCluster, Modifier modifier, int changed) {
        this.isBumCluster = isBumCluster;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The incoming Integer is cast, which throws on null or on any other type, and is then
        // ignored in favour of the constant.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        app.epg.ui.ChannelLogoKt.ChannelLogo(this.isBumCluster, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
