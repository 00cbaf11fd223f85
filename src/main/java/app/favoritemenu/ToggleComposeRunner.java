/*
 * Wraps a call to FavoriteContextMenuTvKt.FavoriteButton as a function of a Composer and a changed
 * value, replaying the captured modifier, selected flag and click action on each invocation.
 */
package app.favoritemenu;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleComposeRunner implements Function2 {
	public final Modifier modifier;
	public final boolean selected;
	public final Function0 onClick;

	/**
	 * The constructor takes its arguments in a different order from the fields and from
	 * FavoriteButton, and the changed value is dropped, not stored.
	 */
	public ToggleComposeRunner(int changed, Modifier modifier, Function0 onClick, boolean selected) {
		this.modifier = modifier;
		this.selected = selected;
		this.onClick = onClick;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The modifier, selection state and click action come first here, ahead of the composer
		// and flags.
		FavoriteContextMenuTvKt.FavoriteButton(this.modifier, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
