/*
 * Composable lambda that renders, by $kind, one of three views. Kind 0 draws ProfileHeader (first
 * a String, second a ProfileUiModel), kind 1 draws videoCard (first a Function0, second a
 * Modifier) and any other kind draws PreviewImage. The Composer comes from the first invoke
 * argument.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.actions.NavigationComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import player.PreviewImage;
import player.PreviewImageKt;

import profiles.ProfileUiModel;

public final class DispatchingComposeLambda2 implements Function2 {
  public final int $kind;
  public final Object first;
  public final Object second;

  public DispatchingComposeLambda2(int changed, int $kind, Object first, Object second) {
    this.$kind = $kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    switch ($kind) {
      case 0:
        EditProfileKt.ProfileHeader((String) first, (ProfileUiModel) second, (Composer) p1, Hb.m_2.q(1));
        return Unit.INSTANCE;
      case 1:
        // videoCard takes the Modifier before the Function0, the reverse of the field order, and
        // gets flags from 49 rather than 1.
        NavigationComposables.videoCard(Hb.m_2.q(49), (Composer) p1, (Modifier) second, (Function0) first);
        return Unit.INSTANCE;
      default:
        PreviewImageKt.PreviewImage((PreviewImage) first, (Modifier) second, (Composer) p1, Hb.m_2.q(1));
        return Unit.INSTANCE;
    }
  }
}
