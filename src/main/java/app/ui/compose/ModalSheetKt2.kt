/*
 * Shows caller content in a sheet that slides in from the bottom or the side over an animated
 * scrim, with visibility held in a SheetState. ModalSheet wraps SheetContent in
 * AnimatedVisibility. SheetContent puts a full-size tap target, which hides the sheet, behind the
 * sheet box. The sheet box reports its measured size back while visible, and ModalSheet uses that
 * size for slide offsets and for the drag handler. The handler's canDismiss flag fades the scrim
 * early and turns off the exit slide. rememberSheetState keeps only the visibility flag across
 * saved instance state.
 */
package app.ui.compose

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import app.theme.Easings
import app.theme.DeviceType
import app.theme.LocalAppColors
import app.theme.LocalDeviceType
import modifiers.drawBackground
import modifiers.conditional
import no.renrolor.tv.R

@Composable
fun SheetContent(
    sheetState: SheetState,
    dragState: ModalSheetDragHandler2,
    slideVertically: Boolean,
    onSheetSizeChanged: (IntSize) -> Unit,
    @SuppressLint("ModifierParameter") modifier: Modifier,
    sheetModifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Read here in composition because stringResource is composable and cannot be called inside
    // the non-composable semantics block below.
    val dismissLabel = stringResource(R.string.modal_sheet_dismiss)
    Box(
        modifier
            .fillMaxSize()
            .pointerInput(sheetState) {
                // A tap anywhere on this full-size box hides the sheet. It is keyed on sheetState,
                // so the detector restarts if a different state object is passed in.
                detectTapGestures { sheetState.setVisible(false) }
            }
            .semantics {
                contentDescription = dismissLabel
                // Returning true tells accessibility services the click action was handled,
                // matching the tap behaviour above.
                onClick {
                    sheetState.setVisible(false)
                    true
                }
            }
    )
    // The drag gesture is attached only on non-TV devices.
    val isTouchDevice = LocalDeviceType.current != DeviceType.TV
    Box(
        sheetModifier
            .conditional(isTouchDevice) { dragState.dragModifier(slideVertically) }
            .semantics(mergeDescendants = false) { }
            .animateContentSize()
            .onSizeChanged { size ->
                if (sheetState.isVisible()) {
                    // The size is only stored while visible, so during the exit animation the last
                    // visible size stays in use for the slide-out offset.
                    onSheetSizeChanged(size)
                }
            }
            .semantics {
                // Gives accessibility services a dismiss action that hides the sheet.
                dismiss {
                    sheetState.setVisible(false)
                    true
                }
            }
    ) {
        content()
    }
}

@Composable
fun ModalSheet(
    sheetState: SheetState,
    onDismissRequest: () -> Unit = { sheetState.setVisible(false) },
    sheetPadding: PaddingValues = PaddingValues(),
    slideVertically: Boolean = true,
    dismissOnBack: Boolean = true,
    animationDurationMillis: Int = if (slideVertically) 300 else 450,
    content: @Composable () -> Unit,
) {
    // Stays zero until the sheet has been laid out while visible, so offsets and drag distance
    // read 0 until then.
    var sheetSize by remember { mutableStateOf(IntSize.Zero) }
    // Distance the sheet travels along its animation axis
    val slideDistance = if (slideVertically) sheetSize.height else sheetSize.width
    // Rebuilt whenever the state object or distance changes. For example, a vertical sheet growing
    // from 400 to 600 px tall gets a new handler with 600.
    val dragState = remember(sheetState, slideDistance) { ModalSheetDragHandler2(sheetState, slideDistance) }

    // The scrim fades out as soon as a drag passes the dismiss point, not only when visibility flips.
    val scrimTarget = if (sheetState.isVisible() && !dragState.canDismiss.value) {
        LocalAppColors.current.bottomSheetScrim
    } else {
        Color.Transparent
    }
    // Uses the same duration as the slide: 300 ms vertical and 450 ms horizontal by default.
    val scrimColor by animateColorAsState(
        targetValue = scrimTarget,
        animationSpec = tween(durationMillis = animationDurationMillis, easing = Easings.easeDefault),
        label = "appModalSheetScrimColor",
    )

    // The offsets use the measured sheet size rather than the lambda's own size argument, so the
    // sheet starts exactly one sheet-length off its resting place.
    val enterTransition = if (slideVertically) {
        slideInVertically(
            animationSpec = tween(durationMillis = animationDurationMillis, easing = Easings.easeDefault),
            initialOffsetY = { sheetSize.height },
        )
    } else {
        slideInHorizontally(
            animationSpec = tween(durationMillis = animationDurationMillis, easing = Easings.easeDefault),
            initialOffsetX = { sheetSize.width },
        )
    }
    val exitTransition = when {
        // Once a drag has reached dismissal, hiding removes the content without a slide-out.
        dragState.canDismiss.value -> ExitTransition.None
        slideVertically -> slideOutVertically(
            animationSpec = tween(durationMillis = animationDurationMillis, easing = Easings.easeDefault),
            targetOffsetY = { sheetSize.height },
        )
        else -> slideOutHorizontally(
            animationSpec = tween(durationMillis = animationDurationMillis, easing = Easings.easeDefault),
            targetOffsetX = { sheetSize.width },
        )
    }

    AnimatedVisibility(
        visible = sheetState.isVisible(),
        modifier = Modifier
            .drawBackground(RectangleShape) { scrimColor }
            .padding(sheetPadding)
            .fillMaxWidth(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // Exists only while the content is composed, and calls onDismissRequest, which hides the
        // sheet by default.
        BackHandler(enabled = dismissOnBack, onBack = onDismissRequest)
        // The reported size is written into sheetSize, which feeds slideDistance and the
        // transitions on the next recomposition.
        SheetContent(
            sheetState = sheetState,
            dragState = dragState,
            slideVertically = slideVertically,
            onSheetSizeChanged = { sheetSize = it },
            modifier = Modifier,
            sheetModifier = Modifier,
            content = content,
        )
    }
}

@Composable
fun rememberSheetState(initialVisible: Boolean = false): SheetState =
    rememberSaveable(
        saver = Saver<SheetState, Boolean>(
            save = { it.isVisible() },
            restore = { SheetState(it) },
        ),
    ) {
        // The saver stores only the Boolean visibility, so a sheet that was visible is rebuilt
        // visible after a configuration change.
        SheetState(initialVisible)
    }
