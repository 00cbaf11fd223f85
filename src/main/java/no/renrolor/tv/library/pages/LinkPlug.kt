package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import v9.m_2

/**
 * The _links object may be missing entirely, so links is nullable.
 */
@Keep
data class LinkPlug(
    @m_2(name = "_links") val links: LinkPlugLinks?
)
