/*
 * Stops work by handing runnables to the task executor instead of stopping inline; stopWork uses
 * the unknown stop reason.
 */
package work

import androidx.work.WorkInfo
import executor.TaskExecutor
import utils.StopWorkRunnable

class WorkStopper
constructor(val processor: Processor, val workTaskExecutor: TaskExecutor) :
  WorkSpecListener {

  override fun stopWork(workSpecId: WorkSpecId) {
    stopWorkWithReason(workSpecId, WorkInfo.STOP_REASON_UNKNOWN)
  }

  fun enqueueStop(workSpecId: WorkSpecId) {
    val v = ContentRowView(this, workSpecId, null)
    workTaskExecutor.execute(v)
  }


  /**
   * Stops the worker corresponding to the [WorkSpecId] with a specific stop reason.
   */
  fun stopWorkWithReason(workSpecId: WorkSpecId, reason: Int) {
    // Passes the processor, the id, false and the reason unchanged; the stop happens only when the
    // executor runs it.
    val v = StopWorkRunnable(processor, workSpecId, false, reason)
    workTaskExecutor.execute(v)
  }
}
