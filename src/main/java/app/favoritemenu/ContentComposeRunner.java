/*
 * Wraps a call to FavoriteContextMenuTvKt.NavigationButton as a function of a Composer and a
 * changed value, so the button can be composed again later with the same captured modifier and
 * click action.
 */
package app.favoritemenu;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposeRunner implements Function2 {
	public final Modifier modifier;
	public final Function0 onClick;

	/**
	 * The changed argument is not kept; invoke passes updateChangedFlags(1) instead of it.
	 */
	public ContentComposeRunner(int changed, Modifier modifier, Function0 onClick) {
		this.modifier = modifier;
		this.onClick = onClick;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		FavoriteContextMenuTvKt.NavigationButton(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
