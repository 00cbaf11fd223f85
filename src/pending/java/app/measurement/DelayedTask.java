/*
 * Runnable that clears the owner's pending task. It then either dispatches at once, or schedules a
 * DelayedTaskRunnable after Flags.DELAY_MILLIS on a one-thread executor kept on owner.state.
 */
package app.measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable {

    public final V5.b_2 request;
    public final AppController owner;

    public DelayedTask(AppController owner, V5.b_2 event) {
        this.request = event;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Cleared before either path, so the owner no longer sees this task as pending even while
        // a delayed run is queued.
        owner.state.pendingTask = null;
        // Error code 7777 is retried after a delay when the flag allows it; anything else is handled at once
        if (!((AppContext) owner.state.context).config.isEnabled(null, Flags.DELAYED_TASK_ENABLED) || request.x != 7777) {
            owner.state.dispatchNow();
            return;
        }
        // Created lazily on first use and then reused, so later delayed runs share the same single
        // thread.
        if (owner.state.scheduledExecutor == null) {
            owner.state.scheduledExecutor = Executors.newScheduledThreadPool(1);
        }
        DelayedTaskRunnable preparedTask = new DelayedTaskRunnable(this);
        long delayMillis = ((Long) Flags.DELAY_MILLIS.get(null)).longValue();
        owner.state.scheduledExecutor.schedule(preparedTask, delayMillis, TimeUnit.MILLISECONDS);
    }

}
