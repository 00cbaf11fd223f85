/*
 * Disposable that cancels a queued Runnable by removing it from the owner's handler when dispose
 * is called.
 */
package runtime.tasks;

import core.Disposable;

final public class CancelCallback implements Disposable {

   public final PlayabilityOverlayRepository owner;
   public final Runnable task;

   public CancelCallback(PlayabilityOverlayRepository owner, Runnable task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void dispose() {
      this.owner.handler.removeCallbacks(task);
   }
}
