/*
 * Renders one of three composables that take only the composer and flags: kind 0 draws
 * LoadingIndicator, kind 1 draws ShimmerLine, and any other kind draws DeviceCodeHeader.
 */
package mycontent2;

import kotlin.Unit;

import valsatro.ShimmerPlaceholdersKt;

import devicecode.DeviceCodeKtKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ThreeWayLambda implements Function2 {

	public final int kind;

	public ThreeWayLambda(int opcode, int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		int kind = this.kind;
		Composer composer = (Composer) p1;
		((Integer) p2).intValue();
		// No caller flags are kept, so every kind receives updateChangedFlags applied to the
		// constant 1.
		int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1);

		switch (kind) {
			case 0: {
				MyContentItemsKt.LoadingIndicator(composer, changed);
				return Unit.INSTANCE;
			}
			case 1: {
				ShimmerPlaceholdersKt.ShimmerLine(composer, changed);
				return Unit.INSTANCE;
			}
			// Any kind other than 0 or 1, including negative values, reaches DeviceCodeHeader.
			default: {
				DeviceCodeKtKt.DeviceCodeHeader(composer, changed);
				return Unit.INSTANCE;
			}
		}
	}
}
