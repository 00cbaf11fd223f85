package tv.tabmenu

/**
 * The tab menu is visible while it is expanded, no overlay is open and the third flag is set.
 */
class TabMenuVisibleFunction {
    /**
     * Returns true only when all three inputs agree; any single false hides the menu.
     */
    operator fun invoke(
        isVisible: Boolean,
        isOverlayOpen: Boolean,
        isEnabled: Boolean,
    ): Boolean = isVisible && !isOverlayOpen && isEnabled
}
