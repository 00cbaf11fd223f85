package mycontent2;

import kotlin.Unit;

import valsatro.ShimmerPlaceholders;

import devicecode.DeviceCodeKtKt;
import kotlin.jvm.functions.Function2;

/**
 * The opcode parameter is ignored; only kind chooses the composable, and any value above 1 shows
 * the device-code header.
 */
public final class ThreeWayLambda implements Function2 {

	public final int kind;

	public ThreeWayLambda(int opcode, int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		int kind = this.kind;
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		((Integer) p2).intValue();
		// The same flags value, 1, is used for every branch.
		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0 | 1);

		switch (kind) {
			case 0: {
				MyContentKt.LoadingIndicator(changed, composer);
				return Unit.INSTANCE;
			}
			case 1: {
				ShimmerPlaceholders.ShimmerLine(changed, composer);
				return Unit.INSTANCE;
			}
			default: {
				DeviceCodeKtKt.DeviceCodeHeader(changed, composer);
				return Unit.INSTANCE;
			}
		}
	}
}
