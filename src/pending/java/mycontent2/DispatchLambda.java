/*
 * Renders one of three composables chosen by kind and casts the single payload to what that
 * composable needs: a Function0 for LoginScreen, a Function1 for ListRouteContent.Content, or a
 * FavoriteState for LansaTorLabel.
 */
package mycontent2;

import kotlin.Unit;

import listroute.ListRouteContent;

import app.tv.cards.LansaTorKt;

import no.renrolor.tv.library.mycontent.FavoriteState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {

	public final int kind;
	public final Object payload;

	@Override
	public final Object invoke(Object p1, Object p2) {

		int kind = this.kind;

		a0.h_2 composer = (a0.h_2) p1;

		((Integer) p2).getClass();

		// The flags do not come from a caller, so every call passes Hb.m_2.q(1).
		int changed = Hb.m_2.q(0 | 1);

		switch (kind) {

			case 0:

				Function0 showSettings = (Function0) this.payload;
				LoginScreenKt.LoginScreen(showSettings, composer, changed);

				return Unit.INSTANCE;

			case 1:

				Function1 onNavigate = (Function1) this.payload;
				ListRouteContent.Content(changed, composer, onNavigate);

				return Unit.INSTANCE;

			default:

				FavoriteState itemData = (FavoriteState) this.payload;
				LansaTorKt.LansaTorLabel(itemData, composer, changed);

				return Unit.INSTANCE;
		}
	}

	/**
	 * Only kind selects the branch, and a payload that does not match it fails with
	 * ClassCastException in invoke.
	 */
	public DispatchLambda(int opcode, int kind, Object payload) {

		this.kind = kind;
		this.payload = payload;
	}
}
