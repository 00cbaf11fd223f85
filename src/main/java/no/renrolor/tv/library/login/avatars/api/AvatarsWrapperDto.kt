package no.renrolor.tv.library.login.avatars.api

import L9.m_2
import androidx.annotation.Keep

/**
 * Kept; the "_embedded" JSON key maps onto embedded.
 */
@Keep
internal data class AvatarsWrapperDto(@m_2(name = "_embedded") val embedded: AvatarWrapper)
