package app.tasks

import android.os.Handler

/**
 * Schedules tasks on a handler's thread; KoinDefinitionsC builds it with none, and nothing in the
 * app asks Koin for it.
 */
class TaskScheduler(private val handler: Handler?)
