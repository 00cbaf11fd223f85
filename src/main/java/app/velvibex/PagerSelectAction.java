/*
 * Adult-promo counterpart of the child pager action. It stores whether the pager index was above
 * the threshold, returns the pager to the threshold, applies the promo's own background and sends
 * age 18 to the event state.
 */
package app.velvibex;

import app.login4.BackgroundKind;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import selrilix.override.OverrideState;

final public class PagerSelectAction implements Function0 {

   public final int threshold;
   public final PromoItem.Adult promo;
   public final OverrideState events;
   public final MutableIntState pagerState;
   public final MutableState selectedPage;
   public final MutableState selectedInfo;


   public PagerSelectAction(int threshold, PromoItem.Adult promo, OverrideState events, MutableIntState pagerState, MutableState selectedPage, MutableState selectedInfo) {
      this.threshold = threshold;
      this.promo = promo;
      this.events = events;
      this.pagerState = pagerState;
      this.selectedPage = selectedPage;
      this.selectedInfo = selectedInfo;
   }

   @Override
   public final Object invoke() {
      MutableIntState counter = this.pagerState;
      int page = counter.getIntValue();
      boolean movedBack;
      // Example: with threshold 2, page 5 stores true and page 2 stores false, because only
      // indexes strictly greater than the threshold count.
      if(page <= this.threshold) {
         movedBack = false;
      } else {
         movedBack = true;
      }

      // Written before the pager reset, so the flag reflects the index the pager held when invoke
      // started.
      this.selectedPage.setValue(Boolean.valueOf(movedBack));
      counter = this.pagerState;
      page = this.threshold;
      // The pager always returns to threshold. Then the promo's own background is selected and
      // setAge(18) is sent.
      counter.setIntValue(page);
      MutableState info = this.selectedInfo;
      // The background is taken from the promo object here, whereas the child variant always uses
      // one fixed constant.
      BackgroundKind background = this.promo.getPromoBackground();
      info.setValue(background);
      this.events.setAge(18);
      return Unit.INSTANCE;
   }

}
