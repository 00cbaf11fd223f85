/*
 * Composable lambda that draws ChristmasCalendarGrid from the captured profile, index, count,
 * click callback and style, with the Composer from its first argument.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledContentLambda implements Function2 {
  public final Cb.b_2 profile;
  public final int index;
  public final int count;
  public final Function1 onClick;
  public final Modifier.Companion style;
  /**
   * The flags passed on are built from this stored value, not from invoke's second argument.
   */
  public final int changed;

  public StyledContentLambda(Cb.b_2 profile, int index, int count, Function1 onClick, Modifier.Companion style, int changed) {
    this.profile = profile;
    this.index = index;
    this.count = count;
    this.onClick = onClick;
    this.style = style;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changedArgument) {
    ((Integer) changedArgument).intValue();
    // changed | 1 sets the low bit: a stored 6 becomes 7, and a stored 7 stays 7.
    ChristmasCalendarGridKt.ChristmasCalendarGrid(profile, index, count, onClick, style, (Composer) composer, Hb.m_2.q(changed | 1));
    return Unit.INSTANCE;
  }
}
