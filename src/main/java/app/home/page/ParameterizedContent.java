/*
 * Holds a page destination and two callbacks and, when invoked with a Composer, renders
 * PageScreenPortableKt.PageScreenPortable with them.
 */
package app.home.page;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;

public final class ParameterizedContent implements Function2 {
    public final PageNavigationModel destination;
    public final Function2 onAction;
    public final Function0 onClick;
    public final int changed;

    public ParameterizedContent(PageNavigationModel pageNavigationModel, Function2 onAction, Function0 onClick, int changed) {
        this.destination = pageNavigationModel;
        this.onAction = onAction;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The incoming Integer is only type-checked; the flags come from the stored changed value
        // with its lowest bit forced on, so every replay uses the value fixed at construction.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PageScreenPortableKt.PageScreenPortable(destination, onAction, onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
