/*
 * Function2 whose behaviour is fixed by the constructor that built it. The Function2 constructor
 * sets mode 0, which treats the arguments as a composer and changed flags and runs
 * PromotionLayout. The TrailerTransitionState constructor sets mode 1, which treats both arguments
 * as Floats and stores the first into the state's progress.
 */
package app.velvibex;

import app.player.ui.TrailerTransitionState;

import compose.Composer;

import core.LazyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final public class ModeForwarder implements Function2 {

   public final int mode;
   public final Object source;

   public ModeForwarder(Function2 content, int kind) {
      mode = 0;
      source = content;
   }

   public ModeForwarder(TrailerTransitionState state) {
      mode = 1;
      source = state;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Object result;
      switch(this.mode) {
      case 0:
      {
         Composer composer = (Composer) first;
         ((Integer)second).getClass();
         int flags = LazyKt.updateChangedFlags(1);
         PromotionCardsKt.PromotionLayout((Function2)this.source, composer, flags);
         result = Unit.INSTANCE;
         break;
      }

      default:
         float value = ((Float)first).floatValue();
         ((Float)second).floatValue();
         TrailerTransitionState state = (TrailerTransitionState) source;
         state.progress.set(value);
         result = Unit.INSTANCE;
         break;
      }
      return result;
   }
}
