/*
 * Composable lambda that redraws EditChildProfile from the captured child-profile state and its
 * two callbacks, onDismiss and avatarClick in that order. It takes the Composer from its first
 * argument.
 */
package app.navigation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsStateLambda implements Function2 {
  public final EditProfileUiState.ChildProfile settingsState;
  public final Function0 onDismiss;
  public final Function0 avatarClick;

  public SettingsStateLambda(
      EditProfileUiState.ChildProfile settingsState,
      Function0 onDismiss,
      Function0 avatarClick,
      int flags) {
    this.settingsState = settingsState;
    this.onDismiss = onDismiss;
    this.avatarClick = avatarClick;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    ((Integer) changed).intValue();
    EditProfileKtKt.EditChildProfile(
        settingsState, onDismiss, avatarClick, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
