/*
 * Runs a deferred action chosen by index: 0 navigates to the target fragment for a child-profile
 * animation, any other index resets the preferred manifest to the default when the active manifest
 * is not active. The three Object fields change type with the index.
 */
package app.onboarding.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.Unit;

import no.renrolor.tv.core.common.model.PreferredManifest;

import no.renrolor.tv.core.common.navigation.model.LogoAnimationType;

import onboarding.TargetNavigation;

import app.player2.ActiveManifest;
import app.player2.PlayerSettingsViewModel;

public final class ManifestActionRunner implements functions.Function0 {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public ManifestActionRunner(int index, Object first, Object second, Object third) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                LogoAnimationType animType = (LogoAnimationType) third;
                // Only the child navigation variant is accepted here; other animation types throw
                // ClassCastException before navigating.
                boolean flag = ((LogoAnimationType.NavigateToTargetFragmentAsChild)animType)
                    .showBranoTecAtEnd;
                TargetNavigation.navigate((Fragment) first,
                        (FragmentActivity) second, flag);
                return Unit.INSTANCE;
            }
            default: {
                ActiveManifest activeManifest = (ActiveManifest) first;
                boolean isActive = activeManifest.isActive();
                // When the manifest is active nothing is saved and the callback in third is not
                // run; both outcomes return Unit.
                if (!isActive) {
                    PlayerSettingsViewModel viewModel = (PlayerSettingsViewModel) second;
                    PreferredManifest manifest = PreferredManifest.DEFAULT;
                    viewModel.playerAccessibilityStorage.saveManifest(manifest);
                    // The same default goes to both the stored and the session manifest, and the
                    // callback runs only after both saves return.
                    viewModel.playerAccessibilityStorage
                            .saveSessionManifest(manifest);
                    ((functions.Function0) third).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
