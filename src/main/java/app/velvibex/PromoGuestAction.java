/*
 * Logs either a guest-clicked or an adult-clicked promotion event, chosen by the adult promo's
 * isGuest flag. It then passes the promo's navigation model and that flag to onSelect.
 */
package app.velvibex;

import app.analytics.login.ProfileTracker;

import app.common.NavigationModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class PromoGuestAction implements Function0 {

   public final PromoItem.Adult promo;
   public final ProfileTracker analytics;
   public final Function2 onSelect;

   public PromoGuestAction(PromoItem.Adult promo, ProfileTracker analytics, Function2 onSelect) {
      this.promo = promo;
      this.analytics = analytics;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke() {
      boolean isGuest = this.promo.isGuest();
      ProfileTracker tracker = this.analytics;
      if(isGuest) {
         tracker.getClass();
         tracker.trackEvent("logon-profilepicker-promotion-launch", "guest-clicked", "version:v1", null);
      } else {
         tracker.getClass();
         tracker.trackEvent("logon-profilepicker-promotion-launch", "adult-clicked", "version:v1", null);
      }

      Function2 callback = this.onSelect;
      NavigationModel model = this.promo.getNavigationModel();
      // isGuest is read a second time and boxed here. The value sent to onSelect matches the
      // tracked label only if isGuest returns the same result on both calls.
      Boolean guest = this.promo.isGuest();
      callback.invoke(model, guest);
      return Unit.INSTANCE;
   }
}
