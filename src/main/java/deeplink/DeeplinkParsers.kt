/*
 * Bundles three parsers into one value that can be passed together.
 */
package deeplink

class DeeplinkParsers(
    val sharelinkParser: SharelinkParser,
    val generalHttpSchemeParser: DeepLinkResolver,
    val nrktvSchemeParser: DeepLinkUtils,
)
