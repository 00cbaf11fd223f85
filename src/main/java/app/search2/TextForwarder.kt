/*
 * Relays to next: kind 0 forwards the input string, and every other kind forwards false and
 * ignores the input.
 */
package app.search2

class TextForwarder(val indicatorKind: Int, val next: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (indicatorKind) {
            0 -> invokeText(input as String)
            else -> forwardFalse()
        }
        return Unit
    }

    fun forwardFalse() {
        next.invoke(false)
    }

    fun invokeText(text: String) {
        next.invoke(text)
    }

    }
