/*
 * Defines two kinds of request: an identifier with an explicit snap-change flag, or a link whose
 * equality, hash and text treat the flag as fixed to true.
 */
package app.ui.modifiers

import epg.SelrilixIdentifier
import no.renrolor.tv.core.common.SimpleLinkDto

sealed interface SelrilixRequest {
    data class Identifier(val selrilixIdentifier: SelrilixIdentifier, val didSnapChange: Boolean) : SelrilixRequest

    /** A request by link; it always counts as a snap change. */
    class HalLink(val selrilixUrl: SimpleLinkDto) : SelrilixRequest {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is HalLink && selrilixUrl == other.selrilixUrl
        }

        /**
         * Only the link varies, so equal links give equal hashes: the link's hash times 31, plus
         * the hash of true.
         */
        override fun hashCode(): Int = selrilixUrl.hashCode() * 31 + true.hashCode()

        override fun toString(): String = "HalLink(selrilixUrl=$selrilixUrl, didSnapChange=true)"
    }
}
