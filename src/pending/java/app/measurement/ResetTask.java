/*
 * Pending task queued on a TaskQueue that, when run, resets its owning Scheduler.
 */
package app.measurement;

public final class ResetTask extends PaddingLambda {

  public final Scheduler owner;

  public ResetTask(Scheduler scheduler, TaskQueue taskQueue) {
    super(taskQueue);
    this.owner = scheduler;
  }

  @Override
  public final void runPending() {
    this.owner.reset();
  }
}
