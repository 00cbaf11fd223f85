/*
 * Task that takes the next package from the pending trigger collection, records the send time and
 * broadcasts a TRIGGERS_AVAILABLE intent to that package. It then asks the owner to schedule the
 * next run, and it asserts first that it is on the worker thread.
 */
package app.measurement;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import compat.BroadcastOptionsSetup;
import compat.BroadcastSender;

public final class TriggerNotificationTask extends PaddingLambda {
   public final MeasurementContext owner;

   public TriggerNotificationTask(MeasurementContext owner, TaskQueue queue) {
      super(queue);
      this.owner = owner;
   }

   @Override
   public final void execute() {
      MeasurementContext owner = this.owner;
      owner.worker().assertOnThread();
      // pollFirst removes the entry and returns null when nothing is pending, and then only the
      // rescheduling below happens.
      String packageName = (String)owner.pendingTriggerPackages.pollFirst();
      if (packageName != null) {
         owner.clock().getClass();
         owner.lastTriggerNotificationMillis = SystemClock.elapsedRealtime();
         owner.logger().verbose.logArg("Sending trigger URI notification to app", packageName);
         Intent intent = new Intent();
         intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
         intent.setPackage(packageName);
         Context context = owner.app.context;
         if (Build.VERSION.SDK_INT < 34) {
            context.sendBroadcast(intent);
         } else {
            // Android 14 and later: send with broadcast options
            BroadcastSender.send(context, intent, BroadcastOptionsSetup.configure(BroadcastOptions.makeBasic()).toBundle());
         }
      }

      // Runs on every execution, including when nothing was pending.
      owner.scheduleTriggerNotification();
   }
}
