/*
 * Holds one shared anonymous TypeCapture.Token subclass parameterized with Payload.
 */
package app.severity

import app.model.Payload
import app.reflection.TypeCapture

object TypeTokenHolder {
    @JvmField
    val token = object : TypeCapture.Token<Payload>() {}
}
