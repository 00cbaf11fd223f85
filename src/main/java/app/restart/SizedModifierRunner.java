/*
 * Wraps a call to RestartAppScreenKt.RestartAppButton as a function of a Composer and a changed
 * value, replaying the captured accent colour, background colour and modifier on each invocation.
 */
package app.restart;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SizedModifierRunner implements Function2 {
	public final long accentColor;
	public final long backgroundColor;
	public final Modifier modifier;

	public SizedModifierRunner(long accentColor, long backgroundColor, Modifier modifier, int changed) {
		this.accentColor = accentColor;
		this.backgroundColor = backgroundColor;
		this.modifier = modifier;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The flags come from the fixed value 385, not from the constructor's changed argument or
		// the incoming one, which are both discarded.
		RestartAppScreenKt.RestartAppButton(this.accentColor, this.backgroundColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(385));
		return Unit.INSTANCE;
	}
}
