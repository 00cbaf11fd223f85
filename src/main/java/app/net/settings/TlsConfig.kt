/*
 * Resolves TLS settings from the parent chain. The root returns TlsPolicy.CONTRACT as the policy
 * and null for alias, key store and cipher.
 */
package app.net.settings

import app.model.TlsPolicy

class TlsConfig : ConfigNode {
    var parent: TlsConfig? = null

    fun getPolicy(): TlsPolicy {
        return parent?.getPolicy() ?: TlsPolicy.CONTRACT
    }

    fun getAlias(): String? {
        return parent?.getAlias()
    }

    fun getKeyStore(): String? {
        return parent?.getKeyStore()
    }

    fun getCipher(): String? {
        return parent?.getCipher()
    }
}
