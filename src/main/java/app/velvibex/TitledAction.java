package app.velvibex;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class TitledAction implements Function2 {

   public final String avatar1Url;
   public final String avatar2Url;
   public final String label;
   public final Function0 onClick;
   public final Function0 onFocused;
   public final Modifier modifier;


   public TitledAction(String avatar1Url, String avatar2Url, String label, Function0 onClick, Function0 onFocused, Modifier modifier, int changed) {
      this.avatar1Url = avatar1Url;
      this.avatar2Url = avatar2Url;
      this.label = label;
      this.onClick = onClick;
      this.onFocused = onFocused;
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
      LoginProfilePickerPromotionKtKt.ProfileItemWithTwoAvatars(this.avatar1Url, this.avatar2Url, this.label, this.onClick, this.onFocused, this.modifier, typedComposer, flags);
      return Unit.INSTANCE;
   }

}
