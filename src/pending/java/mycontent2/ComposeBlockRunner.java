/*
 * Wraps two composable calls behind one Function2 so either can be replayed with a Composer and
 * changed value. The untyped item, callback and extra fields are cast differently per kind: for
 * kind 0 they feed MyContentKt.ProgramCard, for every other kind ColorfulButtons.ColorfulTextItem.
 */
package mycontent2;

import T9.Function;
import T9.Unit;

import a0.Composer;

import Hb.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import ia.Function0;
import ia.Function1;
import ia.Function2;

import app.colorful.ColorfulButtons;
import channelselector.TelteRoPromotion;

// Composes one of two content blocks, chosen by kind.
public final class ComposeBlockRunner implements Function2 {
	public final int kind;
	public final Object item;
	public final Function callback;
	public final Object extra;

	/**
	 * The flags argument is not stored; each branch passes its own fixed value through
	 * updateChangedFlags.
	 */
	public ComposeBlockRunner(int flags, int kind, Function callback, Object item, Object extra) {
		this.kind = kind;
		this.item = item;
		this.callback = callback;
		this.extra = extra;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		int kind = this.kind;
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		switch(kind) {
		case 0:
			MyContentKt.ProgramCard((MyContentItem.FavoriteItem)this.item, (Function1)this.callback, (Function1)this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
			return Unit.INSTANCE;
		default:
			ColorfulButtons.ColorfulTextItem((TelteRoPromotion)this.item, (Function0)this.callback, (Modifier)this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
			return Unit.INSTANCE;
		}
	}
}
