package app.favorites.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixButton
import app.section.Section
import app.shimmer.shimmerPulse
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import no.renrolor.tv.R
import ui.icons.NrkIcon

/**
 * Whether the viewer is kept from adult content: its my-content plugs then open nothing and are
 * drawn behind a clipped title. Off unless a page provides it.
 */
val LocalDenyAdultContent = staticCompositionLocalOf { false }

/** The empty section asks for nothing, so it has no action to label. */
val Section.EmptySection.actionLabel: String?
    get() = null

/** The failed section offers to load my content again. */
val Section.ErrorSection.actionLabel: String
    @Composable get() = stringResource(R.string.retry)

/**
 * The my-content section's message in place of its row (nothing in it yet, or it failed): the
 * [header], then [icon] over [message], and a button labelled [actionLabel] where [onAction] is
 * given.
 */
@Composable
fun MyContentMessage(
    header: @Composable () -> Unit,
    message: @Composable () -> Unit,
    icon: NrkIcon?,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    modifier: Modifier,
) {
    Column(modifier.testTag("MyContentMessage")) {
        header()
        Column(
            Modifier.fillMaxWidth().padding(vertical = LocalNrkDimensions.current.nrkMedium),
            verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (icon != null) {
                Image(icon.painter(), contentDescription = null, modifier = Modifier.size(32.dp))
            }
            message()
            if (actionLabel != null && onAction != null) {
                PrimarySelrilixButton(onClick = onAction) { color ->
                    Text(actionLabel, color = color, style = TypographyStyles.cache.current.body)
                }
            }
        }
    }
}

/** A my-content plug while the list loads: the 16:9 image and a title line as shimmering shapes. */
@Composable
fun FavoritePlugPlaceholder() {
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).shimmerPulse(LocalShapes.current.medium))
        Spacer(Modifier.height(dimensionResource(R.dimen.favorite_plug_spacing)))
        Box(Modifier.fillMaxWidth(0.8f).height(16.dp).shimmerPulse(LocalShapes.current.medium))
    }
}
