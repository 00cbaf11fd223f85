/*
 * A function object that returns the Boolean it was given, on every call.
 */
package logoutprofile

private class BooleanValueSupplier(private val value: Boolean) : () -> Boolean {
    override fun invoke(): Boolean {
        return value
    }
}
