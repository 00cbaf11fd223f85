/*
 * Wraps MyContentKt.ContentItem as a function of a Composer and a changed value, replaying the
 * captured entry and its three actions in the order primary, secondary, tertiary each time it
 * runs.
 */
package mycontent2;

import T9.Unit;

import a0.Composer;

import Hb.RecomposeScopeImplKt;

import ia.Function0;
import ia.Function2;

public final class FrameContentRunner implements Function2 {
	public final MyContentItem.ContentEntry entry;
	public final Function0 primaryAction;
	public final Function0 secondaryAction;
	public final Function0 tertiaryAction;

	public FrameContentRunner(MyContentItem.ContentEntry entry, Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, int changed) {
		this.entry = entry;
		this.primaryAction = primaryAction;
		this.secondaryAction = secondaryAction;
		this.tertiaryAction = tertiaryAction;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The flags come from the fixed value 24577; the constructor's changed argument and the
		// incoming one are both discarded.
		int flags = RecomposeScopeImplKt.updateChangedFlags(24577);
		Function0 secondary = this.secondaryAction;
		Function0 tertiary = this.tertiaryAction;
		MyContentKt.ContentItem(this.entry, this.primaryAction, secondary, tertiary, composer, flags);
		Unit done = Unit.INSTANCE;
		return done;
	}
}
