package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import v9.m_2

/**
 * UNKNOWN has no serialized name, so it never matches an incoming string.
 */
@Keep enum class ButtonPageType {
    @m_2(name = "front") FRONT,
    @m_2(name = "category") CATEGORY,
    @m_2(name = "subcategory") SUBCATEGORY,
    /**
     * The serialized name is "universe" while the constant stays UNIVERS.
     */
    @m_2(name = "universe") UNIVERS,
    @m_2(name = "default") DEFAULT,
    UNKNOWN
}
