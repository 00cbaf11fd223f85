/*
 * Marker type making settings nodes such as TlsConfig and RetryConfig Serializable.
 */
package app.net.settings

import java.io.Serializable

interface ConfigNode: Serializable
