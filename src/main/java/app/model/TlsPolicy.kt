package app.model

/**
 * A settings node's TLS policy; CONTRACT is what a root TlsConfig reports.
 */
enum class TlsPolicy {
    CONTRACT,
}
