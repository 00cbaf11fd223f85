package app.velvibex;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class TitledAction implements Function2 {

   public final String title;
   public final String subtitle;
   public final String label;
   public final Function0 onClick;
   public final Function0 onDismiss;
   public final Modifier modifier;


   public TitledAction(String title, String subtitle, String label, Function0 onClick, Function0 onDismiss, Modifier modifier, int changed) {
      this.title = title;
      this.subtitle = subtitle;
      this.label = label;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.modifier = modifier;
   }

   /**
    * Re-runs ProfileItemWithTwoAvatars with the captured arguments. The changed argument is only checked to
    * be an Integer. Flags always come from updateChangedFlags(1), and the constructor's changed is
    * not kept.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer typedComposer = (Composer)composer;
      ((Integer)changed).getClass();
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      LoginProfilePickerPromotionKtKt.ProfileItemWithTwoAvatars(this.title, this.subtitle, this.label, this.onClick, this.onDismiss, this.modifier, typedComposer, flags);
      return Unit.INSTANCE;
   }

}
