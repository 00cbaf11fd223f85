/*
 * HAL links object holding only a required self link, kept from shrinking.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
data class BasicHalLinkDto(val self: SimpleLinkDto) {
    companion object
}
