/*
 * Replays a LaunchLoadPlug call for the captured plugRef with the Composer it is given, and
 * returns Unit.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pages.models.PlugRef;

public final class FocusContentLambda implements Function2 {
    public final PlugRef plugRef;

    /**
     * The int argument is not stored. invoke passes the fixed value 1 into updateChangedFlags
     * instead.
     */
    public FocusContentLambda(PlugRef plugRef, int i) {
        this.plugRef = plugRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LaunchLoadPlugKtKt.LaunchLoadPlug(this.plugRef, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
