package app.velvibex;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

final public class FloatStateReader implements Function0 {

   public final int mode;
   public final State state;

   public FloatStateReader(State state, int kind) {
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
         State source = (State) state;
         result = ((Number)source.getValue()).floatValue();
         break;

      case 2:
         State provider = (State)this.state;
         result = ((Number)provider.getValue()).floatValue();
         break;

      default:
         State holder = (State)this.state;
         result = ((Number)holder.getValue()).floatValue();
         break;
      }
      return result;
   }
}
