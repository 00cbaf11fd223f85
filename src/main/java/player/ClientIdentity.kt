package player

/**
 * Who reports a player error: the platform and the application version.
 */
data class ClientIdentity(
    val platformInfo: PlatformInfo,
    val applicationVersion: String,
) {
    data class PlatformInfo(val platform: String)
}
