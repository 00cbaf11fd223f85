package app.ui.focus

interface FocusRestorer {

    var isFocusRestored: Boolean

    /**
     * Takes an explicit continuation and returns Any?, so it can suspend without being declared
     * suspend.
     */
    fun restoreFocus(continuation: aa.c_2, onRestoreFocus: (Any?) -> Any?, enabled: Boolean): Any?

    suspend fun awaitFocusReady(): Boolean
}
