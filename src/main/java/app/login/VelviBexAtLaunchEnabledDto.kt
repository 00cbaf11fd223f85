/*
 * Serializable payload with a single enabled flag, stored under a fixed serial name.
 */
package app.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.velvibex.VelviBexAtLaunchEnabledDto")
data class VelviBexAtLaunchEnabledDto(
    val enabled: Boolean,
)
