/*
 * Picks one of five sprite drawables by phase and hands it to BitmapCache.preloadBitmap, together
 * with a per-phase wrapper object built from the same view, enemy type, listener and speed. The
 * constructor fixes all inputs, so one instance always takes the same branch. The bitmap sizes are
 * read from the view's height each time run is called.
 */
package app.vallelin.ui

import app.vallelin.sprites.PoleObstacle
import app.resourceloader.BitmapCache

internal class EnemySpawnCoroutine(
    private val phase: Int,
    private val gameView: GameView,
    private val enemyType: Int,
    private val listener: PoleObstacle?,
    private val speed: Float,
) {
    /**
     * Nothing is returned; the only effect of each branch is its preloadBitmap call. A phase
     * outside 0 to 4 matches no branch, so run does nothing.
     */
    suspend fun run() {
        when (phase) {
            // Both sizes are fractions of the view height, truncated by toInt: a height of 1000
            // gives about 211 and 206. A height of 0, as before layout, gives 0 for both.
            0 -> BitmapCache
                .preloadBitmap(
                    gameView.getContext(),
                    R.drawable.thuglifesunglasses,
                    PosterUiModel(
                        gameView = gameView,
                        i = enemyType,
                        polesObstacle = listener,
                        f = speed
                    ),
                    (gameView.height * 0.211f).toInt(),
                    (gameView.height * 0.206f).toInt(),
                    25.0f,
                    1,
                    4
                )

            1 -> BitmapCache
                .preloadBitmap(
                    gameView.getContext(),
                    R.drawable.flash,
                    SaveProfileSettingsAction(
                        gameView = gameView,
                        i = enemyType,
                        polesObstacle = listener,
                        f = speed
                    ),
                    (gameView.height * 0.221f).toInt(),
                    (gameView.height * 0.158f).toInt(),
                    25.0f,
                    1,
                    3
                )

            // This branch and branch 4 multiply the height by a Double rather than a Float before
            // truncating. Branches 2 to 4 pass the same last two integers, 2 and 2, while branches
            // 0 and 1 pass 1 with 4 and 1 with 3.
            2 -> BitmapCache
                .preloadBitmap(
                    gameView.getContext(),
                    R.drawable.police,
                    PlayabilityOverlayRepository(
                        gameView = gameView,
                        i = enemyType,
                        polesObstacle = listener,
                        f = speed
                    ),
                    (gameView.height * 0.201).toInt(),
                    (gameView.height * 0.196).toInt(),
                    25.0f,
                    2,
                    2
                )

            3 -> BitmapCache
                .preloadBitmap(
                    gameView.getContext(),
                    R.drawable.laser,
                    EnemySpriteCallback(
                        gameView = gameView,
                        i = enemyType,
                        polesObstacle = listener,
                        f = speed
                    ),
                    (gameView.height * 0.221f).toInt(),
                    (gameView.height * 0.159f).toInt(),
                    25.0f,
                    2,
                    2
                )

            4 -> BitmapCache
                .preloadBitmap(
                    gameView.getContext(),
                    R.drawable.deloreansprite,
                    FavoritesPage(
                        gameView = gameView,
                        i = enemyType,
                        polesObstacle = listener,
                        f = speed
                    ),
                    (gameView.height * 0.217).toInt(),
                    (gameView.height * 0.132).toInt(),
                    25.0f,
                    2,
                    2
                )
        }
    }
}
