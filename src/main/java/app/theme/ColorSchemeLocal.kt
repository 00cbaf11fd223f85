/*
 * Builds the theme environment that wraps app content. It collects the colour and age flows, then
 * picks a layout profile, spacing dimensions and corner shapes from the device type, the
 * orientation and the viewer's age. All of these are handed down through composition locals. At
 * runtime the flow sources come from Koin, and in inspection mode from local stubs, so previews
 * render without dependency injection. ThemedAppContent reads the collected values itself, so a
 * new colour set or age recomposes it and provides every local again. Other composables read these
 * locals directly or through the accessor functions in StringResources.
 */
package app.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.toSize
import app.visibility.VisibilityCompositionLocal
import app.visibility.VisibilityConfiguration

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.focus.SpringOverscrollFunction
import app.tasks.DisplayUtils
import no.renrolor.tv.core.ui.theme.SelrilixColorSets
import org.koin.compose.koinInject
import toast.ToastStateFlows
import ui.icons.LocalNrkIcon

object ColorSchemeLocal {
    /**
     * compositionLocalOf tracks its readers, so a new colour value recomposes only the composables
     * that read it. Outside a provider, readers get the default set's base colours.
     */
    val LocalColors = compositionLocalOf<SelrilixComposeColors> { SelrilixColorSets.defaultColorSet.default.base.toComposeColors() }
    val LocalColorsState = compositionLocalOf<State<SelrilixComposeColors>> { mutableStateOf(SelrilixColorSets.defaultColorSet.default.base.toComposeColors()) }
    /**
     * Fed from the event flow rather than the state flow. ThemedAppContent also takes the
     * indication colour from the dark value of this flow.
     */
    val LocalEventColorsState = compositionLocalOf<State<SelrilixComposeColors>> { mutableStateOf(SelrilixColorSets.defaultColorSet.default.base.toComposeColors()) }
    /**
     * A static local with a throwing default. Reading it without an enclosing provider fails at
     * runtime, and changing its value recomposes the whole provided subtree rather than only its
     * readers.
     */
    internal val LocalThemeExtras = staticCompositionLocalOf<NrkTypography> { error("No NRK typography provided, should be provided via LocalNrkTypography (e.g. via NrkTheme)") }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ThemedAppContent(
        themeAgeProvider: ThemeAgeProvider = if (LocalInspectionMode.current) {
            remember { NullableIntHolder() }
        } else {
            koinInject()
        },
        themeStateSupplier: ToastStateFlows = if (LocalInspectionMode.current) {
            remember { ThemeStateProvider() }
        } else {
            koinInject()
        },
        content: @Composable () -> Unit,
    ) {
        val themeScreen = themeStateSupplier.stateFlow.collectAsState()
        val themeProfile = themeStateSupplier.eventFlow.collectAsState()
        // The age flow has no initial value, so null is used until the first emission. A null age
        // counts as neither a child nor a young viewer below.
        val ageRemember = themeAgeProvider.ageFlow.collectAsState(initial = null)
        // True when the viewer's age lies between 0 and 11
        val isContent = if (ageRemember.value != null) {
            // IntRange includes both ends: age 11 gives true, and age 12 gives false.
            val childAges = IntRange(0, 11)
            val age = ageRemember.value
            age != null && childAges.contains(age)
        } else {
            false
        }
        val context = LocalContext.current
        val type = context.deviceTypeOf()
        // Keyed on the device type, so the profile is rebuilt only when that changes. Mobile and
        // tablet share the handheld profile.
        val screenType = remember(type) {
            when (type) {
                DeviceType.MOBILE, DeviceType.TABLET -> LayoutProfile.Handheld
                DeviceType.TV -> LayoutProfile.Tv
            }
        }
        // Orientation comes from the current configuration, so rotation recomposes with new
        // handheld dimensions. The TV branch ignores it.
        val isWideScreen = DisplayUtils.isLandscape(LocalConfiguration.current)
        val age = ageRemember.value
        val dimensions = when (type) {
            DeviceType.MOBILE -> {
                // The two handheld branches differ only in the tablet flag. Orientation and age
                // pass straight through.
                createDimensions(false, isWideScreen, age)
            }
            DeviceType.TABLET -> {
                createDimensions(true, isWideScreen, age)
            }
            DeviceType.TV -> {
                // On TV, viewers aged 0 to 8 inclusive get larger spacing: 18, 12 and 6 dp instead
                // of 12, 8 and 4 dp. A null age uses the smaller set.
                val isYoungViewer = age != null && IntRange(0, 8).contains(age)
                val largeSpacing = if (isYoungViewer) 18.dp else 12.dp
                val mediumSpacing = if (isYoungViewer) 12.dp else 8.dp
                val smallSpacing = if (isYoungViewer) 6.dp else 4.dp
                val itemSizing = FrontPageDimensions(null, 122.5.dp, 24.dp, 24.dp)
                // Android 9 (API 28) and later get 8 dp here, and older releases get 4 dp.
                val platformSpacing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 8.dp else 4.dp
                // The values are positional, so their order must follow the parameter order of the
                // dimensions constructor.
                NrkDimensions(
                    0.dp, 72.dp, 36.dp, 72.dp, 18.dp, 24.dp, 12.dp, largeSpacing, 8.dp, mediumSpacing,
                    4.dp, smallSpacing, 80.dp, 2.dp, itemSizing, 48.dp, 20.dp, 2.dp, platformSpacing, 16.dp,
                    37.dp, 32.dp
                )
            }
        }
        // Corner sizes are given as topStart, topEnd, bottomEnd, bottomStart. The second shape
        // rounds only the top corners, and the third rounds only the start side.
        val shapes = StaticShapes(
            RoundedCornerShape(if (type == DeviceType.TV) 2.dp else 1.dp),
            RoundedCornerShape(
                CornerSize(14.dp),
                CornerSize(14.dp),
                CornerSize(0.dp),
                CornerSize(0.dp)
            ),
            RoundedCornerShape(
                CornerSize(14.dp),
                CornerSize(0.dp),
                CornerSize(0.dp),
                CornerSize(14.dp)
            ),
            if (type == DeviceType.TABLET) {
                RoundedCornerShape(14.dp)
            } else {
                // The Int overload is a percentage of the shape's size, not dp, so non-tablet
                // devices get 3 percent corners.
                RoundedCornerShape(3)
            },
            RoundedCornerShape(14.dp)
        )
        // Both fractions are a constant 0.5. Passing them as State lets the remembered spring spec
        // read their current values without being rebuilt.
        val parentFraction = rememberUpdatedState(0.5f)
        val childFraction = rememberUpdatedState(0.5f)
        val scrollSpec = remember { SpringOverscrollFunction(parentFraction, childFraction) }
        // Colors are offered both as the current value and as State.
        CompositionLocalProvider(
            LayoutProfiles.LocalLayoutProfile provides screenType,
            LocalColors provides themeScreen.value,
            LocalColorsState provides themeScreen,
            LocalEventColorsState provides themeProfile,
            LocalIndication provides NrkIndication,
            // The indication's ripple colour, as the clickable cards provide it: without it every
            // clickable that takes the theme's indication throws when drawn.
            LocalIndicationColor provides themeProfile.value.dark,
            LocalNrkDimensions provides dimensions,
            LocalDeviceType provides type,
            LocalShapes provides shapesForWidth(ageRemember.value),
            LocalStaticShapes provides shapes,
            LocalNrkIcon provides isContent,
            LocalBringIntoViewSpec provides scrollSpec,
            // Plugs count as seen (impressions) while they are inside the window.
            VisibilityCompositionLocal.localVisibility provides
                VisibilityConfiguration(Rect(Offset.Zero, LocalWindowInfo.current.containerSize.toSize())),
            content = content,
        )
    }

}
