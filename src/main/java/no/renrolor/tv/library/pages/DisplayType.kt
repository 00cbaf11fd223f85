package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import v9.m_2

/**
 * Serialized names are lowercase; kept so reflection can find the constants.
 */
@Keep
enum class DisplayType {
    @m_2(name = "default")
    DEFAULT,
    @m_2(name = "grid")
    GRID
}
