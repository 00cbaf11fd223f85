/*
 * Wraps stored content in the themed app container as a deferred composable call, supplying the
 * age provider and toast state flows captured at construction.
 */
package app.theme;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import toast.ToastStateFlows;

/**
 * A composable callback that forwards the stored content to ColorSchemeLocal.ThemedAppContent, using fixed
 * changed flags.
 */
public final class ScreenContentRenderer implements kotlin.jvm.functions.Function2 {
    public final ThemeAgeProvider ageProvider;
    public final ToastStateFlows toastStateFlows;
    public final ComposableLambda content;
    public ScreenContentRenderer(ThemeAgeProvider age, ToastStateFlows toastStateFlows, ComposableLambda content, int useSmooth) {
        ageProvider = age;
        this.toastStateFlows = toastStateFlows;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The composer is the first argument; the second must be a non-null Integer and is
        // otherwise unused.
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        ComposableLambda content = this.content;
        // The content lambda is passed as a plain Function2; the trailing 0 is a fixed argument,
        // so no stored value influences either the changed flags or that last parameter.
        ColorSchemeLocal.INSTANCE.ThemedAppContent(ageProvider, toastStateFlows, (kotlin.jvm.functions.Function2) content, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
