/*
 * Declares read access to a ViewUtil instance, exposed as provider.
 */
package app.net.settings

interface ProviderSource {
    val provider: ViewUtil
}
