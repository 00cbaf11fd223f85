package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import v9.m_2

/**
 * UNKNOWN has no serialized name; only "mgp" and "maskorama" are mapped.
 */
@Keep
enum class FloatingPromotionType {
    @m_2(name = "mgp") MGP,
    @m_2(name = "maskorama") MASKORAMA,
    UNKNOWN
}
