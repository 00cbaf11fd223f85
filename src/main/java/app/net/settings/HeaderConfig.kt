/*
 * Exposes the given insertion-ordered map under the read-only Map type, without copying.
 */
package app.net.settings

import app.config.ConfigHolder

class HeaderConfig(entries: LinkedHashMap<String, ConfigHolder>) : ConfigNode {
    val entries: Map<String, ConfigHolder> = entries
}
