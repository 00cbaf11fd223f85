/*
 * Adapts SelrilixService to a one-argument callback that selects by content identifier, always
 * passing false as the second argument, the same value NavigationModelHandler uses.
 */
package app.colorful

import selrilix.SelrilixService
import epg.SelrilixIdentifier

internal class SetSelrilixReference(private val receiver: SelrilixService) : (SelrilixIdentifier) -> Unit {
    override fun invoke(identifier: SelrilixIdentifier) = receiver.setSelrilixBasedOnContent(identifier, false)
}
