package app.vallelin.sprites

import android.graphics.Bitmap
import app.callbacks.LambdaDispatcher
import app.series.model.Difficulty
import avatarpicker.TargetLambda

class Pillar(
    poleWidth: Float, vallelin: Vallelin, bitmap: Bitmap, secondBitmap: Bitmap,
    difficulty: Difficulty,
    lambdaDispatcher: LambdaDispatcher,
    targetLambda: TargetLambda,
) :
    PoleObstacle(poleWidth, vallelin, bitmap, secondBitmap, difficulty, lambdaDispatcher, targetLambda) {
    /**
     * Same obstacle as PoleObstacle, with a fixed spacing of 10 overriding the base value.
     */
    override val spacing: Float
        get() = 10f
}
