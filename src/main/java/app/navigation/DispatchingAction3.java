/*
 * Runs one of two no-argument actions chosen by $kind over three captured objects. Kind 0 hands
 * the child profile's NavigateToEdit to the callback in first and then records an avatar-change
 * event through the view model's tracker. Any other kind switches the accessibility manifest to
 * TEGNTOLK and then calls the callback in third.
 */
package app.navigation;

import app.analytics.login.ProfileTracker;
import app.navigation.legacy.NavigateToEdit;
import app.player2.ActiveManifest;
import app.player2.PlayerSettingsViewModel;
import app.region.ManifestPreferences;

import no.renrolor.tv.core.common.model.PreferredManifest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingAction3 implements Function0 {
  public final int $kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public DispatchingAction3(int $kind, Object first, Object second, Object third) {
    this.$kind = $kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public Object invoke() {
    switch ($kind) {
      case 0:
        NavigateToEdit navigateToEdit = ((EditProfileUiState.ChildProfile) second).getNavigateToEdit();
        ((Function1) first).invoke(navigateToEdit);
        ProfileTracker userProfilesTracker = ((EditProfileViewModel) third).userProfilesTracker;
        userProfilesTracker.getClass();
        // mask 12: the last two arguments take their defaults
        userProfilesTracker.trackEvent("edit-child-profile", "change-avatar", null, null);
        return Unit.INSTANCE;
      default:
        // When the manifest is already active, nothing is saved and third is not called.
        if (!((ActiveManifest) first).isActive()) {
          PlayerSettingsViewModel viewModel = ((PlayerSettingsViewModel) second);
          ManifestPreferences playerAccessibilityStorage = viewModel.getPlayerAccessibilityStorage();
          PreferredManifest manifest = PreferredManifest.TEGNTOLK;
          playerAccessibilityStorage.saveManifest(manifest);
          // The session copy is written as well, and both writes finish before third runs.
          viewModel.getPlayerAccessibilityStorage().saveSessionManifest(manifest);
          ((Function0) third).invoke();
        }
        return Unit.INSTANCE;
    }
  }
}
