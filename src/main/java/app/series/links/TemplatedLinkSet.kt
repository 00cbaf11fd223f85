/*
 * Interface with getter methods in which self and previous are templated links, while next is a
 * plain link.
 */
package app.series.links

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

interface TemplatedLinkSet {
    fun getSelf(): TemplatedLinkDto

    fun getNext(): SimpleLinkDto

    fun getPrevious(): TemplatedLinkDto
}
