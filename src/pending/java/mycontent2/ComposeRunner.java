/*
 * Wraps MyContentKt.ClickableItem as a function of a Composer and a changed value, replaying the
 * captured entry and action with the stored flags.
 */
package mycontent2;

import T9.Unit;

import a0.Composer;

import Hb.RecomposeScopeImplKt;

import ia.Function0;
import ia.Function2;

public final class ComposeRunner implements Function2 {
	public final MyContentItem.ContentEntry entry;
	public final Function0 action;
	public final int changedFlags;

	public ComposeRunner(MyContentItem.ContentEntry entry, Function0 action, int changedFlags) {
		this.entry = entry;
		this.action = action;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The lowest bit is set on top of the stored flags, so for example 6 becomes 7, while 7
		// stays 7.
		MyContentKt.ClickableItem(this.entry, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
		Unit done = Unit.INSTANCE;
		return done;
	}
}
