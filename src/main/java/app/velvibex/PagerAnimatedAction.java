/*
 * Action that runs four state writes in order. It records whether the pager index was above a
 * threshold, moves the pager back to that threshold, switches the background to
 * ChildAnimatedBackground, and sets age 2 on the override state.
 */
package app.velvibex;

import app.login4.BackgroundKind;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import selrilix.override.OverrideState;

final public class PagerAnimatedAction implements Function0 {

   public final int threshold;
   public final PromoItem.Child promo;
   public final OverrideState overrideState;
   public final MutableIntState pagerState;
   public final MutableState selectedPage;
   public final MutableState backgroundKind;


   public PagerAnimatedAction(int threshold, PromoItem.Child promo, OverrideState overrideState, MutableIntState pagerState, MutableState selectedPage, MutableState backgroundKind) {
      this.threshold = threshold;
      this.promo = promo;
      this.overrideState = overrideState;
      this.pagerState = pagerState;
      this.selectedPage = selectedPage;
      this.backgroundKind = backgroundKind;
   }

   @Override
   public final Object invoke() {
      MutableIntState counter = this.pagerState;
      int page = counter.getIntValue();
      boolean movedBack;
      // Example: with threshold 1, page 3 gives true, while page 1 or page 0 gives false. Only an
      // index strictly above the threshold counts.
      if(page <= this.threshold) {
         movedBack = false;
      } else {
         movedBack = true;
      }

      MutableState pageState = this.selectedPage;
      pageState.setValue(Boolean.valueOf(movedBack));
      // The comparison is taken before the pager is overwritten. Doing the reset first would make
      // the page equal the threshold and always store false.
      counter = this.pagerState;
      page = this.threshold;
      counter.setIntValue(page);
      MutableState info = this.backgroundKind;
      PromoItem.Child promoItem = this.promo;
      // Only dereferences promo, so a null promo throws NullPointerException here. Nothing else is
      // read from it, because the background is a fixed constant.
      promoItem.getClass();
      BackgroundKind background = BackgroundKind.ChildAnimatedBackground;
      info.setValue(background);
      OverrideState overrideState = this.overrideState;
      overrideState.setAge(2);
      return Unit.INSTANCE;
   }
}
