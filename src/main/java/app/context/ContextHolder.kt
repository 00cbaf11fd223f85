package app.context

import android.content.Context

/**
 * Holds the application context for objects built before they can be handed one; [context] is
 * set once right after construction.
 */
class ContextHolder {
    lateinit var context: Context
}
