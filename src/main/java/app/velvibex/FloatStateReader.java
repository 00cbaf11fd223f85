/*
 * Reads a Compose State holding a Number and returns it as a boxed Float on each invoke. All three
 * mode branches do the same read, so mode never changes the result.
 */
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

   @Override
   public final Object invoke() {
      Object result;
      switch(this.mode) {
      case 1:
         result = ((Number)state.getValue()).floatValue();
         break;

      case 2:
         result = ((Number)this.state.getValue()).floatValue();
         break;

      default:
         result = ((Number)this.state.getValue()).floatValue();
         break;
      }
      return result;
   }
}
