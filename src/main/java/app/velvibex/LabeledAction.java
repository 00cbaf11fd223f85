/*
 * Holds a title, subtitle, click and focus callbacks and a Modifier so that the ProfileItem
 * composable can be run again from a Composer and a changed value. The constructor only stores
 * these arguments. invoke casts the composer and forwards every stored value unchanged.
 */
package app.velvibex;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class LabeledAction implements Function2 {

   public final String title;
   public final String subtitle;
   public final Function0 onClick;
   public final Function0 onFocused;
   public final Modifier modifier;


   public LabeledAction(String title, String subtitle, Function0 onClick, Function0 onFocused, Modifier modifier, int changed) {
      this.title = title;
      this.subtitle = subtitle;
      this.onClick = onClick;
      this.onFocused = onFocused;
      this.modifier = modifier;
   }

   /**
    * Re-runs ProfileItem with the captured arguments. The changed argument is only type-checked,
    * flags always come from updateChangedFlags(1), and the constructor's changed is not kept.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer typedComposer = (Composer)composer;
      ((Integer)changed).getClass();
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      // The same callback and Modifier instances stored at construction are passed on each call,
      // so repeated invocations always render with identical inputs.
      LoginProfilePickerPromotionKtKt.ProfileItem(this.title, this.subtitle, this.onClick, this.onFocused, this.modifier, typedComposer, flags);
      return Unit.INSTANCE;
   }

}
