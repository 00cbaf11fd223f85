package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Notice sign: a filled circle with an exclamation mark cut out (even-odd fill), 24dp.
 */
val noticeIcon: ImageVector = ImageVector.Builder(
    name = "notice",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).path(fill = SolidColor(Color.Black), pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd) {
    // Circle of radius 10 around the centre
    moveTo(12f, 2f)
    arcTo(10f, 10f, 0f, true, true, 12f, 22f)
    arcTo(10f, 10f, 0f, true, true, 12f, 2f)
    close()
    // Bar of the exclamation mark
    moveTo(11f, 6f)
    lineTo(13f, 6f)
    lineTo(13f, 14f)
    lineTo(11f, 14f)
    close()
    // Dot of the exclamation mark
    moveTo(11f, 16f)
    lineTo(13f, 16f)
    lineTo(13f, 18f)
    lineTo(11f, 18f)
    close()
}.build()
