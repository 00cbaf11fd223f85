package no.renrolor.innlogging.library.logincolor

import L9.m_2

/**
 * JSON uses short keys bg, fg and mode for these fields.
 */
data class DefaultColors(
    @m_2(name = "bg") val background: String,
    @m_2(name = "fg") val foreground: String,
    @m_2(name = "mode") val mode: ColorMode
)
