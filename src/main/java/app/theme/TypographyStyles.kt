/*
 * Builds two fixed sets of Compose text styles, a default set and a large set, and exposes the
 * default through a static composition local. Four font families are chosen once, when the object
 * is first used. On API 26 and above, each family is the single variable font pinned to its own
 * weight and width; below that, all four collapse to one family of three static faces. For each
 * style, both sets use the same family, weight and color, and differ only in size, line height and
 * letter spacing.
 */
package app.theme

import android.os.Build
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The theme's text styles, in a default and a large variant.
 */
@OptIn(ExperimentalTextApi::class)
internal object TypographyStyles {
    /**
     * These static faces are declared at weights 600, 500 and 400 and are reached only through the
     * fallback family. When a style asks for a weight no face declares, Compose picks the nearest
     * face. So Bold (700), 660 and 560 all land on the 600 semiBold face, and Normal lands on
     * regular.
     */
    private val semiBold = Font(R.font.semibold, weight = FontWeight.SemiBold)
    /**
     * No style in either set asks for weight 500, since they request only Bold, 660, 560 or
     * Normal, so this face is never an exact match.
     */
    private val medium = Font(R.font.medium, weight = FontWeight.Medium)
    /**
     * This face is the exact match for every style that requests FontWeight.Normal on older
     * devices.
     */
    private val regular = Font(R.font.standard, weight = FontWeight.Normal)

