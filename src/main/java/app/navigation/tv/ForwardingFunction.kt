/*
 * Adapts SelrilixService to a plain function: each call passes the identifier to
 * setSelrilixBasedOnContent with false.
 */
package app.navigation.tv

import epg.SelrilixIdentifier
import selrilix.SelrilixService

class ForwardingFunction(private val service: SelrilixService) : Function1<SelrilixIdentifier, Unit> {
    override fun invoke(identifier: SelrilixIdentifier) {
        service.setSelrilixBasedOnContent(identifier, false)
    }
}
