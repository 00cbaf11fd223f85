/*
 * Runs one of ten no-argument actions chosen by $kind over a single captured object whose type
 * depends on the kind. Kinds 0, 1, 2, 4, 5 and 7 act through view models, state or callbacks and
 * return Unit.INSTANCE. Kinds 3, 6, 8 and the default instead return a computed value: a Modifier,
 * a Float, the FilmNavigationMapper result or a size() result. Callers of those kinds are the ones
 * that use the result.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.compose.wrappers2.MappedLambda;

import app.listpref.SettingsViewModel;

import app.pages.FrontPageSecondaryViewModel;

import app.navigation.legacy.PlaybackExtras;
import app.navigation.legacy.PlayerNavigationModelLegacy;

import epg.SelrilixIdentifier;

import films.FilmNavigationMapper;

import seekbar.NrkSeekBarState;

import modifiers.ConditionalModifiers;

import no.renrolor.tv.core.common.NavigationType;
import no.renrolor.tv.core.common.SimpleLinkDto;
import no.renrolor.tv.core.common.model.StreamType;
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingAction implements Function0 {
  public final int $kind;
  public final Object captured;

  public DispatchingAction(int $kind, Object captured) {
    this.$kind = $kind;
    this.captured = captured;
  }

  @Override
  public Object invoke() {
    switch ($kind) {
      case 0:
        ((EditProfileViewModel) captured).updateAndClose();
        return Unit.INSTANCE;
      case 1:
        ((MutableState) captured).setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 2:
        // Builds a live channel-player model for "nrksuper" whose metadata link is
        // "/playback/metadata/channel/nrksuper", then hands it to the callback.
        PlayerNavigationModelLegacy navigationModel = new PlayerNavigationModelLegacy("nrksuper", NavigationType.CHANNEL_PLAYER, null, new SimpleLinkDto("/playback/metadata/channel/".concat("nrksuper")), new PlaybackExtras(null, null, false, StreamType.LIVE, 55), null, 228);
        ((Function1) captured).invoke(navigationModel);
        return Unit.INSTANCE;
      case 3:
        Modifier.Companion $this$ifNotNull$iv = Modifier.Companion;
        MappedLambda newLambda = new MappedLambda(0);
        return ConditionalModifiers.ifNotNull($this$ifNotNull$iv, (SelrilixIdentifier) captured, newLambda);
      case 4:
        FrontPageSecondaryViewModel viewModel = (FrontPageSecondaryViewModel) captured;
        // Impression tracking is switched off before refreshPage(), so the refresh runs with
        // tracking disabled.
        viewModel.impressionTracker.enabled = false;
        viewModel.refreshPage();
        return Unit.INSTANCE;
      case 5:
        ((SettingsViewModel) captured).notifySettingsChanged();
        return Unit.INSTANCE;
      case 6:
        // The d() result is cast to Number, so any other type throws ClassCastException before the
        // float is boxed.
        return Float.valueOf(((Number) ((z.b_2) captured).d()).floatValue());
      case 7:
        NrkSeekBarState localState = (NrkSeekBarState) captured;
        Float f = localState.fraction;
        // The current fraction is read once and handed to the finish callback.
        localState.onValueChangeFinished.invoke(f);
        return Unit.INSTANCE;
      case 8:
        return FilmNavigationMapper.map((FilmNavigationModel) captured);
      default:
        return ((Cb.c_2) captured).size();
    }
  }
}
