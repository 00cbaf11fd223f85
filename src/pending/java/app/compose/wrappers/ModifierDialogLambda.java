/*
 * Composable lambda that draws EpisodeCard.EpisodeItem for one episode. It passes the captured
 * modifier, episode, index and dismiss callback in that order, together with the Composer from its
 * first argument.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.progress2.EpisodeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierDialogLambda implements Function2 {
  public final EpisodeItem profile;
  public final int index;
  public final Function0 onDismiss;

  public ModifierDialogLambda(Modifier modifier, EpisodeItem profile, int index, Function0 onDismiss, int flags) {
    super();
    this.modifier = modifier;
    this.profile = profile;
    this.index = index;
    this.onDismiss = onDismiss;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    ((Integer) changed).intValue();
    // Here index goes in as its own argument, and the flags are built from a fixed 1.
    EpisodeCard.EpisodeItem(modifier, profile, index, onDismiss, (Composer) composer, Hb.m_2.q(1));
    return Unit.INSTANCE;
  }

  public final Modifier modifier;
}
