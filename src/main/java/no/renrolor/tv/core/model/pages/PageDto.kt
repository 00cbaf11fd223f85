/*
 * Models one page as Moshi maps it from JSON. Links come from the "_links" key. Sections and
 * buttons are required lists, and the fields with defaults here fall back to them when the JSON
 * leaves them out.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json as p_2

@Keep
data class PageDto(
    @p_2(name = "_links") val links: Links,
    val id: String,
    val title: String,
    val eCommerce: PageECommerceData?,
    val sections: List<SectionDto>,
    val userSegment: String?,
    val preferredManifest: String? = null,
    val displayType: DisplayType = DisplayType.DEFAULT,
    val buttons: List<ButtonItem>,
    val backButton: ButtonItem? = null,
    val hideTitle: Boolean,
    val topImages: TopImages? = null,
    val floatingPromotion: FloatingPromotion? = null,
    val recommendationId: String?,
)
