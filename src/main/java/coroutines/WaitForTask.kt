package coroutines

import kotlinx.coroutines.yield

/** Lets the work already queued on the caller's dispatcher (the composition's) run first. */
suspend fun waitForTask() = yield()
