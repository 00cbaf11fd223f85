/*
 * Runnable that, when run, marks its job as scheduled on the Scheduler. It then calls
 * Scheduler.execute with the startTime and force flag captured at construction.
 */
package app.measurement;

public final class DeferredCallback implements Runnable {

    public final Job job;
    public final long startTime;
    public final boolean force;
    public final Scheduler scheduler;

    public DeferredCallback(Scheduler scheduler, Job job, long startTime, boolean force) {
        this.job = job;
        this.startTime = startTime;
        this.force = force;
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        Job job = this.job;
        Scheduler scheduler = this.scheduler;
        scheduler.markScheduled(job);
        Scheduler.execute(scheduler, job, startTime, force);
    }
}
