/*
 * Runs one of four actions on a single captured target, picked by variant. It refreshes user
 * profiles, invokes a playback navigation callback with FALSE, hands the device-code view model's
 * uiState2 to its mutable state flow, or reads a numeric state as a Float.
 */
package profile.tv;

import a0.State;
import devicecode.AddChildProfileState;
import devicecode.DeviceCodeViewModel;
import ia.Function0;
import Kb.s0_2;
import player.ui2.PlaybackNavigationCallback;
import feature.login.profile.UserProfilesViewModel;
import T9.Unit;

public final class ResetStateLambda implements Function0 {
    public final int variant;
    public final Object target;

    public ResetStateLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((UserProfilesViewModel) this.target).getUserProfiles();
                return Unit.INSTANCE;
            case 1:
                ((PlaybackNavigationCallback) this.target).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                DeviceCodeViewModel deviceCodeViewModel = (DeviceCodeViewModel) this.target;
                AddChildProfileState addChildProfileState = deviceCodeViewModel.uiState2;
                // A null uiState2 leaves the flow untouched; otherwise the value is passed to the
                // flow's j method with null as the first argument.
                if (addChildProfileState != null) {
                    s0_2 mutableStateFlow = deviceCodeViewModel.mutableUiState;
                    mutableStateFlow.getClass();
                    mutableStateFlow.j(null, addChildProfileState);
                }
                return Unit.INSTANCE;
            default:
                // Any variant above 2 reads the state's Number and boxes it as a Float, e.g. a
                // Double 0.5 gives 0.5f.
                return Float.valueOf(((Number) ((State) this.target).getValue()).floatValue());
        }
    }
}
