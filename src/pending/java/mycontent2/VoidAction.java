/*
 * Performs one of five actions on a single capture chosen by kind. It may reload
 * MyContentViewModel with true or return h5.b_2's a(). It may push DeviceCodeViewModel's uiState2
 * into mutableUiState, refresh LogoutProfileViewModel, or seek an ExoPlayerState.
 */
package mycontent2;

import kotlin.Unit;

import devicecode.AddChildProfileState;
import devicecode.DeviceCodeViewModel;

import logoutprofile.LogoutProfileViewModel;

import player.ExoPlayerState;

import kotlin.jvm.functions.Function0;

public final class VoidAction implements Function0 {

	public final Object capture0;

	public final int kind;

	@Override
	public final Object invoke() {

		int kind = this.kind;
		Object capture0 = this.capture0;

		switch (kind) {
			case 0:
				MyContentViewModel model = (MyContentViewModel) capture0;
				model.loadMyContent(true);
				return Unit.INSTANCE;
			case 1:
				h5.b_2 provider = (h5.b_2) capture0;
				// Only kind 1 returns something other than Unit.
				Object obj = provider.a();

				return obj;
			case 2:
				DeviceCodeViewModel model2 = (DeviceCodeViewModel) capture0;
				AddChildProfileState state = model2.uiState2;
				// When uiState2 is null, mutableUiState is left untouched.
				if (state != null) {
					Kb.s0_2 mutableStateFlow = model2.mutableUiState;
					mutableStateFlow.getClass();
					mutableStateFlow.j(null, state);
				}

				return Unit.INSTANCE;
			case 3:
				LogoutProfileViewModel logoutModel = (LogoutProfileViewModel) capture0;
				logoutModel.refreshState();

				return Unit.INSTANCE;
			default:
			
				ExoPlayerState state2 = (ExoPlayerState)capture0;
				state2.seekTo(-9223372036854775807L);

				return Unit.INSTANCE;
		}

	}

	public VoidAction(int opcode, Object capture) {
		this.kind = opcode;
		this.capture0 = capture;
	}

}
