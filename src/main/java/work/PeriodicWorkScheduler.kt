package work

/** Puts one kind of periodic background work in WorkManager's hands. */
interface PeriodicWorkScheduler {
    fun schedulePeriodicWork(request: ScheduleRequest)
}

/** A request for the periodic work to be scheduled now; each scheduler reads its own settings. */
class ScheduleRequest
