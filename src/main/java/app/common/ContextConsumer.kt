package app.common

import android.content.Context

/**
 * An object to which a [Context] can be attached.
 */
interface ContextConsumer {
    /**
     * Attaches a [Context] to this object.
     *
     * @param context an Android [Context]
     */
    fun attach(context: Context)
}
