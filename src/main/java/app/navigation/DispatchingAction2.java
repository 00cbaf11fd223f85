/*
 * Runs one of six no-argument actions chosen by $kind, using the captured first and second
 * objects, whose types depend on the kind and are cast on each call. Kind 0 selects a profile, and
 * kind 1 reports AddProfile and then opens device-code login. Kind 2 swaps to another activity,
 * kinds 3 and 4 pass second to the callback in first, and any other kind opens a sheet and logs an
 * event. Every branch returns Unit.INSTANCE.
 */
package app.navigation;

import android.content.Intent;

import app.navigation.callbacks.NavigationCallbackType;
import app.navigation.legacy.DeviceCodeUiState;
import app.navigation.legacy.PlayerNavigationModelLegacy;

import app.progress2.EpisodeItem;

import app.ui.compose.SheetState;

import com.snowplowanalytics.snowplow.event.Structured;

import playerlog.PlayerEventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom;
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv;
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData;
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv;
import no.renrolor.tv.view.MobileSplashScreenActivity;

public final class DispatchingAction2 implements Function0 {
  /**
   * Values 0 to 4 have their own branches; every other value, negative ones included, runs the
   * default branch.
   */
  public final int $kind;
  public final Object first;
  public final Object second;

  public DispatchingAction2(int $kind, Object first, Object second) {
    this.$kind = $kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object invoke() {
    switch ($kind) {
      case 0:
        String profileId = ((EditProfileNavigationModelTv) second).getProfileId();
        ((EditProfileViewModel) first).selectProfile(profileId);
        return Unit.INSTANCE;
      case 1:
        ((Function1) first).invoke(NavigationCallbackType.AddProfile);
        DeviceCodeNavigationModelTv deviceCodeNavigationModel = new DeviceCodeNavigationModelTv(new DeviceCodeScreenData(NavigatingToDeviceCodeLoginFrom.FullscreenSalesPitchWatchAsAdult, DeviceCodeUiState.AddMoreAdultProfiles.INSTANCE, null));
        ((Function2) second).invoke(deviceCodeNavigationModel, Boolean.FALSE);
        return Unit.INSTANCE;
      case 2:
        MobileSplashScreenActivity this_$this$apply = (MobileSplashScreenActivity) first;
        // The intent is started before finish(), so this activity closes only after the next one
        // has been launched.
        this_$this$apply.startActivity((Intent) second);
        this_$this$apply.finish();
        return Unit.INSTANCE;
      case 3:
        ((Function1) first).invoke((PlayerNavigationModelLegacy) second);
        return Unit.INSTANCE;
      case 4:
        ((Function1) first).invoke((EpisodeItem) second);
        return Unit.INSTANCE;
      default:
        ((SheetState) first).setVisible(true);
        PlayerEventLogger eventLogger = (PlayerEventLogger) second;
        // getClass() throws NullPointerException on a null logger before its tracker field is
        // read.
        eventLogger.getClass();
        eventLogger.tracker.track(new Structured("avspilling", "settings-menu-opened"));
        return Unit.INSTANCE;
    }
  }
}
