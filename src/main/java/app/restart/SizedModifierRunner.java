package app.restart;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Recomposes the restart button with stored colors and modifier. The changed constructor argument
 * is not kept, and a fixed flag value is used instead.
 */
public final class SizedModifierRunner implements Function2 {
	public final long containerColor;
	public final long contentColor;
	public final Modifier modifier;

	public SizedModifierRunner(long containerColor, long contentColor, Modifier modifier, int changed) {
		this.containerColor = containerColor;
		this.contentColor = contentColor;
		this.modifier = modifier;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The two colors are packed long color values and are passed through unchanged.
		RestartAppScreenKt.RestartAppButton(this.containerColor, this.contentColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(385));
		return Unit.INSTANCE;
	}
}
