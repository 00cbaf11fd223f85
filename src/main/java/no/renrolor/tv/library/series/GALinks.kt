/*
 * Holds one non-null self link; @Keep guards the class against shrinking.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class GALinks(val self: SimpleLinkDto)
