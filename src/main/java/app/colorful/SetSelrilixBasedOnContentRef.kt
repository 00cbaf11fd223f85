/*
 * Region-selection callback that forwards the chosen identifier to the selrilix service, always
 * with false as the second argument.
 */
package app.colorful

import epg.SelrilixIdentifier
import selrilix.SelrilixService

internal class SetSelrilixBasedOnContentRef(private val selrilixService: SelrilixService) : (SelrilixIdentifier) -> Unit {
    override fun invoke(selrilixIdentifier: SelrilixIdentifier) {
        selrilixService.setSelrilixBasedOnContent(selrilixIdentifier, false)
    }
}
