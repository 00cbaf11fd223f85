/*
 * Composable lambda that draws ChristmasCalendarScreen.ChristmasCalendar with the captured
 * profile, title, click callback and modifier. It takes the Composer from its first argument and
 * unboxes the second as an Integer.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
  public final Cb.b_2 profile;
  public final String title;
  public final Function1 onClick;

  public ContentLambda(Cb.b_2 profile, String title, Function1 onClick, Modifier modifier, int flags) {
    super();
    this.profile = profile;
    this.title = title;
    this.onClick = onClick;
    this.modifier = modifier;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    ((Integer) changed).intValue();
    ChristmasCalendarScreen.ChristmasCalendar(profile, title, onClick, modifier, (Composer) composer, Hb.m_2.q(1));
    return Unit.INSTANCE;
  }

  /**
   * Declared after invoke but assigned in the constructor like the other fields; where a field
   * sits in the class body does not matter.
   */
  public final Modifier modifier;
}
