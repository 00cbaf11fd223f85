package no.renrolor.innlogging.library.logincolor

import L9.m_2

/**
 * Constants map to the JSON strings "dark" and "light" via the name annotation.
 */
enum class ColorMode {
    @m_2(name = "dark")
    DARK,

    @m_2(name = "light")
    LIGHT
}
