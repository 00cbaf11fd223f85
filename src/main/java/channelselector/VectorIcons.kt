/*
 * Exposes a Compose Shape whose outline is a fixed vector path, parsed once and stretched to
 * whatever size it is drawn at. The path is built when the object is created. createOutline then
 * scales a fresh copy so that the path's bounds fill the requested size.
 */
package channelselector

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object VectorIcons {

    val icon: Shape = object : Shape {
        // The two 1x1 squares stretch the bounds that the outline is scaled against
        private val path: Path = PathParser().run {
            // Each parsed string is converted with toPath and added onto the first path, so
            // iconPath ends up holding all three parts.
            parsePathString("M0,22.996V4.998H6V22.996H0ZM13.866,7.862L17.262,22.996H10.799L6.743,4.998H10.368C11.2,4.987 12.006,5.28 12.637,5.822C13.268,6.341 13.627,7.061 13.866,7.862ZM18,22.996V4.998H24V22.996H18ZM28.516,11.842C27.879,11.849 27.253,11.682 26.704,11.361C26.162,11.047 25.712,10.597 25.398,10.055C25.077,9.506 24.91,8.879 24.917,8.243C24.909,7.61 25.076,6.987 25.398,6.443C25.715,5.907 26.165,5.461 26.704,5.15C27.253,4.829 27.879,4.663 28.516,4.668C29.148,4.662 29.771,4.828 30.315,5.15C30.849,5.464 31.294,5.909 31.608,6.443C31.93,6.988 32.097,7.61 32.09,8.243C32.096,8.879 31.929,9.506 31.608,10.055C31.297,10.595 30.852,11.045 30.315,11.361C29.771,11.683 29.149,11.85 28.516,11.842ZM33,22.996V4.998H39V22.996H33ZM46.461,14.834C46.477,14.851 46.604,15.058 46.841,15.455C47.078,15.851 47.386,16.358 47.766,16.976C48.146,17.593 48.547,18.248 48.97,18.94C49.392,19.633 49.789,20.288 50.161,20.905C50.532,21.522 50.955,22.219 51.429,22.996H44.94C44.534,22.337 44.166,21.742 43.837,21.209C43.507,20.677 43.157,20.102 42.786,19.485C42.414,18.869 42.046,18.269 41.682,17.685C41.319,17.102 41.006,16.591 40.745,16.152C40.482,15.713 40.301,15.417 40.2,15.265C39.949,14.887 39.8,14.45 39.769,13.997C39.794,13.563 39.934,13.143 40.174,12.78C40.276,12.611 40.461,12.311 40.732,11.88C41.002,11.449 41.319,10.938 41.682,10.346C42.046,9.755 42.413,9.151 42.786,8.534C43.158,7.917 43.508,7.338 43.837,6.797C44.167,6.257 44.535,5.657 44.94,4.998H51.429L46.409,13.186C46.254,13.429 46.167,13.709 46.156,13.997C46.173,14.3 46.279,14.591 46.461,14.834Z")
            val iconPath = toPath()
            // The squares span x 82–83 at y 0–1 and at y 27–28. The main path starts at x 0, so
            // the combined bounds are 83 wide and 28 high.
            parsePathString("M82,0h1v1h-1z")
            iconPath.addPath(toPath())
            parsePathString("M82,27h1v1h-1z")
            iconPath.addPath(toPath())
            iconPath
        }

        // Scale factors are taken per axis, so the shape stretches when the size ratio differs
        // from 83:28. Example: size 166×56 gives factors 2 and 2, while 166×28 gives 2 and 1.
        // Scaling is about the origin, and the bounds start at 0,0, so the result covers 0..width
        // and 0..height.
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            val matrix = Matrix()
            val bounds = path.getBounds()
            matrix.scale(
                size.width / bounds.width,
                size.height / bounds.height
            )
            // transform is applied to a copy, so the shared path keeps its original size and each
            // outline is scaled from it independently.
            val scaledPath = Path().apply { addPath(path) }
            scaledPath.transform(matrix)
            return Outline.Generic(scaledPath)
        }
    }
}
