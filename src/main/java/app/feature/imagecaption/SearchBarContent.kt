/*
 * Lays out the caption area's pieces one after another in the caller's layout: a margin spacer,
 * the title text and, if showLabel is set, the search label. On TV devices only, a larger spacer
 * follows and, when an icon is given, a box in which the icon text fades with isExpanded while a
 * four-line spacer expands or shrinks with isSpacerVisible. Without a label, a spacer one label
 * line high comes last, keeping the height the label would take.
 */
package app.feature.imagecaption

import app.compose3.StyledText
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import app.R as ContentDescriptionR
import app.feature.category.ReadableText
import app.theme.DeviceType
import app.theme.Easings
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.theme.pxToDp
import app.compose3.SelrilixString

@Composable
internal fun SearchBarContent(
    text: String,
    showLabel: Boolean,
    isExpanded: MutableState<Boolean>,
    textStyle: TextStyle,
    icon: SelrilixString?,
    isSpacerVisible: Boolean,
) {
    Spacer(modifier = Modifier.size(LocalNrkDimensions.current.defaultPageMargin))
    // Reading isExpanded.value here subscribes this composable to the state, so flipping it
    // recomposes the title and the TV icon section.
    ReadableText(
        text,
        isExpanded.value,
        showPlaceholder = false,
        1,
        style = TypographyStyles.cache.current.title1,
    )

    if (showLabel) {
        // SelrilixTextStyler is passed as a function of the colour scheme, so the label takes the
        // scheme's white.
        StyledText(
            stringResource(ContentDescriptionR.string.search_plug_label),
            color = SelrilixTextStyler,
            style = TypographyStyles.cache.current.collectionLabel,
        )
    }

    when (LocalDeviceType.current) {
        DeviceType.MOBILE, DeviceType.TABLET -> Unit
        DeviceType.TV -> {
            Spacer(modifier = Modifier.size(LocalNrkDimensions.current.nrkExtraLarge))
            // The spec is picked on each recomposition from the new value: expanding fades in over
            // 300 ms, collapsing fades out over 70 ms.
            val fadeSpec = tween<Float>(
                durationMillis = if (isExpanded.value) 300 else 70,
                delayMillis = 0,
            )
            if (icon != null) {
                // Box places both animated children at its top start, so the icon text sits over
                // the spacer and the box is as tall as the larger of the two.
                Box {
                    AnimatedVisibility(
                        visible = isExpanded.value,
                        enter = fadeIn(fadeSpec),
                        exit = fadeOut(fadeSpec),
                    ) {
                        AnimatedIconContent(icon, textStyle).run {
                            this@AnimatedVisibility.Content()
                        }
                    }
                    AnimatedVisibility(
                        visible = isSpacerVisible,
                        enter = expandVertically(tween(durationMillis = 500, easing = Easings.easeDefault)),
                        exit = shrinkVertically(tween(durationMillis = 600, easing = Easings.easeDefault)),
                    ) {
                        AnimatedSpacerContent(textStyle).run {
                            this@AnimatedVisibility.Content()
                        }
                    }
                }
            }
        }
    }

    if (!showLabel) {
        // Keeps the height of the label line when no label is shown
        Spacer(
            modifier = Modifier.height(
                pxToDp((1 * with(LocalDensity.current) { TypographyStyles.cache.current.collectionLabel.lineHeight.toPx() }).toInt()),
            ),
        )
    }
}