    /**
     * Static fonts used where variable fonts are not available.
     */
    private val fallbackFamily = FontFamily(semiBold, medium, regular)
    /**
     * This is the heaviest family, used by largeTitle and title1 to title3 in both sets. In the
     * variable branch it holds a single face with the weight axis fixed at 800 and width at 100,
     * so font matching has no other face to choose from.
     */
    private val demiFamily = when {
        // FontVariation settings only take effect from API 26 (O), so older versions get the
        // static faces. The check runs once, while the object initializes.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> FontFamily(
            Font(
                R.font.variable,
                variationSettings = FontVariation.Settings(
                    FontVariation.weight(800),
                    FontVariation.width(100F),
                )
            )
        )
        else -> fallbackFamily
    }
    /**
     * The weight axis is fixed at 400 and width at 100, matching the FontWeight.Normal that
     * preamble, body, callout, subhead2, footnote and caption2 request in both sets.
     */
    private val regularFamily = when {
        // This uses the same version split as demiFamily; below API 26, Normal requests resolve to
        // the regular static face.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> FontFamily(
            Font(
                R.font.variable,
                variationSettings = FontVariation.Settings(
                    FontVariation.weight(400),
                    FontVariation.width(100F),
                )
            )
        )
        else -> fallbackFamily
    }
    /**
     * The weight axis is fixed at 660 at normal width. headline, subhead1, caption1, label2,
     * collectionLabel, icon and iconLarge all request FontWeight(660) to match.
     */
    private val mediumFamily = when {
        // Below API 26 no static face is that heavy, so a 660 request takes semiBold, the closest
        // weight available.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> FontFamily(
            Font(
                R.font.variable,
                variationSettings = FontVariation.Settings(
                    FontVariation.weight(660),
                    FontVariation.width(100F),
                )
            )
        )
        else -> fallbackFamily
    }
    /**
     * The width axis is set to 80 instead of 100, giving a narrower face at weight 560. Only
     * label1 uses this family, and it requests FontWeight(560) in both sets.
     */
    private val mediumNarrowFamily = when {
        // Below API 26 no width setting is applied, and label1 gets whichever static face matches
        // weight 560.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> FontFamily(
            Font(
                R.font.variable,
                variationSettings = FontVariation.Settings(
                    FontVariation.weight(560),
                    FontVariation.width(80F),
                )
            )
        )
        else -> fallbackFamily
    }


    /**
     * This static composition local holds the active style set. Its lambda runs lazily, only when
     * a composable reads cache with no provider above it. That matters because defaultTypography
     * is declared further down and is still unassigned while this initializer runs. Because the
     * local is static, providing a new value recomposes the whole subtree under the provider, not
     * just the readers.
     */
    val cache: ProvidableCompositionLocal<NrkTypography> = staticCompositionLocalOf {
        // Readers outside any CompositionLocalProvider get the default set; a provider can supply
        // largeTypography or any other NrkTypography instead.
        defaultTypography
    }

    /**
     * This is the default set. Every style here and in largeTypography uses the same opaque
     * Color(0xFFF0F0F0). Letter spacing given in em scales with each style's font size, while
     * TextUnit.Unspecified leaves spacing to whatever style it is merged with. icon and iconLarge
     * set their line height below the font size at one ratio: 11 × 0.74 = 8.14 sp and 13 × 0.74 =
     * 9.62 sp. label1 uses a line height equal to its 13 sp size.
     */
    internal val defaultTypography =
        NrkTypography(
            largeTitle = TextStyle(
                fontSize = 37.sp,
                lineHeight = 44.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.74.em,
                color = Color(0xFFF0F0F0)
            ),
            title1 = TextStyle(
                fontSize = 28.sp,
                lineHeight = 34.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.56.em,
                color = Color(0xFFF0F0F0)
            ),
            title2 = TextStyle(
                fontSize = 22.sp,
                lineHeight = 28.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.31.em,
                color = Color(0xFFF0F0F0)
            ),
            title3 = TextStyle(
                fontSize = 19.sp,
                lineHeight = 23.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.28.em,
                color = Color(0xFFF0F0F0)
            ),
            preamble = TextStyle(
                fontSize = 20.sp,
                lineHeight = 26.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.2).em,
                color = Color(0xFFF0F0F0)
            ),
            headline = TextStyle(
                fontSize = 17.sp,
                lineHeight = 21.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.13.em,
                color = Color(0xFFF0F0F0)
            ),
            body = TextStyle(
                fontSize = 17.sp,
                lineHeight = 24.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            callout = TextStyle(
                fontSize = 16.sp,
                lineHeight = 22.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            subhead1 = TextStyle(
                fontSize = 15.sp,
                lineHeight = 18.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.22.em,
                color = Color(0xFFF0F0F0)
            ),
            subhead2 = TextStyle(
                fontSize = 15.sp,
                lineHeight = 18.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            footnote = TextStyle(
                fontSize = 13.sp,
                lineHeight = 16.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.03.em,
                color = Color(0xFFF0F0F0)
            ),
            caption1 = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.15.em,
                color = Color(0xFFF0F0F0)
            ),
            caption2 = TextStyle(
                fontSize = 11.sp,
                lineHeight = 14.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            label1 = TextStyle(
                fontSize = 13.sp,
                lineHeight = 13.sp,
                fontFamily = mediumNarrowFamily,
                fontWeight = FontWeight(560),
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            label2 = TextStyle(
                fontSize = 11.sp,
                lineHeight = 13.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            collectionLabel = TextStyle(
                fontSize = 11.sp,
                lineHeight = 13.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 1.1.em,
                color = Color(0xFFF0F0F0)
            ),
            icon = TextStyle(
                fontSize = 11.sp,
                lineHeight = 8.14.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.03.em,
                color = Color(0xFFF0F0F0)
            ),
            iconLarge = TextStyle(
                fontSize = 13.sp,
                lineHeight = 9.62.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.03.em,
                color = Color(0xFFF0F0F0)
            )
        )

    /**
     * This is the large set, with the same family and weight per style as defaultTypography. Not
     * every style grows: largeTitle goes from 37 to 38 sp, while title1 jumps from 28 to 38 sp and
     * ends up identical to largeTitle. body shrinks from 17 to 15 sp and icon from 11 to 10 sp,
     * while subhead1 and subhead2 keep 15 sp on 18 sp. icon lines sit at 7 sp on 10 sp and
     * iconLarge at 11 sp on 16 sp. Most letter spacing here is Unspecified or slightly negative.
     */
    internal val largeTypography =
        NrkTypography(
            largeTitle = TextStyle(
                fontSize = 38.sp,
                lineHeight = 43.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            title1 = TextStyle(
                fontSize = 38.sp,
                lineHeight = 43.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            title2 = TextStyle(
                fontSize = 28.sp,
                lineHeight = 32.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            title3 = TextStyle(
                fontSize = 24.sp,
                lineHeight = 27.sp,
                fontFamily = demiFamily,
                fontWeight = FontWeight.Bold,
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            preamble = TextStyle(
                fontSize = 21.sp,
                lineHeight = 28.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.08).em,
                color = Color(0xFFF0F0F0)
            ),
            headline = TextStyle(
                fontSize = 18.sp,
                lineHeight = 23.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            body = TextStyle(
                fontSize = 15.sp,
                lineHeight = 20.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.06).em,
                color = Color(0xFFF0F0F0)
            ),
            callout = TextStyle(
                fontSize = 16.sp,
                lineHeight = 21.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.06).em,
                color = Color(0xFFF0F0F0)
            ),
            subhead1 = TextStyle(
                fontSize = 15.sp,
                lineHeight = 18.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.12.em,
                color = Color(0xFFF0F0F0)
            ),
            subhead2 = TextStyle(
                fontSize = 15.sp,
                lineHeight = 18.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.06).em,
                color = Color(0xFFF0F0F0)
            ),
            footnote = TextStyle(
                fontSize = 15.sp,
                lineHeight = 19.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.06).em,
                color = Color(0xFFF0F0F0)
            ),
            caption1 = TextStyle(
                fontSize = 13.sp,
                lineHeight = 17.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            caption2 = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = regularFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.05).em,
                color = Color(0xFFF0F0F0)
            ),
            label1 = TextStyle(
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontFamily = mediumNarrowFamily,
                fontWeight = FontWeight(560),
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            label2 = TextStyle(
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = TextUnit.Unspecified,
                color = Color(0xFFF0F0F0)
            ),
            collectionLabel = TextStyle(
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 2.3.em,
                color = Color(0xFFF0F0F0)
            ),
            icon = TextStyle(
                fontSize = 10.sp,
                lineHeight = 7.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.05.em,
                color = Color(0xFFF0F0F0)
            ),
            iconLarge = TextStyle(
                fontSize = 16.sp,
                lineHeight = 11.sp,
                fontFamily = mediumFamily,
                fontWeight = FontWeight(660),
                letterSpacing = 0.08.em,
                color = Color(0xFFF0F0F0)
            )
        )
}
