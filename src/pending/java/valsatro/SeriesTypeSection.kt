/*
 * Picks a loading skeleton from the current device type and the series type, all inside one Column
 * that carries the caller's modifier. On mobile, news series get three rows split by lines and the
 * other types get one episode card. Tablets get two ValsaTro calls and TV gets nothing.
 */
package valsatro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.DeviceTypes
import app.theme.LocalNrkDimensions
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType

/**
 * Chooses which placeholder UI skeleton to show based on SeriesType and DeviceType.
 */
@Composable
fun SeriesTypeContent(
    seriesType: SeriesType,
    modifier: Modifier        // no default here
) {
    Column(modifier = modifier) {
        // Each DeviceType handled here has its own branch, so a new device type needs a branch of
        // its own.
        when (DeviceTypes.deviceType.current) {
            DeviceTypes.DeviceType.MOBILE -> {
                // None of the skeletons below receive a modifier, so each uses its own default
                // layout inside the Column.
                when (seriesType) {
                    SeriesType.NEWS -> {
                        ShimmerSeriesRow()
                        ShimmerLine()
                        ShimmerSeriesRow()
                        ShimmerLine()
                        ShimmerSeriesRow()
                    }
                    SeriesType.SEQUENTIAL,
                    SeriesType.STANDARD -> ShimmerPlaceholder()
                }
            }
            DeviceTypes.DeviceType.TABLET -> {
                // Tablets show two ValsaTro skeletons whatever the series type.
                ValsaTro()
                Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
                ValsaTro()
            }
            // TV leaves the Column empty, so only the caller's modifier affects layout.
            DeviceTypes.DeviceType.TV -> Unit
        }
    }
}
