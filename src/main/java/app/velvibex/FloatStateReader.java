package app.velvibex;

import compose.ComposeLocalProvider;

import kotlin.jvm.functions.Function0;

final public class FloatStateReader implements Function0 {

   public final int mode;
   public final ComposeLocalProvider state;

   public FloatStateReader(ComposeLocalProvider state, int kind) {
      this.mode = kind;
      this.state = state;
   }

   /**
    * Every mode reads the provider's current value as a Number and returns it as a boxed Float. A
    * non-numeric value throws ClassCastException.
    */
   @Override
   public final Object invoke() {
      Object result;
      switch(this.mode) {
      case 1:
         ComposeLocalProvider source = (ComposeLocalProvider) state;
         result = ((Number)source.getValue()).floatValue();
         break;

      case 2:
         ComposeLocalProvider provider = (ComposeLocalProvider)this.state;
         result = ((Number)provider.getValue()).floatValue();
         break;

      default:
         ComposeLocalProvider holder = (ComposeLocalProvider)this.state;
         result = ((Number)holder.getValue()).floatValue();
         break;
      }
      return result;
   }
}
