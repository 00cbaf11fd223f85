package work

/**
 * Callback that stops the work identified by a StartStopToken.
 */
interface WorkSpecListener {
  fun stopWork(workSpecId: androidx.work.impl.StartStopToken)
}
