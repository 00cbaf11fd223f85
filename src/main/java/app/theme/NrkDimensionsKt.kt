/*
 * Builds the app's dimension set from layout flags and exposes it through a composition local that
 * has no default. createDimensions picks a spacing scale from the sdk argument, larger star, fact
 * and front-page paddings in landscape filter mode, and a platform gap from the running device. It
 * then passes everything positionally to NrkDimensions.
 */
package app.theme

import android.os.Build
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import app.theme.NrkDimensions
import app.theme.FrontPageDimensions

/**
 * Reading this without a provided value throws instead of using default sizes.
 */
val LocalNrkDimensions: ProvidableCompositionLocal<NrkDimensions> =
    staticCompositionLocalOf { error("CompositionLocal LocalNrkDimensions not present") }

fun createDimensions(filterLandscape: Boolean, isTV: Boolean, sdk: Int?): NrkDimensions {
    // Values in 0..8 switch to the larger spacing set
    val useContentPadding =
            sdk != null && sdk in 0..8

    // With sdk = 5 the three spacings are 6/12/24 dp; with sdk null, negative or 9 they are 4/8/16
    // dp.
    val halfSpace = if (useContentPadding) 6.dp else 4.dp
    val singleSpace = if (useContentPadding) 12.dp else 8.dp
    val doubleSpace = if (useContentPadding) 24.dp else 16.dp

    val starHeight = if (filterLandscape) {
        if (isTV) 36.dp else 28.dp
    } else {
        20.dp
    }
    val factPadding = if (filterLandscape) 24.dp else 16.dp
    // Unlike the sdk parameter, this reads the device's own API level: 28 (P) and newer get 8 dp.
    val platformSpace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 8.dp else 4.dp

    // The arguments are positional, so their order is tied to the parameter order of
    // NrkDimensions, and swapping two dp values still compiles.
    return NrkDimensions(
            56.dp,
            56.dp,
            48.dp,
            96.dp,
            24.dp,
            24.dp,
            16.dp,
            doubleSpace,
            8.dp,
            singleSpace,
            4.dp,
            halfSpace,
            80.dp,
            2.dp,
            FrontPageDimensions(
                    320.dp,
                    null,
                    if (filterLandscape) 16.dp else 8.dp,
                    if (filterLandscape) 24.dp else 16.dp,
            ),
            starHeight,
            factPadding,
            2.dp,
            platformSpace,
            16.dp,
            42.dp,
            32.dp
    )
}
