/*
 * Draws a channel logo centred in a box pushed down from the top. The cluster variant uses its own
 * drawable with 102.5 dp of top padding, and the regular variant uses 69 dp.
 */
package app.epg.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.pxToDp
import app.compose3.PainterIcon
import no.renrolor.tv.R

@Composable
fun ChannelLogo(isBumCluster: Boolean, modifier: Modifier) {
    val (painter, offset) = if (isBumCluster) {
        painterResource(R.drawable.channel_logo_cluster) to 102.5.dp
    } else {
        painterResource(R.drawable.channel_logo_regular) to 69.dp
    }
    // The logo is drawn at half of the painter's intrinsic pixel size
    val logicalSize = DpSize(pxToDp((painter.intrinsicSize.width / 2f).toInt()), pxToDp((painter.intrinsicSize.height / 2f).toInt()))
    Box(modifier = modifier.padding(top = offset), contentAlignment = Alignment.Center) {
        // The size is applied after wrapContentSize. Example: a 301×120 px painter gives
        // pxToDp(150) by pxToDp(60), because toInt truncates the halved width.
        PainterIcon(painter, null, IconColorLambda, Modifier.wrapContentSize().size(logicalSize.width, logicalSize.height))
    }
}
