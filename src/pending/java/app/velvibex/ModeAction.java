/*
 * Function2 that runs one of two composables, chosen by mode. Mode 0 casts content to a
 * MainScreenNavigateReference for NavigationContent, and any other mode casts it to a Function1
 * for PreferencePicker. Both paths use flags from updateChangedFlags(1).
 */
package app.velvibex;

import app.navigation.tv.MainScreenNavigateReference;

import app.preferences.PreferencePickerKt;

import compose.Composer;

import core.LazyKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final public class ModeAction implements Function2 {

   public final int mode;
   public final Function content;

   public ModeAction(Function content, int kind, int mode) {
      this.mode = mode;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer typedComposer = (Composer)composer;
      ((Integer)changed).getClass();
      Object result;
      int flags;
      switch(this.mode) {
      case 0:
         flags = LazyKt.updateChangedFlags(1);
         // Throws ClassCastException if mode 0 is paired with content of another type, so the
         // constructor's content and mode must agree.
         MainScreenNavigateReference reference = (MainScreenNavigateReference)this.content;
         PromotionCardsKt.NavigationContent(reference, typedComposer, flags);
         result = Unit.INSTANCE;
         break;
      default:
         flags = LazyKt.updateChangedFlags(1);
         // PreferencePicker takes the flags first and the composer second, the reverse of
         // NavigationContent's argument order.
         PreferencePickerKt.PreferencePicker(flags, typedComposer, (Function1)this.content);
         result = Unit.INSTANCE;
         break;
      }

      return result;
   }
}
