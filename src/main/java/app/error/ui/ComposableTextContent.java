/*
 * Replays a ClickableSurface call with its stored modifier, click callback, icon id, content
 * lambda and test tag whenever it is invoked with a Composer, and returns Unit as a Function2
 * result.
 */
package app.error.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures one ClickableSurface call's arguments so it can be invoked again with just a Composer.
 */
public final class ComposableTextContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int icon;
    public final ComposableLambda content;
    public final String contentTestTag;
    public final int changed;

    public ComposableTextContent(Modifier modifier, Function0 onClick, int icon, ComposableLambda content, String contentTestTag, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.icon = icon;
        this.content = content;
        this.contentTestTag = contentTestTag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The flags passed on depend only on the stored changed value with its lowest bit set, not
        // on the changedFlags argument.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // content is stored as a ComposableLambda, but ClickableSurface takes a Function2, so it
        // is cast at the call. The fields are forwarded in ClickableSurface's own parameter order,
        // with the composer and flags last.
        ErrorViewKt.ClickableSurface(this.modifier, this.onClick, this.icon, (Function2) this.content, this.contentTestTag, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
