/*
 * Resolves endpoint settings by asking the parent node, so values come from the root of the chain.
 * A node without a parent yields null, or false for redirects. Only the base URL can be set
 * locally, through cachedValue, which shadows any inherited value.
 */
package app.net.settings

import app.model.CertificateRef

class EndpointConfig : ConfigNode {
    var parent: EndpointConfig? = null
    var cachedValue: String? = null

    fun getMaxAge(): Int? {
	    return parent?.getMaxAge()
	}

	fun getUrl(): String? {
	    return parent?.getUrl()
	}

	fun getUser(): String? {
	    return parent?.getUser()
	}

	fun getAuthScheme(): String? {
	    return parent?.getAuthScheme()
	}

	fun getRealm(): String? {
	    return parent?.getRealm()
	}

	fun getCertificate(): CertificateRef? {
	    return parent?.getCertificate()
	}

	fun getTrustStore(): CertificateRef? {
	    return parent?.getTrustStore()
	}

	fun getRegion(): String? {
	    return parent?.getRegion()
	}

	fun isFollowRedirects(): Boolean =
	    parent?.isFollowRedirects() ?: false

	fun getBaseUrl(): String? =
	   cachedValue ?: parent?.getBaseUrl()

	fun getProxyHost(): String? = parent?.getProxyHost()
}
