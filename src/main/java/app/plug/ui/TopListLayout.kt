package app.plug.ui

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId

// The image starts a third of the number's width before the number ends
internal val TopListLayout = MeasurePolicy { measurables, constraints ->
    val numberPlaceable = measurables.first { it.layoutId == "topListNumber" }.measure(constraints)
    // Both slots must be present with these ids; first throws if either is missing.
    val imagePlaceable = measurables.first { it.layoutId == "topListImage" }.measure(constraints)

    val baseline = numberPlaceable[FirstBaseline]
    // Placing the number needs its first baseline; a number slot with no text baseline fails here
    // instead of being placed at a wrong height.
    check(baseline != AlignmentLine.Unspecified)

    // A third of the number's width, the overlap; for a 90 px number the image starts at x = 60
    // and the layout is 30 px narrower than the two widths summed.
    val imageWidth = (numberPlaceable.width / 3)
    val elementWidth = numberPlaceable.width + imagePlaceable.width - imageWidth
    val elementHeight = imagePlaceable.height

    layout(elementWidth, elementHeight) {
        // Puts the number's baseline on the bottom edge of the image height.
        numberPlaceable.place(0, elementHeight - baseline)
        imagePlaceable.place(numberPlaceable.width - imageWidth, 0)
    }
}
