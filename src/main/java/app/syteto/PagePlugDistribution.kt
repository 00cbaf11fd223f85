/*
 * Picks, for the current device type and screen-size flag, which spacing preset each page layout
 * kind uses, and packs the choices into one immutable PagePlugDistribution. Composable callers go
 * through Factory.remember, which reads the device type and configuration from composition locals
 * and caches the result. Factory.create holds every mapping as an exhaustive when over DeviceType.
 * Among the flags, isLargeScreen only changes TABLET choices. For example, a large-screen TABLET
 * gets visiblePlugs4 for landscape small, visiblePlugs5 with a 0.3f end padding for circle, and a
 * 0.55f multiHero fraction.
 */
package app.syteto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import app.tasks.DisplayUtils
import app.theme.DeviceType
import app.theme.DeviceType.TV
import app.theme.DeviceType.TABLET
import app.theme.DeviceType.MOBILE
import app.theme.LocalDeviceType
import ui.model.PageSpacing
import ui.model.VisiblePlugsPresets

/**
 * Each property is fixed at creation and holds the spacing for one kind of page layout, so a new
 * layout kind needs a new property here and a matching branch in create.
 */
data class PagePlugDistribution(
    val landscape: VariantPlugs,
    val portrait: VariantPlugs,
    val circle: PageSpacing.VisiblePlugs,
    val editorial: PageSpacing.VisiblePlugs,
    val simple: PageSpacing.VisiblePlugs,
    val fallback: PageSpacing.VisiblePlugs,
    val myContent: PageSpacing.VisiblePlugs,

    val landscapeGrid: PageSpacing.VisiblePlugs,
    val portraitGrid: PageSpacing.VisiblePlugs,

    val multiHero: PageSpacing,
) {
    /**
     * Landscape and portrait layouts are split again by size, while the other layout kinds use a
     * single preset.
     */
    data class VariantPlugs(
        val small: PageSpacing.VisiblePlugs,
        val medium: PageSpacing.VisiblePlugs,
        val large: PageSpacing.VisiblePlugs,
    )

    /**
     * The factory is the only shown place that builds a distribution, and it keeps the choice
     * logic out of the UI code.
     */
    companion object Factory {

        /**
         * Must be called from composition because it reads LocalDeviceType and LocalConfiguration.
         */
        @Composable
        fun remember() : PagePlugDistribution {
            val curDeviceType = LocalDeviceType.current
            // The flag comes from DisplayUtils applied to the current Configuration, so it can
            // change on a configuration change even when the device type stays the same.
            val isLargeScreen = DisplayUtils.isLargeScreen(LocalConfiguration.current)

            // The cache is keyed on the enum ordinal and the flag, so create runs again only when
            // one of those two values changes, and other configuration changes reuse the cached
            // instance.
            return remember(curDeviceType.ordinal, isLargeScreen) {
                create(curDeviceType, isLargeScreen)
            }
        }

        /**
         * Create is not composable and has no side effects, so it can be called outside
         * composition with explicit arguments. Each when is used as an expression with no else
         * branch, so adding a DeviceType constant will not compile until every branch here covers
         * it.
         */
        fun create(curDeviceType: DeviceType, isLargeScreen: Boolean) : PagePlugDistribution {
            return PagePlugDistribution(
                landscape = VariantPlugs(
                    small = when(curDeviceType) {
                        MOBILE -> VisiblePlugsPresets.visiblePlugs2
                        // isLargeScreen is consulted only for TABLET. For the other device
                        // types the flag never changes the result.
                        TABLET -> if(isLargeScreen) VisiblePlugsPresets.visiblePlugs4 else VisiblePlugsPresets.visiblePlugs3
                        TV      -> VisiblePlugsPresets.visiblePlugs3
                    },
                    medium = when(curDeviceType) {
                        // Landscape medium repeats the small mapping exactly for all three device
                        // types.
                        MOBILE -> VisiblePlugsPresets.visiblePlugs2
                        TABLET -> if(isLargeScreen) VisiblePlugsPresets.visiblePlugs4 else VisiblePlugsPresets.visiblePlugs3
                        TV      -> VisiblePlugsPresets.visiblePlugs3
                    },
                    large = when(curDeviceType) {
                        // Copy keeps the preset's other settings and replaces only endPadding with
                        // a 0.2f fraction.
                        MOBILE ->
                            VisiblePlugsPresets.visiblePlugs1
                                .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.2f))
                        TABLET -> VisiblePlugsPresets.visiblePlugs2
                        TV      ->
                            VisiblePlugsPresets.visiblePlugs2
                                .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.2f))
                    }
                ),
                portrait = VariantPlugs(
                    small = when(curDeviceType) {
                        // Portrait small ignores isLargeScreen and rises from visiblePlugs3 to 5
                        // to 7 across MOBILE, TABLET and TV.
                        MOBILE -> VisiblePlugsPresets.visiblePlugs3
                        TABLET -> VisiblePlugsPresets.visiblePlugs5
                        TV      -> VisiblePlugsPresets.visiblePlugs7
                    },
                    medium = when(curDeviceType) {
                        MOBILE -> VisiblePlugsPresets.visiblePlugs2
                        TABLET -> if(isLargeScreen) VisiblePlugsPresets.visiblePlugs4 else VisiblePlugsPresets.visiblePlugs3
                        TV      -> VisiblePlugsPresets.visiblePlugs5
                    },
                    large = when(curDeviceType) {
                        MOBILE ->
                            VisiblePlugsPresets.visiblePlugs1
                                .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.2f))
                        // Portrait large uses a wider peek (0.4f) than landscape large (0.2f) on
                        // TABLET and TV. On MOBILE both orientations use 0.2f.
                        TABLET ->
                            VisiblePlugsPresets.visiblePlugs2
                                .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.4f))
                        TV      ->
                            VisiblePlugsPresets.visiblePlugs3
                                .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.4f))
                    }
                ),
                circle = when(curDeviceType) {
                    // All three circle branches override endPadding, so no circle layout uses a
                    // preset's own padding.
                    MOBILE ->
                        VisiblePlugsPresets.visiblePlugs3
                            .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.3f))
                    TABLET ->
                        (if(isLargeScreen) VisiblePlugsPresets.visiblePlugs5 else VisiblePlugsPresets.visiblePlugs4)
                            .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.3f))
                    // TV gets the largest peek of any layout here (0.5f), on top of six
                    // visible plugs.
                    TV      ->
                        VisiblePlugsPresets.visiblePlugs6
                            .copy(endPadding = PageSpacing.VisiblePlugs.EndPadding.Fraction(0.5f))
                },
                editorial = when(curDeviceType) {
                    // Editorial and fallback use the same 1, 2, 3 mapping and ignore the flag.
                    MOBILE -> VisiblePlugsPresets.visiblePlugs1
                    TABLET -> VisiblePlugsPresets.visiblePlugs2
                    TV      -> VisiblePlugsPresets.visiblePlugs3
                },
                simple = when(curDeviceType) {
                    MOBILE -> VisiblePlugsPresets.visiblePlugs2
                    TABLET -> if(isLargeScreen) VisiblePlugsPresets.visiblePlugs5 else VisiblePlugsPresets.visiblePlugs4
                    TV      -> VisiblePlugsPresets.visiblePlugs5
                },
                fallback = when(curDeviceType) {
                    MOBILE -> VisiblePlugsPresets.visiblePlugs1
                    TABLET -> VisiblePlugsPresets.visiblePlugs2
                    TV      -> VisiblePlugsPresets.visiblePlugs3
                },
                myContent = when(curDeviceType) {
                    // MyContent matches simple branch for branch, so a change to one of them is
                    // not carried over to the other.
                    MOBILE -> VisiblePlugsPresets.visiblePlugs2
                    TABLET -> if(isLargeScreen) VisiblePlugsPresets.visiblePlugs5 else VisiblePlugsPresets.visiblePlugs4
                    TV      -> VisiblePlugsPresets.visiblePlugs5
                },
                landscapeGrid = when(curDeviceType) {
                    // Both grid kinds ignore isLargeScreen, and MOBILE and TABLET share
                    // visiblePlugs2, so only TV differs here.
                    MOBILE -> VisiblePlugsPresets.visiblePlugs2
                    TABLET -> VisiblePlugsPresets.visiblePlugs2
                    TV      -> VisiblePlugsPresets.visiblePlugs3
                },
                portraitGrid = when(curDeviceType) {
                    MOBILE -> VisiblePlugsPresets.visiblePlugs2
                    TABLET -> VisiblePlugsPresets.visiblePlugs2
                    TV      -> VisiblePlugsPresets.visiblePlugs5
                },
                multiHero = when(curDeviceType) {
                    MOBILE -> PageSpacing.Fraction(0.62f)
                    // On a large-screen TABLET the fraction is smaller (0.55f) than on a
                    // smaller one (0.8f), so the wider screen gives each hero a smaller share.
                    TABLET -> if(isLargeScreen)
                                        PageSpacing.Fraction(0.55f)
                                     else
                                        PageSpacing.Fraction(0.8f)
                    // On TV, multiHero holds a visible-plugs preset where the other device types
                    // hold a Fraction, so code that reads this field sees two different
                    // PageSpacing forms.
                    TV      -> VisiblePlugsPresets.visiblePlugs4
                },
            )
        }
    }
}
