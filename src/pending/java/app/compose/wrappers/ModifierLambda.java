/*
 * Composable lambda that draws EpisodeCard.showAgeLimit for the captured episode and modifier,
 * with the Composer from its first argument.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.progress2.EpisodeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
  public final EpisodeItem profile;
  public final int index;

  public ModifierLambda(int index, EpisodeItem profile, Modifier modifier) {
    this.profile = profile;
    this.modifier = modifier;
    this.index = index;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    ((Integer) changed).intValue();
    // The flags come from index OR 1, so the low bit is always set: index 4 gives 5, and index 5
    // stays 5.
    EpisodeCard.showAgeLimit(Hb.m_2.q(index | 1), profile, (Composer) composer, modifier);
    return Unit.INSTANCE;
  }

  public final Modifier modifier;
}
