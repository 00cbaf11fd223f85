/*
 * Wraps a profile callback as a class that passes each call unchanged to it.
 */
package profile.tv

import app.profile.data.Profile

class ForwardingLambda(private val block: (Profile) -> Unit) : (Profile) -> Unit {
    override fun invoke(it: Profile) = block(it)
}
