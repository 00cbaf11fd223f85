/*
 * Draws the profile picker for one grid item, passing the captured item, click handler, modifier
 * and extra callback through unchanged on each invocation.
 */
package app.onboarding.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable callback for ProfilePickerScreen, passing the stored extra callback through.
 */
public final class LayoutRenderer implements kotlin.jvm.functions.Function2 {
    public final ProfileGridUiModel profileItem;
    public final kotlin.jvm.functions.Function1 profileClick;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 extra;

    public LayoutRenderer(
            ProfileGridUiModel profileItem,
            kotlin.jvm.functions.Function1 function1, Modifier size,
            kotlin.jvm.functions.Function0 function2, int zero
    ) {
        this.profileItem = profileItem;
        this.profileClick = function1;
        this.modifier = size;
        this.extra = function2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The composer comes from the first argument; the second must be a non-null Integer, and
        // its value is discarded.
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // Unlike the welcome-message renderers, the flags here are the constant 1 rather than a
        // captured value, so every invocation passes the same changed bits.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfileGridUiModel item = profileItem;
        kotlin.jvm.functions.Function1 profileClick = this.profileClick;
        Modifier modifier = this.modifier;
        kotlin.jvm.functions.Function0 function2 = this.extra;
        ProfilePickerScreenKt.ProfilePickerScreen(item, profileClick, modifier, function2, composer, changed);
        return Unit.INSTANCE;
    }
}
