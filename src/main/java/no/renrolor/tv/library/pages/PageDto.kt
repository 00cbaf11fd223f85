/*
 * Models one page as Moshi reads it from JSON: links, sections, buttons, images, promotion and
 * analytics. Several optional fields default to null, and displayType defaults to
 * DisplayType.DEFAULT.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json as JsonName

/**
 * Keeps class and property names through code shrinking, so Moshi can still match them to JSON
 * keys; links is read from the "_links" key.
 */
@Keep
data class PageDto(
    @JsonName(name = "_links") val links: Links,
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
    val analytics: PageAnalytics?,
)
