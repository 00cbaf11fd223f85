package mycontent2;

import kotlin.Unit;

import valsatro.ShimmerPlaceholders;

import devicecode.DeviceCodeKt;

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
		a0.h_2 composer = (a0.h_2) p1;
		((Integer) p2).intValue();
		// The same flags value, 1, is used for every branch.
		int changed = Hb.m_2.q(0 | 1);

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
				DeviceCodeKt.DeviceCodeHeader(changed, composer);
				return Unit.INSTANCE;
			}
		}
	}
}
