/*
 * Wraps a call to FavoriteContextMenuTvKt.FavoriteContextMenuTv as a function of a Composer and a
 * changed value, replaying the captured menu model, toast callback and dismiss action each time it
 * is invoked.
 */
package app.favoritemenu;

import epg.ContextMenuModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateCallbackRunner implements Function2 {
	public final ContextMenuModel model;
	public final Function1 makeToast;
	public final Function0 onDismiss;

	public StateCallbackRunner(ContextMenuModel model, Function1 makeToast, Function0 onDismiss, int changed) {
		this.model = model;
		this.makeToast = makeToast;
		this.onDismiss = onDismiss;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		// The second argument must be an Integer or the unboxing cast throws, yet its value is
		// then ignored in favour of updateChangedFlags(1).
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		FavoriteContextMenuTvKt.FavoriteContextMenuTv(this.model, this.makeToast, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
