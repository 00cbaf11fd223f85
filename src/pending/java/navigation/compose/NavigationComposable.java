/*
 * Restarts one of three composables, chosen by kind, after casting first and second to the types
 * that composable needs. Kind 0 uses NavigationHost.showHost, kind 1 NavigationButton.showButton,
 * and any other kind ContinueWatchingCard. Each branch sets the lowest bit of the stored flags and
 * returns Unit.
 */
package navigation.compose;

import kotlin.Unit;

import app.ui.compose.NavigationButton;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel;

import app.buttons.ContinueWatchingKt;

import androidx.compose.ui.Modifier;

public final class NavigationComposable
implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Object first;
    public final Object second;

    /**
     * changed comes first and kind second; both are ints, so swapping them compiles but restarts
     * the wrong composable.
     */
    public NavigationComposable(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        // kind selects which composable gets restarted
        switch (kind) {
            default: {
                WatchFromBeginningNavigationModel model = (WatchFromBeginningNavigationModel)this.first;
                int changed = Hb.m_2.q(this.$$changed | 1);
                ContinueWatchingKt.ContinueWatchingCard(model, (Function1)this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = Hb.m_2.q(this.$$changed | 1);
                Function0 onClick = (Function0)this.first;
                // showButton takes the flags and Composer before its Modifier and click action, so
                // second is cast to Modifier here while first is the callback.
                NavigationButton.showButton(changed, composer, (Modifier)this.second, onClick);
                return Unit.INSTANCE;
            }
            // Case 0 has no body and falls out of the switch to the showHost call below.
            case 0: 
        }
        int changed = Hb.m_2.q(this.$$changed | 1);
        Function0 function0 = (Function0)this.first;
        Function1 function1 = (Function1)this.second;
        NavigationHost.showHost(changed, composer, function0, function1);
        return Unit.INSTANCE;
    }
}
