package app.channelselector.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.shimmerPulse
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import layout.Sizes

/**
 * The channels page while its schedule is not shown: one programme tile of the pager's page width,
 * centred, with its 16:9 image, title and subtitle lines as shimmering shapes.
 */
@Composable
fun ChannelsContentPlaceholder() {
    val shape = LocalShapes.current.medium
    val dimensions = LocalNrkDimensions.current
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(Modifier.width(Sizes.maxWidth.dp)) {
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).shimmerPulse(shape))
            Spacer(Modifier.height(dimensions.nrkSmall))
            Box(Modifier.fillMaxWidth(0.8f).height(16.dp).shimmerPulse(shape))
            Spacer(Modifier.height(dimensions.nrkExtraExtraSmall))
            Box(Modifier.fillMaxWidth(0.6f).height(16.dp).shimmerPulse(shape))
        }
    }
}
