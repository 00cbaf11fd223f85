package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep
import L9.m_2

@Keep
enum class ExternalIcon {
    @m_2(name = "nuts")
    NUTS,

    @m_2(name = "radio")
    RADIO,

    /**
     * UNKNOWN, unlike NUTS and RADIO, carries no m_2 name annotation.
     */
    UNKNOWN,
}
