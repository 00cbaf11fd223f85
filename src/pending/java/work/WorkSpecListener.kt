package work

/**
 * Callback that stops the work identified by a WorkSpecId.
 */
interface WorkSpecListener {
  fun stopWork(workSpecId: WorkSpecId)
}
