/*
 * A pole obstacle that passes every argument to PoleObstacle and fixes its spacing at 10.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import app.vallelin.ui.Difficulty

class Pillar(
    poleWidth: Float, vallelin: VallelinCar, bitmap: Bitmap, secondBitmap: Bitmap,
    difficulty: Difficulty,
    lambdaDispatcher: () -> Unit,
    targetLambda: () -> Unit,
) :
    PoleObstacle(poleWidth, vallelin, bitmap, secondBitmap, difficulty, lambdaDispatcher, targetLambda) {
    override val spacing: Float
        get() = 10f
}
