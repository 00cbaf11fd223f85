package deeplink

/**
 * Which kind of link [DeepLinkViewModel.handleDeepLink] routed; NONE means nothing was routed.
 */
enum class DeepLinkType {
    NONE,
    GLOBAL_SEARCH,
    INTERNAL,
    EXTERNAL,
}
