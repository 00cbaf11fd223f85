/*
 * Declares DeepLinkUtils as an empty class with no members or behaviour.
 */
package deeplink

class DeepLinkUtils {
}
