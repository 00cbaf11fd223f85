/*
 * Bundles five different no-argument actions in one class: kind picks the branch, and receiver and
 * argument are cast to the types that branch needs, so a mismatched pairing fails with
 * ClassCastException only when invoke runs. Every branch returns Unit.INSTANCE after calling the
 * receiver.
 */
package app.restart;

import app.navigation.legacy.DeviceCodeLoginNavigation;

import channelselector.ChannelUiModel;

import epg.ChannelIds;

import app.common.ContextConsumer;

import logoutprofile.LogoutProfileUiState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Runs one of several captured actions, chosen by kind.
public final class ViewActionRunner implements Function0 {
	public final int kind;
	public final Object receiver;
	public final Object argument;

	public ViewActionRunner(int kind, Object receiver, Object argument) {
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	@Override
	public Object invoke() {
		Object result;
		switch(this.kind) {
		case 0:
			((ContextConsumer)this.receiver).attach((Context)this.argument);
			result = Unit.INSTANCE;
			return result;
		case 1:
			// Both values handed to the two-argument receiver come from the same plug: its
			// navigation model and its selrilixIdentifierOf result.
			ChannelUiModel plug = (ChannelUiModel)this.argument;
			((Function2)this.receiver).invoke(plug.getNavigationModel(), ChannelIds.selrilixIdentifierOf(plug));
			result = Unit.INSTANCE;
			return result;
		case 2:
			((Function1)this.receiver).invoke((ChannelUiModel)this.argument);
			result = Unit.INSTANCE;
			return result;
		case 3:
			DeviceCodeLoginNavigation navigation = ((LogoutProfileUiState.ConfirmLogoutAll)this.argument).getNavigationModel();
			((Function1)this.receiver).invoke(navigation);
			result = Unit.INSTANCE;
			return result;
		// Any kind other than 0 to 3, including negative values, lands here and removes the
		// argument view from the receiver group.
		default:
			((ViewGroup)this.receiver).removeView((View)this.argument);
			result = Unit.INSTANCE;
			return result;
		}
	}
}
