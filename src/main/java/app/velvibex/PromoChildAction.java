/*
 * Logs a child-clicked promotion event through the tracker, then calls onSelect with the child
 * promo's navigation model and Boolean.FALSE. Tracking always runs first, so a failure there stops
 * the callback from running.
 */
package app.velvibex;

import app.analytics.login.ProfileTracker;

import app.navigation.legacy.NavigateToEdit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class PromoChildAction implements Function0 {

   public final ProfileTracker analytics;
   public final Function2 onSelect;
   public final PromoItem.Child promo;

   public PromoChildAction(ProfileTracker analytics, Function2 onSelect, PromoItem.Child promo) {
      this.analytics = analytics;
      this.onSelect = onSelect;
      this.promo = promo;
   }

   @Override
   public final Object invoke() {
      ProfileTracker tracker = this.analytics;
      // getClass forces a NullPointerException when the tracker is null, before any event is sent.
      tracker.getClass();
      tracker.trackEvent("logon-profilepicker-promotion-launch", "child-clicked", "version:v1", null);
      Function2 callback = this.onSelect;
      NavigateToEdit model = this.promo.getNavigationModel();
      Boolean guest = Boolean.FALSE;
      callback.invoke(model, guest);
      return Unit.INSTANCE;
   }

}
